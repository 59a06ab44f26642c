/*
 * Sends the seat client's network calls through the shared base model. These cover event notices,
 * authorisation confirmation, remote door opening, notifying owners, event completion, remarks,
 * owner queries, user status, hang-up, media ids, monitoring, system configuration and cid
 * refresh. Each public method gives its typed request and integer id to postData and subscribes
 * the caller's observer to the Observable it returns. postDataConnection overrides the base hook
 * and switches on that id. It casts the prepared parameter to the expected request class and picks
 * the MainApiService method. The handled ids are 45 to 50, 52, 55 to 61, and 67.
 */
package com.galsatix.propertymanagement.mvp.seat;

import android.content.Context;

import com.galsatix.propertymanagement.mvp.MainApiService;
import com.galsatix.propertymanagement.mvp.seat.request.AppUserStatusRequest;
import com.galsatix.propertymanagement.mvp.seat.request.ApplyMediasRequest;
import com.galsatix.propertymanagement.mvp.seat.request.CallOwnerRequest;
import com.galsatix.propertymanagement.mvp.seat.request.CheckStatusRequest;
import com.galsatix.propertymanagement.mvp.seat.request.CompleteNoticeRequest;
import com.galsatix.propertymanagement.mvp.seat.request.ConfirmAuthRequest;
import com.galsatix.propertymanagement.mvp.seat.request.GetSysConfigRequest;
import com.galsatix.propertymanagement.mvp.seat.request.HandleNoticeRequest;
import com.galsatix.propertymanagement.mvp.seat.request.HangUpRequest;
import com.galsatix.propertymanagement.mvp.seat.request.MonitorByeRequest;
import com.galsatix.propertymanagement.mvp.seat.request.MonitorRequest;
import com.galsatix.propertymanagement.mvp.seat.request.OpenDoorRequest;
import com.galsatix.propertymanagement.mvp.seat.request.QueryOwnerRequest;
import com.galsatix.propertymanagement.mvp.seat.request.RefreshCidRequest;
import com.galsatix.propertymanagement.mvp.seat.request.RemarkForSeatRequest;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

/**************
 * @主要功能: 坐席model
 ***************/
public class PersonSeatsModel extends BaseModel<ConfirmAuthRequest, MainApiService> {

    @Override
    protected Class<MainApiService> getService() {
        // MainApiService is the API interface the base model is typed with, and getApiService
        // below returns it.
        return MainApiService.class;
    }

    @Override
    protected Observable postDataConnection(Context context, RequestBase request, int requestId) {
        Observable observable = null;
        // Every id must arrive with its own request class, for example 46 with OpenDoorRequest or
        // 57 with CheckStatusRequest; any other pairing throws ClassCastException at the cast.
        switch (requestId) {
            case 50:
                HandleNoticeRequest handleNoticeRequest = (HandleNoticeRequest) getParameter(context, request);
                observable = this.getApiService().eventHandleNotice(handleNoticeRequest);
                break;
            case 45:
                // This is the only case that prepares its parameter with getParameterT instead of
                // getParameter, so a change to either helper affects authorisation confirmation
                // differently from all the other calls.
                ConfirmAuthRequest confirmAuthRequest = (ConfirmAuthRequest) getParameterT(context, request);
                observable = this.getApiService().confirmAuthRequest(confirmAuthRequest);
                break;
            case 46:
                OpenDoorRequest openDoorRequest = (OpenDoorRequest) getParameter(context, request);
                observable = this.getApiService().openDoor(openDoorRequest);
                break;
            case 47:
                CallOwnerRequest callOwnerRequest = (CallOwnerRequest) getParameter(context, request);
                observable = this.getApiService().callOwner(callOwnerRequest);
                break;
            case 48:
                CompleteNoticeRequest completeNoticeRequest = (CompleteNoticeRequest) getParameter(context, request);
                observable = this.getApiService().completeNotice(completeNoticeRequest);
                break;
            case 49:
                RemarkForSeatRequest remarkForSeatRequest = (RemarkForSeatRequest) getParameter(context, request);
                observable = this.getApiService().getRemarkForSeat(remarkForSeatRequest);
                break;
            case 52:
                QueryOwnerRequest queryOwnerRequest = (QueryOwnerRequest) getParameter(context, request);
                observable = this.getApiService().queryOwner(queryOwnerRequest);
                break;
            case 55:
                AppUserStatusRequest appUserStatusRequest = (AppUserStatusRequest) getParameter(context, request);
                observable = this.getApiService().getAppUserStatus(appUserStatusRequest);
                break;
            case 56:
                HangUpRequest hangUpRequest = (HangUpRequest) getParameter(context, request);
                observable = this.getApiService().hangUp(hangUpRequest);
                break;
            case 57:

                CheckStatusRequest checkStatusRequest = (CheckStatusRequest) getParameter(context, request);
                // Only the user id from the request is passed to the API; no other field of
                // CheckStatusRequest reaches this call.
                observable = this.getApiService().checkStatus(checkStatusRequest.getUserId());

                break;
            case 58:
                ApplyMediasRequest applyMediasRequest = (ApplyMediasRequest) getParameter(context, request);
                observable = this.getApiService().applyMediaIds(applyMediasRequest);
                break;
            case 59:
                MonitorRequest monitorRequest = (MonitorRequest) getParameter(context, request);
                observable = this.getApiService().monitor(monitorRequest);
                break;
            case 60:
                MonitorByeRequest monitorByeRequest = (MonitorByeRequest) getParameter(context, request);
                observable = this.getApiService().monitorBye(monitorByeRequest);
                break;
            case 61:
                GetSysConfigRequest getSysConfigRequest = (GetSysConfigRequest) getParameter(context, request);
                observable = this.getApiService().getSysConfig(getSysConfigRequest);
                break;
            case 67:
                // Id 67 lies outside the 45–61 range of the other cases, so any table of ids kept
                // elsewhere must include it separately.
                RefreshCidRequest refreshCidRequest = (RefreshCidRequest) getParameter(context, request);
                observable = this.getApiService().refreshCid(refreshCidRequest);
                break;
            // An unhandled id returns a null observable.
            default:
                break;
        }

        return observable;
    }

