/*
 * Sends the property-management app's workbench and home-screen queries to MainApiService and
 * hands each resulting Observable to a caller-supplied Observer. Each public method passes its
 * typed request and an integer code to the inherited postData and subscribes the observer.
 * postDataConnection is the override that turns a RequestBase plus a type code into the matching
 * service call. In every branch but code 93, the request first goes through getParameter and is
 * then cast to the class the endpoint expects. Code 93 fills its own fields and logs the request.
 */
package com.galsatix.propertymanagement.mvp.work;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galsatix.propertymanagement.mvp.MainApiService;
import com.galsatix.propertymanagement.mvp.main.request.ChargingStationRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckServiceStatusRequest;
import com.galsatix.propertymanagement.mvp.main.request.MsgRequest;
import com.galsatix.propertymanagement.mvp.main.request.RecoveryAnalysisReportRequest;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenProjectListRequest;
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

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

import mvp.BaseModel;

import protocol.AppSpConfig;
import protocol.UserComConfig;

import log.L;

/**
 * The first type argument names EquipmentInfoRequest, but postDataConnection accepts any
 * RequestBase and casts per case to whichever request class each endpoint takes. Adding an
 * endpoint therefore needs a new case there plus a wrapper method below.
 */
public class WorkModel extends BaseModel<EquipmentInfoRequest, MainApiService> {

    /**
     * Tells the base class which service interface to use; every call made through getApiService
     * below is declared on MainApiService.
     */
    @Override
    protected Class<MainApiService> getService() {
        return MainApiService.class;
    }

    /**
     * Picks the service call for a type code and returns its Observable without subscribing.
     * Several codes can share one endpoint, and a code with no case falls through to the null
     * return at the end.
     */
    @Override
    protected Observable postDataConnection(Context context, RequestBase params, int type) {
        // Each cast must match the runtime class of the object getParameter returns. A mismatch,
        // such as a FixedCarRequest arriving with code 69, throws ClassCastException before any
        // request is built.
        switch (type) {
            case 69:
                return getApiService().getEquipStatistics((EquipmentInfoRequest) getParameter(context, params));
            case 70:
                return getApiService().queryEquipmentOfflineStatistics((EquipmentOfflineStatisticsRequest) getParameter(context, params));
            case 71:
                return getApiService().queryPlateReconizeInfo((PlateReconizeInfoRequest) getParameter(context, params));
            case 72:
                return getApiService().queryPlateReconizeStatistics((PlateReconizeStatisticsRequest) getParameter(context, params));
            case 73:
                return getApiService().queryParkIncome((ParkIncomeRequest) getParameter(context, params));
            // Codes 109, 111 and 110 all cast to DayIncomeRequest but reach three different
            // endpoints, so the code alone decides which income figure is asked for.
            case 109:
                return getApiService().queryDayIncome((DayIncomeRequest) getParameter(context, params));
            case 111:
                return getApiService().queryLastDayIncome((DayIncomeRequest) getParameter(context, params));
            case 110:
                return getApiService().queryMonthIncome((DayIncomeRequest) getParameter(context, params));
            // Codes 74, 731 and 732 are interchangeable here. Each produces the same
            // queryParkIncomeChart call, and only the request's contents change what comes back.
            case 74:
            case 731:
            case 732:
                return getApiService().queryParkIncomeChart((ParkIncomeChartRequest) getParameter(context, params));
            case 75:
                return getApiService().queryParkFlowChart((ParkFlowChartRequest) getParameter(context, params));
            case 76:
                return getApiService().queryFixedCar((FixedCarRequest) getParameter(context, params));
            case 77:
                return getApiService().queryFixedCarInfo((FixedCarInfoRequest) getParameter(context, params));
            case 78:
                return getApiService().queryAbnormalCount((AbnormalCountRequest) getParameter(context, params));
            case 79:
                return getApiService().queryParkInOut((ParkInOutRequest) getParameter(context, params));
            case 80:
                return getApiService().queryHandover((HandoverRequest) getParameter(context, params));
            case 81:
                return getApiService().queryCloudSeatSummary((CloudSeatSummaryRequest) getParameter(context, params));
            case 82:
                return getApiService().queryOpenCloudSeat((OpenCloudSeatRequest) getParameter(context, params));
            case 83:
                return getApiService().queryRemotePassWay((RemotePassWayRequest) getParameter(context, params));
            case 84:
                return getApiService().queryServiceTicket((ServiceTicketRequest) getParameter(context, params));
            case 85:
                return getApiService().queryAccountStatHome((AccountStatHomeRequest) getParameter(context, params));
            case 86:
                return getApiService().queryMerchantList((MerchantListRequest) getParameter(context, params));
            case 87:
                return getApiService().queryMerchantAmount((MerchantAmountRequest) getParameter(context, params));
            case 88:
                return getApiService().queryWorkMenuPermission((MenuPermissionRequest) getParameter(context, params));
            case 89:
                return getApiService().queryParkingSpace((ParkingSpaceRequest) getParameter(context, params));
            // Code 101 takes a request class from the video package rather than the work package.
            case 101:
                return getApiService().queryProjectSentryPasswayList((RemoteOpenProjectListRequest) getParameter(context, params));
            // Codes 35, 90, 91 and 92 all reach queryMsgList with a MsgRequest. The endpoint is
            // the same for each, so they differ only by what is inside the request.
            case 35:
            case 90:
            case 91:
            case 92:
                return getApiService().queryMsgList((MsgRequest) getParameter(context, params));
            // Unlike every other branch, code 93 skips getParameter and fills its fields directly
            // on the caller's object before logging it.
            case 93:
                //重写打印日志
                params.setAppVersion("");
                // The device id is read from AppSpConfig for the given context, so the context
                // must be usable for that lookup.
                params.setDeviceId(AppSpConfig.getAppDeviceId(context));
                // Gson turns the request into JSON and fastjson parses it back, so the log prints
                // the fields as key-value pairs. The Map cast relies on the bean serializing to a
                // JSON object.
                L.d("http", params.getLogTag() + " HTTP请求 Url: " + params.getUrl() +
                        " \n参数：" + ((Map) JSON.parse(new Gson().toJson(params))).toString());
                // the token is set after logging so it does not end up in the log
                params.setToken(UserComConfig.getUserToken(context));
                // The incoming params object itself is cast, not a prepared copy. Anything other
                // than a MenuTokenRequest instance throws ClassCastException here, after the log
                // line has already been written.
                return getApiService().queryMenuToken((MenuTokenRequest) params);
            case 94:
                return getApiService().queryTodayVisitorSum((TodayVisitorRequest) getParameter(context, params));
            case 95:
                return getApiService().queryChargingIncome((ChargingIncomeRequest) getParameter(context, params));
            // Code 98 goes to checkServiceStatus with a request class from the main package.
            case 98:
                return getApiService().checkServiceStatus((CheckServiceStatusRequest) getParameter(context, params));
            // Codes 99, 104 and 105 share RecoveryAnalysisReportRequest but reach three separate
            // endpoints.
            case 99:
                return getApiService().recoveryAnalysisReport((RecoveryAnalysisReportRequest) getParameter(context, params));
            case 104:
                return getApiService().recoveryAnalysisDayReport((RecoveryAnalysisReportRequest) getParameter(context, params));
            case 105:
                return getApiService().arrearsEventTrend((RecoveryAnalysisReportRequest) getParameter(context, params));
            // Codes 106, 107 and 108 all cast to ChargingStationRequest, and each reaches its own
            // endpoint.
            case 106:
                return getApiService().queryStationStatus((ChargingStationRequest) getParameter(context, params));
            case 107:
                return getApiService().stationRevenueInfo4JS((ChargingStationRequest) getParameter(context, params));
            case 108:
                return getApiService().stationInfo((ChargingStationRequest) getParameter(context, params));
        }
        // Any code without a case, for example 100 or 102, returns null instead of an Observable.
        return null;
    }

