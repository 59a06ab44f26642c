/*
 * Builds and sends the workbench dashboard requests and routes their replies to the view. Each
 * query method fills a request, mostly with the subsystem codes of the project tree currently
 * selected in ProjectManager. It then registers an integer flag with setFlag and passes the
 * request to WorkModel along with the flag looked up by the request's URL and this presenter as
 * the callback. Replies arrive in onSuccess, which picks a view action code by response type,
 * forwards the incoming tag for a few types and hands unmatched types to the base presenter.
 * Project scope is read from ProjectManager on every call, so a project switch affects only later
 * queries.
 */
package com.galsatix.propertymanagement.mvp.work;

import android.content.Context;

import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;
import com.galsatix.propertymanagement.mvp.main.request.ChargingStationRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckServiceStatusRequest;
import com.galsatix.propertymanagement.mvp.main.request.MsgRequest;
import com.galsatix.propertymanagement.mvp.main.request.RecoveryAnalysisReportRequest;
import com.galsatix.propertymanagement.mvp.main.response.MsgResponse;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenProjectListRequest;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenProjectListResponse;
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
import com.galsatix.propertymanagement.mvp.work.response.ServiceTicketResp;
import com.galsatix.propertymanagement.mvp.work.response.StationInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.StationRevenueResp;
import com.galsatix.propertymanagement.mvp.work.response.TodayVisitorsResp;

import httpClient.ResponseBase;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mvp.base.BasePresenter;
import mvp.base.IBaseView;

import protocol.UserComConfig;

import util.DateUtil;
import util.StringUtils;

/**
 * @描述 工作台 Presenter
 */
public class WorkPresenter extends BasePresenter<IBaseView, ResponseBase> implements WorkContract.Presenter {
    /**
     * Network layer for every query here; obtained once in the constructor and reused, so all
     * query methods depend on the constructor having run.
     */
    private WorkModel mModel;

    /**
     * Needs the Context because the user id and account number are read from UserComConfig with it
     * on every request.
     */
    public WorkPresenter(Context context) {
        super(context);
        // Gives this presenter its own disposable container before any request is made, so
        // subscriptions the model creates can be collected in one place.
        this.mDisposables = new CompositeDisposable();
        // The model comes from the base presenter's getModel factory rather than direct
        // construction.
        this.mModel = getModel(WorkModel.class);
    }

