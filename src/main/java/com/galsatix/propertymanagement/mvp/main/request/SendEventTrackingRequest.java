/*
 * Reports a tracking event for a use of a function. It carries the function number, name and URL,
 * a source and jsCurAccNo, and it posts to the literal path "eventtracking/sendEventTracking" with
 * a log tag meaning "send tracking event".
 */
package com.galsatix.propertymanagement.mvp.main.request;

import httpClient.RequestBase;

public class SendEventTrackingRequest extends RequestBase {
    private String funcNo;
    private String funcName;
    private String funcUrl;
    private String source;
    /**
     * Like every field here it has only a setter, so a value that is never set stays null.
     */
    private String jsCurAccNo;

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public void setFuncUrl(String funcUrl) {
        this.funcUrl = funcUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setJsCurAccNo(String jsCurAccNo) {
        this.jsCurAccNo = jsCurAccNo;
    }

    @Override
    public String getUrl() {
        return "eventtracking/sendEventTracking";
    }

    @Override
    public String getLogTag() {
        return "发送埋点事件";
    }
}
