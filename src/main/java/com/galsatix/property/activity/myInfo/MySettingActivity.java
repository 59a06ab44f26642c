/*
 * Settings screen that offers password reset, logout and an app update check. initData binds the
 * XMPP service, shows the installed version and queues a config request. The reply reaches
 * handleMsg, which saves the first returned version record to app preferences and calls
 * refreshVersionState to compare the stored and installed version numbers. Tapping the update row
 * opens showUpdateDialog only when that comparison found a newer number. Its confirm button may
 * lead to showMobileDownloadDialog, which reuses version codes set by showUpdateDialog, and the
 * nested listener classes carry the dialog button actions with a reference to this activity.
 */
package com.galsatix.property.activity.myInfo;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.activity.login.LoginActivity;
import com.galsatix.property.activity.userinfo.ReSetPasswordActivity;
import com.galsatix.propertymanagement.common.AppConfig;
import com.galsatix.property.service.XMPPService;
import com.galsatix.property.widget.AlertDialogBuilder;

import common.NetChangeEvent;
import constant.ClientPlatform;

import api.ApiService;

import connective.XMPPRequest;

import entity.VersionInfo;

import log.L;
import util.ListUtils;
import util.NetUtil;
import util.PreferencesUtils;
import util.T;
import util.TimeUtils;

public class MySettingActivity extends PropertyBaseActivity {
	private RelativeLayout resetPasswordLayout;
	/**
	 * Set when the bound service connects and cleared on disconnect, so it is null until the
	 * binding completes.
	 */
	XMPPService xmppService;
	protected ServiceConnection xmppServiceConnection = new XmppServiceConnection(this);
	private RelativeLayout updateLayout;
	private ImageView updateBadge;
	private TextView versionText;
	private String switchedAccount;
	private String currentVersion;
	private ApiService versionService;
	private String configKey;
	private String localVersionNo;
	String latestVersionNo;
	/**
	 * Set only by refreshVersionState; it decides whether tapping the update row opens the update
	 * dialog or only shows a toast.
	 */
	private boolean hasNewVersion = false;
	private String latestVersionName;
	/**
	 * Filled in showUpdateDialog from the installed version code string; showMobileDownloadDialog
	 * reads it later.
	 */
	private Integer localVersionCode;
	/**
	 * Holds the parsed MIN_UPDATE_VERSION_NO preference, set in showUpdateDialog and compared with
	 * localVersionCode to decide whether an update is forced.
	 */
	private Integer latestVersionCode;
	private long lastCheckTime = 0;
	String downloadUrl;
	private int retryCount = 0;
	private String updateInfo;

