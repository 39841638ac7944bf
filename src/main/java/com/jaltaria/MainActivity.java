/*
 * Hosts the Unity player and bridges it to Android. Unity sends JSON strings to ExecuteEvent,
 * which runs on the UI thread, reads the EventCode number and hands the message to a handler
 * class. Every reply goes back through ReturnEvent as Gson-serialized JSON. onCreate keeps one
 * live instance in the static inst field, which the handlers use to send their replies, and sets
 * up analytics from manifest meta-data. Resume and pause are forwarded to the analytics agent, and
 * each key press is reported to Unity as it arrives.
 */
package com.jaltaria;

import android.app.Instrumentation;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.jaltaria.eventAction.AssignFolder;
import com.jaltaria.eventAction.CopyInfo;
import com.jaltaria.eventAction.GetDPI;
import com.jaltaria.eventAction.Init;
import com.jaltaria.eventAction.KeyCodeInfo;
import com.jaltaria.eventAction.OpenApp;
import com.jaltaria.eventAction.Setting;
import com.jaltaria.video.LocalVideoList;
import com.jaltaria.wx.WxShare;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Static handle the handler classes use to reach ReturnEvent; the first instance sets it in
     * onCreate, and only that same instance clears it in onDestroy.
     */
    public static MainActivity inst;
    public boolean fastCreate = true;
    Instrumentation ist = new Instrumentation();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        Debug.Log("onCreate"+isTaskRoot());
        super.onCreate(savedInstanceState);
        // Only the first instance sets up analytics; any further instance created while inst is
        // still set finishes itself and hands off to OpenApp.startMainLauncher.
        if(inst == null){
            inst = this;
            UMConfigure.setLogEnabled(true);
            try {
                ActivityInfo info = getPackageManager().getActivityInfo(
                        this.getComponentName(), PackageManager.GET_META_DATA);
                // CHANNEL decides both the analytics channel string and the device type: 1001
                // stays a phone, 2001 becomes a box, and 3000 falls outside the range and stays a
                // phone.
                int channel = info.metaData.getInt("CHANNEL");
                int deviceType = UMConfigure.DEVICE_TYPE_PHONE;
                // channels in the 2000 range are box builds
                if(channel>=2000 && channel<3000){
                    deviceType = UMConfigure.DEVICE_TYPE_BOX;
                }
                UMConfigure.init(this,info.metaData.getString("UMENG_APPKEY"), channel+"", deviceType, "");

                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            } catch (PackageManager.NameNotFoundException e) {
                // When the activity lookup fails, analytics init is skipped and startup continues
                // with only the stack trace logged.
                e.printStackTrace();
            }
            Debug.Log("onCreate Over "+ GetUMCode.getDeviceInfo(this));
        }
        else
        {
            finish();
            OpenApp.startMainLauncher(this);
        }
    }

    @Override
    protected void onResume() {
        Debug.Log("onResume");
        super.onResume();
        // Called after super so the analytics agent sees every resume; onPause below is its
        // counterpart.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        Debug.Log("onPause");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        Debug.Log("onDestroy");
        super.onDestroy();
        // Cleared so the next created instance takes the initializing branch again; a second
        // instance that finished itself leaves the first in place.
        if(inst == this){
            inst = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is sent to Unity as a KeyCodeInfo reply before any other handling, so
        // Unity sees the raw code, including the center key before it is remapped.
        ReturnEvent(new KeyCodeInfo(keyCode));
        // remap the D-pad center key to Enter
        if (keyCode==KeyEvent.KEYCODE_DPAD_CENTER){
            try {
                // The original center-key event still goes to super below.
                Process process = Runtime.getRuntime().exec("input keyevent " + KeyEvent.KEYCODE_ENTER);
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
            }
            catch (Exception e) {
                Log.e("tag", "事件出现异常"+e.getMessage());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatch runs on the UI thread because the handlers start activities, show toasts and read
     * the window; the fields a handler reads, such as path, appName or str, must be present or
     * getString throws.
     */
    public void ExecuteEvent(String msg){
        runOnUiThread(() -> {
            Log.w("接受消息",msg);
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // A missing or non-integer EventCode throws JSONException, which the catch below
                // logs before dropping the message with no reply to Unity.
                int code =   jsonObject.getInt("EventCode");
                switch (code){
                    case EventCode.EVENT_INIT_GAME:
                        Init.Start(this,msg);
                        break;
                    case EventCode.EVENT_GET_LOCAL_VIDEO:
                        LocalVideoList.initVideoData(getApplicationContext());
                        break;
                    case EventCode.EVENT_GET_DEVICE_DPI:
                        GetDPI.getScreenSize(this);
                        break;
                    case EventCode.EVENT_WX_SHARE:
                        WxShare.StartShare(this,jsonObject);
                        break;
                    case EventCode.EVENT_OPEN_FOLDER:
                        AssignFolder.openAssignFolder(this,jsonObject.getString("path"));
                        break;
                    case EventCode.EVENT_OPEN_SETTING:
                        Setting.openSetting(this);
                        break;
                    case EventCode.EVENT_OPEN_APP:
                        OpenApp.openApp(this,jsonObject.getString("appName"));
                        break;
                    case EventCode.EVENT_COPY:
                        CopyInfo.copy(this,jsonObject.getString("str"));
                        break;
                    // Codes without a case are logged and ignored; this includes EVENT_KEY_CODE,
                    // which only flows outward from onKeyDown.
                    default:
                        Log.e("接受消息","未处理消息");
                        break;
                }
            } catch (JSONException e) {
                // Any JSON error, including one thrown from WxShare.StartShare, ends the message
                // with only a stack trace.
                e.printStackTrace();
            }
        });
    }

    /**
     * Serializes any reply object with Gson, including its private EventCode field, and delivers
     * it to the onEventDelegate method of the Unity object named EventDelegate; Gson skips static
     * fields such as the reply classes' inst by default.
     */
    public void ReturnEvent(Object c){
        String returnMsg = new Gson().toJson(c);
        Debug.Log(returnMsg);
        UnityPlayer.UnitySendMessage("EventDelegate","onEventDelegate",returnMsg);
    }
}
