/*
 * Builds the request for each contract call, tags it with a flag, and forwards it to
 * MultiVedioModel with the presenter itself as the subscriber. The number given to setFlag must be
 * one that MultiVedioModel.postDataConnection switches on. The value actually passed to the model
 * is read back through getFlag using the request's URL.
 */
package com.galsatix.propertymanagement.mvp.video;

import android.content.Context;

import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenPasswayDeviceListRequest;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenProjectListRequest;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenRequest;
import com.galsatix.propertymanagement.mvp.video.request.VideoMonitorRequest;

import httpClient.ResponseBase;

import java.util.List;

import mvp.base.BasePresenter;

public class MultiVedioPresenter extends BasePresenter<MultiVedioContract.View, ResponseBase> implements MultiVedioContract.Presenter {

    /**
     * Obtained once in the constructor from getModel and reused by every query.
     */
    private MultiVedioModel mModel;

    public MultiVedioPresenter(Context context) {
        super(context);
        mModel = getModel(MultiVedioModel.class);
    }


    @Override
    public void queryVideoMonitorList(int pageSize, int pageNum, String equipName, String projectCode) {
        VideoMonitorRequest request = new VideoMonitorRequest();
        request.setEquipName(equipName);
        // Paging values are sent as strings, so pageNum 2 and pageSize 20 become "2" and "20".
        request.setPageNum(String.valueOf(pageNum));
        request.setPageSize(String.valueOf(pageSize));
        request.setProjectCode(projectCode);
        // 36 selects queryVedioMonitorList in the model.
        setFlag(request, 36);
        // The presenter is passed as the Observer, so results arrive at the Observer methods it
        // inherits from BasePresenter.
        mModel.queryVideoMonitorList(context, request, getFlag(request.getUrl()), this);


    }

    @Override
    public void queryProjectSentryPasswayList(String userId, List<RemoteOpenProjectListRequest.ProjectInfoEntity> projectInfoList) {
        RemoteOpenProjectListRequest request = new RemoteOpenProjectListRequest();
        request.setUserId(userId);
        request.setProjectInfoList(projectInfoList);
        // 101 selects queryProjectSentryPasswayList in the model.
        setFlag(request, 101);
        mModel.queryProjectSentryPasswayList(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryPasswayDeviceList(String userId, String projectNo, List<RemoteOpenPasswayDeviceListRequest.PassWayInfoEntity> passWayInfoList) {
        RemoteOpenPasswayDeviceListRequest request = new RemoteOpenPasswayDeviceListRequest();
        request.setUserId(userId);
        request.setProjectNo(projectNo);
        request.setPassWayInfoList(passWayInfoList);
        // 102 selects queryPasswayDeviceList in the model.
        setFlag(request, 102);
        mModel.queryPasswayDeviceList(context, request, getFlag(request.getUrl()), this);
    }

    /**
     * @param userId      用户id
     * @param accountNo   账号
     * @param personName  登录用户名
     * @param projectNo   项目编号
     * @param equipmentId 设备id
     * @param openType 操作类型
     */
    @Override
    public void queryRemoteOpen(String userId, String accountNo, String personName, String projectNo, String equipmentId,int openType) {
        RemoteOpenRequest request = new RemoteOpenRequest();
        request.setUserId(userId);
        request.setAccountNo(accountNo);
        request.setPersonName(personName);
        // Transaction id and reason are always sent as empty strings. Only the identity, project,
        // device and operate type come from the caller.
        request.setTransactionId("");
        request.setProjectNo(projectNo);
        request.setEquipmentId(equipmentId);
        request.setReason("");
        request.setOperateType(openType);
        // 103 selects queryRemoteOpen in the model.
        setFlag(request, 103);
        mModel.queryRemoteOpen(context, request, getFlag(request.getUrl()), this);
    }


}
