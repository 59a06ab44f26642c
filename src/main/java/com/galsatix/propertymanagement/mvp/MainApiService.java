package com.galsatix.propertymanagement.mvp;

import com.galsatix.propertymanagement.mvp.login.request.BindPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.LoginRequest;
import com.galsatix.propertymanagement.mvp.login.request.LogoutRequest;
import com.galsatix.propertymanagement.mvp.login.request.ModifyPwdRequest;
import com.galsatix.propertymanagement.mvp.login.request.OneKeyLoginPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.OtherLoginPhoneRequest;
import com.galsatix.propertymanagement.mvp.login.request.ResetPwdRequest;
import com.galsatix.propertymanagement.mvp.login.request.SendCodeRequest;
import com.galsatix.propertymanagement.mvp.login.response.IdentifyingCodeResponse;
import com.galsatix.propertymanagement.mvp.login.response.LoginResponse;
import com.galsatix.propertymanagement.mvp.login.response.ModifyPwdResponse;
import com.galsatix.propertymanagement.mvp.login.response.OneKeyLoginResponse;
import com.galsatix.propertymanagement.mvp.login.response.ResetPwdResponse;
import com.galsatix.propertymanagement.mvp.main.request.AppNewVersionRequest;
import com.galsatix.propertymanagement.mvp.main.request.ChargingStationRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckServiceStatusRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckTaskIgnoreRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckTaskRequest;
import com.galsatix.propertymanagement.mvp.main.request.EventTaskCountRequest;
import com.galsatix.propertymanagement.mvp.main.request.FrequentlyFuncRequest;
import com.galsatix.propertymanagement.mvp.main.request.InitDataRequest;
import com.galsatix.propertymanagement.mvp.main.request.MsgRequest;
import com.galsatix.propertymanagement.mvp.main.request.OrgTreeRequest;
import com.galsatix.propertymanagement.mvp.main.request.OweFeeRequest;
import com.galsatix.propertymanagement.mvp.main.request.RecoveryAnalysisReportRequest;
import com.galsatix.propertymanagement.mvp.main.request.SendEventTrackingRequest;
import com.galsatix.propertymanagement.mvp.main.request.UpdateFrequentlyFuncRequest;
import com.galsatix.propertymanagement.mvp.main.response.AppNewVersionResponse;
import com.galsatix.propertymanagement.mvp.main.response.CheckTaskResponse;
import com.galsatix.propertymanagement.mvp.main.response.EventTaskCountResponse;
import com.galsatix.propertymanagement.mvp.main.response.FrequentlyFuncResponse;
import com.galsatix.propertymanagement.mvp.main.response.InitDataResponse;
import com.galsatix.propertymanagement.mvp.main.response.MsgResponse;
import com.galsatix.propertymanagement.mvp.main.response.OrgTreeResponse;
import com.galsatix.propertymanagement.mvp.main.response.OweFeeResponse;
import com.galsatix.propertymanagement.mvp.main.response.SendEventTrackingResponse;
import com.galsatix.propertymanagement.mvp.phonelogin.request.AccountNoListRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.request.OpenPhoneLoginRequest;
import com.galsatix.propertymanagement.mvp.phonelogin.response.AccountNoListResponse;
import com.galsatix.propertymanagement.mvp.seat.request.AppUserStatusRequest;
import com.galsatix.propertymanagement.mvp.seat.request.ApplyMediasRequest;
import com.galsatix.propertymanagement.mvp.seat.request.CallOwnerRequest;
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
import com.galsatix.propertymanagement.mvp.seat.response.AppUserStatusResponse;
import com.galsatix.propertymanagement.mvp.seat.response.ApplyMediasResponse;
import com.galsatix.propertymanagement.mvp.seat.response.CallOwnerResponse;
import com.galsatix.propertymanagement.mvp.seat.response.CheckStatusResonse;
import com.galsatix.propertymanagement.mvp.seat.response.CompleteNoticeResponse;
import com.galsatix.propertymanagement.mvp.seat.response.ConfirmAuthResponse;
import com.galsatix.propertymanagement.mvp.seat.response.GetSysConfigResponse;
import com.galsatix.propertymanagement.mvp.seat.response.HandleNoticeResponse;
import com.galsatix.propertymanagement.mvp.seat.response.HangUpResponse;
import com.galsatix.propertymanagement.mvp.seat.response.MonitorByeResponse;
import com.galsatix.propertymanagement.mvp.seat.response.MonitorResponse;
import com.galsatix.propertymanagement.mvp.seat.response.OpenDoorResponse;
import com.galsatix.propertymanagement.mvp.seat.response.QueryOwnerResponse;
import com.galsatix.propertymanagement.mvp.seat.response.RefreshCidResponse;
import com.galsatix.propertymanagement.mvp.seat.response.RemarkForSeatResonse;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenPasswayDeviceListRequest;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenProjectListRequest;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenRequest;
import com.galsatix.propertymanagement.mvp.video.request.VideoMonitorRequest;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenPasswayDeviceListResponse;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenProjectListResponse;
import com.galsatix.propertymanagement.mvp.video.response.VideoMonitorResponse;
import com.galsatix.propertymanagement.mvp.work.request.AbnormalCountRequest;
import com.galsatix.propertymanagement.mvp.work.request.AccountStatHomeRequest;
import com.galsatix.propertymanagement.mvp.work.request.ChargingIncomeRequest;
import com.galsatix.propertymanagement.mvp.work.request.CloudSeatSummaryRequest;
import com.galsatix.propertymanagement.mvp.work.request.DayIncomeRequest;
import com.galsatix.propertymanagement.mvp.work.request.EquipmentInfoRequest;
import com.galsatix.propertymanagement.mvp.work.request.EquipmentOfflineStatisticsRequest;
import com.galsatix.propertymanagement.mvp.work.request.FixedCarInfoRequest;
import com.galsatix.propertymanagement.mvp.work.request.FixedCarRequest;
import com.galsatix.propertymanagement.mvp.work.request.HandoverRequest;
import com.galsatix.propertymanagement.mvp.work.request.MenuPermissionRequest;
import com.galsatix.propertymanagement.mvp.work.request.MenuTokenRequest;
import com.galsatix.propertymanagement.mvp.work.request.MerchantAmountRequest;
import com.galsatix.propertymanagement.mvp.work.request.MerchantListRequest;
import com.galsatix.propertymanagement.mvp.work.request.OpenCloudSeatRequest;
import com.galsatix.propertymanagement.mvp.work.request.ParkFlowChartRequest;
import com.galsatix.propertymanagement.mvp.work.request.ParkInOutRequest;
import com.galsatix.propertymanagement.mvp.work.request.ParkIncomeChartRequest;
import com.galsatix.propertymanagement.mvp.work.request.ParkIncomeRequest;
import com.galsatix.propertymanagement.mvp.work.request.ParkingSpaceRequest;
import com.galsatix.propertymanagement.mvp.work.request.PlateReconizeInfoRequest;
import com.galsatix.propertymanagement.mvp.work.request.PlateReconizeStatisticsRequest;
import com.galsatix.propertymanagement.mvp.work.request.RemotePassWayRequest;
import com.galsatix.propertymanagement.mvp.work.request.ServiceTicketRequest;
import com.galsatix.propertymanagement.mvp.work.request.TodayVisitorRequest;
import com.galsatix.propertymanagement.mvp.work.response.AbnormalCountResp;
import com.galsatix.propertymanagement.mvp.work.response.AccountStatHomeResp;
import com.galsatix.propertymanagement.mvp.work.response.ArrearsTrendResponse;
import com.galsatix.propertymanagement.mvp.work.response.ChargingGunsResp;
import com.galsatix.propertymanagement.mvp.work.response.ChargingIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.CheckServiceStatusResponse;
import com.galsatix.propertymanagement.mvp.work.response.CloudSeatSummaryResp;
import com.galsatix.propertymanagement.mvp.work.response.EquipmentInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.EquipmentOfflineStatisticsResp;
import com.galsatix.propertymanagement.mvp.work.response.FixedCarInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.FixedCarResp;
import com.galsatix.propertymanagement.mvp.work.response.HandoverResp;
import com.galsatix.propertymanagement.mvp.work.response.MenuPermissionResp;
import com.galsatix.propertymanagement.mvp.work.response.MenuTokenResp;
import com.galsatix.propertymanagement.mvp.work.response.MerchantAmountResp;
import com.galsatix.propertymanagement.mvp.work.response.MerchantListResp;
import com.galsatix.propertymanagement.mvp.work.response.OpenCloudSeatResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkFlowChartResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkInOutResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkIncomeChartResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkingSpaceResp;
import com.galsatix.propertymanagement.mvp.work.response.PlateReconizeInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.PlateReconizeStatisticsResp;
import com.galsatix.propertymanagement.mvp.work.response.QueryDayIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.QueryLastDayIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.QueryMonthIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.RecoveryAnalysisDayReportResponse;
import com.galsatix.propertymanagement.mvp.work.response.RecoveryAnalysisReportResponse;
import com.galsatix.propertymanagement.mvp.work.response.RemotePassWayResp;
import com.galsatix.propertymanagement.mvp.work.response.ServiceTicketResp;
import com.galsatix.propertymanagement.mvp.work.response.StationInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.StationRevenueResp;
import com.galsatix.propertymanagement.mvp.work.response.TodayVisitorsResp;

