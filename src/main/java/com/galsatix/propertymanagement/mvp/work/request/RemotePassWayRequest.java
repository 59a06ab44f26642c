/*
 * Request for the remote intercom channels (log tag 查询远程对讲通道), carrying a user id, an account
 * number and funNo, and sent to HttpUrl.http_query_remote_pass_way.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class RemotePassWayRequest extends RequestBase {
    private String userId;
    private String accountNo;
    private String funNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setFunNo(String funNo) {
        this.funNo = funNo;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_remote_pass_way;
    }

    @Override
    public String getLogTag() {
        return "查询远程对讲通道";
    }
}
