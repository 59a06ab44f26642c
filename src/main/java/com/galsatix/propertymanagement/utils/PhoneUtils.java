/*
 * Keeps the first three and the last four characters. At exactly 11 characters four middle
 * characters are masked; a 12-character string loses five middle characters to the four stars.
 */
package com.galsatix.propertymanagement.utils;

public class PhoneUtils {

    /** 13812345678 becomes 138****5678; shorter numbers are returned unchanged. */
    public static String phoneEncrypt(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
