/*
 * Builds the work dashboard as a vertical list of cards, one per permitted function, with data
 * from WorkPresenter queries and click-throughs sent to WorkIntentStartManager. setWorkPermission
 * turns the work permission's children into the default card list mData. initRecyclerView orders
 * that list by the menu order saved from the settings page, adds or drops the remaining-spaces
 * card for the current project, builds the adapter, wires every card listener and fires all data
 * queries. Each query answers through successAction or failAction by request type; the handler
 * finds the card by item type, writes into its entry object and notifies that position.
 * Pull-to-refresh, the error banners, setOrgTitle and menu edits posted on EventBus re-run the
 * queries.
 */
package com.galsatix.propertymanagement.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.HomeSettingActivity;
import com.galsatix.propertymanagement.activity.video.CloudHostActivity;
import com.galsatix.propertymanagement.activity.video.RemoteOpenMonitorActivity;
import com.galsatix.propertymanagement.adapter.RemoteOpeningAdapter;
import com.galsatix.propertymanagement.adapter.WorkHomeAdapter;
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
import com.galsatix.propertymanagement.mvp.work.response.ParkInOutResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkIncomeResp;
import com.galsatix.propertymanagement.mvp.work.response.ParkingSpaceResp;
import com.galsatix.propertymanagement.mvp.work.response.PlateReconizeInfoResp;
import com.galsatix.propertymanagement.mvp.work.response.PlateReconizeStatisticsResp;
import com.galsatix.propertymanagement.mvp.work.response.ServiceTicketResp;
import com.galsatix.propertymanagement.utils.DensityUtils;
import com.galsatix.propertymanagement.widget.actionbar.HomeTitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import entity.BaseEventbusBean;
import entity.FuncInfo;
import entity.Permission;
import entity.work.EquipmentOperationAndMaintenanceEntry;
import entity.work.HostingServeEntry;
import entity.work.JParkSettlementEntry;
import entity.work.LiveVehicleEntryExitEntry;
import entity.work.MerchantOffersEntry;
import entity.work.NoticeEntry;
import entity.work.OperationalOverviewEntry;
import entity.work.ParkingAnomalyEntry;
import entity.work.PassWayVo;
import entity.work.PlateRecognitionEntry;
import entity.work.RemainingParkingSpacesEntry;
import entity.work.SentryVo;
import entity.work.ServiceTicketEntry;
import entity.work.ShiftRecordEntry;
import entity.work.StationaryVehicleTabBean;
import entity.work.WorkHomeMenuBean;
import entity.work.XYEntry;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mvp.base.BaseMvpFragment;
import mvp.base.IBaseView;

import protocol.UserComConfig;

import util.DateUtil;
import util.FastJsonTools;
import util.ListUtils;
import util.StringUtils;

import widget.recycle.BaseDecoration;

/**
 * 工作台
 */
public class HomeWorkFragment extends BaseMvpFragment<WorkPresenter> implements IBaseView {


    /**
     * Host activity, cast in onCreate. It is used for the status bar setup, dp conversion and as
     * the context for every page WorkIntentStartManager opens.
     */
    private JWGMainActivity mActivity;
    /**
     * Created in initRecyclerView. Its data list is the live card list that successAction,
     * failAction and onEvent search and edit, so those callbacks need initRecyclerView to have run
     * first.
     */
    private WorkHomeAdapter adapter;
    /**
     * Second presenter, used only for the to-do message query. Its answers come back to this
     * fragment's successAction as request type 91 handling.
     */
    private WorkPresenter workPresenterTodo;
    /**
     * Third presenter, used only for the latest-message query, so that request has its own
     * presenter instance apart from mPresenter and workPresenterTodo.
     */
    private WorkPresenter workPresenterLaestMsg;
    private SmartRefreshLayout refreshLayout;
    /**
     * Stays null until initRecyclerView runs. onRefresh and setOrgTitle test it to tell whether
     * the list has been built yet.
     */
    private RecyclerView recycler_work;
    /**
     * Default card list built by setWorkPermission in permission order. It is handed to the
     * settings page as the original menu. checkToShowParkSpace edits it in place when it is passed
     * directly.
     */
    private ArrayList<WorkHomeMenuBean> mData = new ArrayList<>();
    /**
     * Title bar holding the project name on the left, the settings entry and the message red dot
     * on the right.
     */
    private HomeTitleBar mTitleBar;
    /**
     * Banner shown for a service error. A click on it retries every query through onClick.
     */
    private ConstraintLayout cl_service_error;
    /**
     * Banner shown when there is no network. A click on it retries every query the same way as the
     * service-error banner.
     */
    private ConstraintLayout cl_no_net;
    /**
     * 工作台权限
     */
    protected Permission workPermission;

