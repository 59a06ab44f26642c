/*
 * Builds and posts a single expanded-text notification that opens the given intent when tapped and
 * dismisses itself. On Android 8 and later it first registers the channel "channel_id", the same
 * ID the builder targets. It then posts with an ID taken from the clock.
 */
package com.galsatix.jspushlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class JsNotification {
    public static void sendNotification(Context context, String title, String content, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT means an intent matching an earlier one reuses
        // that PendingIntent and has its extras replaced by this call's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel_id")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setAutoCancel(true)
                .setPriority(2)//该属性是关键，设置为2后才能实现悬浮的效果
                .setTicker(title)
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        //将通知显示出来
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            int importance = 4;
            NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel_name", importance);
            notificationChannel.setDescription("chanel_description");
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 200, 200});
            nm.createNotificationChannel(notificationChannel);
        }
        Notification notify = mBuilder.build();
        // The millisecond timestamp cut to an int serves as the notification ID, so calls made at
        // different moments normally post separate entries instead of replacing one.
        nm.notify(new Long(System.currentTimeMillis()).intValue(), notify);
    }
}
