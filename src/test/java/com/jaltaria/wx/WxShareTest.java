package com.jaltaria.wx;

import static com.jaltaria.MainActivityTest.assertReplies;
import static com.jaltaria.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.jaltaria.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import standin.WeChatApp;

@RunWith(RobolectricTestRunner.class)
public class WxShareTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept in a field so that the cancel test can send a second share from the same activity.
     */
    private MainActivity activity;

    /**
     * The helper installs WeChat, starts the activity and sends init (100) before the share. That
     * init reply is why each expected list begins with the channel reply.
     */
    private Intent share(String json) throws Exception {
        WeChatApp.install();
        activity = start();
        activity.ExecuteEvent("{\"EventCode\":100}");
        activity.ExecuteEvent(json);
        // Returns the next activity started, which here is the share request meant for WeChat.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void textShareReachesWeChatAndSuccessReplies100() throws Exception {
        Intent request = share("{\"EventCode\":103,\"ShareCode\":1,\"sendScene\":1,\"title\":\"hello\"}");
        SendMessageToWX.Req req = WeChatApp.readShare(request);
        // The sendScene value from the JSON reaches the request unchanged as req.scene.
        assertEquals(1, req.scene);
        assertEquals("hello", ((WXTextObject) req.message.mediaObject).text);
        WeChatApp.answer(request, BaseResp.ErrCode.ERR_OK);
        // An ERR_OK answer turns into Code 100 with the success message.
        assertReplies("{\"EventCode\":100,\"channel\":1001}", "{\"EventCode\":103,\"Code\":100,\"ErrorMsg\":\"恭喜你,分享成功.\"}");
    }

    @Test
    public void imageShareCarriesThumbnail() throws Exception {
        File picture = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The picture is 200x100 px, while the command asks for 20x10, so only a non-empty
            // thumbnail is asserted, not its size.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent request = share("{\"EventCode\":103,\"ShareCode\":0,\"sendScene\":0,\"ImgUrl\":\"" + picture + "\",\"width\":20,\"height\":10}");
        SendMessageToWX.Req req = WeChatApp.readShare(request);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void cancelReplies100AndOtherErrorsPassThrough() throws Exception {
        WeChatApp.answer(share("{\"EventCode\":103,\"ShareCode\":1,\"sendScene\":0,\"title\":\"a\"}"), BaseResp.ErrCode.ERR_USER_CANCEL);
        // A second share goes out from the same activity, so that one test sees both kinds of
        // answer in order.
        activity.ExecuteEvent("{\"EventCode\":103,\"ShareCode\":1,\"sendScene\":0,\"title\":\"b\"}");
        WeChatApp.answer(shadowOf(activity).getNextStartedActivity(), BaseResp.ErrCode.ERR_AUTH_DENIED);
        // A cancel is also reported as Code 100, but with its own message. Any other answer passes
        // its SDK error code through as Code, here -4 for ERR_AUTH_DENIED.
        assertReplies("{\"EventCode\":100,\"channel\":1001}", "{\"EventCode\":103,\"Code\":100,\"ErrorMsg\":\"取消分享.\"}",
                "{\"EventCode\":103,\"Code\":-4,\"ErrorMsg\":\"登录被拒绝.\"}");
    }

    @Test
    public void withoutWeChatShareRepliesMinusOne() {
        MainActivity activity = start();
        activity.ExecuteEvent("{\"EventCode\":100}");
        // Without WeChatApp.install, the SDK's WeChat check fails and the share replies Code -1.
        activity.ExecuteEvent("{\"EventCode\":103,\"ShareCode\":1,\"sendScene\":0,\"title\":\"hello\"}");
        assertReplies("{\"EventCode\":100,\"channel\":1001}",
                "{\"EventCode\":103,\"Code\":-1,\"ErrorMsg\":\"微信未安装微信或版本过低,请安装最新版本微信.\"}");
    }
}
