/*
 * Sends WeChat share requests through the API object that Init creates, so an EVENT_INIT_GAME
 * message must be handled first. StartShare picks image, text or web-page sharing from the
 * ShareCode field and re-reads the same JSON into WxImgClass, WxTextClass or WxUrlClass. It checks
 * that the installed app supports the API, then builds a media message with an optional scaled PNG
 * thumbnail and sends it. Results reach Unity as WxShareInfo replies: immediately when the app is
 * missing, or through ShareOver once a response object is passed in.
 */
package com.jaltaria.wx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.jaltaria.MainActivity;
import com.jaltaria.eventAction.Init;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WxShare {

    
    /**
     * ShareCode 0 shares an image, 1 shares text and 2 shares a web page; any other value sends
     * nothing and no reply. The object is turned back into a string so Gson can map it onto the
     * typed request class.
     */
    public static void StartShare(MainActivity activity,JSONObject jsonObject) throws JSONException {
        switch (jsonObject.getInt("ShareCode")){
            case 0:
                WxShareForImg(jsonObject.toString());
                break;
            case 1:
                WxShareForText(jsonObject.toString());
                break;
            case 2:
                WxShareForUrl(activity,jsonObject.toString());
                break;
        }
    }
    public static void WxShareForImg(String msg){
        // A non-positive support level is treated as not installed or too old and answered with
        // Code -1 instead of a share attempt.
        if (Init.api.getWXAppSupportAPI() > 0) {
            Gson gson = new Gson();
            WxImgClass obj = gson.fromJson(msg, WxImgClass.class);
            // If the JSON omits width or height, WxImgClass leaves them at -1, so the image is
            // shared with no thumbnail.
            ShareImg(obj.sendScene,obj.ImgUrl,obj.width,obj.height);
        }else {
            CallUnityShareOver(-1,"微信未安装微信或版本过低,请安装最新版本微信.");
        }
    }
    public static void WxShareForText(String msg){
        if (Init.api.getWXAppSupportAPI() > 0) {
            Gson gson = new Gson();
            WxTextClass obj = gson.fromJson(msg, WxTextClass.class);
            // The title field becomes the entire shared text.
            ShareText(obj.sendScene,obj.title);
        }else {
            CallUnityShareOver(-1,"微信未安装微信或版本过低,请安装最新版本微信.");
        }
    }
    public static void WxShareForUrl(MainActivity activity,String msg){

        if (Init.api.getWXAppSupportAPI() > 0) {
            Gson gson = new Gson();
            WxUrlClass obj = gson.fromJson(msg, WxUrlClass.class);
            // Unlike the image share, ImgUrl here names an asset bundled in the app, opened
            // through the activity's AssetManager.
            ShareWeb(activity,obj.sendScene,obj.url,obj.ImgUrl,obj.title,obj.description,obj.width,obj.height);
        }else {
            CallUnityShareOver(-1,"微信未安装微信或版本过低,请安装最新版本微信.");
        }
    }
    /**
     * The same text fills both the text object and the message description.
     */
    static void ShareText(int sendScene,String text){
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene =  sendScene;

        Init.api.sendReq(req);
    }

    static void ShareImg(int sendScene,String ImgUrl,int width,int height){

        WXImageObject imgObj = new WXImageObject();
        // The full image is sent by path; the file is decoded below only to build the thumbnail.
        imgObj.setImagePath(ImgUrl);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = null;
        // A thumbnail is added only when both sizes are positive and the file decodes; width 120
        // with height 0 skips it, and the request is still sent.
        if(width > 0 && height > 0)
        {
            bmp = BitmapFactory.decodeFile(ImgUrl);
            if (bmp != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
                // bmpToByteArray is told to recycle the scaled copy, so the decoded original is
                // the only bitmap left to free after sending.
                msg.thumbData = bmpToByteArray(thumbBmp, true);
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene =  sendScene;
        Init.api.sendReq(req);

        // Freed only after sendReq; by then thumbData already holds the PNG bytes, so the decoded
        // pixels are no longer needed.
        if(bmp != null)
        {
            bmp.recycle();
        }
    }

    static void ShareWeb(MainActivity activity,int sendScene,String Url,String ImgUrl,String title,String description,int width,int height){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = Url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;



        Bitmap bmp = null;
        if(width>0 && height>0)
        {
            InputStream Input_bitmap = null;
            try {
                // The stream is closed right after decoding; an IOException from open or close
                // skips the thumbnail, but the page is still shared.
                Input_bitmap = activity.getAssets().open(ImgUrl);
                bmp = BitmapFactory.decodeStream(Input_bitmap);
                Input_bitmap.close();
                if (bmp != null) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction  = buildTransaction("webpage");
        req.message = msg;
        req.scene =  sendScene;
        Init.api.sendReq(req);
        if(bmp != null)
            bmp.recycle();
    }

    /**
     * Maps a share response to a reply: user cancel and success both report Code 100 and differ
     * only in the message, while any other error passes its raw errCode through.
     */
    public static void ShareOver(BaseResp resp){

        int Code;
        String ErrorMsg;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Code = 100;
                ErrorMsg =  "取消分享.";
                break;
            case BaseResp.ErrCode.ERR_OK:
                Code = 100;
                ErrorMsg = "恭喜你,分享成功.";
                break;
            default:
                Code = resp.errCode;
                ErrorMsg =  "登录被拒绝.";
                break;
        }
        CallUnityShareOver(Code,ErrorMsg);
    }

    /**
     * Builds a fresh WxShareInfo for each result and sends it through MainActivity.inst, so the
     * main activity must still be alive.
     */
    private static void CallUnityShareOver(int Code,String ErrorMsg){
        WxShareInfo.inst = new WxShareInfo();
        WxShareInfo.inst.Code = Code;
        WxShareInfo.inst.ErrorMsg = ErrorMsg;
        MainActivity.inst.ReturnEvent(WxShareInfo.inst);
    }

    /**
     * Appends the current time in milliseconds to the type, so type img at 1234 ms gives img1234;
     * requests of one kind get distinct strings unless two are sent in the same millisecond, and a
     * null type yields the time alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compresses to PNG, which is lossless, so the quality value has no effect. The source is
     * recycled only after compress has read it, and the array is taken before the stream is
     * closed.
     */
    public static  byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
