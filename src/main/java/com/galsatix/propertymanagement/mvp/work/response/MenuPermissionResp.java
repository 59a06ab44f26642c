/*
 * Returns a list of RecycleData in obj, with no setter and no processing.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import entity.recycle.RecycleData;

import httpClient.ResponseBase;

import java.util.List;

public class MenuPermissionResp extends ResponseBase {

    private List<RecycleData> obj;

    public List<RecycleData> getObj() {
        return obj;
    }

}
