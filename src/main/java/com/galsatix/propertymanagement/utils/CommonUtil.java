/*
 * Small helpers: measuring a view at its natural size, turning a count of seconds into a Chinese
 * hours, minutes and seconds string, and parsing JSON into a given class with Gson, returning null
 * when parsing throws.
 */
package com.galsatix.propertymanagement.utils;

import android.view.View;

import com.welvifen.utils.LogUtil;
import com.google.gson.Gson;

import log.L;

public class CommonUtil {

    /**
     * 测量当前View的宽高
     */
    public static void measureWidthAndHeight(View view) {
        // UNSPECIFIED with size 0 lets the view choose its own size. Read getMeasuredWidth and
        // getMeasuredHeight after the call.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // 先通知View计算自身的大小
        view.measure(w, h);
    }

    public static String transfom(long time) {
        // 传入的时间的单位是秒
        long hour = time / (60 * 60);
        // 秒的余数
        long min = (time % (60 * 60)) / 60;
        long sec = (time % (60 * 60)) % 60;
        String s = "";

        // For example, 3725 gives 1小时2分5秒, 65 gives 1分5秒 and 5 gives 5秒. Minutes always follow
        // hours, so 3605 gives 1小时0分5秒.
        if(hour > 0) {
            s += hour + "小时";
            s += min + "分";
        } else {
            if(min > 0) {
                s += min + "分";
            }
        }

        s += sec + "秒";
        L.d("zzzz",s+",time = " + time);
        return s;
    }

    public static <T> T bytesToJsonObject(String data, Class<T> classOfT) {
        try {
            Gson gson = new Gson();
            LogUtil.d("bytesToJsonObject json == " + data);
            return gson.fromJson(data, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("bytesToJsonObject json == " + e.getMessage());
            return null;
        }

    }

}