import httpClient.ResponseBase;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 该类为主界面接口
 */
public interface MainApiService {
    //用户注销
    @POST("user/jportal/logout")
    Observable<ResponseBase> userLogout(@Body LogoutRequest request);

    //用户登录
    @POST("user/jportal/login")
    Observable<LoginResponse> userLogin(@Body LoginRequest request);

    //用户modifyPwd 修改密码
    @POST("user/jportal/modify_password")
    Observable<ModifyPwdResponse> modifyPwd(@Body ModifyPwdRequest request);

    //用户绑定手机号
    @POST("user/jportal/bind_phone")
    Observable<ResponseBase> bindPhone(@Body BindPhoneRequest request);

    //用户发送验证码
    @POST("user/jportal/send_code")
    Observable<ResponseBase> sendCode(@Body SendCodeRequest request);

    //根据手机号查询账号列表
    @POST("user/jportal/getAccountListByPhone/{phone}")
    Observable<AccountNoListResponse> queryAccountNoListByPhone(@Path("phone") String path, @Body AccountNoListRequest request);

    //为账号开通手机号登录
    @POST("user/jportal/openLoginByPhone/{accountNo}")
    Observable<ResponseBase> openPhoneLogin(@Path("accountNo") String path, @Body OpenPhoneLoginRequest request);

