/*
 * Asks for a user's frequently used functions, keyed by user id and account number. It posts to
 * the literal path "func/frequently_list" and not to an HttpUrl constant.
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.RequestBase;

public class FrequentlyFuncRequest extends RequestBase {
    private String userId;
    private String accountNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public String getUrl() {
        return "func/frequently_list";
    }

    @Override
    public String getLogTag() {
        return "查询常用功能";
    }
}
