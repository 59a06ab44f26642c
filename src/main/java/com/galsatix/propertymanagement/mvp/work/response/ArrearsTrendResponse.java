/*
 * Reply for the arrears trend. obj holds one entry per dateKey, with fee and num kept as strings
 * that callers must parse themselves. getObj returns the stored list itself, which stays null if
 * the reply carried no obj.
 */
package com.galsatix.propertymanagement.mvp.work.response;

import httpClient.ResponseBase;

import java.util.List;

public class ArrearsTrendResponse extends ResponseBase {
    private List<ArrearsTrendEntity> obj;

    public List<ArrearsTrendEntity> getObj() {
        return obj;
    }

    public static class ArrearsTrendEntity {
        private String dateKey;
        private String fee;
        private String num;

        public String getDateKey() {
            return dateKey;
        }

        public void setDateKey(String dateKey) {
            this.dateKey = dateKey;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
