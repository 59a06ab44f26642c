/*
 * Describes the call that enables phone-number login for one account, sending only the account
 * number. It points at HttpUrl.OPEN_PHONE_LOGIN, and the account number can be read back.
 */
package com.galsatix.propertymanagement.mvp.phonelogin.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class OpenPhoneLoginRequest extends RequestBase {
    private String accountNo;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public String getUrl() {
        return HttpUrl.OPEN_PHONE_LOGIN;
    }

    @Override
    public String getLogTag() {
        return "开通手机号登录";
    }
}
