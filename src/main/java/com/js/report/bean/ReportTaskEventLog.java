/*
 * Holds one entry of a bill's trace log: the event code, when it happened, its message and photos,
 * and who commented, dispatched or repaired. It is Serializable, so entries can travel in Intent
 * extras or Bundles. TaskTraceAdapter reads index to draw the first and last entries of the
 * timeline. The constants at the end of the class give the known event codes.
 */
package com.js.report.bean;

import java.io.Serializable;
import java.util.ArrayList;

import util.ListUtils;
import util.StringUtils;

/**
 * 工单追踪的
 *
 */
public class ReportTaskEventLog implements Serializable {

    private String  reportCode; //工单编号
    private String event;
    private String eventTimeStr;
    private String message;
    private String taskId;
    private String producer;   //创建人id
    private String updateTime;
    private String userCode;     //评论人id
    private String userName;     //评论人名字
    private String userTel;     //评论人电话
    private String starLevel;
    /**
     * Position of this entry in its trace list. TaskTraceAdapter treats 0 as the top entry and
     * size-1 as the bottom, so it must be set to match the list order.
     */
    private int index;
    private String dispatchPersonName;  //分派人名字
    private String billId;               //报事单编号
    private  String billProduceUserName;  //维修人名字
    private String billProduceUserTel;      //维修人电话


    /**
     * Starts as an empty list, so it is non-null unless setUrlList(null) is called.
     */
    private ArrayList<String> urlList=new ArrayList<String>(); //图片集


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getReportCode() {
        return reportCode;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    public String getEvent() {
        return event;
    }

    public String getDispatchPersonName() {
        return dispatchPersonName;
    }

    public void setDispatchPersonName(String dispatchPersonName) {
        this.dispatchPersonName = dispatchPersonName;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventTimeStr() {
        return eventTimeStr;
    }

    public void setEventTimeStr(String eventTimeStr) {
        this.eventTimeStr = eventTimeStr;
    }

    public String getMessage() {
        // A blank message comes back as an empty string, so callers can display the result without
        // a null check; getUserTel does the same for the phone number.
        return StringUtils.isBlank(message) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserTel() {
        return StringUtils.isBlank(userTel)?"":userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public ArrayList<String> getUrlList() {
        // When the stored list is empty, a new empty list is returned, so items added to that list
        // are not kept. A non-empty stored list is returned itself, and changes to it change this
        // entry.
        return ListUtils.isEmpty(urlList) ? new ArrayList<String>(0) : urlList;
    }

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillProduceUserName() {
        return billProduceUserName;
    }

    public void setBillProduceUserName(String billProduceUserName) {
        this.billProduceUserName = billProduceUserName;
    }

    public String getBillProduceUserTel() {
        return billProduceUserTel;
    }

    public void setBillProduceUserTel(String billProduceUserTel) {
        this.billProduceUserTel = billProduceUserTel;
    }

    /**
     * Unlike the other event codes, INITIAL is lowercase.
     */
    public static final String    INITIAL  ="initial";
    public static final String    DISPATCH ="DISPATCH"; //派工
    public static final String    COMPLETE ="COMPLETE"; //完成
    public static final String    APPRAISE ="APPRAISE"; //评价
    public static final String    COMPLAIN ="COMPLAIN"; //投诉
    public static final String    REJECT ="REJECT"; //驳回
}
