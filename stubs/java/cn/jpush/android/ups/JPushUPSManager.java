// Stand-in for the JPush SDK (cn.jpush.android.ups): turning push on/off resumes/stops JPushInterface.
package cn.jpush.android.ups;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    public static void turnOnPush(Context context, UPSTurnCallBack callback) {
        JPushInterface.resumePush(context);
        if (callback != null) callback.onResult(0);
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callback) {
        JPushInterface.stopPush(context);
        if (callback != null) callback.onResult(0);
    }
}
