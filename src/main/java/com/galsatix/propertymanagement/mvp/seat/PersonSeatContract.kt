/*
 * Defines the contract between a view and a presenter in the seat package: the View side adds
 * nothing beyond IBaseView, and the Presenter side exposes one method per operation, each taking a
 * single request object of its own type. Every Presenter method returns Unit, so no outcome comes
 * back through the call itself. The interface fixes no order among these calls.
 */
package com.galsatix.propertymanagement.mvp.seat

import com.galsatix.propertymanagement.mvp.seat.request.AppUserStatusRequest
import com.galsatix.propertymanagement.mvp.seat.request.ApplyMediasRequest
import com.galsatix.propertymanagement.mvp.seat.request.CallOwnerRequest
import com.galsatix.propertymanagement.mvp.seat.request.CheckStatusRequest
import com.galsatix.propertymanagement.mvp.seat.request.CompleteNoticeRequest
import com.galsatix.propertymanagement.mvp.seat.request.ConfirmAuthRequest
import com.galsatix.propertymanagement.mvp.seat.request.GetSysConfigRequest
import com.galsatix.propertymanagement.mvp.seat.request.HandleNoticeRequest
import com.galsatix.propertymanagement.mvp.seat.request.HangUpRequest
import com.galsatix.propertymanagement.mvp.seat.request.MonitorByeRequest
import com.galsatix.propertymanagement.mvp.seat.request.MonitorRequest
import com.galsatix.propertymanagement.mvp.seat.request.OpenDoorRequest
import com.galsatix.propertymanagement.mvp.seat.request.QueryOwnerRequest
import com.galsatix.propertymanagement.mvp.seat.request.RefreshCidRequest
import com.galsatix.propertymanagement.mvp.seat.request.RemarkForSeatRequest

import mvp.base.IBaseView

interface PersonSeatContract {

    /**
     * An implementer only has to provide what IBaseView itself declares.
     */
    interface View : IBaseView


    interface Presenter {
        /**
         * monitor and monitorBye below take distinct request types, MonitorRequest and
         * MonitorByeRequest, so neither call can be fed the other's data.
         */
        fun monitor(monitorRequest: MonitorRequest)
        //呼叫住户
        fun callOwner(callOwnerRequest: CallOwnerRequest)

        //挂断呼叫
        fun hangUpAction(hangUpRequest: HangUpRequest)

        //申请媒体ID
        fun applyMediaIds(applyMediasRequest: ApplyMediasRequest)

        //根据坐席获取备注
        fun getRemarkForSeat(remarkForSeatRequest: RemarkForSeatRequest)

        //查询住户详情
        fun queryOwner(queryOwnerRequest: QueryOwnerRequest)

        //完成通告
        fun completeNotice(completeNoticeRequest: CompleteNoticeRequest)

        fun monitorBye(monitorByeRequest: MonitorByeRequest)

        fun confirmAuth(confirmAuthRequest: ConfirmAuthRequest)

        fun openDoor(openDoorRequest: OpenDoorRequest)

        fun checkStatus(checkStatusRequest: CheckStatusRequest)

        fun getAppUserStatus(appUserStatusRequest: AppUserStatusRequest)

        fun getSysConfig(getSysConfigRequest: GetSysConfigRequest)

        fun refreshCid(refreshCidRequest: RefreshCidRequest)

        /**
         * Unlike its neighbours it carries an event prefix, yet keeps the same shape of one
         * request in and nothing returned.
         */
        fun eventHandleNotice(handleNoticeRequest: HandleNoticeRequest)
    }
}
