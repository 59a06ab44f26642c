/*
 * Verifies and binds a phone number to the account number passed in under ACCOUNT_NO_KEY. The user
 * requests an SMS code, which starts a 60-second countdown on the button label, then confirms with
 * the code. PhoneLoginPresenter reports results by request code: 66 for binding, 38 for sending
 * the code, and 37 for phone verification, which chains into openPhoneLogin. The countdown uses a
 * java.util.Timer whose BaseTimerTask calls onTimer every second. Each tick is posted to the main
 * thread through MainHandler before the label is touched. The timer is cancelled and the label
 * reset whenever the screen pauses.
 */
package com.galsatix.propertymanagement.activity.parkinglock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.mvp.phonelogin.PhoneLoginContract;
import com.galsatix.propertymanagement.mvp.phonelogin.PhoneLoginPresenter;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.text.MessageFormat;
import java.util.Timer;

import mvp.base.BaseMvpActivity;

import protocol.UserComConfig;

import timer.BaseTimerTask;
import timer.ITimerListener;

import util.StringUtils;

import widget.MainHandler;

public class BindAccountPhoneVerificationActivity extends BaseMvpActivity<PhoneLoginPresenter> implements PhoneLoginContract.View, ITimerListener {
    /**
     * Intent extra key under which the previous screen passes the account number being bound.
     */
    public static final String ACCOUNT_NO_KEY="ACCOUNT_NO_KEY";
    private Button btnConfirm;
    private TextView tvGetVerification;
    private EditText etVerification;
    private EditText etPhone;
    private  String accountNo;

    private Timer mTimer = null;
    /**
     * Seconds remaining in the countdown; it is reset to 60 on every startTimer() call and counts
     * down once per tick.
     */
    private int mCount = 60; // 倒计时器超时时间

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_bind_account_phone_verification);
        showCenterTitle("手机号验证");

        btnConfirm = findContentViewById(R.id.btn_confirm);
        tvGetVerification = findContentViewById(R.id.tv_get_verification);
        etVerification = findContentViewById(R.id.et_verification);
        etPhone = findContentViewById(R.id.et_phone);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvGetVerification.setText("获取验证码");
        accountNo=getIntent().getStringExtra(ACCOUNT_NO_KEY);
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(this);
        tvGetVerification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                doBindPhone();
                break;
            case R.id.tv_get_verification:
                doSendCode();
                break;
        }
    }

    private void doSendCode() {
        String sGet = tvGetVerification.getText().toString().trim();
        // The label doubles as the countdown state: while it reads like "42s" taps are ignored, so
        // a second timer cannot be started during a running countdown.
        if (sGet.equals("获取验证码") || sGet.equals("重新获取")) {
            String phone = etPhone.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                util.T.showShort(this, "请输入手机号");
                return;
            }
            mPresenter.sendCode(phone,accountNo);
            // The countdown starts as soon as the request is issued, not when the send succeeds.
            startTimer();
        }
    }

    private void doBindPhone() {
        String phone = etPhone.getText().toString().trim();
        String verification = etVerification.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            util.T.showShort(this, "请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(verification)) {
            util.T.showShort(this, "请输入验证码");
            return;
        }
        // Both fields are trimmed and must be non-empty; the account number from the intent is
        // sent with them.
        mPresenter.bindPhone(phone,verification,accountNo);
    }

    /*****************************MVP******************************/
    @Override
    protected PhoneLoginPresenter getPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public void showLoading(int requestCode) {
        showLoadingProgressSubmit();
    }

    @Override
    public void hideLoading(int requestCode) {
        dismissLoadingProgress();
    }

    @Override
    public void successAction(int requestCode, ResponseBase response) {
        dismissAllLoading();
        switch (requestCode) {
            // On a successful bind the trimmed phone number is stored locally and the main screen
            // is opened; this activity is not finished.
            case 66: // 绑定手机号
                if (response.isSuccess()) {
                    UserComConfig.savePersonPhone(this,etPhone.getText().toString().trim());
                    util.T.showShort(this, "绑定成功");
                    Intent intent = new Intent(this,JWGMainActivity.class);
                    startActivity(intent);
                } else {
                    util.T.showShort(this, response.getMessage());
                }
                break;
            case 38: // 发送验证码
                if (response.isSuccess()) {
                    util.T.showShort(this, "发送验证码成功");
                } else {
                    util.T.showShort(this, response.getMessage());
                }
                break;
            // A successful phone verification is followed by a second request that turns on phone
            // login for the same account.
            case 37: // 手机号验证
                if (response.isSuccess()) {
                    doOpenPhoneLogin();
                } else {
                    util.T.showShort(this, response.getMessage());
                }
                break;
        }
    }

    private void doOpenPhoneLogin() {
        mPresenter.openPhoneLogin(accountNo);
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable error) {
        dismissAllLoading();
        switch (requestCode) {
            case 66:
                util.T.showShort(this, "绑定失败");
                break;
            case 38:
                util.T.showShort(this, "发送验证码失败");
                break;
            case 37:
                util.T.showShort(this, "手机号验证失败");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer on pause also resets the label to its initial text, so the user can
        // request a new code after returning.
        closeTimer();
    }

    private void startTimer() {
        mTimer = new Timer();
        mCount = 60;
        BaseTimerTask mEntityTimerTask = new BaseTimerTask(this);
        // Starts with no delay, so the first tick shows "60s" immediately and later ticks follow
        // every 1000 ms.
        mTimer.schedule(mEntityTimerTask, 0, 1000);
    }

    private void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        tvGetVerification.setText("获取验证码");
    }

    @Override
    public void onTimer() {
        // Timer callbacks run on the timer's background thread, so the label update is posted to
        // the main thread.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The current value is shown before it is decremented. With mCount at 0, "0s" is
                // set, mCount becomes -1, and the label is replaced by "重新获取" in the same run, so
                // the user sees 60s down to 1s.
                tvGetVerification.setText(MessageFormat.format("{0}s", mCount));
                mCount--;

                if (mCount < 0) {
                    // The null check skips the cancel and label change when closeTimer() has
                    // already stopped the timer.
                    if (null != mTimer) {
                        mTimer.cancel();
                        mTimer = null;
                        tvGetVerification.setText("重新获取");
                    }
                }
            }
        });
    }
}
