/*
 * Formats durations and millisecond timestamps as display text, returning the input unchanged when
 * it cannot be parsed.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** A duration in seconds as "1天2小时3分4秒", leaving out leading zero units. */
    public static String changeSecond2SpaceFormat(String seconds) {
        long total;
        try {
            // Fractions are cut off, and null or bad text is handed back as it is. For example,
            // "93784" gives 1天2小时3分4秒 and "65" gives 1分5秒. A zero inner unit still prints, as in
            // 1小时0分1秒.
            total = (long) Double.parseDouble(seconds.trim());
        } catch (RuntimeException e) {
            return seconds;
        }
        long day = total / 86400, hour = total % 86400 / 3600, min = total % 3600 / 60, sec = total % 60;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("天");
        }
        if (day > 0 || hour > 0) {
            sb.append(hour).append("小时");
        }
        if (day > 0 || hour > 0 || min > 0) {
            sb.append(min).append("分");
        }
        return sb.append(sec).append("秒").toString();
    }

    /** Millisecond time text in pattern; any other text is returned as it is. */
    public static String dateFormatToString(String time, String pattern) {
        try {
            // Uses the default time zone. A bad pattern, null or non-numeric text throws a
            // RuntimeException, and the text is then returned unchanged.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time.trim())));
        } catch (RuntimeException e) {
            return time;
        }
    }

    /** Seconds as "mm:ss". */
    public static String formatTime(int seconds) {
        // Minutes are not capped at 60: 125 gives 02:05 and 6000 gives 100:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
