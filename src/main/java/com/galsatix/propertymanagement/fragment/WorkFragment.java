/*
 * Builds a home dashboard of module cards from a permission tree and a saved menu order, then
 * loads each card's data and fills it in. initWorkMenuData merges the permission children with a
 * stored order into mMenuData, and loadMenuOrder adds a card to llWorkMenu for each entry whose
 * check flag is false and records those entries in showingMenuData. After a delay, sendRequest
 * starts one or more queries per visible card. successAction and failAction route each result by
 * its request code and find the target card by the funcNo string stored as the child view's tag.
 * Menu building waits until both workPermission and mActivity are set, and data reloads only run
 * after the menu has been built.
 */
package com.galsatix.propertymanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.SettingActivity;
import com.galsatix.propertymanagement.adapter.LiveVehicleEntryAndExitAdapter;
import com.galsatix.propertymanagement.adapter.RemoteOpeningAdapter;
import com.galsatix.propertymanagement.adapter.ShiftRecordAdapter;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.mvp.main.response.MsgResponse;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenProjectListResponse;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;
import com.galsatix.propertymanagement.mvp.work.WorkPresenter;
import com.galsatix.propertymanagement.mvp.work.response.AbnormalCountResp;
import com.galsatix.propertymanagement.mvp.work.response.AccountStatHomeResp;
import com.galsatix.propertymanagement.mvp.work.response.CloudSeatSummaryResp;
import com.galsatix.propertymanagement.mvp.work.response.EquipmentInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.EquipmentOfflineStatisticsResp;
import com.galsatix.propertymanagement.mvp.work.response.FixedCarResp;
import com.galsatix.propertymanagement.mvp.work.response.HandoverResp;
import com.galsatix.propertymanagement.mvp.work.response.MenuTokenResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkInOutResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkingSpaceResp;
import com.galsatix.propertymanagement.mvp.work.response.PlateReconizeInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.PlateReconizeStatisticsResp;
import com.galsatix.propertymanagement.mvp.work.response.QueryDayIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.QueryLastDayIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.QueryMonthIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.ServiceTicketResp;
import com.galsatix.propertymanagement.mvp.work.response.TodayVisitorsResp;
import com.galsatix.propertymanagement.utils.JSUtils;
import com.galsatix.propertymanagement.widget.OperateOtherAdapter;
import com.galsatix.propertymanagement.widget.OperateOverviewListener;
import com.galsatix.propertymanagement.widget.actionbar.HomeTitleBar;
import com.galsatix.propertymanagement.widget.homeWork.ChargingIncomeView;
import com.galsatix.propertymanagement.widget.homeWork.EquipmentOperationAndMaintenanceView;
import com.galsatix.propertymanagement.widget.homeWork.HostingServeView;
import com.galsatix.propertymanagement.widget.homeWork.JParkSettlementView;
import com.galsatix.propertymanagement.widget.homeWork.LatestNotificationView;
import com.galsatix.propertymanagement.widget.homeWork.MerchantOffersView;
import com.galsatix.propertymanagement.widget.homeWork.PlateRecognitionView;
import com.galsatix.propertymanagement.widget.homeWork.RecoveryOutstandingFeesView;
import com.galsatix.propertymanagement.widget.homeWork.RemainingParkingSpacesView;
import com.galsatix.propertymanagement.widget.homeWork.StationaryVehicleView;
import com.galsatix.propertymanagement.widget.homeWork.ToDoView;
import com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import entity.BaseEventbusBean;
import entity.FuncInfo;
import entity.Permission;
import entity.work.EquipmentOperationAndMaintenanceEntry;
import entity.work.HomeSettingEntry;
import entity.work.HostingServeEntry;
import entity.work.JParkSettlementEntry;
import entity.work.LiveVehicleEntryExitEntry;
import entity.work.MerchantOffersEntry;
import entity.work.NoticeEntry;
import entity.work.ParkingAnomalyEntry;
import entity.work.PassWayVo;
import entity.work.PlateRecognitionEntry;
import entity.work.RemainingParkingSpacesEntry;
import entity.work.SentryVo;
import entity.work.ServiceTicketEntry;
import entity.work.ShiftRecordEntry;
import entity.work.StationaryVehicleTabBean;
import entity.work.TodayVisitorsEntry;
import entity.work.WorkHomeMenuBean;
import entity.work.XYBarEntry;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.base.BaseMvpFragment;
import mvp.base.IBaseView;

import protocol.UserComConfig;

import util.FastJsonTools;
import util.ListUtils;
import util.StringUtils;
import util.ToastUtil;

import widget.MainHandler;
import widget.dialog.CustomDialog;
import widget.dialog.ViewCofirmCancelListener;
import widget.recycle.BaseDecoration;

/**
 * Description: 首页--工作Fragment
 */

public class WorkFragment extends BaseMvpFragment<WorkPresenter> implements IBaseView {

    /**
     * Set in onCreate by casting getActivity(), so this fragment must be hosted by a
     * JWGMainActivity or onCreate throws ClassCastException.
     */
    private JWGMainActivity mActivity;
    private HomeTitleBar mTitleBar;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds every card, in display order. All lookups call getTag().equals(...) on each child, so
     * every view placed in this container needs a non-null funcNo tag.
     */
    private LinearLayoutCompat llWorkMenu;//控件模块容器
    /**
     * Root permission node. Its direct children are the menu source in initWorkMenuData and the
     * search space of getTargetPermission; it stays null until setWorkPermission is called.
     */
    protected Permission workPermission;
    /**
     * Set to true inside initWorkMenuData only after workPermission and mActivity are both
     * present. It stops initData and setWorkPermission from rebuilding the menu a second time, and
     * it lets setOrgTitle trigger a reload.
     */
    private boolean isInitMenuData = false;
    /**
     * Created once and handed to WorkMenuManager when the card is built, so successAction can
     * replace its rows with setNewInstance without looking up a RecyclerView.
     */
    private LiveVehicleEntryAndExitAdapter liveVehicleEntryAndExitAdapter = new LiveVehicleEntryAndExitAdapter();
    /**
     * Same pattern as the live entry/exit adapter: kept across rebuilds and refilled from the
     * handover result.
     */
    private ShiftRecordAdapter adapterShiftRecord = new ShiftRecordAdapter();
    private RemoteOpeningAdapter adapterRemoteOpening = new RemoteOpeningAdapter(new ArrayList<>());
    /**
     * Per-business income breakdown from the day-income result. It is cleared and refilled on each
     * such result, and the breakdown dialog only opens while it is non-empty.
     */
    private List<QueryDayIncomeResp.RealIncome> bussRealIncomeAmounts = new ArrayList<>();
    /**
     * Kept in a field so the dialog's listener can dismiss it; it is assigned only after
     * showOperateOtherDialog returns.
     */
    private CustomDialog operateDialog = null;

    /**
     * Posted with an empty payload at the start of every sendRequest. Because this fragment is
     * registered itself, it also receives these events in onEvent, where they fall through the
     * type check.
     */
    public static final String EVENT_BUS_CHANGE_ORG_KEY = "EVENT_BUS_CHANGE_ORG_KEY";

    /**
     * Menu entries built directly from the permission children, in server order, before the saved
     * order is applied.
     */
    private List<HomeSettingEntry> mServiceData = new ArrayList<>();
    /**
     * Merged menu: saved order first, then any server entries not in the saved order. It is passed
     * whole to SettingActivity and its check flags are updated by onEvent.
     */
    private ArrayList<HomeSettingEntry> mMenuData = new ArrayList<HomeSettingEntry>();//原始菜单集合
    /**
     * Subset of the menu with check == false, in display order. sendRequest iterates this list, so
     * it must be rebuilt whenever cards are rebuilt.
     */
    private List<HomeSettingEntry> showingMenuData = new ArrayList<>();//前端正在展示的菜单
    /**
     * Separate presenter instances for the two message queries, attached to this same view so
     * their results arrive in successAction and failAction next to the card queries.
     */
    private WorkPresenter workPresenterTodo;//待办Presenter
    private WorkPresenter workPresenterLaestMsg;//最新通知Presenter

