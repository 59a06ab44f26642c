/*
 * Shows the workbench page of the main activity: a four-column grid of the user's frequent
 * functions, a message ticker with an unread badge, and a two-pane catalogue in which a left list
 * of group titles follows the scroll of a right list of all functions. The host activity passes
 * the permission tree to initServerData or refreshPic. These flatten it through getTargetData into
 * convertList, where each group title row is followed by its items, and copy that list's title
 * rows into convertTypeList for the left pane. Requests go through MainPresenter and
 * TracePresenter, and their replies arrive in successAction by request code, which fills the grid,
 * the ticker, the patrol state and the repair-order count. Taps on any function end in doOnclick,
 * which picks the target screen from the item's code. Results from the function editor, the
 * parking-lock scanner and the camera permission prompts return through onActivityResult and
 * onRequestPermissionsResult.
 */
package com.galsatix.propertymanagement.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cby.aspectj.annotation.JSingleClick;
import com.google.gson.Gson;
import com.galsatix.jscarpay.ui.CarChargeActivity;
import com.galsatix.jscarpay.ui.ScanChargeActivity;
import com.galsatix.jshawkeye.JsHawkeyeManager;
import com.galsatix.jshawkeye.mvp.trace.TraceContract;
import com.galsatix.jshawkeye.mvp.trace.TracePresenter;
import com.galsatix.jshawkeye.mvp.trace.response.QueryTaskResponse;
import com.galsatix.jshawkeye.service.HawEyeService;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.MoveCarCameraActivtity;
import com.galsatix.propertymanagement.activity.XunWebActivity;
import com.galsatix.propertymanagement.activity.homepage.FuncManageActivity;
import com.galsatix.propertymanagement.activity.parkinglock.ParkingLockScanActivity;
import com.galsatix.propertymanagement.activity.sentry.ZxAcitivity;
import com.galsatix.propertymanagement.activity.userinfo.AuthorizationWebViewActivity;
import com.galsatix.propertymanagement.activity.video.MultiVedioMonitorActivity;
import com.galsatix.propertymanagement.activity.video.RemoteOpenSelectActivity;
import com.galsatix.propertymanagement.adapter.FilpperAdapter;
import com.galsatix.propertymanagement.adapter.FunTypeAdapter;
import com.galsatix.propertymanagement.adapter.FuncManageAdapter;
import com.galsatix.propertymanagement.common.GlobalApplication;
import com.galsatix.propertymanagement.dao.PermissionDao;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.homepage.MyNoteActivity;
import com.galsatix.propertymanagement.mvp.main.MainPresenter;
import com.galsatix.propertymanagement.mvp.main.response.EventTaskCountResponse;
import com.galsatix.propertymanagement.mvp.main.response.FrequentlyFuncResponse;
import com.galsatix.propertymanagement.mvp.main.response.MsgResponse;
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract;
import com.galsatix.propertymanagement.utils.ThreadPoolUtil;
import com.galsatix.propertymanagement.widget.actionbar.HomeTitleBar;
import com.js.report.ui.reportList.ReportListActivity;
import com.js.report.ui.reportSend.ReporSendActivity;
import com.js.report.ui.taskDispatchList.BillTabActivity;
import com.js.report.ui.taskDispatchList.MyTaskActivity;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import entity.Permission;
import entity.recycle.RecycleData;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import mvp.base.IBaseView;

import protocol.UserComConfig;

import tools.GlideTools;

import ui.BaseFragment;

import log.L;
import util.ListUtils;
import util.PermissionUtil;
import util.StringUtils;
import util.T;
import util.WeakHandler;

import widget.recycle.RecycleMainView;
import widget.recycle.RecyclerViewClickListener;
import widget.recycle.RecyclerViewItemClickListener;
import widget.viewfilper.ViewsFlipper;

/**
 * Acts as the view of both presenters, so every reply from either one arrives in successAction or
 * failAction keyed only by its request code; the switch there casts by code, so each code must
 * stay tied to one response type.
 */
public class AppCenterFragment extends BaseFragment implements IBaseView, PersonSeatContract.View, TraceContract.View {

    public static final String PAGE_TITLE = "title";

    /**
     * Host activity, cast in onCreate; used as the context for the presenters, the intents and the
     * stored user settings read through UserComConfig.
     */
    private JWGMainActivity mActivity;
    PermissionDao permissionDao;

    /****
     * 头部相关控件
     ****/
    private HomeTitleBar mTitleBar;

    /**
     * Grid of frequent functions, backed by funcList through funcManageAdapter.
     */
    private RecyclerView recycleFunc;//常用功能
    /**
     * Left pane with one row per group title, backed by convertTypeList.
     */
    private RecyclerView rv_app_center;//功能分类
    /**
     * Right pane showing all of convertList; its scroll state drives which left row is
     * highlighted.
     */
    private RecycleMainView recycle_main_view;
    private LinearLayout lnEditFuncNo;
    private TextView mess_red;
    /**
     * Frequent functions, stored as clones of catalogue rows with typeCode set to 0; rebuilt by
     * doGetFrequentlyList and refreshFuncList.
     */
    protected List<RecycleData> funcList = new ArrayList<>();//常用功能容器
    /**
     * Flattened catalogue built by getTargetData, in which each group title row is followed by its
     * items; initServerData and refreshPic assign it a new list rather than refilling it.
     */
    List<RecycleData> convertList = new ArrayList<>();
    /**
     * Title rows of convertList only. This same instance is given to the left adapter, which is
     * why initFuncTypeData clears and refills it instead of replacing it.
     */
    List<RecycleData> convertTypeList = new ArrayList<>();
    /**
     * Permission children last received from the host, kept between calls so refreshCacheData can
     * update URLs and icons on the stored objects.
     */
    private List<Permission> serverList = new ArrayList<>();//暂存服务端数据
    private FuncManageAdapter funcManageAdapter;

    private MainPresenter mainPresenter;//首页 P层
    private TracePresenter tracePresenter;

    protected boolean isVisible = false;
    //消息轮播-------------------------------------<
    private ViewsFlipper flipper;
    private FilpperAdapter adapter;
    /**
     * Rows behind the ticker; the first row is a built unread-count line, not a server message.
     */
    private List<MsgResponse.MsgContent> items = new ArrayList<>();
    /**
     * Allows one retry of the message query with page size 3 after an empty reply. It is set to
     * false on that retry and never set back, so a later empty reply hides the ticker.
     */
    private boolean isGetUnResMsg = true;// 当消息功能不存在时，取未读消息数为零 判断是否存在未读消息
    /**
     * Request code for the frequent-function editor; a RESULT_OK reply makes onActivityResult
     * reload the grid.
     */
    public final int TO_MANAGE_FOR_REQULT = 10;//请求管理常用功能
    /**
     * Request code for ParkingLockScanActivity. It is started with the fragment's
     * startActivityForResult, so the scan result comes back to this fragment's onActivityResult.
     */
    public static final int PARKING_LOCK_SCAN = 7;//扫一扫车位锁返回
    //消息轮播-------------------------------------<

