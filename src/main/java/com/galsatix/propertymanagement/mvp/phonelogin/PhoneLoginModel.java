/*
 * Sends the phone-login screen's network calls through the shared base model: account login,
 * account lookup by phone, enabling phone login, phone binding and code sending. Each public
 * method gives its typed request and an integer id to postData and subscribes the caller's
 * observer to the Observable that comes back. postDataConnection overrides the base hook. It
 * switches on that id, casts the prepared parameter to the matching request class and calls the
 * matching MainApiService method.
 */
package com.galsatix.propertymanagement.mvp.phonelogin;

import android.content.Context;

import com.galsatix.propertymanagement.mvp.MainApiService;
import com.galsatix.propertymanagement.mvp.login.request.BindPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.LoginRequest;
import com.galsatix.propertymanagement.mvp.login.request.SendCodeRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.request.AccountNoListRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.request.OpenPhoneLoginRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

/**
 * The base model is typed with AccountNoListRequest and the MainApiService interface, and
 * getService below supplies the interface's class.
 */
public class PhoneLoginModel extends BaseModel<AccountNoListRequest, MainApiService> {

    public void userLogin(Context context, LoginRequest request, int requestId, Observer subscriber) {
        // Subscription starts here, so the request goes out as soon as the method is called, and
        // results reach the observer the caller passed in.
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    public void queryAccountNoListByPhone(Context context, AccountNoListRequest request, int requestId, Observer subscriber) {
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    public void openPhoneLogin(Context context, OpenPhoneLoginRequest request, int requestId, Observer subscriber) {
        postData(context, request, requestId).subscribeWith(subscriber);
    }
    public void bindPhone(Context context, BindPhoneRequest request, int requestId, Observer subscriber) {
        postData(context, request, requestId).subscribeWith(subscriber);
    }
    public void sendCode(Context context, SendCodeRequest request, int requestId, Observer subscriber) {
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    @Override
    protected Class<MainApiService> getService() {
        return MainApiService.class;
    }

    @Override
    protected Observable postDataConnection(Context context, RequestBase request, int requestId) {
        Observable observable = null;

        // The id and the request class must agree: 0 needs a LoginRequest, 65 an
        // AccountNoListRequest, 66 an OpenPhoneLoginRequest, 37 a BindPhoneRequest and 38 a
        // SendCodeRequest; any other pairing throws ClassCastException at the cast.
        switch (requestId) {
            case 0:
                LoginRequest loginRequest = (LoginRequest) getParameter(context, request);
                observable = this.getApiService().userLogin(loginRequest);
                break;
            case 65:
                AccountNoListRequest accountNoListRequest = (AccountNoListRequest) getParameter(context, request);
                // The phone number goes out twice, as its own argument and inside the request
                // body, so it must be set on the request before the call.
                observable = this.getApiService().queryAccountNoListByPhone(accountNoListRequest.getPhone(), accountNoListRequest);
                break;
            case 66:
                OpenPhoneLoginRequest openPhoneLoginRequest = (OpenPhoneLoginRequest) getParameter(context, request);
                // As with the lookup, the account number travels both as a separate argument and
                // inside the body.
                observable = this.getApiService().openPhoneLogin(openPhoneLoginRequest.getAccountNo(), openPhoneLoginRequest);
                break;
            case 37:
                BindPhoneRequest bindPhoneRequest = (BindPhoneRequest) getParameter(context, request);
                observable = this.getApiService().bindPhone(bindPhoneRequest);
                break;
            case 38:
                SendCodeRequest sendCodeRequest = (SendCodeRequest) getParameter(context, request);
                observable = this.getApiService().sendCode(sendCodeRequest);
                break;
            // An id with no case leaves observable null, and that null is what the method returns.
            default:
                break;
        }
        return observable;
    }
}
