/*
 * Request that carries an account number, phone number and code for binding a phone to the
 * account. It overrides two RequestBase hooks: getUrl returns the endpoint
 * HttpUrl.user_bind_phone, and getLogTag returns a fixed label for logs.
 */
package com.galsatix.propertymanagement.mvp.login.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class BindPhoneRequest extends RequestBase {
    private String accountNo;
    private String phone;
    private String code;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrl() {
        // The endpoint is a constant, so every instance posts to the same address.
        return HttpUrl.user_bind_phone;
    }

    @Override
    public String getLogTag() {
        return "绑定手机号";
    }
}
