/*
 * Response body whose obj wraps a list of OrderInfo records. Both getters substitute a fresh
 * object that is never stored: a null obj yields a new ObjBean, and a list that ListUtils reports
 * empty yields a new ArrayList, so items added to it are lost.
 */
package com.galsatix.jscarpay.http.responseBean;

import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

public class ChargeScanGenerateResponse extends ResponseBase {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj == null ? new ObjBean() : obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private List<OrderInfo> orderList;

        public List<OrderInfo> getOrderList() {
            return ListUtils.isEmpty(orderList) ? new ArrayList<OrderInfo>() : orderList;
        }

        public void setOrderList(List<OrderInfo> orderList) {
            this.orderList = orderList;
        }
    }
}
