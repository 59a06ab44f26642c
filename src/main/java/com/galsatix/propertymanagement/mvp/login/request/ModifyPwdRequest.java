/*
 * Describes a change-password call that carries the user id, the account number, the old password
 * and the new password. The request points at HttpUrl.user_modify_password and logs under a tag
 * meaning "change password". Any field that is never set stays null.
 */
package com.galsatix.propertymanagement.mvp.login.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class ModifyPwdRequest extends RequestBase {
    private String userId;
    private String accountNo;
    private String oldPassword;
    private String password;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * This is the only getter in the class, so only the new password can be read back after it is
     * set. The old password and the ids can only be written.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getUrl() {
        return HttpUrl.user_modify_password;
    }

    @Override
    public String getLogTag() {
        return "修改密码";
    }
}
