/*
 * Builds the requests for the phone-login flow and hands them to PhoneLoginModel, passing itself
 * as the observer that receives each response. Each method creates a request, tags it with a
 * number through setFlag and fills in its fields. It then gives the model the id that getFlag
 * returns for the request's URL. The numbers used, 0, 65, 66, 37 and 38, are the same ones
 * PhoneLoginModel's switch handles.
 */
package com.galsatix.propertymanagement.mvp.phonelogin;

import android.content.Context;

import com.galsatix.propertymanagement.mvp.login.request.BindPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.LoginRequest;
import com.galsatix.propertymanagement.mvp.login.request.SendCodeRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.request.AccountNoListRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.request.OpenPhoneLoginRequest;

import httpClient.ResponseBase;

import mvp.base.BasePresenter;

import protocol.AppSpConfig;
import protocol.UserComConfig;

import util.SystemUtils;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginContract.View, ResponseBase> implements PhoneLoginContract.Presenter {
    private PhoneLoginModel mModel;

    public PhoneLoginPresenter(Context applicationContext) {
        super(applicationContext);
        // The model comes from the base presenter's getModel once, in the constructor, and serves
        // every later call.
        mModel = getModel(PhoneLoginModel.class);
    }

    @Override
    public void queryAccountNoListByPhone(String phone) {
        AccountNoListRequest request = new AccountNoListRequest();
        setFlag(request, 65);
        request.setPhone(phone);
        setRequestBase(request);
        // The id given to the model is read back through getFlag from the request URL, not taken
        // straight from the literal 65 set above.
        mModel.queryAccountNoListByPhone(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void openPhoneLogin(String accountNo) {
        OpenPhoneLoginRequest request = new OpenPhoneLoginRequest();
        setFlag(request, 66);
        request.setAccountNo(accountNo);
        setRequestBase(request);
        mModel.openPhoneLogin(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void userLogin(String accountId, String password) {
        // The bind-cid status is cleared to false before every login attempt, whatever the result
        // of that login turns out to be.
        UserComConfig.saveBindCidStatus(context, false);
        String property_appIMEI = AppSpConfig.getAppDeviceId(context);
        LoginRequest loginRequest = new LoginRequest();
        setFlag(loginRequest, 0);
        loginRequest.setAccountNo(accountId);
        loginRequest.setPassword(password);
        // The same device id from AppSpConfig fills both the imei and the meid fields.
        loginRequest.setImei(property_appIMEI);
        loginRequest.setMeid(property_appIMEI);
        loginRequest.setMac(SystemUtils.getLocalMacAddressFromIp());
        // The system name is fixed to "Android", while MAC, brand and IP are read from SystemUtils
        // each time a login is built.
        loginRequest.setSystemName("Android");
        loginRequest.setBrand(SystemUtils.getDeviceBrand());
        loginRequest.setIp(SystemUtils.getIPAddress(context));
        setRequestBase(loginRequest);
        mModel.userLogin(context, loginRequest, getFlag(loginRequest.getUrl()), this);
    }

    @Override
    public void bindPhone(String phoneNum, String code, String accountNo) {
        BindPhoneRequest request = new BindPhoneRequest();
        request.setAccountNo(accountNo);
        request.setPhone(phoneNum);
        request.setCode(code);
        setFlag(request, 37);
        // The model receives only the flag-derived id; the request is given no other setup between
        // setFlag and sending.
        mModel.bindPhone(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void sendCode(String phoneNum, String accountNo) {
        SendCodeRequest request = new SendCodeRequest();
        request.setPhone(phoneNum);
        request.setAccountNo(accountNo);
        setFlag(request, 38);
        mModel.sendCode(context, request, getFlag(request.getUrl()), this);
    }
}
