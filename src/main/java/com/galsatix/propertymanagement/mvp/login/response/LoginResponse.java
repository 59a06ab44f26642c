/*
 * Login reply whose obj is a LoginInfo, on top of the ResponseBase fields.
 */
package com.galsatix.propertymanagement.mvp.login.response;

import httpClient.ResponseBase;

public class LoginResponse extends ResponseBase {

    private LoginInfo obj;

    public LoginInfo getObj() {
        // A missing obj yields a fresh empty LoginInfo on each call; it is never stored back, so
        // edits made to it are lost.
        if (obj == null) {
            return new LoginInfo();
        }
        return obj;
    }

    public void setObj(LoginInfo obj) {
        this.obj = obj;
    }

}
