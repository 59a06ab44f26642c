/*
 * Builds task list, complete, reject and return requests and sends them through TaskModel with
 * this presenter as observer. Each request gets the tenant as area id and the signed-in user's id
 * from UserComConfig. setFlag tags it with the key that TaskModel switches on, and the result
 * arrives through onSuccess.
 */
package com.js.report.mvp.task;

import android.app.Activity;

import com.js.report.mvp.task.request.TaskListRequest;
import com.js.report.mvp.task.request.TasksAccomplishRequest;
import com.js.report.mvp.task.request.TasksRefuseRequest;

import httpClient.ResponseBase;

import java.util.List;

import mvp.base.BasePresenter;

import protocol.UserComConfig;

public class TaskPresenter extends BasePresenter<TaskContract.View, ResponseBase> implements TaskContract.Presenter {

    private TaskModel mModel = getModel(TaskModel.class);

    public TaskPresenter(Activity mContext) {
        super(mContext);
    }


    @Override
    protected String getTypeKey(ResponseBase tResponse) {
        return null;
    }

    @Override
    public void onSuccess(int flag, ResponseBase response) {
        super.onSuccess(flag, response);
    }

    @Override
    public void queryTaskList(int queryPageIndex, String userId, String reportCode, String tenant) {
        TaskListRequest request = new TaskListRequest();
        request.setAreaId(tenant);
        request.setUserId(UserComConfig.getUserId(context));
        request.setStatus(userId);
        request.setPageIndex(String.valueOf(queryPageIndex));
        request.setTypeCode(reportCode);
        // Key 10 selects queryTaskList in TaskModel.
        setFlag(request, 10);
        mModel.queryTaskList(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void completeTask(String recordId, String userId, String taskId, List<String> hashMap, String tenant) {
        TasksAccomplishRequest request = new TasksAccomplishRequest();
        request.setAreaId(tenant);
        request.setUserId(UserComConfig.getUserId(context));
        request.setTaskId(userId);
        request.setRecordId(taskId);
        request.setContent(recordId);
        request.setPhotoList(hashMap);
        setFlag(request, 11);
        mModel.completeTask(context, request, getFlag(request.getUrl()), this);

    }

    @Override
    public void rejectTask(String recordId, String taskId, String billId, List<String> hashMap, String tenant) {
        TasksRefuseRequest request = new TasksRefuseRequest();
        request.setAreaId(tenant);
        request.setUserId(UserComConfig.getUserId(context));
        request.setTaskId(taskId);
        request.setRecordId(billId);
        request.setPhotoList(hashMap);
        request.setContent(recordId); // 被拒绝理由
        // Type 1 marks a refusal, and backTask sends the same request shape with type 2 and key
        // 13.
        request.setType("1"); // 拒绝
        setFlag(request, 12);
        mModel.rejectTask(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void backTask(String recordId, String taskId, String billId, List<String> hashMap, String tenant) {
        TasksRefuseRequest request = new TasksRefuseRequest();
        request.setAreaId(tenant);
        request.setUserId(UserComConfig.getUserId(context));
        request.setTaskId(taskId);
        request.setRecordId(billId);
        request.setPhotoList(hashMap);
        request.setContent(recordId); // 被拒绝理由
        request.setType("2"); // 退单
        setFlag(request, 13);
        mModel.rejectTask(context, request, getFlag(request.getUrl()), this);
    }
}
