/*
 * Password change screen that needs the old password, a new one typed twice and a verification
 * code. Asking for a code first runs the password checks, then starts a 120-second countdown
 * thread that ticks a main-thread handler to update the code button. Submitting runs the same
 * checks plus the code check and sends the update request. Replies arrive in handleMsg, finallyDo
 * re-enables the buttons after each one, and countdownSeconds and countdownThread are shared
 * between the UI thread and the counting thread.
 */
package com.galsatix.property.activity.userinfo;

import android.os.Looper;
import android.os.Message;
import android.annotation.SuppressLint;
import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import api.ApiService;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.widget.InputViewHelper;

import connective.XMPPRequest;

import entity.UserInfo;

import util.NetUtil;
import util.PreferencesUtils;
import util.T;

@SuppressLint("HandlerLeak")
public class ReSetPasswordActivity extends PropertyBaseActivity {
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private EditText verifyCodeEdit;
	Button getCodeButton;
	private Button submitButton;
	private String userAccount;
	private String pendingPassword;
	ApiService passwordApi;
	Thread countdownThread;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	private String verifyCode;
	private String operationType = "MODPWD";

	/**
	 * Reset to 120 when a code is requested; the counting thread lowers it and the handler
	 * displays it.
	 */
	int countdownSeconds = 11;

	private UserInfo currentUser;

	final Handler countdownHandler = new CountdownHandler(this);

	private void submitPasswordChange(String newPassword, String oldPassword,
			String confirmPassword) {
		// Network state 0 is handled as no connection, and nothing is sent then.
		if (NetUtil.getNetworkState(app) == 0) {
			T.showShort(app, "已断开连接，请检查网络！");
		} else {
			// Kept so the success reply can store the password that was actually sent.
			this.pendingPassword = newPassword;
			showLoadingProgressSubmit();
			// The loading dialog cannot be cancelled, and submit stays disabled until finallyDo
			// runs for the reply, which blocks a second request.
			setLoadingDialogCancelable(false);
			submitButton.setClickable(false);
			XMPPRequest.addToRequestQueue(app,
					passwordApi.buildUpdatePasswordRequest(userId, oldPassword,
							newPassword, verifyCode), this);
		}
	}

	/**
	 * The checks run in a fixed order and only the first failure is shown; the values come from
	 * readInputs, which must run first. Example: old "abc123" and new "abc123" pass the empty and
	 * length checks and stop at the no-change message. Length is counted after trimming, so at
	 * least 6 non-edge characters are needed.
	 */
	private boolean validatePasswords() {
		boolean isPass = false;
		if (TextUtils.isEmpty(oldPassword)) {
			T.showShort(app, "旧密码不能为空！");
		} else if (TextUtils.isEmpty(newPassword)) {
			T.showShort(app, "新密码不能为空！");
		} else if (newPassword.length() < 6) {
			T.showShort(app, "新密码太简单请重新输入！");
		} else if (oldPassword.equals(newPassword)) {
			T.showShort(app, "新密码没有变化！");
		} else if (!confirmPassword.equals(newPassword)) {
			T.showShort(app, "两次输入的新密码不一致！");
		} else {
			isPass = true;
		}
		return isPass;
	}
	private void requestVerifyCode() {
		// userId is passed both as the user and as the target of the code, with operation type
		// MODPWD.
		XMPPRequest.addToRequestQueue(
				app,
				passwordApi.buildVerifyCodeRequest(userId,
						userId, operationType),
				this);
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		passwordApi = new ApiService();
		currentUser = app.getUserInfo();

	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		setCustomView(R.layout.activity_reset_password);

		setCustomTitle(R.string.my_title_reset_pwd);
		oldPwdEdit = (EditText) findContentViewById(R.id.et_old_password);
		newPwdEdit = (EditText) findContentViewById(R.id.et_new_password);
		confirmPwdEdit = (EditText) findContentViewById(R.id.et_confirm_new_pwd);
		verifyCodeEdit = (EditText) findContentViewById(R.id.et_verify_code);
		submitButton = (Button) findContentViewById(R.id.btn_submit);
		getCodeButton = (Button) findContentViewById(R.id.btn_get_verify_code);

		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);

		InputViewHelper.bindInputs(this, submitButton, new EditText[] {
				oldPwdEdit, newPwdEdit, confirmPwdEdit,
				verifyCodeEdit });
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		InputMethodManager imm;
		switch (v.getId()) {
		case R.id.btn_get_verify_code:
			readInputs();
			// A code is requested only when the password fields already pass validation.
			if (validatePasswords()) {
				countdownSeconds = 120;
				// A thread is started only if none is running; a running one simply continues
				// counting from the reset value of 120.
				if (countdownThread == null) {
					countdownThread = new Thread(new CountdownRunnable(this));
					countdownThread.start();
				}
				getCodeButton.setClickable(false);
				new UserInfo();
				userAccount = PreferencesUtils
						.getUserString(this,
								"USER_ACCOUNT",
								"0");
				requestVerifyCode();
			}
			break;
		case R.id.btn_submit:
			imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);

