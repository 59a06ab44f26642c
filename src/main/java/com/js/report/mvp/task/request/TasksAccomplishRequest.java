/*
 * Carries the completion of a task: user, area, task id, record id, a content text and a photo
 * list. The fields have setters only. getUrl returns ReportUrl.tasks_accomplish, and getLogTag
 * returns "完成任务" (complete task).
 */
package com.js.report.mvp.task.request;

import com.js.report.comm.ReportUrl;

import httpClient.RequestBase;

import java.util.List;

public class TasksAccomplishRequest extends RequestBase {
    private String userId;
    private String areaId;
    private String taskId;
    private String recordId;
    private String content;
    private List<String> photoList;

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

    /**
     * The caller's list is kept by reference, not copied.
     */
    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    @Override
    public String getUrl() {
        return ReportUrl.tasks_accomplish;
    }

    @Override
    public String getLogTag() {
        return "完成任务";
    }
}
