/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry here serves. No network:
 * it keeps the SDK's state in SharedPreferences "jpush_stand_in" (keys "registration_id", "alias",
 * "stopped", "badge") and hands events to the app's JPushMessageReceiver subclass as broadcasts
 * (see JPushMessageReceiver for the intent format). init creates a registration id once and keeps it.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class JPushInterface {
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static final LinkedList<Integer> shown = new LinkedList<>();
    private static int latestNumber = 5;

    private static SharedPreferences sp(Context c) {
        return c.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * Debug mode is ignored here, unlike the SDK, which turns on its debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        String id = sp(context).getString("registration_id", null);
        if (id == null) {
            // This stub makes the id locally from a random UUID, unlike the SDK, whose
            // registration id comes from its server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp(context).edit().putString("registration_id", id).apply();
        }
        if (!isPushStopped(context)) {
            send(context, event(context, "register").putExtra(EXTRA_REGISTRATION_ID, id));
            send(context, event(context, "connected").putExtra(EXTRA_CONNECTION_CHANGE, true));
        }
    }

    /** "" until init has run, as the SDK answers before registration. */
    public static String getRegistrationID(Context context) {
        return sp(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sp(context).edit().putString("alias", alias).apply();
        send(context, event(context, "alias").putExtra("sequence", sequence).putExtra("alias", alias));
    }

    public static void deleteAlias(Context context, int sequence) {
        sp(context).edit().remove("alias").apply();
        send(context, event(context, "alias").putExtra("sequence", sequence));
    }

    public static void stopPush(Context context) {
        // The flag only stops init's broadcasts, and showNotification still shows messages while
        // it is set. The SDK, by contrast, stops delivering pushes until resumePush.
        sp(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        sp(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return sp(context).getBoolean("stopped", false);
    }

    public static void setBadgeNumber(Context context, int num) {
        // The number is only stored in this stub, unlike the SDK, which sets the launcher badge on
        // devices that support it.
        sp(context).edit().putInt("badge", num).apply();
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNumber = maxNum;
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (shown) {
            for (int id : shown) nm.cancel(id);
            shown.clear();
        }
    }

    /** Stand-in internal: shows an arrived notification (the receiver's own, or one built from the builder
     *  set for its builder id); tapping it sends the "notification_opened" broadcast. */
    public static void showNotification(Context context, NotificationMessage msg, Notification custom) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = custom;
        if (n == null) {
            String channel = msg.notificationChannelId != null ? msg.notificationChannelId : "JPush_default";
            if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(channel) == null) {
                nm.createNotificationChannel(new NotificationChannel(channel, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            }
            BasicPushNotificationBuilder b = builders.get(msg.notificationBuilderId);
            int icon = b != null && b.statusBarDrawable != 0 ? b.statusBarDrawable : context.getApplicationInfo().icon;
            Intent open = msg.fill(event(context, "notification_opened"));
            PendingIntent pi = PendingIntent.getBroadcast(context, msg.notificationId, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
            n = new NotificationCompat.Builder(context, channel)
                    .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(msg.notificationTitle).setContentText(msg.notificationContent)
                    .setDefaults(b != null ? b.notificationDefaults : Notification.DEFAULT_ALL)
                    .setContentIntent(pi).build();
            n.flags |= b != null ? b.notificationFlags : Notification.FLAG_AUTO_CANCEL;
        }
        nm.notify(msg.notificationId, n);
        synchronized (shown) {
            shown.remove((Integer) msg.notificationId);
            shown.add(msg.notificationId);
            while (latestNumber > 0 && shown.size() > latestNumber) nm.cancel(shown.removeFirst());
        }
    }

    /** Stand-in internal: the broadcast intent of one event type for the app's receiver. */
    public static Intent event(Context context, String type) {
        return new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_TYPE, type);
    }

    private static void send(final Context context, final Intent intent) {
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
    }
}
