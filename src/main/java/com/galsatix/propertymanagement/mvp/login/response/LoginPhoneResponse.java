/*
 * Payload that OneKeyLoginResponse wraps as its obj: one AppUserInfo plus a list of AccountNoInfo
 * entries, each read and written through plain accessors.
 */
package com.galsatix.propertymanagement.mvp.login.response;

import java.io.Serializable;
import java.util.List;

/**
 * It implements only Serializable and extends no ResponseBase, so it carries no base response
 * fields; accountList stays null until set.
 */
public class LoginPhoneResponse implements Serializable {

    private AppUserInfo jpoartAppUserInfo;

    public AppUserInfo getJpoartAppUserInfo() {
        return jpoartAppUserInfo;
    }

    public void setJpoartAppUserInfo(AppUserInfo jpoartAppUserInfo) {
        this.jpoartAppUserInfo = jpoartAppUserInfo;
    }

    private List<AccountNoInfo> accountList;

    public List<AccountNoInfo> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountNoInfo> accountList) {
        this.accountList = accountList;
    }
}
