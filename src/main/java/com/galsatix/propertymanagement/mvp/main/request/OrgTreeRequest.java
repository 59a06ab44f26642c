/*
 * Asks for the organization tree of one account, sending only the account number. It posts to the
 * literal path "communal/getOrgTree".
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.RequestBase;

public class OrgTreeRequest extends RequestBase {
    private String accountNo;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public String getUrl() {
        return "communal/getOrgTree";
    }

    @Override
    public String getLogTag() {
        return "查询组织架构树";
    }
}
