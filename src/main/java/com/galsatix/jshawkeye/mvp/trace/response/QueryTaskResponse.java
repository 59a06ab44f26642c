package com.galsatix.jshawkeye.mvp.trace.response;

import httpClient.ResponseBase;

/**
 * obj is the id of the patrol task now running, empty when there is none.
 */
public class QueryTaskResponse extends ResponseBase {
    private String obj;

    public String getObj() {
        return obj;
    }
}
