/*
 * Wraps a LoginPhoneResponse as obj; unlike LoginResponse, getObj returns null while the field is
 * unset.
 */
package com.galsatix.propertymanagement.mvp.login.response;

import httpClient.ResponseBase;

public class OneKeyLoginResponse extends ResponseBase {
    private LoginPhoneResponse obj;

    public LoginPhoneResponse getObj() {
        return obj;
    }

    public void setObj(LoginPhoneResponse obj) {
        this.obj = obj;
    }
}
