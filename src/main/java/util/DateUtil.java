/*
 * Formats and parses the day and date-time texts with Locale.CHINA. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between calls or threads. The helpers that depend on
 * today read the current time from Calendar.getInstance or new Date.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts sent to the server and shown on screen. Days are "yyyy-MM-dd", times
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    public static final String DAY = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * A null date is not checked here and goes straight to SimpleDateFormat.
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses text with pattern; null when it does not parse. */
    public static Date stringToDate(String text, String pattern) {
        // Empty text returns null without calling the parser.
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDate2(Date date) {
        return format(date, DAY);
    }

    public static String getDateTimeString3(Date date) {
        return format(date, DAY);
    }

    public static String getDateTimeString4(Date date) {
        // The characters between the date fields are literal text in the pattern.
        return format(date, "yyyy年MM月dd日");
    }

    public static String getDateTimes(Date date) {
        return format(date, DATE_TIME);
    }

    public static String getDateMonthTime(Date date) {
        return format(date, "MM-dd HH:mm");
    }

    public static String getStartOfDay(Date date) {
        // Appends a fixed midnight time to the day, which gives a "yyyy-MM-dd HH:mm:ss" text for
        // range queries; getEndOfDay appends the last second.
        return format(date, DAY) + " 00:00:00";
    }

    public static String getEndOfDay(Date date) {
        return format(date, DAY) + " 23:59:59";
    }

    public static String getCurrentDay() {
        return format(new Date(), DAY);
    }

    public static String getYesterday() {
        return format(getBeforeAfterDate(-1), DAY);
    }

    /**
     * Only the day of the month is changed; the time of day does not matter because only the day
     * is formatted.
     */
    public static String getFirstDayOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c.getTime(), DAY);
    }

    /** Today moved by days (negative: earlier). */
    public static Date getBeforeAfterDate(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries over into the month and year, so -1 on the first of a month gives
        // the last day of the previous month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** Month of the year, 1 to 12. */
    public static int getMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }
}
