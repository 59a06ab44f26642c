package com.galsatix.property.utils;

/** Text helpers of the old app. */
public class JSUtils {

    /** An 11-digit mobile number grouped for reading: 13812345678 gives "138 1234 5678". */
    public static String formatPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
