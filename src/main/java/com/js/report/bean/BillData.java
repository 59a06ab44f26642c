/*
 * Serializable bean for one bill row in the report lists. Every field is read-only except
 * itemType, which the app sets itself.
 */
package com.js.report.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One report / task / dispatch bill of a list; itemType is set locally to tell the detail screen where it came from.
 */
public class BillData implements Serializable {
    private String recordId;
    private String taskId;
    private String areaId;
    private String status;
    private String content;
    private String longTime;
    private ArrayList<String> photoList;
    private String assignerId;
    private String source;
    private String reporterName;
    /**
     * The only field with a setter.
     */
    private String itemType;

    public String getRecordId() {
        return recordId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getLongTime() {
        return longTime;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bill.
     */
    public ArrayList<String> getPhotoList() {
        return photoList;
    }

    public String getAssignerId() {
        return assignerId;
    }

    public String getSource() {
        return source;
    }

    public String getReporterName() {
        return reporterName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
