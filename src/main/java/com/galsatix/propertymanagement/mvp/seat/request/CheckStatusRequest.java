/*
 * Describes the seat status check for one user, sending only the user id. It points at
 * HttpUrl.http_seats_check_status.
 */
package com.galsatix.propertymanagement.mvp.seat.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class CheckStatusRequest extends RequestBase {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_seats_check_status;
    }

    @Override
    public String getLogTag() {
        return "坐席状态验证";
    }
}
