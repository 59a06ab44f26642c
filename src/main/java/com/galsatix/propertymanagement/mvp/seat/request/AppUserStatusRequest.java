/*
 * Describes the seat-user status query, sending cid, userId and seqId. It points at
 * HttpUrl.http_get_app_user_status. GetSysConfigRequest and RefreshCidRequest carry the same three
 * fields with matching getters and setters and differ only in URL and log tag, so a change to the
 * shape of this request likely belongs in all three.
 */
package com.galsatix.propertymanagement.mvp.seat.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class AppUserStatusRequest extends RequestBase {
    private String cid;
    private String userId;
    private String seqId;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_get_app_user_status;
    }

    @Override
    public String getLogTag() {
        return "查询坐席用户状态";
    }
}
