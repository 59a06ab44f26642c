/*
 * Model layer that turns patrol requests into HTTP calls. queryTask and saveTrace pass the request
 * and a numeric flag to BaseModel.postData, then subscribe the given observer, which receives the
 * response. The postDataConnection override picks the endpoint by flag: 40 is the task query and
 * 41 is the trace save, both on the Retrofit service named by getService.
 */
package com.galsatix.jshawkeye.mvp.trace;

import android.content.Context;

import com.galsatix.jshawkeye.mvp.HawkeyeApiService;
import com.galsatix.jshawkeye.mvp.trace.request.QueryTaskRequest;
import com.galsatix.jshawkeye.mvp.trace.request.SaveTraceRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class TraceModel extends BaseModel<QueryTaskRequest,HawkeyeApiService> {

    /**
     * 查询巡更任务
     */
    public void queryTask(Context context, QueryTaskRequest param, int flag, Observer mPresenter) {
        Observable observable = postData(context,param,flag);
        // subscribeWith starts the request; the Observer passed in, the presenter, receives the
        // result or the error.
        observable.subscribeWith(mPresenter);
    }
    /**
     * 保存巡更轨迹
     */
    public void saveTrace(Context context, SaveTraceRequest param, int flag, Observer mPresenter) {
        Observable observable = postData(context,param,flag);
        observable.subscribeWith(mPresenter);
    }

    @Override
    protected Class getService() {
        return HawkeyeApiService.class;
    }

    @Override
    protected Observable postDataConnection(Context context, RequestBase requestBody, int flag) {
        switch (flag) {
            case 40: // 查询巡更任务
                return ((HawkeyeApiService) getApiService()).queryXunGengTask((QueryTaskRequest) getParameter(context, requestBody));
            case 41: //保存巡更轨迹
                return ((HawkeyeApiService) getApiService()).saveXunGengTrace((SaveTraceRequest) getParameter(context, requestBody));
            default:
                break;
        }
        // Any flag other than 40 or 41 yields null instead of an Observable.
        return null;
    }

}
