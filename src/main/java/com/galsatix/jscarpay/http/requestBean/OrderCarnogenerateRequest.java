/*
 * Asks for an order generated from a licence plate number. The caller supplies the user, the
 * plate, the park code and a coupon number through setters. getUrl routes the request to
 * CarPayHttpUrl's charge_order_carnogenerate endpoint, and getLogTag labels it in logs.
 */
package com.galsatix.jscarpay.http.requestBean;

import com.galsatix.jscarpay.http.CarPayHttpUrl;

import httpClient.RequestBase;

public class OrderCarnogenerateRequest extends RequestBase {
    private String userId;
    private String carNo;
    private String parkCode;
    private String couponNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    @Override
    public String getUrl() {
        return CarPayHttpUrl.charge_order_carnogenerate;
    }

    @Override
    public String getLogTag() {
        return "车牌生成订单";
    }
}
