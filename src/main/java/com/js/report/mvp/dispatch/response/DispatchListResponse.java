/*
 * Holds one page of the dispatch work-order list, with obj wrapping the bills and per-type counts.
 */
package com.js.report.mvp.dispatch.response;

import com.js.report.bean.BillCount;
import com.js.report.bean.BillData;

import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

public class DispatchListResponse extends ResponseBase {
    /**
     * Null until set, so callers must check it before reading the bill list or the counts.
     */
    private DispatchListResponseData obj;

    public DispatchListResponseData getObj() {
        return obj;
    }

    public void setObj(DispatchListResponseData obj) {
        this.obj = obj;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing response.
     */
    public class DispatchListResponseData {
        /**
         * Both fields start non-null, so a new data object returns an empty list and an empty
         * count rather than null.
         */
        private List<BillData> billList = new ArrayList<>();
        private BillCount dataTypes = new BillCount();

        public List<BillData> getBillList() {
            return billList;
        }

        public void setBillList(List<BillData> billList) {
            this.billList = billList;
        }

        public BillCount getDataTypes() {
            return dataTypes;
        }

        public void setDataTypes(BillCount dataTypes) {
            this.dataTypes = dataTypes;
        }
    }
}
