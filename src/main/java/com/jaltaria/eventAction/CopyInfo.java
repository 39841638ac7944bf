/*
 * Puts a string on the system clipboard as plain text labelled data and shows a short toast
 * confirming the copy.
 */
package com.jaltaria.eventAction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.jaltaria.MainActivity;

public class CopyInfo {
    public static void copy(MainActivity activity,String str){
        // Toast needs a Looper on the calling thread, so one is prepared if missing; on the UI
        // thread, where ExecuteEvent calls this, one already exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData textCd = ClipData.newPlainText("data", str);
        clipboard.setPrimaryClip(textCd);

        Toast.makeText(activity.getApplicationContext(),"复制成功",Toast.LENGTH_SHORT).show();

    }
}
