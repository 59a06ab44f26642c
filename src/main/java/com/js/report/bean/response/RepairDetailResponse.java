/*
 * Wraps a single RepairDetail as the obj payload of a ResponseBase reply; obj stays null until
 * set.
 */
package com.js.report.bean.response;

import com.js.report.bean.RepairDetail;

import httpClient.ResponseBase;

/**
 * 公共区域的保修单详情，的response
 **/
public class RepairDetailResponse extends ResponseBase {

    private RepairDetail obj;

    public RepairDetail getObj() {
        return obj;
    }

    public void setObj(RepairDetail obj) {
        this.obj = obj;
    }

}