    //事件处理通知
    public void eventHandleNotice(Context context, HandleNoticeRequest request, int requestId, Observer subscriber) {
        // Goes with case 50, where the prepared parameter is cast to HandleNoticeRequest before
        // eventHandleNotice is called.
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    /**
     * 确认授权
     *
     * @param context    Context
     * @param request    ConfirmAuthRequest
     * @param requestId  int
     * @param subscriber Observer
     */
    public void confirmAuth(Context context, ConfirmAuthRequest request, int requestId, Observer subscriber) {
        // Goes with case 45, the one call whose parameter is built with getParameterT.
        postData(context, request, requestId).subscribeWith(subscriber);
    }


    /**
     * 坐席端远程开门
     */
    public void openDoor(Context context, OpenDoorRequest request, int requestId, Observer subscriber) {
        // Goes with case 46, which sends the OpenDoorRequest to openDoor.
        postData(context, request, requestId).subscribeWith(subscriber);

    }

    /**
     * 通知租户or业主
     */
    public void callOwner(Context context, CallOwnerRequest request, int requestId, Observer subscriber) {
        // Goes with case 47, which casts to CallOwnerRequest.
        postData(context, request, requestId).subscribeWith(subscriber);
    }


    /**
     * 事件完成接口
     */
    public void completeNotice(Context context, CompleteNoticeRequest request, int requestId, Observer subscriber) {
        // Goes with case 48, which sends the CompleteNoticeRequest to completeNotice.
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    /**
     * 备注
     */
    public void getRemarkForSeat(Context context, RemarkForSeatRequest request, int requestId, Observer subscriber) {
        // Goes with case 49, which calls getRemarkForSeat with the RemarkForSeatRequest.
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    /**
     * 查询业主
     *
     * @param context
     * @param queryOwnerRequest
     * @param requestId
     * @param subscriber
     */
    public void queryOwner(Context context, QueryOwnerRequest queryOwnerRequest, int requestId, Observer subscriber) {
        // Goes with case 52, which casts to QueryOwnerRequest and calls queryOwner.
        postData(context, queryOwnerRequest, requestId).subscribeWith(subscriber);
    }


    /**
     * 查询当前登录用户状态
     *
     * @param context
     * @param request
     * @param requestId
     * @param subscriber
     */
    public void getAppUserStatus(Context context, AppUserStatusRequest request, int requestId, Observer subscriber) {
        // Goes with case 55, which sends the AppUserStatusRequest to getAppUserStatus.
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    /**
     * 挂断语音通话
     *
     * @param context
     * @param request
     * @param requestId
     * @param subscriber
     */
    public void hangUp(Context context, HangUpRequest request, int requestId, Observer subscriber) {
        // Goes with case 56, which sends the HangUpRequest to hangUp.
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    /**
     * 查询用户状态
     *
     * @param context
     * @param request
     * @param requestId
     * @param subscriber
     */
    public void checkStatus(Context context, CheckStatusRequest request, int requestId, Observer subscriber) {
        // Goes with case 57, where only the request's user id is forwarded, so other fields set on
        // it are not sent.
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    /**
     * Requests media ids through case 58, which calls applyMediaIds with the ApplyMediasRequest.
     */
    public void applyMediaIds(Context context, ApplyMediasRequest request, int requestId, Observer subscriber) {
        postData(context, request, requestId).subscribeWith(subscriber);
    }


    /**
     * Starts a monitor request through case 59, which calls monitor with the MonitorRequest.
     */
    public void monitor(Context context, MonitorRequest request, int requestId, Observer subscriber) {
        postData(context, request, requestId).subscribeWith(subscriber);
    }


    /**
     * Sends a MonitorByeRequest through case 60, which calls monitorBye.
     */
    public void monitorBye(Context context, MonitorByeRequest request, int requestId, Observer subscriber) {
        postData(context, request, requestId).subscribeWith(subscriber);
    }


    /**
     * 获取系统配置接口
     *
     * @param context
     * @param request
     * @param requestId
     * @param subscriber
     */
    public void getSysConfig(Context context, GetSysConfigRequest request, int requestId, Observer subscriber) {
        // Goes with case 61, which calls getSysConfig with the GetSysConfigRequest.
        postData(context, request, requestId).subscribeWith(subscriber);
    }

    /**
     * 刷新cid接口
     * @param context
     * @param request
     * @param requestId
     * @param subscriber
     */
    public void refreshCid(Context context, RefreshCidRequest request, int requestId, Observer subscriber) {
        // Goes with case 67, which calls refreshCid with the RefreshCidRequest.
        postData(context, request, requestId).subscribeWith(subscriber);
    }
}
