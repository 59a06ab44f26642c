/*
 * Describes the call that applies for a media id, sending cid, accountNo and seqId. It differs
 * from the other seat requests by carrying the account number where they carry the user id. It
 * points at HttpUrl.http_monitor_media_id.
 */
package com.galsatix.propertymanagement.mvp.seat.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class ApplyMediasRequest extends RequestBase {
    private String cid;
    private String accountNo;
    private String seqId;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_monitor_media_id;
    }

    @Override
    public String getLogTag() {
        return "申请媒体ID";
    }
}
