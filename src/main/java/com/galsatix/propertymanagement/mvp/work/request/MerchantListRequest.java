/*
 * Sends a list of numbers held in tccNoSet to the merchant-list endpoint named in HttpUrl, under a
 * fixed log tag.
 */
package com.galsatix.propertymanagement.mvp.work.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import java.util.List;

public class MerchantListRequest extends RequestBase {

    /**
     * Declared as a List despite the name, so order and duplicates are kept as passed.
     */
    private List<String> tccNoSet;

    public List<String> getTccNoSet() {
        return tccNoSet;
    }

    public void setTccNoSet(List<String> tccNoSet) {
        this.tccNoSet = tccNoSet;
    }

    @Override
    public String getUrl() {
        return HttpUrl.http_query_merchant_list;
    }

    @Override
    public String getLogTag() {
        return "查询捷停车商户列表";
    }
}
