package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's page statistics, with the members MainActivity calls; nothing is reported.
 */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
