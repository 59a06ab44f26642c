/*
 * Response body that nests obj, then attributes, then the confirmed orderNo and result strings.
 * The getter at each level returns a new, unstored object when its field is null. A chain such as
 * getObj().getAttributes().getResult() therefore cannot throw a NullPointerException, even when a
 * level is missing.
 */
package com.galsatix.jscarpay.http.responseBean;

import httpClient.ResponseBase;

import util.StringUtils;

public class ConfirmPayResponse extends ResponseBase {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj==null? new ObjBean() : obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private AttributesBean attributes;

        public AttributesBean getAttributes() {
            return attributes == null ? new AttributesBean() : attributes;
        }

        public void setAttributes(AttributesBean attributes) {
            this.attributes = attributes;
        }

        public static class AttributesBean {

            private String orderNo;
            private String result;

            /**
             * A string that StringUtils.isEmpty reports empty comes back as the empty literal
             * instead of the stored value.
             */
            public String getOrderNo() {
                return StringUtils.isEmpty(orderNo) ? "" : orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getResult() {
                return StringUtils.isEmpty(result) ? "" : result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