			// Hides the keyboard opened for the code field before reading the inputs.
			imm.hideSoftInputFromWindow(verifyCodeEdit.getWindowToken(), 0);
			readInputs();
			if (validateVerifyCode()) {
				submitPasswordChange(newPassword, oldPassword, confirmPassword);
			} 
			break;

		default:
			break;
		}
	}
	/**
	 * 获取输入框中的密码和验证码
	 */
	public void readInputs() {
		oldPassword = oldPwdEdit.getText().toString().trim();
		newPassword = newPwdEdit.getText().toString().trim();
		confirmPassword = confirmPwdEdit.getText().toString().trim();
		verifyCode = verifyCodeEdit.getText().toString().trim();
	}
	/**
	 * 校验密码和验证码
	 */
	public boolean validateVerifyCode() {
		if (!validatePasswords()) {
			return false;
		}
		boolean isVerify = true;
		if(TextUtils.isEmpty(verifyCode)){
			T.showShort(app,"验证不能为空！");
			isVerify = false;
			return isVerify;
		}
		return isVerify;
	}
	@Override
	public void finallyDo(ServiceResponseData msg) {
		submitButton.setClickable(true);
		// Submit is re-enabled after every reply. The code button is re-enabled only when no
		// countdown runs; otherwise the handler does it when the count reaches 0.
		if (countdownThread == null) {
			getCodeButton.setClickable(true);
		}
		super.finallyDo(msg);
	}

	@Override
	public void handleMsg(ServiceResponseData msg) {
		switch (msg.getServiceId()) {
		case "ac.estate.updatepassword":
			if (msg.getResultCode() == 0) {
				passwordApi
						.parsePasswordResult(msg);
				T.showShort(app, "修改成功！");
				// The stored password becomes the one sent in submitPasswordChange before the
				// screen closes.
				PreferencesUtils.putUserString(
						app,
						"USER_PWD",
						pendingPassword);
				finish();
				return;
			} else {
				T.showShort(this,
						passwordApi
								.getErrorMessage("ac.estate.updatepassword",
										msg.getResultCode()));
				return;
			}
		case "JSCSP_SYS_GETVERIFYCODE":
			if (msg.getResultCode() == 0) {
				T.showShort(app, "验证码已发送！");
			} else {
				T.showShort(this,
						passwordApi.getErrorMessage("JSCSP_SYS_GETVERIFYCODE",
								msg.getResultCode()));
				// A failed code request stops the countdown at once: the count is zeroed and the
				// thread is interrupted and dropped. For that reason the button is restored here
				// rather than by the handler.
				if (countdownThread != null) {
					countdownSeconds = 0;
					countdownThread.interrupt();
					countdownThread = null;
				}
				getCodeButton.setClickable(true);
				getCodeButton.setText("获取验证码");
				return;
			}
			break;
		default:
			break;
		}
	}

	/** Shows the seconds left on the code button; at 0 the button can ask for a code again. */
	private static class CountdownHandler extends Handler {
		private final ReSetPasswordActivity activity;

		CountdownHandler(ReSetPasswordActivity activity) {
			// Bound to the main looper, so messages from the counting thread are handled on the UI
			// thread, where the button may be changed.
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.countdownSeconds > 0) {
				activity.getCodeButton.setText(activity.countdownSeconds + "秒后重新获取");
			} else {
				activity.getCodeButton.setText("获取验证码");
				activity.getCodeButton.setClickable(true);
			}
		}
	}

	/** Counts countdownSeconds down once a second, telling the handler each time, then ends. */
	private static class CountdownRunnable implements Runnable {
		private final ReSetPasswordActivity activity;

		CountdownRunnable(ReSetPasswordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Each pass sleeps first and then lowers the count, so the first change shows one
			// second after starting. From 120 the button then reads 119, and at 0 the handler
			// restores it. An interrupt during the sleep ends the loop without a final message.
			while (activity.countdownSeconds > 0
					&& !Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					break;
				}
				activity.countdownSeconds--;
				activity.countdownHandler.sendEmptyMessage(0);
			}
			// Clears the shared reference only if it still points at this thread, so a newer
			// countdown thread is not forgotten.
			if (activity.countdownThread == Thread.currentThread()) {
				activity.countdownThread = null;
			}
		}
	}
}
