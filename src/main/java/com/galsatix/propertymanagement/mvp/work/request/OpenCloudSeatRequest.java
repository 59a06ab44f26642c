/*
 * Sends a user ID and subsystem codes to the open-cloud-seat endpoint in HttpUrl. It has the same
 * two fields as the cloud-seat summary request; only the URL and log tag differ.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class OpenCloudSeatRequest extends RequestBase {

    private String userId; //ID

    /**
     * The list is stored by reference, not copied, so caller changes after setting are visible
     * here.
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
        return HttpUrl.http_query_open_cloud_seat;
    }

    @Override
    public String getLogTag() {
        return "查询是否开启云托管服务";
    }
}
