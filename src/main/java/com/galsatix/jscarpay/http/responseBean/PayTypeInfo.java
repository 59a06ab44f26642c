/*
 * Serializable entry for one payment type, held in OrderInfo's payTypeList. payType, appType and
 * appId read as the empty literal when StringUtils.isEmpty reports them empty. getId, by contrast,
 * returns id exactly as stored, so it can be null.
 */
package com.galsatix.jscarpay.http.responseBean;

import java.io.Serializable;

import util.StringUtils;

public class PayTypeInfo implements Serializable {
    private String id;
    private String appId;
    private String payType;
    private String appType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayType() {
        return StringUtils.isEmpty(payType) ? "" : payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAppType() {
        return StringUtils.isEmpty(appType) ? "" : appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppId() {
        return StringUtils.isEmpty(appId) ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
