package com.galsatix.property.utils;

import android.graphics.Bitmap;

/** Text helpers of the old app; the QR code and the click guard are the main version's. */
public class JSUtils {

    public static Bitmap createQrCode(String text, int width, int height) {
        return com.galsatix.propertymanagement.utils.JSUtils.createImage(text, width, height);
    }

    public static boolean isFastClick() {
        return com.galsatix.propertymanagement.utils.JSUtils.isFastClick();
    }

    /** An 11-digit mobile number grouped for reading: 13812345678 gives "138 1234 5678". */
    public static String formatPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
