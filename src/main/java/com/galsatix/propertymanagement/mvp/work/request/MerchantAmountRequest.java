/*
 * Request for a merchant's turnover (log tag 查询商户流水), scoped by user id and merchant id over a
 * start and end time given as strings. getUrl returns HttpUrl.http_query_merchant_amount.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class MerchantAmountRequest extends RequestBase {
    private String userId;
    private String merchantId;
    private String startTime;
    private String endTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_merchant_amount;
    }

    @Override
    public String getLogTag() {
        return "查询商户流水";
    }
}
