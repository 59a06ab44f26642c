/*
 * Receives push broadcasts whose extras hold a SerializableMap under "pushInfo" and may turn them
 * into a system notification. onReceive stores the context, then parseIntent fills the instance
 * fields. applyMainType sets type and title from mainType, and applySubType then overrides type,
 * title and content from subType; it runs second so the subtype wins. sendNotification reads those
 * fields and posts only for the dispatch type, opening TaskDetailActivity with the report id.
 */
package com.galsatix.property.broadcast;

import enums.MessageType;
import enums.UserRole;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galsatix.property.R;
import com.parser.json.JsonMapParser;
import com.galsatix.property.activity.management.TaskDetailActivity;
import com.galsatix.property.common.GlobalApplication;

import common.SerializableMap;

import entity.PushInfo;

import java.util.Map;

import log.L;
import util.ObjectUtils;
import util.StringUtils;

public class PushInfoBroadcast extends BroadcastReceiver {

	private Context context;

	private MessageType type = null;
	private Class targetClass = null;

	private String title, content, pushTime, rawMessage, id, mainType,
			subType, userId, areaId, cardId, reportId;
	private String noteUrl;

	private PushInfo pushInfo;
	
	/**
	 * Every field is copied from the map before either switch reads it. The extras bundle and its
	 * pushInfo entry must both be present, because both are dereferenced.
	 */
	private void parseIntent(Intent intent) {
		Bundle mBundle = new Bundle();
		mBundle = intent.getExtras();
		SerializableMap serializableMap = (SerializableMap)mBundle.get("pushInfo");
		Map<String, Object> params = serializableMap.getMap();
		
		pushInfo = new PushInfo();
		
		this.id = ObjectUtils.nullStrToEmpty(params.get("id"));
		this.mainType = ObjectUtils.nullStrToEmpty(params.get("mainType"));
		this.subType = ObjectUtils.nullStrToEmpty(params.get("subType"));
		this.userId = ObjectUtils.nullStrToEmpty(params.get("userId"));
		this.areaId = ObjectUtils.nullStrToEmpty(params.get("areaId"));
		this.cardId = ObjectUtils.nullStrToEmpty(params.get("cardId"));
		this.content = ObjectUtils.nullStrToEmpty(params.get("msg"));

		// msg is parsed as JSON whose content key holds the display text, and for the bill subtype
		// its reportId key gives the task record. If parsing throws, content keeps the raw msg
		// value.
		try{
			Map s = JsonMapParser.parseMap(content);
			this.content = ObjectUtils.nullStrToEmpty(s.get("content"));
			if(subType.equals("NISSP_BILL_INFO")) {
				this.reportId= ObjectUtils.nullStrToEmpty(s.get("reportId"));
			}
		}catch(Exception ex){
			this.content = ObjectUtils.nullStrToEmpty(this.content);
			ex.printStackTrace();
		}
		noteUrl = ObjectUtils.nullStrToEmpty(params.get("noteUrl"));
		if(!StringUtils.isEmpty(noteUrl)) {
			if(!noteUrl.contains("http://") && !noteUrl.contains("https://")){
				noteUrl = "http://" + noteUrl;
			}
		}
		// Defaults are set here, before the type switches, so type and targetClass are non-null
		// even when neither switch matches.
		this.type = MessageType.MSG_TYPE_LINK;
		this.targetClass = TaskDetailActivity.class;
		this.pushTime = ObjectUtils.nullStrToEmpty(params.get("pushTime"));
		this.rawMessage = ObjectUtils.nullStrToEmpty(params.get("msg"));
	}

	private void applySubType() {
		// Only the bill subtype changes anything. It replaces the parsed content with a fixed
		// dispatch message.
		switch (this.subType) {
		case "NISSP_BILL_INFO":
			this.type = MessageType.MGR_NOTIFY_TYPE_DISPATCH;
			this.targetClass = TaskDetailActivity.class;
			this.title = context.getString(R.string.app_dispatch);
			this.content = "您有一条新的派工消息,请点击查看!";
			break;

		default:
			break;
		}
	}

	private void applyMainType() {
		// Unknown main types keep the default link type and leave title unchanged.
		switch (this.mainType) {
		case "NOTIFY":
			this.type = MessageType.NOTIFY;
			this.title = context.getString(R.string.app_notify);
			break;
		case "POSTER":
			this.type = MessageType.POSTER;
			this.title = context.getString(R.string.app_poster);
			break;
		case "SUBSCRIBE":
			this.type = MessageType.SUBSCRIBE;
			this.title = context.getString(R.string.app_subscribe);
			break;
		case "MANAGER_NOTIFY":
			this.type = MessageType.MANAGER_NOTIFY;
			this.title = context.getString(R.string.app_task);
			break;
		case "LIFE":
			this.type = MessageType.LIFE;
			this.title = context.getString(R.string.app_life);
			break;
		default:
			break;
		}
	}

	public void sendNotification() {
		L.i(getClass(), "send notify=========");	
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.icon_no_task,
				"通知", System.currentTimeMillis());

		int defaults = 0;
		defaults |= Notification.DEFAULT_VIBRATE;// 添加默认震动提醒 需要 VIBRATE
													// permission
		defaults |= Notification.DEFAULT_SOUND;// 添加默认声音提醒
		notification.defaults = defaults;
		
		// Other message types build the notification object but post nothing.
		if(type == MessageType.MGR_NOTIFY_TYPE_DISPATCH) {
			// Sets the app-wide operator role before the task screen can be opened.
			GlobalApplication.getInstance().setOperater(UserRole.Operater);
			Intent intent = new Intent(context, targetClass);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isPushInfo", true);
			bundle.putString("taskInfoRecordId", this.reportId);
			intent.putExtras(bundle);
			
			// A random value in 0..999 serves as both the PendingIntent request code and the
			// notification id, so separate pushes usually give separate notifications.
			// FLAG_CANCEL_CURRENT replaces any pending intent with the same code.
			int requestCode = (int) (1000 * Math.random());
			PendingIntent pendingIntent = PendingIntent.getActivity(context,
					requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			notification.setLatestEventInfo(context, context.getString(R.string.alert_dispatch),content.toString(), pendingIntent);
			
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			mNotificationManager.notify(requestCode, notification);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		
		parseIntent(intent);

		applyMainType();
		applySubType();
		if (this.type != null && targetClass != null) {
			if (this.type != MessageType.APP_REPLY_TAG) {
				sendNotification();
			}
			// These fields are reset after each handled broadcast.
			type = null;
			targetClass = null;
			rawMessage = "";
		}

	}
}
