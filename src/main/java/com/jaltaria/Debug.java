/*
 * Wraps Android logging so every call shares one tag; the int overload turns the number into a
 * string first.
 */
package com.jaltaria;

import android.util.Log;

public class Debug {
    private static String TAG = "cxhy";

    public static void Log(String msg){
        Log.d(TAG,msg);
    }
    public static void Log(int msg){
        Log.d(TAG,msg+"");
    }
    public static void LogWarn(String msg){
        Log.w(TAG,msg);
    }
    public static void LogError(String msg){
        Log.e(TAG,msg);
    }
}
