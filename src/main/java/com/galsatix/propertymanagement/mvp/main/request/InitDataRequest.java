/*
 * Describes the call that fetches the startup data for a user, identified by user id and account
 * number. It points at HttpUrl.communal_init_data and logs under a tag meaning "get init data".
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class InitDataRequest extends RequestBase {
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
        return HttpUrl.communal_init_data;
    }

    @Override
    public String getLogTag() {
        return "获取初始化数据";
    }
}