    //常用功能空时提示文字
    private TextView tvfuncTip;
    private ImageView imgfuncTip;
    /**
     * Captured by getTargetData from the level-2 entry with code jshjsestate000063, which is kept
     * out of the catalogue. Message queries, toMessageH5 and the boolean badge setter all need it
     * to be non-null.
     */
    private Permission messagePermission;//消息权限Permission
    /**
     * Captured from a level-3 catalogue entry by getTargetData and read by the host through the
     * getters; it stays null until a permission tree has been flattened.
     */
    private Permission myTaskPermission;//我的工单Permission
    private Permission myDispatchPermission;//我的派单Permission
    /**
     * Permission whose children form the catalogue; its name is the first part of every
     * event-tracking label.
     */
    private Permission workTab;
    /**
     * True once initServerData has sent its first batch of requests. While it is set, queryMsgList
     * and queryHttpData send nothing; onPause clears it so the next resume queries again.
     */
    private boolean isInitServerData;
    /**
     * Set in onCreate. initServerData can run before that; it then builds the lists but returns
     * before any request, because the presenters are not ready yet.
     */
    private boolean isCreated = false;
    private boolean isHide = false;

    public Permission getMyTaskPermission() {
        return myTaskPermission;
    }

    public Permission getMyDispatchPermission() {
        return myDispatchPermission;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be JWGMainActivity; any other host throws
        // ClassCastException here.
        mActivity = (JWGMainActivity) getActivity();
        permissionDao = new PermissionDao();
        // Both presenters are created here; initServerData checks isCreated and the presenter
        // fields before it calls them.
        mainPresenter = new MainPresenter(mActivity);
        tracePresenter = new TracePresenter(mActivity);
        // The patrol-task reply comes back to successAction under flag 40.
        tracePresenter.attachView(this);
        mainPresenter.setView(this);
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the ticker on every resume. The call sends nothing while isInitServerData is
        // set or no message permission was found.
        queryMsgList();//获取消息首页，轮播数据
        // Unlike the message query, the task count is requested on every resume whenever the
        // catalogue contains its code.
        getEventTaskCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        isInitServerData = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first, because every findContentViewById below looks inside this layout.
        setCustomView(R.layout.fragment_app_center);
        //获取控件
        recycle_main_view = findContentViewById(R.id.recycle_main_view);
        mess_red = findContentViewById(R.id.mess_red);
        lnEditFuncNo = findContentViewById(R.id.lnEditFuncNo);
        flipper = findContentViewById(R.id.flipper);
        tvfuncTip = findContentViewById(R.id.tv_app_center_func_tip);
        imgfuncTip = findContentViewById(R.id.img_app_center_func_tip);
        ll_app_center_container = findContentViewById(R.id.ll_app_center_container);

        // Builds both panes and their adapters from the current lists, which are empty unless the
        // host already delivered data.
        initFuncRecycleView();
        // Starts the ticker with a placeholder row that shows zero unread messages until the first
        // message reply replaces it.
        initDataRe(0);
    }

    /***
     * 初始化数据
     ****/
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();

