/*
 * Sends task requests for TaskPresenter through the inherited postData, subscribing the caller's
 * observer. postDataConnection picks the ReportApiService call from the connection key: 10 queries
 * the task list and 11 completes a task. Keys 12 and 13 both go to rejectTask, so rejecting and
 * returning a task share one call and differ only in the request's contents.
 */
package com.js.report.mvp.task;

import android.content.Context;

import com.js.report.mvp.ReportApiService;
import com.js.report.mvp.task.request.TaskListRequest;
import com.js.report.mvp.task.request.TasksAccomplishRequest;
import com.js.report.mvp.task.request.TasksRefuseRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class TaskModel extends BaseModel<TaskListRequest, ReportApiService> {


    @Override
    protected Class<ReportApiService> getService() {
        return ReportApiService.class;
    }

    @Override
    protected Observable postDataConnection(Context context, RequestBase parameter, int connectionKey) {

        Observable observable = null;
        // Unmatched keys return null.
        switch (connectionKey) {
            case 10:
                observable = getApiService().queryTaskList((TaskListRequest) getParameter(context, parameter));
                break;
            case 11:
                observable = getApiService().completeTask((TasksAccomplishRequest) getParameter(context, parameter));
                break;
            // Both keys cast to TasksRefuseRequest. TaskPresenter sets type 1 for a rejection and
            // type 2 for a return before sending.
            case 12:
            case 13:
                observable = getApiService().rejectTask((TasksRefuseRequest) getParameter(context, parameter));
                break;
        }
        return observable;
    }

    public void queryTaskList(Context context, TaskListRequest parameter, int connectionKey, Observer observer) {
        postData(context, parameter, connectionKey)
                .subscribeWith(observer);
    }

    public void completeTask(Context context, TasksAccomplishRequest parameter, int connectionKey, Observer observer) {
        postData(context, parameter, connectionKey)
                .subscribeWith(observer);
    }

    /**
     * Used for both rejection and return requests.
     */
    public void rejectTask(Context context, TasksRefuseRequest parameter, int connectionKey, Observer observer) {
        postData(context, parameter, connectionKey)
                .subscribeWith(observer);
    }
}
