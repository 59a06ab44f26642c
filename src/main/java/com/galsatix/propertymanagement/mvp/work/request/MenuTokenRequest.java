/*
 * Sends a function number and an account number to the menu-token endpoint in HttpUrl. The base
 * class reads getUrl for the address and getLogTag for the log label.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class MenuTokenRequest extends RequestBase {
    /**
     * Both fields start null and remain so unless their setters are called.
     */
    private String funcNo;
    private String accountNo;

    public String getFuncNo() {
        return funcNo;
    }

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public String getUrl() {
        return HttpUrl.get_menu_token;
    }

    @Override
    public String getLogTag() {
        return "获取最新通知详情";
    }
}
