/*
 * Runs as a started foreground service whose job is to keep an ongoing-call notification in the
 * status bar while it lives. onCreate builds and posts the notification and promotes the service
 * to the foreground; onDestroy removes it. Binding is not supported, since onBind returns null.
 */
package com.galsatix.propertymanagement.activity.seats;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galsatix.propertymanagement.R;

public class NotificationService extends Service {
    private static final String TAG = "NotificationService";
    private NotificationManager notificationManager;
    /**
     * Used both as the notification id and, joined with the package name, as the channel id
     * string.
     */
    private int NOTIFICATION = 2023011017;

    @Override
    public void onCreate() {
        super.onCreate();
        // Display a notification about us starting.  We put an icon in the status bar.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotification() {
        Intent intent = new Intent(this, NotificationService.class);
        // Tapping the notification sends a start request back to this same service, which
        // onStartCommand passes to the default handling.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION + getPackageName());
        Notification notification = null;

        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentText("正在通话")
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = null;
        // Channels exist only from Android 8.0 (API 26), so older versions create none and
        // NotificationCompat ignores the channel id set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(NOTIFICATION + getPackageName(),
                    "捷服务对接通话", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        //调用方法 设置渠道id
        builder.setChannelId(NOTIFICATION + getPackageName());
        notification = builder.build();
        // This posts under NOTIFICATION, the same id that startForeground below uses. onDestroy
        // cancels NOTIFICATION.
        notificationManager.notify(NOTIFICATION, notification);

        //使通知变成前台服务,防止随意杀掉
        startForeground(NOTIFICATION, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationManager.cancel(NOTIFICATION);

    }


}
