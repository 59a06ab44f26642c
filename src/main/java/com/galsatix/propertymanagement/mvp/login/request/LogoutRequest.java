/*
 * Describes a logout call: the caller fills in the account number and user id through the setters,
 * and the request points at HttpUrl.LOGOUT_URL and logs under a tag meaning "log out".
 */
package com.galsatix.propertymanagement.mvp.login.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class LogoutRequest extends RequestBase {
    private String accountNo;
    private String userId;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return HttpUrl.LOGOUT_URL;
    }

    @Override
    public String getLogTag() {
        return "退出登录";
    }
}