    public static WorkFragment newInstance() {
        // Arguments are set to an empty Bundle; no parameters are passed in.
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates and attaches the two message presenters here, so they already exist before
     * setUserVisibleHint or sendRequest can call them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = (JWGMainActivity) getActivity();
        workPresenterTodo = new WorkPresenter(getContext());
        workPresenterLaestMsg = new WorkPresenter(getContext());
        workPresenterTodo.attachView(this);
        workPresenterLaestMsg.attachView(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Tints the status bar to the title bar colour on the host activity before the layout is
        // set.
        ImmersionBar.with(mActivity)
                .statusBarColor(R.color.home_title_bar)
                .init();
        setCustomView(R.layout.fragment_work);
        // Registered after setCustomView and released in onDestroyView, so events are only handled
        // while this view exists.
        EventBus.getDefault().register(this);
        llWorkMenu = (LinearLayoutCompat) findContentViewById(R.id.ll_work_menu);
        refreshLayout = (SmartRefreshLayout) findContentViewById(R.id.refreshLayout);
        // The refresh listener needs refreshLayout, which is only found after the custom view is
        // set above.
        initRefreshLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title bar must be wired before setOrgTitle, which writes into mTitleBar.
        initTitleBar();
        // setOrgTitle dereferences the current tree without a check, so it is only called when a
        // project is already selected.
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            setOrgTitle();
        }

        // Covers the case where setWorkPermission ran before the activity or view was ready and
        // left the menu unbuilt.
        if (!isInitMenuData)
            initWorkMenuData();
    }

