/*
 * Asks for the arrears and freeze information of one account, sending only the account number. It
 * posts to the literal path "fee/queryOweFreezeInfo".
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.RequestBase;

public class OweFeeRequest extends RequestBase {
    private String accountNo;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public String getUrl() {
        return "fee/queryOweFreezeInfo";
    }

    @Override
    public String getLogTag() {
        return "查询欠费冻结信息";
    }
}
