package com.galsatix.propertymanagement.activity.seats;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Starts and stops the foreground "call in progress" NotificationService around a seat call.
 */
public class NotificationServiceManager {

    public static void startNotificationService(Context context) {
        // NotificationService calls startForeground in onCreate, so it may be started in the
        // foreground form on Android 8 and later.
        ContextCompat.startForegroundService(context, new Intent(context, NotificationService.class));
    }

    public static void stopNotificationService(Context context) {
        context.stopService(new Intent(context, NotificationService.class));
    }
}
