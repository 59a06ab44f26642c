package com.galsatix.jshawkeye.util;

import android.os.Build;

public class CommonUtil {

    /** Track entity name of this device, e.g. "Android_Pixel_5". */
    public static String getEntityName() {
        return "Android_" + String.valueOf(Build.MODEL).replace(' ', '_');
    }
}
