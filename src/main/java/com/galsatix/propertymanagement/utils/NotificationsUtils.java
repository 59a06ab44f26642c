/*
 * Reports whether the user allows this app to post notifications, by asking
 * NotificationManagerCompat.
 */
package com.galsatix.propertymanagement.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsUtils {

    public static boolean isOpenNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
