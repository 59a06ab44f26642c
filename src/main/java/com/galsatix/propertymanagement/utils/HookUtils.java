package com.galsatix.propertymanagement.utils;

import android.content.Context;

import log.L;

/**
 * Privacy guard: until the user accepts the agreement, device identifiers (MAC address, IMEI) must
 * not be read. While the guard is on, SystemUtils hands out empty identifiers.
 */
public class HookUtils {

    private static volatile boolean hooked;

    /** Turns the guard on; tag names who asked (for the log). */
    public static void hookMacAddress(String tag, Context context) {
        hooked = true;
        L.i("HookUtils", "device identifiers guarded: " + tag);
    }

    public static void closeHookMacAddress() {
        hooked = false;
    }

    public static boolean isHooked() {
        return hooked;
    }
}
