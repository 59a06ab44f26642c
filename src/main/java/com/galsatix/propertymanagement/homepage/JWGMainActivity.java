/*
 * Runs the main tabbed home screen shown after login and routes push notifications into it.
 * `initView` sets up the presenters, JPush registration, the EventBus subscription and the network
 * listener. It then shows cached permissions as bottom tabs while it requests init data, the org
 * tree and media ids. Server results come back through `successAction`, `failAction` and
 * `refreshAllH5Url`, keyed by request code, and the init-data result rebuilds the tabs and sets
 * the static `isInitData` flag. Push messages from the launch intent or `onNewIntent` are routed
 * by message type; until `isInitData` is true, the target is only recorded in flags or `funNo` and
 * replayed by `toTargetPage` about one second after init data arrives. A "logout" event clears the
 * stored permissions, trace service, socket and project data and returns to the login screen.
 */
package com.galsatix.propertymanagement.homepage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;

import com.alibaba.fastjson.JSON;
import com.welvifen.JshSocketClient;
import com.welvifen.utils.LogUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.galsatix.jshawkeye.JsHawkeyeManager;
import com.galsatix.jshawkeye.service.HawEyeService;
import com.galsatix.jspushlibrary.PayLoadPrase;
import com.galsatix.jspushlibrary.getuipush.mvp.bind.BindPresenter;
import com.galsatix.jsyundesk.voip.common.VoipSerLogicManage;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.PushDialogActivity;
import com.galsatix.propertymanagement.activity.login.UserLoginActivity;
import com.galsatix.propertymanagement.activity.login.UserPwdUpdateActivity;
import com.galsatix.propertymanagement.activity.sentry.ZxAcitivity;
import com.galsatix.propertymanagement.broadcast.JSPushMsgParse;
import com.galsatix.propertymanagement.common.AppConfig;
import com.galsatix.propertymanagement.common.GlobalApplication;
import com.galsatix.propertymanagement.dao.PermissionDao;
import com.galsatix.propertymanagement.dialog.ChangePwdTipsDialog;
import com.galsatix.propertymanagement.dialog.DialogManager;
import com.galsatix.propertymanagement.dialog.NewVersionDialog;
import com.galsatix.propertymanagement.dialog.sheet.MockData;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;
import com.galsatix.propertymanagement.fragment.AgiletraderFragment;
import com.galsatix.propertymanagement.fragment.AppCenterFragment;
import com.galsatix.propertymanagement.fragment.FragmentFactory;
import com.galsatix.propertymanagement.fragment.HomeWorkFragment;
import com.galsatix.propertymanagement.fragment.MineFragment;
import com.galsatix.propertymanagement.fragment.ServerCenterFragment;
import com.galsatix.propertymanagement.fragment.WorkFragment;
import com.galsatix.propertymanagement.mvp.main.MainContract;
import com.galsatix.propertymanagement.mvp.main.MainPresenter;
import com.galsatix.propertymanagement.mvp.main.response.AppNewVersionResponse;
import com.galsatix.propertymanagement.mvp.main.response.CheckTaskResponse;
import com.galsatix.propertymanagement.mvp.main.response.InitDataResponse;
import com.galsatix.propertymanagement.mvp.main.response.OrgTreeResponse;
import com.galsatix.propertymanagement.mvp.main.response.OweFeeResponse;
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter;
import com.galsatix.propertymanagement.mvp.seat.request.ApplyMediasRequest;
import com.galsatix.propertymanagement.mvp.seat.request.RefreshCidRequest;
import com.galsatix.propertymanagement.mvp.seat.response.ApplyMediasResponse;
import com.galsatix.propertymanagement.service.IntercomService;
import com.galsatix.propertymanagement.service.PollingService;
import com.galsatix.propertymanagement.utils.AppStoreUtil;
import com.galsatix.propertymanagement.utils.JSUtils;
import com.galsatix.propertymanagement.utils.NotificationsUtils;
import com.galsatix.propertymanagement.utils.ThreadPoolUtil;
import com.js.report.ui.taskDispatchList.BillTabActivity;
import com.js.report.ui.taskDispatchList.MyTaskActivity;

import common.CommonEvent;
import common.PatrolBroadModel;
import common.SeatEventEntity;

import de.greenrobot.event.EventBus;

import entity.Permission;
import entity.initData.UserInfoBean;
import entity.recycle.RecycleData;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.Date;
import java.util.List;
import java.util.Map;

import networkHelper.NetworkListenerHelper;
import networkHelper.NetworkStatus;

import org.litepal.LitePal;

import protocol.UserComConfig;

import tools.GlideTools;

import ui.BaseFragment;
import ui.BaseFragmentActivity;
import ui.BasePermissionFragment;

import util.DateUtil;
import log.L;
import util.ListUtils;
import com.galsatix.jsyundesk.utils.ShowTipUtil;
import util.StringUtils;
import util.T;

import widget.MainHandler;
import widget.StandardDialog;
import widget.dialog.DialogUtils;
import widget.tablayout.OnTabSelectedListener;
import widget.tablayout.ViewTabPager;

public class JWGMainActivity extends BaseFragmentActivity implements MainContract.View, NetworkListenerHelper.NetworkConnectedListener {
    /**
     * Reassigned on every resume to the runtime class's simple name, so a subclass instance
     * reports its own name rather than this class's.
     */
    protected String mClassSimpleName;
    @Override
    protected void onResume() {
        super.onResume();
        mClassSimpleName = getClass().getSimpleName();
    }
    @Override
    public String getTitleName() {
        return "主界面";
    }

