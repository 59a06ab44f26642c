/*
 * Stand-in for the JPush SDK (cn.jpush.android.service): the receiver the app subclasses
 * (com.galsatix.jspushlibrary.jgpush.JGPushMessageReceiver). onReceive hands each event to the
 * subclass callbacks the way the SDK does.
 *
 * Intent format (declare the subclass in the manifest with an intent-filter for ACTION; events
 * carry setPackage(app package)):
 *   action "cn.jpush.android.intent.RECEIVE_MESSAGE", String extra "type", one of:
 *   - "notification_arrived": shows the notification (getNotification(), else the builder set for
 *     "builder_id"), then onNotifyMessageArrived. Extras (JPushInterface.EXTRA_*):
 *     "cn.jpush.android.NOTIFICATION_CONTENT_TITLE" title, "cn.jpush.android.ALERT" content,
 *     "cn.jpush.android.EXTRA" extras as a JSON object string (default "{}"),
 *     optional "cn.jpush.android.MSG_ID" (String), "cn.jpush.android.NOTIFICATION_ID" (int),
 *     "channel_id" (String), "builder_id" (int, default 0).
 *   - "notification_opened": same extras, onNotifyMessageOpened (tapping a shown notification sends it).
 *   - "message": custom message, onMessage. Extras "cn.jpush.android.MESSAGE", "cn.jpush.android.TITLE",
 *     "cn.jpush.android.EXTRA", optional "cn.jpush.android.MSG_ID".
 *   - "register" ("cn.jpush.android.REGISTRATION_ID") and "connected" (boolean
 *     "cn.jpush.android.CONNECTION_CHANGE"): sent by JPushInterface.init.
 *   - "alias" (int "sequence", String "alias"): sent by setAlias/deleteAlias; onAliasOperatorResult.
 * Notifications and messages are dropped while push is stopped (JPushInterface.stopPush).
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) return;
        String type = String.valueOf(intent.getStringExtra(EXTRA_TYPE));
        switch (type) {
            case "register":
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case "alias":
                onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra("sequence", 0), intent.getStringExtra("alias"), 0));
                break;
            case "notification_arrived":
                if (JPushInterface.isPushStopped(context)) return;
                NotificationMessage arrived = NotificationMessage.from(context, intent);
                JPushInterface.showNotification(context, arrived, getNotification(context, arrived));
                onNotifyMessageArrived(context, arrived);
                break;
            case "notification_opened":
                onNotifyMessageOpened(context, NotificationMessage.from(context, intent));
                break;
            case "message":
                if (JPushInterface.isPushStopped(context)) return;
                CustomMessage m = new CustomMessage();
                m.messageId = intent.hasExtra(JPushInterface.EXTRA_MSG_ID) ? intent.getStringExtra(JPushInterface.EXTRA_MSG_ID) : String.valueOf(System.currentTimeMillis());
                m.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                m.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                m.extra = intent.hasExtra(JPushInterface.EXTRA_EXTRA) ? intent.getStringExtra(JPushInterface.EXTRA_EXTRA) : "{}";
                onMessage(context, m);
                break;
            default:
                break;
        }
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onPropertyOperatorResult(Context context, JPushMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    /** null: the notification is built from the builder set with JPushInterface.setPushNotificationBuilder. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
