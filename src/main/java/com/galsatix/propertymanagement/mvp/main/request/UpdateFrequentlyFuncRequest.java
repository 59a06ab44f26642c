/*
 * Saves a user's list of frequently used functions to the literal path "func/set_frequently". The
 * list reference is stored exactly as passed in, not copied.
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.RequestBase;

import java.util.List;

public class UpdateFrequentlyFuncRequest extends RequestBase {
    private String userId;
    private List<String> funcList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFuncList(List<String> funcList) {
        this.funcList = funcList;
    }

    @Override
    public String getUrl() {
        return "func/set_frequently";
    }

    @Override
    public String getLogTag() {
        return "更新常用功能";
    }
}