    private void initTitleBar() {
        mTitleBar = (HomeTitleBar) findContentViewById(R.id.home_title_bar);
        // Left tap opens the project picker; a project change is expected to come back through
        // setOrgTitle, which reloads all card data.
        mTitleBar.setOnLeftClickListener(new HomeTitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                ProjectManager.getInstance().showProjectDialog(getActivity());
            }
        });
        mTitleBar.setOnRightSubClickListener(new HomeTitleBar.OnRightSubClickListener() {
            @Override
            public void onRightSubClick(View v) {
                Intent it = new Intent(getActivity(), SettingActivity.class);
                Bundle b = new Bundle();
                // Hands the full merged menu, including hidden entries, to the settings screen so
                // it can show every card with its current check state.
                b.putParcelableArrayList("ORIGINAL_MENU_KEY", mMenuData);
                it.putExtras(b);
                startActivity(it);
            }
        });

        mTitleBar.setOnRightClickListener(new HomeTitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // Clears the badge locally before navigating; the next unread-count result sets it
                // again.
                mTitleBar.showRedPoint(false);
                // getTargetPermission never returns null, so when the message permission is
                // missing, an empty Permission is passed instead.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0016"), "");
            }
        });
    }

    /**
     * 跳转消息界面H5
     * funcNo
     */
    public void toMessageH5(String funcNo) {
        // Same message target as the title bar's right button, with a funcNo that narrows which
        // message page is opened.
        WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0016"), funcNo, "");
    }

    /**
     * Refreshes only the to-do and notification lists when the tab becomes visible, not the module
     * cards.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.d("http WorkFragment is visibleAble!");
            // Gate is on mPresenter even though the calls go through the two message presenters;
            // while mPresenter is still null no query is sent.
            if (mPresenter != null) {
                workPresenterTodo.queryTodoMsgList();//待办消息
                workPresenterLaestMsg.queryLatestMsgList();//通知消息
            }
        }
    }

    /**
     * 通用请求接口
     */
    private void sendRequest(boolean isShowProgress) {
        // Posted before any query so listeners can react to a reload, for example after a project
        // change.
        EventBus.getDefault().post(new BaseEventbusBean(EVENT_BUS_CHANGE_ORG_KEY, ""));

        // The dialog is dismissed in hideLoading, which runs for any request code, so the first
        // finished request closes it.
        if (isShowProgress) showLoadingDialogNew();
        // Only cards currently shown are queried; hidden entries cost no requests.
        for (HomeSettingEntry homeSettingEntry : showingMenuData) {
            switch (homeSettingEntry.getFuncNo()) {
                case "jfw3wkt0014":
                    // The parking-space card has no case in loadMenuOrder; it is removed and
                    // re-added here on every reload, depending on the selected project.
                    checkToShowParkSpace();
                    break;
                case "jfw3wkt0001":
                    // Four queries feed the one operating-overview card: in/out counts, today's
                    // income with its breakdown, yesterday's income and this month's income.
                    mPresenter.queryParkIncome();//查询场内车辆
                    mPresenter.queryDayIncome();//查询当时营收
                    mPresenter.queryLastDayIncome();//昨日营收
                    mPresenter.queryMonthIncome();//当月营收
                    break;
                case "jfw3wkt0025":
                    mPresenter.queryTodayVisitorSum();//查询今日访客统计
                    break;
                case "jfw3wkt0002":
                    mPresenter.queryFixedCar();//查询固定车辆
                    break;
                case "jfw3wkt0003":
                    mPresenter.queryAbnormalCount();
                    break;
                case "jfw3wkt0004":
                    mPresenter.queryEquipStatistics();//查询设备统计
                    mPresenter.queryEquipmentOfflineStatistics();//查询设备离线详情
                    break;
                case "jfw3wkt0005":
                    mPresenter.queryPlateReconizeInfo();//近期车牌识别率 平均误差率统计
                    mPresenter.queryPlateReconizeStatistics();//近期车牌识别率统计
                    break;
                case "jfw3wkt0006":
                    mPresenter.queryServiceTicket();
                    break;
                case "jfw3wkt0007":
                    // Scans the container for the first card tagged with this funcNo and stops
                    // there; if no such card exists nothing is sent.
                    for (int i = 0; i < llWorkMenu.getChildCount(); i++) {
                        View childAt = llWorkMenu.getChildAt(i);
                        if (childAt.getTag().equals("jfw3wkt0007")) {
                            JParkSettlementView jParkSettlementView = childAt.findViewById(R.id.jParkSettlementView);
                            // If the view already holds a merchant list only the amounts are
                            // refreshed; otherwise the list is loaded first.
                            if (jParkSettlementView.getList() != null && jParkSettlementView.getList().size() > 0)
                                jParkSettlementView.sendForQueryMerchantAmount();
                            else
                                jParkSettlementView.sendForQueryMerchantList();
                            break;
                        }
                    }

                    break;
                case "jfw3wkt0008":
                    mPresenter.queryAccountStatHome();
                    break;
                case "jfw3wkt0009":
                    for (int i = 0; i < llWorkMenu.getChildCount(); i++) {
                        View childAt = llWorkMenu.getChildAt(i);
                        if (childAt.getTag().equals("jfw3wkt0009")) {
                            HostingServeView hostingServeView = childAt.findViewById(R.id.hostingServeView);
                            // This card checks its own service state; the summary figures arrive
                            // separately through the hosting-service result in successAction.
                            hostingServeView.sendForQueryOpenCloudSeat();
                            break;
                        }
                    }
                    break;
                case "jfw3wkt0011":
                    mPresenter.queryParkInOut();
                    break;
                case "jfw3wkt0012":
                    mPresenter.queryHandover();
                    break;
                case "jfw3wkt0013":
                    mPresenter.queryProjectSentryPasswayList();
                    break;
                case "jfw3wkt0026"://收费收入 实时统计
                    for (int i = 0; i < llWorkMenu.getChildCount(); i++) {
                        View childAt = llWorkMenu.getChildAt(i);
                        if (childAt.getTag().equals("jfw3wkt0026")) {
                            ChargingIncomeView chargingIncomeView = childAt.findViewById(R.id.ChargingIncomeView);
                            // This card loads its figures itself through queryData, so no
                            // presenter call is made here.
                            if (chargingIncomeView != null)
                                chargingIncomeView.queryData();
                            break;
                        }
                    }
                    break;
                case "jfw3wkt0028"://逸停欠费追收 状态开通确认
                    for (int i = 0; i < llWorkMenu.getChildCount(); i++) {
                        View childAt = llWorkMenu.getChildAt(i);
                        if (childAt.getTag().equals("jfw3wkt0028")) {
                            RecoveryOutstandingFeesView hostingServeView = childAt.findViewById(R.id.recoveryOutstandingFeesView);
                            // Unlike the other view-driven cards, the found view is used without a
                            // null check, so the card layout must contain this id.
                            hostingServeView.checkServiceStatus();
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Message queries run on every reload, whatever cards are shown, because the to-do and
        // notification cards are always appended.
        workPresenterTodo.queryTodoMsgList();//待办消息
        workPresenterLaestMsg.queryLatestMsgList();//通知消息
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads at once with the loading dialog shown.
                delayedToRequestData(0, true);
                // Ends the pull animation after a fixed 1000 ms, independent of when the requests
                // finish.
                refreshLayout.finishRefresh(1000);
            }
        });

    }

    /**
     * @description 设置项目名称
     */
    public void setOrgTitle() {
        // Precondition: a current tree must be selected; its name is read without a null check.
        ProjectTree currentTree = ProjectManager.getInstance().getCurrentTree();
        String prjectName = currentTree.getName();
        mTitleBar.setLeftText(prjectName);
        // Reload waits for the menu, since sendRequest walks showingMenuData and would find it
        // empty before the first build.
        if (isInitMenuData)
            delayedToRequestData(0, true);
    }

    /**
     * Removes any existing parking-space card and re-adds it only for a single-parking project,
     * then asks for its counts; the card starts at 0 of 0 until the result arrives.
     */
    private void checkToShowParkSpace() {
        //查询车位信息
        int childCount = llWorkMenu.getChildCount();
        // Walks backwards so removing a child does not shift the indexes still to be visited.
        // Example: tags [A, space, B] gives i=2 keep B, i=1 remove space, i=0 keep A.
        for (int i = childCount - 1; i >= 0; i--) {
            View childAt = llWorkMenu.getChildAt(i);
            if (childAt.getTag().equals("jfw3wkt0014"))
                llWorkMenu.removeViewAt(i);
        }

        if (ProjectManager.getInstance().getCurrentTree() != null) {
            int type = ProjectManager.getInstance().getCurrentTree().getType();
            // Shown when the tree has type 2, or type 1 with exactly one subsystem; any other
            // type, or type 1 with zero or several subsystems, leaves the card removed.
            if (type == 2 || (type == 1 && ProjectManager.getInstance().getCurrentTree().getSubsystems().size() == 1)) {
                WorkHomeMenuBean workHomeMenuBean = new WorkHomeMenuBean();
                workHomeMenuBean.setItemType(17);
                workHomeMenuBean.setName(this.getTargetPermission("jfw3wkt0014").getFuncName());
                RemainingParkingSpacesEntry remainingParkingSpacesEntry = new RemainingParkingSpacesEntry();
                remainingParkingSpacesEntry.setRemainingParkingSpaces(0);
                remainingParkingSpacesEntry.setRemainingParkingSpacesTotal(0);
                workHomeMenuBean.setRemainingParkingSpacesEntry(remainingParkingSpacesEntry);
                // The card is added with zero placeholders; the ParkingSpaceResp result later sets
                // the real remaining and total counts.
                WorkMenuManager.addRemainingParkingSpaces(workPermission, mActivity, llWorkMenu, remainingParkingSpacesEntry);

                ///只有一个分期的项目
                if (type == 1 && ProjectManager.getInstance().getCurrentTree().getSubsystems().size() == 1) {
                    // For a type-1 tree the query uses the code of its single subsystem, which is
                    // cast to ProjectTree; for type 2 the tree's own code is used.
                    mPresenter.queryParkingSpace(((ProjectTree) ProjectManager.getInstance().getCurrentTree().getSubsystems().get(0)).getCode());
                } else if (type == 2) {//只有一个项目
                    mPresenter.queryParkingSpace(ProjectManager.getInstance().getCurrentTree().getCode());
                }
            }
        }
    }

    @Override
    protected WorkPresenter getPresenter() {
        // Main presenter used by sendRequest and checkToShowParkSpace for card queries; it is
        // built with the activity, not with getContext().
        return new WorkPresenter(mActivity);
    }

    @Override
    public void hideLoading(int requestCode) {
        // Dismisses on any request code, so the dialog shown by sendRequest closes as soon as the
        // first request finishes.
        dismissLoadingDialog();
    }

    /**
     * Left empty because sendRequest shows the dialog itself, once per reload rather than per
     * request.
     */
    @Override
    public void showLoading(int requestCode) {

    }

    /**
     * Each branch casts baseResponse to the type that belongs to its code, so a code paired with
     * another response type throws ClassCastException. Each branch updates only the first child
     * whose tag matches and then stops; when the card is absent, the result is dropped except for
     * the to-do, notification and day-income side effects.
     */
    @Override
    public void successAction(int requestCode, ResponseBase baseResponse) {
        // Read once up front; the branches that append cards do so after their loop, so the stale
        // count is never used past a change.
        int childCount = llWorkMenu.getChildCount();

        if (requestCode == 76) {//固定车辆
            FixedCarResp response = (FixedCarResp) baseResponse;
            // Three tabs are always built in the same order, each with its count from the response
            // and the same H5 link from the fixed-car permission.
            StationaryVehicleTabBean tabBean = new StationaryVehicleTabBean("月卡", response.getObj().getMonthCount(), "MONTH",
                    getTargetPermission("jfw3wkt0002").getH5Url());
            StationaryVehicleTabBean tabBean2 = new StationaryVehicleTabBean("免费卡", response.getObj().getFreeCount(), "FREE",
                    getTargetPermission("jfw3wkt0002").getH5Url());
            StationaryVehicleTabBean tabBean3 = new StationaryVehicleTabBean("VIP卡", response.getObj().getVipCount(), "VIP",
                    getTargetPermission("jfw3wkt0002").getH5Url());
            List<StationaryVehicleTabBean> list = new ArrayList<>();
            list.add(tabBean);
            list.add(tabBean2);
            list.add(tabBean3);
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0002")) {
                    StationaryVehicleView stationaryVehicleView = childAt.findViewById(R.id.stationaryVehicleView);
                    stationaryVehicleView.setTabList(getChildFragmentManager(), list);
                    break;
                }
            }
        } else if (requestCode == 101) {//远程开闸
            // Flattens projects into one list for the remote-opening adapter: a title row per
            // project, then one row per sentry box with a copy of its passways. Example: project P
            // with boxes S1 and S2 gives [title P, S1, S2].
            RemoteOpenProjectListResponse response = (RemoteOpenProjectListResponse) baseResponse;
            List<RemoteOpenProjectListResponse.ProjectEntity> data = response.getObj();
            List<SentryVo> dataTar = new ArrayList<>();
            if (data != null && data.size() > 0) {
                dataTar.clear();
                for (RemoteOpenProjectListResponse.ProjectEntity projectEntity : data) {
                    // Projects with a null or empty sentry list produce no rows, not even a title.
                    if (projectEntity.getSentryVoList() != null && projectEntity.getSentryVoList().size() > 0) {
                        SentryVo sentryVoTitle = new SentryVo();
                        sentryVoTitle.setTitle(true);
                        sentryVoTitle.setProjectNo(projectEntity.getProjectNo());
                        sentryVoTitle.setProjectName(projectEntity.getProjectName());
                        dataTar.add(sentryVoTitle);
                        for (RemoteOpenProjectListResponse.SentryEntity sentryEntity : projectEntity.getSentryVoList()) {
                            SentryVo sentryVo = new SentryVo();
                            sentryVo.setTitle(false);
                            sentryVo.setProjectNo(projectEntity.getProjectNo());
                            sentryVo.setProjectName(projectEntity.getProjectName());
                            sentryVo.setSentryBoxName(sentryEntity.getSentryBoxName());
                            sentryVo.setSentryBoxCode(sentryEntity.getSentryBoxCode());
                            sentryVo.setSentryBoxId(sentryEntity.getSentryBoxId());

                            List<PassWayVo> dataPassrTar = new ArrayList<>();
                            // A box with no passways still gets a row, with an empty passway list.
                            if (sentryEntity.getPassWayVoList() != null && sentryEntity.getPassWayVoList().size() > 0) {
                                for (RemoteOpenProjectListResponse.PasswayEntity passwayEntity : sentryEntity.getPassWayVoList()) {
                                    PassWayVo passWayVo = new PassWayVo();
                                    passWayVo.setPassWay(passwayEntity.getPassWay());
                                    passWayVo.setPasswayCode(passwayEntity.getPasswayCode());
                                    passWayVo.setPasswayId(passwayEntity.getPasswayId());
                                    passWayVo.setPasswayName(passwayEntity.getPasswayName());
                                    dataPassrTar.add(passWayVo);
                                }
                            }
                            sentryVo.setPassWayVoList(dataPassrTar);
                            dataTar.add(sentryVo);
                        }
                    }
                }
            }
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0013")) {
                    if (adapterRemoteOpening == null)
                        adapterRemoteOpening = new RemoteOpeningAdapter(new ArrayList<>());
                    // The adapter was given to the card in loadMenuOrder, so replacing its data
                    // here updates the visible list.
                    adapterRemoteOpening.setNewInstance(dataTar);
                    break;
                }
            }
        } else if (requestCode == 84) {//服务工单
            ServiceTicketResp response = (ServiceTicketResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0006")) {
                    AppCompatTextView tv_unfinished_order = childAt.findViewById(R.id.tv_unfinished_order);//未完成订单
                    AppCompatTextView tv_pending_service = childAt.findViewById(R.id.tv_pending_service);//待服务
                    AppCompatTextView tv_pending_payment = childAt.findViewById(R.id.tv_pending_payment);//待收款
                    AppCompatTextView tv_pending_comment = childAt.findViewById(R.id.tv_pending_comment);//待评价

                    // The four counts are strings from the response; null ones are shown as empty
                    // text.
                    String unfinished_order = response.getObj().getUnCompletedTotal();
                    String tv_pending_service1 = response.getObj().getServedTotal();
                    String tv_pending_payment1 = response.getObj().getPaymentTotal();
                    String tv_pending_comment1 = response.getObj().getEvaluatedTotal();

                    tv_unfinished_order.setText(replaceNull(unfinished_order));
                    tv_pending_service.setText(replaceNull(tv_pending_service1));
                    tv_pending_payment.setText(replaceNull(tv_pending_payment1));
                    tv_pending_comment.setText(replaceNull(tv_pending_comment1));

                    break;
                }
            }
        } else if (requestCode == 85) {//商户优惠
            AccountStatHomeResp response = (AccountStatHomeResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0008")) {
                    MerchantOffersView merchantOffersView = childAt.findViewById(R.id.merchantOffersView);//商户优惠

                    // Six balance, deduction and recharge values are passed to the card unchanged,
                    // so null handling rests with MerchantOffersView.
                    String moneyBalance = response.getObj().getMoneyBalance();
                    String timeBalance = response.getObj().getTimeBalance();
                    String deductionMoney = response.getObj().getDeductionMoney();
                    String deductionTime = response.getObj().getDeductionTime();
                    String monthRechargeMoney = response.getObj().getMonthRechargeMoney();
                    String monthRechargeTime = response.getObj().getMonthRechargeTime();

                    merchantOffersView.setReserveMoney(moneyBalance);
                    merchantOffersView.setReserveTime(timeBalance);
                    merchantOffersView.setReserveMoneyDeductionToday(deductionMoney);
                    merchantOffersView.setReserveTimeDeductionToday(deductionTime);
                    merchantOffersView.setReserveMoneyRechargeThisMonth(monthRechargeMoney);
                    merchantOffersView.setReserveTimeRechargeThisMonth(monthRechargeTime);
                    break;
                }
            }
        } else if (requestCode == 94) {//今日访客
            TodayVisitorsResp response = (TodayVisitorsResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0025")) {
                    // Copies all seven visitor counts, including expired and other, into a fresh
                    // entry before handing it to WorkMenuManager with the card view.
                    TodayVisitorsEntry data = new TodayVisitorsEntry();
                    data.setVisitorSum(response.getObj().getVisitorSum());
                    data.setVisitingSum(response.getObj().getVisitingSum());
                    data.setUnArriveSum(response.getObj().getUnArriveSum());
                    data.setStaySum(response.getObj().getStaySum());
                    data.setEndedSum(response.getObj().getEndedSum());
                    data.setExpiredSum(response.getObj().getExpiredSum());
                    data.setOtherSum(response.getObj().getOtherSum());
                    WorkMenuManager.invalidateTodayVisitorData(childAt, data);
                    break;
                }
            }
        } else if (requestCode == 89) {//统计当前剩余车位
            ParkingSpaceResp response = (ParkingSpaceResp) baseResponse;
            for (int j = 0; j < childCount; j++) {
                View childAt = llWorkMenu.getChildAt(j);
                if (childAt.getTag().equals("jfw3wkt0014")) {
                    RemainingParkingSpacesView remainingParkingSpacesView = childAt.findViewById(R.id.remainingParkingSpacesView);//剩余车位
                    // Total is taken from the first entry with a non-empty place count, while
                    // remaining is summed over all entries. Example: (count "100", remain "20")
                    // and (count "80", remain "15") give 35 of 100.
                    int remainNum = 0;
                    int total = 0;
                    if (response.getObj() != null && response.getObj().size() > 0) {
                        for (ParkingSpaceResp.ParkingSpace parkingSpace : response.getObj()) {
                            // The total == 0 guard also means a parsed total of 0 lets a later
                            // entry's count replace it.
                            if (StringUtils.isNotEmpty(parkingSpace.getParkPlaceCount()) && total == 0) {
                                // Integer.parseInt throws NumberFormatException on any non-numeric
                                // count, which ends this branch.
                                total = Integer.parseInt(parkingSpace.getParkPlaceCount());//取一次的值
                            }
                            if (StringUtils.isNotEmpty(parkingSpace.getRemainingNum())) {
                                remainNum += Integer.parseInt(parkingSpace.getRemainingNum());
                            }
                        }
                        remainingParkingSpacesView.setRemainSpaceTotal(remainNum, total);
                    } else {
                        // A null or empty list shows 0 of 0 rather than leaving the old figures.
                        remainingParkingSpacesView.setRemainSpaceTotal(0, 0);
                    }
                    break;
                }
            }
        } else if (requestCode == 69) {//设备统计
            EquipmentInfoResp response = (EquipmentInfoResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0004")) {
                    EquipmentOperationAndMaintenanceView equipmentOperationAndMaintenanceView = childAt.findViewById(R.id.equipmentOperationAndMaintenanceView);//设备运维
                    // Total, online and offline counts come straight from the response object,
                    // which must be non-null.
                    equipmentOperationAndMaintenanceView.setTotalEquipment(response.getObj().getTotalCount());
                    equipmentOperationAndMaintenanceView.setOnlineEquipment(response.getObj().getOnlineCount());
                    equipmentOperationAndMaintenanceView.setOutlineEquipment(response.getObj().getOfflineCount());
                    break;
                }
            }
        } else if (requestCode == 70) {//设备离线详情
            EquipmentOfflineStatisticsResp response = (EquipmentOfflineStatisticsResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0004")) {
                    EquipmentOperationAndMaintenanceView equipmentOperationAndMaintenanceView = childAt.findViewById(R.id.equipmentOperationAndMaintenanceView);//设备运维
                    List<XYBarEntry> list1 = new ArrayList<>();
                    //最近24小时离线设备统计
                    list1 = StringUtils.isNotEmpty(FastJsonTools.createJsonString(response.getObj().getHour())) ?
                            ((List<XYBarEntry>) FastJsonTools.createJsonToListBean(FastJsonTools.createJsonString(response.getObj().getHour()), XYBarEntry.class)) : list1;

                    List<XYBarEntry> list2 = new ArrayList<>();
                    //最近30天离线设备统计
                    list2 = StringUtils.isNotEmpty(FastJsonTools.createJsonString(response.getObj().getDay())) ?
                            ((List<XYBarEntry>) FastJsonTools.createJsonToListBean(FastJsonTools.createJsonString(response.getObj().getDay()), XYBarEntry.class)) : list2;


                    equipmentOperationAndMaintenanceView.setChartBarEntry(list1, list2);
                    break;
                }
            }
        } else if (requestCode == 71) {//车牌识别率
            PlateReconizeInfoResp response = (PlateReconizeInfoResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0005")) {
                    PlateRecognitionView plateRecognitionView = childAt.findViewById(R.id.plateRecognitionView);//车牌识别
                    // Rate and pass count come from one response; the chart data arrives through
                    // the separate statistics result.
                    plateRecognitionView.setRate(response.getObj().getRecognRate());//车牌识别率
                    plateRecognitionView.setStatistic(response.getObj().getPassCount());//平均误差率统计

                    break;
                }
            }
        } else if (requestCode == 72) {//车牌识别率统计
            PlateReconizeStatisticsResp response = (PlateReconizeStatisticsResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0005")) {
                    PlateRecognitionView plateRecognitionView = childAt.findViewById(R.id.plateRecognitionView);//车牌识别
                    // Same JSON round trip as the offline chart but with no empty-string guard, so
                    // the result of parsing empty data is passed on as is.
                    List<XYBarEntry> list1 = (List<XYBarEntry>) FastJsonTools.createJsonToListBean(FastJsonTools.createJsonString(response.getObj().getDay7()), XYBarEntry.class);//近7日车牌识别率统计
                    List<XYBarEntry> list2 = (List<XYBarEntry>) FastJsonTools.createJsonToListBean(FastJsonTools.createJsonString(response.getObj().getDay15()), XYBarEntry.class);//近15日车牌识别率统计
                    plateRecognitionView.setChartBarEntry(
                            list1,
                            list2);
                    break;
                }
            }
        } else if (requestCode == 73) {//进场出场
            ParkIncomeResp response = (ParkIncomeResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0001")) {//今日进出
                    AppCompatTextView tv_entering_car_today = childAt.findViewById(R.id.tv_entering_car_today);//进场车辆
                    AppCompatTextView tv_outing_car_today = childAt.findViewById(R.id.tv_outing_car_today);//出场车辆

                    // Entering and leaving counts for today; null values become empty text.
                    String entering_car_today = response.getObj().getInCount();
                    String outing_car_today = response.getObj().getOutCount();

                    tv_entering_car_today.setText(replaceNull(entering_car_today));
                    tv_outing_car_today.setText(replaceNull(outing_car_today));

                    break;
                }
            }
        } else if (requestCode == 110) {//当月营收
            QueryMonthIncomeResp response = (QueryMonthIncomeResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0001")) {//今日进出
                    AppCompatTextView tv_month_total_income = childAt.findViewById(R.id.tv_month_total_income);//当月营收

                    String total_income = response.getObj().getTotalRealIncomeAmount();

                    // replaceNull turns a null amount into an empty string before the two-decimal
                    // formatting in JSUtils.
                    tv_month_total_income.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull(total_income)));

                    break;
                }
            }
        } else if (requestCode == 111) {//昨日营收
            QueryLastDayIncomeResp response = (QueryLastDayIncomeResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0001")) {//今日进出
                    AppCompatTextView tv_yesterday_temp_stop_income = childAt.findViewById(R.id.tv_yesterday_temp_stop_income);//昨日实收
                    AppCompatTextView tv_yesterday_income = childAt.findViewById(R.id.tv_yesterday_income);//昨日营收

                    // Yesterday's temporary-parking amount and total amount are formatted the same
                    // way as the monthly total.
                    String yesterday_temp_stop_income = response.getObj().getTempCardRealIncomeAmount();
                    String yesterday_income = response.getObj().getTotalRealIncomeAmount();

                    tv_yesterday_temp_stop_income.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull(yesterday_temp_stop_income)));
                    tv_yesterday_income.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull(yesterday_income)));

                    break;
                }
            }
        } else if (requestCode == 109) {//当时营收
            QueryDayIncomeResp response = (QueryDayIncomeResp) baseResponse;
            // The breakdown list is replaced before the card lookup, so the dialog data stays
            // current even when the overview card is missing.
            bussRealIncomeAmounts.clear();
            if (ListUtils.isNotEmpty(response.getObj().getBussRealIncomeAmounts()))
                bussRealIncomeAmounts.addAll(response.getObj().getBussRealIncomeAmounts());

            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0001")) {//今日进出
                    AppCompatTextView tv_income_today = childAt.findViewById(R.id.tv_income_today);//今日营收
                    AppCompatTextView tv_temp_stop = childAt.findViewById(R.id.tv_temp_stop);//临停
                    AppCompatTextView tv_monthly_card = childAt.findViewById(R.id.tv_monthly_card);//月卡
                    AppCompatTextView tv_other = childAt.findViewById(R.id.tv_other);//其它

                    String income_today = response.getObj().getTotalRealIncomeAmount();
                    String temp_stop = response.getObj().getTempCardRealIncomeAmount();
                    String monthly_card = response.getObj().getMonthCardRealIncomeAmount();
                    String other = response.getObj().getOtherRealIncomeAmount();

                    // Total, temporary, monthly-card and other amounts are each null-replaced and
                    // formatted to two decimals.
                    tv_income_today.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull(income_today)));
                    tv_temp_stop.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull(temp_stop)));
                    tv_monthly_card.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull(monthly_card)));
                    tv_other.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull(other)));

                    break;
                }
            }
        } else if (requestCode == 78) {//车场异常
            AbnormalCountResp response = (AbnormalCountResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0003")) {
                    AppCompatTextView tv_month_charge_error = childAt.findViewById(R.id.tv_month_charge_error);//月缴异常
                    AppCompatTextView tv_temp_charge_error = childAt.findViewById(R.id.tv_temp_charge_error);//临时车缴费异常
                    AppCompatTextView tv_pass_error = childAt.findViewById(R.id.tv_pass_error);//通行异常

                    String month_charge_error = response.getObj().getMonthAbnormalCount();
                    String temp_charge_error = response.getObj().getTempAbnormalCount();
                    String pass_error =response.getObj().getCurrentAbnormalCount();

                    // These three counts are set as returned, without replaceNull.
                    tv_month_charge_error.setText(month_charge_error);
                    tv_temp_charge_error.setText(temp_charge_error);
                    tv_pass_error.setText(pass_error);
                    break;
                }
            }

        } else if (requestCode == 79) {//实时车辆出入
            ParkInOutResp response = (ParkInOutResp) baseResponse;
            final List<LiveVehicleEntryExitEntry> listData = new ArrayList<>();
            // Iterates the response list directly, so it must be non-null; each record becomes an
            // entry with id, subsystem, direction, time, plate and passage.
            for (ParkInOutResp.ParkInOut parkInOut : response.getObj()) {
                LiveVehicleEntryExitEntry data = new LiveVehicleEntryExitEntry(parkInOut.getId(),
                        parkInOut.getSubsystemCode(),
                        parkInOut.getInOutType(),
                        parkInOut.getInOutTime(),
                        parkInOut.getCarNo(),
                        parkInOut.getPassageName());
                listData.add(data);
            }
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0011")) {
                    // Rows are only replaced when the live entry/exit card is present.
                    liveVehicleEntryAndExitAdapter.setNewInstance(listData);
                    break;
                }
            }
        } else if (requestCode == 80) {//交接班详情
            HandoverResp response = (HandoverResp) baseResponse;
            final List<ShiftRecordEntry> list = new ArrayList<>();
            // Each handover record maps to one row with times, passage, person, abnormal count,
            // reduction and charge amounts.
            for (HandoverResp.Handover parkInOut : response.getObj()) {
                ShiftRecordEntry data = new ShiftRecordEntry(
                        parkInOut.getBeginTime(),
                        parkInOut.getEndTime(),
                        parkInOut.getPassageName(),
                        parkInOut.getPersonName(),
                        parkInOut.getAbnormalCount(),
                        parkInOut.getReductionMoney(),
                        parkInOut.getChargeMoney());
                list.add(data);
            }
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0012")) {
                    adapterShiftRecord.setNewInstance(list);
                    break;
                }
            }
        } else if (requestCode == 81) {//托管服务率
            CloudSeatSummaryResp response = (CloudSeatSummaryResp) baseResponse;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0009")) {//设备监控中心/托管服务
                    HostingServeView hostingServeView = childAt.findViewById(R.id.hostingServeView);//托管服务率

                    String eventCount = response.getObj().getEventCount();//事件处理量
                    String fiveSec = response.getObj().getFiveSecResRate();//响应率
                    String tenSec = response.getObj().getTenSecResRate();//响应率
                    String avgResTime = response.getObj().getAvgResTime();//平均响应时间
                    String avgProcessTime = response.getObj().getAvgProcessTime();//平均处理时间
                    hostingServeView.setEventProcessingVolume(eventCount);
                    hostingServeView.setResponseRate5(fiveSec);
                    hostingServeView.setResponseRate10(tenSec);
                    // Empty average response and processing times show "0"; the other three values
                    // are set unchanged.
                    hostingServeView.setAverageResponse(StringUtils.isEmpty(avgResTime) ? "0" : avgResTime);
                    hostingServeView.setAverageDeal(StringUtils.isEmpty(avgProcessTime) ? "0" : avgProcessTime);
                    break;
                }
            }
        } else if (requestCode == 90) {//未读消息数
            MsgResponse response = (MsgResponse) baseResponse;
            // A null response or body clears the badge instead of showing a stale count.
            if (response == null || response.getObj() == null) {
                mTitleBar.showRedPointContent("");
                return;
            }
            int msgCount = response.getObj().getUnReadCount();
            mTitleBar.showRedPointContent(String.valueOf(msgCount));
        } else if (requestCode == 91) {//待办
            MsgResponse response = (MsgResponse) baseResponse;
            // Builds the to-do rows while also setting the title badge from this response's unread
            // count, so the last message result to arrive decides the badge.
            List<NoticeEntry> list = new ArrayList<>();
            if (response == null || response.getObj() == null) {
                mTitleBar.showRedPointContent("");
            } else {
                int msgCount = response.getObj().getUnReadCount();
                mTitleBar.showRedPointContent(String.valueOf(msgCount));
                List<MsgResponse.MsgContent> data = response.getObj().getMsgList();
                if (data != null && data.size() > 0) {
                    for (MsgResponse.MsgContent msgContent : data) {
                        NoticeEntry noticeEntry = new NoticeEntry();
                        noticeEntry.setId(msgContent.getId());
                        noticeEntry.setContent(msgContent.getMsgContent());
                        noticeEntry.setTitle(msgContent.getMsgTitle());
                        noticeEntry.setUrl(msgContent.getUrl());
                        list.add(noticeEntry);
                    }
                }
            }
            // loadMenuOrder always adds an empty to-do card, but failAction removes it; a later
            // success with items re-creates it, while an empty list adds nothing.
            boolean isHasToDo = false;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0015")) {
                    ToDoView toDoView = childAt.findViewById(R.id.toDoView);//待办
                    toDoView.setList(list);
                    isHasToDo = true;
                    break;
                }
            }
            if (!isHasToDo && list.size() > 0) {
                //创建待办
                WorkMenuManager.addToDo(workPermission, mActivity, llWorkMenu, list);
            }
        } else if (requestCode == 92) {//最新通知
            MsgResponse response = (MsgResponse) baseResponse;
            List<NoticeEntry> list = new ArrayList<>();
            if (response == null || response.getObj() == null) {
                mTitleBar.showRedPointContent("");
            } else {
                int msgCount = response.getObj().getUnReadCount();
                mTitleBar.showRedPointContent(String.valueOf(msgCount));

                List<MsgResponse.MsgContent> data = response.getObj().getMsgList();
                if (data != null && data.size() > 0) {
                    for (MsgResponse.MsgContent msgContent : data) {
                        NoticeEntry noticeEntry = new NoticeEntry();
                        noticeEntry.setId(msgContent.getId());
                        noticeEntry.setContent(msgContent.getMsgContent());
                        noticeEntry.setTitle(msgContent.getMsgTitle());
                        noticeEntry.setUrl(msgContent.getUrl());
                        // Reads funcNo from the message's business-parameter JSON; when the parse
                        // yields null, funcNo stays null and a tap only shows a toast.
                        Map businesParams = (Map) JSON.parse(msgContent.getBusinesParameters());
                        noticeEntry.setFuncNo(businesParams == null ? null : (String) businesParams.get("funcNo"));
                        list.add(noticeEntry);
                    }
                }
            }
            boolean isNotice = false;
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0016")) {
                    LatestNotificationView latestNotificationView = childAt.findViewById(R.id.latestNotificationView);//最新通知
                    latestNotificationView.setList(list);
                    isNotice = true;
                    break;
                }
            }
            // Mirrors the to-do rule: a missing notification card is re-created only when there
            // are items.
            if (!isNotice && list.size() > 0) {
                WorkMenuManager.addLatestNotification(workPermission, mActivity, llWorkMenu, list, new WorkMenuManager.OnNoticeListener() {
                    @Override
                    public void onNotice(NoticeEntry noticeEntry) {
                        if (StringUtils.isNotEmpty(noticeEntry.getFuncNo())) {
                            // Tapping a notice with a funcNo asks for its menu token; the link
                            // comes back under the token result branch below.
                            mPresenter.queryMenuToken(noticeEntry.getFuncNo());
                        } else
                            ToastUtil.showToast(mActivity, "funcNo为空");
                    }
                });
            }
        } else if (requestCode == 93) {//通知详情跳转链接
            MenuTokenResp response = (MenuTokenResp) baseResponse;
            // An empty H5 link shows a toast instead of opening a page.
            if (StringUtils.isEmpty(response.getObj().getH5Url())) {
                ToastUtil.showCenterToast(mActivity, "未配置跳转链接");
            } else {
                WorkIntentStartManager.goToTargetPage(mActivity, response.getObj().getH5Url());
            }
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable error) {
        // Read once; each removal is followed by break, so the shifted indexes are never visited.
        int childCount = llWorkMenu.getChildCount();
        if (requestCode == 90) {
            // A failed unread-count query clears the badge.
            mTitleBar.showRedPointContent("");
        } else if (requestCode == 91) {
            //去除待办
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0015")) {
                    // A failed to-do query removes the to-do card; the next successful query with
                    // items adds it back.
                    llWorkMenu.removeViewAt(i);
                    break;
                }
            }
        } else if (requestCode == 92) {
            //去除最新通知
            for (int i = 0; i < childCount; i++) {
                View childAt = llWorkMenu.getChildAt(i);
                if (childAt.getTag().equals("jfw3wkt0016")) {
                    // Same for the notification card on a failed notification query.
                    llWorkMenu.removeViewAt(i);
                    break;
                }
            }
        } else if (requestCode == 93) {
            // Only logged; the user gets no message when the link lookup fails.
            Log.e("http", "查询最新通知详情失败");
        }
    }

    /**
     * EventBus calls this method by its name for each posted BaseEventbusBean, including this
     * fragment's own reload events, which are ignored here. For a menu event it copies check flags
     * by funcNo from the payload into mMenuData, then rebuilds the cards in the payload's order.
     * Any exception, such as a payload of the wrong type, is caught and logged.
     */
    public void onEvent(BaseEventbusBean bus) {
        try {
            if (bus.getType().equals("EVENT_BUS_MENU_KEY")) {
                List<HomeSettingEntry> settingEntryList = (List<HomeSettingEntry>) bus.getObj();
                // Entries in mMenuData with no match in the payload keep their old flag; payload
                // entries missing from mMenuData are still shown by loadMenuOrder.
                for (HomeSettingEntry entry : mMenuData) {
                    for (HomeSettingEntry mEntry : settingEntryList) {
                        if (entry.getFuncNo().equals(mEntry.getFuncNo())) {
                            entry.setCheck(mEntry.isCheck());
                            break;
                        }
                    }
                }
                loadMenuOrder(settingEntryList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("onEvent", "event Exception e：" + e.toString());
        }
    }

    /**
     * Shows a fixed-size, non-cancelable-by-outside-touch dialog listing the income breakdown with
     * 1-pixel dividers. Its only button routes to the listener's onCancel, which dismisses it
     * through operateDialog.
     */
    private CustomDialog showOperateOtherDialog(ViewCofirmCancelListener listener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        CustomDialog dialog = builder.cancelTouchout(false)
                .view(R.layout.fragment_operate_other_dialog_menu)
                .heightDimenRes(R.dimen.dimen_275)
                .widthDimenRes(R.dimen.dimen_315)
                .style(R.style.dialog_base)
                .addViewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .build();

        RecyclerView rl_menu = (RecyclerView) builder.findViewById(R.id.rl_menu);
        OperateOtherAdapter adapter = new OperateOtherAdapter();
        // The adapter is fed the bussRealIncomeAmounts field, so the rows show whatever the last
        // day-income result stored.
        adapter.setNewInstance(bussRealIncomeAmounts);
        rl_menu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rl_menu.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getActivity(), R.color.cl_d9d9dd),
                1));
        rl_menu.setAdapter(adapter);
        dialog.show();
        // Returned already shown; the caller stores it in operateDialog so the button handler can
        // dismiss it later.
        return dialog;
    }

    /**
     * 根据配置构建主页面
     */
    private void loadMenuOrder(List<HomeSettingEntry> settingEntryList) {
        llWorkMenu.removeAllViews();
        List<HomeSettingEntry> list = new ArrayList<>();
        for (HomeSettingEntry settingEntry : settingEntryList) {
            if (!settingEntry.isCheck())
                list.add(settingEntry);
        }
        // showingMenuData is replaced before cards are added, so a reload scheduled earlier will
        // query the new set.
        showingMenuData.clear();
        showingMenuData.addAll(list);
        for (HomeSettingEntry menu : list) {
            switch (menu.getFuncNo()) {
                case "jfw3wkt0001"://运营概况
                    WorkMenuManager.addOperationalOverview(workPermission, mActivity, llWorkMenu, getChildFragmentManager(), new OperateOverviewListener() {
                        @Override
                        public void showOhterDialog() {
                            // The breakdown dialog opens only when the last day-income result
                            // carried at least one entry.
                            if (ListUtils.isNotEmpty(bussRealIncomeAmounts)) {
                                operateDialog = showOperateOtherDialog(new ViewCofirmCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        if (operateDialog != null)
                                            operateDialog.dismissDialog();
                                    }

                                    @Override
                                    public void onConfirm(String ticket) {

                                    }
                                });
                            }
                        }
                    });
                    break;
                case "jfw3wkt0025":
                    // Placeholder with five of the seven counts set to zero; the first visitor
                    // result fills all seven.
                    TodayVisitorsEntry data = new TodayVisitorsEntry();
                    data.setVisitorSum(0);
                    data.setVisitingSum(0);
                    data.setUnArriveSum(0);
                    data.setStaySum(0);
                    data.setEndedSum(0);
                    WorkMenuManager.addTodayVisitors(mActivity, llWorkMenu, data);
                    break;
                case "jfw3wkt0002"://固定车辆
                    // Same three tabs as the fixed-car result, with counts of "0" until data
                    // arrives.
                    List<StationaryVehicleTabBean> list2 = new ArrayList<>();
                    StationaryVehicleTabBean tabBean = new StationaryVehicleTabBean("月卡", "0", "MONTH",
                            getTargetPermission("jfw3wkt0002").getH5Url());
                    StationaryVehicleTabBean tabBean2 = new StationaryVehicleTabBean("免费卡", "0", "FREE",
                            getTargetPermission("jfw3wkt0002").getH5Url());
                    StationaryVehicleTabBean tabBean3 = new StationaryVehicleTabBean("VIP卡", "0", "VIP",
                            getTargetPermission("jfw3wkt0002").getH5Url());
                    list2.add(tabBean);
                    list2.add(tabBean2);
                    list2.add(tabBean3);
                    WorkMenuManager.addStationaryVehicle(mActivity, llWorkMenu, getChildFragmentManager(), list2);
                    break;
                case "jfw3wkt0003"://停车异常
                    ParkingAnomalyEntry parkingAnomalyEntry = new ParkingAnomalyEntry();
                    parkingAnomalyEntry.setMonthChargeError("0");
                    parkingAnomalyEntry.setTempChargeError("0");
                    parkingAnomalyEntry.setPassError("0");
                    WorkMenuManager.addParkingAnomaly(workPermission, mActivity, llWorkMenu, parkingAnomalyEntry);
                    break;
                case "jfw3wkt0004"://设备运维
                    EquipmentOperationAndMaintenanceEntry equipmentOperationAndMaintenanceEntry = new EquipmentOperationAndMaintenanceEntry();
                    equipmentOperationAndMaintenanceEntry.setTotalEquipment("0");
                    equipmentOperationAndMaintenanceEntry.setOnlineEquipment("0");
                    equipmentOperationAndMaintenanceEntry.setOutlineEquipment("0");
                    WorkMenuManager.addEquipmentOperationAndMaintenance(workPermission, mActivity, llWorkMenu, equipmentOperationAndMaintenanceEntry);
                    break;
                case "jfw3wkt0005"://车牌识别
                    PlateRecognitionEntry plateRecognitionEntry = new PlateRecognitionEntry();
                    plateRecognitionEntry.setRate("0");
                    plateRecognitionEntry.setStatistic("0");
                    WorkMenuManager.addPlateRecognition(workPermission, mActivity, llWorkMenu, plateRecognitionEntry);
                    break;
                case "jfw3wkt0013"://远程开闸
                    // Passes the shared adapter, so the remote-opening result can fill the card
                    // without finding it.
                    WorkMenuManager.addRemoteOpening(mActivity, llWorkMenu, adapterRemoteOpening, new ArrayList<>());
                    break;
                case "jfw3wkt0006"://服务工单
                    ServiceTicketEntry serviceTicketEntry = new ServiceTicketEntry();
                    serviceTicketEntry.setUnfinishedOrder("0");
                    serviceTicketEntry.setPendingService("0");
                    serviceTicketEntry.setPendingPayment("0");
                    serviceTicketEntry.setPendingComment("0");
                    serviceTicketEntry.setServiceTicketTipText("这里展示的是和捷顺服务团队协同的工单。");
                    WorkMenuManager.addServiceTicket(workPermission, mActivity, llWorkMenu, serviceTicketEntry);
                    break;
                case "jfw3wkt0007"://捷停结算

                    JParkSettlementEntry jParkSettlementEntry = new JParkSettlementEntry();
                    Permission parkSettlement = getTargetPermission("jfw3wkt0007");
                    // Child permissions of the settlement entry become the card's function links;
                    // a missing permission or null children give an empty list.
                    List<FuncInfo> list1 = new ArrayList<>();
                    if (parkSettlement != null && parkSettlement.getChildren() != null) {
                        for (Permission permission : parkSettlement.getChildren()) {
                            FuncInfo funcInfo = new FuncInfo();
                            funcInfo.setFuncNo(permission.getFuncNo());
                            funcInfo.setFuncName(permission.getFuncName());
                            funcInfo.setH5Url(permission.getH5Url());
                            list1.add(funcInfo);
                        }
                    }
                    jParkSettlementEntry.setFuncInfoList(list1);
                    WorkMenuManager.addJParkSettlement(mActivity, llWorkMenu, jParkSettlementEntry);
                    break;
                case "jfw3wkt0008"://商户优惠
                    MerchantOffersEntry merchantOffersEntry = new MerchantOffersEntry();
                    merchantOffersEntry.setReserveMoney("0");
                    merchantOffersEntry.setReserveTime("0");
                    merchantOffersEntry.setReserveMoneyDeductionToday("0");
                    merchantOffersEntry.setReserveTimeDeductionToday("0");
                    merchantOffersEntry.setReserveMoneyRechargeThisMonth("0");
                    merchantOffersEntry.setReserveTimeRechargeThisMonth("0");
                    Permission merchantOffersPermission = getTargetPermission("jfw3wkt0008");
                    // Same child-permission conversion for the merchant-offers card.
                    List<FuncInfo> list3 = new ArrayList<>();
                    if (merchantOffersPermission != null && merchantOffersPermission.getChildren() != null) {
                        for (Permission permission : merchantOffersPermission.getChildren()) {
                            FuncInfo info = new FuncInfo();
                            info.setFuncNo(permission.getFuncNo());
                            info.setFuncName(permission.getFuncName());
                            info.setH5Url(permission.getH5Url());

                            list3.add(info);
                        }
                    }
                    merchantOffersEntry.setFuncInfoList(list3);
                    WorkMenuManager.addMerchantOffers(workPermission, mActivity, llWorkMenu, merchantOffersEntry);
                    break;
                case "jfw3wkt0009"://托管服务率
                    HostingServeEntry hostingServeEntry = new HostingServeEntry();
                    hostingServeEntry.setEventProcessingVolume("0");
                    hostingServeEntry.setResponseRate5("0");
                    hostingServeEntry.setResponseRate10("0");
                    hostingServeEntry.setAverageResponse("0");
                    hostingServeEntry.setAverageDeal("0");
                    WorkMenuManager.addHostingServe(workPermission, mActivity, llWorkMenu, hostingServeEntry);
                    break;
                case "jfw3wkt0010"://车辆查询
                    WorkMenuManager.addVehicleInquiry(workPermission, mActivity, llWorkMenu);
                    break;
                case "jfw3wkt0011"://实时车辆出入
                    // The shared adapters are reused, so rows from a previous build stay in them
                    // until the next result replaces them.
                    WorkMenuManager.addLiveVehicleEntryAndExit(workPermission, mActivity, llWorkMenu, liveVehicleEntryAndExitAdapter, new ArrayList<>());
                    break;
                case "jfw3wkt0012"://交接班记录
                    WorkMenuManager.addShiftRecordList(workPermission, mActivity, llWorkMenu, adapterShiftRecord, new ArrayList<>());
                    break;
                case "jfw3wkt0026"://收费收入 实时统计

                    WorkMenuManager.addChargingIncome(workPermission, mActivity, llWorkMenu);
                    break;
                case "jfw3wkt0027"://对讲服务 实时统计
                    WorkMenuManager.addSentryBox(workPermission, mActivity, llWorkMenu);
                    break;
                case "jfw3wkt0028"://逸停欠费追收
                    WorkMenuManager.addOutstandFeesView(workPermission, mActivity, llWorkMenu);
                    break;
                default:
                    break;
            }
        }

        // Always appended empty after the menu cards; the to-do and notification results fill them
        // or failAction removes them.
        WorkMenuManager.addToDo(workPermission, mActivity, llWorkMenu, new ArrayList<>());
        WorkMenuManager.addLatestNotification(workPermission, mActivity, llWorkMenu, new ArrayList<>(), new WorkMenuManager.OnNoticeListener() {
            @Override
            public void onNotice(NoticeEntry noticeEntry) {
                if (StringUtils.isNotEmpty(noticeEntry.getFuncNo())) {
                    mPresenter.queryMenuToken(noticeEntry.getFuncNo());
                } else
                    ToastUtil.showToast(mActivity, "funcNo为空");
            }
        });

        //延迟1000ms后请求各模块数据
        delayedToRequestData(1000, false);
    }

    //延迟请求数据
    private void delayedToRequestData(int millis, boolean showLoading) {
        // Runs sendRequest on the main handler after the delay; 0 means the next pass of the
        // message loop.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRequest(showLoading);
            }
        }, millis);
    }

    /**
     * 根据funcNO 匹配需要的权限数据
     *
     * @param funcNO
     */
    private Permission getTargetPermission(String funcNO) {
        if (workPermission == null)
            return new Permission();
        List<Permission> childrenList = workPermission.getChildren();
        for (int i = 0; childrenList != null && i < childrenList.size(); i++) {
            if (StringUtils.isEquals(funcNO, childrenList.get(i).getFuncNo()))
                return childrenList.get(i);
        }
        return new Permission();
    }

    /**
     * Depth-first search that checks each node before its children and returns the first match, or
     * null. Example: [A with children B, C] and D, looking for C, checks A, then B, then C and
     * returns C without reaching D.
     */
    private static Permission getDeepPermission(List<Permission> workPermission, String funcNO) {
        if (ListUtils.isEmpty(workPermission))
            return null;
        for (int i = 0; i < workPermission.size(); i++) {
            Permission permission = workPermission.get(i);
            if (StringUtils.isEquals(funcNO, permission.getFuncNo()))
                return workPermission.get(i);
            else {
                List<Permission> childrenList = permission.getChildren();
                if (ListUtils.isNotEmpty(childrenList)) {
                    Permission tempPermission = getDeepPermission(childrenList, funcNO);
                    if (tempPermission != null)
                        return tempPermission;
                }
            }
        }
        return null;
    }

    public void setWorkPermission(Permission workPermission) {
        // Builds the menu once; if mActivity is still null, initWorkMenuData returns early and
        // initData retries later.
        this.workPermission = workPermission;
        if (!isInitMenuData) {
            initWorkMenuData();
        }
    }

    /**
     * 加载本地菜单配置
     */
    private void initWorkMenuData() {
        if (workPermission == null || mActivity == null)
            return;
        List<Permission> menus = workPermission.getChildren();
        // Set before the menu list is checked, so an empty permission list still counts as built
        // and blocks later attempts.
        isInitMenuData = true;
        mMenuData.clear();
        if (menus != null && menus.size() > 0) {
            mServiceData.clear();
            //加载原始数据
            for (Permission permission : menus) {
                HomeSettingEntry menu = new HomeSettingEntry();
                menu.setFuncName(permission.getFuncName());
                menu.setFuncNo(permission.getFuncNo());
                menu.setH5Url(permission.getH5Url());
                menu.setLevel(permission.getLevel());
                menu.setIconUrl(permission.getIconUrl());
                menu.setLocalIconPath(permission.getLocalIconPath());
                menu.setUniNum(permission.getUniNum());
                menu.setParentUniNum(permission.getParentUniNum());
                mServiceData.add(menu);
            }
        }
        //判断是否取出存储的菜单信息
        if (StringUtils.isNotEmpty(UserComConfig.getSettingMenuNo(getContext()))) {
            List<HomeSettingEntry> homeSettingEntries = (List<HomeSettingEntry>) FastJsonTools.createJsonToListBean(UserComConfig.getSettingMenuNo(getContext()), HomeSettingEntry.class);
            // A saved string that parses to null or to an empty list falls back to the server
            // order.
            if (homeSettingEntries == null || homeSettingEntries.size() <= 0) {
                mMenuData.addAll(mServiceData);
            } else {
                List<HomeSettingEntry> repeatListA = new ArrayList<HomeSettingEntry>();
                // Keeps saved entries in their saved order but only if the server still lists
                // their funcNo, copying the server's name, link, icon and level onto them while
                // keeping the saved check flag. Saved entries the server no longer lists are
                // dropped.
                for (HomeSettingEntry entryA : homeSettingEntries) {
                    for (HomeSettingEntry entryB : mServiceData) {
                        if (entryA.getFuncNo().equals(entryB.getFuncNo())) {
                            entryA.setFuncName(entryB.getFuncName());
                            entryA.setUniNum(entryB.getUniNum());
                            entryA.setParentUniNum(entryB.getParentUniNum());
                            entryA.setLocalIconPath(entryB.getLocalIconPath());
                            entryA.setLevel(entryB.getLevel());
                            entryA.setIconUrl(entryB.getIconUrl());
                            entryA.setFuncNo(entryB.getFuncNo());
                            entryA.setH5Url(entryB.getH5Url());
                            mMenuData.add(entryA);
                            repeatListA.add(entryA);
                            break;
                        }
                    }
                }
                // Server entries absent from the saved order are appended in server order.
                // Example: saved [D checked, A], server [A, B, D] gives [D checked, A, B].
                for (HomeSettingEntry item : mServiceData) {
                    boolean isRepeat = false;
                    if (repeatListA != null && repeatListA.size() > 0) {
                        for (HomeSettingEntry bItem :
                                repeatListA) {
                            if (bItem.getFuncNo().equals(item.getFuncNo())) {
                                isRepeat = true;
                                break;
                            }
                        }
                    }
                    if (!isRepeat) {
                        mMenuData.add(item);
                    }
                }
            }
        } else {
            mMenuData.addAll(mServiceData);
        }

        loadMenuOrder(mMenuData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    //若值为null，则替换为空串
    private String replaceNull(String str) {
        // Turns null into an empty string for setText and formatting; any other value is returned
        // unchanged.
        if (str == null) return "";
        return str;
    }
}