    /**
     * Creates the fragment with an empty argument Bundle. All real state arrives later through
     * setWorkPermission and the lifecycle callbacks.
     */
    public static HomeWorkFragment newInstance() {
        HomeWorkFragment fragment = new HomeWorkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // JWGMainActivity.
        mActivity = (JWGMainActivity) getActivity();
        workPresenterTodo = new WorkPresenter(getContext());
        workPresenterLaestMsg = new WorkPresenter(getContext());
        // Both extra presenters report to this fragment as their view, so their results reach the
        // same successAction and failAction as mPresenter's.
        workPresenterTodo.attachView(this);
        workPresenterLaestMsg.attachView(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the status bar colour to match the home title bar before the layout is inflated.
        ImmersionBar.with(mActivity).statusBarColor(R.color.home_title_bar).init();
        // The content layout must be set before any findContentViewById call below, or the lookups
        // have no view to search.
        setCustomView(R.layout.fragment_home_work);
        // Subscribes onEvent for menu-change events. The matching unregister is in onDestroyView,
        // so each view creation registers exactly once.
        EventBus.getDefault().register(this);

        // 服务异常和没有网络的按钮
        cl_service_error = (ConstraintLayout) findContentViewById(R.id.cl_service_error);
        cl_no_net = (ConstraintLayout) findContentViewById(R.id.cl_no_net);
        // The fragment itself is the click listener, so both banners end up in onClick.
        cl_service_error.setOnClickListener(this);
        cl_no_net.setOnClickListener(this);

        // 一般下拉刷新
        refreshLayout = (SmartRefreshLayout) findContentViewById(R.id.refreshLayout);
        // Only attaches the pull-down listener here. The list itself is built later in initData.
        initRefreshLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called whenever the fragment's visibility in a pager changes. Only the becoming-visible
        // case refreshes the unread message count.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.d("http HomeWorkFragment is visibleAble!");
            // Skips the unread-count query while mPresenter is not yet set, which is possible when
            // the hint arrives early in the lifecycle.
            if (mPresenter != null){
                mPresenter.queryUnReadMsgList();
            }

        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both banner ids fall through to the same retry. Other view ids are left to the base
        // class handling in super.onClick.
        switch (view.getId()) {
            case R.id.cl_no_net:
            case R.id.cl_service_error:
                sendRequest();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title bar must exist before setOrgTitle writes the project name into it. At this
        // point recycler_work is still null, so setOrgTitle sends no requests; initRecyclerView
        // then sends them once the adapter exists.
        initTitleBar();
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            setOrgTitle();
        }
        initRecyclerView();
    }


    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 第一次没执行initRecyclerview就刷新，这里就初始化一下
                if (recycler_work == null) {
                    // A pull-down before the list exists builds it, and initRecyclerView already
                    // ends with sendRequest. Otherwise only the queries are re-run against the
                    // existing cards.
                    initRecyclerView();
                } else {
                    sendRequest();
                }

                // Closes the refresh indicator 2000 ms later, whether or not any of the queries
                // have answered by then.
                refreshLayout.finishRefresh(2000);
            }
        });
    }


    private void initTitleBar() {
        //项目选择
        mTitleBar = (HomeTitleBar) findContentViewById(R.id.home_title_bar);
        //只触发左边点击事件
        mTitleBar.setOnLeftClickListener(new HomeTitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                // The left area opens the project picker owned by ProjectManager. Picking a
                // project is expected to end in setOrgTitle, which reloads the cards.
                ProjectManager.getInstance().showProjectDialog(HomeWorkFragment.this.getActivity());
            }
        });
        //右边子菜单点击事件
        mTitleBar.setOnRightSubClickListener(new HomeTitleBar.OnRightSubClickListener() {
            @Override
            public void onRightSubClick(View view) {
                // Opens the menu settings page with request code 101. The page gets both the full
                // default menu and the cards currently shown.
                Intent intent = new Intent(getActivity(), HomeSettingActivity.class);
                Bundle bundle = new Bundle();

                // 原始静态数据
                bundle.putParcelableArrayList("ORIGINAL_MENU_KEY",mData);

                //传递本地数据
                bundle.putParcelableArrayList("MENU_KEY", (ArrayList<? extends Parcelable>) adapter.getData());
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
            }
        });
        //右边消息内容部分点击事件
        mTitleBar.setOnRightClickListener(new HomeTitleBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // Clears the red dot first, then opens the page of the jfw3wkt0016 permission, the
                // latest-notice function in setWorkPermission, with no extra parameters.
                mTitleBar.showRedPoint(false);
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0016"), "");
            }
        });
    }

    public void setOrgTitle() {
        // Requires a current project. The callers here only invoke this after checking
        // getCurrentTree is not null.
        ProjectTree currentTree = ProjectManager.getInstance().getCurrentTree();
        String name = currentTree.getName();
        mTitleBar.setLeftText(name);
        // Before the list exists the queries are skipped, because initRecyclerView will send them
        // itself and successAction needs the adapter.
        if (recycler_work != null) {
            sendRequest();
        }
    }

    /**
     * 根据当前项目决定是否显示剩余车位
     */
    private ArrayList<WorkHomeMenuBean> checkToShowParkSpace(ArrayList<WorkHomeMenuBean> chooseList) {
        // 删除之前显示的剩余车位的数据
        for (int i = 0; i < chooseList.size(); i++) {
            // Removes only the first card of item type 17, the remaining-spaces card, found in the
            // passed list. The list is edited in place, so passing mData removes it from mData as
            // well.
            WorkHomeMenuBean bean = chooseList.get(i);
            if (bean.getItemType() == 17) {
                chooseList.remove(bean);
                break;
            }
        }

        // With no current project, no remaining-spaces card is shown at all.
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            int type = ProjectManager.getInstance().getCurrentTree().getType();
            // The card is shown for a project of type 2, or a type 1 project with exactly one
            // subsystem. Example: type 1 with three subsystems gets no card; type 1 with one
            // subsystem gets it. The card is always appended at the end of the list.
            if (type == 2 || (type == 1 && ProjectManager.getInstance().getCurrentTree().getSubsystems().size() == 1)) {
                WorkHomeMenuBean bean = new WorkHomeMenuBean();
                bean.setItemType(17);
                bean.setName("剩余车位");
                RemainingParkingSpacesEntry entry = new RemainingParkingSpacesEntry();
                entry.setRemainingParkingSpaces(0);
                // Placeholder values until the parking-space response arrives, which replaces both
                // the total and the remaining count.
                entry.setRemainingParkingSpacesTotal(400);
                bean.setRemainingParkingSpacesEntry(entry);
                chooseList.add(bean);

                // 查询剩余车位
                if (type == 1 && ProjectManager.getInstance().getCurrentTree().getSubsystems().size() == 1) {
                    // For the single-subsystem case the query uses that subsystem's code; for type
                    // 2 it uses the project's own code. This method is the only place here that
                    // sends queryParkingSpace, so sendRequest does not refresh this card.
                    mPresenter.queryParkingSpace(ProjectManager.getInstance().getCurrentTree().getSubsystems().get(0).getCode());
                } else if (type == 2) {
                    mPresenter.queryParkingSpace(ProjectManager.getInstance().getCurrentTree().getCode());
                }
            }
        }
        // Returns the same list object it was given, now edited.
        return chooseList;
    }


    /**
     * Fires every card query at once, thirteen on mPresenter plus the to-do and latest-message
     * queries on their own presenters. The answers arrive independently, and each is written only
     * into a card of the matching item type that is currently in the adapter.
     */
    private void sendRequest() {
        mPresenter.queryParkIncome();
        mPresenter.queryFixedCar();
        mPresenter.queryAbnormalCount();
        mPresenter.queryParkInOut();
        mPresenter.queryHandover();
        mPresenter.queryCloudSeatSummary();
        mPresenter.queryEquipStatistics();
        mPresenter.queryEquipmentOfflineStatistics();
        mPresenter.queryPlateReconizeInfo();
        mPresenter.queryPlateReconizeStatistics();
        mPresenter.queryProjectSentryPasswayList();
        mPresenter.queryServiceTicket();
        mPresenter.queryAccountStatHome();
        workPresenterTodo.queryTodoMsgList();
        workPresenterLaestMsg.queryLatestMsgList();
    }


    private void initRecyclerView() {

        // Card list handed to the adapter. The adapter works directly on this list, so later edits
        // to adapter.getData() reach the same objects.
        ArrayList<WorkHomeMenuBean> chooseList = new ArrayList<>();
        try {
            //设置页保存的菜单顺序
            if (StringUtils.isNotEmpty(UserComConfig.getSettingWorkMenuNo(getContext()))) {
                ArrayList<WorkHomeMenuBean> menuBeans = new ArrayList<>();
                List<Map<String, Object>> listMap = FastJsonTools.createJsonToListMap(UserComConfig.getSettingWorkMenuNo(getContext()));
                // Rebuilds the order from the saved entries. For each entry, the first card in
                // mData with the same itemType is taken. Example: saved
                // [{itemType:8},{itemType:1}] with mData holding types 1, 7 and 8 gives cards 8
                // then 1. Card 7 is left out, and saved types with no card in mData are dropped.
                for (Map<String, Object> stringObjectMap : listMap) {
                    for (WorkHomeMenuBean itemData : mData) {
                        // An entry whose itemType is missing or not an Integer throws here.
                        // Control then falls to the catch block, which rebuilds the list in
                        // default order.
                        int itemType = (int) stringObjectMap.get("itemType");
                        if (itemData.getItemType() == itemType) {
                            menuBeans.add(itemData);
                            break;
                        }
                    }
                }
                // Called on the newly built list, so mData is not edited on this path. The else
                // branch passes mData itself and edits it.
                menuBeans = checkToShowParkSpace(menuBeans);
                chooseList.addAll(menuBeans);
            } else {
                chooseList.addAll(checkToShowParkSpace(mData));
            }

            // The layout is a plain vertical list with a gap decoration between cards.
            recycler_work = (RecyclerView) findContentViewById(R.id.recycler_work);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recycler_work.setLayoutManager(layoutManager);
            // Gap of 8 dp converted to pixels for the host activity's screen density.
            BaseDecoration baseDecoration = BaseDecoration.create(Color.parseColor("#EFF1F5"), DensityUtils.dp2px(mActivity, 8));
            recycler_work.addItemDecoration(baseDecoration);


            // The adapter receives the child fragment manager along with the card list.
            adapter = new WorkHomeAdapter(getActivity(), getChildFragmentManager(), chooseList);
            //增大缓存池，减少卡顿
            recycler_work.getRecycledViewPool().setMaxRecycledViews(1, 20);
            recycler_work.getRecycledViewPool().setMaxRecycledViews(7, 20);
            recycler_work.setAdapter(adapter);

            // Listeners are attached before the queries go out, and the adapter already exists
            // when sendRequest runs, so every response finds its card.
            startH5Action();
            sendRequest();

        } catch (Exception e) {
            // Fallback when the saved order could not be used. It repeats the same setup with the
            // default mData order, editing mData through checkToShowParkSpace.
            chooseList.addAll(checkToShowParkSpace(mData));


            recycler_work = (RecyclerView) findContentViewById(R.id.recycler_work);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recycler_work.setLayoutManager(layoutManager);
            BaseDecoration baseDecoration = BaseDecoration.create(Color.parseColor("#EFF1F5"), DensityUtils.dp2px(mActivity, 8));
            recycler_work.addItemDecoration(baseDecoration);


            adapter = new WorkHomeAdapter(getActivity(), getChildFragmentManager(), chooseList);
            //增大缓存池，减少卡顿
            recycler_work.getRecycledViewPool().setMaxRecycledViews(1, 20);
            recycler_work.getRecycledViewPool().setMaxRecycledViews(7, 20);
            recycler_work.setAdapter(adapter);

            startH5Action();
            sendRequest();
        }


    }

    private void startH5Action() {
        //运营概况统计事件
        adapter.setOnOperationalOverViewTabListener(new WorkHomeAdapter.OnOperationalOverViewTabListener() {

            @Override
            public void onTabClick() {

            }

            //今日收入
            @Override
            public void onTodayIncome() {
                // Chooses the page by the number of subsystems in the current project. Example:
                // three subsystems open the income analysis page with type REAL and the current
                // time; one subsystem opens the pay record page; zero subsystems open nothing. A
                // current project must exist.
                if (ProjectManager.getInstance().getCurrentTree().getSubsystems().size() > 1) {
                    WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "type=" + "REAL" + "&time=" + DateUtil.getDateTimeString3(new Date()), "inComeAnalysis");
                } else if (ProjectManager.getInstance().getCurrentTree().getSubsystems().size() == 1) {
                    //单车场
                    WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "payRecord");
                }
            }

            //临停车收入
            @Override
            public void onTempStop() {
                // Temporary-parking income opens the pay record page filtered with type 1. Monthly
                // card and other income use types 0 and 2 below.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "type=1", "payRecord");
            }

            //月卡车收入
            @Override
            public void onMonthlyCard() {
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "type=0", "payRecord");
            }

            //其他收入
            @Override
            public void onOther() {
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "type=2", "payRecord");
            }

            //今日进场车辆
            @Override
            public void onEnteringToday() {
                // Today's entries open the entry/exit record page with type 0. Today's exits use
                // type 1 below.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "type=0", "entryExitRecord");
            }

            //今日出场车辆
            @Override
            public void onOutingToday() {
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "type=1", "entryExitRecord");
            }

            //昨日收入>
            @Override
            public void onYesterdayStopIncome() {
                //h5页面 类型
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "dayReport");

            }

            //昨日临停车收入>
            @Override
            public void onYesterdayTempStopIncome() {
                //h5页面 类型
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "dayReport");
            }

            //统计月收入>
            @Override
            public void onMonthTotalIncome() {

            }
        });

        //柱状图数据回传
        adapter.setOnIncomeTrafficBarViewClickListener(new WorkHomeAdapter.OnIncomeTrafficBarViewClickListener() {


            //收入统计
            @Override
            public void onIncomeTotal(List<XYEntry> yesterdaysTotal, List<XYEntry> todayTotal) {
                // The chart view hands back its income series. They are stored into every card of
                // type 1 without an adapter notification, so they are kept for later binding
                // rather than redrawn now.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    WorkHomeMenuBean workHomeMenuBean = adapter.getData().get(i);
                    if (workHomeMenuBean.getItemType() == 1) {
                        OperationalOverviewEntry operationalOverviewEntry = workHomeMenuBean.getOperationalOverviewEntry();
                        operationalOverviewEntry.setYesterdayTotal(yesterdaysTotal);
                        operationalOverviewEntry.setTodayTotal(todayTotal);
                    }
                }
            }

            //临停统计
            @Override
            public void onIncomeTemp(List<XYEntry> yesterdaysTemp, List<XYEntry> todayTemp) {
                // Same as the total-income callback, but for the temporary-parking series. The
                // lists are only stored and no redraw is triggered.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    WorkHomeMenuBean workHomeMenuBean = adapter.getData().get(i);
                    if (workHomeMenuBean.getItemType() == 1) {
                        OperationalOverviewEntry operationalOverviewEntry = workHomeMenuBean.getOperationalOverviewEntry();
                        operationalOverviewEntry.setYesterdayTemp(yesterdaysTemp);
                        operationalOverviewEntry.setTodayTemp(todayTemp);
                    }
                }
            }
        });

        //固定车辆卡片点击事件
        adapter.setOnStationaryVehicleViewListener(new WorkHomeAdapter.OnStationaryVehicleViewListener() {
            //固定车辆类型
            @Override
            public void onStationaryVehicleViewClick() {
                // 不做跳转，只做类型展示
            }
        });

        // 车辆查询点击事件
        adapter.setOnVehicleInquiryTabListener(new WorkHomeAdapter.OnVehicleInquiryTabListener() {
            //车牌查询
            @Override
            public void onLicensePlateSearch() {
                //h5页面
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "searchBycarNo");

            }

            //手机查询
            @Override
            public void onPhoneSearch() {
                // Search by mobile number opens its own page under the jfw3wkt0001 permission.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "searchByMobile");

            }

            //取牌查询
            @Override
            public void onTakeLicensePlate() {
                // The take-plate search opens the same searchBycarNo page as the plate search.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0001"), "searchBycarNo");


            }
        });

        //车辆进出实况点击事件
        adapter.setOnLiveVehicleEntryAndExitViewListener(new WorkHomeAdapter.OnLiveVehicleEntryAndExitViewListener() {
            //车辆进出实况标题文案
            @Override
            public void onLiveVehicleEntryAndExitViewTitleListener() {

            }

            //车辆进出实况 更多
            @Override
            public void onLiveVehicleEntryAndExitViewListener() {
                // The live entry/exit card's "more" link opens the page of the jfw3wkt0011
                // permission.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0011"), "entryExitRecord");
            }
        });
        //车辆进出列表点击事件
        adapter.setOnLiveVehicleEntryAndExitViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Any row in the live entry/exit list opens the same page as the card's "more"
                // link, whatever row was tapped.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0011"), "");
            }
        });

        // 交班记录点击事件
        adapter.setOnShiftRecordViewListener(new WorkHomeAdapter.OnShiftRecordViewListener() {

            // 交班记录标题文案
            @Override
            public void onShiftRecordTitleListener() {
            }

            //交班记录 更多>>
            @Override
            public void onShiftRecordViewListener() {
                // The shift record card's "more" link opens the page of the jfw3wkt0012
                // permission.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0012"), "");
            }
        });

        //交班记录列表点击事件
        adapter.setOnShiftRecordViewItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tapped shift row opens the shift record page, whatever row was tapped.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0012"), "");

                // This local mData is the tapped inner list's data and hides the fragment field of
                // the same name.
                List mData = adapter.getData();
                if (mData.size() > 0) {
                    ShiftRecordEntry shiftRecordEntry = (ShiftRecordEntry) mData.get(position);
                }
            }
        });

        // 车场异常点击事件
        adapter.setOnParkingAnomalyTabListener(new WorkHomeAdapter.OnParkingAnomalyTabListener() {

            // 车场异常标题文案
            @Override
            public void onParkingAnomalyTabClick() {

            }

            //异常通行
            @Override
            public void onAbnormalTraffic() {
                //h5页面
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0003"), "abnormalTraffic");
            }

            //临停异常收费
            @Override
            public void onTempStopAbnormalTraffic() {
                // Temporary-parking charge exceptions open the exceptionCharge page with type 1;
                // monthly card exceptions use type 0 below.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0003"), "type=1", "exceptionCharge");

            }

            //月卡异常收费
            @Override
            public void onMonthStopAbnormalTraffic() {
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0003"), "type=0", "exceptionCharge");
            }
        });

        //服务工单点击事件
        adapter.setOnServiceTicketViewListener(new WorkHomeAdapter.OnServiceTicketViewListener() {

            // 服务工单标题文案
            @Override
            public void onServiceTicketViewTitleListener() {

            }

            //更多服务工单
            @Override
            public void onServiceTicketViewListener() {
            }
        });

        //设备运维点击事件
        adapter.setOnEquipmentOperationAndMaintenanceViewListener(new WorkHomeAdapter.OnEquipmentOperationAndMaintenanceViewListener() {

            // 设备运维标题文案
            @Override
            public void onEquipmentOperationAndMaintenanceViewListener() {
                // The maintenance card title opens the jfw3wkt0004 page unfiltered.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0004"), "");
            }

            //总设备
            @Override
            public void onTotalEquipment() {
                // The device count tiles open the same page with a type filter: -1 for all
                // devices, 0 for online, 1 for offline.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0004"), "type=-1", "");

            }

            //在线设备
            @Override
            public void onOnlineEquipment() {
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0004"), "type=0", "");
            }

            //离线设备
            @Override
            public void onOutlineEquipment() {
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0004"), "type=1", "");
            }
        });

        //车牌识别点击事件
        adapter.setOnPlateRecognitionViewListener(new WorkHomeAdapter.OnPlateRecognitionViewListener() {

            // 车牌识别标题文案
            @Override
            public void onPlateTitle() {

            }

            //箭头>
            @Override
            public void onArrow() {
                // All three plate-recognition areas open the same jfw3wkt0005 page with no
                // parameters.
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0005"), "");
            }

            //识别率
            @Override
            public void onRate() {
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0005"), "");
            }

            //业务统计
            @Override
            public void onStatistic() {
                WorkIntentStartManager.goToTargetPage(mActivity, getTargetPermission("jfw3wkt0005"), "");
            }
        });

        //远程开闸岗亭点击事件，跳转监控开闸页面
        adapter.setOnRemoteOpeningViewItemClickListener(new RemoteOpeningAdapter.RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, SentryVo sentryVo) {
                // Converts the tapped sentry box from the list's SentryVo form back into the
                // response entity types, which is what RemoteOpenMonitorActivity reads. A null
                // lane list becomes an empty one, and a null sentry does nothing.
                if (sentryVo != null) {
                    // 车道list
                    List<RemoteOpenProjectListResponse.PasswayEntity> passwayEntityList = new ArrayList<>();
                    if (sentryVo.getPassWayVoList() != null) {
                        for (PassWayVo passWayVo : sentryVo.getPassWayVoList()) {
                            RemoteOpenProjectListResponse.PasswayEntity passwayEntity = new RemoteOpenProjectListResponse.PasswayEntity();
                            passwayEntity.setPassWay(passWayVo.getPassWay());
                            passwayEntity.setPasswayCode(passWayVo.getPasswayCode());
                            passwayEntity.setPasswayId(passWayVo.getPasswayId());
                            passwayEntity.setPasswayName(passWayVo.getPasswayName());
                            passwayEntityList.add(passwayEntity);
                        }
                    }
                    RemoteOpenProjectListResponse.SentryEntity sentryEntity = new RemoteOpenProjectListResponse.SentryEntity();
                    sentryEntity.setProjectName(sentryVo.getProjectName());
                    sentryEntity.setProjectNo(sentryVo.getProjectNo());
                    sentryEntity.setPassWayVoList(passwayEntityList);
                    sentryEntity.setSentryBoxId(sentryVo.getSentryBoxId());
                    sentryEntity.setSentryBoxCode(sentryVo.getSentryBoxCode());
                    sentryEntity.setSentryBoxName(sentryVo.getSentryBoxName());
                    Intent intent = new Intent(getActivity(), RemoteOpenMonitorActivity.class);
                    // Passed as a single extra under the key "sentryEntity", so the entity type
                    // must be Serializable or Parcelable for putExtra to accept it.
                    intent.putExtra("sentryEntity", sentryEntity);
                    startActivity(intent);
                }
            }
        });

        //远程开闸点击事件
        adapter.setOnRemoteOpeningViewListener(new WorkHomeAdapter.OnRemoteOpeningViewListener() {

            // 远程开闸标题文件
            @Override
            public void onRemoteOpeningViewTabListener() {

            }
        });
        //商家优惠点击事件
        adapter.setOnMerchantClickListener(new WorkHomeAdapter.OnMerchantClickListener() {

            //点击“今日”跳转至今日商家优惠统计h5页面
            @Override
            public void onTodayMerchant() {
                // The orgCode sent to the page is the project's own code for type 1 and its parent
                // code for any other type. With no current project it stays empty. The user token
                // and account are also added to the query string.
                String companySelect = "";
                if (ProjectManager.getInstance().getCurrentTree() != null) {
                    if (ProjectManager.getInstance().getCurrentTree().getType() == 1) {
                        companySelect = ProjectManager.getInstance().getCurrentTree().getCode();
                    } else {
                        companySelect = ProjectManager.getInstance().getCurrentTree().getParentCode();
                    }
                }
                // Today's merchant figures open the jfw3wkt0008 page with the token, account and
                // orgCode built above.
                WorkIntentStartManager.goToTargetPage(mActivity,
                        getTargetPermission("jfw3wkt0008"), "jsToken=" + UserComConfig.getUserToken(getContext()) + "&userNo=" + UserComConfig.getUserAccount(getContext()) + "&orgCode=" + companySelect, "");

            }

            //点击“本月”跳转“ProvisionsDetail”页面
            @Override
            public void onMonthMerchant() {
                // Builds orgCode the same way as the "today" handler. It then opens the
                // ProvisionsDetail target with an extra true flag.
                String companySelect = "";
                if (ProjectManager.getInstance().getCurrentTree() != null) {
                    if (ProjectManager.getInstance().getCurrentTree().getType() == 1) {
                        companySelect = ProjectManager.getInstance().getCurrentTree().getCode();
                    } else {
                        companySelect = ProjectManager.getInstance().getCurrentTree().getParentCode();
                    }
                }
                WorkIntentStartManager.goToTargetPage(mActivity,
                        getTargetPermission("jfw3wkt0008"), "jsToken=" + UserComConfig.getUserToken(getContext()) + "&userNo=" + UserComConfig.getUserAccount(getContext()) + "&orgCode=" + companySelect, "ProvisionsDetail", true);
            }

            //商家优惠标题点击事件
            @Override
            public void onMerchantTabClick() {

            }
        });
        // 托管服务点击事件：坐席信息 jfw3wkt0019、视频巡检 jfw3wkt0020、AI纠错 jfw3wkt0021、运营报表 jfw3wkt0022
        adapter.setOnHostingServeEventClickListener(new WorkHomeAdapter.OnHostingServeEventClickListener() {

            @Override
            public void onHostingServeTabClick() {

                // Tapping the hosting card's tab reloads only the cloud seat summary, which
                // successAction writes into the type 16 card.
                mPresenter.queryCloudSeatSummary();
            }

            // 座席信息点击事件
            @Override
            public void onSeatEvent() {
                // 跳转坐席信息内嵌H5页面 功能编码jfw3wkt0019
                WorkIntentStartManager.goToTargetPage(mActivity, getDeepPermission(workPermission.getChildren(), "jfw3wkt0019"), "", BaseWebActivity.class);
            }

            // 视频巡检点击事件
            @Override
            public void onVideoSurveillanceEvent() {
                // 跳转云托管页面 功能编码jfw3wkt0020
                WorkIntentStartManager.goToTargetPage(mActivity, getDeepPermission(workPermission.getChildren(), "jfw3wkt0020"), "", CloudHostActivity.class);
            }

            // AI纠错点击事件
            @Override
            public void onAiCorrectionEvent() {
                // 跳转AI纠错内嵌H5页面 功能编码jfw3wkt0021
                WorkIntentStartManager.goToTargetPage(mActivity, getDeepPermission(workPermission.getChildren(), "jfw3wkt0021"), "", BaseWebActivity.class);
            }

            // 运营报表点击事件
            @Override
            public void onOperationalReportEvent() {
                // The report gets the first subsystem code as parkCode, or an empty string when
                // the project has no subsystems or no project is chosen.
                List<String> subsystemCodes = getSubsystemCodes();
                String parkCode = subsystemCodes.isEmpty() ? "" : subsystemCodes.get(0);
                String orgCode = WorkIntentStartManager.getOrgCode();
                // 跳转运营报表内嵌H5页面 功能编码jfw3wkt0022
                WorkIntentStartManager.goToTargetPage(mActivity, getDeepPermission(workPermission.getChildren(), "jfw3wkt0022"), "token=" + UserComConfig.getUserToken(mActivity) + "&orgCode=" + orgCode + "&parkCode=" + parkCode +
                        "&accountNo=" + UserComConfig.getUserAccount(mActivity) + "&funcNo=" + "jfw3wkt0022", "", BaseWebActivity.class);

            }
        });
    }


    @Override
    public void onDestroyView() {
        // Unsubscribes before the view goes away, which balances the register in initView and
        // stops events reaching a dead view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    @NonNull
    @Override
    protected WorkPresenter getPresenter() {
        // Supplies the presenter that the base class keeps as mPresenter. It is a different
        // instance from the two presenters created in onCreate.
        return new WorkPresenter(getActivity());
    }

    /**
     * 菜单设置保存后刷新工作台列表
     */
    public void onEvent(BaseEventbusBean baseEventbusBean) {
        // EventBus 2 calls this by method name and parameter type on the posting thread. Any
        // failure inside, including a null type or a wrong object type, is caught and logged.
        try {
            // Only the menu-saved event is handled. Other BaseEventbusBean types are ignored.
            if (baseEventbusBean.getType().equals("EVENT_BUS_KEY")) {


//            设置完保存menu的数据
                ArrayList<WorkHomeMenuBean> listMenu = (ArrayList<WorkHomeMenuBean>) baseEventbusBean.getObj();
                ArrayList<WorkHomeMenuBean> chooseList = new ArrayList<>();
                // checkToShowParkSpace edits the received list in place before it is copied, so
                // the remaining-spaces card is added or dropped for the current project.
                chooseList.addAll(checkToShowParkSpace(listMenu));
                // Snapshot of the cards shown before this change, used to tell new cards from
                // cards already shown.
                List<WorkHomeMenuBean> data = adapter.getData();


                // A card counts as new when no shown card has its itemType. Only new cards trigger
                // their query. Example: shown types 1 and 8, new menu 8, 1, 9 — only type 9 fires
                // the plate info and plate statistics queries.
                if (chooseList.size() > 0) {
                    for (WorkHomeMenuBean workHomeMenuBean : chooseList) {
                        boolean b = false;
                        for (WorkHomeMenuBean menuBean : data) {
                            if (workHomeMenuBean.getItemType() == menuBean.getItemType()) {
                                b = true;
                                break;
                            }
                        }
                        // 新增的卡片才重新请求数据
                        if (!b) {
                            // Types 2, 11, 12 and 13 have no query here. Type 17 was already
                            // queried by checkToShowParkSpace.
                            switch (workHomeMenuBean.getItemType()) {
                                case 1:
                                    mPresenter.queryParkIncome();
                                    break;
                                case 3:
                                    mPresenter.queryParkInOut();
                                    break;
                                case 4:
                                    mPresenter.queryHandover();
                                    break;
                                case 5:
                                    mPresenter.queryProjectSentryPasswayList();
                                    break;
                                case 7:
                                    mPresenter.queryFixedCar();
                                    break;
                                case 8:
                                    mPresenter.queryEquipStatistics();
                                    mPresenter.queryEquipmentOfflineStatistics();
                                    break;
                                case 9:
                                    mPresenter.queryPlateReconizeInfo();
                                    mPresenter.queryPlateReconizeStatistics();
                                    break;
                                case 10:
                                    mPresenter.queryServiceTicket();
                                    break;
                                case 14:
                                    mPresenter.queryAccountStatHome();
                                    break;
                                case 15:
                                    mPresenter.queryAbnormalCount();
                                    break;
                                case 16:
                                    mPresenter.queryCloudSeatSummary();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }
                // Replaces the adapter's list with the new order. Later responses then search this
                // list.
                adapter.setNewInstance(chooseList);


            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are only logged, and the card list stays as it was before the event.
            Log.e("onEvent", "event Exception e：" + e.toString());
        }
    }

    @Override
    public void showLoading(int requestType) {
        // One shared loading dialog is shown whatever the request type.
        showLoadingDialogNew();
    }

    @Override
    public void hideLoading(int requestType) {
        dismissLoadingDialog();
    }

    @Override
    public void successAction(int requestType, ResponseBase result) {
        // Live adapter list. Every branch below finds the first card of its item type, writes the
        // response into that card's entry object and notifies only that position. A response for a
        // card that is not shown changes nothing.
        List<WorkHomeMenuBean> data = adapter.getData();
        //车场收入
        if (requestType == 73) {
            // Park income fills all nine figures of the type 1 overview card. The response object
            // is expected to be non-null.
            ParkIncomeResp parkIncomeResp = (ParkIncomeResp) result;
            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 1) {
                    OperationalOverviewEntry operationalOverviewEntry = workHomeMenuBean.getOperationalOverviewEntry();
                    operationalOverviewEntry.setIncomeToday(parkIncomeResp.getObj().getTotalMoney());
                    operationalOverviewEntry.setTempStop(parkIncomeResp.getObj().getTempMoney());
                    operationalOverviewEntry.setMonthlyCard(parkIncomeResp.getObj().getMonthMoney());
                    operationalOverviewEntry.setOther(parkIncomeResp.getObj().getOtherMoney());
                    operationalOverviewEntry.setEnteringCarToday(parkIncomeResp.getObj().getInCount());
                    operationalOverviewEntry.setOutingCarToday(parkIncomeResp.getObj().getOutCount());
                    operationalOverviewEntry.setYesterdayTempStopIncome(parkIncomeResp.getObj().getBeforeTempMoney());
                    operationalOverviewEntry.setYesterdayIncome(parkIncomeResp.getObj().getBeforeTotalMoney());
                    operationalOverviewEntry.setMonthTotalIncome(parkIncomeResp.getObj().getMonthTotalMoney());
                    adapter.notifyItemChanged(i);

                    break;
                }
            }
        }
        //固定车查询
        if (requestType == 76) {
            // Fixed-car counts replace the three tabs of the type 7 card.
            FixedCarResp fixedCarResp = (FixedCarResp) result;

            // getTargetPermission never returns null, so getH5Url needs no null check even when
            // the jfw3wkt0002 permission is absent.
            StationaryVehicleTabBean monthTab = new StationaryVehicleTabBean("月卡", fixedCarResp.getObj().getMonthCount(), "MONTH", getTargetPermission("jfw3wkt0002").getH5Url());
            StationaryVehicleTabBean freeTab = new StationaryVehicleTabBean("免费卡", fixedCarResp.getObj().getFreeCount(), "FREE", getTargetPermission("jfw3wkt0002").getH5Url());
            StationaryVehicleTabBean vipTab = new StationaryVehicleTabBean("VIP卡", fixedCarResp.getObj().getVipCount(), "VIP", getTargetPermission("jfw3wkt0002").getH5Url());
            List<StationaryVehicleTabBean> tabList = new ArrayList<>();
            tabList.add(monthTab);
            tabList.add(freeTab);
            tabList.add(vipTab);

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);
                if (workHomeMenuBean.getItemType() == 7) {
                    List<StationaryVehicleTabBean> stationaryVehicleTabList = workHomeMenuBean.getStationaryVehicleTabList();
                    // Clears and refills the card's own list rather than swapping it, so the list
                    // set in setWorkPermission must be mutable, as the ArrayList there is.
                    stationaryVehicleTabList.clear();
                    stationaryVehicleTabList.addAll(tabList);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        //车道进出记录
        if (requestType == 79) {


            // Each in/out record becomes a row of the type 3 live card. The card's list is cleared
            // first, so the newest response fully replaces the old rows.
            ParkInOutResp parkInOutResp = (ParkInOutResp) result;
            List<LiveVehicleEntryExitEntry> liveVehicleEntryExitEntryList = new ArrayList<>();
            for (ParkInOutResp.ParkInOut parkInOut : parkInOutResp.getObj()) {
                liveVehicleEntryExitEntryList.add(new LiveVehicleEntryExitEntry(parkInOut.getId(), parkInOut.getSubsystemCode(), parkInOut.getInOutType(), parkInOut.getInOutTime(), parkInOut.getCarNo(), parkInOut.getPassageName()));
            }

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);
                if (workHomeMenuBean.getItemType() == 3) {
                    List<LiveVehicleEntryExitEntry> liveVehicleEntryExitEntryList1 = workHomeMenuBean.getLiveVehicleEntryExitEntryList();
                    liveVehicleEntryExitEntryList1.clear();
                    liveVehicleEntryExitEntryList1.addAll(liveVehicleEntryExitEntryList);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        //交班查询
        if (requestType == 80) {
            // Each handover record becomes a row of the type 4 shift card. The old rows are
            // replaced in place.
            HandoverResp handoverResp = (HandoverResp) result;
            List<ShiftRecordEntry> shiftRecordEntryList = new ArrayList<>();
            for (HandoverResp.Handover handover : handoverResp.getObj()) {
                shiftRecordEntryList.add(new ShiftRecordEntry(handover.getBeginTime(), handover.getEndTime(), handover.getPassageName(), handover.getPersonName(), handover.getAbnormalCount(), handover.getReductionMoney(), handover.getChargeMoney()));
            }

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);
                if (workHomeMenuBean.getItemType() == 4) {
                    List<ShiftRecordEntry> shiftRecordEntryList1 = workHomeMenuBean.getShiftRecordEntryList();
                    shiftRecordEntryList1.clear();
                    shiftRecordEntryList1.addAll(shiftRecordEntryList);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }

        }
        //异常统计数
        if (requestType == 78) {
            // Abnormal counts fill the type 15 anomaly card with monthly, temporary and passage
            // figures.
            AbnormalCountResp abnormalCountResp = (AbnormalCountResp) result;

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);
                if (workHomeMenuBean.getItemType() == 15) {
                    ParkingAnomalyEntry parkingAnomalyEntry = workHomeMenuBean.getParkingAnomalyEntry();

                    parkingAnomalyEntry.setMonthChargeError(abnormalCountResp.getObj().getMonthAbnormalCount());
                    parkingAnomalyEntry.setTempChargeError(abnormalCountResp.getObj().getTempAbnormalCount());
                    parkingAnomalyEntry.setPassError(abnormalCountResp.getObj().getCurrentAbnormalCount());

                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        //设备运维
        if (requestType == 69) {
            // Device counts fill the type 8 card. The offline-statistics response below writes
            // chart JSON into the same entry, and either may arrive first.
            EquipmentInfoResp equipmentInfoResp = (EquipmentInfoResp) result;

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 8) {
                    EquipmentOperationAndMaintenanceEntry equipmentOperationAndMaintenanceEntry = workHomeMenuBean.getEquipmentOperationAndMaintenanceEntry();
                    equipmentOperationAndMaintenanceEntry.setTotalEquipment(equipmentInfoResp.getObj().getTotalCount());
                    equipmentOperationAndMaintenanceEntry.setOnlineEquipment(equipmentInfoResp.getObj().getOnlineCount());
                    equipmentOperationAndMaintenanceEntry.setOutlineEquipment(equipmentInfoResp.getObj().getOfflineCount());

                    adapter.notifyItemChanged(i);

                    break;
                }
            }

        }

        //设备统计图表
        if (requestType == 70) {
            // Stores the hourly and daily offline series as JSON strings in the type 8 entry,
            // ready for the card's charts.
            EquipmentOfflineStatisticsResp equipmentOfflineStatisticsResp = (EquipmentOfflineStatisticsResp) result;

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 8) {
                    EquipmentOperationAndMaintenanceEntry equipmentOperationAndMaintenanceEntry = workHomeMenuBean.getEquipmentOperationAndMaintenanceEntry();

                    equipmentOperationAndMaintenanceEntry.setEquipmentTodayJson(FastJsonTools.createJsonString(equipmentOfflineStatisticsResp.getObj().getHour()));
                    equipmentOperationAndMaintenanceEntry.setEquipmentRecentJson(FastJsonTools.createJsonString(equipmentOfflineStatisticsResp.getObj().getDay()));
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        //车牌识别信息：
        if (requestType == 71) {
            // Recognition rate and pass count fill the type 9 card. The statistics branch below
            // adds its chart data.
            PlateReconizeInfoResp plateReconizeInfoResp = (PlateReconizeInfoResp) result;

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 9) {
                    PlateRecognitionEntry plateRecognitionEntry = workHomeMenuBean.getPlateRecognitionEntry();

                    plateRecognitionEntry.setRate(plateReconizeInfoResp.getObj().getRecognRate());
                    plateRecognitionEntry.setStatistic(plateReconizeInfoResp.getObj().getPassCount());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        //车牌识别图表：
        if (requestType == 72) {
            // The 7-day and 15-day recognition series are stored as JSON strings in the type 9
            // entry.
            PlateReconizeStatisticsResp plateReconizeStatisticsResp = (PlateReconizeStatisticsResp) result;

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 9) {

                    PlateRecognitionEntry plateRecognitionEntry = workHomeMenuBean.getPlateRecognitionEntry();

                    plateRecognitionEntry.setPlateRecognitionRecent7Json(FastJsonTools.createJsonString(plateReconizeStatisticsResp.getObj().getDay7()));
                    plateRecognitionEntry.setPlateRecognitionRecent15Json(FastJsonTools.createJsonString(plateReconizeStatisticsResp.getObj().getDay15()));
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        //远程开闸：
        if (requestType == 101) {
            // Flattens projects into one list: a title row per project carrying only its name,
            // followed by one row per sentry box with its lanes. Projects without sentry boxes are
            // skipped. Example: project A with two boxes and project B with none gives [A title,
            // box 1, box 2].
            RemoteOpenProjectListResponse remoteOpenProjectListResponse = (RemoteOpenProjectListResponse) result;
            List<RemoteOpenProjectListResponse.ProjectEntity> list = remoteOpenProjectListResponse.getObj();
            List<SentryVo> sentryVoList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                sentryVoList.clear();

                for (RemoteOpenProjectListResponse.ProjectEntity data1 : list) {
                    if (data1.getSentryVoList() != null && data1.getSentryVoList().size() > 0) {
                        SentryVo entity = new SentryVo();
                        // 设置车场名称
                        entity.setProjectName(data1.getProjectName());
                        entity.setTitle(true);// 标题
                        sentryVoList.add(entity);

                        for (RemoteOpenProjectListResponse.SentryEntity data2 : data1.getSentryVoList()) {
                            SentryVo entity2 = new SentryVo();

                            entity2.setProjectNo(data1.getProjectNo());
                            entity2.setProjectName(data1.getProjectName());

                            // 设置数据
                            entity2.setSentryBoxName(data2.getSentryBoxName());
                            entity2.setSentryBoxCode(data2.getSentryBoxCode());
                            entity2.setSentryBoxId(data2.getSentryBoxId());

                            // 车道list
                            List<PassWayVo> passWayVoList = new ArrayList<>();
                            if (data2.getPassWayVoList() != null && data2.getPassWayVoList().size() > 0) {
                                for (RemoteOpenProjectListResponse.PasswayEntity data3 : data2.getPassWayVoList()) {
                                    PassWayVo passWayVo = new PassWayVo();
                                    passWayVo.setPassWay(data3.getPassWay());
                                    passWayVo.setPasswayCode(data3.getPasswayCode());
                                    passWayVo.setPasswayId(data3.getPasswayId());
                                    passWayVo.setPasswayName(data3.getPasswayName());
                                    passWayVoList.add(passWayVo);
                                }
                            }

                            entity2.setPassWayVoList(passWayVoList);
                            entity2.setTitle(false);
                            sentryVoList.add(entity2);
                        }
                    }
                }
            }

            // The flattened rows replace the type 5 remote-opening card's list in place. An empty
            // response clears it.
            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);
                if (workHomeMenuBean.getItemType() == 5) {
                    // 把获取的集合放到适配器内去
                    List<SentryVo> sentryVoList1 = workHomeMenuBean.getRemoteOpeningList();
                    sentryVoList1.clear();
                    sentryVoList1.addAll(sentryVoList);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        //服务工单
        if (requestType == 84) {
            // Work order totals fill the four counters of the type 10 card.
            ServiceTicketResp serviceTicketResp = (ServiceTicketResp) result;

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 10) {
                    ServiceTicketEntry serviceTicketEntry = workHomeMenuBean.getServiceTicketEntry();

                    serviceTicketEntry.setUnfinishedOrder(serviceTicketResp.getObj().getUnCompletedTotal());       //未完成
                    serviceTicketEntry.setPendingService(serviceTicketResp.getObj().getServedTotal());             //待服务
                    serviceTicketEntry.setPendingPayment(serviceTicketResp.getObj().getPaymentTotal());           //待支付
                    serviceTicketEntry.setPendingComment(serviceTicketResp.getObj().getEvaluatedTotal());         //待评价

                    adapter.notifyItemChanged(i);
                    break;
                }
            }

        }

        //商家优惠
        if (requestType == 85) {

            // Balance, today's deduction and this month's recharge, each in money and time, fill
            // the type 14 merchant card.
            AccountStatHomeResp accountStatHomeResp = (AccountStatHomeResp) result;

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 14) {
                    MerchantOffersEntry merchantOffersEntry = workHomeMenuBean.getMerchantOffersEntry();

//                    * 总余额-现金总余额
                    merchantOffersEntry.setReserveMoney(accountStatHomeResp.getObj().getMoneyBalance());
//                    * 总余额-分钟总余额
                    merchantOffersEntry.setReserveTime(accountStatHomeResp.getObj().getTimeBalance());
//                    今日抵扣-现金总抵扣
                    merchantOffersEntry.setReserveMoneyDeductionToday(accountStatHomeResp.getObj().getDeductionMoney());
//                    今日抵扣-分钟总抵扣
                    merchantOffersEntry.setReserveTimeDeductionToday(accountStatHomeResp.getObj().getDeductionTime());
//                    本月充值-现金本月总充值
                    merchantOffersEntry.setReserveMoneyRechargeThisMonth(accountStatHomeResp.getObj().getMonthRechargeMoney());
//                   本月充值-分钟本月总充值
                    merchantOffersEntry.setReserveTimeRechargeThisMonth(accountStatHomeResp.getObj().getMonthRechargeTime());

                    adapter.notifyItemChanged(i);
                    break;
                }
            }

        }

        //托管服务
        if (requestType == 81) {
            // Seat summary fills the event count, the two response rates and the two average times
            // of the type 16 card.
            CloudSeatSummaryResp cloudSeatSummaryResp = (CloudSeatSummaryResp) result;

            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);
                if (workHomeMenuBean.getItemType() == 16) {
                    HostingServeEntry menuEntry = workHomeMenuBean.getHostingServeEntry();
                    menuEntry.setEventProcessingVolume(cloudSeatSummaryResp.getObj().getEventCount());
                    menuEntry.setResponseRate5(cloudSeatSummaryResp.getObj().getFiveSecResRate());
                    menuEntry.setResponseRate10(cloudSeatSummaryResp.getObj().getTenSecResRate());
                    menuEntry.setAverageResponse(cloudSeatSummaryResp.getObj().getAvgResTime());
                    menuEntry.setAverageDeal(cloudSeatSummaryResp.getObj().getAvgProcessTime());
                    adapter.notifyItemChanged(i);
                    break;
                }

            }
        }
        //待办事宜
        if (requestType == 91) {
            // To-do answer. A non-null body sets the title's unread badge from its count; a
            // missing body or obj clears it. The unread-count and latest-message answers also set
            // this badge, so the last one to arrive wins.
            MsgResponse msgResponse = (MsgResponse) result;
            boolean toDoCardUpdate = false;
            List<NoticeEntry> noticeEntryList = new ArrayList<>();
            //消息未读数
            if (msgResponse != null) {
                if (msgResponse.getObj() != null) {
                    int unReadCount = msgResponse.getObj().getUnReadCount();
                    mTitleBar.showRedPointContent(String.valueOf(unReadCount));
                    List<MsgResponse.MsgContent> msgList = msgResponse.getObj().getMsgList();

                    if (msgList != null && msgList.size() > 0) {
                        for (MsgResponse.MsgContent msgContent : msgList) {
                            NoticeEntry entry = new NoticeEntry();
                            entry.setId(msgContent.getId());
                            entry.setContent(msgContent.getMsgContent());
                            entry.setTitle(msgContent.getMsgTitle());
                            entry.setUrl(msgContent.getUrl());
                            noticeEntryList.add(entry);
                        }
                    }
                } else {
                    mTitleBar.showRedPointContent("");

                }
            } else {
                mTitleBar.showRedPointContent("");
            }
            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                // An existing to-do card gets its list replaced when there are messages, and is
                // removed when there are none.
                if (workHomeMenuBean.getItemType() == 11) {
                    toDoCardUpdate = true;


                    if (noticeEntryList.size() > 0) {

                        List<NoticeEntry> toDoNoticeEntryList = workHomeMenuBean.getToDoNoticeList();
                        toDoNoticeEntryList.clear();
                        toDoNoticeEntryList.addAll(noticeEntryList);

                    } else {
                        adapter.remove(workHomeMenuBean);
                    }
                    adapter.notifyItemChanged(i);
                    break;
                }
            }

            // With no to-do card shown, one is appended at the end when messages arrive, even if
            // setWorkPermission did not create one.
            if (!toDoCardUpdate) {
                if (noticeEntryList.size() > 0) {
                    WorkHomeMenuBean menu = new WorkHomeMenuBean();
                    menu.setItemType(11);
                    menu.setName("待办事项");
                    menu.setToDoNoticeList(noticeEntryList);
                    data.add(menu);
                    adapter.notifyItemInserted(data.size() - 1);
                }
            }
        }
        //最新通知
        if (requestType == 92) {
            // Latest-message answer. It handles the badge and messages the same way as the to-do
            // branch, for cards of type 12.
            MsgResponse msgResponse = (MsgResponse) result;
            boolean newestCardUpdate = false;
            List<NoticeEntry> noticeEntryList = new ArrayList<>();
            //消息未读数
            if (msgResponse != null) {
                if (msgResponse.getObj() != null) {
                    int unReadCount = msgResponse.getObj().getUnReadCount();
                    mTitleBar.showRedPointContent(String.valueOf(unReadCount));
                    List<MsgResponse.MsgContent> msgList = msgResponse.getObj().getMsgList();

                    if (msgList != null && msgList.size() > 0) {
                        for (MsgResponse.MsgContent msgContent : msgList) {
                            NoticeEntry entry = new NoticeEntry();
                            entry.setId(msgContent.getId());
                            entry.setContent(msgContent.getMsgContent());
                            entry.setTitle(msgContent.getMsgTitle());
                            entry.setUrl(msgContent.getUrl());
                            // Each message must carry a JSON object in its business parameters
                            // with a funcNo string, which is stored for opening the message's page
                            // later.
                            Map<String, Object> publicMap = (Map<String, Object>) JSON.parse(msgContent.getBusinesParameters());
                            entry.setFuncNo((String) publicMap.get("funcNo"));
                            noticeEntryList.add(entry);
                        }
                    }
                } else {
                    mTitleBar.showRedPointContent("");

                }
            } else {
                mTitleBar.showRedPointContent("");
            }
            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                // An existing latest-notice card is refilled when there are messages and removed
                // when there are none.
                if (workHomeMenuBean.getItemType() == 12) {
                    newestCardUpdate = true;


                    if (noticeEntryList.size() > 0) {

                        List<NoticeEntry> latestNoticeEntryList = workHomeMenuBean.getLatestNoticeList();
                        latestNoticeEntryList.clear();
                        latestNoticeEntryList.addAll(noticeEntryList);

                    } else {
                        adapter.remove(workHomeMenuBean);
                    }
                    adapter.notifyItemChanged(i);
                    break;
                }
            }

            // With no latest-notice card shown, one is appended at the end when messages arrive.
            if (!newestCardUpdate) {
                if (noticeEntryList.size() > 0) {
                    WorkHomeMenuBean menu = new WorkHomeMenuBean();
                    menu.setItemType(12);
                    menu.setName("最新通知");
                    menu.setLatestNoticeList(noticeEntryList);
                    data.add(menu);
                    adapter.notifyItemInserted(data.size() - 1);
                }
            }
        }

        //剩余车位
        if (requestType == 89) {

            // Remaining spaces for the type 17 card: the total is the first non-zero parking place
            // count, and the remaining number is the sum over all entries. Example: entries (500,
            // 120) and (500, 30) give a total of 500 and 150 remaining. Non-numeric strings make
            // parseInt throw. An empty or missing list sets both to 0.
            ParkingSpaceResp parkingSpaceResp = (ParkingSpaceResp) result;
            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 17) {
                    RemainingParkingSpacesEntry remainingParkingSpacesEntry = workHomeMenuBean.getRemainingParkingSpacesEntry();

//                    * 子系统车位数
                    if (parkingSpaceResp.getObj() != null && parkingSpaceResp.getObj().size() > 0) {
                        int parkPlaceCount = 0;
                        int remainingNum = 0;
                        for (ParkingSpaceResp.ParkingSpace parkingSpace : parkingSpaceResp.getObj()) {
                            if (parkPlaceCount == 0) {
                                parkPlaceCount = Integer.parseInt(parkingSpace.getParkPlaceCount());
                            }
                            remainingNum += Integer.parseInt(parkingSpace.getRemainingNum());
                        }
                        remainingParkingSpacesEntry.setRemainingParkingSpacesTotal(parkPlaceCount);
                        remainingParkingSpacesEntry.setRemainingParkingSpaces(remainingNum);
                        adapter.notifyItemChanged(i);
                    } else {
                        remainingParkingSpacesEntry.setRemainingParkingSpacesTotal(0);
                        remainingParkingSpacesEntry.setRemainingParkingSpaces(0);
                        adapter.notifyItemChanged(i);
                    }


                    break;
                }
            }
        }

        // 消息未读数
        if (requestType == 90) {
            // Unread count only updates the title badge and clears it when the body or obj is
            // missing.
            MsgResponse msgResponse = (MsgResponse) result;

            if (msgResponse != null) {
                if (msgResponse.getObj() != null) {
                    int unReadCount = msgResponse.getObj().getUnReadCount();
                    mTitleBar.showRedPointContent(String.valueOf(unReadCount));
                } else {
                    mTitleBar.showRedPointContent("");

                }
            } else {
                mTitleBar.showRedPointContent("");
            }
        }
    }

    @Override
    public void failAction(int requestType, ExceptionHandle.ResponeThrowable e) {
        // Failures of the unread-count query clear the badge. Failures of the to-do or
        // latest-message query take their card off the list. Any other failure leaves its card
        // with the values it already had.
        List<WorkHomeMenuBean> data = adapter.getData();
        //消息未读数
        if (requestType == 90) {
            mTitleBar.showRedPointContent("");

        }
        //待办事宜
        if (requestType == 91) {
            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 11) {
                    adapter.remove(workHomeMenuBean);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        //最新通知
        if (requestType == 92) {
            for (int i = 0; i < data.size(); i++) {
                WorkHomeMenuBean workHomeMenuBean = data.get(i);

                if (workHomeMenuBean.getItemType() == 12) {
                    adapter.remove(workHomeMenuBean);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }


    public void setWorkPermission(Permission workPermission) {
        // Stored before the cards are built, because getTargetPermission, used while building
        // them, reads this field.
        this.workPermission = workPermission;
        // A null permission keeps the previous field value and leaves mData unchanged.
        if (workPermission == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        // Builds one card per known function code, in the order of the permission children.
        // Unknown codes are skipped. A child with a null funcNo makes the string switch throw
        // NullPointerException.
        List<Permission> children = workPermission.getChildren();
        if (children != null && children.size() > 0) {
            for (Permission permission : children) {
                switch (permission.getFuncNo()) {
                    case "jfw3wkt0001": //运营概况
                        WorkHomeMenuBean menuBean = new WorkHomeMenuBean();
                        menuBean.setItemType(1);
                        menuBean.setName("运营概况");
                        OperationalOverviewEntry operationalOverviewEntry = new OperationalOverviewEntry();
                        // All numbers start as "0" strings, so the card has something to show
                        // before the park income response arrives.
                        operationalOverviewEntry.setIncomeToday("0");
                        operationalOverviewEntry.setTempStop("0");
                        operationalOverviewEntry.setMonthlyCard("0");
                        operationalOverviewEntry.setOther("0");
                        operationalOverviewEntry.setEnteringCarToday("0");
                        operationalOverviewEntry.setOutingCarToday("0");
                        operationalOverviewEntry.setYesterdayTempStopIncome("0");
                        operationalOverviewEntry.setYesterdayIncome("0");
                        operationalOverviewEntry.setMonthTotalIncome("0");
                        operationalOverviewEntry.setTip("车场或组织整体的营收情况，收入=实收金额+实退金额，实退金额为负值。");
                        // Empty chart series and time-slot labels are set so the chart binding
                        // never meets a null list before data arrives.
                        operationalOverviewEntry.setYesterdayTotal(new ArrayList<>());
                        operationalOverviewEntry.setTodayTotal(new ArrayList<>());
                        operationalOverviewEntry.setYesterdayTemp(new ArrayList<>());
                        operationalOverviewEntry.setTodayTemp(new ArrayList<>());
                        //时段标签数据默认为空
                        operationalOverviewEntry.setYesterday(new ArrayList<>());
                        operationalOverviewEntry.setToday(new ArrayList<>());
                        menuBean.setOperationalOverviewEntry(operationalOverviewEntry);
                        mData.add(menuBean);
                        break;
                    case "jfw3wkt0002": //固定车辆
                        List<StationaryVehicleTabBean> stationaryVehicleTabList = new ArrayList<>();
                        // Each tab keeps the H5 url of the jfw3wkt0002 permission. The tabs are
                        // rebuilt with real counts when the fixed-car response arrives.
                        StationaryVehicleTabBean monthTab = new StationaryVehicleTabBean("月卡", "0", "MONTH", getTargetPermission("jfw3wkt0002").getH5Url());
                        StationaryVehicleTabBean freeTab = new StationaryVehicleTabBean("免费卡", "0", "FREE", getTargetPermission("jfw3wkt0002").getH5Url());
                        StationaryVehicleTabBean vipTab = new StationaryVehicleTabBean("VIP卡", "0", "VIP", getTargetPermission("jfw3wkt0002").getH5Url());

                        stationaryVehicleTabList.add(monthTab);
                        stationaryVehicleTabList.add(freeTab);
                        stationaryVehicleTabList.add(vipTab);

                        WorkHomeMenuBean carBean = new WorkHomeMenuBean();
                        carBean.setItemType(7);
                        carBean.setName("固定车辆");

                        carBean.setStationaryVehicleTabList(stationaryVehicleTabList);
                        mData.add(carBean);
                        break;
                    case "jfw3wkt0003": //车场异常
                        WorkHomeMenuBean abnormalBean = new WorkHomeMenuBean();
                        abnormalBean.setItemType(15);
                        abnormalBean.setName("车场异常");
                        ParkingAnomalyEntry abnormalEntry = new ParkingAnomalyEntry();
                        abnormalEntry.setMonthChargeError("0");
                        abnormalEntry.setTempChargeError("0");
                        abnormalEntry.setPassError("0");
                        abnormalBean.setParkingAnomalyEntry(abnormalEntry);
                        mData.add(abnormalBean);

                        break;
                    case "jfw3wkt0004": //设备运维
                        WorkHomeMenuBean operationBean = new WorkHomeMenuBean();
                        operationBean.setItemType(8);
                        operationBean.setName("设备运维");
                        EquipmentOperationAndMaintenanceEntry equipmentOperationAndMaintenanceEntry = new EquipmentOperationAndMaintenanceEntry();
                        equipmentOperationAndMaintenanceEntry.setTotalEquipment("0");
                        equipmentOperationAndMaintenanceEntry.setOnlineEquipment("0");
                        equipmentOperationAndMaintenanceEntry.setOutlineEquipment("0");
                        operationBean.setEquipmentOperationAndMaintenanceEntry(equipmentOperationAndMaintenanceEntry);
                        mData.add(operationBean);
                        break;

                    case "jfw3wkt0005": //车牌识别
                        WorkHomeMenuBean plateBean = new WorkHomeMenuBean();
                        plateBean.setItemType(9);
                        plateBean.setName("车牌识别");

                        PlateRecognitionEntry plateRecognitionEntry = new PlateRecognitionEntry();
                        plateRecognitionEntry.setRate("0");
                        plateRecognitionEntry.setStatistic("0");
                        plateBean.setPlateRecognitionEntry(plateRecognitionEntry);

                        mData.add(plateBean);
                        break;
                    case "jfw3wkt0006": //服务工单
                        WorkHomeMenuBean serviceTicketBean = new WorkHomeMenuBean();
                        serviceTicketBean.setItemType(10);
                        serviceTicketBean.setName("服务工单");

                        ServiceTicketEntry serviceTicketEntry = new ServiceTicketEntry();
                        serviceTicketEntry.setUnfinishedOrder("0");
                        serviceTicketEntry.setPendingService("0");
                        serviceTicketEntry.setPendingPayment("0");
                        serviceTicketEntry.setPendingComment("0");
                        serviceTicketEntry.setServiceTicketTipText("这里展示的是和安途服务团队协同的工单。");
                        serviceTicketBean.setServiceTicketEntry(serviceTicketEntry);

                        mData.add(serviceTicketBean);
                        break;
                    case "jfw3wkt0007": //捷停车结算
                        WorkHomeMenuBean jParkSettlementBean = new WorkHomeMenuBean();
                        jParkSettlementBean.setItemType(13);
                        jParkSettlementBean.setName("捷停车结算");

                        JParkSettlementEntry jParkSettlementEntry = new JParkSettlementEntry();
                        // The settlement card lists the child functions of jfw3wkt0007 as name,
                        // code and url. With no children the list is empty.
                        Permission targetPermission = getTargetPermission("jfw3wkt0007");
                        List<FuncInfo> funcInfoList = new ArrayList<>();
                        if (targetPermission != null) {
                            if (targetPermission.getChildren() != null) {
                                for (Permission child : targetPermission.getChildren()) {
                                    FuncInfo funcInfo = new FuncInfo();
                                    funcInfo.setFuncNo(child.getFuncNo());
                                    funcInfo.setFuncName(child.getFuncName());
                                    funcInfo.setH5Url(child.getH5Url());
                                    funcInfoList.add(funcInfo);
                                }
                            }
                        }
                        jParkSettlementEntry.setFuncInfoList(funcInfoList);
                        jParkSettlementBean.setjParkSettlementEntry(jParkSettlementEntry);

                        mData.add(jParkSettlementBean);
                        break;

                    case "jfw3wkt0008": //商家优惠
                        WorkHomeMenuBean merchantOffersBean = new WorkHomeMenuBean();
                        merchantOffersBean.setItemType(14);
                        merchantOffersBean.setName("商家优惠");

                        MerchantOffersEntry merchantOffersEntry = new MerchantOffersEntry();
//                        * 总余额-现金总余额
                        merchantOffersEntry.setReserveMoney("0");
//                        * 总余额-分钟总余额
                        merchantOffersEntry.setReserveTime("0");
//                        今日抵扣-现金总抵扣
                        merchantOffersEntry.setReserveMoneyDeductionToday("0");
//                        今日抵扣-分钟总抵扣
                        merchantOffersEntry.setReserveTimeDeductionToday("0");
//                        本月充值-现金本月总充值
                        merchantOffersEntry.setReserveMoneyRechargeThisMonth("0");
//                       本月充值-分钟本月总充值
                        merchantOffersEntry.setReserveTimeRechargeThisMonth("0");
                        merchantOffersBean.setMerchantOffersEntry(merchantOffersEntry);
                        mData.add(merchantOffersBean);

                        break;
                    case "jfw3wkt0009": //托管服务
                        WorkHomeMenuBean hostingServeBean = new WorkHomeMenuBean();
                        hostingServeBean.setItemType(16);
                        hostingServeBean.setName("托管服务");

                        HostingServeEntry hostingServeEntry = new HostingServeEntry();
                        hostingServeEntry.setEventProcessingVolume("0");
                        hostingServeEntry.setResponseRate5("0");
                        hostingServeEntry.setResponseRate10("0");
                        hostingServeEntry.setAverageResponse("0");
                        hostingServeEntry.setAverageDeal("0");
                        hostingServeBean.setHostingServeEntry(hostingServeEntry);
                        mData.add(hostingServeBean);
                        break;
                    case "jfw3wkt0010": //车辆查询
                        WorkHomeMenuBean carQueryBean = new WorkHomeMenuBean();
                        carQueryBean.setItemType(2);
                        carQueryBean.setName("车辆查询");
                        mData.add(carQueryBean);
                        break;
                    case "jfw3wkt0011": //车辆进出实况
                        // Empty row list that the in/out response later refills in place.
                        List<LiveVehicleEntryExitEntry> liveVehicleEntryExitEntryList = new ArrayList<>();
                        WorkHomeMenuBean liveVehicleEntryExitBean = new WorkHomeMenuBean();
                        liveVehicleEntryExitBean.setItemType(3);
                        liveVehicleEntryExitBean.setName("车辆进出实况");
                        liveVehicleEntryExitBean.setLiveVehicleEntryExitEntryList(liveVehicleEntryExitEntryList);
                        mData.add(liveVehicleEntryExitBean);
                        break;
                    //交班记录
                    case "jfw3wkt0012":
                        List<ShiftRecordEntry> shiftRecordEntryList = new ArrayList<>();
                        WorkHomeMenuBean shiftRecordBean = new WorkHomeMenuBean();
                        shiftRecordBean.setItemType(4);
                        shiftRecordBean.setName("交班记录");
                        shiftRecordBean.setShiftRecordEntryList(shiftRecordEntryList);
                        mData.add(shiftRecordBean);
                        break;

                    case "jfw3wkt0013":  //远程开闸

                        WorkHomeMenuBean remoteOpeningBean = new WorkHomeMenuBean();
                        remoteOpeningBean.setItemType(5);
                        remoteOpeningBean.setName("远程开闸");
                        // Empty sentry list that the remote-opening response later refills in
                        // place.
                        remoteOpeningBean.setRemoteOpeningList(new ArrayList<SentryVo>());
                        mData.add(remoteOpeningBean);
                        break;
                    case "jfw3wkt0014":  //剩余车位

                        WorkHomeMenuBean remainingParkingSpaces = new WorkHomeMenuBean();
                        // This remaining-spaces card starts at 0 of 0. When mData itself is passed
                        // to checkToShowParkSpace, it is removed and replaced by a card starting
                        // at 0 of 400, or dropped if the project does not qualify.
                        remainingParkingSpaces.setItemType(17);
                        remainingParkingSpaces.setName("剩余车位");
                        RemainingParkingSpacesEntry remainingParkingSpacesEntry = new RemainingParkingSpacesEntry();
                        remainingParkingSpacesEntry.setRemainingParkingSpaces(0);
                        remainingParkingSpacesEntry.setRemainingParkingSpacesTotal(0);
                        remainingParkingSpaces.setRemainingParkingSpacesEntry(remainingParkingSpacesEntry);

                        mData.add(remainingParkingSpaces);
                        break;

                    case "jfw3wkt0015":  //待办事宜
                        List<NoticeEntry> toDoNoticeEntryList = new ArrayList<>();
                        WorkHomeMenuBean toDoNoticeBean = new WorkHomeMenuBean();
                        // The to-do card starts empty. The to-do response either fills it or
                        // removes it.
                        toDoNoticeBean.setItemType(11);
                        toDoNoticeBean.setName("待办事项");
                        toDoNoticeBean.setToDoNoticeList(toDoNoticeEntryList);
                        mData.add(toDoNoticeBean);
                        break;
                    case "jfw3wkt0016":  //最新通知
                        List<NoticeEntry> newestNoticeEntryList = new ArrayList<>();
                        WorkHomeMenuBean newestNoticeBean = new WorkHomeMenuBean();
                        // The latest-notice card starts empty. The latest-message response either
                        // fills it or removes it.
                        newestNoticeBean.setItemType(12);
                        newestNoticeBean.setName("最新通知");
                        newestNoticeBean.setLatestNoticeList(newestNoticeEntryList);
                        mData.add(newestNoticeBean);
                        break;
                }
            }
        }

    }

    private Permission getTargetPermission(String funcNo) {
        // Looks only among the direct children of the work permission. It returns a new empty
        // Permission rather than null when the field is unset or no child matches. Callers
        // therefore read getH5Url without a check. A set permission with null children throws.
        if (workPermission == null) {
            return new Permission();
        }
        List<Permission> children = workPermission.getChildren();
        for (int i = 0; i < children.size(); i++) {
            if (StringUtils.isEquals(funcNo, children.get(i).getFuncNo())) {
                return children.get(i);
            }
        }
        return new Permission();
    }

    /**
     * Depth-first search that checks each permission before its descendants and returns the first
     * match. Example: for children [A(children B, C), D], searching for C checks A, B, C and
     * returns C before D is seen. Returns null for an empty list or when nothing matches.
     */
    private Permission getDeepPermission(List<Permission> permissions, String funcNo) {
        if (ListUtils.isEmpty(permissions)) {
            return null;
        }
        for (int i = 0; i < permissions.size(); i++) {
            Permission permission = permissions.get(i);
            if (StringUtils.isEquals(funcNo, permission.getFuncNo())) {
                return permissions.get(i);
            }
            List<Permission> children = permission.getChildren();
            if (ListUtils.isNotEmpty(children)) {
                Permission deepPermission = getDeepPermission(children, funcNo);
                if (deepPermission != null) {
                    return deepPermission;
                }
            }
        }
        return null;
    }

    private List<String> getSubsystemCodes() {
        // Codes of every subsystem of the current project, in order. The result is empty when
        // there is no project or the project has no subsystems.
        List<String> subsystemCodes = new ArrayList<>();
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            List<ProjectTree> subsystems = ProjectManager.getInstance().getCurrentTree().getSubsystems();
            if (subsystems != null && subsystems.size() > 0) {
                for (int i = 0; i < subsystems.size(); i++) {
                    String code = subsystems.get(i).getCode();
                    subsystemCodes.add(code);
                }
            }
        }

        return subsystemCodes;
    }
}
