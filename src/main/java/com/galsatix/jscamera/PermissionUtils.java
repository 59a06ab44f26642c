/*
 * Makes one AndPermission runtime request for any number of permission groups. It turns the
 * request's granted and denied actions into PermissionListener calls, each given the context that
 * was passed in.
 */
package com.galsatix.jscamera;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * Asks for permission groups (Permission.Group.*) through AndPermission and reports the answer.
 */
public class PermissionUtils {

    public static void applicationPermissions(final Context context, final PermissionListener listener, String[]... groups) {
        AndPermission.with(context)
                .runtime()
                .permission(groups)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The permission list from AndPermission is dropped; the listener gets
                        // only the context.
                        listener.onSuccess(context);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        listener.onFailed(context);
                    }
                })
                .start();
    }

    public interface PermissionListener {
        void onSuccess(Context context);

        void onFailed(Context context);
    }
}
