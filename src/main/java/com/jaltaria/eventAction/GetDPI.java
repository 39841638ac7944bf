/*
 * Measures the full display in pixels and its physical size in inches, then sends all the values
 * to Unity as one Gson reply tagged EVENT_GET_DEVICE_DPI.
 */
package com.jaltaria.eventAction;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.jaltaria.MainActivity;

import static com.jaltaria.EventCode.EVENT_GET_DEVICE_DPI;

public class GetDPI {
    static GetDPI inst;
    private int EventCode = EVENT_GET_DEVICE_DPI;
    public float screenWidth ;
    public float screenHight ;
    public float xdpi ;
    public float ydpi ;

    public double screenInches;
    public double screenInchesX;
    public double screenInchesY;

    public static void getScreenSize(MainActivity activity){
        inst = new GetDPI();
        Point point = new Point();
        // getRealSize includes areas such as system bars, so these counts can be larger than the
        // app window.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        inst.screenWidth = point.x;
        inst.screenHight = point.y;
        inst.xdpi = dm.xdpi;
        inst.ydpi = dm.ydpi;

        // Inches per axis are pixels divided by dots per inch: 1080 by 1920 at 400 dpi gives 2.7
        // and 4.8, and the diagonal is sqrt(7.29 + 23.04), about 5.51.
        inst.screenInchesY = point.y / dm.ydpi;
        inst.screenInchesX = point.x / dm.xdpi;
        inst.screenInches = Math.sqrt(Math.pow(inst.screenInchesX, 2) + Math.pow(inst.screenInchesY, 2));

        MainActivity.inst.ReturnEvent(inst);
    }
}
