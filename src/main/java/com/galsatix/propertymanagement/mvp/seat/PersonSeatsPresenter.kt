/*
 * Builds request objects for seat-side event actions and sends each one to PersonSeatsModel. The
 * screen first calls a companion factory, which fills a request with caller values, ids read from
 * UserComConfig and a fresh sequence id from getSeqId. It then calls the matching presenter
 * method. Each presenter method tags the request with a numeric flag through setFlag, reads the
 * flag back by the request's URL, and hands request, flag and this presenter (as the callback) to
 * the model. In onSuccess, three response types go straight to the view with fixed codes, and
 * every other response is left to BasePresenter.
 */
package com.galsatix.propertymanagement.mvp.seat

import android.content.Context

import com.galsatix.propertymanagement.mvp.seat.request.AppUserStatusRequest
import com.galsatix.propertymanagement.mvp.seat.request.ApplyMediasRequest
import com.galsatix.propertymanagement.mvp.seat.request.CallOwnerRequest
import com.galsatix.propertymanagement.mvp.seat.request.CheckStatusRequest
import com.galsatix.propertymanagement.mvp.seat.request.CompleteNoticeRequest
import com.galsatix.propertymanagement.mvp.seat.request.ConfirmAuthRequest
import com.galsatix.propertymanagement.mvp.seat.request.EventCancelFlagRequest
import com.galsatix.propertymanagement.mvp.seat.request.GetSysConfigRequest
import com.galsatix.propertymanagement.mvp.seat.request.HandleNoticeRequest
import com.galsatix.propertymanagement.mvp.seat.request.HangUpRequest
import com.galsatix.propertymanagement.mvp.seat.request.MonitorByeRequest
import com.galsatix.propertymanagement.mvp.seat.request.MonitorRequest
import com.galsatix.propertymanagement.mvp.seat.request.OpenDoorRequest
import com.galsatix.propertymanagement.mvp.seat.request.QueryOwnerRequest
import com.galsatix.propertymanagement.mvp.seat.request.RefreshCidRequest
import com.galsatix.propertymanagement.mvp.seat.request.RemarkForSeatRequest
import com.galsatix.propertymanagement.mvp.seat.response.CheckStatusResonse
import com.galsatix.propertymanagement.mvp.seat.response.GetSysConfigResponse
import com.galsatix.propertymanagement.mvp.seat.response.HandleNoticeResponse

import httpClient.ResponseBase

import mvp.base.BasePresenter
import mvp.base.IBaseView

import protocol.UserComConfig

import log.L
import util.StringUtils

import java.util.UUID

// Typed on IBaseView, so the Java screens that attach themselves as plain IBaseView fit too.
class PersonSeatsPresenter constructor(context: Context):BasePresenter<IBaseView,ResponseBase>(context),PersonSeatContract.Presenter{

