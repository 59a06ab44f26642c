// Stand-in for the JPush SDK (cn.jpush.android.api): a delivered notification, read from the
// receiver broadcast (extras named in JPushMessageReceiver).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String notificationChannelId;
    public int notificationBuilderId;
    public String targetPkgName;
    public String appId;

    public static NotificationMessage from(Context context, Intent i) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = i.hasExtra(JPushInterface.EXTRA_MSG_ID) ? i.getStringExtra(JPushInterface.EXTRA_MSG_ID) : String.valueOf(System.currentTimeMillis());
        m.notificationId = i.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, m.msgId.hashCode() & 0x7fffffff);
        m.notificationTitle = i.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        m.notificationContent = i.getStringExtra(JPushInterface.EXTRA_ALERT);
        m.notificationExtras = i.hasExtra(JPushInterface.EXTRA_EXTRA) ? i.getStringExtra(JPushInterface.EXTRA_EXTRA) : "{}";
        m.notificationChannelId = i.getStringExtra("channel_id");
        m.notificationBuilderId = i.getIntExtra("builder_id", 0);
        m.targetPkgName = context.getPackageName();
        m.appId = "";
        return m;
    }

    /** Puts this message's fields back as extras (for the "opened" intent of a shown notification). */
    public Intent fill(Intent i) {
        return i.putExtra(JPushInterface.EXTRA_MSG_ID, msgId).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, notificationTitle).putExtra(JPushInterface.EXTRA_ALERT, notificationContent)
                .putExtra(JPushInterface.EXTRA_EXTRA, notificationExtras).putExtra("channel_id", notificationChannelId)
                .putExtra("builder_id", notificationBuilderId);
    }

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId + ", notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras
                + "', notificationChannelId='" + notificationChannelId + "', targetPkgName='" + targetPkgName + "'}";
    }
}
