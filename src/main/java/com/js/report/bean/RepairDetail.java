/*
 * Serializable bean for the detail of one complaint or repair report: the report itself, its
 * reporter, its rating and the chain of hand-overs as BillProcess entries. Every field is
 * read-only except taskId, the only one with a setter.
 */
package com.js.report.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairDetail implements Serializable {
    private String recordId;
    private String taskId;
    private String reportCode;
    private String status;
    private String content;
    private String createTime;
    private String personName;
    private String personTel;
    private ArrayList<String> photoList;
    /**
     * Rating and its text, time and rater, held as strings like every other scalar here.
     */
    private String starLevel;
    private String appraiseContent;
    private String appraiseTime;
    private String appraiserName;
    private String appraiserTel;
    /**
     * Hand-overs of this report, each with its own event log.
     */
    private List<BillProcess> billList;

    public String getRecordId() {
        return recordId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getReportCode() {
        return reportCode;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonTel() {
        return personTel;
    }

    public ArrayList<String> getPhotoList() {
        return photoList;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public String getAppraiseTime() {
        return appraiseTime;
    }

    public String getAppraiserName() {
        return appraiserName;
    }

    public String getAppraiserTel() {
        return appraiserTel;
    }

    public List<BillProcess> getBillList() {
        return billList;
    }
}
