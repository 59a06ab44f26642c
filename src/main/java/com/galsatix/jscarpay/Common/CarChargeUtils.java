/*
 * Saves the current charge order's number, amount, scan flag and park code as per-user preference
 * entries through PreferencesUtils, so that separate screens can pass these values to one another.
 * Each save overwrites the single entry under its key, and each get reads that entry back. A get
 * made before any save returns whatever PreferencesUtils gives for a missing key.
 */
package com.galsatix.jscarpay.Common;

import android.content.Context;

import util.PreferencesUtils;

/**
 * 缓存收费订单信息：订单号、价格、是否为扫一扫和parkCode
 */
public class CarChargeUtils {

    /**
     * These key strings are the names of the stored preference entries; renaming one makes any
     * value already saved under the old name unreachable.
     */
    private static final String CAR_CHARGE_ORDER_NO = "CAR_CHARGE_ORDER_NO";
    private static final String CAR_CHARGE_ORDER_AMT = "CAR_CHARGE_ORDER_AMT";
    private static final String CAR_CHARGE_IS_SCAN = "CAR_CHARGE_IS_SCAN";
    private static final String CAR_CHARGE_PARK_CODE = "CAR_CHARGE_PARK_CODE";
    private static final String CAR_CHARGE_ORDER_PARK_CODE = "CAR_CHARGE_ORDER_PARK_CODE";


    /**
     * 保存当前订单号
     *
     * @param context
     * @param orderNo
     */
    public static void saveOrderNo(Context context, String orderNo) {
        PreferencesUtils.putUserString(context, CAR_CHARGE_ORDER_NO, orderNo);
    }


    /**
     * 获取当前订单号
     *
     * @param context
     * @return
     */
    public static String getOrderNo(Context context) {
        return PreferencesUtils.getUserString(context, CAR_CHARGE_ORDER_NO);
    }

    /**
     * 保存当前订单支付金额
     *
     * @param context
     * @param orderAmt
     */
    public static void saveOrderAmt(Context context, String orderAmt) {
        PreferencesUtils.putUserString(context, CAR_CHARGE_ORDER_AMT, orderAmt);
    }


    /**
     * 获取当前订单支付金额
     *
     * @param context
     * @return
     */
    public static String getOrderAmt(Context context) {
        return PreferencesUtils.getUserString(context, CAR_CHARGE_ORDER_AMT);
    }

    /**
     * 保存是否是扫一扫进入
     *
     * @param context
     * @param isScan
     */
    public static void saveIsScan(Context context, boolean isScan) {
        PreferencesUtils.putUserBoolean(context, CAR_CHARGE_IS_SCAN, isScan);
    }

    /**
     * 获取是否是扫一扫进入
     *
     * @param context
     * @return
     */
    public static boolean getIsScan(Context context) {
        // Passes false as the default argument, so a flag that was never saved reads as not
        // entered by scan.
        return PreferencesUtils.getUserBoolean(context, CAR_CHARGE_IS_SCAN, false);
    }

    /**
     * 保存parkCode
     */
    public static void saveParkCode(Context context, String parkCode) {

        PreferencesUtils.putUserString(context, CAR_CHARGE_PARK_CODE, parkCode);
    }

    /**
     * Reads back the same key that saveParkCode writes; CAR_CHARGE_ORDER_PARK_CODE is a separate
     * key that neither method touches.
     */
    public static String getParkCode(Context context) {
        return PreferencesUtils.getUserString(context, CAR_CHARGE_PARK_CODE);
    }
}
