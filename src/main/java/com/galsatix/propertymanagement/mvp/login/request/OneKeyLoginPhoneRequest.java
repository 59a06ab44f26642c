/*
 * Describes a one-key login call that carries only the login token from setLoginToken. It points
 * at HttpUrl.LOGIN_TOKEN_URL and logs under a tag meaning "one-key login".
 */
package com.galsatix.propertymanagement.mvp.login.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class OneKeyLoginPhoneRequest extends RequestBase {
    private String loginToken;

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public String getUrl() {
        return HttpUrl.LOGIN_TOKEN_URL;
    }

    @Override
    public String getLogTag() {
        return "一键登录";
    }
}
