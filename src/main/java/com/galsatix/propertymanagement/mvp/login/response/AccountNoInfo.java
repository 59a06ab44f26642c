/*
 * Holds the account number and the phone-login flag for one account, with getters only. It is
 * Serializable, and isPhoneLogin is kept as text.
 */
package com.galsatix.propertymanagement.mvp.login.response;

import java.io.Serializable;

public class AccountNoInfo implements Serializable {
    private String accountNo;
    private String isPhoneLogin;

    public String getAccountNo() {
        return accountNo;
    }

    public String getIsPhoneLogin() {
        return isPhoneLogin;
    }
}
