package js.ble.service.utils;

public class ObjectHelper {

    /** Returns object, or throws NullPointerException(message) when it is null. */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
