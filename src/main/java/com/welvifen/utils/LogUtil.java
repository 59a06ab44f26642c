package com.welvifen.utils;

import android.util.Log;

/**
 * Log output of the socket library, under the tag "welvifenLog" unless one is given.
 */
public class LogUtil {
    private static final String TAG = "welvifenLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
