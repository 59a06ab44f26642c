/*
 * Carries a refusal of a task, with the same fields as TasksAccomplishRequest plus a type that
 * picks the kind of refusal. The fields have setters only. getUrl returns ReportUrl.tasks_refuse
 * whichever kind is chosen.
 */
package com.js.report.mvp.task.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

import java.util.List;

/**
 * type "1" rejects the task, "2" sends it back.
 */
public class TasksRefuseRequest extends RequestBase {
    private String userId;
    private String areaId;
    private String taskId;
    private String recordId;
    private String content;
    private List<String> photoList;
    /**
     * Not checked here: any string is kept as given, and the field stays null if setType is never
     * called.
     */
    private String type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return ReportUrl.tasks_refuse;
    }

    @Override
    public String getLogTag() {
        // The label is "拒绝任务" (refuse task) whichever type is set.
        return "拒绝任务";
    }
}
