package util;

public class ObjectUtils {

    /** null gives "", anything else its text. */
    public static String nullStrToEmpty(Object obj) {
        return obj == null ? "" : (obj instanceof String ? (String) obj : obj.toString());
    }

    /** A number or numeric text as int; null or anything else gives 0. */
    public static int nullIntegerToDefault(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (obj != null) {
            try {
                return (int) Double.parseDouble(obj.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }
}