    //一键登录
    @POST("user/jportal/jgLogin")
    Observable<OneKeyLoginResponse> userOneKeyLoginPhone(@Body OneKeyLoginPhoneRequest request);

    //其他手机登录
    @POST("user/jportal/phoneCodeLogin")
    Observable<OneKeyLoginResponse> userOtherPhoneLogin(@Body OtherLoginPhoneRequest request);

    //用户重置密码
    @POST("user/jportal/resetPassword")
    Observable<ResetPwdResponse> resetPassword(@Body ResetPwdRequest request);

    //获取IdentifyCode 图形验证码
    @POST("user/jportal/get_graphic_identifying_code")
    Observable<IdentifyingCodeResponse> getIdentifyCode(@Body SendCodeRequest sendCodeRequest);

    //获取消息列表
    @POST("msg/msg_list")
    Observable<MsgResponse> queryMsgList(@Body MsgRequest request);

    //获取组织树
    @POST("communal/getOrgTree")
    Observable<OrgTreeResponse> getOrgTree(@Body OrgTreeRequest request);

    //入口初始化数据
    @POST("communal/init_data")
    Observable<InitDataResponse> queryInitData(@Body InitDataRequest request);

    //获取APP版本信息
    @POST("getNewestAppVersionInfo")
    Observable<AppNewVersionResponse> getNewestAppVersionInfo(@Body AppNewVersionRequest request);

