/*
 * Handles the init event. It creates the WeChat API object in the static api field, registers it,
 * and WxShare later uses that object. It then reports back to Unity a channel number chosen from
 * the screen's physical diagonal, which is computed from pixel counts divided by dots per inch on
 * each axis.
 */
package com.jaltaria.eventAction;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.jaltaria.MainActivity;
import com.jaltaria.config.WXConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import static com.jaltaria.EventCode.EVENT_INIT_GAME;

public class Init {

    private int EventCode = EVENT_INIT_GAME;
    private int channel;
    static Init inst;
    /**
     * Shared with WxShare; it stays null until the first Start call, so a share event before init
     * has no API object to use.
     */
    public static IWXAPI api;
    public static void Start(MainActivity activity,String msg){
        InitWxApi(activity);
        inst = new Init();
        // A diagonal under 6.5 in reports the phone channel 1001, anything else the box channel 2001.
        if(Init.checkScreenIsPhone(activity)){
            inst.channel = 1001;
        }
        else{
            inst.channel = 2001;
        }
        MainActivity.inst.ReturnEvent(inst);
    }

    private static void InitWxApi(Context mContext){
        api = WXAPIFactory.createWXAPI(mContext, WXConfig.APP_ID,true);
        api.registerApp(WXConfig.APP_ID);
    }

    /**
     * Uses getMetrics rather than getRealSize as GetDPI does, so system bars may reduce the pixel
     * counts; 720 by 1280 at 320 dpi gives 2.25 and 4 inches, a diagonal near 4.59, so the device
     * counts as a phone.
     */
    private static boolean checkScreenIsPhone(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        if (screenInches < 6.5)
            return true;
        else
            return false;
    }
}
