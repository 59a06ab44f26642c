/*
 * Describes a login by phone number and verification code. The caller sets phone and code, and the
 * request points at HttpUrl.OTHER_PHONE_LOGIN_URL and logs under a tag meaning "verification-code
 * login". A value that is never set stays null.
 */
package com.galsatix.propertymanagement.mvp.login.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

/**
 * deviceId is the one every request carries (RequestBase).
 */
public class OtherLoginPhoneRequest extends RequestBase {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrl() {
        return HttpUrl.OTHER_PHONE_LOGIN_URL;
    }

    @Override
    public String getLogTag() {
        return "验证码登录";
    }
}
