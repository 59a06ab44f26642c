/*
 * Registers the device for push. It makes sure a client ID is stored, sets a JPush alias from the
 * stored user ID and picks a notification channel name. When both an account and a token are
 * stored, it sends these to the server through BindModel. On EMUI the channel name is "HUAWEI" and
 * no local channel is created; elsewhere initChannel creates "high_custom_1" and sets JPush's
 * notification style.
 */
package com.galsatix.jspushlibrary.getuipush.mvp.bind;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.galsatix.jspushlibrary.R;
import com.galsatix.jspushlibrary.getuipush.ResquestBean.UserBindCidRequest;

import httpClient.ResponseBase;

import mvp.base.BasePresenter;

import protocol.UserComConfig;

import log.L;
import util.Rom;
import util.StringUtils;

public class BindPresenter extends BasePresenter<BindContract.View, ResponseBase> implements BindContract.Presenter {
	private BindModel mModel;
	private Context context;


	public BindPresenter(Context context) {
		super(context);
		this.context =context;
		mModel = getModel(BindModel.class);
	}

	@Override
	public void onSuccess(int flag, ResponseBase responseBase) {
		super.onSuccess(flag, responseBase);

	}


	@Override
	public void bindCid(String cid) {
		// A missing stored client ID is filled with the JPush registration ID, but the request
		// below still sends the cid argument, not this stored value.
		if (StringUtils.isEmpty(UserComConfig.getClientCID(context))) {
			String cid2 = JPushInterface.getRegistrationID(context);
			UserComConfig.saveClientCID(context, cid2);
		}

		// For a stored user ID of 42 the alias is "JSESTATE_APP42", and the same string goes to
		// JPush and to the server.
		String alias = "JSESTATE_APP" + UserComConfig.getUserId(context);
		JPushInterface.setAlias(context, 1, alias);
		L.e("http", "bindCid极光推送别名alias = " + alias);
		String notificationChannel = "high_custom_1";
		if (Rom.isEmui()) {
			L.e("http", "华为手机不设置推送通道:");
			notificationChannel = "HUAWEI";
			L.e("http", "bindCid 华为手机清除channel_Id  notificationChannel=" + notificationChannel);
		} else {
			// The empty sound name makes findUri return null, so the channel gets no custom sound.
			initChannel(context, "", notificationChannel);
		}
		// Without a stored account and token nothing is sent, though the alias and channel above
		// are already set.
		if (StringUtils.isNotEmpty(UserComConfig.getUserAccount(context))
				&& StringUtils.isNotEmpty(UserComConfig.getUserToken(context))) {
			UserBindCidRequest userBindCidRequest = new UserBindCidRequest();
			userBindCidRequest.setUserId(UserComConfig.getUserId(context));
			userBindCidRequest.setClientId(cid);
			userBindCidRequest.setAlias(alias);
			userBindCidRequest.setSound("");
			userBindCidRequest.setNotificationChannel(notificationChannel);
			// Flag 31 is the one BindModel.postDataConnection maps to the bind call, and this
			// presenter is passed as the observer.
			setFlag(userBindCidRequest, 31);
			mModel.bindCid(context, userBindCidRequest, getFlag(userBindCidRequest.getUrl()), this);
		}
	}

	/**
	 * 初始化推送通道(android8)
	 *
	 * @param soundName 提示音文件(res/raw/下的文件名)
	 */
	public static void initChannel(Context context, String soundName, final String channelId) {

		// 创建来访事件通知通道
		createChannel(context, channelId, "来访事件", NotificationManager.IMPORTANCE_HIGH, "捷生活访客来访通知.", soundName);

		JPushInterface.setBadgeNumber(context, 0);           // 设置角标数量
		JPushInterface.setLatestNotificationNumber(context, 3);    // 设置在通知栏中显示的通知的最大个数
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		builder.statusBarDrawable = R.drawable.ic_launcher;   // 设置收到通知在通知栏显示的图标
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  // 设置自动消除通知，亮灯
		builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
				| Notification.DEFAULT_LIGHTS;  // 设置默认声音，亮灯 震动
		JPushInterface.setPushNotificationBuilder(1, builder);  // 应用内默认通知样式
	}


	/**
	 * 创建通道
	 */
	public static void createChannel(Context context, String channelId, String channelName, int channelImportance, String description, String soundName) {
		// Channels exist only from API 26, so older versions return without doing anything.
		if (Build.VERSION.SDK_INT < 26) {
			return;
		}

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager == null) {
			return;
		}
		// An existing channel is left as is, so a different name, importance, description or sound
		// passed later has no effect on it.
		NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
		if (channel == null) {
			channel = new NotificationChannel(channelId, channelName, channelImportance);
			if (!TextUtils.isEmpty(description)) {
				channel.setDescription(description);
			}
			Uri sound = findUri(context, soundName);
			if (sound != null) {
				channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
			}
			notificationManager.createNotificationChannel(channel);
			Log.e("http", "channel: [" + channelId + "] is create. ");
		} else {
			Log.w("http", "channel: [" + channelId + "] is already exists");
		}
	}


	private static Uri findUri(Context context, String name) {
		try {
			if (TextUtils.isEmpty(name)) {
				return null;
			}
			int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
			if (id == 0) {
				Log.w("http", "not found sound:" + name);
				return null;
			}
			String packageName = context.getPackageName();
			Uri sound = Uri.parse("android.resource://" + packageName + "/raw/" + name);
			Log.d("http", "found sound uri:" + sound);
			return sound;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}


	@Override
	protected String getTypeKey(ResponseBase responseBase) {
		return null;
	}

}