    /**
     * The factories are static and keep no state, so a screen can build requests without holding a
     * presenter. Each factory sets seqId through getSeqId, so two requests built from the same
     * arguments still carry different sequence ids.
     */
    companion object {
        /**
         * userId comes from the caller here, not from UserComConfig, and must be non-null.
         * eventId, subsystemCode, speakId and mediaId may be null and are stored as given.
         */
        fun createHandlerNoticeRequest(context: Context, eventId: String?, userId:String, subsystemCode:String?, speakId:String?, mediaId:String?): HandleNoticeRequest {
            var request = HandleNoticeRequest()
            request.seqId = getSeqId(context)
            request.eventId =eventId
            request.userId = userId
            request.subsystemCode = subsystemCode
            request.speakId = speakId
            request.mediaId = mediaId
            return request
        }


        /**
         * ownerId and mediaId are nullable and are copied as given. userId is the caller's and
         * must be non-null.
         */
        fun createCallOwnerRequest(context: Context, eventId: String?, userId:String, ownerId: String?,mediaId:String?): CallOwnerRequest {
            var request = CallOwnerRequest()
            request.seqId = getSeqId(context)
            request.eventId =eventId
            request.userId = userId
            request.ownerId = ownerId
            request.mediaId = mediaId
            return request
        }

        /**
         * Carries only a sequence id and the event id, with no user or client id.
         */
        fun createCancelFlagRequest(context: Context, eventId: String?): EventCancelFlagRequest {
            var request = EventCancelFlagRequest()
            request.seqId = getSeqId(context)
            request.eventId =eventId
            return request
        }


        /**
         * Returns a new random UUID string on each call. The stored user account is returned only
         * when StringUtils.isNotEmpty reports that string empty.
         */
        fun getSeqId(context: Context):String{
            var uuid = UUID.randomUUID().toString()
            if(!StringUtils.isNotEmpty(uuid)){
                return UserComConfig.getUserAccount(context)
            }else{
                return uuid
            }
        }

        /**
         * userId is always the stored account from UserComConfig, not a parameter. Every remark
         * and auth field must be non-null, while eventId may be null.
         */
        fun createConfirmAuthRequest(context: Context, eventId:String?, remarkType:String, remarkContent:String,
                                     authType:String, personId:String): ConfirmAuthRequest {
            var request = ConfirmAuthRequest()
            request.userId = UserComConfig.getUserAccount(context)
            request.eventId = eventId
            request.remarkType = remarkType
            request.remarkContent = remarkContent
            request.authType = authType
            request.personId = personId
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * Same shape as the auth request without authType and personId. userId again comes from
         * the stored account.
         */
        fun createOpenDoorRequest(context: Context, eventId:String?, remarkType:String, remarkContent:String):OpenDoorRequest{
            var request = OpenDoorRequest()
            request.userId = UserComConfig.getUserAccount(context)
            request.eventId = eventId
            request.remarkType = remarkType
            request.remarkContent = remarkContent
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * Pairs the stored client CID with a caller-supplied userId, so the user queried need not
         * be the signed-in account.
         */
        fun createGetAppUserStatusRequest(context: Context, userId: String):AppUserStatusRequest{
            var request = AppUserStatusRequest()
            request.cid = UserComConfig.getClientCID(context)
            request.userId = userId
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * Unlike createOpenDoorRequest, the caller supplies userId. eventStatus is set alongside
         * the remark fields.
         */
        fun createCompleteNoticeRequest(context: Context, userId:String, eventId:String?, remarkType:String,
                                        eventStatus:String, remarkContent:String): CompleteNoticeRequest {
            var request = CompleteNoticeRequest()
            request.userId = userId
            request.eventId = eventId
            request.remarkType = remarkType
            request.eventStatus = eventStatus
            request.remarkContent = remarkContent
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * All six parameters are non-null String, eventId included. The other factories accept a
         * nullable eventId, so a caller with a null event id cannot use this factory without
         * converting it first.
         */
        fun createQueryOwnerRequest(context: Context, projectNo:String, personNameTel:String, roomNo:String,
                                    eventId:String,userId:String): QueryOwnerRequest {
            var request = QueryOwnerRequest()
            request.projectNo = projectNo
            request.personNameTel = personNameTel
            request.roomNo = roomNo
            request.eventId = eventId
            request.userId = userId
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * Every identifier here is nullable, userId included, so a hang-up can be built even when
         * some call ids were never assigned.
         */
        fun createHangUpRequest(context: Context, eventId: String?, userId:String?, speakId:String?
                                , mediaId:String?, subsystemCode:String?): HangUpRequest {
            var request = HangUpRequest()
            request.mediaId = mediaId
            request.speakId = speakId
            request.subsystemCode = subsystemCode
            request.eventId = eventId
            request.userId = userId
            request.seqId = getSeqId(context)
            return request
        }


        /**
         * Uses the stored client CID plus a caller-given accountNo. It does not read the stored
         * user account.
         */
        fun createApplyMediasRequest(context: Context, accountNo:String): ApplyMediasRequest {
            var request = ApplyMediasRequest()
            request.cid = UserComConfig.getClientCID(context)
            request.accountNo = accountNo
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * accountNo is always the stored user account. speakIds is assigned directly from the
         * array argument.
         */
        fun createMonitorRequest(context: Context, mediaId: String?, speakIds:Array<String>): MonitorRequest {
            var request = MonitorRequest()
            request.mediaId = mediaId
            request.speakIds = speakIds
            request.accountNo = UserComConfig.getUserAccount(context)
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * Fills exactly the same fields as createMonitorRequest, so a start and an end of
         * monitoring can be built from the same mediaId and speakIds.
         */
        fun createMonitorByeRequest(context: Context, mediaId: String?, speakIds:Array<String>): MonitorByeRequest {
            var request = MonitorByeRequest()
            request.mediaId = mediaId
            request.speakIds = speakIds
            request.accountNo = UserComConfig.getUserAccount(context)
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * Both cid and userId come from UserComConfig, so this request needs only a Context.
         */
        fun createSysConfigRequest(context: Context): GetSysConfigRequest {
            var request = GetSysConfigRequest()
            request.cid = UserComConfig.getClientCID(context)
            request.userId = UserComConfig.getUserAccount(context)
            request.seqId = getSeqId(context)
            return request
        }

        /**
         * Fills the same three fields as createSysConfigRequest. The request type and the flag 67
         * used in refreshCid keep the two apart.
         */
        fun createRefreshCidRequest(context: Context): RefreshCidRequest {
            var request = RefreshCidRequest()
            request.cid = UserComConfig.getClientCID(context)
            request.userId = UserComConfig.getUserAccount(context)
            request.seqId = getSeqId(context)
            return request
        }
    }

    /**
     * Nullable only because it is assigned in init. Every action method dereferences it with !!,
     * so a null from getModel makes each call throw NullPointerException.
     */
    private var mModel:PersonSeatsModel? = null;

    /**
     * Runs once per presenter, after the BasePresenter constructor has received the context.
     */
    init {
        mModel = getModel(PersonSeatsModel::class.java)
    }

    /**
     * Dispatches on the response's runtime type rather than on flag. For example, a
     * HandleNoticeResponse reaches successAction with 50 whatever flag value arrived. A null
     * response matches no branch and goes to super.
     */
    override fun onSuccess(flag: Int, response: ResponseBase?) {
        L.d("cxxx","onSuccess --- flag == "+flag+"   "+(mView==null))
        // The codes 50, 61 and 57 below equal the flags set in eventHandleNotice, getSysConfig and
        // checkStatus, so the view sees the same number the request was tagged with.
        if(response is HandleNoticeResponse){
            mView.successAction(50, response)
        }else if(response is GetSysConfigResponse){
            mView.successAction(61,response)
        }else if(response is CheckStatusResonse){
            mView.successAction(57, response)
        }else{
            // Responses of other types, such as those for confirmAuth (45) or refreshCid (67), are
            // handled by BasePresenter.onSuccess with the flag as passed in.
            super.onSuccess(flag, response)
        }

    }

    /**
     * Each action method below follows this pattern, and each uses its own flag number.
     */
    override fun eventHandleNotice(handleNoticeRequest: HandleNoticeRequest) {
        setFlag(handleNoticeRequest, 50)
        // getFlag looks the flag up by URL, so setFlag must run first on the same request.
        // Reordering them would pass whatever flag was last set for that URL.
        mModel!!.eventHandleNotice(context, handleNoticeRequest, getFlag(handleNoticeRequest.getUrl()), this)
    }

    override fun confirmAuth(confirmAuthRequest: ConfirmAuthRequest){
        setFlag(confirmAuthRequest, 45)
        mModel!!.confirmAuth(context, confirmAuthRequest, getFlag(confirmAuthRequest.getUrl()), this)
    }

    override fun openDoor(openDoorRequest: OpenDoorRequest){
        setFlag(openDoorRequest, 46)
        mModel!!.openDoor(context, openDoorRequest, getFlag(openDoorRequest.getUrl()), this)
    }

    override fun callOwner(callOwnerRequest: CallOwnerRequest){
        setFlag(callOwnerRequest, 47)
        mModel!!.callOwner(context, callOwnerRequest, getFlag(callOwnerRequest.getUrl()), this)
    }

    override fun completeNotice(completeNoticeRequest: CompleteNoticeRequest){
        setFlag(completeNoticeRequest, 48)
        mModel!!.completeNotice(context, completeNoticeRequest, getFlag(completeNoticeRequest.getUrl()), this)
    }

    override fun getRemarkForSeat(remarkForSeatRequest: RemarkForSeatRequest){
        setFlag(remarkForSeatRequest, 49)
        mModel!!.getRemarkForSeat(context, remarkForSeatRequest, getFlag(remarkForSeatRequest.getUrl()), this)
    }

    override fun queryOwner(queryOwnerRequest: QueryOwnerRequest){
        setFlag(queryOwnerRequest, 52)
        mModel!!.queryOwner(context, queryOwnerRequest, getFlag(queryOwnerRequest.getUrl()), this)
    }

    override fun getAppUserStatus(appUserStatusRequest: AppUserStatusRequest){
        setFlag(appUserStatusRequest, 55)
        mModel!!.getAppUserStatus(context, appUserStatusRequest, getFlag(appUserStatusRequest.getUrl()), this)
    }

    override fun hangUpAction(hangUpRequest: HangUpRequest) {
        setFlag(hangUpRequest, 56)
        mModel!!.hangUp(context,hangUpRequest, getFlag(hangUpRequest.getUrl()), this)
    }

    /**
     * Its CheckStatusResonse is one of the three types onSuccess sends straight to the view.
     */
    override fun checkStatus(checkStatusRequest: CheckStatusRequest) {
        setFlag(checkStatusRequest, 57)
        mModel!!.checkStatus(context, checkStatusRequest, getFlag(checkStatusRequest.getUrl()), this)
    }

    override fun applyMediaIds(applyMediasRequest: ApplyMediasRequest) {
        setFlag(applyMediasRequest, 58)
        mModel!!.applyMediaIds(context, applyMediasRequest, getFlag(applyMediasRequest.getUrl()), this)
    }

    override fun monitor(monitorRequest: MonitorRequest) {
        setFlag(monitorRequest, 59)
        mModel!!.monitor(context, monitorRequest, getFlag(monitorRequest.getUrl()), this)
    }


    override fun monitorBye(monitorByeRequest: MonitorByeRequest) {
        setFlag(monitorByeRequest, 60)
        mModel!!.monitorBye(context, monitorByeRequest, getFlag(monitorByeRequest.getUrl()), this)
    }

    /**
     * Results arrive as GetSysConfigResponse and reach the view as successAction(61, ...).
     */
    override fun getSysConfig(getSysConfigRequest: GetSysConfigRequest) {
        setFlag(getSysConfigRequest, 61)
        mModel!!.getSysConfig(context, getSysConfigRequest, getFlag(getSysConfigRequest.getUrl()), this)
    }

    /**
     * Flag 67 stands apart from the 45–61 range used by the other actions. Its responses are left
     * to BasePresenter.onSuccess.
     */
    override fun refreshCid(refreshCidRequest: RefreshCidRequest){
        setFlag(refreshCidRequest, 67)
        mModel!!.refreshCid(context, refreshCidRequest, getFlag(refreshCidRequest.getUrl()), this)
    }
}
