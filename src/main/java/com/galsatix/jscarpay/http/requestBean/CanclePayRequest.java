/*
 * Carries the user, order and park code, filled through setters, for a request that cancels a
 * password-free payment. getUrl points it at CarPayHttpUrl's cancel_face_pay endpoint, and
 * getLogTag gives the Chinese label used when it is logged.
 */
package com.galsatix.jscarpay.http.requestBean;

import com.galsatix.jscarpay.http.CarPayHttpUrl;

import httpClient.RequestBase;

public class CanclePayRequest extends RequestBase {
    private String userId;
    private String orderNo;
    private String parkCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    @Override
    public String getUrl() {
        return CarPayHttpUrl.cancel_face_pay;
    }

    @Override
    public String getLogTag() {
        return "撤销免密支付";
    }
}
