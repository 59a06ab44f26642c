/*
 * Response body whose obj is a single OrderInfo; a null obj yields a new OrderInfo that is never
 * stored.
 */
package com.galsatix.jscarpay.http.responseBean;

import httpClient.ResponseBase;

public class OrderCarnogenerateResponse extends ResponseBase {
    private OrderInfo obj;

    public OrderInfo getObj() {
        return obj==null ? new OrderInfo() : obj;
    }

    public void setObj(OrderInfo obj) {
        this.obj = obj;
    }

}
