/*
 * Wraps two private SharedPreferences files behind typed put and get helpers. Each call opens its
 * file by name, so the class holds no state of its own. A null context falls back to the
 * application context from LitePal.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import org.litepal.LitePalApplication;

/**
 * Two preference files: "user" values belong to the signed-in account, "app" values to the
 * installation (device id, consent, version info).
 */
public class PreferencesUtils {

    public static final String USER_PREFS = "jwg_user_prefs";
    public static final String APP_PREFS = "jwg_app_prefs";

    /** Callers may pass a context they have not been given yet (JsHawkeyeManager before init): the app's own. */
    private static SharedPreferences user(Context context) {
        // Fetching the file on every call stays cheap because the platform caches
        // SharedPreferences per name. The null-context path needs LitePalApplication.getContext()
        // to be set up already.
        return (context != null ? context : LitePalApplication.getContext()).getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences app(Context context) {
        return (context != null ? context : LitePalApplication.getContext()).getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    public static void putUserString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // following get in the same process already sees the value, but a crash right after may
        // lose the write.
        user(context).edit().putString(key, value).apply();
    }

    /** "" when never stored: callers such as BaseCarNoInputActivity.firstCarNo use the value directly. */
    public static String getUserString(Context context, String key) {
        return getUserString(context, key, "");
    }

    public static String getUserString(Context context, String key, String defaultValue) {
        return user(context).getString(key, defaultValue);
    }

    public static void putUserBoolean(Context context, String key, boolean value) {
        user(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getUserBoolean(Context context, String key) {
        return getUserBoolean(context, key, false);
    }

    public static boolean getUserBoolean(Context context, String key, boolean defaultValue) {
        return user(context).getBoolean(key, defaultValue);
    }

    public static void putAppString(Context context, String key, String value) {
        app(context).edit().putString(key, value).apply();
    }

    public static String getAppString(Context context, String key) {
        // Unlike getUserString, a missing app string comes back as null, so callers must check for
        // null before using it.
        return getAppString(context, key, null);
    }

    public static String getAppString(Context context, String key, String defaultValue) {
        return app(context).getString(key, defaultValue);
    }

    public static void putAppInt(Context context, String key, int value) {
        app(context).edit().putInt(key, value).apply();
    }

    /**
     * The int getter has no overload without a default, so callers choose the value returned when
     * the key was never stored.
     */
    public static int getAppInt(Context context, String key, int defaultValue) {
        return app(context).getInt(key, defaultValue);
    }

    public static void putAppBoolean(Context context, String key, boolean value) {
        app(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getAppBoolean(Context context, String key) {
        return getAppBoolean(context, key, false);
    }

    public static boolean getAppBoolean(Context context, String key, boolean defaultValue) {
        return app(context).getBoolean(key, defaultValue);
    }
}
