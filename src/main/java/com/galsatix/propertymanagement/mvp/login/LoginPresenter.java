/*
 * Builds the login feature's requests and hands them to LoginModel, acting as the Observer for
 * every call. Each operation fills a request from its arguments or from values stored through
 * UserComConfig and AppSpConfig. It tags the request with setFlag and passes getFlag of the
 * request's URL as the model flag. Some calls also store the request with setRequestBase. On
 * success, onSuccess runs doNextAction before the base class, and for a password change the stored
 * request supplies the new password to cache.
 */
package com.galsatix.propertymanagement.mvp.login;

import android.content.Context;

import com.galsatix.propertymanagement.common.GlobalApplication;
import com.galsatix.propertymanagement.mvp.login.request.BindPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.LoginRequest;
import com.galsatix.propertymanagement.mvp.login.request.LogoutRequest;
import com.galsatix.propertymanagement.mvp.login.request.ModifyPwdRequest;
import com.galsatix.propertymanagement.mvp.login.request.OneKeyLoginPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.OtherLoginPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.ResetPwdRequest;
import com.galsatix.propertymanagement.mvp.login.request.SendCodeRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.request.AccountNoListRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.request.OpenPhoneLoginRequest;

import httpClient.ResponseBase;

import mvp.base.BasePresenter;

import protocol.AppSpConfig;
import protocol.UserComConfig;

import util.SystemUtils;

public class LoginPresenter extends BasePresenter<LoginContract.View, ResponseBase> implements LoginContract.Presenter {

    /**
     * Obtained once in the constructor through getModel and used for every request.
     */
    private LoginModel mModel;

    public LoginPresenter(Context mContext) {
        super(mContext);
        mModel = getModel(LoginModel.class);
    }

    @Override
    public void onSuccess(int tag, ResponseBase response) {
        //统一处理一些数据
        doNextAction(context, tag, response);
        // Runs after doNextAction, so the cached password is already updated by the time the base
        // presenter processes the response.
        super.onSuccess(tag, response);
    }

    @Override
    public void userLogin(String userName, String password) {
        // Resets the stored bind-cid status to false before each password login.
        UserComConfig.saveBindCidStatus(context, false);
        String meid = AppSpConfig.getAppDeviceId(context);
        LoginRequest requestBase = new LoginRequest();
        setFlag(requestBase, 0);
        requestBase.setAccountNo(userName);
        requestBase.setPassword(password);
        // The same device id fills both the imei and meid fields.
        requestBase.setImei(meid);
        requestBase.setMeid(meid);
        requestBase.setMac(SystemUtils.getLocalMacAddressFromIp());
        requestBase.setSystemName("Android");
        requestBase.setBrand(SystemUtils.getDeviceBrand());
        requestBase.setIp(SystemUtils.getIPAddress(context));
        setRequestBase(requestBase);
        mModel.userLogin(context, requestBase, getFlag(requestBase.getUrl()), this);
    }

    @Override
    public void userLogout() {
        LogoutRequest logoutRequest = new LogoutRequest();
        logoutRequest.setAccountNo(UserComConfig.getUserAccount(context));
        logoutRequest.setUserId(UserComConfig.getUserId(context));
        setFlag(logoutRequest, 1);
        mModel.userLogout(context, logoutRequest, getFlag(logoutRequest.getUrl()), this);
    }

    @Override
    public void modifyPwd(String newPwd) {
        ModifyPwdRequest modifyPwdRequest = new ModifyPwdRequest();
        modifyPwdRequest.setUserId(UserComConfig.getUserId(context));
        modifyPwdRequest.setAccountNo(UserComConfig.getUserAccount(context));
        // The old password is the one cached through UserComConfig, which doNextAction replaces
        // with the new one when this call succeeds.
        modifyPwdRequest.setOldPassword(UserComConfig.getUserPWD(context));
        modifyPwdRequest.setPassword(newPwd);
        setFlag(modifyPwdRequest, 2);
        // Stored so doNextAction can read the new password back on success. doNextAction casts
        // getRequestBase() to ModifyPwdRequest, so a setRequestBase from another call in between
        // (login, one-key login, enable SMS login, account lookup) would make that cast throw.
        setRequestBase(modifyPwdRequest);
        mModel.modifyPwd(context, modifyPwdRequest, getFlag(modifyPwdRequest.getUrl()), this);
    }

    @Override
    public void bindPhone(String newPhone, String code, String accountNo) {
        BindPhoneRequest bindPhoneRequest = new BindPhoneRequest();
        bindPhoneRequest.setAccountNo(accountNo);
        bindPhoneRequest.setPhone(newPhone);
        bindPhoneRequest.setCode(code);
        setFlag(bindPhoneRequest, 37);
        mModel.bindPhone(context, bindPhoneRequest, getFlag(bindPhoneRequest.getUrl()), this);
    }

