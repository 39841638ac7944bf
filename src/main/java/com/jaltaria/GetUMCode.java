/*
 * Builds a one-field JSON string that holds the device's Settings.Secure ANDROID_ID under
 * "device_id"; a JSONException is printed and the method then returns null.
 */
package com.jaltaria;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device information for registering this device as an Umeng test device.
 */
public class GetUMCode {
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
