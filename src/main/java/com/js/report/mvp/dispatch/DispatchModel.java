/*
 * Sends the four work-order dispatch requests through ReportApiService. Each public method passes
 * its request and flag to the inherited postData and subscribes the caller's Observer to the
 * Observable it returns. postDataConnection, an override of BaseModel's hook, chooses the service
 * call by flag and casts the parameter to the request type that call expects.
 */
package com.js.report.mvp.dispatch;

import android.content.Context;

import com.js.report.mvp.ReportApiService;
import com.js.report.mvp.dispatch.request.DiapatchJudgeRequest;
import com.js.report.mvp.dispatch.request.DiapatchUserListRequest;
import com.js.report.mvp.dispatch.request.DiapatchWorkRequest;
import com.js.report.mvp.dispatch.request.DispatchListRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class DispatchModel extends BaseModel<DispatchListRequest, ReportApiService> {
    @Override
    protected Class<ReportApiService> getService() {
        // Names the Retrofit interface for BaseModel; getApiService() results are cast to it
        // below.
        return ReportApiService.class;
    }

    @Override
    protected Observable postDataConnection(Context context, RequestBase requestBase, int flag) {
        // Stays null for any flag outside 14 to 17, so an unmatched flag returns null.
        Observable observable = null;
        // These numbers must agree with DispatchPresenter's setFlag calls: 14 list, 15 user list,
        // 16 dispatch, 17 judge. Each cast throws ClassCastException if getParameter returns a
        // different type.
        switch (flag) {
            case 14:
                observable = ((ReportApiService) getApiService())
                        .queryDispatchList((DispatchListRequest) getParameter(context, requestBase));
                break;
            case 15:
                observable = ((ReportApiService) getApiService())
                        .queryDispatchUserList((DiapatchUserListRequest) getParameter(context, requestBase));
                break;
            case 16:
                observable = ((ReportApiService) getApiService())
                        .dispatchTask((DiapatchWorkRequest) getParameter(context, requestBase));
                break;
            case 17:
                observable = ((ReportApiService) getApiService())
                        .judgeWork((DiapatchJudgeRequest) getParameter(context, requestBase));
                break;
            default:
        }
        return observable;
    }

    /**
     * 获取派单工单列表
     */
    public void queryDispatchList(Context context, DispatchListRequest mRequest, int flag, Observer mObserver) {
        // subscribeWith subscribes the Observer and returns it; the returned Observer is not kept
        // here.
        postData(context, mRequest, flag).subscribeWith(mObserver);
    }

    /**
     * 查询可派单员工
     */
    public void queryDispatchUserList(Context context, DiapatchUserListRequest mRequest, int flag, Observer mObserver) {
        postData(context, mRequest, flag).subscribeWith(mObserver);
    }

    /**
     * 派单
     */
    public void dispatchTask(Context context, DiapatchWorkRequest mRequest, int flag, Observer mObserver) {
        postData(context, mRequest, flag).subscribeWith(mObserver);
    }

    /**
     * 工单评价
     */
    public void judgeWork(Context context, DiapatchJudgeRequest mRequest, int flag, Observer mObserver) {
        postData(context, mRequest, flag).subscribeWith(mObserver);
    }
}