    /**
     * Maps each reply to a view action by its response class. Most branches pass a fixed code
     * equal to the flag the matching query registered, for example MenuPermissionResp gives 88 as
     * set in queryWorkMenuPermission. A few branches forward the incoming tag instead. Types not
     * listed fall through to the base presenter's onSuccess.
     */
    @Override
    public void onSuccess(int tag, ResponseBase response) {
        // The instanceof checks run in order and the first match wins, so a new response type must
        // be added before any branch for a type it extends.
        if (response instanceof MenuPermissionResp) {
            mView.successAction(88, response);
        } else if (response instanceof EquipmentInfoResp) {
            mView.successAction(69, response);
        } else if (response instanceof EquipmentOfflineStatisticsResp) {
            mView.successAction(70, response);
        } else if (response instanceof PlateReconizeInfoResp) {
            mView.successAction(71, response);
        } else if (response instanceof PlateReconizeStatisticsResp) {
            mView.successAction(72, response);
        } else if (response instanceof ParkIncomeResp) {
            mView.successAction(73, response);
        } else if (response instanceof QueryDayIncomeResp) {
            mView.successAction(109, response);
        } else if (response instanceof QueryLastDayIncomeResp) {
            mView.successAction(111, response);
        } else if (response instanceof QueryMonthIncomeResp) {
            mView.successAction(110, response);
        } else if (response instanceof ParkIncomeChartResp) {
            // The tag is forwarded because one request type serves three flags (731 for ALL, 732
            // for TEMP, 74 otherwise), and the view needs the tag to know which chart the data
            // belongs to.
            mView.successAction(tag, response);
        } else if (response instanceof ParkFlowChartResp) {
            mView.successAction(tag, response);
        } else if (response instanceof FixedCarResp) {
            mView.successAction(76, response);
        } else if (response instanceof FixedCarInfoResp) {
            mView.successAction(77, response);
        } else if (response instanceof AbnormalCountResp) {
            mView.successAction(78, response);
        } else if (response instanceof ParkInOutResp) {
            mView.successAction(79, response);
        } else if (response instanceof HandoverResp) {
            mView.successAction(80, response);
        } else if (response instanceof CloudSeatSummaryResp) {
            mView.successAction(81, response);
        } else if (response instanceof OpenCloudSeatResp) {
            mView.successAction(82, response);
        } else if (response instanceof RemoteOpenProjectListResponse) {
            // Code 101 matches the flag set in queryProjectSentryPasswayList.
            mView.successAction(101, response);
        } else if (response instanceof ServiceTicketResp) {
            mView.successAction(84, response);
        } else if (response instanceof AccountStatHomeResp) {
            mView.successAction(85, response);
        } else if (response instanceof MerchantListResp) {
            mView.successAction(86, response);
        } else if (response instanceof MerchantAmountResp) {
            mView.successAction(87, response);
        } else if (response instanceof ParkingSpaceResp) {
            mView.successAction(89, response);
        } else if (response instanceof TodayVisitorsResp) {
            mView.successAction(94, response);
        } else if (response instanceof ChargingIncomeResp) {
            mView.successAction(95, response);
        } else if (response instanceof CheckServiceStatusResponse) {
            mView.successAction(98, response);
        } else if (response instanceof RecoveryAnalysisReportResponse) {
            mView.successAction(99, response);
        } else if (response instanceof RecoveryAnalysisDayReportResponse) {
            mView.successAction(104, response);
        } else if (response instanceof ArrearsTrendResponse) {
            mView.successAction(105, response);
        } else if (response instanceof ChargingGunsResp) {
            mView.successAction(106, response);
        } else if (response instanceof StationRevenueResp) {
            mView.successAction(107, response);
        } else if (response instanceof StationInfoResp) {
            mView.successAction(108, response);
        } else if (response instanceof MsgResponse) {
            mView.successAction(tag, response);
        } else if (response instanceof MenuTokenResp) {
            mView.successAction(tag, response);
        } else {
            super.onSuccess(tag, response);
        }
    }

