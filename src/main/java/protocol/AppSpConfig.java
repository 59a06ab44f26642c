/*
 * Reads and writes the device id and an SDK-initialised flag in the app-level preference store;
 * BaseProtocol puts the device id into every request it sends.
 */
package protocol;

import android.content.Context;

import util.PreferencesUtils;

public class AppSpConfig {
    /**
     * 保存应用信息
     * @param context
     * @param deivceId
     */
    public static void setAppDeviceId(Context context,String deivceId) {
        // An app-level key, so UserComConfig.logout, which only blanks user-level keys, leaves it
        // in place.
        PreferencesUtils.putAppString(context, "APP_DEVICE_ID", deivceId);
    }

    public static String getAppDeviceId(Context context){
        return PreferencesUtils.getAppString(context, "APP_DEVICE_ID");
    }
    /**
     * 保存初始化信息
     */

    public static void setIsInitSdk(Context ctx,boolean isInitSdk){
        PreferencesUtils.putAppBoolean(ctx, "APP_INIT_SDK", isInitSdk);
    }

    public static boolean getInitSdk(Context ctx){
        return PreferencesUtils.getAppBoolean(ctx,"APP_INIT_SDK");
    }
}
