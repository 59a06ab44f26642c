/*
 * Serializable bean for one hand-over of a bill. It holds the dispatching and receiving persons,
 * the photos attached to the bill and to a rejection, and the event log entries of that step.
 */
package com.js.report.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One hand-over of a bill: who received it and its event log.
 */
public class BillProcess implements Serializable {
    private String dispatchPersonName;
    private String receivePersonName;
    private String receiveUserCode;
    private String receivePersonTel;
    private ArrayList<String> billPhotoList;
    private ArrayList<String> rejectPhotoList;
    private List<ReportTaskEventLog> reportTaskEventLogList;

    public String getDispatchPersonName() {
        return dispatchPersonName;
    }

    public String getReceivePersonName() {
        return receivePersonName;
    }

    public String getReceiveUserCode() {
        return receiveUserCode;
    }

    public String getReceivePersonTel() {
        return receivePersonTel;
    }

    public ArrayList<String> getBillPhotoList() {
        return billPhotoList;
    }

    public ArrayList<String> getRejectPhotoList() {
        return rejectPhotoList;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this object.
     */
    public List<ReportTaskEventLog> getReportTaskEventLogList() {
        return reportTaskEventLogList;
    }
}
