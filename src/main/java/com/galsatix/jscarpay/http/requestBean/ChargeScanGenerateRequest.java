/*
 * Requests an order generated from a scanned code, using the user, the QR key and a coupon number
 * set through setters. getUrl targets CarPayHttpUrl's charge_scan_generate endpoint, and getLogTag
 * gives its log label.
 */
package com.galsatix.jscarpay.http.requestBean;

import com.galsatix.jscarpay.http.CarPayHttpUrl;

import httpClient.RequestBase;

public class ChargeScanGenerateRequest extends RequestBase {
    private String userId;
    private String qRKey;
    private String couponNo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The setter name keeps the field's spelling with a lowercase q followed by capital RK.
     */
    public void setqRKey(String qRKey) {
        this.qRKey = qRKey;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    @Override
    public String getUrl() {
        return CarPayHttpUrl.charge_scan_generate;
    }

    @Override
    public String getLogTag() {
        return "扫码生成订单";
    }
}
