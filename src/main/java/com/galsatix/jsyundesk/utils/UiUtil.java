/*
 * Screen-size helpers returning pixels. getMaxWidth and getMaxHeight use getMetrics, which reports
 * the display size minus system decoration areas. getMaxHeightTwo uses getRealMetrics for the full
 * physical height and casts the context, so it needs an Activity; any other context throws
 * ClassCastException.
 */
package com.galsatix.jsyundesk.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UiUtil {


    public static int getMaxWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getMaxHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }


    public static int getMaxHeightTwo(Context context){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
