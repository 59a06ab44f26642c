/*
 * Presenter that builds patrol requests and sends them through TraceModel, passing itself as the
 * observer for the responses. queryTask wraps the given person and project numbers. saveTrace
 * copies direction, latitude, longitude, height and speed from the latest track point, and reads
 * the person number, project number and task id from UserComConfig for the context. Each request
 * is tagged with its flag, 40 or 41, before the model is called.
 */
package com.galsatix.jshawkeye.mvp.trace;

import android.content.Context;

import com.amap.api.track.query.model.LatestPointResponse;
import com.galsatix.jshawkeye.mvp.trace.request.QueryTaskRequest;
import com.galsatix.jshawkeye.mvp.trace.request.SaveTraceRequest;

import httpClient.ResponseBase;

import mvp.base.BasePresenter;

import protocol.UserComConfig;

public class TracePresenter extends BasePresenter<TraceContract.View, ResponseBase>
           implements TraceContract.Presenter {


    private TraceModel mModel;

    @Override
    public void queryTask(String personNO , String projectNO) {
        QueryTaskRequest param = new QueryTaskRequest();
        param.setPersonNO(personNO);
        param.setProjectNO(projectNO);
        // 40: 查询巡更任务
        setFlag(param, 40);
        // The flag is read back with getFlag using the request URL, and that value is what the
        // model uses to choose the endpoint.
        mModel.queryTask(context, param, getFlag(param.getUrl()), this);
    }

    @Override
    public void saveTrace(LatestPointResponse r) {
        SaveTraceRequest param = new SaveTraceRequest();

        param.setDirect(String.valueOf(r.getLatestPoint().getPoint().getDirection()));
        param.setPersonNO(UserComConfig.getXunGengPersonNO(context));
        param.setLatitude(String.valueOf(r.getLatestPoint().getPoint().getLat()));
        param.setLongitude(String.valueOf(r.getLatestPoint().getPoint().getLng()));
        param.setHeight(String.valueOf(r.getLatestPoint().getPoint().getHeight()));
        param.setProjectNO(UserComConfig.getXunGengProjectNO(context));
        param.setTaskId(UserComConfig.getXunGengTaskId(context));
        param.setSpeed(String.valueOf(r.getLatestPoint().getPoint().getSpeed()));
        param.setStatus("使用中");

        // 41: 保存巡更轨迹
        setFlag(param, 41);
        mModel.saveTrace(context, param, getFlag(param.getUrl()), this);
    }

    public TracePresenter(Context context) {
        super(context);
        this.mModel = getModel(TraceModel.class);
    }

}
