/*
 * Opens the system Settings screen from the activity through the ACTION_SETTINGS intent; no reply
 * is sent.
 */
package com.jaltaria.eventAction;

import android.content.Intent;

import com.jaltaria.MainActivity;

public class Setting {

    public static void openSetting(MainActivity activity) {
        Intent intent =new Intent(android.provider.Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }
}
