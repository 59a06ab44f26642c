/*
 * Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api), which no registry here serves.
 * One-key login needs a ready SIM with its mobile data connected (checkVerifyEnable); loginAuth then opens the
 * SDK's authorisation page (LoginAuthActivity) with the app's config. The carrier's verification
 * itself can't be had here, so the page's login button answers 6001 and no token is made.
 */
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

public class JVerificationInterface {
    public static final int CODE_NOT_SUPPORTED = 2016;
    public static final String MSG_NOT_SUPPORTED = "当前网络环境不支持认证";

    static JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder().build();
    static LoginSettings settings;
    static VerifyListener listener;
    static LoginAuthActivity page;

    public static void init(Context context, final RequestCallback<String> callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onResult(8000, "init success"));
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY && tm.getDataState() == TelephonyManager.DATA_CONNECTED;
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (!checkVerifyEnable(context)) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_NOT_SUPPORTED, MSG_NOT_SUPPORTED, "", null));
            return;
        }
        JVerificationInterface.settings = settings;
        JVerificationInterface.listener = listener;
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dismissLoginAuthActivity() {
        if (page != null) page.finish();
        page = null;
    }

    static void event(int cmd, String msg) {
        if (settings != null && settings.authPageEventListener != null) settings.authPageEventListener.onEvent(cmd, msg);
    }
}
