/*
 * Converts JSON text to an object of the given class with one shared Gson instance.
 */
package util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T getObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