    /** 查询设备统计信息-工作台 */
    public void queryEquipStatistics(Context context, EquipmentInfoRequest request, int what, Observer observer) {
        // subscribeWith attaches the observer and returns that same observer, which is dropped
        // here. The caller therefore keeps its own reference if it needs to dispose the
        // subscription.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询设备运行情况统计-工作台 */
    public void queryEquipmentOfflineStatistics(Context context, EquipmentOfflineStatisticsRequest request, int what, Observer observer) {
        // Like every wrapper in this class, this returns nothing. Results and errors reach the
        // caller only through the observer's callbacks.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询车牌识别列表-工作台 */
    public void queryPlateReconizeInfo(Context context, PlateReconizeInfoRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询车牌识别统计-工作台 */
    public void queryPlateReconizeStatistics(Context context, PlateReconizeStatisticsRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询车场收入-工作台 */
    public void queryParkIncome(Context context, ParkIncomeRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询今日收入-工作台 */
    public void queryDayIncome(Context context, DayIncomeRequest request, int what, Observer observer) {
        // queryDayIncome, queryLastDayIncome and queryMonthIncome all take DayIncomeRequest. In
        // postDataConnection, codes 109, 111 and 110 choose among their three endpoints.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询昨日收入-工作台 */
    public void queryLastDayIncome(Context context, DayIncomeRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询本月收入-工作台 */
    public void queryMonthIncome(Context context, DayIncomeRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询收入图表-工作台 */
    public void queryParkIncomeChart(Context context, ParkIncomeChartRequest request, int what, Observer observer) {
        // postDataConnection routes ParkIncomeChartRequest through codes 74, 731 and 732, all of
        // which lead to the same chart endpoint.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询流量图表-工作台 */
    public void queryParkFlowChart(Context context, ParkFlowChartRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询固定车列表-工作台 */
    public void queryFixedCar(Context context, FixedCarRequest request, int what, Observer observer) {
        // queryFixedCar and queryFixedCarInfo use separate request classes. Each class is cast in
        // its own case, 76 or 77.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询固定车详细信息-工作台 */
    public void queryFixedCarInfo(Context context, FixedCarInfoRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询异常数量-工作台 */
    public void queryAbnormalCount(Context context, AbnormalCountRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询进出车统计-工作台 */
    public void queryParkInOut(Context context, ParkInOutRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询交接班-工作台 */
    public void queryHandover(Context context, HandoverRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 云坐席总览-工作台 */
    public void queryCloudSeatSummary(Context context, CloudSeatSummaryRequest request, int what, Observer observer) {
        // The cloud-seat summary and open-cloud-seat calls use distinct request classes, cast in
        // cases 81 and 82.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 开启云坐席-工作台 */
    public void queryOpenCloudSeat(Context context, OpenCloudSeatRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询远程通行-工作台 */
    public void queryRemotePassWay(Context context, RemotePassWayRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询工单接口-工作台 */
    public void queryServiceTicket(Context context, ServiceTicketRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询账户统计-工作台 */
    public void queryAccountStatHome(Context context, AccountStatHomeRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询商户列表-工作台 */
    public void queryMerchantList(Context context, MerchantListRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询商户营收总金额-工作台 */
    public void queryMerchantAmount(Context context, MerchantAmountRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询工作台菜单查询权限-工作台 */
    public void queryWorkMenuPermission(Context context, MenuPermissionRequest request, int what, Observer observer) {
        // The menu-permission request is cast as MenuPermissionRequest in case 88.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询车位接口-工作台 */
    public void queryParkingSpace(Context context, ParkingSpaceRequest request, int what, Observer observer) {
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询项目岗亭通道列表接口-工作台 */
    public void queryProjectSentryPasswayList(Context context, RemoteOpenProjectListRequest request, int what, Observer observer) {
        // RemoteOpenProjectListRequest is the request class that postDataConnection casts in case
        // 101.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 消息 工作台接口 */
    public void queryMessageList(Context context, MsgRequest request, int what, Observer observer) {
        // The wrapper is named queryMessageList, but the service method reached is queryMsgList,
        // which postDataConnection serves under four codes.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询菜单令牌 工作台接口 */
    public void queryMenuToken(Context context, MenuTokenRequest request, int what, Observer observer) {
        // The parameter type matches the direct cast of params in the code-93 branch. That branch
        // sets the device id and token on the object itself rather than going through
        // getParameter.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询今日访客 工作台接口 */
    public void queryTodayVisitorSum(Context context, TodayVisitorRequest request, int what, Observer observer) {
        // The today-visitor request is cast as TodayVisitorRequest in case 94.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询充电收入 工作台接口 */
    public void queryChargingIncome(Context context, ChargingIncomeRequest request, int what, Observer observer) {
        // The charging-income request is cast as ChargingIncomeRequest in case 95.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 新收费检查服务状态 工作台接口 */
    public void checkServiceStatus(Context context, CheckServiceStatusRequest request, int what, Observer observer) {
        // The service-status check uses CheckServiceStatusRequest, cast in case 98.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 查询收缴率 工作台接口 */
    public void recoveryAnalysisReport(Context context, RecoveryAnalysisReportRequest request, int what, Observer observer) {
        // recoveryAnalysisReport, recoveryAnalysisDayReport and arrearsEventTrend share
        // RecoveryAnalysisReportRequest, so one request object fits any of the three. The code
        // passed as what decides the endpoint.
        postData(context, request, what).subscribeWith(observer);
    }

    /**
     * 工作台当日收费回收分析报表 按天查询
     */
    public void recoveryAnalysisDayReport(Context context, RecoveryAnalysisReportRequest request, int what, Observer observer) {
        // The day-report variant is reached through case 104 with the same request class as the
        // report above.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 工作台当日收费会员欠费增长趋势 */
    public void arrearsEventTrend(Context context, RecoveryAnalysisReportRequest request, int what, Observer observer) {
        // The arrears-trend variant is reached through case 105 and shares that request class as
        // well.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 首页-充电站设备状态 */
    public void queryStationStatus(Context context, ChargingStationRequest request, int what, Observer observer) {
        // queryStationStatus, stationRevenueInfo4JS and stationInfo all take
        // ChargingStationRequest. They reach their endpoints through codes 106, 107 and 108.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 首页-查询场站实时收益 */
    public void stationRevenueInfo4JS(Context context, ChargingStationRequest request, int what, Observer observer) {
        // The method name matches the service method stationRevenueInfo4JS, which case 107 calls.
        postData(context, request, what).subscribeWith(observer);
    }

    /** 首页-场站信息 */
    public void stationInfo(Context context, ChargingStationRequest request, int what, Observer observer) {
        // The station-info call is made in case 108 with the same request class as the two methods
        // above.
        postData(context, request, what).subscribeWith(observer);
    }
}
