/*
 * Sends the login feature's network requests. Each public method passes its request and an integer
 * flag to the inherited postData and subscribes the given Observer to the result. The overridden
 * postDataConnection maps an integer tag to one MainApiService call and casts the prepared
 * parameter to the request type that endpoint takes. Routing lives in that tag switch, not in the
 * public method names.
 */
package com.galsatix.propertymanagement.mvp.login;

import android.content.Context;

import com.galsatix.propertymanagement.mvp.MainApiService;
import com.galsatix.propertymanagement.mvp.login.request.BindPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.LoginRequest;
import com.galsatix.propertymanagement.mvp.login.request.LogoutRequest;
import com.galsatix.propertymanagement.mvp.login.request.ModifyPwdRequest;
import com.galsatix.propertymanagement.mvp.login.request.OneKeyLoginPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.OtherLoginPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.ResetPwdRequest;
import com.galsatix.propertymanagement.mvp.login.request.SendCodeRequest;
import com.galsatix.propertymanagement.mvp.login.response.LoginResponse;
import com.galsatix.propertymanagement.mvp.phonelogin.request.AccountNoListRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.request.OpenPhoneLoginRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class LoginModel extends BaseModel<LoginRequest, MainApiService> {

    /**
     * Like every public method here, this only forwards: LoginPresenter builds and tags the
     * request, and the Observer passed in is the presenter itself, which receives the result.
     */
    public void userLogin(Context mContext, LoginRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void userLogout(Context mContext, LogoutRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void modifyPwd(Context mContext, ModifyPwdRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void bindPhone(Context mContext, BindPhoneRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void sendCode(Context mContext, SendCodeRequest request, int flag, Observer observer) {
        // LoginPresenter.getIdentifyCode also comes through here, with a request tagged 98, which
        // the switch in postDataConnection sends to getIdentifyCode rather than sendCode.
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void resetPassword(Context mContext, ResetPwdRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void userOtherLoginPhone(Context mContext, OtherLoginPhoneRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void userOneKeyLogin(Context mContext, OneKeyLoginPhoneRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void openPhoneLogin(Context mContext, OpenPhoneLoginRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    public void queryAccountNoListByPhone(Context mContext, AccountNoListRequest request, int flag, Observer observer) {
        postData(mContext, request, flag)
                .subscribeWith(observer);
    }

    @Override
    protected Class getService() {
        return MainApiService.class;
    }

    @Override
    protected Observable<LoginResponse> postDataConnection(Context mContext, RequestBase requestBase, int tag) {
        // Stays null when the tag matches no case below, so an unknown tag gives the caller a null
        // Observable.
        Observable dataObservable = null;
        // The case labels are the numbers LoginPresenter passes to setFlag (0 login, 1 logout, 2
        // password change, 37 bind phone, 38 send code, 62 reset password, 98 identify code, 64
        // code login, 63 one-key login, 66 enable SMS login, 65 accounts by phone). Each case
        // casts getParameter's result to its request class, so a tag paired with a request of
        // another class throws ClassCastException.
        switch (tag) {
            case 0: // 用户登录接口
                dataObservable = getApiService().userLogin((LoginRequest) getParameter(mContext, requestBase));
                break;
            case 1:
                dataObservable = getApiService().userLogout((LogoutRequest) getParameter(mContext, requestBase));
                break;
            case 2:
                dataObservable = getApiService().modifyPwd((ModifyPwdRequest) getParameter(mContext, requestBase));
                break;
            case 37:
                dataObservable = getApiService().bindPhone((BindPhoneRequest) getParameter(mContext, requestBase));
                break;
            case 38:
                dataObservable = getApiService().sendCode((SendCodeRequest) getParameter(mContext, requestBase));
                break;
            case 62:
                dataObservable = getApiService().resetPassword((ResetPwdRequest) getParameter(mContext, requestBase));
                break;
            case 98:
                // Tag 98 reuses SendCodeRequest. The presenter sends it with no fields set, and a
                // later tag 38 request carries the entered code and its uuid.
                dataObservable = getApiService().getIdentifyCode((SendCodeRequest) getParameter(mContext, requestBase));
                break;
            case 64: // 其他方式验证码登录
                dataObservable = getApiService().userOtherPhoneLogin(
                        (OtherLoginPhoneRequest) getParameter(mContext, requestBase));
                break;
            case 63:
                dataObservable = getApiService().userOneKeyLoginPhone(
                        (OneKeyLoginPhoneRequest) getParameter(mContext, requestBase));
                break;
            case 66: // 开启短信登录
                OpenPhoneLoginRequest request = (OpenPhoneLoginRequest) getParameter(mContext, requestBase);
                // The account number is passed both as its own argument and inside the request
                // object.
                dataObservable = getApiService().openPhoneLogin(request.getAccountNo(), request);
                break;
            case 65:// 根据手机号查询账户
                AccountNoListRequest accountNoListRequest = (AccountNoListRequest) getParameter(mContext, requestBase);
                // Same pattern as case 66, with the phone number as the separate argument.
                dataObservable = getApiService().queryAccountNoListByPhone(accountNoListRequest.getPhone(),
                        accountNoListRequest);
                break;
        }
        return dataObservable;
    }
}
