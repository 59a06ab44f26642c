/*
 * Describes an account statistics query for one organization code and user number. It points at
 * HttpUrl.http_query_account_stat_home and logs under a tag meaning "query account stats".
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class AccountStatHomeRequest extends RequestBase {
    private String orgCode;
    private String userNo;

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_account_stat_home;
    }

    @Override
    public String getLogTag() {
        return "查询账户统计";
    }
}
