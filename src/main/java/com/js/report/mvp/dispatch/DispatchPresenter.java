/*
 * Builds work-order dispatch requests for the screen and hands them to DispatchModel, with this
 * presenter as the Observer of each result. Each method fills a request from its arguments plus
 * the logged-in user's id read from UserComConfig. It tags the request with setFlag and passes the
 * flag read back by getFlag(mRequest.getUrl()). That flag picks the service call in
 * DispatchModel.postDataConnection, so the numbers used here must match the cases there.
 */
package com.js.report.mvp.dispatch;

import android.app.Activity;

import com.js.report.mvp.dispatch.request.DiapatchJudgeRequest;
import com.js.report.mvp.dispatch.request.DiapatchUserListRequest;
import com.js.report.mvp.dispatch.request.DiapatchWorkRequest;
import com.js.report.mvp.dispatch.request.DispatchListRequest;

import httpClient.ResponseBase;

import mvp.base.BasePresenter;

import protocol.UserComConfig;

public class DispatchPresenter extends BasePresenter<DispatchContract.View, ResponseBase> implements DispatchContract.Presenter {
    private DispatchModel mModel;

    public DispatchPresenter(Activity mContext) {
        super(mContext);
        // The model is fetched once here and reused by every request method.
        mModel = getModel(DispatchModel.class);
    }

    @Override
    protected String getTypeKey(ResponseBase response) {
        // Returns null for every response, so no per-response type key is supplied.
        return null;
    }

    @Override
    public void onSuccess(int flag, ResponseBase response) {
        // Only forwards to the base class; no per-flag handling is added.
        super.onSuccess(flag, response);
    }

    @Override
    public void queryDispatchList(int page, String status, String type, String areaId) {
        DispatchListRequest mRequest = new DispatchListRequest();
        mRequest.setAreaId(areaId);
        mRequest.setUserId(UserComConfig.getUserId(context));
        mRequest.setStatus(status);
        // The page is sent as text: page 2 goes out as "2".
        mRequest.setPageIndex(String.valueOf(page));
        mRequest.setTypeCode(type);
        // getFlag receives the request's URL, so setFlag must run first; 14 makes DispatchModel
        // call queryDispatchList.
        setFlag(mRequest, 14);
        mModel.queryDispatchList(context, mRequest, getFlag(mRequest.getUrl()), this);
    }

    @Override
    public void queryDispatchUserList(String areaId,String projectNo) {
        DiapatchUserListRequest mRequest = new DiapatchUserListRequest();
        mRequest.setAreaId(areaId);
        mRequest.setUserId(UserComConfig.getUserId(context));
        mRequest.setAccountNo(UserComConfig.getUserAccount(context));
        mRequest.setProjectNo(projectNo);
        // The same fixed function number goes with every user-list query; 15 below selects
        // queryDispatchUserList.
        mRequest.setFuncNo("jfw3sqfw0006");
        setFlag(mRequest, 15);
        mModel.queryDispatchUserList(context, mRequest, getFlag(mRequest.getUrl()), this);
    }

    @Override
    public void dispatchWork(String dispatchContent, String dispatchId, String reportId, String areaId) {
        DiapatchWorkRequest mRequest = new DiapatchWorkRequest();
        mRequest.setAreaId(areaId);
        mRequest.setUserId(UserComConfig.getUserId(context));
        mRequest.setContent(dispatchContent);
        // The chosen employee's id is sent as the receiving user, next to the sender's own name;
        // 16 below selects dispatchTask.
        mRequest.setReceiveTqUserId(dispatchId);
        mRequest.setUserName(UserComConfig.getPersonName(context));
        mRequest.setReportId(reportId);
        setFlag(mRequest, 16);
        mModel.dispatchTask(context, mRequest, getFlag(mRequest.getUrl()), this);
    }

    @Override
    public void judgeWork(String judgeContent, String starLevel, String reportId, String taskId, String areaId) {
        DiapatchJudgeRequest mRequest = new DiapatchJudgeRequest();
        mRequest.setAreaId(areaId);
        mRequest.setUserId(UserComConfig.getUserId(context));
        mRequest.setAppraiseContent(judgeContent);
        mRequest.setReportId(reportId);
        mRequest.setStarLevel(starLevel);
        mRequest.setTaskId(taskId);
        // 17 selects judgeWork; the star level is passed through as text without any range check.
        setFlag(mRequest, 17);
        mModel.judgeWork(context, mRequest, getFlag(mRequest.getUrl()), this);
    }
}
