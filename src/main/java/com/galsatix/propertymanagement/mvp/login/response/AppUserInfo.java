/*
 * Holds a user's account number, token, user id and personal details. All of these are read-only
 * through getters, and the class is Serializable, so it can be passed through Java serialization.
 */
package com.galsatix.propertymanagement.mvp.login.response;

import java.io.Serializable;

public class AppUserInfo implements Serializable {
    private String accountNo;
    private String token;
    private String userId;
    private String personName;
    private String personPhone;
    private String personSex;
    /**
     * Kept as a String rather than a boolean, so callers test its text.
     */
    private String isMasterAcct;

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public String getPersonSex() {
        return personSex;
    }

    public String getIsMasterAcct() {
        return isMasterAcct;
    }
}
