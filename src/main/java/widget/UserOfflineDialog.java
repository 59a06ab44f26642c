package widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.CommonEvent;
import de.greenrobot.event.EventBus;
import log.L;

/**
 * The forced-offline notice. Every open base activity receives the offline broadcast; only the one
 * in front shows the dialog, and only one dialog is shown at a time. Confirming logs out the same
 * way the Mine tab does: all pages close and the main page opens the login screen.
 */
public class UserOfflineDialog {

    private static AlertDialog sDialog;
    private static Activity sOwner;
    private static boolean sLoggingOut;

    public static void offlineDialogShow(final Activity activity, String className) {
        L.d("offline", "offline notice on " + className);
        if (sDialog != null && sDialog.isShowing() && !sOwner.isFinishing() && !sOwner.isDestroyed()) {
            return;
        }
        if (activity instanceof LifecycleOwner
                && !((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        if (sDialog != null && sDialog.isShowing() && !sOwner.isDestroyed()) {
            sDialog.dismiss();
        }
        sDialog = null;
        sOwner = null;
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event != Lifecycle.Event.ON_DESTROY) {
                        return;
                    }
                    if (sOwner == activity) {
                        if (sDialog != null && sDialog.isShowing()) {
                            sDialog.dismiss();
                        }
                        sDialog = null;
                        sOwner = null;
                    }
                    source.getLifecycle().removeObserver(this);
                }
            });
        }
        sOwner = activity;
        sDialog = new AlertDialog.Builder(activity)
                .setTitle("下线通知")
                .setMessage("您的账号已在其他设备登录，您已被迫下线。如非本人操作，请尽快修改密码。")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sDialog = null;
                        sOwner = null;
                        goLogin(activity);
                    }
                })
                .create();
        sDialog.show();
    }

    /**
     * Ends the session: closes every base page and tells the main page to log out. Each open page
     * calls this for the same logout broadcast, so repeats within one dispatch are ignored.
     */
    public static void goLogin(Activity activity) {
        if (sLoggingOut) {
            return;
        }
        sLoggingOut = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sLoggingOut = false;
            }
        });
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.galsatix.jslife.finish"));
        EventBus.getDefault().post(new CommonEvent("logout"));
    }
}
