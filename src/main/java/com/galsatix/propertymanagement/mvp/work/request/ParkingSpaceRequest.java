/*
 * Request for the remaining parking spaces (log tag 查询剩余车位), scoped by a user id and a project
 * code and sent to HttpUrl.http_query_parking_space.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class ParkingSpaceRequest extends RequestBase {
    private String userId;
    private String projectCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_parking_space;
    }

    @Override
    public String getLogTag() {
        return "查询剩余车位";
    }
}
