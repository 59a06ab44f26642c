/*
 * Confirms a charge for one order. The caller sets the user, the order number and the pay type
 * through setters. getUrl returns CarPayHttpUrl's confirm_pay endpoint, and getLogTag returns the
 * Chinese log label.
 */
package com.galsatix.jscarpay.http.requestBean;

import com.galsatix.jscarpay.http.CarPayHttpUrl;

import httpClient.RequestBase;

public class ConfirmPayRequest extends RequestBase {
    private String userId;
    private String orderNo;
    private String payType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String getUrl() {
        return CarPayHttpUrl.confirm_pay;
    }

    @Override
    public String getLogTag() {
        return "确认收费";
    }
}
