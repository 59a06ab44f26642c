/*
 * Lets a user sign in with an existing account number and password and then moves on to
 * phone-number verification for that account. A tap on the next button hides the keyboard, and
 * login() strips spaces from both fields, ensures a device ID is stored, and checks that both
 * fields are filled and the network is up. userLogin() then encrypts the password and hands both
 * values to PhoneLoginPresenter. The presenter reports back through successAction with request
 * code 0. On success the user info is saved and BindAccountPhoneVerificationActivity opens with
 * the entered account number; on failure a message chosen from the result code is shown.
 */
package com.galsatix.propertymanagement.activity.parkinglock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.common.SetComConfig;
import com.galsatix.propertymanagement.mvp.login.response.LoginResponse;
import com.galsatix.propertymanagement.mvp.phonelogin.PhoneLoginContract;
import com.galsatix.propertymanagement.mvp.phonelogin.PhoneLoginPresenter;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import mvp.base.BaseMvpActivity;

import protocol.AppSpConfig;
import protocol.UserComConfig;

import util.Des3Util;
import util.NetUtil;
import util.PermissionUtil;
import util.StringUtils;
import util.SystemUtils;

public class AccountBindingActivity extends BaseMvpActivity<PhoneLoginPresenter> implements PhoneLoginContract.View {

    private Button btnNext;
    private EditText etAccountBind;
    private EditText etAccountPassword;
    /**
     * Both fields hold the processed input from login(); mUserPwd is later replaced by its
     * encrypted form in userLogin(), and that form is what gets saved on success.
     */
    private String mUserLoginNum;
    private String mUserPwd;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_account_binding);
        showCenterTitle("账号绑定");

        btnNext = findContentViewById(R.id.btn_next);
        etAccountBind = findContentViewById(R.id.et_account_bind);
        etAccountPassword = findContentViewById(R.id.et_account_password);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Both fields are unfocused from the keyboard before the request so the loading
                // dialog is not hidden behind it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etAccountBind.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(etAccountPassword.getWindowToken(), 0);
                login();
                break;
        }
    }

    private void login() {

        mUserLoginNum = etAccountBind.getText().toString();
        // Spaces are removed before validation, so the emptiness checks below run on the processed
        // value, not the raw text.
        mUserLoginNum = StringUtils.removeAllSpace(mUserLoginNum);
        mUserPwd = etAccountPassword.getText().toString();
        mUserPwd = StringUtils.removeAllSpace(mUserPwd);

        // The device ID is ensured before validation, so it is stored even when the input is then
        // rejected.
        setDeviceId();
        if (StringUtils.isEmpty(mUserLoginNum)) {
            util.T.showShort(this, "请输入要绑定的账号");
            return;
        }
        if (StringUtils.isEmpty(mUserPwd)) {
            util.T.showShort(this, "请输入要绑定账号的密码");
            return;
        }
        // Without a network connection no request is sent and only a toast is shown.
        if (!NetUtil.isNetWorkConnected(this)) {
            util.T.showShort(this, R.string.toast_network_not_open_please_check);
            return;
        } else {
            userLogin();
        }
    }

    /**
     * 设置设备号
     */
    private void setDeviceId() {
        // Only acts when no device ID is stored yet. Without phone-state permission a UUID from
        // SystemUtils is stored; with the permission, the IMEI reported by SystemUtils is stored
        // instead.
        if (StringUtils.isEmpty(AppSpConfig.getAppDeviceId(this))) {
            if (!PermissionUtil.checkPhoneStatePermission(this)) {
                if (StringUtils.isEmpty(AppSpConfig.getAppDeviceId(this))) {
                    AppSpConfig.setAppDeviceId(this, SystemUtils.getUuid());
                }
            } else {
                AppSpConfig.setAppDeviceId(this, SystemUtils.getPhoneInfo(this).getMobileImei());
            }
        }
    }

    /**
     * If DES3 encoding throws, the password field is cleared, a retry toast is shown, and no
     * request is sent.
     */
    private void userLogin() {
        try {
            mUserPwd = Des3Util.encode(mUserPwd);
        } catch (Exception e) {
            e.printStackTrace();
            mUserPwd = null;
            util.T.showShort(this, "登录失败, 请重试");
            return;
        }
        mPresenter.userLogin(mUserLoginNum, mUserPwd);
    }

    /*********************************************************MVP*************************************************************/
    @Override
    protected PhoneLoginPresenter getPresenter() {
        // Called by the base class to create mPresenter; this view receives both loading callbacks
        // and results.
        return new PhoneLoginPresenter(this);
    }

    @Override
    public void showLoading(int what) {
        showLoadingProgressSubmit();
    }

    @Override
    public void hideLoading(int what) {
        dismissLoadingProgress();
    }

    @Override
    public void successAction(int what, ResponseBase response) {
        dismissAllLoading();
        switch (what) {
            case 0: // 登录
                LoginResponse loginResponse;
                if (response.isSuccess()) {
                    // 保存用户信息
                    loginResponse = (LoginResponse) response;
                    // Saves the response's user object together with the entered account number
                    // and the already encrypted password.
                    SetComConfig.saveUserInfo(this, loginResponse.getObj(), mUserLoginNum,
                            mUserPwd);
                    UserComConfig.saveUserAccount(this,loginResponse.getObj().getAccountNo());
                    Intent intent = new Intent(this,BindAccountPhoneVerificationActivity.class);
                    // The account number passed on is the one the user typed, which the next
                    // screen uses for sending the code and binding the phone.
                    intent.putExtra(BindAccountPhoneVerificationActivity.ACCOUNT_NO_KEY,mUserLoginNum);
                    startActivity(intent);

                } else if (StringUtils.isEquals(response.getResultCode(), "4085")) {
                    util.T.showShort(this, "随机密码已过期, 请联系管理员重置密码");
                } else if (StringUtils.isEquals(response.getResultCode(), "4078")) {
                    util.T.showShort(this, "您的设备已被封禁, 请联系管理员");
                } else if (StringUtils.isEquals(response.getResultCode(), "4079")) {
                    util.T.showShort(this, "您的IP地址已被封禁, 请联系管理员");
                } else if (StringUtils.isEquals(response.getResultCode(), "4040")) {
                    util.T.showShort(this, "您的账号已被冻结, 请联系管理员");
                } else if (StringUtils.isEquals(response.getResultCode(), "4039")) {
                    util.T.showShort(this, "您的用户名或密码不正确, 请重试");
                } else if (StringUtils.isEquals(response.getResultCode(), "4087")) {
                    util.T.showShort(this, "您的账号已过期, 请联系管理员延期");
                } else if (StringUtils.isEquals(response.getResultCode(), "4100")) {
                    util.T.showShort(this, "用户不存在或者未启用, 请联系管理员");
                } else {
                    util.T.show(this, response.getMessage(), 1);
                }
                break;
        }
    }

    @Override
    public void failAction(int what, ExceptionHandle.ResponeThrowable error) {
        // A transport-level failure only closes the loading dialog; no message is shown to the
        // user.
        dismissAllLoading();
    }
}
