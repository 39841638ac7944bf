package com.jaltaria.eventAction;

import android.content.Intent;

import com.jaltaria.Debug;
import com.jaltaria.MainActivity;

public class OpenApp {

    /**
     * Launches the installed app whose package is appName; any exception is reported to Unity as
     * an OpenAppInfo error. Nothing is sent back on success.
     */
    public static void openApp(MainActivity activity, String appName) {
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(appName);
            activity.startActivity(intent);
        } catch (Exception e) {
            Debug.LogError(e.getMessage());
            OpenAppInfo.inst = new OpenAppInfo();
            OpenAppInfo.inst.ErrorMsg = "没有安装";
            MainActivity.inst.ReturnEvent(OpenAppInfo.inst);
        }
    }

    /**
     * Starts this package's own launch intent, which brings the running instance to the front.
     */
    public static void startMainLauncher(MainActivity activity) {
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
    }
}
