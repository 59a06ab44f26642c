/*
 * Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api), which no registry here serves.
 * init succeeds (code 8000), but carrier one-key login is unavailable on this host: checkVerifyEnable
 * answers false and loginAuth answers the SDK's code 2016 "当前网络环境不支持认证" without showing the
 * auth page, so the app falls back to its password / SMS login.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    public static final int CODE_NOT_SUPPORTED = 2016;
    public static final String MSG_NOT_SUPPORTED = "当前网络环境不支持认证";

    private static JVerifyUIConfig uiConfig;

    public static void init(Context context, final RequestCallback<String> callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onResult(8000, "init success"));
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_NOT_SUPPORTED, MSG_NOT_SUPPORTED, "", null));
    }

    public static void dismissLoginAuthActivity() {
    }
}
