/*
 * Startup screen that decides where the app goes next. With no network it goes to LoginActivity.
 * It goes straight to the home screen when the current user id matches the stored one. With a
 * stored id and account it starts two threads: UserInfoClickListener signs in and waits for both
 * replies, while PhotoItemClickListener gives up after 15 seconds. Otherwise it continues as a
 * guest. Most outcomes end in innerHandlerDo, which opens the next screen with the "tName" extra
 * and finishes; a successful login chains a user-settings request whose result is saved to the
 * app, UserStore and the local database.
 */
package com.galsatix.property.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import enums.AppType;

import service.ApiService;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.activity.main.HomepageActivity;
import com.galsatix.property.dao.UserStore;

import common.InnerHandlerInterface;

import connective.XMPPRequest;

import entity.UserInfo;

import org.litepal.crud.DataSupport;

import util.GeneralUtil;
import log.L;
import util.NetUtil;
import util.PreferencesUtils;
import util.StringUtils;
import util.SystemUtils;
import util.T;

/**
 * 实名登录加载界面
 */
public class LoadingNewActivity extends PropertyBaseActivity implements InnerHandlerInterface{
	
	private ProgressBar progressBar;
	/**
	 * Passed on as "tName" to whichever screen opens next.
	 */
	private String targetName;
	private ApiService loginService;
	private UserStore userStore;
	/**
	 * Keeps the saved credentials so they can be copied onto the user object returned by the
	 * server.
	 */
	private UserInfo loginInfo;
	private UserInfo currentUser;

	@Override
	public void handleMsg(ServiceResponseData msg) {
		switch (msg.getServiceId()) {
		/** 查询手机用户用户信息 */
		case "JSCSP_USER_GETUSERCONFIGINFO":
			onUserConfigResult(msg);
			break;
		/*登录**/
		case "JSCSP_SYS_LOGIN":
			onLoginResult(msg);
			break;
		default:
			break;
		}
		
	}
	
	/** 实名登录*/
	final void loginWithSavedAccount(){
		UserInfo user = new UserInfo();
		String account = PreferencesUtils.getUserString(app, "USER_NAME");
		String password = PreferencesUtils.getUserString(app, "USER_PWD");
		user.setUserName(account);
		user.setPassword(password);
		loginInfo.setUserName(account);
		loginInfo.setPassword(password);
		user.setUserType(AppType.APP_JWG.name());
		String imei = SystemUtils.getPhoneInfo(getApplicationContext()).getMobileImei();
		L.d(getClass(),"实名登录成功 ===登录！！！！！！");
		// The device is identified as "android_" followed by the phone's IMEI.
		XMPPRequest.addToRequestQueue(app, loginService.buildLoginRequest(account, password, "android_" + imei), this);
	}
	
	private void onLoginResult(ServiceResponseData msg) {
		if (msg.getResultCode() == 0) {
			loginService.parseLoginResponse(msg);
			currentUser = (UserInfo) loginService.getUserList().get(0);
			// A user without an id counts as a failed login; no settings request follows.
			if (currentUser == null || StringUtils.isEmpty(currentUser.getUserId())) {
				L.d(getClass(), "User is null， Login fail===================");
				T.showShort(app, "登录失败");
				return;
			}
			// userId is set before the settings request that depends on this login.
			userId = currentUser.getUserId();
			XMPPRequest.addToRequestQueue(app, loginService.buildUserConfigRequest(currentUser.getUserId(),currentUser.getAccount(), currentUser.getUserType()), this);
		} else {
			// Message 3 sends the user to LoginActivity with a login-failure toast.
			Message m = innerHandler.obtainMessage();
			m.what = 3;
			innerHandler.sendMessage(m);
			L.d(getClass(), "发送消息，登录失败");
			T.showShort(app,loginService.getErrorMessage("JSCSP_SYS_LOGIN",msg.getResultCode()));
		}
	}
	
	private void onUserConfigResult(ServiceResponseData msg){
		if (msg.getResultCode() == 0) {
			// On success the user is updated and saved the same way as in saveLoginUser.
			loginService.parseUserConfig(msg.getDataItems());
			currentUser = (UserInfo) loginService.getUserList().get(0);
			UserInfo user = currentUser;
			app.setUserId(user.getUserId());
			user.setLogin(true);
			app.setLoggedIn(true);
			user.setUserType(AppType.APP_JWG.name());
			user.setUserName(loginInfo.getUserName());
			user.setPassword(loginInfo.getPassword());
			// 保存用户
			app.saveUserInfo(user);
			userStore.saveUser(user);
			// 先查询有没有这个用户，有就更新，没有就保存
			if (DataSupport.where("userid = ?", user.getUserId()).find(UserInfo.class).size() > 0) {
				user.updateAll("userid = ?", user.getUserId());
			} else {
				user.save();
			}
		} else {
			T.showShort(app, loginService.getErrorMessage("JSCSP_USER_GETUSERCONFIGINFO",msg.getResultCode()));
		}
	}
	
	private void saveLoginUser(){
		UserInfo user = currentUser;
		app.setUserId(user.getUserId());
		user.setLogin(true);
		app.setLoggedIn(true);
		user.setUserType(AppType.APP_JWG.name());
		user.setUserName(loginInfo.getUserName());
		user.setPassword(loginInfo.getPassword());
		// 保存用户
		app.saveUserInfo(user);
		userStore.saveUser(user);
		// 先查询有没有这个用户，有就更新，没有就保存
		if (DataSupport.where("userid = ?", user.getUserId()).find(UserInfo.class).size() > 0) {
			user.updateAll("userid = ?", user.getUserId());
		} else {
			user.save();
		}
	}
	
