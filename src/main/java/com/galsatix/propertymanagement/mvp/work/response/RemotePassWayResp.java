/*
 * Wraps a list of RemotePassWay entries in obj; only a getter is declared.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import entity.work.RemotePassWay;

import httpClient.ResponseBase;

import java.util.List;

public class RemotePassWayResp extends ResponseBase {
    private List<RemotePassWay> obj;

    public List<RemotePassWay> getObj() {
        return obj;
    }

}
