/*
 * Maps numeric flags to calls on MainApiService and subscribes callers to the results. Each public
 * query method hands its request and a flag to the inherited postData, and postDataConnection
 * picks the service call for that flag. The flag a caller passes must therefore match one of the
 * cases below. MultiVedioPresenter sets 36, 101, 102 and 103.
 */
package com.galsatix.propertymanagement.mvp.video;

import android.content.Context;

import com.galsatix.propertymanagement.mvp.MainApiService;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenPasswayDeviceListRequest;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenProjectListRequest;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenRequest;
import com.galsatix.propertymanagement.mvp.video.request.VideoMonitorRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class MultiVedioModel extends BaseModel<VideoMonitorRequest, MainApiService> {


    /**
     * Supplies the service interface type that BaseModel uses for getApiService.
     */
    @Override
    protected Class<MainApiService> getService() {
        return MainApiService.class;
    }

    /**
     * Each case casts what getParameter returns back to its own request type, so the flag and the
     * request class must agree, for example flag 101 with a RemoteOpenProjectListRequest;
     * otherwise the cast throws ClassCastException. A flag with no case leaves observable null,
     * and null is what gets returned.
     */
    @Override
    protected Observable postDataConnection(Context context, RequestBase requestBase, int flag) {
        Observable observable = null;
        switch (flag) {
            case 101:
                observable = getApiService().queryProjectSentryPasswayList((RemoteOpenProjectListRequest) getParameter(context, requestBase));
                break;
            case 102:
                observable = getApiService().queryPasswayDeviceList((RemoteOpenPasswayDeviceListRequest) getParameter(context, requestBase));
                break;
            case 103:
                observable = getApiService().queryRemoteOpen((RemoteOpenRequest) getParameter(context, requestBase));
                break;
            // Flag 36 passes getParameterT straight through with no cast, typed by this model's
            // VideoMonitorRequest parameter.
            case 36:
                observable = getApiService().queryVedioMonitorList(getParameterT(context, requestBase));
                break;

        }
        return observable;
    }

    /**
     * 获取摄像头列表
     *
     * @param context
     * @param requestBase
     * @param flag
     * @param subscriber
     */
    public void queryVideoMonitorList(Context context, VideoMonitorRequest requestBase, int flag, Observer subscriber) {
        // All four query methods share this body. Only the request type and the caller's flag
        // differ, and the subscriber receives the outcome of whichever call postDataConnection
        // chose.
        postData(context, requestBase, flag).subscribeWith(subscriber);
    }

    /**
     * 获取用户当前项目哨亭闸机信息
     *
     * @param context
     * @param requestBase
     * @param flag
     * @param subscriber
     */
    public void queryProjectSentryPasswayList(Context context, RemoteOpenProjectListRequest requestBase, int flag, Observer subscriber) {
        postData(context, requestBase, flag).subscribeWith(subscriber);
    }

    /**
     * 查询远程开闸通道设备信息列表
     *
     * @param context
     * @param requestBase
     * @param flag
     * @param subscriber
     */
    public void queryPasswayDeviceList(Context context, RemoteOpenPasswayDeviceListRequest requestBase, int flag, Observer subscriber) {
        postData(context, requestBase, flag).subscribeWith(subscriber);
    }

    /**
     * 远程开闸
     *
     * @param context
     * @param requestBase
     * @param flag
     * @param subscriber
     */
    public void queryRemoteOpen(Context context, RemoteOpenRequest requestBase, int flag, Observer subscriber) {
        postData(context, requestBase, flag).subscribeWith(subscriber);
    }


}
