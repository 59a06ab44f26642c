/*
 * Carries a user ID and a list of subsystem codes for the cloud-seat summary query. The request
 * base reads getUrl to pick the endpoint from HttpUrl and getLogTag for the fixed label attached
 * to the call.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class CloudSeatSummaryRequest extends RequestBase {

    private String userId; //ID

    /**
     * The list reference is stored as given, so later changes by the caller show up in this
     * request.
     */
    private List<String> subsystemCodes;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getSubsystemCodes() {
        return subsystemCodes;
    }

    public void setSubsystemCodes(List<String> subsystemCodes) {
        this.subsystemCodes = subsystemCodes;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_cloud_seat_summary;
    }

    @Override
    public String getLogTag() {
        return "查询托管服务";
    }
}
