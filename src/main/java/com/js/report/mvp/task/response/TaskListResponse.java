/*
 * Holds the task list reply, where obj carries the bills and their counts.
 */
package com.js.report.mvp.task.response;

import com.js.report.bean.BillCount;
import com.js.report.bean.BillData;

import httpClient.ResponseBase;

import java.util.ArrayList;

public class TaskListResponse extends ResponseBase {
    private MyTaskResponseData obj;


    public MyTaskResponseData getObj() {
        return obj;
    }

    public void setObj(MyTaskResponseData obj) {
        this.obj = obj;
    }


    /**
     * Inner, not static, so each instance belongs to an enclosing TaskListResponse. The
     * constructor starts with an empty bill list and a new BillCount, so the getters return
     * non-null values until a setter replaces them.
     */
    public class MyTaskResponseData {
        private ArrayList<BillData> billList;

        public BillCount getDataTypes() {
            return dataTypes;
        }

        public void setDataTypes(BillCount dataTypes) {
            this.dataTypes = dataTypes;
        }

        private BillCount dataTypes;

        public MyTaskResponseData() {
            billList = new ArrayList<>();
            dataTypes = new BillCount();
        }

        public ArrayList<BillData> getBillList() {
            return billList;
        }

        public void setBillList(ArrayList<BillData> billList) {
            this.billList = billList;
        }
    }

}
