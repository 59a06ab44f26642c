/*
 * Date helpers that build a new SimpleDateFormat with the China locale on each call, so no
 * formatter is shared between threads.
 */
package com.galsatix.jshawkeye.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    /** For display: "MM-dd HH:mm". */
    public static String format(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** Whole minutes from start to end (both in pattern); 0 when either does not parse. */
    public static long dateDiff(String start, String end, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Integer division truncates toward zero: 10:00:00 to 10:01:59 gives 1, and an end
            // before the start gives a negative count.
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 60000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
