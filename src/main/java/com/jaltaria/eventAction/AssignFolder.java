/*
 * Launches the app with a fixed package name through its launch intent; when that throws, Unity
 * receives an OpenAppInfo reply whose ErrorMsg says the app is not installed.
 */
package com.jaltaria.eventAction;

import android.content.Intent;

import com.jaltaria.Debug;
import com.jaltaria.MainActivity;

public class AssignFolder {

        public static void openAssignFolder( MainActivity activity, String path) {
        try
        {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.mxtech.videoplayer.ad");
            activity.startActivity(intent);

        }
        catch (Exception e)
        {
            Debug.LogError(e.getMessage());
            // The reply is tagged EVENT_OPEN_APP, because that is the code OpenAppInfo carries.
            OpenAppInfo.inst = new OpenAppInfo();
            OpenAppInfo.inst.ErrorMsg = "没有安装";
            MainActivity.inst.ReturnEvent(OpenAppInfo.inst);
        }
    }
}
