/*
 * Wraps a list of MerchantList records as obj. There is no setter, so this class never assigns obj
 * and it stays null unless it is set from outside.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import entity.work.MerchantList;

import httpClient.ResponseBase;

import java.util.List;

public class MerchantListResp extends ResponseBase{

    private List<MerchantList> obj;

    public List<MerchantList> getObj() {
        return obj;
    }
}