	// 绑定完成后，获得Service对象
	protected void bindXmppService() {
		Intent intent = new Intent(this, XMPPService.class);
		// BIND_AUTO_CREATE starts the service if it is not running; onServiceConnected then fills
		// xmppService. This pairs with the unbind in onDestroy.
		bindService(intent, xmppServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	// 最后解绑定Service
	protected void unbindXmppService() {
		unbindService(xmppServiceConnection);
	}

	@Override
	public void handleMsg(ServiceResponseData msg) {
		switch (msg.getServiceId()) {
		case "CUSTOM_XMPP_LOGIN":
			T.showShort(app, "切换成功 : " + switchedAccount);
			break;
		case "JSCSP_VERSION_GETAPPCONFIGINFO":
			// Result code 0 means success. The list is parsed into versionService and only its
			// first entry is saved; an empty list saves a blank VersionInfo instead, which still
			// overwrites the stored version fields.
			if (msg.getResultCode() == 0) {
				versionService.parseVersionList(msg.getDataItems());
				VersionInfo info;
				if (ListUtils.isEmpty(versionService
						.getVersionList())) {
					info = new VersionInfo();
				} else {
					info = (VersionInfo) versionService
							.getVersionList().get(
									0);
				}
				saveVersionInfo(info);
				// refreshVersionState reads back the values just saved, so it must run after
				// saveVersionInfo.
				refreshVersionState();
				L.i(getClass(), "更新版本信息！==============");
				return;
			} else {
				T.showShort(app, "暂无新版本！");
				L.i(getClass(), "更新版本信息失败！==============");
				return;
			}
		default:
			break;
		}
	}
	/**
	 * Persists the version record as app-level preferences that refreshVersionState,
	 * showUpdateDialog and showMobileDownloadDialog read back. IS_FORCED is true only for the
	 * exact string "1". The update date is written only when present, so a missing date leaves any
	 * earlier stored date in place.
	 */
	private void saveVersionInfo(VersionInfo v) {
		PreferencesUtils.putAppString(app,
				"VERSION_NO", v.getVersionNo());
		PreferencesUtils.putAppString(app,
				"VERSION_INFO", v.getVersionDesc());
		PreferencesUtils.putAppString(app,
				"VERSION_NAME", v.getVserionName());
		PreferencesUtils.putAppString(app,
				"VERSION_DOWNLOAD_URL", v.getDownUrl());
		PreferencesUtils.putAppBoolean(app,
				"IS_FORCED", "1".equals(v.getIsFoced()));
		PreferencesUtils.putAppString(app,
				"MIN_UPDATE_VERSION_NO", v.getMinVersionNo());
		if (v.getUpdateTime() != null) {
			PreferencesUtils.putAppString(
					app,
					"VERSION_UPDATE_DATE",
					TimeUtils.dateFormatToString(v.getUpdateTime(),
							TimeUtils.DEFAULT_DATE_FORMAT));
		}
	}
	private void requestVersionInfo() {
		// The request carries userId, the platform name ANDROID and the app id as configKey; this
		// activity is passed as the receiver of the reply.
		XMPPRequest.addToRequestQueue(
				app,
				versionService.buildAppConfigRequest(userId,
						ClientPlatform.ANDROID.name(), configKey), this);
	}
	
	private void showLogoutDialog() {
		AlertDialogBuilder dialog = new AlertDialogBuilder(this);
		// Confirm runs the logout in TabPageChangeListener; cancel only dismisses the dialog.
		dialog.setTitle("您确定要退出当前账号吗？").setPositiveButton("确定", new TabPageChangeListener(this))
				.setNegativeButton("取消", new TabCheckListener(this)).create()
				.show();
	}
	//跳转到应用更新
	private void showUpdateDialog() {
		// Read from preferences here rather than passed in, so the dialog reflects the last saved
		// version record.
		boolean isForced = PreferencesUtils.getAppBoolean(
				app, "IS_FORCED", false);
		String minUpdateVersionNo = PreferencesUtils.getAppString(
				app, "MIN_UPDATE_VERSION_NO", "0");
		// Integer.valueOf throws NumberFormatException for a non-numeric string, and this method
		// does not catch it, unlike refreshVersionState.
		localVersionCode = Integer.valueOf(localVersionNo);
		latestVersionCode = Integer
				.valueOf(minUpdateVersionNo);
		AlertDialogBuilder dialog = new AlertDialogBuilder(
				this);
		dialog.setTitle("发现新版本:" + latestVersionName)
				.setMessage("新版特性：\n" + updateInfo)
				.setPositiveButton("马上体验",
						new PhotoItemClickListener(this, isForced));

		// The update counts as forced only when the flag is set and the minimum version is at or
		// above the installed one. Example: minimum 12, installed 10, flag set gives a dialog that
		// cannot be cancelled and whose other button closes the app. Minimum 8 with the same flag
		// gives the normal later option.
		if (latestVersionCode >= localVersionCode
				&& isForced) {
			dialog.setCancelable(false);
			dialog.setNegativeButton("退出",
					new UserInfoClickListener(this))
					.create().show();
		} else {
			dialog.setNegativeButton("下次再说",
					new NextTimeClickListener(this)).create().show();
		}
	}
	private void refreshVersionState() {
		// With nothing stored, latestVersionNo falls back to the installed number, so the
		// comparison is equal and no update is offered.
		latestVersionNo = PreferencesUtils.getAppString(
				app, "VERSION_NO", localVersionNo);
		downloadUrl = PreferencesUtils.getAppString(app,
				"VERSION_DOWNLOAD_URL", "");
		latestVersionName = PreferencesUtils.getAppString(
				app, "VERSION_NAME", "");
		updateInfo = PreferencesUtils.getAppString(app,
				"VERSION_INFO", "");
		try {
			// The numbers are compared as integers, so "15" beats "9". For example, stored 15
			// against installed 14 sets hasNewVersion and shows the new version name and the
			// badge. If either value is not an integer, the catch ends the method and leaves
			// hasNewVersion and the views as they were.
			if (Integer.valueOf(latestVersionNo) > Integer
					.valueOf(localVersionNo)) {
				hasNewVersion = true;
				versionText.setText("发现新版本"
						+  latestVersionName);
				updateBadge.setVisibility(View.VISIBLE);
			} else {
				hasNewVersion = false;
				updateBadge.setVisibility(View.GONE);
				versionText.setVisibility(View.VISIBLE);
				String vc = AppConfig.getInstance().getVersionName();
				versionText.setText("当前版本" + vc);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 2G/3G/4G网络下，询问是否继续下载更新
	 */
	public void showMobileDownloadDialog() {
		// Reads the saved values again rather than the fields; the local downloadUrl shadows the
		// field of the same name.
		String versionNo = PreferencesUtils.getAppString(
				app, "VERSION_NO", localVersionNo);
		String downloadUrl = PreferencesUtils.getAppString(app,
				"VERSION_DOWNLOAD_URL", "");
		boolean isForced = PreferencesUtils
				.getAppBoolean(app,
						"IS_FORCED");
		AlertDialogBuilder dialog = new AlertDialogBuilder(
				this);
		dialog.setMessage("当前网络为2G/3G/4G，是否继续下载？").setTitleVisible(false)
				.setPositiveButton("确定",
						new DownloadConfirmListener(this, versionNo,
								downloadUrl, isForced));
		// This dialog is opened from the update dialog's confirm button, after showUpdateDialog
		// has set latestVersionCode and localVersionCode, so the same forced rule applies here.
		if (latestVersionCode >= localVersionCode
				&& isForced) {
			dialog.setCancelable(false);
			dialog.setNegativeButton("退出",
					new TaskItemClickListener(this))
					.create().show();
		} else {
			dialog.setNegativeButton("下次再说",
					new BadgeCountListener(this,
							versionNo)).create().show();
		}
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		bindXmppService();
		versionService = new ApiService();
		configKey = AppConfig.getInstance().getAppId();
		// The version code string becomes the baseline for every version comparison on this
		// screen. versionText, found in initView, must already exist when this runs.
		localVersionNo = AppConfig.getInstance().getVersionCode();
		currentVersion = AppConfig.getInstance().getVersionName();
		versionText.setVisibility(View.VISIBLE);
		versionText.setText("当前版本" + currentVersion);
		// Queued last, after the installed version text is shown, so that text stays until the
		// reply arrives.
		requestVersionInfo();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.activity_my_setting);
		setCustomTitle(R.string.my_title_setting);
		resetPasswordLayout = (RelativeLayout) findViewById(R.id.rl_reset_password);
		updateLayout = (RelativeLayout)findViewById(R.id.rl_version_update);
		findViewById(R.id.btn_login_out).setOnClickListener(this);
		updateBadge = (ImageView)findViewById(R.id.iv_update_badge);
		versionText = (TextView)findViewById(R.id.tv_version_state);
		resetPasswordLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch then adds this screen's own actions.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_reset_password:
			startActivity(new Intent(this, ReSetPasswordActivity.class));
			break;
		case R.id.btn_login_out:
			showLogoutDialog();
			break;
		case R.id.rl_version_update:
			// hasNewVersion stays false until a version reply has been processed, so an early tap
			// shows the toast.
			if (hasNewVersion) {
				showUpdateDialog();
			} else {
				T.showLong(app, R.string.version_updating);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Unbinds before the base teardown, matching the bind made in initData.
		unbindXmppService();
		super.onDestroy();
	}

	/** Opens the new version's download address; a forced update then closes the app. */
	static void openDownload(MySettingActivity activity, String url, boolean forced) {
		// The address opens in whatever app handles a view intent for it. When the update is
		// forced, finishAffinity then closes every activity of this task.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		if (forced) {
			activity.finishAffinity();
		}
	}

	/** Keeps the bound XMPP session service while the screen is open. */
	private static class XmppServiceConnection implements ServiceConnection {
		private final MySettingActivity activity;

		XmppServiceConnection(MySettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast expects the binder to be XMPPService's own XmppBinder, as returned by a
			// service running in the same process.
			activity.xmppService = ((XMPPService.XmppBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			activity.xmppService = null;
		}
	}

	/** Logout confirmed: the saved password is dropped and the login screen replaces every screen. */
	private static class TabPageChangeListener implements DialogInterface.OnClickListener {
		private final MySettingActivity activity;

		TabPageChangeListener(MySettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.app.setLoggedIn(false);
			PreferencesUtils.putUserString(activity.app, "USER_PWD", "");
			Intent intent = new Intent(activity, LoginActivity.class);
			// NEW_TASK together with CLEAR_TASK is what empties the existing back stack before the
			// login screen starts.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	/** Closes the dialog. */
	private static class TabCheckListener implements DialogInterface.OnClickListener {
		TabCheckListener(MySettingActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/** Update now: on a mobile network the user is asked first, otherwise the download opens. */
	private static class PhotoItemClickListener implements DialogInterface.OnClickListener {
		private final MySettingActivity activity;
		private final boolean forced;

		PhotoItemClickListener(MySettingActivity activity, boolean forced) {
			this.activity = activity;
			this.forced = forced;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the GPRS state from NetUtil triggers the mobile prompt. Every other state,
			// including no connection, opens the download at once with the address stored by
			// refreshVersionState.
			if (NetUtil.getNetworkState(activity) == NetChangeEvent.CONNECT_TO_GPRS) {
				activity.showMobileDownloadDialog();
			} else {
				openDownload(activity, activity.downloadUrl, forced);
			}
		}
	}

	/** Declining a forced update closes the app. */
	private static class UserInfoClickListener implements DialogInterface.OnClickListener {
		private final MySettingActivity activity;

		UserInfoClickListener(MySettingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.finishAffinity();
		}
	}

	/** Update later: closes the dialog. */
	private static class NextTimeClickListener extends TabCheckListener {
		NextTimeClickListener(MySettingActivity activity) {
			super(activity);
		}
	}

	/** Download on the mobile network confirmed. */
	private static class DownloadConfirmListener implements DialogInterface.OnClickListener {
		private final MySettingActivity activity;
		private final String url;
		private final boolean forced;

		DownloadConfirmListener(MySettingActivity activity, String versionNo, String url, boolean forced) {
			this.activity = activity;
			this.url = url;
			this.forced = forced;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Uses the address that was read from preferences when the mobile dialog was built.
			openDownload(activity, url, forced);
		}
	}

	/** Declining the download of a forced update closes the app. */
	private static class TaskItemClickListener extends UserInfoClickListener {
		TaskItemClickListener(MySettingActivity activity) {
			super(activity);
		}
	}

	/** Download later: closes the dialog. */
	private static class BadgeCountListener extends TabCheckListener {
		BadgeCountListener(MySettingActivity activity, String versionNo) {
			super(activity);
		}
	}
}
