/*
 * Describes a password reset call that carries the account number, the new password and a
 * verification code. The request points at HttpUrl.http_reset_password and logs under a tag
 * meaning "reset password". It has setters only, so none of the values can be read back through
 * this class.
 */
package com.galsatix.propertymanagement.mvp.login.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class ResetPwdRequest extends RequestBase {
    private String accountNo;
    private String password;
    private String code;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_reset_password;
    }

    @Override
    public String getLogTag() {
        return "重置密码";
    }
}