        // Gives the catalogue to the right pane; it has rows only if initServerData already ran.
        recycle_main_view.addData(convertList);
        // Sends requests only when the host reports its data ready and initServerData has not
        // already sent them.
        queryHttpData();
        // The title shows the selected project's name only when a project is selected; the left
        // button opens the project picker.
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            setOrgTitle();//设置默认组织机构
        }
    }

    /**
     * 首页title设置
     ***/
    private void initTitleBar() {

        mTitleBar = findContentViewById(R.id.home_title_bar);
        mTitleBar.showRedPoint(false);
        mTitleBar.setOnLeftClickListener(new HomeTitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                //弹出切换框
                ProjectManager.getInstance().showProjectDialog(getActivity());
            }
        });
    }

    public void setOrgTitle() {
        // Requires a current tree. initData checks for one, and other callers must do the same.
        String name = ProjectManager.getInstance().getCurrentTree().getName();
        mTitleBar.setLeftText(name);
    }


    private void initFuncRecycleView() {
        recycleFunc = findContentViewById(R.id.recycleFunc);
        // Four cells per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 4);
        recycleFunc.setLayoutManager(linearLayoutManager);
        funcManageAdapter = new FuncManageAdapter(mActivity, funcList);
        // Delete icons stay hidden here; removing entries happens in FuncManageActivity.
        funcManageAdapter.setShowDeleteIcon(false);
        recycleFunc.setAdapter(funcManageAdapter);
        funcManageAdapter.setRecyclerViewClickListener(new RecyclerViewClickListener<RecycleData>() {
            @JSingleClick(2000L)
            @Override
            public void onItemClick(View view, RecycleData data) {
                doOnclick(data);
            }
        });


        rv_app_center = findContentViewById(R.id.rv_app_center);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rv_app_center.setLayoutManager(layoutManager);
        FunTypeAdapter funTypeAdapter = new FunTypeAdapter();
        rv_app_center.setAdapter(funTypeAdapter);
        // The left adapter receives convertTypeList itself, so later in-place refills appear after
        // notifyDataSetChanged.
        funTypeAdapter.setNewInstance(initFuncTypeData());
        funTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Highlights the tapped group and scrolls the right pane to that group's title
                // row.
                funTypeAdapter.updateSelected(position);
                recycle_main_view.setScrollToPosition(getRightPosition(position));
            }
        });

        //RecycleView左右联动
        recycle_main_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Maps the first visible right row to its group and highlights that group on the
                // left. A title row is its own group; an item row uses parentFuncNo. For example,
                // with [A, a1, a2, B, b1] and a2 at the top, the code is A and left row 0 is
                // selected.
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != layout) {
                    // 获取可视的第一个view
                    int first = layout.findFirstVisibleItemPosition();
                    int last = layout.findLastVisibleItemPosition();
                    RecycleData data = convertList.get(first);
                    String code = data.isTitle() ? data.getFuncNo() : data.getParentFuncNo();
                    funTypeAdapter.updateSelected(getLeftPosition(code));
                }
            }
        });

    }

    /**
     * Finds the index of the left row whose funcNo equals code, and falls back to 0 when nothing
     * matches, so an unknown code highlights the first group.
     */
    private int getLeftPosition(String code) {
        int position = 0;
        for (int k = 0; k < convertTypeList.size(); k++) {
            if (convertTypeList.get(k).getFuncNo().equals(code)) {
                position = k;
                break;
            }
        }
        return position;
    }

    /**
     * Inverse of getLeftPosition. It returns the first convertList row with the chosen group's
     * funcNo, which is its title row because getTargetData writes a title before its children; it
     * returns 0 if nothing matches.
     */
    private int getRightPosition(int selectType) {
        String code = convertTypeList.get(selectType).getFuncNo();
        int position = 0;
        for (int k = 0; k < convertList.size(); k++) {
            if (convertList.get(k).getFuncNo().equals(code)) {
                position = k;
                break;
            }
        }
        return position;
    }

    /**
     * Refills convertTypeList in place with the title rows of convertList, keeping their order.
     */
    private List<RecycleData> initFuncTypeData() {
        convertTypeList.clear();
        if (convertList != null) {
            for (RecycleData data : convertList) {
                if (data.isTitle())
                    convertTypeList.add(data);
            }
        }


        return convertTypeList;
    }

    /**
     * Creates the ticker adapter over items. It runs once from initView; later updates go through
     * adapter.addAll in doGetMsgList.
     */
    private void initDataRe(int unReadCount) {

        MsgResponse.MsgContent msgContent = new MsgResponse.MsgContent();
        msgContent.setMsgTitle("您有" + unReadCount + "条未读消息");
        items.add(msgContent);
        adapter = new FilpperAdapter(items);

        adapter.setRecyclerViewClickListener(new RecyclerViewClickListener<MsgResponse.MsgContent>() {
            @Override
            public void onItemClick(View view, MsgResponse.MsgContent msgContent) {
                // Tracking is sent only when both the message permission and workTab are known.
                if (messagePermission != null && workTab != null)
                    mainPresenter.sendEventTracking(messagePermission.getFuncNo(), messagePermission.getFuncName(), workTab.getFuncName() + "_" + messagePermission.getFuncName() + "_" + "快捷入口");
                // The message id is always appended and msgType only when present; for example, id
                // 12 with type 3 gives "&id=12&msgType=3".
                if (StringUtils.isNotEmpty(msgContent.getMsgType())) {
                    String params = "&id=" + msgContent.getId() + "&msgType=" + msgContent.getMsgType();
                    toMessageH5(params);
                } else  toMessageH5("&id=" + msgContent.getId());
            }
        });
        flipper.setAdapter(adapter);
        flipper.setOrientation(1);
        flipper.startFlipping();
    }

    //请求服务端 look eBiz主菜单下级功能列表
    private void queryHttpData() {
        // Sends the frequent-function, task-count and patrol queries only when the host's data is
        // ready and initServerData has not already sent them.
        if (!isInitServerData && JWGMainActivity.isInitData) {
            mainPresenter.queryFuncFrequentlyList();
            getEventTaskCount();
            startTrace();
        }
    }

    public void queryMsgList() {
        Log.d("http", "queryMsgList isInitServerData = " + isInitServerData + ",ic" + isCreated + "maininit = " + JWGMainActivity.isInitData);
        // Asks for page 1 with 10 items; the retry in doGetMsgList after an empty reply asks again
        // with 3.
        if (!isInitServerData && JWGMainActivity.isInitData && messagePermission != null) {
            mainPresenter.queryMsgList("", 1, 10);
        }
    }

    @Override
    public void successAction(int requestCode, ResponseBase data) {
        L.d("cxxx", "\n successAction 返回 flag = " + requestCode);
        // Each case casts data to the response type that its request produces; replies with any
        // other code are ignored.
        switch (requestCode) {
            case 33://我的常用功能菜单
                FrequentlyFuncResponse response1 = (FrequentlyFuncResponse) data;
                doGetFrequentlyList(response1);
                break;
            case 35:
                MsgResponse msgResponse = (MsgResponse) data;
                doGetMsgList(msgResponse);
                break;
            case 40://是否开启巡更
                QueryTaskResponse queryTaskResponse = (QueryTaskResponse) data;
                // Only a non-empty task id is stored and starts the patrol service; an empty reply
                // leaves the stored id unchanged.
                if (StringUtils.isNotEmpty(queryTaskResponse.getObj())) {
                    UserComConfig.saveXunGengTaskId(mActivity, queryTaskResponse.getObj());
                    startTraceAction();
                }
                break;
            case 42://首页事件数量
                EventTaskCountResponse eventTaskCountResponse = (EventTaskCountResponse) data;
                doEventTaskCount(eventTaskCountResponse);
                break;
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable error) {
        // Every failure is only logged, so the page keeps showing what it had before.
        L.e("http", requestCode + "获取常用功能菜单失败" + error.message);
    }

    /**
     * Matches server entries against the catalogue by funcNo. The grid therefore follows catalogue
     * order, not server order. Server entries missing from the catalogue are dropped, and a funcNo
     * that appears twice in the catalogue appears twice in the grid. For example, catalogue [G, x,
     * y, z] and server [z, x] give the grid [x, z].
     */
    private void doGetFrequentlyList(FrequentlyFuncResponse response1) {
        // Cleared before the success check, so a failed reply leaves funcList empty and shows only
        // the server's message.
        funcList.clear();
        if (response1.isSuccess() && response1.getObj() != null) {
            for (RecycleData data : convertList) {
                for (FrequentlyFuncResponse.FrequentlyFuncEntity entity : response1.getObj()) {
                    if (StringUtils.isEquals(data.getFuncNo(), entity.getFuncNo())) {
                        RecycleData d_clone = null;
                        try {
                            d_clone = (RecycleData) data.clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        // Type code 0 marks grid entries; catalogue rows carry 2 for titles and 3
                        // for items.
                        d_clone.setTypeCode(0);//0 功能标识
                        funcList.add(d_clone);
                    }
                }
            }
            GlobalApplication.setFunList(funcList);
            funcManageAdapter.addAll(funcList);
            // The empty-state tip is only hidden here; nothing in this class shows it again.
            if (funcList.size() > 0) {
                tvfuncTip.setVisibility(View.GONE);
                imgfuncTip.setVisibility(View.GONE);
            }
        } else {
            T.showShort(mActivity, response1.getMessage());
        }
    }

    private void doGetMsgList(MsgResponse msgResponse) {

        // A null reply, a null payload, a null list and an empty list all count as no messages.
        if (msgResponse == null || msgResponse.getObj() == null || msgResponse.getObj().getMsgList() == null || msgResponse.getObj().getMsgList().isEmpty()) {
            if (isGetUnResMsg) {
                isGetUnResMsg = false;
                // The first empty reply triggers one more request with page size 3; its reply
                // comes back here under code 35.
                mainPresenter.queryMsgList("", 1, 3);
            } else {
                // A second empty reply hides the ticker and clears the badge.
                flipper.setVisibility(View.GONE);
                setNoReadMessage(0);
            }
        } else {
            flipper.setVisibility(View.VISIBLE);
            // Rebuilds items as just the summary row, filled with the server's unread count.
            items.clear();
            MsgResponse.MsgContent msgContent1 = new MsgResponse.MsgContent();
            msgContent1.setMsgTitle("您有" + msgResponse.getObj().getUnReadCount() + "条未读消息");
            items.add(msgContent1);
            adapter.addAll(items);

            // The badge shows the same count, capped at "99+".
            setNoReadMessage(msgResponse.getObj().getUnReadCount());

            // After 3000 ms the real messages are appended behind the summary row, so the ticker
            // first shows only the count.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    adapter.addAll(msgResponse.getObj().getMsgList());
                }
            }, 3000);

        }
    }

    private void doEventTaskCount(EventTaskCountResponse eventTaskCountResponse) {
        if (eventTaskCountResponse.isSuccess() && eventTaskCountResponse.getObj() != null) {
            if (eventTaskCountResponse.getObj().getTaskCount() != null) {
                // Adds the deal, evaluate and price counts. For example, 60 + 30 + 15 = 105 is
                // shown as "99+" and 7 + 0 + 2 = 9 as "9". A total of 0 skips the update and
                // leaves any earlier badge as it was.
                int count = eventTaskCountResponse.getObj().getTaskCount().getDealCount() + eventTaskCountResponse.getObj().getTaskCount().getEvaluateCount() + eventTaskCountResponse.getObj().getTaskCount().getPriceCount();
                if (count != 0) {
                    String countStr = String.valueOf(count);
                    if (count > 99) {
                        countStr = "99+";
                    }
                    if (recycle_main_view != null)
                        recycle_main_view.setEventTaskCount("jfw3shgd0001", countStr);

                }

            }
        }
    }

    @Override
    public void initListener() {
        recycle_main_view.setRecyclerViewItemClickListener(recyclerViewItemClickListener);
        // The edit button is handled in onClick.
        lnEditFuncNo.setOnClickListener(this);
    }


    /**
     * Shared by the right pane here, in refreshPic and in WorkTabHandler, so every rebuild of the
     * pane keeps the same tap handling.
     */
    RecyclerViewItemClickListener recyclerViewItemClickListener = new RecyclerViewItemClickListener() {
        @JSingleClick(2000L)
        @Override
        public void onItemClick(View view, RecycleData recycleData) {
            L.d("cxd", "点击了 --- " + recycleData.getFuncName());
            doOnclick(recycleData);

        }
    };

    /**
     * Holds the tapped item while a camera permission prompt is open, so
     * onRequestPermissionsResult can launch the screen with it afterwards.
     */
    private RecycleData requestPermissionsRecycleData;

    final void doOnclick(RecycleData recycleData) {
        Intent intent = new Intent();
        boolean isOpenH5 = true;
        // Returns before tracking, so an item without a server type does nothing at all. severType
        // equals funcNo, as set in getTargetData, and the grid clones carry the same value.
        if (StringUtils.isEmpty(recycleData.getSeverType())) return;
        String ext_ext = "";
        // Builds the label "<workTab>_<group>_<function>"; it stays empty while workTab is
        // unknown.
        if (workTab != null) {
            ext_ext = workTab.getFuncName() + "_" + recycleData.getParentFuncName() + "_" + recycleData.getFuncName();
        }
        mainPresenter.sendEventTracking(recycleData.getSeverType(), recycleData.getFuncName(), ext_ext);

        // Each case only prepares the intent. The shared block at the end adds funcNo and starts
        // it, except for the two camera cases, which start their own screens.
        switch (recycleData.getSeverType()) {

            case "jshjsestate000007":
                // Opens the native screen when the item has no H5 URL and the web page otherwise;
                // jfw3sqfw0005, jfw3sqfw0004 and jfw3sqfw0006 follow the same pattern.
                if (StringUtils.isEmpty(recycleData.getH5Url())) {
                    intent.setClass(mActivity, CarChargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.putExtra("title", recycleData.getFuncName());
                } else {
                    intent.putExtra("data", recycleData);
                    intent.setClass(mActivity, BaseWebActivity.class);
                }
                break;

            case "jshjsestate000009":
                intent.putExtra("data", recycleData);
                intent.setClass(mActivity, BaseWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                break;

            case "jfw3xgfw0004"://巡更管理
                intent.putExtra("data", recycleData);
                intent.setClass(mActivity, XunWebActivity.class);
                break;
            case "jfw3sqfw0020"://车位锁扫一扫（车位锁业主授权）
                // Saved before the check so the callback for request code 888 can still launch the
                // scanner if a prompt is shown.
                requestPermissionsRecycleData = recycleData;
                // When showCameraPermissionDialog returns true the scanner starts at once, and its
                // result comes back to onActivityResult under PARKING_LOCK_SCAN; otherwise
                // onRequestPermissionsResult handles code 888.
                if (PermissionUtil.showCameraPermissionDialog(888, mActivity)) {
                    intent.putExtra("data", recycleData);
                    intent.setClass(mActivity, ParkingLockScanActivity.class);
                    startActivityForResult(intent, PARKING_LOCK_SCAN);
                }
                break;

            case "jfw3cc-movecar001"://移车服务
                requestPermissionsRecycleData = recycleData;
                // Same flow as the parking-lock scan, with request code 1000 and a plain start
                // that expects no result.
                if (PermissionUtil.showCameraPermissionDialog(1000, mActivity)) {
                    intent.putExtra("data", recycleData);
                    intent.setClass(mActivity, MoveCarCameraActivtity.class);
                    startActivity(intent);
                }
                break;
            case "jshjsestate000028":
                intent.setClass(mActivity, ScanChargeActivity.class);
                intent.putExtra("title", recycleData.getFuncName());
                break;
            case "jshjsestate000029":
                intent.setClass(mActivity, MyNoteActivity.class);
                intent.putExtra("data", recycleData);
                break;
            case "jfw3cc-app0027":
            case "jfw3cc-app0028":
            case "jfw3cc-app0029":
                intent.setClass(mActivity, ZxAcitivity.class);
                // ZxAcitivity learns which of the three codes was tapped through the "tag" extra.
                intent.putExtra("tag", recycleData.getFuncNo());
                intent.putExtra("TITLE_KEY", recycleData.getFuncName());
                break;
            case "jfw3ywgl0002":
            case "jfw3ywgl0003":
                // Passes a fresh item that carries only the URL, with jsToken and userName
                // appended using '&'; no other fields of the tapped item are passed on.
                RecycleData info = new RecycleData();
                info.setH5Url(recycleData.getH5Url() + "&jsToken=" + UserComConfig.getUserToken(mActivity) + "&userName=" + UserComConfig.getUserAccount(mActivity));
                intent.putExtra("data", info);
                intent.setClass(mActivity, BaseWebActivity.class);
                break;
            case "jfw3cc-app0030":
                intent.setClass(mActivity, RemoteOpenSelectActivity.class);
                break;
            case "jfw3shgd0001":
                intent.putExtra("data", recycleData);
                intent.setClass(mActivity, BaseWebActivity.class);
                break;
            case "jfw3sqfw0005":
                if (StringUtils.isEmpty(recycleData.getH5Url())) {
                    intent.setClass(mActivity, ReporSendActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.putExtra("title", recycleData.getFuncName());
                } else {
                    intent.putExtra("data", recycleData);
                    intent.setClass(mActivity, BaseWebActivity.class);
                }
                break;
            case "jfw3sqfw0007"://报事案例
                intent.setClass(mActivity, ReportListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("title", recycleData.getFuncName());
                break;
            case "jfw3sqfw0009":
                intent.putExtra("data", recycleData);
                intent.setClass(mActivity, AuthorizationWebViewActivity.class);
                break;
            case "jfw3sqfw0004"://个人工单
                if (StringUtils.isEmpty(recycleData.getH5Url())) {
                    intent.setClass(mActivity, MyTaskActivity.class);
                    intent.putExtra("title", recycleData.getFuncName());
                } else {
                    intent.putExtra("data", recycleData);
                    intent.setClass(mActivity, BaseWebActivity.class);
                }
                break;
            case "jfw3sqfw0006"://我的派单

                if (StringUtils.isEmpty(recycleData.getH5Url())) {
                    intent.setClass(mActivity, BillTabActivity.class);
                    intent.putExtra("title", recycleData.getFuncName());
                } else {
                    intent.putExtra("data", recycleData);
                    intent.setClass(mActivity, BaseWebActivity.class);
                }
                break;
            case "jfw3sqfw0015"://门口机监控
                intent.setClass(mActivity, MultiVedioMonitorActivity.class);
                break;
            case "jfw3sqfw0018":
                String h5Url1 = recycleData.getH5Url();
                RecycleData data = new RecycleData();
                // Appends the client CID as cid, joined with '&' when the URL already has a query
                // and with '?' otherwise.
                if (h5Url1.indexOf("?") >= 0) {
                    h5Url1 = h5Url1 + "&cid=";
                } else {
                    h5Url1 = h5Url1 + "?cid=";
                }
                data.setH5Url(h5Url1 + UserComConfig.getClientCID(mActivity));
                intent.putExtra("data", data);
                intent.setClass(mActivity, BaseWebActivity.class);
                break;

            default:
                // Unknown codes open their H5 page. Without a URL the launch is blocked and an
                // upgrade prompt is shown instead.
                isOpenH5 = !StringUtils.isEmpty(recycleData.getH5Url());//为空时屏蔽功能
                intent.putExtra("data", recycleData);
                intent.setClass(mActivity, BaseWebActivity.class);
                break;
        }

        // Only the default case can set isOpenH5 to false.
        if (isOpenH5) {
            // The two camera codes have already started their screens, or left that to the
            // permission callback, so they are excluded here to avoid a second launch.
            if (!recycleData.getSeverType().equalsIgnoreCase("jfw3sqfw0020") && !recycleData.getSeverType().equalsIgnoreCase("jfw3cc-movecar001")) {
                intent.putExtra("funcNo", recycleData.getFuncNo());
                mActivity.startActivity(intent);
            }
        } else {
            T.showShort(mActivity, "请升级后再使用此功能");
        }
    }

    private void toWebActivity(RecycleData recycleData) {
        Intent intent = new Intent();
        intent.putExtra("data", recycleData);
        intent.setClass(mActivity, BaseWebActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the edit button is handled. The tracking label reads workTab's name, so workTab
        // must be set before the button is tapped; the editor's RESULT_OK reloads the grid in
        // onActivityResult.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.lnEditFuncNo) {//常用功能管理
            mainPresenter.sendEventTracking("常用功能", "常用功能", workTab.getFuncName() + "_" + "常用功能" + "_" + "编辑");
            Intent intent = new Intent();
            intent.setClass(mActivity, FuncManageActivity.class);
            startActivityForResult(intent, TO_MANAGE_FOR_REQULT);
        }
    }

    /**
     * 消息h5
     *
     * @param args
     **/
    public void toMessageH5(String args) {

        // Builds the message page URL from the message permission's H5 URL with args appended
        // unchanged, so callers pass args that start with "&". Without the permission or its URL a
        // toast appears and nothing opens; opening the page hides the red dot.
        Intent intent = new Intent();
        RecycleData recycleData = new RecycleData();
        if (messagePermission == null) {
            T.showShort(mActivity, "消息链接异常");
            return;
        } else if (StringUtils.isNotEmpty(messagePermission.getH5Url()))
            recycleData.setH5Url(messagePermission.getH5Url() + args);
        else {
            T.showShort(mActivity, "消息链接异常");
            return;
        }
        mess_red.setVisibility(View.GONE);
        intent.setClass(mActivity, BaseWebActivity.class);
        intent.putExtra("data", recycleData);
        startActivity(intent);
    }

    public void toOrderListPage(String args) {
        // Opens the page of catalogue entry jfw3sqfw0017 with args appended unchanged; does
        // nothing if the catalogue lacks that entry.
        Intent intent = new Intent();
        RecycleData entity = getTargetMenu(convertList, "jfw3sqfw0017");
        if (entity == null) return;
        RecycleData recycleData = new RecycleData();
        recycleData.setH5Url(entity.getH5Url() + args);
        intent.setClass(mActivity, BaseWebActivity.class);
        intent.putExtra("data", recycleData);
        startActivity(intent);

    }

    public void toFuncNoPage(String funcName) {
        // The argument is matched against funcNo in the catalogue, and only that entry's H5 URL is
        // passed to the web screen.
        Intent intent = new Intent();
        RecycleData entity = getTargetMenu(convertList, funcName);
        if (entity == null) return;
        RecycleData recycleData = new RecycleData();
        recycleData.setH5Url(entity.getH5Url());
        intent.setClass(mActivity, BaseWebActivity.class);
        intent.putExtra("data", recycleData);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the editor returns RESULT_OK, the grid is emptied and requested again; the reply
        // is handled under code 33.
        if (requestCode == TO_MANAGE_FOR_REQULT) {
            Activity activity = getActivity();
            if (resultCode == activity.RESULT_OK) {
                funcList.clear();
                mainPresenter.queryFuncFrequentlyList();
            }
        } else if (requestCode == PARKING_LOCK_SCAN) {
            if (data != null) {
                // Reads query parameter m from the scan result and URL-decodes it into the lock's
                // MAC.
                String scan = data.getStringExtra("SCAN_RESULT_DATA");
                Log.d("aaa", "扫描结果scan：" + scan);
                String macEncoding = StringUtils.readValueFromUrlStrByParamName(scan, "m");
                Log.d("aaa", "扫描结果macEncoding：" + macEncoding);
                String mac = URLDecoder.decode(macEncoding);
                Log.d("aaa", "扫描结果解码mac：" + mac);
                // The page opens only when the result also carries the tapped item back as "data".
                if (data.getSerializableExtra("data") != null) {
                    RecycleData recycleData = (RecycleData) data.getSerializableExtra("data");
                    Log.d("aaa", "扫描结果解码mac：" + new Gson().toJson(recycleData));
                    RecycleData recycleData2 = new RecycleData();
                    // Builds the lock page URL with macNo, functionNo and jsCurAccNo, joined with
                    // '&' when the base URL already has '?' and with '?' otherwise.
                    if (recycleData.getH5Url().contains("?")) {
                        recycleData2.setH5Url(recycleData.getH5Url() + "&macNo=" + mac + "&functionNo=" + recycleData.getFuncNo() + "&jsCurAccNo=" + UserComConfig.getUserAccount(mActivity));
                        Log.d("aaa", "车位锁url=" + recycleData.getH5Url() + "&macNo=" + mac + "&functionNo=" + recycleData.getFuncNo() + "&jsCurAccNo=" + UserComConfig.getUserAccount(mActivity));
                    } else {
                        recycleData2.setH5Url(recycleData.getH5Url() + "?macNo=" + mac + "&functionNo=" + recycleData.getFuncNo() + "&jsCurAccNo=" + UserComConfig.getUserAccount(mActivity));
                        Log.d("aaa", "车位锁url=" + recycleData.getH5Url() + "?macNo=" + mac + "&functionNo=" + recycleData.getFuncNo() + "&jsCurAccNo=" + UserComConfig.getUserAccount(mActivity));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", recycleData2);
                    intent.setClass(mActivity, BaseWebActivity.class);
                    mActivity.startActivity(intent);
                }
            }
        }
    }


    private boolean isExistNoReadMsg = false;
    private LinearLayout ll_app_center_container;

    /****
     * 获取有未读消息
     * @param isExistNoReadMsg
     */
    public void setNoReadMessage(boolean isExistNoReadMsg) {
        this.isExistNoReadMsg = isExistNoReadMsg;
        if (mess_red != null && messagePermission != null)
            if (isExistNoReadMsg) mess_red.setVisibility(View.VISIBLE);
            else mess_red.setVisibility(View.GONE);
    }

    /****
     * 获取有未读消息
     */
    public void setNoReadMessage(int unreadcount) {
        // The dot is visible for any positive count, and its text is capped: 150 shows "99+", 42
        // shows "42" and 0 shows "0" with the dot hidden.
        isExistNoReadMsg = unreadcount > 0;
        if (mess_red != null) {
            if (isExistNoReadMsg) mess_red.setVisibility(View.VISIBLE);
            else mess_red.setVisibility(View.GONE);
        }
        if (unreadcount > 99) {
            mess_red.setText("99+");
        } else {
            mess_red.setText(String.valueOf(unreadcount));
        }
    }


    /**************
     * 缓存服务端数据
     *************/
    public void cacheServerData(List<Permission> list) {
        // Copies the entries into the current serverList object; initServerData and refreshPic may
        // later replace that object.
        serverList.clear();
        serverList.addAll(list);
    }

    /****************
     * 初始化工作台数据
     ***********/
    public void initServerData(Permission permission, boolean isRefreshIon) {
        // With isRefreshIon false it only caches the children for a later merge. Otherwise it
        // merges or adopts them, filters them through the DAO, flattens them, fills both panes,
        // posts an event and, once created, sends the first batch of requests.
        L.d("czzz", "initServerData 11111111");
        this.workTab = permission;
        List<Permission> list = permission.getChildren();
        if (!isRefreshIon) {//工作台图标不刷新
            cacheServerData(list);
            return;
        }
        convertList.clear();

        if (permissionDao == null) permissionDao = new PermissionDao();
        // Merging into the cached objects keeps their local icon paths; the fresh list is adopted
        // only when nothing was cached.
        if (ListUtils.isNotEmpty(serverList)) {
            L.d("czzz", "initServerData 22222222");
            refreshCacheData(list, serverList);//更新数据
        } else {
            L.d("czzz", "initServerData 33333333");
            serverList = list;
        }
        serverList = permissionDao.getTargetData(serverList, 2, permission.getUniNum());
        // Top-level rows become titles with typeCode 2 and flags counting up from 0; their
        // children become items with typeCode 3.
        convertList = getTargetData(serverList, 0, true, 2, permission.getFuncNo(), permission.getFuncName());

        if (recycle_main_view != null) recycle_main_view.addData(convertList);
        initFuncTypeData();
        if (rv_app_center != null && rv_app_center.getAdapter() != null) rv_app_center.getAdapter().notifyDataSetChanged();
        // Posted after the catalogue is rebuilt; checkPersonSeat reads the same list.
        EventBus.getDefault().post(new CommonEvent("REFRESH_SEAT_CID"));

        // Before onCreate the presenters do not exist, so the lists are built but no request is
        // sent.
        if (!isCreated) return;
        // Set before the requests, so the queryMsgList call in onResume does not send the message
        // query again.
        isInitServerData = true;
        if (mainPresenter != null) {
            mainPresenter.queryFuncFrequentlyList();
            if (messagePermission != null)
                mainPresenter.queryMsgList("", 1, 10);
            getEventTaskCount();
        }
        if (tracePresenter != null) {
            startTrace();
        }
    }

    /****
     * 刷新数据
     * @param permission
     */
    public void refreshPic(Permission permission) {
        // Rebuilds the catalogue like initServerData, but without changing workTab, sending
        // requests or posting the event. The right pane is reset instead of appended to, and the
        // grid is derived again through refreshFuncList so it picks up changed URLs and icons.
        List<Permission> list = permission.getChildren();
        if (ListUtils.isNotEmpty(serverList)) {
            refreshCacheData(list, serverList);//更新数据
        } else {
            serverList = list;
        }
        serverList = permissionDao.getTargetData(permission.getChildren(), 2, permission.getUniNum());
        convertList = getTargetData(serverList, 0, true, 2, permission.getFuncNo(), permission.getFuncName());
        initFuncTypeData();
        if (rv_app_center != null && rv_app_center.getAdapter() != null) rv_app_center.getAdapter().notifyDataSetChanged();

        if (recycle_main_view != null) {
            recycle_main_view.resetDatas(convertList);
            // The listener is attached again after resetDatas.
            recycle_main_view.setRecyclerViewItemClickListener(recyclerViewItemClickListener);
        }
        refreshFuncList();

    }

    /**
     * 刷新常用功能菜单模块数据
     */
    private void refreshFuncList() {
        // Clones each grid entry again from the new catalogue by funcNo. Entries whose funcNo left
        // the catalogue disappear, and the order follows the catalogue. For example, grid [x, z]
        // with catalogue [G, z, w] becomes [z].
        List<RecycleData> list = new ArrayList<>();
        for (RecycleData recycle : convertList) {
            for (int i = 0; i < funcList.size(); i++) {
                RecycleData item = funcList.get(i);
                if (StringUtils.isEquals(recycle.getFuncNo(), item.getFuncNo())) {
                    RecycleData d_clone = null;
                    try {
                        d_clone = (RecycleData) recycle.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    d_clone.setTypeCode(0);
                    list.add(d_clone);
                }
            }
        }
        funcList.clear();
        funcList.addAll(list);
        funcManageAdapter.notifyDataSetChanged();
        if (funcList.size() > 0) {
            tvfuncTip.setVisibility(View.GONE);
            imgfuncTip.setVisibility(View.GONE);
        }
    }

    /**************
     * 开启巡更 / 查询开启巡更
     *************/
    private void startTrace() {
        L.d("xungeng", "startTrace 1111");
        // Asks for the patrol task only when checkIsExistXunGeng passes and a person number is
        // stored; the code 40 reply stores the task id and starts the service.
        if (checkIsExistXunGeng(convertList)) {
            L.d("xungeng", "startTrace 2222");
            String xunGengPersonNO = UserComConfig.getXunGengPersonNO(mActivity);
            String xunGengProjectNO = UserComConfig.getXunGengProjectNO(mActivity);
            if (StringUtils.isNotEmpty(xunGengPersonNO))
                tracePresenter.queryTask(xunGengPersonNO, xunGengProjectNO);
        }

    }

    /****
     * 获取首页事件数量
     */
    private void getEventTaskCount() {
        // Requested only when the catalogue contains jfw3shgd0001, the row that later shows the
        // count.
        if (checkMenuExist(convertList, "jfw3shgd0001")) {
            mainPresenter.queryMyRepairCount("jfw3shgd0001");
        }
    }

    /****
     * 是否存在个人座位
     * @return
     */
    public boolean checkPersonSeat() {
        // Checks the same code that doOnclick handles by appending the client CID to the URL.
        return checkMenuExist(convertList, "jfw3sqfw0018");
    }

    /**
     * 开始巡更
     ****/
    private void startTraceAction() {
        // Starts HawEyeService with START_TRACE stored as a Serializable under the "action" key.
        Intent intent = new Intent(mActivity, HawEyeService.class);
        Bundle data = new Bundle();
        data.putSerializable("action", HawEyeService.Control.START_TRACE);
        intent.putExtras(data);
        mActivity.startService(intent);
    }

    /**
     * Handler that collapses icon-refresh requests into one redraw; see sendMessage.
     */
    private WorkTabHandler workTabHandler = new WorkTabHandler(this);

    //巡更菜单存在时才启动巡更
    private boolean checkIsExistXunGeng(List<RecycleData> list) {

        // Requires all four conditions in order: a stored person number, a stored task id,
        // checkIsExceed returning false, and the patrol code jfw3xgfw0004 in the list.
        String xunGengPersonNo = UserComConfig.getXunGengPersonNO(mActivity);
        String xunGengTaskId = UserComConfig.getXunGengTaskId(mActivity);
        L.d("xungeng", "startTrace 3333xunGengPersonNo = " + xunGengPersonNo + ",xunGengTaskId = " + xunGengTaskId);
        if (StringUtils.isEmpty(xunGengPersonNo) || StringUtils.isEmpty(xunGengTaskId))
            return false;
        L.d("xungeng", "startTrace 4444");
        if (JsHawkeyeManager.getInstance().checkIsExceed()) return false;
        L.d("xungeng", "startTrace 5555");
        boolean isExist = false;
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.isEquals("jfw3xgfw0004", list.get(i).getFuncNo())) {
                isExist = true;
                break;
            }
        }
        L.d("xungeng", "startTrace 6666 isExist = " + isExist);
        return isExist;
    }


    /**
     * Linear scan by funcNo; returns true on the first match and false for an empty list.
     */
    private boolean checkMenuExist(List<RecycleData> list, String code) {
        boolean isExist = false;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (StringUtils.isEquals(code, list.get(i).getFuncNo())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Returns the first row whose funcNo equals code, or null when there is none.
     */
    private RecycleData getTargetMenu(List<RecycleData> list, String code) {
        RecycleData data;
        for (int i = 0, size = list.size(); i < size; i++) {
            data = list.get(i);
            if (StringUtils.isEquals(code, data.getFuncNo())) {
                return data;
            }
        }
        return null;
    }


    public void refreshCacheData(List<Permission> listNew, List<Permission> listOld) {
        // Pairs old and new entries by index, not by funcNo, up to the shorter list, and stops at
        // the first entry of level 4 or deeper on either side. For each pair it copies the H5 URL,
        // downloads a missing icon again in the background, and recurses into the children.
        for (int i = 0; i < listOld.size() && i < listNew.size(); i++) {
            Permission permissionOld = listOld.get(i);//老图标
            if (permissionOld.getLevel() >= 4) break;
            Permission permissionNew = listNew.get(i);//新图标
            if (permissionNew.getLevel() >= 4) break;
            permissionOld.setH5Url(permissionNew.getH5Url());//可能h5Url发生变化
            L.d("czzz", "老 = " + permissionOld.getLocalIconPath() + ",新 = " + !ThreadPoolUtil.iconIsExist(permissionOld.getLocalIconPath()));
            // Downloads again only when a local path is stored but its file is missing; an empty
            // path means no icon was cached and is skipped.
            if (!ThreadPoolUtil.iconIsExist(permissionOld.getLocalIconPath()) && StringUtils.isNotEmpty(permissionOld.getLocalIconPath()))
                ThreadPoolUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivity != null) {
                            // Runs on the pool thread; the new path is saved on the old entry, and
                            // a redraw is scheduled on the handler.
                            String refreshPath = GlideTools.saveImageByTargetSize(mActivity, permissionOld.getIconUrl());//更换地址
                            permissionOld.setLocalIconPath(refreshPath);
                            permissionOld.save();
                            sendMessage(100, 1000);
                        }
                    }
                });


            // Recurses only when both entries have children, keeping the argument order of new
            // first, then old.
            if (ListUtils.isNotEmpty(permissionOld.getChildren()) && ListUtils.isNotEmpty(permissionNew.getChildren())) {
                refreshCacheData(permissionNew.getChildren(), permissionOld.getChildren());
            }

        }
    }

    private void logData(List<RecycleData> list) {
        for (RecycleData recycleData : list) {
            String json = JSON.toJSONString(recycleData);
            L.d("cxd", "获取首页初始化数据 recycleData = " + json);
        }
    }

    class WorkTabHandler extends WeakHandler<AppCenterFragment> {
        public WorkTabHandler(AppCenterFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100, sent after an icon download, redraws the right pane and the grid so the
            // new local icon paths appear.
            if (msg.what == 100) {
                L.d("workTab", "refreshData xxxxxxxxxx");
                if (getOwner().recycle_main_view != null)
                    getOwner().recycle_main_view.refreshData(recyclerViewItemClickListener);
                if (getOwner().funcManageAdapter != null)
                    getOwner().funcManageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void sendMessage(int what, long delay) {
        // Removing pending messages with the same what restarts the delay, so several downloads
        // that finish within a second cause one refresh: downloads ending at 0, 300 and 600 ms
        // give a single refresh at about 1600 ms.
        workTabHandler.removeMessages(what);
        Message message = new Message();
        message.what = what;
        workTabHandler.sendMessageDelayed(message, delay);
    }

    /**
     * Depth-first flattening that writes each row and then its children. It stops at the first
     * entry above level 3, and because of the break every later sibling is dropped too.
     */
    private List<RecycleData> getTargetData(List<Permission> list, int flag, boolean isLevelZero, int typeCode, String parentFuncNo, String parentFuncName) {
        List<RecycleData> convertList = new ArrayList<>();
        int pos = 0;
        for (Permission permission : list) {
            if (permission.getLevel() > 3) break;
            // The message entry is captured and skipped: it gets no row, and neither pos nor flag
            // advances.
            if (permission.getLevel() == 2 && StringUtils.isEquals("jshjsestate000063", permission.getFuncNo())) {
                messagePermission = permission;
                continue;
            }

            if (permission.getLevel() == 3 && StringUtils.isEquals("jfw3sqfw0004", permission.getFuncNo()))
                myTaskPermission = permission;
            if (permission.getLevel() == 3 && StringUtils.isEquals("jfw3sqfw0006", permission.getFuncNo()))
                myDispatchPermission = permission;
            RecycleData data = new RecycleData();
            data.setFuncName(permission.getFuncName());
            data.setTitle(isLevelZero);
            data.setTypeCode(typeCode);
            data.setFlag(flag);
            data.setFuncNo(permission.getFuncNo());
            // id is the row's position among the kept siblings.
            data.setId(pos);
            data.setParentFuncNo(parentFuncNo);
            data.setParentFuncName(parentFuncName);
            data.setSeverType(permission.getFuncNo());
            // Only item rows get a local icon path; title rows keep just the remote icon URL.
            if (!isLevelZero) {
                data.setLocalIconUrl(permission.getLocalIconPath());
            }

            {
                data.setH5Url(permission.getH5Url());
                data.setIconUrl(permission.getIconUrl());
            }
            convertList.add(data);
            List<Permission> children = permission.getChildren();
            if (ListUtils.isNotEmpty(children)) {
                // Children get typeCode 3, the same flag as their group, and this permission as
                // their parent.
                convertList.addAll(getTargetData(children, flag, false, 3, permission.getFuncNo(), permission.getFuncName()));
            }
            pos++;
            // Flag advances once per top-level group. For example, [A(a1, a2), B(b1)] gives A flag
            // 0 id 0, a1 flag 0 id 0, a2 flag 0 id 1, B flag 1 id 1 and b1 flag 1 id 0.
            if (isLevelZero) flag++;

        }
        return convertList;
    }

    @Override
    public void showLoading(int requestCode) {}

    @Override
    public void hideLoading(int requestCode) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("cxd", "onRequestPermissionsResult requestCode = " + requestCode);
        // Code 888 launches the parking-lock scanner with a result request, and code 1000 launches
        // the move-car camera. Only the first grant result is checked, and a denial sends the user
        // to the camera settings.
        if (requestCode == 888) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "已经申请相机权限");
                Intent intent = new Intent();
                intent.putExtra("data", requestPermissionsRecycleData);
                intent.setClass(mActivity, ParkingLockScanActivity.class);
                startActivityForResult(intent, PARKING_LOCK_SCAN);
            } else {
                PermissionUtil.enterSetting(getActivity(), "相机");
                Log.d("TAG", "未申请相机权限");
            }
        } else if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "已经申请相机权限");
                Intent intent = new Intent();
                intent.putExtra("data", requestPermissionsRecycleData);
                intent.setClass(mActivity, MoveCarCameraActivtity.class);
                startActivity(intent);
            } else {
                PermissionUtil.enterSetting(getActivity(), "相机");
                Log.d("TAG", "未申请相机权限");
            }
        }
    }
}