    //获取欠费冻结信息
    @POST("fee/queryOweFreezeInfo")
    Observable<OweFeeResponse> queryOweFreezeInfo(@Body OweFeeRequest request);

    //获取设备状态统计信息
    @POST("api-gateway/equipStatus/getEquipStatistics")
    Observable<EquipmentInfoResp> getEquipStatistics(@Body EquipmentInfoRequest request);

    //获取设备离线状态统计信息
    @POST("api-gateway/equipOfflineRecord/getEquipOfflineLine")
    Observable<EquipmentOfflineStatisticsResp> queryEquipmentOfflineStatistics(@Body EquipmentOfflineStatisticsRequest request);

    //获取停车收入数据
    @POST("jscpdo-api/analysis/app/parkIncome")
    Observable<ParkIncomeResp> queryParkIncome(@Body ParkIncomeRequest request);

    //获取远程通道信息
    @POST("sentry/getProjectAndSentryWithPassWay")
    Observable<RemotePassWayResp> queryRemotePassWay(@Body RemotePassWayRequest request);

    //获取车牌识别信息
    @POST("api-gateway/carRecogn/getCarRecognStatistics")
    Observable<PlateReconizeInfoResp> queryPlateReconizeInfo(@Body PlateReconizeInfoRequest request);

    //获取车牌识别统计信息
    @POST("api-gateway/carRecogn/getCarRecognLine")
    Observable<PlateReconizeStatisticsResp> queryPlateReconizeStatistics(@Body PlateReconizeStatisticsRequest request);

    //获取异常统计数量
    @POST("jpark-center-mgr/api/jsis/app/getAbnormalCount")
    Observable<AbnormalCountResp> queryAbnormalCount(@Body AbnormalCountRequest request);

    //获取账户统计首页信息
    @POST("bg-gateway/dz-report/storeAccountStat/queryAccountStatHome")
    Observable<AccountStatHomeResp> queryAccountStatHome(@Body AccountStatHomeRequest request);

    //获取固定车信息
    @POST("jpark-center-mgr/api/jsis/app/getFixedCar")
    Observable<FixedCarResp> queryFixedCar(@Body FixedCarRequest request);

    //获取固定车详细信息
    @POST("jpark-center-mgr/api/jsis/app/getFixedCarInfo")
    Observable<FixedCarInfoResp> queryFixedCarInfo(@Body FixedCarInfoRequest request);

    //获取交接班信息
    @POST("jpark-center-mgr/api/jsis/app/getHandover")
    Observable<HandoverResp> queryHandover(@Body HandoverRequest request);

    //获取车辆进出信息
    @POST("jpark-center-mgr/api/jsis/app/getParkInOut")
    Observable<ParkInOutResp> queryParkInOut(@Body ParkInOutRequest request);

    //获取车流量图表数据
    @POST("jpark-center-mgr/api/jsis/app/parkFlowChart")
    Observable<ParkFlowChartResp> queryParkFlowChart(@Body ParkFlowChartRequest request);

    //充电站设备状态查询
    @POST("jscpo-web/manage/integration/jsf/queryReport/queryStationStatus4JS")
    Observable<ChargingGunsResp> queryStationStatus(@Body ChargingStationRequest request);


    //充电站总体运营信息查询
    @POST("jscn-web/manage/integration/jsf/dataViz/stationInfo")
    Observable<StationInfoResp> stationInfo(@Body ChargingStationRequest request);

    //    充电站收益查询
    @POST("jscn-web/manage/integration/jsf/dataViz/stationRevenueInfo4JS")
    Observable<StationRevenueResp> stationRevenueInfo4JS(@Body ChargingStationRequest request);

    //查询车位
    @POST("parking_space_correct/query_parking_space")
    Observable<ParkingSpaceResp> queryParkingSpace(@Body ParkingSpaceRequest request);

