/*
 * Wraps the list of public-area repair bills in a ResponseBase reply.
 */
package com.js.report.bean.response;

import com.js.report.bean.BillData;

import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共区域的保修列表集合，的response
 **/
public class RepairListResponse extends ResponseBase {

    /**
     * Null until setObj is called.
     */
    private RepairListResponseData obj;

    public RepairListResponseData getObj() {
        return obj;
    }

    public void setObj(RepairListResponseData obj) {
        this.obj = obj;
    }

    public class RepairListResponseData {
            /**
             * Starts empty, so getBillList is non-null unless setBillList(null) is called.
             */
            private List<BillData> billList=new ArrayList<BillData>();

            public List<BillData> getBillList() {
                return billList;
            }

            public void setBillList(List<BillData> billList) {
                this.billList = billList;
            }
        }


}
