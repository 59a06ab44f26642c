/*
 * Holds the answer to the account lookup by phone number. obj carries the matching accounts, and
 * each entry gives the account number, person name, phone-login flag and account status as
 * strings.
 */
package com.galsatix.propertymanagement.mvp.phonelogin.response;

import httpClient.ResponseBase;

import java.io.Serializable;
import java.util.List;

/***************
 * @主要功能:账号列表
 ***************/
public class AccountNoListResponse extends ResponseBase {
    /**
     *	data
     */
    private List<AccountNoListInfo> obj;

    /**
     * The list is returned as stored, not copied, and it stays null until something sets it, so
     * callers should check for null before they iterate.
     */
    public List<AccountNoListInfo> getObj() {
        return obj;
    }

    public void setObj(List<AccountNoListInfo> obj) {
        this.obj = obj;
    }

    /**
     * Entries implement Serializable, so a single account can be written with Java serialization.
     * Both the phone-login flag and the status are plain strings, so checks on them must compare
     * against the exact string values received.
     */
    public static class AccountNoListInfo implements Serializable{

        /**
         * 账号
         */
        private String accountNo;
        /**
         * 姓名
         */
        private String personName;
        /**
         * 是否开启手机登录
         */
        private String isPhoneLogin;
        /**
         * 账号状态
         */
        private String accountStatus;

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getIsPhoneLogin() {
            return isPhoneLogin;
        }

        public void setIsPhoneLogin(String isPhoneLogin) {
            this.isPhoneLogin = isPhoneLogin;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }
    }
}