    @Override
    public void sendCode(String phone, String accountNo) {
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        sendCodeRequest.setPhone(phone);
        sendCodeRequest.setAccountNo(accountNo);
        setFlag(sendCodeRequest, 38);
        mModel.sendCode(context, sendCodeRequest, getFlag(sendCodeRequest.getUrl()), this);
    }

    @Override
    public void sendCodeWithIdentifyCode(String phone, String accountNo, String identifyCode, String uuid) {
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        sendCodeRequest.setPhone(phone);
        sendCodeRequest.setAccountNo(accountNo);
        // Marks the request as carrying an image identifying code. The code field here holds that
        // code, paired with the uuid, and the request goes out under the same tag 38 as sendCode.
        sendCodeRequest.setHasGraphicIdentifyingCode("1");
        sendCodeRequest.setUuid(uuid);
        sendCodeRequest.setCode(identifyCode);
        setFlag(sendCodeRequest, 38);
        mModel.sendCode(context, sendCodeRequest, getFlag(sendCodeRequest.getUrl()), this);
    }

    @Override
    public void getIdentifyCode() {
        SendCodeRequest sendCodeRequest = new SendCodeRequest();
        // Tag 98 with an otherwise empty SendCodeRequest. It goes through mModel.sendCode, and
        // postDataConnection picks the endpoint from the tag.
        setFlag(sendCodeRequest, 98);
        mModel.sendCode(context, sendCodeRequest, getFlag(sendCodeRequest.getUrl()), this);
    }

    @Override
    public void resetPassword(String password, String phone, String code) {
        ResetPwdRequest resetPwdRequest = new ResetPwdRequest();
        resetPwdRequest.setPassword(password);
        // The phone number is placed in the accountNo field; no phone setter is called on this
        // request.
        resetPwdRequest.setAccountNo(phone);
        resetPwdRequest.setCode(code);
        setFlag(resetPwdRequest, 62);
        mModel.resetPassword(context, resetPwdRequest, getFlag(resetPwdRequest.getUrl()), this);
    }

    @Override
    public void userOtherLoginPhone(String phone, String code) {
        String deviceId = AppSpConfig.getAppDeviceId(context);
        OtherLoginPhoneRequest otherLoginPhoneRequest = new OtherLoginPhoneRequest();
        otherLoginPhoneRequest.setPhone(phone);
        otherLoginPhoneRequest.setCode(code);
        // Attaches the stored app device id. Unlike userLogin, this request is not stored with
        // setRequestBase.
        otherLoginPhoneRequest.setDeviceId(deviceId);
        setFlag(otherLoginPhoneRequest, 64);
        mModel.userOtherLoginPhone(context, otherLoginPhoneRequest, getFlag(otherLoginPhoneRequest.getUrl()), this);
    }

    @Override
    public void userOneKeyLoginPhone(GlobalApplication application, String token) {
        // Uses the passed application, not the presenter's context, both here and as the model's
        // Context.
        UserComConfig.saveBindCidStatus(application, false);
        OneKeyLoginPhoneRequest oneKeyLoginPhoneRequest = new OneKeyLoginPhoneRequest();
        setFlag(oneKeyLoginPhoneRequest, 63);
        oneKeyLoginPhoneRequest.setLoginToken(token);
        setRequestBase(oneKeyLoginPhoneRequest);
        mModel.userOneKeyLogin(application, oneKeyLoginPhoneRequest, getFlag(oneKeyLoginPhoneRequest.getUrl()), this);
    }

    @Override
    public void openPhoneLogin(String accountNo) {
        OpenPhoneLoginRequest openPhoneLoginRequest = new OpenPhoneLoginRequest();
        setFlag(openPhoneLoginRequest, 66);
        openPhoneLoginRequest.setAccountNo(accountNo);
        setRequestBase(openPhoneLoginRequest);
        mModel.openPhoneLogin(context, openPhoneLoginRequest, getFlag(openPhoneLoginRequest.getUrl()), this);
    }

    @Override
    public void queryAccountNoListByPhone(String phone) {
        AccountNoListRequest accountNoListRequest = new AccountNoListRequest();
        setFlag(accountNoListRequest, 65);
        accountNoListRequest.setPhone(phone);
        setRequestBase(accountNoListRequest);
        mModel.queryAccountNoListByPhone(context, accountNoListRequest, getFlag(accountNoListRequest.getUrl()), this);
    }

    public void doNextAction(Context context, int tag, ResponseBase response) {
        // Only tag 2 has follow-up work; every other tag leaves state unchanged.
        switch (tag) {
            case 2: // 修改密码成功后，更新缓存
                // Caches the new password from the request as sent, so the next modifyPwd uses it
                // as the old password.
                UserComConfig.saveUserPWD(context, ((ModifyPwdRequest) getRequestBase()).getPassword());
                break;
        }
    }


    @Override
    protected String getTypeKey(ResponseBase requestBase) {
        // Returns null for every response.
        return null;
    }
}
