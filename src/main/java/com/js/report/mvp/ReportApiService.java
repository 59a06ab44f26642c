/*
 * Retrofit service declaring the POST endpoints for complaint reporting, task handling and
 * work-order dispatch. Each method sends its request object as the body and returns an RxJava
 * Observable of the matching response type. Nothing is sent until that Observable is subscribed.
 * DispatchModel names this interface as its service and calls the four diapatch_work methods,
 * choosing one by flag.
 */
package com.js.report.mvp;

import com.js.report.bean.request.RepairDetailRequest;
import com.js.report.bean.request.RepairListRequest;
import com.js.report.bean.response.RepairDetailResponse;
import com.js.report.bean.response.RepairListResponse;
import com.js.report.mvp.dispatch.request.DiapatchJudgeRequest;
import com.js.report.mvp.dispatch.request.DiapatchUserListRequest;
import com.js.report.mvp.dispatch.request.DiapatchWorkRequest;
import com.js.report.mvp.dispatch.request.DispatchListRequest;
import com.js.report.mvp.dispatch.response.DiapatchJudgeResponse;
import com.js.report.mvp.dispatch.response.DiapatchUserListResponse;
import com.js.report.mvp.dispatch.response.DiapatchWorkResponse;
import com.js.report.mvp.dispatch.response.DispatchListResponse;
import com.js.report.mvp.report.request.ReportRequest;
import com.js.report.mvp.report.response.ReportResponse;
import com.js.report.mvp.task.request.TaskListRequest;
import com.js.report.mvp.task.request.TasksAccomplishRequest;
import com.js.report.mvp.task.request.TasksRefuseRequest;
import com.js.report.mvp.task.response.TaskListResponse;
import com.js.report.mvp.task.response.TasksAccomplishResponse;
import com.js.report.mvp.task.response.TasksRefuseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path, and that base URL
 * must end with "/". The diapatch spelling has to match the server routes exactly, as in
 * ReportUrl.
 */
public interface ReportApiService {
    /**
     * 投诉报修提交
     */
    @POST("complaint_repair/report")
    Observable<ReportResponse> infoReport(@Body ReportRequest request);

    /**
     * 投诉报修查询
     */
    @POST("complaint_repair/list")
    Observable<RepairListResponse> queryReportList(@Body RepairListRequest request);

    /**
     * 投诉报修详细查询
     */
    @POST("complaint_repair/detail")
    Observable<RepairDetailResponse> reportDetail(@Body RepairDetailRequest request);

    /**
     * 我的任务查询
     */
    @POST("tasks/my_task")
    Observable<TaskListResponse> queryTaskList(@Body TaskListRequest request);

    /**
     * 完成任务
     */
    @POST("tasks/accomplish")
    Observable<TasksAccomplishResponse> completeTask(@Body TasksAccomplishRequest request);

    /**
     * 拒绝任务
     */
    @POST("tasks/refuse")
    Observable<TasksRefuseResponse> rejectTask(@Body TasksRefuseRequest request);

    /**
     * 工单查询
     */
    @POST("diapatch_work/list")
    Observable<DispatchListResponse> queryDispatchList(@Body DispatchListRequest request);

    /**
     * 工单评价
     */
    @POST("diapatch_work/judge")
    Observable<DiapatchJudgeResponse> judgeWork(@Body DiapatchJudgeRequest request);


    /**
     * 查询可以派发给哪些员工
     */
    @POST("diapatch_work/diapatch_user_list")
    Observable<DiapatchUserListResponse> queryDispatchUserList(@Body DiapatchUserListRequest request);

    /**
     * 派单
     */
    @POST("diapatch_work/diapatch")
    Observable<DiapatchWorkResponse> dispatchTask(@Body DiapatchWorkRequest request);

}
