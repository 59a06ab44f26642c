/*
 * Holds the result of a login. The first seven fields, from accountNo to isMasterAcct, have both
 * getters and setters and can be rewritten after the result is received. The last four have
 * getters only, so inside this class they can only be filled by writing the private fields
 * directly. Unlike AppUserInfo, this class does not implement Serializable.
 */
package com.galsatix.propertymanagement.mvp.login.response;

public class LoginInfo {
    private String accountNo;
    private String token;
    private String userId;
    private String personName;
    private String personPhone;
    private String personSex;
    private String isMasterAcct;
    /**
     * This field and the three below it have no setters, so code outside this class can read them
     * but never change them.
     */
    private String masterCustomerId;
    private String isPwdSafe;
    private String isPwdInvalid;
    /**
     * The end time is kept as a raw String, so any date parsing or comparison is left to the
     * caller.
     */
    private String pwdEndTime;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public void setPersonPhone(String personPhone) {
        this.personPhone = personPhone;
    }

    public String getPersonSex() {
        return personSex;
    }

    public void setPersonSex(String personSex) {
        this.personSex = personSex;
    }

    public String getIsMasterAcct() {
        return isMasterAcct;
    }

    public void setIsMasterAcct(String isMasterAcct) {
        this.isMasterAcct = isMasterAcct;
    }

    public String getMasterCustomerId() {
        return masterCustomerId;
    }

    public String getIsPwdSafe() {
        return isPwdSafe;
    }

    public String getIsPwdInvalid() {
        return isPwdInvalid;
    }

    public String getPwdEndTime() {
        return pwdEndTime;
    }
}
