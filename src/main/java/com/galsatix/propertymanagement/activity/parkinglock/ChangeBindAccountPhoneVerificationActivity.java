/*
 * Verifies the user's stored phone number with an SMS code and then makes the account passed in
 * the intent the one-key login account. Tapping the get-code label sends a code through the
 * presenter and starts a 60-second countdown shown on that label. Confirm sends the phone, the
 * typed code and the account number. Presenter results come back to successAction, keyed by
 * request type. A successful verification (37) chains into openPhoneLogin, and that call's success
 * (66) opens JWGMainActivity. The label text also acts as state: taps during a countdown are
 * ignored.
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
import util.T;

import widget.MainHandler;

public class ChangeBindAccountPhoneVerificationActivity extends BaseMvpActivity<PhoneLoginPresenter> implements PhoneLoginContract.View, ITimerListener {

    public static final String ACCOUNT_NO_KEY = "ACCOUNT_NO_KEY";

    private TextView tvGetVerification;
    private TextView tvPhone;
    private EditText etVerification;
    private Button btnConfirm;
    private Timer mTimer = null;
    /**
     * Seconds left on the countdown, reset to 60 by each startTimer and decremented once per tick
     * on the main thread.
     */
    private int mCount = 60;
    private String accountNo;
    private String phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_change_bind_account_phone_verification);
        showCenterTitle("手机号验证");
        btnConfirm = findContentViewById(R.id.btn_confirm);
        tvPhone = findContentViewById(R.id.tv_phone);
        tvGetVerification = findContentViewById(R.id.tv_get_verification);
        etVerification = findContentViewById(R.id.et_verification);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvGetVerification.setText("获取验证码");
        // The phone is read from UserComConfig rather than typed by the user, so the empty check
        // in doSendCode only fires if nothing is stored.
        tvPhone.setText("手机号码：" + (StringUtils.maskPhoneNumber(UserComConfig.getPersonPhone(this))));
        accountNo = getIntent().getStringExtra(ACCOUNT_NO_KEY);
        phone = UserComConfig.getPersonPhone(this);
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(this);
        tvGetVerification.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                doBindPhone();
                break;
            case R.id.tv_get_verification:
                doSendCode();
                break;
        }
    }

    // 发送验证码
    private void doSendCode() {
        String text = tvGetVerification.getText().toString().trim();
        // The label text acts as the gate. While it reads something like "42s", neither string
        // matches and the tap does nothing. This relies on closeTimer and onTimer writing exactly
        // these two strings.
        if (text.equals("获取验证码") || text.equals("重新获取")) {
            if (StringUtils.isEmpty(phone)) {
                T.showShort(this, "请输入手机号");
                return;
            }
            mPresenter.sendCode(phone, accountNo);
            // The countdown starts as soon as the request is sent, and a failed send does not stop
            // it.
            startTimer();
        }
    }

    // 校验验证码
    private void doBindPhone() {
        String code = etVerification.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            T.showShort(this, "请输入验证码");
        } else {
            mPresenter.bindPhone(phone, code, accountNo);
        }
    }

    @Override
    protected PhoneLoginPresenter getPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public void showLoading(int type) {
        showLoadingProgressSubmit();
    }

    @Override
    public void hideLoading(int type) {
        dismissLoadingProgress();
    }

    @Override
    public void successAction(int type, ResponseBase response) {
        dismissAllLoading();
        switch (type) {
            // 手机号验证
            case 37:
                if (response.isSuccess()) {
                    // A successful code check does not finish here; it issues the account-switch
                    // request, whose result arrives as type 66.
                    mPresenter.openPhoneLogin(accountNo);
                } else {
                    T.showShort(this, response.getMessage());
                }
                break;
            // 发送验证码
            case 38:
                if (response.isSuccess()) {
                    T.showShort(this, "发送验证码成功");
                } else {
                    T.showShort(this, response.getMessage());
                }
                break;
            // 更换一键登录账号
            case 66:
                if (response.isSuccess()) {
                    T.showShort(this, "更换成功");
                    startActivity(new Intent(this, JWGMainActivity.class));
                } else {
                    T.showShort(this, response.getMessage());
                }
                break;
        }
    }

    @Override
    public void failAction(int type, ExceptionHandle.ResponeThrowable throwable) {
        dismissAllLoading();
        switch (type) {
            case 37:
                T.showShort(this, "手机号验证失败");
                break;
            case 38:
                T.showShort(this, "发送验证码失败");
                break;
            case 66:
                T.showShort(this, "更换失败");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels any countdown and restores the idle label, so the user can
        // request a new code straight away on return.
        closeTimer();
    }

    private void startTimer() {
        mTimer = new Timer();
        mCount = 60;
        BaseTimerTask timerTask = new BaseTimerTask(this);
        // A zero delay with a 1000 ms period makes the first tick show "60s" at once.
        mTimer.schedule(timerTask, 0, 1000);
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
        // Timer ticks run on the timer's own thread, so the label update and counter change are
        // posted to the main thread.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                tvGetVerification.setText(MessageFormat.format("{0}s", mCount));
                mCount--;
                // Trace: ticks show 60s, 59s … 0s, and after the 0s tick mCount is -1. That makes
                // 61 ticks before the timer stops.
                if (mCount < 0) {
                    // Only a tick that still finds a live timer cancels it and switches the label
                    // to the retry text.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                        tvGetVerification.setText("重新获取");
                    }
                }
            }
        });
    }
}