    /**
     * The presenter's loading callbacks do nothing here; this screen drives its own loading dialog
     * and the `load_bg` placeholder from `initPermissionList` and the result callbacks instead.
     */
    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Posts FINISH_EVENT on the shared main handler 1000 ms after the window attaches, so
        // subscribers receive it only once this screen is on screen.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CommonEvent("FINISH_EVENT"));
            }
        }, 1000);
    }

    @Override
    public void isExistNoReadMsg(boolean isExist) {

    }

    protected static final String TAG = "cxd";
    /**
     * Push message type values, compared against the type parsed out of a push payload in
     * `dealUnlineGeTuiPush`, `dealGeTuiPush`, `onNewIntent` and `toTargetPage`.
     */
    public static final String TASK_MSG = "TASK_MSG";
    public static final String DISPATCH_MSG = "DISPATCH_MSG";
    public static final String VOIP = "VOIP";
    public static final String SENTORY_BOX_MSG = "SENTORY_BOX_MSG";
    public static final String PATROL_POST = "PATROL_POST"; //巡更岗事件
    public static final String PERSON_SEAT = "PERSON_SEAT"; //视频对讲
    public static final String ORDER_MESSAGE = "ORDER_MESSAGE"; //工单
    public static final String OTHER_MESSAGE = "OTHER_MESSAGE"; //基础信息

    /**
     * Static, so every instance and any other class reading it share one value. It is false from
     * `initView` and from logout until `doInitDataAction` or `refreshAllH5Url` sets it true, and
     * every push navigation method checks it to choose between navigating now and deferring.
     */
    public static boolean isInitData = false;
    private ViewTabPager mTabPager;

    /**
     * Typed references filled by `refreshBottomMenu` only when a permission with the matching
     * function number becomes a tab. They may therefore stay null, which is why callers check
     * before use.
     */
    private WorkFragment workFragment;
    private HomeWorkFragment homeWorkFragment;
    private AppCenterFragment appCenterFragment;
    private ServerCenterFragment serverCenterFragment;
    /**
     * Held as `BaseFragment` but always built as a `MineFragment` in `addMineFragment`, which is
     * what lets `refreshMineInfo` cast it.
     */
    private BaseFragment mineFragment;

    private PermissionDao permissionDao;
    private MainPresenter mainPresenter;
    private BindPresenter bindPresenter;
    private PersonSeatsPresenter personSeatsPresenter;
    /**
     * Both dialogs are created lazily on first need and then reused, so later calls only re-show
     * the existing instance.
     */
    protected NewVersionDialog newVersionDialog;
    protected ChangePwdTipsDialog pwdTipsDialog;
    private StandardDialog notificationDialog;

    /**
     * Full-screen placeholder kept visible while no permission list is known. It is hidden once
     * cached or server permissions have built the tabs.
     */
    private View load_bg;
    private List<Permission> permissionList;

    /**
     * Makes `initData` process the launch intent's push message only on its first call after
     * `initView`.
     */
    private boolean isFirstQueryInitData = true;

    /**
     * Tab kind codes. `getTargetFragment` matches some of them against a tab's class and fun tag,
     * and the tab listener uses `CURRENT_MINE` to pick the transparent status bar.
     */
    private final int CURRENT_WORK = 0;
    private final int CURRENT_AGILE = 1;
    private final int CURRENT_APP_CENTER = 2;
    private final int CURRENT_SERVER_CENTER = 3;
    private final int CURRENT_MINE = 4;

    /**
     * Function number of a pending push target, written by `goToBillActivity` and
     * `goToMyTaskActivity`. `toTargetPage` replays the matching navigation while it is non-empty,
     * and `onDestroy` clears it.
     */
    private String funNo = "";
    /**
     * Deferral flags, each set when its push target arrives before `isInitData` is true.
     * `toTargetPage` reads them to replay the navigation once init data is in.
     */
    private boolean isToPushActivity = false;
    private boolean isToMessageH5 = false;
    private boolean isToSeatActivity = false;
    private boolean isToOrderList = false;

    /**
     * JPush registration id read in `initGeTuiPush`, used for CID binding and in the bind result
     * logs.
     */
    private String clientid = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reset first so that no push navigation runs until this instance has received fresh init
        // data.
        isInitData = false;
        mainPresenter = new MainPresenter(this);
        mainPresenter.attachView(this);

        personSeatsPresenter = new PersonSeatsPresenter(this);
        personSeatsPresenter.attachView(this);

        permissionDao = new PermissionDao();
        ImmersionBar.with(this)
                .statusBarColor(R.color.load_title_bar)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        setStatusBarShow(false);
        // Inflates the tab layout; the `findViewById` calls below depend on this having run first.
        setCustomView(R.layout.activity_tab_main);

        VoipSerLogicManage.getInstance().initVoipCallMusic(JWGMainActivity.this);
        // Registered before any request is sent, so events posted from the results (such as
        // "logout" on init failure) reach `onEventMainThread`. `onDestroy` unregisters it.
        EventBus.getDefault().register(this);
        NetworkListenerHelper.obtain().addListener(this);
        initGeTuiPush();

        mTabPager = (ViewTabPager) findViewById(R.id.view_tab_pager);
        load_bg = findViewById(R.id.load_bg);
        // The placeholder stays visible until `initPermissionList` or the init-data result hides
        // it.
        load_bg.setVisibility(View.VISIBLE);
        mTabPager.setScroll(false);
        isFirstQueryInitData = true;
        // Sent before `initData` styles the tab pager; the responses fill the tabs later through
        // `successAction` or `refreshAllH5Url`.
        queryInitData();

        showWarnDialog(this);
        //开售提示
        DialogManager.getInstance().showSaleNotice(this);
    }

    /**
     * Turns JPush on, stores the registration id in `clientid`, binds it to the server once, and
     * sets the JPush alias to a fixed prefix plus the id with sequence 1.
     */
    private void initGeTuiPush(){
        //获取极光push的推送的id
        JPushUPSManager.turnOnPush(this, null);
        String registrationId = JPushInterface.getRegistrationID(JWGMainActivity.this);
        clientid = registrationId;
        Log.e("http", "registrationId = " + registrationId);
        // 判断CID 是否已经绑定 没有绑定则去绑定CID
        if(!UserComConfig.isAlreadyBindCid(JWGMainActivity.this)){
            UserComConfig.saveClientCID(JWGMainActivity.this, clientid);
            bindPresenter = new BindPresenter(JWGMainActivity.this);
            bindPresenter.bindCid(clientid);
        }else{
            // 本地没有保存CID则保存
            if(StringUtils.isEmpty(UserComConfig.getClientCID(JWGMainActivity.this))){
                UserComConfig.saveClientCID(JWGMainActivity.this, clientid);
            }
        }
        //别名
        String aliasName = "JSESTATE_APP"+registrationId;
        JPushInterface.setAlias(JWGMainActivity.this,1,aliasName);
        L.e("http", "极光推送别名alias = " + aliasName);
    }

    /**
     * The launch intent's push is handled first, guarded by `isFirstQueryInitData`, then the tab
     * pager is styled and filled from cached permissions.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (isFirstQueryInitData) {
            isFirstQueryInitData = false;
            dealUnlineGeTuiPush();
        }

        mTabPager.setLineBackground(R.color.cl_dcdcdc);
        mTabPager.setTabLayoutBgColor(R.color.cl_ffffff);
        mTabPager.setFontColor(R.color.cl_666666, R.color.cl_2466FF);
        mTabPager.setFontDipSize(10);
        // Applies the colour and font settings above before the tab listener and tabs are added.
        mTabPager.notifyViewChanger();
        mTabPager.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(View tabView) {
                // Only the "mine" tab gets a transparent status bar with the custom status bar
                // hidden; every other result, including -1 for an unknown tab, uses the coloured
                // bar and shows it.
                int current = getCurrentShow();
                if (current == CURRENT_MINE) {
                    ImmersionBar.with(JWGMainActivity.this)
                            .transparentStatusBar()
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.white)
                            .init();
                    setStatusBarShow(false);

                } else {
                    ImmersionBar.with(JWGMainActivity.this)
                            .statusBarColor(R.color.home_title_bar)
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.white)
                            .init();
                    setStatusBarShow(true);
                }
            }

            @Override
            public void onTabUnselected(View tabView) {
            }

            @Override
            public void onTabReselected(View tabView) {
            }
        });
        initPermissionList();
    }

    /**
     * Reads the locally stored permissions. If there are any, it builds up to four tabs plus the
     * mine tab and hides the placeholder. If there are none, it shows the loading dialog and
     * leaves building the tabs to `doInitDataAction` when init data arrives.
     */
    private void initPermissionList() {
        permissionList = permissionDao.getPermissionList();
        // Clears existing tabs so that a rebuild does not append duplicates.
        mTabPager.clearData();
        if (!ListUtils.isEmpty(permissionList)) {
            refreshBottomMenu(permissionList);
            addMineFragment();
            load_bg.setVisibility(View.GONE);

        } else {
            showLoadingDialogNew();
            load_bg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops location tracing only when both a patrol person number and a patrol task id are stored
     * and the tracker reports that tracing has started; otherwise it returns without effect.
     */
    private void stopHawkeyeManager() {
        String xunGengPersonNo = UserComConfig.getXunGengPersonNO(JWGMainActivity.this);
        String xunGengTaskId = UserComConfig.getXunGengTaskId(JWGMainActivity.this);
        L.d("xungeng", "startTrace 3333xunGengPersonNo = " + xunGengPersonNo + ",xunGengTaskId = " + xunGengTaskId);

        if (StringUtils.isEmpty(xunGengPersonNo) || StringUtils.isEmpty(xunGengTaskId)) {
            return;
        }

        JsHawkeyeManager jsHawkeyeManager = JsHawkeyeManager.getInstance();
        if (jsHawkeyeManager.getTraceStarted()) {
            stopTrace();
        }
    }

    /**
     * Controls the trace service through a Serializable "action" extra delivered with
     * `startService`, here the `DESTOY` control value.
     */
    private void stopTrace() {
        // 停止采集
        Intent intent = new Intent(JWGMainActivity.this, HawEyeService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("action", HawEyeService.Control.DESTOY);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * EventBus delivers `CommonEvent`s here on the main thread by method-name convention. The
     * event string selects the branch, and strings that match no branch are ignored.
     */
    public void onEventMainThread(final CommonEvent event) {
        if (StringUtils.isEquals("logout", event.getEvent())) {
            // Logout order: reset the init flag, clear the in-memory function list, and delete
            // every stored `Permission` so the next start shows no cached tabs. Then stop tracing,
            // close the socket connection and clear project data.
            isInitData = false;
            GlobalApplication.funList.clear();//logout
            LitePal.deleteAll(Permission.class);

            stopHawkeyeManager();

            JshSocketClient.destroyConnection();
            ProjectManager.getInstance().clearData();
            // The login screen and `logoutStopGetui` (which finishes this activity) run only while
            // a user token is still stored. With no token, this activity stays open after the
            // cleanup above.
            if (StringUtils.isNotEmpty(UserComConfig.getUserToken(JWGMainActivity.this))) {
                startActivity(new Intent(JWGMainActivity.this, UserLoginActivity.class));
                logoutStopGetui();
            }

        } else if (StringUtils.isEquals("VOIP_PUSH", event.getEvent())) {

        } else if (StringUtils.isEquals(event.getEvent(), "hideTab")) {

        } else if (StringUtils.isEquals(event.getEvent(), "showTab")) {

        } else if (StringUtils.isEquals(event.getEvent(), "SHOW_PATROL_POST")) {
            PatrolBroadModel patrolBroadModel = event.getPatrolBroadModel();
            showPatrolPostFragment(patrolBroadModel);

        } else if (StringUtils.isEquals(event.getEvent(), "REFRESH_MSG")) {
            if (appCenterFragment != null) {
                appCenterFragment.queryMsgList();
            }

        } else if (StringUtils.isEquals(event.getEvent(), "CLOSE_UPW_DIALOG")) {
            if (pwdTipsDialog != null && pwdTipsDialog.isShowing()) {
                pwdTipsDialog.dismiss();
            }

        } else if (StringUtils.isEquals(event.getEvent(), "REFRESH_SEAT_CID")) {
            // Refreshes the seat CID and starts the socket connection only when the app center tab
            // exists and reports seat access.
            if (appCenterFragment != null && appCenterFragment.checkPersonSeat()) {
                refreshSeatCid();
                PollingService.Companion.startSocketConnect(JWGMainActivity.this);
            }
        } else if (StringUtils.isEquals(event.getEvent(), "REFRESH_SEAT_SOCKET_CONNECT")) {
            L.d("http easy", "JWGMainActivity socket REFRESH_SEAT_SOCKET_CONNECT");
            reConnectSocket();
        } else if (StringUtils.isEquals(event.getEvent(), "CHANGE_ORG_OBJ")) {
            // After an org change, the server center window is reset and all tab titles are
            // reloaded from `ProjectManager`.
            if (serverCenterFragment != null) {
                serverCenterFragment.setJfw3Window();
            }
            refreshTitle();
        }
    }

    /**
     * Stops the intercom service's playback by sending it the STOP control as the Serializable
     * "action" extra.
     */
    private void closeVoipMusic() {
        Intent intent = new Intent(JWGMainActivity.this, IntercomService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("action", IntercomService.Control.STOP);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Turns push off, clears login state in `UserComConfig` and finishes this activity. It is
     * called from the logout event and from `doOtherAction`.
     */
    private void logoutStopGetui() {
        JPushUPSManager.turnOffPush(this, null);
        UserComConfig.logout(JWGMainActivity.this);
        finish();
    }

    /**
     * Sends four requests: init data (result code 3, or the `refreshAllH5Url` callback), the org
     * tree (code 100), media ids (code 58) and, 15 seconds later, the check tasks (code 96).
     */
    public void queryInitData() {
        L.d("timejisuan", "start = " + System.currentTimeMillis());
        mainPresenter.initData(this);
        mainPresenter.queryOrgTree();
        // The media request is built from the stored user account.
        ApplyMediasRequest applyMediasRequest = PersonSeatsPresenter.Companion.createApplyMediasRequest(this, UserComConfig.getUserAccount(this));
        personSeatsPresenter.applyMediaIds(applyMediasRequest);
        // Delayed 15000 ms on the shared main handler, so the check-task dialog comes well after
        // the init screens.
        MainHandler.getInstance().postDelayed(() ->
                mainPresenter.queryCheckTask(), 15000);
    }

    private void refreshSeatCid() {
        // The result is not handled in `successAction`.
        RefreshCidRequest refreshCidRequest = PersonSeatsPresenter.Companion.createRefreshCidRequest(this);
        personSeatsPresenter.refreshCid(refreshCidRequest);
    }

    private void queryAppNewVersion() {
        // "estate" is passed as the app type for the version query; the result arrives as request
        // code 44.
        mainPresenter.queryNewAppVersion("estate");
    }

    //催费冻结数据
    public void queryOweFreezeInfo() {
        mainPresenter.queryOweFreezeInfo();
    }

    //通知栏权限未打开时提示去打开
    public void showWarnDialog(final Context context){
        if (!NotificationsUtils.isOpenNotification(JWGMainActivity.this)){
            if (notificationDialog == null || !notificationDialog.isShowing()){
                notificationDialog = new StandardDialog(context);
                notificationDialog.setContentStr("您没有打开通知权限，是否去打开?");
                notificationDialog.setCancelBtnStr("取消");
                notificationDialog.setOkBtnStr("去打开");
                notificationDialog.setOkBtnListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent localIntent = new Intent();
                        // NEW_TASK lets the settings screen open even when the context passed in
                        // is not an activity.
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On API 9 and above this opens the system app-details page for this
                        // package; the `else` branch is taken only on API 8 or lower.
                        if (Build.VERSION.SDK_INT >= 9) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                        }
                        context.startActivity(localIntent);
                        notificationDialog.dismiss();
                    }
                });
                notificationDialog.show();
            }
        }
    }

    /**
     * Values parsed from the launch intent's push in `dealUnlineGeTuiPush`. `toTargetPage` uses
     * them to build the query suffixes for the deferred message-centre and order-list navigation.
     */
    private String tmpSalesMsgType;
    private String tmpOrderMsgType;
    private String tmpProjectNoType;
    /**
     * Handles a push that started this activity through its PUSH_MSG extra. Patrol and seat
     * messages go straight to their handlers, any other non-empty type goes to `dealGeTuiPush`,
     * and an empty type does nothing.
     */
    private void dealUnlineGeTuiPush() {
        Intent intent = getIntent();
        L.d(TAG, "intent = " + intent);
        if (intent != null) {
            String pushMsg = intent.getStringExtra("PUSH_MSG");
            String msgType = JSPushMsgParse.getPushMsgType(pushMsg);
            tmpSalesMsgType = JSPushMsgParse.getSalesMsgType(pushMsg);
            tmpOrderMsgType = JSPushMsgParse.getOrderListType(pushMsg);
            tmpProjectNoType = JSPushMsgParse.getProjectNoType(pushMsg);
            L.d("GETUI_PUSH welvifenLog", "离线接收的个推消息 msgType = " + msgType);
            if (StringUtils.isNotEmpty(msgType)) {
                if (StringUtils.isEquals(msgType, PATROL_POST)) {
                    toPushActivity(pushMsg, msgType);
                }else if (StringUtils.isEquals(msgType, PERSON_SEAT)) {  // 视频对讲
                    goToVideoTalkActivity(pushMsg);
                } else {

                    dealGeTuiPush(pushMsg, msgType);
                }
            }
        }
    }

    /**
     * Builds a `PatrolBroadModel` from the payload's eventId, jsccVoipId and seatUserName. With
     * init data loaded, it opens `PushDialogActivity` with the type and model. Otherwise it only
     * sets `isToPushActivity`, and `toTargetPage` later re-reads PUSH_MSG from `getIntent()` and
     * calls this method again.
     */
    public void toPushActivity(String pushMsg, String msgType) {
        Map<String, String> payload = PayLoadPrase.prasePayLoad(pushMsg);
        String equipNatId = payload.get("eventId");
        String jsccVoipId = payload.get("jsccVoipId");
        String seatUserName = payload.get("seatUserName");
        PatrolBroadModel patrolBroadModel = new PatrolBroadModel(equipNatId, jsccVoipId, seatUserName);
        L.d("GETUI_PUSH welvifenLog", "final equipNatId === "+ JSON.toJSONString(patrolBroadModel));
        if (isInitData) {
            Intent intents = new Intent();
            intents.putExtra("GETUI_PUSH_TYPE", msgType);
            intents.putExtra("patrolBroadModel", patrolBroadModel);
            intents.setClass(JWGMainActivity.this, PushDialogActivity.class);
            startActivity(intents);
        } else {
            //过来的早,页面还没加载完，isToPushActivity这个标志提示是否去推送弹窗页面
            isToPushActivity = true;
        }
    }

    /**
     * Maps a push type to its page. Dispatch and task types also record `funNo` for replay, and an
     * unknown type goes to a function page or the message centre.
     */
    private void dealGeTuiPush(String pushMsgParam, String msgType) {
        //检查 msgType 类型，跳转到对应的页面
        if (StringUtils.isEquals(msgType, DISPATCH_MSG)) { //派工单消息
            goToBillActivity();
        } else if (StringUtils.isEquals(msgType, TASK_MSG)) {  //检查表
            goToMyTaskActivity();
        } else if (StringUtils.isEquals(msgType, VOIP)) { //云呼控制台
            showYunDeskFragment();
        } else if (StringUtils.isEquals(msgType, SENTORY_BOX_MSG)) { //哨兵盒
            if (StringUtils.isNotEmpty(msgType)) {
                showSentryBoxFragment();
            }
        }else if (StringUtils.isEquals(msgType, PERSON_SEAT)) {  // 视频对讲
            goToVideoTalkActivity(pushMsgParam);

        } else if (StringUtils.isEquals(msgType, ORDER_MESSAGE)) { //工单
            goToOrderListPage("");

        } else {
            //默认跳转到消息中心
            String h5Url = null;
            String funcNo = "";
            // The payload is parsed again for each key read. "funcNo" wins when non-empty,
            // otherwise "func" is used.
            if (StringUtils.isNotEmpty(PayLoadPrase.prasePayLoad(pushMsgParam).get("funcNo"))) {
                //优先用这个key值方式，然后再用旧的 func 方式
                funcNo = PayLoadPrase.prasePayLoad(pushMsgParam).get("funcNo");
            } else {
                funcNo = PayLoadPrase.prasePayLoad(pushMsgParam).get("func");
            }
            h5Url = PayLoadPrase.prasePayLoad(pushMsgParam).get("url");

            // A function number opens that page in the app center tab, if the tab exists. With no
            // function number, the message centre opens with an empty query suffix.
            if (StringUtils.isNotEmpty(funcNo)) {
                if (appCenterFragment != null) {
                    appCenterFragment.toFuncNoPage(funcNo);
                }
            } else {
                //没有功能号的情况，跳转消息中心
                goToBaseMessageActivity("");
            }
        }
    }

    /**
     * `msgType` is a query suffix such as "&msgType=X" handed to the work tab's message H5 page.
     * Before init data arrives, only `isToMessageH5` is set and the suffix is rebuilt later in
     * `toTargetPage`.
     */
    private void goToBaseMessageActivity(String msgType) {
        if (isInitData) {
            if (workFragment != null) {
                workFragment.toMessageH5(msgType);
            }
        } else {
            //过来的早,页面还没加载完，isToMessageH5这个标志提示是否去个推消息H5页面
            isToMessageH5 = true;
        }
    }

    /**
     * Once init data is in, opens the app center page for function number jfw3sqfw0017; before
     * that, only `isToOrderList` is set.
     */
    private void goToOrderListPage(String orderType) {
        if (isInitData) {
            if (appCenterFragment != null) {
                appCenterFragment.toFuncNoPage("jfw3sqfw0017");
            }
        } else {
            isToOrderList = true;
        }
    }

    /**
     * `funNo` is written first so `toTargetPage` can replay this call. With init data and the app
     * center tab present, the dispatch permission's H5 URL opens in `BaseWebActivity`; without
     * that permission, the native `BillTabActivity` opens. Otherwise nothing opens.
     */
    private void goToBillActivity() {
        funNo = "jfw3sqfw0006";
        if (appCenterFragment != null && isInitData) {
            if (appCenterFragment.getMyDispatchPermission() != null ) {
                RecycleData recycleData = new RecycleData();
                recycleData.setH5Url(appCenterFragment.getMyDispatchPermission().getH5Url());
                toWebActivity(recycleData);
            } else {
                Intent intent = new Intent().setClass(this, BillTabActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Passes the `RecycleData` as the "data" extra, so it must be storable in an Intent.
     */
    private void toWebActivity(RecycleData element) {
        Intent intentRecycle = new Intent();
        intentRecycle.putExtra("data", element);
        intentRecycle.setClass(JWGMainActivity.this, BaseWebActivity.class);
        startActivity(intentRecycle);
    }

    /**
     * Same pattern as `goToBillActivity`, but for the task permission. The native `MyTaskActivity`
     * opens when the app center tab has no task permission.
     */
    private void goToMyTaskActivity() {
        funNo = "jfw3sqfw0004";
        if (appCenterFragment != null && isInitData) {
            if (appCenterFragment == null || appCenterFragment.getMyTaskPermission() == null) {
                Intent intent1 = new Intent().setClass(this, MyTaskActivity.class);
                startActivity(intent1);
            } else {
                RecycleData recycleData = new RecycleData();
                recycleData.setH5Url(appCenterFragment.getMyTaskPermission().getH5Url());
                toWebActivity(recycleData);
            }
        }
    }

    //打开云呼控制台
    public void showYunDeskFragment() {
        // `ZxAcitivity` picks its page from the "tag" extra. The yun-desk, sentry-box and
        // patrol-post entry points differ only in this tag and, for patrol post, the extra model.
        Intent intentZX = new Intent();
        intentZX.setClass(JWGMainActivity.this, ZxAcitivity.class);
        intentZX.putExtra("tag", "jfw3cc-app0029");
        startActivity(intentZX);
    }

    private void showSentryBoxFragment() {
        Intent intentZX = new Intent();
        intentZX.setClass(JWGMainActivity.this, ZxAcitivity.class);
        intentZX.putExtra("tag", "jfw3cc-app0027");
        startActivity(intentZX);
    }

    /**
     * The patrol-post page, with the patrol model its call-equipment view needs.
     */
    private void showPatrolPostFragment(PatrolBroadModel patrolBroadModel) {
        Intent intentZX = new Intent();
        intentZX.setClass(JWGMainActivity.this, ZxAcitivity.class);
        intentZX.putExtra("tag", "jfw3cc-app0028");
        intentZX.putExtra("patrolBroadModel", patrolBroadModel);
        startActivity(intentZX);
    }

    /**
     * Once init data is in, parses the payload into a `SeatEventEntity` and hands it to
     * `PollingService` with the PERSON_SEAT type. Before that, only `isToSeatActivity` is set, and
     * `toTargetPage` re-reads PUSH_MSG from `getIntent()`.
     */
    private void goToVideoTalkActivity(String pushMsg) {
        if (isInitData) {
            L.d("zzzz", "JWGMainActivity goToVideoTalkActivity 000");
            Map<String, String> map = PayLoadPrase.prasePayLoad(pushMsg);
            Intent intent = new Intent();
            SeatEventEntity entity = PayLoadPrase.parsePersonSeatModel(map);

            intent.setClass(JWGMainActivity.this, PollingService.class);
            intent.putExtra("type", PollingService.Companion.getPERSON_SEAT());
            intent.putExtra("personSeatModel", entity);
            startService(intent);

        } else {
            //过来的早,页面还没加载完，isToSeatActivity这个标志提示是否去视频对讲页面
            isToSeatActivity = true;
        }
    }

    //获得位置
    public int getTargetFragment(int type) {
        // Linear scan that returns the first index whose fragment class and fun tag both match the
        // type. Example with tabs [Work jfw3kj0002, AppCenter, Mine jfw3kj0006]: CURRENT_MINE
        // gives 2, and CURRENT_AGILE, with no agile tab, also gives 2, the last index. An empty
        // list gives -1.
        List<BaseFragment> fragmentList = mTabPager.getmFgms();
        int target = -1;
        boolean flag;
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment baseFragment = fragmentList.get(i);
            flag = false;
            // Types with no case here, such as CURRENT_APP_CENTER or CURRENT_SERVER_CENTER, never
            // set `flag`, so they get the last index.
            switch (type) {
                case CURRENT_WORK:
                    if (baseFragment instanceof WorkFragment && StringUtils.isEquals(baseFragment.getFunNoTag(), "jfw3kj0002")) {
                        flag = true;
                    }
                    break;
                case CURRENT_AGILE:
                    if (baseFragment instanceof AgiletraderFragment && StringUtils.isEquals(baseFragment.getFunNoTag(), "jfw3kj0004")) {
                        flag = true;
                    }
                    break;
                case CURRENT_MINE:
                    if (baseFragment instanceof MineFragment && StringUtils.isEquals(baseFragment.getFunNoTag(), "jfw3kj0006")) {
                        flag = true;
                    }
                    break;
            }
            if (flag) {
                target = i;
                break;
            }
            // 未找到时返回最后一个位置
            target = i;
        }
        return target;
    }

    private int getCurrentShow() {
        // Both the fragment class and its fun tag must match for a code to be returned; anything
        // else, including no selection, yields -1.
        BaseFragment currentFragment = mTabPager.getSelectPosition();
        int current = -1;
        if (currentFragment instanceof WorkFragment && StringUtils.isEquals(currentFragment.getFunNoTag(), "jfw3kj0002")) {
            current = CURRENT_WORK;
        } else if (currentFragment instanceof AppCenterFragment && StringUtils.isEquals(currentFragment.getFunNoTag(), "jfw3kj0003")) {
            current = 1;
        } else if (currentFragment instanceof AgiletraderFragment && StringUtils.isEquals(currentFragment.getFunNoTag(), "jfw3kj0004")) {
            current = 2;
        } else if (currentFragment instanceof ServerCenterFragment && StringUtils.isEquals(currentFragment.getFunNoTag(), "jfw3kj0005")) {
            current = CURRENT_SERVER_CENTER;
        } else if (currentFragment instanceof MineFragment && StringUtils.isEquals(currentFragment.getFunNoTag(), "jfw3kj0006")) {
            current = CURRENT_MINE;
        }
        return current;
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first such press.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The selected tab sees the back press first. When its `onKeyDownExist()` returns
            // false, the press is consumed here and no exit countdown starts.
            if (mTabPager.getSelectPosition() != null && !mTabPager.getSelectPosition().onKeyDownExist()) {
                return true;
            }
            // Double-press exit with a 2000 ms window. First press at 10000 shows the hint and
            // stores 10000; a press at 11500 (1500 ms later) finishes and exits the process; a
            // press at 12500 (2500 ms later) shows the hint again instead.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                T.showShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean setCanFinish() {
        return false;
    }

    /**
     * Dispatches presenter results by request code; codes not listed are ignored.
     */
    @Override
    public void successAction(int requestCode, ResponseBase responseBase) {
        switch (requestCode) {
            case 3: //初始化登录数据结果
                // Init data succeeded: the placeholder and loading dialog go away, the tabs are
                // rebuilt, and then the version and arrears queries are sent.
                load_bg.setVisibility(View.GONE);
                dismissLoadingDialog();
                L.d("czzz", "successAction = " + System.currentTimeMillis());
                doInitDataAction((InitDataResponse) responseBase);
                L.d("czzz", "successAction end = " + System.currentTimeMillis());
                queryAppNewVersion(); //查询应用新版本
                queryOweFreezeInfo(); //查询催费冻结数据
                break;
            case 31: //绑定CID
                // Persists the bound state, so `initGeTuiPush` skips binding on later launches.
                UserComConfig.saveBindCidStatus(this, true);
                L.d("http", "registrationId 绑定 极光 CID 成功  clientid = " + clientid);
                ShowTipUtil.sendLog(JWGMainActivity.this, "绑定 极光 CID 成功  clientid = " + clientid);
                break;
            case 58: //申请媒体信息
                initMediaSdkV2((ApplyMediasResponse) responseBase);
                break;
            case 44: //应用新版本
                doAppNewVersion((AppNewVersionResponse) responseBase);
                break;
            case 68: //催费冻结数据
                doGetArrears((OweFeeResponse) responseBase);
                break;
            case 100: //项目树
                doGetOrgTree((OrgTreeResponse) responseBase);
                break;
            case 96: //检查任务(包括车辆盘点)
                showCheckTask((CheckTaskResponse) responseBase);
                break;
        }
    }


    /**
     * Init-data failure posts "logout", which makes `onEventMainThread` clear state and return to
     * login. A CID bind failure is only logged. Other failure codes are ignored.
     */
    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable errorResponse) {
        switch (requestCode) {
            case 3://初始化登录接口
                dismissLoadingDialog();
                //退出登录
                EventBus.getDefault().post(new CommonEvent("logout"));
                L.e("http", "HTTP_INIT_DATA初始化登录数据失败"+errorResponse.message);
                break;
            case 31: //绑定CID
                L.d("http", "registrationId 绑定 极光 CID 失败  clientid = " + clientid);
                ShowTipUtil.sendLog(JWGMainActivity.this, "绑定 极光 CID 失败  clientid = " + clientid);
                break;
        }
    }

    /**
     * Shows the password tips when user info is present, sets `isInitData` before rebuilding,
     * clears and rebuilds the tabs from the server permissions, and appends the mine tab last. It
     * then schedules the deferred push navigation.
     */
    private void doInitDataAction(InitDataResponse initDataResponse) {
        if (initDataResponse != null && initDataResponse.getObj() != null
                && initDataResponse.getObj().getUserInfo() != null) {
            initTipsDialog(initDataResponse.getObj().getUserInfo());
        }
        L.d("czzz", "doInitDataAction" );
        List<Permission> permList = initDataResponse.getObj().getPermissionList();

        //根据权限，底部菜单进行显示
        isInitData = true;
        if (mTabPager != null) {
            mTabPager.clearData();
        }
        if (ListUtils.isNotEmpty(permList)) {
            refreshBottomMenu(permList);
        }
        addMineFragment();
        toTargetPage();
    }

    /**
     * Compares the local version number with the server's Android version parsed as an integer.
     * For example, a server value "010203" parses to 10203, and a lower local number raises the
     * new-version flag and the dialog. A non-numeric server value makes `parseInt` throw
     * `NumberFormatException`.
     */
    private void doAppNewVersion(AppNewVersionResponse appNewVersionResponse) {
        int versionNum = JSUtils.getVersionNum(AppConfig.getInstance().getVersionName());
        if (appNewVersionResponse != null) {
            if (StringUtils.isNotEmpty(appNewVersionResponse.getObj().getAndroidVersion())) {
                if (versionNum < Integer.parseInt(appNewVersionResponse.getObj().getAndroidVersion())) {
                    EventBus.getDefault().post(new CommonEvent(MineFragment.APP_NEW_VERSION_FLAG));
                    initNewDialog(appNewVersionResponse);
                }
            }
        }
    }

    //催费冻结数据
    private void doGetArrears(OweFeeResponse oweFeeResponse) {
        // The arrears dialog is shown only for a successful response.
        if (oweFeeResponse.isSuccess()) {
            DialogManager.getInstance().showArrearsDialog(JWGMainActivity.this, oweFeeResponse);
        }
    }

    //重新获取组织架构
    private void doGetOrgTree(OrgTreeResponse response) {
        // Transformation errors are caught and logged, so a malformed tree leaves `ProjectManager`
        // and the titles unchanged.
        try {
            if (response.isSuccess() && ListUtils.isNotEmpty(response.getObj())) {
                List<ProjectTree> projectTreeList = MockData.transfrom(response);
                // Stored in the shared `ProjectManager` singleton; logout clears it.
                ProjectManager.getInstance().setOrginList(projectTreeList);
                refreshTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.d("dddddd", "错误 == " + e.getMessage());
        }
    }

    /**
     * Each of the three tab fragments reloads its title only when it was created.
     */
    private void refreshTitle() {
        if (appCenterFragment != null) {
            appCenterFragment.setOrgTitle();
        }
        if (workFragment != null) {
            workFragment.setOrgTitle();
        }
        if (serverCenterFragment != null) {
            serverCenterFragment.setOrgTitle();
        }
    }

    //查询车辆盘点检查任务
    private void showCheckTask(CheckTaskResponse checkTaskResponse) {
        // Raw list of check tasks. A null or empty list shows no dialog.
        final List checkTaskEntityList = checkTaskResponse.getObj();
        if (checkTaskEntityList != null && checkTaskEntityList.size() > 0) {
            // The count and the current date go into an HTML string; the date is wrapped in a
            // coloured font tag.
            String tipsCenter = "您有" + checkTaskEntityList.size() + "条<font color='#2466FF'>" + DateUtil.getDateTimeString4(new Date()) + "</font>的车辆盘点任务待执行";
            DialogUtils.getInstance().showCheckTaskDialog(JWGMainActivity.this, tipsCenter, new DialogUtils.OnCheckTaskListener() {
                @Override
                public void onConfirm(boolean isChecked) {
                    // Confirm opens the app center page jfw3cc-app0017. On both confirm and
                    // cancel, a ticked checkbox sends the ignore request for the whole list with
                    // argument 0.
                    if (appCenterFragment != null) {
                        appCenterFragment.toFuncNoPage("jfw3cc-app0017");
                    }
                    if (isChecked) {
                        mainPresenter.sendCheckTaskIgnore(checkTaskEntityList, 0);
                    }
                }

                @Override
                public void onCancel(boolean isChecked) {
                    if (isChecked) {
                        mainPresenter.sendCheckTaskIgnore(checkTaskEntityList, 0);
                    }
                }
            });
        }
    }

    /**
     * Stores the media server IP, port and media id one by one, each only when non-empty, so an
     * empty field keeps whatever value was saved before.
     */
    private void initMediaSdkV2(ApplyMediasResponse response) {
        L.d("GETUI_PUSH", "initMediaSdkV2 ---- ApplyMediasResponse = "+ JSON.toJSONString(response));

        if (response.getObj() != null)
        {
            String ip = response.getObj().getMdIp();
            if (StringUtils.isNotEmpty(ip)) {
                UserComConfig.saveScedueIp(JWGMainActivity.this, ip);
            }
            if (StringUtils.isNotEmpty(response.getObj().getMdPort())) {
                UserComConfig.saveSceduePort(JWGMainActivity.this, response.getObj().getMdPort());
            }
            String userMediaId = response.getObj().getMediaId();
            if (StringUtils.isNotEmpty(userMediaId)) {
                UserComConfig.saveUserMediaId(JWGMainActivity.this, userMediaId);
            }
        }
    }

    private void toTargetPage() {
        // `new Handler()` binds to the looper of the calling thread. Deferred targets are replayed
        // 1000 ms later, in this order: `funNo`, patrol dialog, message centre, video talk, order
        // list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                L.d("mmmm", "funNo === " + funNo);
                //点击通知栏推送 跳转到指定的功能号
                if (StringUtils.isNotEmpty(funNo)) {
                    if(StringUtils.isEquals(funNo, "jfw3cc-app0029")){
                        showYunDeskFragment();
                    }else if(StringUtils.isEquals(funNo, "jfw3cc-app0027")){
                        showSentryBoxFragment();
                    }else if(StringUtils.isEquals(funNo, "jfw3sqfw0004")){
                        goToMyTaskActivity();
                    }else if(StringUtils.isEquals(funNo, "jfw3sqfw0006")){
                        goToBillActivity();
                    }
                }
                if(isToPushActivity){
                    // Cleared before replaying, since `toPushActivity` would set it again only if
                    // `isInitData` were still false.
                    isToPushActivity = false;
                    String getuiPushTxt = getIntent().getStringExtra("PUSH_MSG");
                    String msgType = JSPushMsgParse.getPushMsgType(getuiPushTxt);
                    L.d("GETUI_PUSH welvifenLog", "离线接收的个推消息 msgType 333 = " + msgType);
                    if (StringUtils.isNotEmpty(msgType)) {
                        if (StringUtils.isEquals(msgType, PATROL_POST)) {
                            toPushActivity(getuiPushTxt, msgType);
                        }
                    }
                }

                //点击通知栏消息，打开消息中心H5页面
                if (isToMessageH5) {
                    // Example: a saved sales type "A" gives the suffix "&msgType=A"; an empty one
                    // gives "".
                    String tmpMsgH5 = StringUtils.isNotEmpty(tmpSalesMsgType) ? "&msgType="+tmpSalesMsgType : "";
                    goToBaseMessageActivity(tmpMsgH5);
                }

                //点击通知栏消息，打开视频对讲界面
                if (isToSeatActivity) {
                    String pushMsgParam = getIntent().getStringExtra("PUSH_MSG");
                    goToVideoTalkActivity(pushMsgParam);
                }

                //点击通知，跳转到工单页面
                if (isToOrderList) {
                    // Example: order id "12" and project "P1" give "&id=12&projectNo=P1".
                    String idParam = "&id="+tmpOrderMsgType+"&projectNo="+tmpProjectNoType;
                    goToOrderListPage(idParam);
                }

            }
        }, 1000);

    }

    /**
     * Creates a new `MineFragment` tagged jfw3kj0006 on each call and appends it. Because
     * `refreshBottomMenu` skips that function number, this is the only way the mine tab is added,
     * and it always ends up last.
     */
    private void addMineFragment() {
        // 设置myFunNo
        mineFragment = new MineFragment();
        mineFragment.setFunNoTag("jfw3kj0006");
        mTabPager.addItem(mineFragment, this.getString(R.string.main_mine), R.drawable.item_mine_selector);
        mTabPager.notifyViewChanger();
    }

    /**
     * Debug-only dump of each permission's name, number, icon URL and local icon path.
     */
    private void logResponse(List<Permission> permList) {
        for (Permission permission : permList) {
            L.d(TAG, "dao get xx name = " + permission.getFuncName() + ",funNO = " + permission.getFuncNo() + ",Icon = " + permission.getIconUrl() + ",localPath = " + permission.getLocalIconPath());
        }
    }

    //刷新底部菜单
    private void refreshBottomMenu(List<Permission> permList) {
        load_bg.setVisibility(View.GONE);
        for (Permission permission : permList) {//过滤原有的项
            if (StringUtils.isEquals(permission.getFuncNo(), "jfw3kj0006")
                    || mTabPager.isExist(permission.getFuncName())) {
                continue;
            }
            BaseFragment fragment = FragmentFactory.createFragment(this, permission.getFuncNo());
            // These casts rely on `FragmentFactory` returning the matching fragment class for
            // function numbers jfw3kj0002, jfw3kj0003 and jfw3kj0005.
            if (StringUtils.isEquals("jfw3kj0002", permission.getFuncNo())) {
                // 设置myFunNo
                workFragment = (WorkFragment) fragment;
                workFragment.setWorkPermission(permission);
                // A downloaded local icon path is preferred; otherwise `getResId` supplies a
                // bundled selector drawable.
                if (StringUtils.isNotEmpty(permission.getLocalIconPath())) {
                    mTabPager.addItem(workFragment, permission.getFuncName(), permission.getLocalIconPath());
                } else {
                    mTabPager.addItem(workFragment, permission.getFuncName(), (int) getResId(permission));
                }
            } else if (StringUtils.isEquals("jfw3kj0003", permission.getFuncNo())) {
                // 设置myFunNo
                appCenterFragment = (AppCenterFragment) fragment;
                appCenterFragment.initServerData(permission, isInitData);

                if (StringUtils.isNotEmpty(permission.getLocalIconPath())) {
                    mTabPager.addItem(appCenterFragment, permission.getFuncName(), permission.getLocalIconPath());
                } else {
                    mTabPager.addItem(appCenterFragment, permission.getFuncName(), (int) getResId(permission));
                }

            }  else if (StringUtils.isEquals("jfw3kj0005", permission.getFuncNo())) {
                // 设置myFunNo
                serverCenterFragment = (ServerCenterFragment) fragment;
                serverCenterFragment.setPermission(permission);

                if (StringUtils.isNotEmpty(permission.getLocalIconPath())) {
                    mTabPager.addItem(fragment, permission.getFuncName(), permission.getLocalIconPath());
                } else {
                    mTabPager.addItem(fragment, permission.getFuncName(), (int) getResId(permission));
                }

            } else {
                // Other tabs receive their permission only when they extend
                // `BasePermissionFragment`.
                if (fragment instanceof BasePermissionFragment) {
                    L.d("hhh", "setPermission 000 " + permission.getFuncNo() + permission.getH5Url() + permission.getFuncName() );
                    BasePermissionFragment permissionFragment = (BasePermissionFragment) fragment;
                    permissionFragment.setPermission(permission);
                }
                if (StringUtils.isNotEmpty(permission.getLocalIconPath())) {
                    mTabPager.addItem(fragment, permission.getFuncName(), permission.getLocalIconPath());
                } else {
                    mTabPager.addItem(fragment, permission.getFuncName(), (int) getResId(permission));
                }

            }

            // Checked after each addition, so at most four permission tabs are built even from a
            // longer list.
            if (mTabPager.getmFgms().size() >= 4) {
                break;
            }
        }
    }

    /**
     * Returns -1 for function numbers without a bundled icon. A null `funcNo` makes the String
     * switch throw `NullPointerException`.
     */
    private int getResId(Permission permission) {
        int resId = -1;
        String funcNo = permission.getFuncNo();
        switch (funcNo) {
            case "jfw3kj0002":  //工作
                resId = R.drawable.home_work_selector;
                break;
            case "jfw3kj0003":  //应用中心
                resId = R.drawable.item_app_center_selector;
                break;
            case "jfw3kj0004":  //敏捷商家
                resId = R.drawable.item_agile_trader_selector;
                break;
            case "jfw3kj0005":  //服务中心
                resId = R.drawable.item_server_center_selector;
                break;
        }
        return resId;
    }

    @Override
    protected void onDestroy() {
        // `isInitData` is static and is not reset here; `initView` of the next instance resets it.
        super.onDestroy();
        funNo = "";
        // Matches the registrations in `initView`, so a destroyed instance stops receiving events
        // and network callbacks.
        EventBus.getDefault().unregister(this);
        NetworkListenerHelper.obtain().removeListener(this);
        T.hideToast();
    }

    @Override
    public void doOtherAction() {
        super.doOtherAction();
        // The base class's extra action logs the user out of push and finishes this screen.
        logoutStopGetui();
    }

    @Override
    protected void onNewIntent(final Intent intents) {
        super.onNewIntent(intents);
        // Intents carrying NOT_PUSH=true, or no intent at all, are ignored.
        if (intents == null || intents.getBooleanExtra("NOT_PUSH", false)) {
            return;
        }
        // Online pushes carry their fields as separate extras. A sales type opens the message
        // centre, an order id opens the order list, and anything else goes to `dealGeTuiPush`.
        final String getuiType = intents.getStringExtra("GETUI_PUSH_TYPE");
        if (StringUtils.isNotEmpty(getuiType)) {
            String salesMsgType = intents.getStringExtra("salesMsgType");
            String msgTxt = intents.getStringExtra("PUSH_MSG");
            L.d("GETUI_PUSH welvifenLog", "在线接收的个推消息 msgType 0000 = " + getuiType);
            L.d("GETUI_PUSH welvifenLog", "在线接收的个推消息 pushMsg 0000 = " + msgTxt);
            if (StringUtils.isNotEmpty(salesMsgType)) {
                goToBaseMessageActivity("&msgType="+salesMsgType);
            } else {
                String orderId = intents.getStringExtra("orderId");
                String projectNo = intents.getStringExtra("projectNo");
                L.d("GETUI_PUSH welvifenLog", "在线接收的个推消息 orderId 0000 = " + orderId);
                if (StringUtils.isNotEmpty(orderId)) {
                    goToOrderListPage("&id="+orderId+"&projectNo="+projectNo);
                } else {
                    dealGeTuiPush(msgTxt, getuiType);
                }
            }

        } else {
            // Without GETUI_PUSH_TYPE, everything comes from the PUSH_MSG payload. With no payload
            // or no parsed type, the method returns without acting.
            String msgTxt = intents.getStringExtra("PUSH_MSG");
            if (StringUtils.isEmpty(msgTxt)) {
                return;
            }
            String msgType = JSPushMsgParse.getPushMsgType(msgTxt);
            String salesMsgType = PayLoadPrase.prasePayLoad(msgTxt).get("msgType");
            String orderId = PayLoadPrase.prasePayLoad(msgTxt).get("orderId");
            String funcNo = "";
            // "funcNo" is preferred; "func" is read only when "funcNo" is empty.
            if (StringUtils.isNotEmpty(PayLoadPrase.prasePayLoad(msgTxt).get("funcNo"))) {
                //优先用这个key值方式，然后再用旧的 func 方式
                funcNo = PayLoadPrase.prasePayLoad(msgTxt).get("funcNo");
            } else {
                funcNo = PayLoadPrase.prasePayLoad(msgTxt).get("func");
            }
            String h5Url = PayLoadPrase.prasePayLoad(msgTxt).get("h5Url");
            String projectNo = intents.getStringExtra("projectNo");
            L.d("GETUI_PUSH welvifenLog", "离线接收的个推消息 msgType 1111 = " + msgType);
            L.d("GETUI_PUSH welvifenLog", "离线接收的个推消息 pushMsg 1111 = " + msgTxt);

            if (StringUtils.isEmpty(msgType)) {//为空不处理
                return;
            }

            // Checked in order: patrol, then OTHER_MESSAGE with a msgType, then ORDER_MESSAGE with
            // an orderId, then seat. An OTHER_MESSAGE or ORDER_MESSAGE missing its key falls
            // through to `dealGeTuiPush`.
            if (StringUtils.isEquals(msgType, PATROL_POST)) {
                toPushActivity(msgTxt, msgType);
            }
            else if (StringUtils.isNotEmpty(salesMsgType) && StringUtils.isEquals(msgType, OTHER_MESSAGE)) {
                if (StringUtils.isNotEmpty(funcNo)) {
                    if (appCenterFragment != null) {
                        appCenterFragment.toFuncNoPage(funcNo);
                    }
                } else {
                    goToBaseMessageActivity("&msgType="+salesMsgType);
                }
            }
            else if (StringUtils.isNotEmpty(orderId) && StringUtils.isEquals(msgType, ORDER_MESSAGE)) {
                goToOrderListPage("&id="+orderId+"&projectNo="+projectNo);
            } else if (StringUtils.isEquals(msgType, PERSON_SEAT)) {  // 视频对讲
                goToVideoTalkActivity(msgTxt);
            } else {
                dealGeTuiPush(msgTxt, msgType);
            }
        }
    }

    /**
     * Second init-data path, for when cached tabs already exist. It shows password tips only when
     * an end time is set, then updates URLs in the existing tabs instead of rebuilding them.
     * Finally it replays deferred navigation and sends the version and arrears queries.
     */
    @Override
    public void refreshAllH5Url(final List<Permission> dataList,
                                final InitDataResponse initDataResponse,
                                final List<Permission> localList) {
        dismissLoadingDialog();
        L.d("czzz", "refreshAllH5Url start = " + System.currentTimeMillis());
        L.d("timejisuan", "refreshAllH5Url isInitData = " + isInitData);

        if (initDataResponse != null && initDataResponse.getObj() != null
                && initDataResponse.getObj().getUserInfo() != null) {
            if (StringUtils.isNotEmpty(initDataResponse.getObj().getUserInfo().getPwdEndTime())) {
                initTipsDialog(initDataResponse.getObj().getUserInfo());
            }
        }

        isInitData = true;
        refreshAllH5Urls(dataList, localList);
        toTargetPage();
        queryAppNewVersion(); //查询应用新版本
        queryOweFreezeInfo(); //查询催费冻结数据
        L.d("timejisuan", "refreshAllH5Url end = " + System.currentTimeMillis());
    }

    @Override
    public void finishDownload(InitDataResponse initDataResponse) {
        // Called after the init-data icons finish downloading. It refreshes the app center icon
        // and the mine tab's user info.
        refreshAllPicture(initDataResponse);
        refreshMineInfo();
    }

    //刷新应用中心图标
    private void refreshAllPicture(InitDataResponse initDataResponse) {
        if (appCenterFragment != null) {
            // Looks only at the first four server permissions, matching the four-tab limit, and
            // stops at the first app center entry.
            for (int i = 0; i < initDataResponse.getObj().getPermissionList().size() && i < 4; i++) {
                Permission permission = initDataResponse.getObj().getPermissionList().get(i);
                if (StringUtils.isEquals("jfw3kj0003", permission.getFuncNo())) {
                    appCenterFragment.refreshPic(permission);
                    break;
                }
            }
        }
    }

    private void refreshMineInfo() {
        if (mineFragment != null) {
            ((MineFragment)mineFragment).showUserInfo();
        }
    }

    //更新所有的H5地址
    private void refreshAllH5Urls(List<Permission> dataList, List<Permission> localList) {

        // `dataList` and `localList` are read by the same index for i from 0 to 4 inclusive, up to
        // five entries. `localList` must be at least as long as the scanned part of `dataList`, or
        // `get(i)` throws `IndexOutOfBoundsException`.
        List<BaseFragment> fragmentList = mTabPager.getmFgms();
        for (int i = 0; i < dataList.size() && i <= 4; i++) {
            final Permission back = dataList.get(i);
            final Permission cachePermission = localList.get(i);

            // Downloads on the thread pool only when a cached icon path is recorded but the file
            // is gone. The new path is then written back and saved to the database.
            if (!ThreadPoolUtil.iconIsExist(cachePermission.getLocalIconPath()) && StringUtils.isNotEmpty(cachePermission.getLocalIconPath())) {
                ThreadPoolUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        String localPath = GlideTools.saveImageByTargetSize(JWGMainActivity.this
                                , cachePermission.getIconUrl());
                        cachePermission.setLocalIconPath(localPath);
                        cachePermission.save();
                    }
                });
            }

            BaseFragment fragment = FragmentFactory.getFrament(fragmentList, back.getFuncNo());

            // For the app center and work numbers, the typed fields are used directly and must be
            // set whenever those permissions appear. Other tabs get their H5 URL only if they
            // extend `BasePermissionFragment`.
            if(StringUtils.isEquals("jfw3kj0003", back.getFuncNo())){ //刷新更新应用中心地址
                appCenterFragment.initServerData(back, isInitData);
            } else if(StringUtils.isEquals("jfw3kj0002", back.getFuncNo())){//刷新更新工作地址
                workFragment.setWorkPermission(back);
            } else {
                if (fragment instanceof BasePermissionFragment) {
                    ((BasePermissionFragment)fragment).updateH5Url(back.getH5Url());
                }
            }
        }
    }

    /**
     * Saves the customer id on every call before deciding whether to show anything.
     */
    private void initTipsDialog(final UserInfoBean userInfoBean) {
        String tipsText = "";
        String rightText = "确定";
        String leftText = "";
        //保存CustomerId
        UserComConfig.saveCustomerId(this, userInfoBean.getMasterCustomerId());
        boolean isShowBack = true;
        boolean isPwdInvalid = StringUtils.isEquals(userInfoBean.getIsPwdInvalid(),
                "Y");
        // Expired password: only the confirm text is set, no close text, and `isShowBack` is
        // false. Remind: the text includes the end time (or a fixed text when none), the confirm
        // text changes, and a close text is added.
        if (isPwdInvalid) {//如果这个存在 说明已经过期了
            tipsText = getResources().getString(R.string.str_pwd_overdue);
            rightText = "确定";
            isShowBack = false;
        } else {
            boolean change = StringUtils.isEquals(userInfoBean.getIsPwdRemind(),
                    "Y");
            if (change) {
                tipsText = String
                        .format(getResources().getString(R.string.str_update_pwd_tips, userInfoBean.getPwdEndTime()));
                if (StringUtils.isEmpty(userInfoBean.getPwdEndTime())) {
                    tipsText = "您的天启账户密码即将过期，您将无法正常登录使用天启服务，请您尽快修改。";
                }
                rightText = "更改";
            }
            leftText = "关闭";
        }
        // Neither expired nor reminded means empty text, and no dialog is shown.
        if (StringUtils.isEmpty(tipsText)) {
            return;
        }
        //露出之前先初始化一下
        if (pwdTipsDialog == null) {
            pwdTipsDialog = new ChangePwdTipsDialog(JWGMainActivity.this, R.style.dialog_base, tipsText, isShowBack);
            pwdTipsDialog.setNegetiveTxt(rightText);
            pwdTipsDialog.setPositiveTxt(leftText);
        }

        pwdTipsDialog.setAgreeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toPwdUpdateActivity();
                pwdTipsDialog.dismiss();
            }
        });
        pwdTipsDialog.setNotAgreeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pwdTipsDialog.dismiss();
            }
        });
        if (pwdTipsDialog != null && !pwdTipsDialog.isShowing()) {
            pwdTipsDialog.show();
        }
    }

    /**
     * The dialog is built once per activity. A six-digit server version is shown as "V" plus three
     * two-digit parts with leading zeros dropped: "010203" becomes "V1.2.3". Any other length
     * shows the local version name.
     */
    private void initNewDialog(final AppNewVersionResponse appNewVersionResponse) {
        if (newVersionDialog == null) {
            String androidVersion = appNewVersionResponse.getObj().getAndroidVersion();
            String version = AppConfig.getInstance().getVersionName();
            if (androidVersion.length() == 6) {
                int versionNum1 = Integer.parseInt(androidVersion.substring(0, 2));
                int versionNum2 = Integer.parseInt(androidVersion.substring(2, 4));
                int versionNum3 = Integer.parseInt(androidVersion.substring(4, 6));
                version = "V" + versionNum1 + "." + versionNum2 + "." + versionNum3;
            }
            newVersionDialog = new NewVersionDialog(JWGMainActivity.this, R.style.dialog_base,
                    appNewVersionResponse.getObj().getDesc(), version);
            newVersionDialog.setNotAgreeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (newVersionDialog != null) {
                        newVersionDialog.dismiss();
                    }
                }
            });
            newVersionDialog.setAgreeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    boolean tencentYesNo = StringUtils.isEquals("Y", appNewVersionResponse.getObj().getAndroidYyb());
                    String tencentDownLoadUrl = appNewVersionResponse.getObj().getAppYybscDownload();
                    // A store qualifies only when the server flag is "Y", its download URL is
                    // non-empty and the store app is installed.
                    boolean tencentExist = (tencentYesNo && StringUtils.isNotEmpty(tencentDownLoadUrl) &&
                            AppStoreUtil.Companion.storeExist(JWGMainActivity.this, AppStoreUtil.Companion.getPACKAGE_TENCENT_MARKET())) ? true : false;

                    boolean huaweiYesNo = StringUtils.isEquals("Y", appNewVersionResponse.getObj().getAndroidHwsc());
                    String huaweiDownLoadUrl = appNewVersionResponse.getObj().getAppHwscDownload();
                    boolean huaweiExist = (huaweiYesNo && StringUtils.isNotEmpty(huaweiDownLoadUrl) &&
                            AppStoreUtil.Companion.storeExist(JWGMainActivity.this, AppStoreUtil.Companion.getPACKAGE_HUAWEI_MARKET())) ? true : false;

                    boolean xMiYesNo = StringUtils.isEquals("Y", appNewVersionResponse.getObj().getAndroidXmsc());
                    String xMiDownLoadUrl = appNewVersionResponse.getObj().getAppXmscDownload();
                    boolean xMiExist = (xMiYesNo && StringUtils.isNotEmpty(xMiDownLoadUrl) &&
                            AppStoreUtil.Companion.storeExist(JWGMainActivity.this, AppStoreUtil.Companion.getPACKAGE_MI_MARKET())) ? true : false;

                    String jumpStorePackage = "";
                    // Stores are tried in a fixed priority order: the first qualifying store
                    // package among the three checked is used.
                    if(tencentExist){
                        //优先跳转应用宝
                        jumpStorePackage = AppStoreUtil.Companion.getPACKAGE_TENCENT_MARKET();
                    } else {
                        if(huaweiExist){
                            //其次华为应用市场
                            jumpStorePackage = AppStoreUtil.Companion.getPACKAGE_HUAWEI_MARKET();
                        } else if(xMiExist){
                            //再次小米应用商店
                            jumpStorePackage = AppStoreUtil.Companion.getPACKAGE_MI_MARKET();
                        }
                    }
                    if (StringUtils.isNotEmpty(jumpStorePackage)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens this package's market details page, aimed at the chosen store's
                        // component when `getKeys` returns one. When no app can handle the intent,
                        // nothing opens.
                        intent.setData(Uri.parse("market://details?id=" + AppStoreUtil.Companion.getPackageName(JWGMainActivity.this)));
                        String[] storeKeys = AppStoreUtil.Companion.getKeys(JWGMainActivity.this, jumpStorePackage);
                        if (storeKeys != null) {
                            intent.setClassName(storeKeys[0], storeKeys[1]);
                        }
                        if(AppStoreUtil.Companion.isIntentAvailable(JWGMainActivity.this, intent)){
                            startActivity(intent);
                        }
                    } else {
                        //以上三家都没有，则跳转至腾讯应用宝下载页面
                        Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?channel=0002160650432d595942&formcase=60001&pkgname=com.galsatix.propertymanagement");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
        }
        if (newVersionDialog != null && !newVersionDialog.isShowing()) {
            newVersionDialog.show();
        }
    }

    private void toPwdUpdateActivity() {
        Intent intent = new Intent(JWGMainActivity.this, UserPwdUpdateActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to every non-null fragment the support manager holds, so
        // fragments that requested permissions receive the callback.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment f : fragments) {
            if (f != null) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        L.d("czzz", "JWG onSaveInstanceState -->>>");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        L.d("czzz", "JWG onRestoreInstanceState -->>>");
    }

    @Override
    public void onNetworkConnected(boolean isConnected, NetworkStatus status) {
        LogUtil.e(TAG, "onNetworkConnected#isConnected=" + isConnected);
        // Only transitions to connected act; disconnects are logged and ignored.
        if (isConnected) {
            reConnectSocket();
        }
    }

    private void reConnectSocket() {
    }
}
