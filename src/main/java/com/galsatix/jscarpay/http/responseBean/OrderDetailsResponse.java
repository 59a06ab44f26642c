/*
 * Response body wrapping an OrderDetailInfo, which carries only the trade state, under
 * obj.orderInfo. A null obj or orderInfo reads as a fresh object built on each call and never
 * stored, so values set on it are lost.
 */
package com.galsatix.jscarpay.http.responseBean;

import httpClient.ResponseBase;

public class OrderDetailsResponse extends ResponseBase {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj==null? new ObjBean() : obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private OrderDetailInfo orderInfo;

        public OrderDetailInfo getOrderInfo() {
            return orderInfo==null? new OrderDetailInfo() : orderInfo;
        }

        public void setOrderInfo(OrderDetailInfo orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