    @Override
    public void queryWorkMenuPermission() {
        MenuPermissionRequest request = new MenuPermissionRequest();
        request.setAccountNo(UserComConfig.getUserAccount(context));
        // The flag is registered before the model call because the next line reads it back by the
        // request's URL.
        setFlag(request, 88);
        this.mModel.queryWorkMenuPermission(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryEquipmentOfflineStatistics() {
        EquipmentOfflineStatisticsRequest request = new EquipmentOfflineStatisticsRequest();
        EquipmentOfflineStatisticsRequest.ParamBean paramBean = new EquipmentOfflineStatisticsRequest.ParamBean();
        paramBean.setSubsystemCodes(getSubsystemCodes());
        request.setParam(paramBean);
        setFlag(request, 70);
        this.mModel.queryEquipmentOfflineStatistics(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryEquipStatistics() {
        EquipmentInfoRequest request = new EquipmentInfoRequest();
        EquipmentInfoRequest.ParamBean paramBean = new EquipmentInfoRequest.ParamBean();
        paramBean.setSubsystemCodes(getSubsystemCodes());
        request.setParam(paramBean);
        setFlag(request, 69);
        this.mModel.queryEquipStatistics(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryPlateReconizeInfo() {
        PlateReconizeInfoRequest request = new PlateReconizeInfoRequest();
        PlateReconizeInfoRequest.ParamBean paramBean = new PlateReconizeInfoRequest.ParamBean();
        paramBean.setSubsystemCodes(getSubsystemCodes());
        request.setParam(paramBean);
        setFlag(request, 71);
        this.mModel.queryPlateReconizeInfo(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryPlateReconizeStatistics() {
        PlateReconizeStatisticsRequest request = new PlateReconizeStatisticsRequest();
        PlateReconizeStatisticsRequest.ParamBean paramBean = new PlateReconizeStatisticsRequest.ParamBean();
        paramBean.setSubsystemCodes(getSubsystemCodes());
        request.setParam(paramBean);
        setFlag(request, 72);
        this.mModel.queryPlateReconizeStatistics(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryParkIncome() {
        ParkIncomeRequest request = new ParkIncomeRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        // Two separate new Date() calls are made for start and end; both fall on the same day
        // unless the call spans midnight.
        request.setStartTime(DateUtil.getStartOfDay(new Date()));
        request.setEndTime(DateUtil.getEndOfDay(new Date()));
        setFlag(request, 73);
        this.mModel.queryParkIncome(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryDayIncome() {
        DayIncomeRequest request = new DayIncomeRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        // Start and end are both today, so the range covers exactly one day.
        request.setStartDate(DateUtil.getCurrentDay());
        request.setEndDate(DateUtil.getCurrentDay());
        setFlag(request, 109);
        this.mModel.queryDayIncome(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryLastDayIncome() {
        DayIncomeRequest request = new DayIncomeRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        // Start and end are both yesterday's date from DateUtil.
        request.setStartDate(DateUtil.getYesterday());
        request.setEndDate(DateUtil.getYesterday());
        setFlag(request, 111);
        this.mModel.queryLastDayIncome(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryMonthIncome() {
        DayIncomeRequest request = new DayIncomeRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        // Month to date: from the first day of the current month through today, so on the first of
        // the month the range is a single day.
        request.setStartDate(DateUtil.getFirstDayOfMonth());
        request.setEndDate(DateUtil.getCurrentDay());
        setFlag(request, 110);
        this.mModel.queryMonthIncome(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryParkIncomeChart(String tag) {
        ParkIncomeChartRequest request = new ParkIncomeChartRequest();
        List<String> tempList = new ArrayList<>();
        request.setSubsystemCodes(getSubsystemCodes());
        // Written as a constant-first equals so a null tag is handled without an exception.
        if ("TEMP".equals(tag)) {
            tempList.add("TEMP");
        }
        // The list is always set, even when empty, so the request never carries a null category
        // list.
        request.setSubChargeCategories(tempList);
        request.setStartDate(DateUtil.getCurrentDay());
        request.setEndDate(DateUtil.getCurrentDay());
        // The isNotEmpty guard keeps tag.equals from running on null; an empty or null tag falls
        // to flag 74.
        if (StringUtils.isNotEmpty(tag)) {
            if (tag.equals("ALL")) {
                setFlag(request, 731);
            } else if (tag.equals("TEMP")) {
                setFlag(request, 732);
            } else {
                setFlag(request, 74);
            }
        } else {
            setFlag(request, 74);
        }
        this.mModel.queryParkIncomeChart(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryParkFlowChart() {
        ParkFlowChartRequest request = new ParkFlowChartRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        request.setStartTime(DateUtil.getStartOfDay(new Date()));
        request.setEndTime(DateUtil.getEndOfDay(new Date()));
        setFlag(request, 75);
        this.mModel.queryParkFlowChart(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryFixedCar() {
        FixedCarRequest request = new FixedCarRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        request.setStartTime(DateUtil.getStartOfDay(new Date()));
        request.setEndTime(DateUtil.getEndOfDay(new Date()));
        setFlag(request, 76);
        this.mModel.queryFixedCar(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryFixedCarInfo(String tag) {
        FixedCarInfoRequest request = new FixedCarInfoRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        request.setType(tag);
        request.setStartTime(DateUtil.getStartOfDay(new Date()));
        request.setEndTime(DateUtil.getEndOfDay(new Date()));
        setFlag(request, 77);
        this.mModel.queryFixedCarInfo(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryAbnormalCount() {
        AbnormalCountRequest request = new AbnormalCountRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        request.setStartTime(DateUtil.getStartOfDay(new Date()));
        request.setEndTime(DateUtil.getEndOfDay(new Date()));
        setFlag(request, 78);
        this.mModel.queryAbnormalCount(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryParkInOut() {
        ParkInOutRequest request = new ParkInOutRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        request.setStartTime(DateUtil.getStartOfDay(new Date()));
        request.setEndTime(DateUtil.getEndOfDay(new Date()));
        setFlag(request, 79);
        this.mModel.queryParkInOut(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryHandover() {
        HandoverRequest request = new HandoverRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        request.setStartTime(DateUtil.getStartOfDay(new Date()));
        request.setEndTime(DateUtil.getEndOfDay(new Date()));
        setFlag(request, 80);
        this.mModel.queryHandover(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryCloudSeatSummary() {
        CloudSeatSummaryRequest request = new CloudSeatSummaryRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setSubsystemCodes(getSubsystemCodes());
        setFlag(request, 81);
        this.mModel.queryCloudSeatSummary(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryOpenCloudSeat() {
        OpenCloudSeatRequest request = new OpenCloudSeatRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setSubsystemCodes(getSubsystemCodes());
        setFlag(request, 82);
        this.mModel.queryOpenCloudSeat(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryRemotePassWay(String userId, String accountNo, String funNo) {
        RemotePassWayRequest request = new RemotePassWayRequest();
        request.setUserId(userId);
        request.setAccountNo(accountNo);
        request.setFunNo(funNo);
        setFlag(request, 83);
        this.mModel.queryRemotePassWay(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryProjectSentryPasswayList() {
        try {
            ProjectManager instance = ProjectManager.getInstance();
            ProjectTree tree = instance.getCurrentTree();
            List<ProjectTree> mListData = tree.getSubsystems();
            List<RemoteOpenProjectListRequest.ProjectInfoEntity> projectInfoList = new ArrayList<>();
            // Subsystem order is kept, so the request lists projects in the tree's order.
            for (ProjectTree project : mListData) {
                RemoteOpenProjectListRequest.ProjectInfoEntity projectInfo = new RemoteOpenProjectListRequest.ProjectInfoEntity();
                projectInfo.setProjectName(project.getName());
                projectInfo.setProjectNo(project.getCode());
                projectInfoList.add(projectInfo);
            }
            RemoteOpenProjectListRequest request = new RemoteOpenProjectListRequest();
            request.setUserId(UserComConfig.getUserId(context));
            request.setProjectInfoList(projectInfoList);
            setFlag(request, 101);
            mModel.queryProjectSentryPasswayList(context, request, getFlag(request.getUrl()), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryServiceTicket() {
        ServiceTicketRequest request = new ServiceTicketRequest();
        request.setUserNo(UserComConfig.getUserAccount(context));
        request.setSubsystemCodes(getSubsystemCodes());
        setFlag(request, 84);
        this.mModel.queryServiceTicket(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryAccountStatHome() {
        String code = "";
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            if (ProjectManager.getInstance().getCurrentTree().getType() == 1) {
                code = ProjectManager.getInstance().getCurrentTree().getCode();
            } else {
                String parentCode = ProjectManager.getInstance().getCurrentTree().getParentCode();
                code = parentCode;
            }
        }
        AccountStatHomeRequest request = new AccountStatHomeRequest();
        request.setOrgCode(code);
        request.setUserNo(UserComConfig.getUserAccount(context));
        setFlag(request, 85);
        this.mModel.queryAccountStatHome(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryMerchantList() {
        try {
            MerchantListRequest request = new MerchantListRequest();
            // With no selected tree nothing is sent and the view gets no reply for action 86.
            if (ProjectManager.getInstance().getCurrentTree() != null) {
                ProjectTree tree = ProjectManager.getInstance().getCurrentTree();
                List<ProjectTree> mListData = tree.getSubsystems();
                List<String> projectInfoList = new ArrayList<>();
                if (mListData != null && mListData.size() > 0) {
                    for (int i = 0; i < mListData.size(); i++) {
                        projectInfoList.add(mListData.get(i).getCode());
                    }
                }
                request.setTccNoSet(projectInfoList);
                setFlag(request, 86);
                this.mModel.queryMerchantList(this.context, request, this.getFlag(request.getUrl()), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryMerchantAmount(String userId, String merchantId, String startTime, String endTime) {
        MerchantAmountRequest request = new MerchantAmountRequest();
        request.setUserId(userId);
        request.setMerchantId(merchantId);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        setFlag(request, 87);
        this.mModel.queryMerchantAmount(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryParkingSpace(String projectCode) {
        ParkingSpaceRequest request = new ParkingSpaceRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setProjectCode(projectCode);
        setFlag(request, 89);
        this.mModel.queryParkingSpace(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryUnReadMsgList() {
        MsgRequest request = new MsgRequest();
        // An empty message type paired with query type "2" is what separates this call from the
        // to-do and latest queries below.
        request.setMsgType("");
        request.setQueryType("2");
        request.setPageIndex("1");
        request.setPageSize("1000");
        request.setUserId(UserComConfig.getUserId(context));
        setFlag(request, 90);
        this.mModel.queryMessageList(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryTodoMsgList() {
        MsgRequest request = new MsgRequest();
        request.setMsgType("1");
        request.setQueryType("");
        request.setPageIndex("1");
        request.setPageSize("3");
        request.setUserId(UserComConfig.getUserId(context));
        setFlag(request, 91);
        this.mModel.queryMessageList(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryLatestMsgList() {
        MsgRequest request = new MsgRequest();
        request.setMsgType("2");
        request.setQueryType("");
        request.setPageIndex("1");
        request.setPageSize("3");
        request.setUserId(UserComConfig.getUserId(context));
        setFlag(request, 92);
        this.mModel.queryMessageList(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryMenuToken(String menuCode) {
        MenuTokenRequest request = new MenuTokenRequest();
        // The app version is always sent empty.
        request.setAppVersion("");
        request.setFuncNo(menuCode);
        request.setAccountNo(UserComConfig.getUserAccount(context));
        setFlag(request, 93);
        this.mModel.queryMenuToken(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryTodayVisitorSum() {
        TodayVisitorRequest request = new TodayVisitorRequest();
        request.setSubsystemCodes(getSubsystemCodes());
        setFlag(request, 94);
        this.mModel.queryTodayVisitorSum(this.context, request, this.getFlag(request.getUrl()), this);
    }

    @Override
    public void queryChargingIncome() {

        // Nothing is sent when no tree is selected.
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            ChargingIncomeRequest request = new ChargingIncomeRequest();
            // For a type 1 node the request is org-wide with an empty project code; otherwise the
            // parent supplies the org code and the node's own code becomes the project code.
            if (ProjectManager.getInstance().getCurrentTree().getType() == 1) {
                request.setOrg(true);
                request.setOrgCode(ProjectManager.getInstance().getCurrentTree().getCode());
                request.setProjectCode("");
            } else {
                request.setOrg(false);
                request.setOrgCode(ProjectManager.getInstance().getCurrentTree().getParentCode());
                request.setProjectCode(ProjectManager.getInstance().getCurrentTree().getCode());
            }
            setFlag(request, 95);
            this.mModel.queryChargingIncome(this.context, request, this.getFlag(request.getUrl()), this);
        }
    }

    @Override
    public void checkServiceStatus() {
        try {
            CheckServiceStatusRequest request = new CheckServiceStatusRequest();
            request.setProjectNos(getSubsystemCodes());
            setFlag(request, 98);
            this.mModel.checkServiceStatus(this.context, request, this.getFlag(request.getUrl()), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recoveryAnalysisReport() {
        try {
            RecoveryAnalysisReportRequest request = new RecoveryAnalysisReportRequest();
            request.setDateEnum("ALL");
            request.setProjectNoList(getSubsystemCodes());
            setFlag(request, 99);
            this.mModel.recoveryAnalysisReport(this.context, request, this.getFlag(request.getUrl()), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recoveryAnalysisDayReport() {
        try {
            RecoveryAnalysisReportRequest request = new RecoveryAnalysisReportRequest();
            request.setDateEnum("DAY");
            request.setProjectNoList(getSubsystemCodes());
            // Formats as four-digit year, month and day separated by hyphens, in the device's
            // default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String date = format.format(new Date());
            request.setStatisticStart(date);
            request.setStatisticEnd(date);
            setFlag(request, 104);
            this.mModel.recoveryAnalysisReport(this.context, request, this.getFlag(request.getUrl()), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void arrearsEventTrend() {
        try {
            RecoveryAnalysisReportRequest request = new RecoveryAnalysisReportRequest();
            request.setDateEnum("DAY");
            request.setProjectNoList(getSubsystemCodes());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String date = format.format(new Date());
            request.setStatisticStart(date);
            request.setStatisticEnd(date);
            setFlag(request, 105);
            this.mModel.arrearsEventTrend(this.context, request, this.getFlag(request.getUrl()), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryStationStatus() {
        try {
            ChargingStationRequest request = new ChargingStationRequest();
            ProjectTree tree = ProjectManager.getInstance().getCurrentTree();
            if (tree.getType() == 1) {
                request.setOrg(true);
                request.setOrgCode(tree.getCode());
            } else {
                request.setOrg(false);
                request.setProjectCode(tree.getCode());
            }
            setFlag(request, 106);
            this.mModel.queryStationStatus(this.context, request, this.getFlag(request.getUrl()), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stationRevenueInfo4JS() {
        try {
            ChargingStationRequest request = new ChargingStationRequest();
            ProjectTree tree = ProjectManager.getInstance().getCurrentTree();
            if (tree.getType() == 1) {
                request.setOrg(true);
                request.setOrgCode(tree.getCode());
            } else {
                request.setOrg(false);
                request.setProjectCode(tree.getCode());
            }
            setFlag(request, 107);
            this.mModel.stationRevenueInfo4JS(this.context, request, this.getFlag(request.getUrl()), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stationInfo() {
        try {
            ChargingStationRequest request = new ChargingStationRequest();
            ProjectTree tree = ProjectManager.getInstance().getCurrentTree();
            if (tree.getType() == 1) {
                request.setOrg(true);
                request.setOrgCode(tree.getCode());
            } else {
                request.setOrg(false);
                request.setProjectCode(tree.getCode());
            }
            setFlag(request, 108);
            this.mModel.stationInfo(this.context, request, this.getFlag(request.getUrl()), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects the codes of the selected tree's subsystems in tree order. It returns a new list on
     * every call and never returns null. For example, a tree with subsystems coded A and B gives
     * [A, B], and no tree or no subsystems gives an empty list.
     */
    private List<String> getSubsystemCodes() {
        List<String> projectInfoList = new ArrayList<>();
        // The null check covers a missing selection; the size check avoids iterating a null or
        // empty subsystem list.
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            ProjectTree tree = ProjectManager.getInstance().getCurrentTree();
            List<ProjectTree> mListData = tree.getSubsystems();
            if (mListData != null && mListData.size() > 0) {
                for (int i = 0; i < mListData.size(); i++) {
                    projectInfoList.add(mListData.get(i).getCode());
                }
            }
        }
        return projectInfoList;
    }
}
