/*
 * Describes an offline password-free charge. A caller fills the user, order and park fields plus
 * the authorization, channel, fee and charge settings through setters. getUrl sends it to
 * CarPayHttpUrl's charge_face_pay endpoint, and getLogTag gives the Chinese label used in logs.
 * Every field is a plain string with no checks, so any value set here is stored as given.
 */
package com.galsatix.jscarpay.http.requestBean;

import com.galsatix.jscarpay.http.CarPayHttpUrl;

import httpClient.RequestBase;

public class ChargeFacePayRequest extends RequestBase {
    private String userId;
    private String orderNo;
    private String parkCode;
    private String authCode;
    private String payChannel;
    /**
     * The fee is a String like every other field, so the caller must supply the amount already
     * formatted as text.
     */
    private String deductFee;
    private String chargeType;
    private String chargeFlag;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setDeductFee(String deductFee) {
        this.deductFee = deductFee;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setChargeFlag(String chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    @Override
    public String getUrl() {
        return CarPayHttpUrl.charge_face_pay;
    }

    @Override
    public String getLogTag() {
        return "线下免密收费";
    }
}