    // 我的常用功能列表
    @POST("func/frequently_list")
    Observable<FrequentlyFuncResponse> queryFrequentlyList(@Body FrequentlyFuncRequest request);

    //设置常用功能
    @POST("func/set_frequently")
    Observable<ResponseBase> updateFrequentlyList(@Body UpdateFrequentlyFuncRequest request);

    //视频监控设备列表
    @POST("video_monitor/query_video_equips")
    Observable<VideoMonitorResponse> queryVedioMonitorList(@Body VideoMonitorRequest request);

    //充电桩实收统计
    @POST("api/jfw/queryRevenue")
    Observable<ChargingIncomeResp> queryChargingIncome(@Body ChargingIncomeRequest request);

    //发送埋点事件
    @POST("eventtracking/sendEventTracking")
    Observable<SendEventTrackingResponse> sendEventTracking(@Body SendEventTrackingRequest request);

    //检查服务状态
    @POST("operation/app/service/checkServiceStatus")
    Observable<CheckServiceStatusResponse> checkServiceStatus(@Body CheckServiceStatusRequest request);

    //查询App用户状态
    @POST("seat/api/sysUser/getAppUserStatus")
    Observable<AppUserStatusResponse> getAppUserStatus(@Body AppUserStatusRequest request);

    //呼叫用户
    @POST("seat/api/callOwner")
    Observable<CallOwnerResponse> callOwner(@Body CallOwnerRequest request);

    //查询座席状态
    @GET("seat/api/sysUser/checkStatus")
    Observable<CheckStatusResonse> checkStatus(@Query("userId") String userId);

    //查询业主
    @POST("seat/api/sysUser/queryOwner")
    Observable<QueryOwnerResponse> queryOwner(@Body QueryOwnerRequest request);

    //挂机
    @POST("seat/api/hangUp")
    Observable<HangUpResponse> hangUp(@Body HangUpRequest request);

    //获取配置信息
    @POST("seat/api/getSysConfig")
    Observable<GetSysConfigResponse> getSysConfig(@Body GetSysConfigRequest request);

    //刷新cid
    @POST("seat/api/refreshCid")
    Observable<RefreshCidResponse> refreshCid(@Body RefreshCidRequest request);

    //发起事件通知
    @POST("seat/api/eventHandleNotice")
    Observable<HandleNoticeResponse> eventHandleNotice(@Body HandleNoticeRequest request);

    //完成坐席通知
    @POST("seat/api/completeNotice")
    Observable<CompleteNoticeResponse> completeNotice(@Body CompleteNoticeRequest request);

    //查询备注
    @POST("seat/api/common/getRemarkList")
    Observable<RemarkForSeatResonse> getRemarkForSeat(@Body RemarkForSeatRequest request);

    //对讲认证
    @POST("seat/api/confirmAuth")
    Observable<ConfirmAuthResponse> confirmAuthRequest(@Body ConfirmAuthRequest request);

    //开启门禁
    @POST("seat/api/openDoor")
    Observable<OpenDoorResponse> openDoor(@Body OpenDoorRequest request);

    //查询通道摄像机信息
    @POST("passWayEquipInfo/getPassWayCameraInfo")
    Observable<RemoteOpenPasswayDeviceListResponse> queryPasswayDeviceList(@Body RemoteOpenPasswayDeviceListRequest request);

    //遥控开闸
    @POST("passWayEquipInfo/remoteOperateGate")
    Observable<ResponseBase> queryRemoteOpen(@Body RemoteOpenRequest request);

    //查询项目、岗亭及通道列表
    @POST("sentry/getProjectAndSentryWithPassWay")
    Observable<RemoteOpenProjectListResponse> queryProjectSentryPasswayList(@Body RemoteOpenProjectListRequest request);

    //云座席汇总
    @POST("jscc/external/jfw/cloudSeatSummary")
    Observable<CloudSeatSummaryResp> queryCloudSeatSummary(@Body CloudSeatSummaryRequest request);

