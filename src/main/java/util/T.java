/*
 * Shows toasts through the application context and remembers the most recent one in a static
 * field, which the cover and hide calls act on.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper. The last toast is kept so that hideToast can cancel it and showShortCover can
 * replace it.
 */
public class T {

    private static Toast sToast;

    private static void show(Context context, CharSequence msg, int duration, boolean cover) {
        if (context == null) {
            return;
        }
        // Without cover, an earlier toast keeps showing or stays queued while sToast is
        // overwritten, so hideToast can then cancel only the newest one.
        if (cover && sToast != null) {
            sToast.cancel();
        }
        // Using the application context keeps the stored toast from holding on to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(Context context, int resId) {
        if (context != null) {
            // getText keeps any styling in the string resource.
            showShort(context, context.getText(resId));
        }
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG, false);
    }

    public static void showLong(Context context, int resId) {
        if (context != null) {
            showLong(context, context.getText(resId));
        }
    }

    public static void show(Context context, CharSequence msg, int duration) {
        show(context, msg, duration, false);
    }

    /** Replaces a toast still on screen instead of queueing behind it. */
    public static void showShortCover(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, true);
    }

    public static void hideToast() {
        if (sToast != null) {
            sToast.cancel();
            // Clearing the field makes a second call do nothing.
            sToast = null;
        }
    }
}
