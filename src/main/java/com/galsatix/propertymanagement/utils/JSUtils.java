/*
 * Unrelated static helpers: two-decimal formatting, finding the resumed Activity through
 * reflection on the framework's activity thread, masking part of a phone number, drawing a QR code
 * into a Bitmap, throttling clicks to one per three seconds, and turning a version string into a
 * comparable integer. Only isFastClick keeps state, in lastClickTime.
 */
package com.galsatix.propertymanagement.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Map;

public class JSUtils {

    /**
     * Time of the last click that isFastClick accepted. It starts at 0, so the first call always
     * passes.
     */
    private static long lastClickTime;

    /**
     * 保留两位小数
     * @param str
     * @return
     */
    public static String getDecimalFormatTwoPoint(String str) {
        // Null or empty input gives "0.00". Otherwise the text must parse as a double, so
        // "3.14159" gives "3.14" and "5" gives "5.00".
        if (!TextUtils.isEmpty(str)) {
            double decimal = Double.parseDouble(str);
            DecimalFormat format = new DecimalFormat("0.00");
            String symbol  = format.format(decimal);
            return symbol;
        }
        return "0.00";
    }

    /**
     * 获取当前 Activity
     */
    public static Activity getCurrentActivity() {
        try {
            // Reads the hidden mActivities map of the current ActivityThread and returns the first
            // record whose paused flag is false. It returns null if none is found or any
            // reflective step fails.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDisplayPhoneNo(String phoneNo) {
        String maskString = null;
        try {
            // Characters 3 to 7 are replaced with five asterisks, so 12345678901 becomes
            // 123*****901. Text shorter than 8 characters throws here, and the input is then
            // returned unchanged.
            CharSequence replaceMobile = phoneNo.subSequence(3, 8);
            maskString = phoneNo.replace(replaceMobile, "*****");
        } catch (Exception e) {
            e.printStackTrace();
            maskString = phoneNo;
        }
        return maskString;
    }

    /**
     * 根据字符串生成二维码
     *
     * @param str
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createImage(String str, int width, int height) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Null or empty text yields no image.
            if (str == null || "".equals(str) || str.length() < 1) {
                return null;
            }
            // 把输入的文本转为二维码
            BitMatrix martix = writer.encode(str, BarcodeFormat.QR_CODE, width,
                    height);
            System.out.println("w:" + martix.getWidth() + " ; h:" + martix.getHeight());
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The pixels come from this UTF-8 encoding. Cells set in the matrix become opaque
            // black and the rest take the fixed background colour, stored row by row at index y *
            // width + x.
            BitMatrix bitMatrix = new QRCodeWriter().encode(str,
                    BarcodeFormat.QR_CODE, width, height, hst);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffcdffb9;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 防连续点击
     * @return
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Within 3000 ms of the last accepted click this returns true without updating
        // lastClickTime, so rapid taps don't extend the wait.
        if (timeD < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int getVersionNum(String version) {
        // Drops the first character, then pads each one-digit dotted part to two digits and fills
        // up to three parts. For example, v1.2.3 gives 10203, v1.12 gives 11200 and v2 gives
        // 20000.
        version = version.substring(1);
        String[] parts = version.split("\\.");
        String versionNum = "";
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.length() == 1) {
                versionNum += "0" + part;
            } else {
                versionNum += part;
            }
        }
        if (parts.length == 1) {
            versionNum += "0000";
        } else if (parts.length == 2) {
            versionNum += "00";
        }
        return Integer.parseInt(versionNum);
    }

}
