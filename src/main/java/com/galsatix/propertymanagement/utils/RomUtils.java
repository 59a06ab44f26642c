package com.galsatix.propertymanagement.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import util.T;

/** The overlay (floating call window) permission, asked for with request code REQUEST_OVERLAY. */
public class RomUtils {

    public static final int REQUEST_OVERLAY = 10086;

    /** Reports the outcome when the user comes back from the overlay settings page. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OVERLAY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(activity)) {
            T.showShort(activity, "悬浮窗权限未开启");
        }
    }
}
