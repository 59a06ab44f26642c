/*
 * Carries the counts of bills, dispatches and notes for the public area inside a ResponseBase
 * reply.
 */
package com.js.report.bean.response;

import httpClient.ResponseBase;

import util.StringUtils;

/**
 * 公共区域各流程的单数
 */
public class CommunalAmountResponse extends ResponseBase {

    /**
     * Starts with an empty data object, so getObj is non-null unless setObj(null) is called.
     */
    private CommunalAmountResponseData obj=new CommunalAmountResponseData();

    public CommunalAmountResponseData getObj() {
        return obj;
    }

    public void setObj(CommunalAmountResponseData obj) {
        this.obj = obj;
    }

    public class CommunalAmountResponseData{
        private String billCount;
        private String dispatchCount;
        private String noteCount;

        public String getBillCount() {
            // The bill and dispatch counts fall back to an empty string when empty, while
            // getNoteCount returns the raw value, which may be null.
            return StringUtils.isEmpty(billCount)?"":billCount;
        }

        public void setBillCount(String billCount) {
            this.billCount = billCount;
        }

        public String getDispatchCount() {
            return StringUtils.isEmpty(dispatchCount)?"":dispatchCount;
        }

        public void setDispatchCount(String dispatchCount) {
            this.dispatchCount = dispatchCount;
        }

        public String getNoteCount() {
            return noteCount;
        }

        public void setNoteCount(String noteCount) {
            this.noteCount = noteCount;
        }
    }

}
