package util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * String checks and small conversions shared by the whole app.
 */
public class StringUtils {

    /** Province abbreviation, a letter, then 5 (ordinary) or 6 (new energy) plate characters. */
    private static final Pattern CAR_NO = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEquals(String actual, String expected) {
        return actual == null ? expected == null : actual.equals(expected);
    }

    /** Parses an int, giving 0 for empty or non-numeric text. */
    public static int toInt(String str) {
        if (isBlank(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String removeAllSpace(String str) {
        return str == null ? null : str.replaceAll("\\s", "");
    }

    /** A plate without separator, e.g. 粤B12345 or 粤BD12345. */
    public static boolean isCarNo(String carNo) {
        return carNo != null && CAR_NO.matcher(carNo.toUpperCase()).matches();
    }

    /** Inserts '-' after the province abbreviation: 粤B12345 becomes 粤-B12345. */
    public static String insertCarNo(String carNo) {
        if (isEmpty(carNo) || carNo.length() < 2) {
            return carNo;
        }
        return new StringBuilder(carNo).insert(1, "-").toString();
    }

    /** 13812345678 becomes 138****5678; shorter text is returned unchanged. */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** True when the amount is empty or numerically zero ("0", "0.00"). */
    public static boolean isZeroAmount(String amount) {
        if (isBlank(amount)) {
            return true;
        }
        try {
            return new BigDecimal(amount.trim()).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The raw (still URL-encoded) value of query parameter name in url, or "" when absent. */
    public static String readValueFromUrlStrByParamName(String url, String name) {
        if (isEmpty(url) || isEmpty(name)) {
            return "";
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }
}
