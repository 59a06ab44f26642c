/*
 * Sends a user number and subsystem codes to the service-ticket endpoint in HttpUrl, with a fixed
 * log tag read by the request base.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class ServiceTicketRequest extends RequestBase {

    /**
     * Named userNo here rather than the userId used by the cloud-seat requests, so the two field
     * names are not interchangeable.
     */
    private String userNo; //ID

    private List<String> subsystemCodes;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public List<String> getSubsystemCodes() {
        return subsystemCodes;
    }

    public void setSubsystemCodes(List<String> subsystemCodes) {
        this.subsystemCodes = subsystemCodes;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_service_ticket;
    }

    @Override
    public String getLogTag() {
        return "服务工单";
    }
}
