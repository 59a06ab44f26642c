/*
 * Response body wrapping the full OrderInfo under obj.orderInfo, unlike OrderDetailsResponse,
 * which wraps only a trade state. A null level reads as a new, unstored object, so writes to it
 * are lost.
 */
package com.galsatix.jscarpay.http.responseBean;

import httpClient.ResponseBase;

public class OrderDetailResponse extends ResponseBase {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj == null ? new ObjBean() : obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private OrderInfo orderInfo;

        public OrderInfo getOrderInfo() {
            return orderInfo == null ? new OrderInfo() : orderInfo;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