    //开启云座席
    @POST("jscc/external/jfw/openCloudSeat")
    Observable<OpenCloudSeatResp> queryOpenCloudSeat(@Body OpenCloudSeatRequest request);

    //追缴分析报表
    @POST("operation/app/sta/event/total")
    Observable<RecoveryAnalysisReportResponse> recoveryAnalysisReport(@Body RecoveryAnalysisReportRequest request);

    //追缴分析日报表
    @POST("operation/app/sta/event/total")
    Observable<RecoveryAnalysisDayReportResponse> recoveryAnalysisDayReport(@Body RecoveryAnalysisReportRequest request);

    //欠费事件趋势
    @POST("operation/app/sta/event/arrearsEventTrend")
    Observable<ArrearsTrendResponse> arrearsEventTrend(@Body RecoveryAnalysisReportRequest request);

    //获取事件任务数量
    @POST("maintain/eventTask/getEventTaskCount")
    Observable<EventTaskCountResponse> getEventTaskCount(@Body EventTaskCountRequest request);

    //忽略检查任务提醒
    @POST("jpark-center-mgr/api/jsis/v3.2/ignoreTips")
    Observable<ResponseBase> sendCheckTaskIgnore(@Body CheckTaskIgnoreRequest request);

    //查询检查任务
    @POST("jpark-center-mgr/api/jsis/v3.2/getCheckTask")
    Observable<CheckTaskResponse> queryCheckTask(@Body CheckTaskRequest request);

    //查询今日访客
    @POST("jscpv-visitor/jServer/queryTodayVisitorSum")
    Observable<TodayVisitorsResp> queryTodayVisitorSum(@Body TodayVisitorRequest request);

    //查询入口菜单权限
    @POST("jsestate-service/user/jportal/getPermission")
    Observable<MenuPermissionResp> queryWorkMenuPermission(@Body MenuPermissionRequest request);

    //获取菜单跳转Token
    @POST("communal/get_menu_token")
    Observable<MenuTokenResp> queryMenuToken(@Body MenuTokenRequest request);

    // 申请音视频流ID
    @POST("signalling/applyMediaIds")
    Observable<ApplyMediasResponse> applyMediaIds(@Body ApplyMediasRequest request);

    //开始监视
    @POST("signalling/monitor")
    Observable<MonitorResponse> monitor(@Body MonitorRequest request);

    //结束监视
    @POST("signalling/monitorBye")
    Observable<MonitorByeResponse> monitorBye(@Body MonitorByeRequest request);

    //获取日收入
    @POST("jscpdo-api/writeoff/app/workbenches/queryDayIncome")
    Observable<QueryDayIncomeResp> queryDayIncome(@Body DayIncomeRequest request);

    //获取昨天的日收益
    @POST("jscpdo-api/writeoff/app/workbenches/queryDayIncome")
    Observable<QueryLastDayIncomeResp> queryLastDayIncome(@Body DayIncomeRequest request);

    //获取按小时的收入趋势
    @POST("jscpdo-api/writeoff/app/workbenches/queryHourIncomeTrend")
    Observable<ParkIncomeChartResp> queryParkIncomeChart(@Body ParkIncomeChartRequest request);

    //获取本月实收
    @POST("jscpdo-api/writeoff/app/workbenches/queryMonthIncome")
    Observable<QueryMonthIncomeResp> queryMonthIncome(@Body DayIncomeRequest request);

    //工单管理列表
    @POST("api-gateway/project/getTaskStatusByAccount")
    Observable<ServiceTicketResp> queryServiceTicket(@Body ServiceTicketRequest request);

    //查询商户总金额
    @POST("jst-finance-merchantFront/rest/merchantTradingInfo/amount")
    Observable<MerchantAmountResp> queryMerchantAmount(@Body MerchantAmountRequest request);

    //查询商户列表
    @POST("jst-finance-merchantFront/rest/merchantTradingInfo/queryMerchantList")
    Observable<MerchantListResp> queryMerchantList(@Body MerchantListRequest request);
}