	@Override
	public void handleErrorMsg(ServiceResponseData msg) {
		switch (msg.getServiceId()) {
		/** 查询手机用户用户信息 */
		case "JSCSP_USER_GETUSERCONFIGINFO":
			// If the settings request fails, the user returned by the login is still saved.
			saveLoginUser();
			break;
		default:
			break;
		}
		super.handleErrorMsg(msg);
	}
	
	
	@Override
	public void finallyDo(ServiceResponseData msg) {
		// UserInfoClickListener polls these flags and opens the home screen only once both are
		// true.
		switch (msg.getServiceId()) {
		case "JSCSP_USER_GETUSERCONFIGINFO":
			configDone = true;
			break;
		case "JSCSP_SYS_LOGIN":
			loginDone = true;
			break;
		default:
			break;
		}
		super.finallyDo(msg);
	}

	private UserInfoClickListener queryThread;
	private PhotoItemClickListener syncThread;
	/**
	 * loading is cleared once a screen has been chosen, which stops the timeout thread; active is
	 * also cleared on destroy so both threads stop posting.
	 */
	boolean loading = true;
	boolean active = true;
	boolean loginDone = false;
	boolean configDone = false;
	GeneralUtil.InnerHandler innerHandler = new GeneralUtil.InnerHandler(this);

	@Override
	public void innerHandlerDo(Message msg) {
		Intent intent = new Intent();
		// Message codes: 0 opens the home screen, 1 is the timeout, 2 is a guest, and 3 is a
		// failed login; codes 1 to 3 all go to LoginActivity.
		switch (msg.what) {
		case 0:
			T.showShort(app, R.string.property_loading_search_car_position);
			intent.setClass(app, HomepageActivity.class);
			break;
		case 1:
			T.showShort(app, R.string.property_loading_exception);
			// On timeout before the settings reply, a user that already has an id from the login
			// is still saved.
			if (!configDone) {
				if (currentUser != null && !StringUtils.isEmpty(currentUser.getUserId())){
					saveLoginUser();
				}
			}
			intent.setClass(app, LoginActivity.class);
			break;
		case 2:
			T.showShort(app, "游客");
			intent.setClass(app, LoginActivity.class);
			break;
		case 3:
			T.showShort(app, "登录失败");
			intent.setClass(app, LoginActivity.class);
			break;
		default:
			break;
		}
		intent.putExtra("tName", targetName);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		L.i(getClass(), "加载完毕=============");
		loading = false;
		active = false;
		finish();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		loginInfo = new UserInfo();
		userStore = new UserStore(app);
		currentUser = new UserInfo();
		if (getIntent() != null) {
			String name = getIntent().getStringExtra("tName");
			if (name != null) {
				this.targetName = name;
			}
		}
		loginService = new ApiService();
		if (!NetUtil.isNetWorkConnected(app)) {
			app.setLoggedIn(false);
			T.showShort(app, R.string.warn_no_network);
			Intent intent = new Intent();
			intent.setClass(app, LoginActivity.class);
			intent.putExtra("tName", targetName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			String oldUserId = userStore.getUserId(app);
			// userId comes from the base class; a match with the stored id skips the login
			// entirely.
			if (!StringUtils.isEmpty(userId) && StringUtils.isEquals(userId, oldUserId)) {
				Intent intent = new Intent();
				intent.setClass(app, HomepageActivity.class);
				intent.putExtra("tName", targetName);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else if (!StringUtils.isEmpty(oldUserId) && !StringUtils.isEmpty(userStore.getAccount(app))) {
				L.i(getClass(), "开始查询========");
				queryThread = new UserInfoClickListener(this, this);
				queryThread.start();
				syncThread = new PhotoItemClickListener(this);
				syncThread.start();
			}  else {
				// 游客状态登录
				app.setLoggedIn(false);
				Message m = innerHandler.obtainMessage();
				m.what = 2;
				innerHandler.sendMessage(m);
				L.i(getClass(), "发送消息，是游客========");
			}
		}
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.property_activity_start);
		progressBar = (ProgressBar) findContentViewById(R.id.loagding_pb);
		progressBar.setIndeterminate(true);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		active = false;
		super.onDestroy();
	}

	/**
	 * Signs in with the saved account, then waits for the login and the user settings replies;
	 * when both are in, the home screen opens (message 0).
	 */
	private static class UserInfoClickListener extends Thread {
		private final LoadingNewActivity activity;

		UserInfoClickListener(LoadingNewActivity activity, InnerHandlerInterface owner) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.loginWithSavedAccount();
			// Polls every 100 ms. After a failed login no settings request is sent, so configDone
			// stays false; the loop ends when message 3 clears active.
			while (activity.active && !(activity.loginDone && activity.configDone)) {
				SystemClock.sleep(100);
			}
			if (activity.active) {
				activity.innerHandler.sendEmptyMessage(0);
			}
		}
	}

	/** Gives the sign-in 15 seconds; a screen still loading then gives up (message 1). */
	private static class PhotoItemClickListener extends Thread {
		private final LoadingNewActivity activity;

		PhotoItemClickListener(LoadingNewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The deadline uses uptime; for example, a start at 1000 ms gives an end at 16000 ms.
			long end = SystemClock.uptimeMillis() + 15000;
			while (activity.loading && SystemClock.uptimeMillis() < end) {
				SystemClock.sleep(100);
			}
			// Posts only if no screen has been chosen yet and the activity is still active, so a
			// late timeout does nothing.
			if (activity.loading && activity.active) {
				activity.innerHandler.sendEmptyMessage(1);
			}
		}
	}
}
