/*
 * Request holding the strings jsCurAccNo, funcNo and jsToken, with its path taken from the shared
 * HttpUrl constant event_task_count and a fixed log label.
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

public class EventTaskCountRequest extends RequestBase {
    private String jsCurAccNo;
    private String funcNo;
    /**
     * Every field starts null and stays so until its setter runs; nothing here enforces that any
     * of them is set.
     */
    private String jsToken;

    public String getJsCurAccNo() {
        return jsCurAccNo;
    }

    public void setJsCurAccNo(String jsCurAccNo) {
        this.jsCurAccNo = jsCurAccNo;
    }

    public String getFuncNo() {
        return funcNo;
    }

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    public String getJsToken() {
        return jsToken;
    }

    public void setJsToken(String jsToken) {
        this.jsToken = jsToken;
    }

    @Override
    public String getUrl() {
        return HttpUrl.event_task_count;
    }

    @Override
    public String getLogTag() {
        return "获取工单数量统计";
    }
}
