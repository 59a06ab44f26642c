/*
 * Renders the account tab of the main activity: it shows the signed-in user's account and name
 * from stored user config, shows or hides entries based on locally stored Permission rows, and
 * routes each tap to a web page, a dialog or another activity. Network work goes through two
 * presenters. The base class's LoginPresenter (mPresenter) handles the phone account list and
 * logout. A MainPresenter wired to this same view handles the version check and event tracking.
 * Both report back through successAction and failAction, keyed by an integer method code. An
 * EventBus subscription, registered in initData and removed in onDestroyView, lets a new-version
 * event show the red dot on the version row.
 */
package com.galsatix.propertymanagement.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.login.UserPwdUpdateActivity;
import com.galsatix.propertymanagement.activity.parkinglock.ChangeOneKeyAccountActivity;
import com.galsatix.propertymanagement.activity.parkinglock.PhoneLoginSettingActivity;
import com.galsatix.propertymanagement.common.AppConfig;
import com.galsatix.propertymanagement.common.SetComConfig;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.mvp.login.LoginContract;
import com.galsatix.propertymanagement.mvp.login.LoginPresenter;
import com.galsatix.propertymanagement.mvp.main.MainPresenter;
import com.galsatix.propertymanagement.mvp.main.response.AppNewVersionResponse;
import com.galsatix.propertymanagement.mvp.phonelogin.response.AccountNoListResponse;
import com.galsatix.propertymanagement.utils.AppStoreUtil;
import com.galsatix.propertymanagement.utils.JSUtils;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import entity.Permission;
import entity.recycle.RecycleData;

import httpClient.ExceptionHandle;
import httpClient.HttpUrl;
import httpClient.ResponseBase;

import java.util.List;

import mvp.base.BaseMvpFragment;

import org.litepal.LitePal;

import protocol.UserComConfig;

import util.FastClickUtil;
import log.L;
import util.ListUtils;
import util.StringUtils;

import widget.JSDialog;
import widget.JSNoticeConfirmDialog;

/**
 * Serves as the click listener for every settings row and as the LoginContract view, so callbacks
 * from both presenters land in the same successAction and failAction pair.
 */
public class MineFragment extends BaseMvpFragment<LoginPresenter> implements View.OnClickListener, LoginContract.View{

    protected static final String TAG = "HOME_PAGE";

    private TextView mTvUserName;
    private TextView mTvAccountAndCode;
    private LinearLayout mPnLoginSettings;
    private RelativeLayout mUserPolicy;
    private RelativeLayout mUserLogout;
    private RelativeLayout mComplaintNumber;
    private LinearLayout mLlMotifyPwd;
    private LinearLayout llStaffAccountManage;
    private LinearLayout llMaintenancesService;
    private RelativeLayout mLlVersion;
    private RelativeLayout mRlLogout;
    private LinearLayout lnMainServcie;

    private TextView mTvVersionName;
    /**
     * Set in onCreateView by casting the host activity, so hosting this fragment in any other
     * activity type throws ClassCastException; it is then used as the context and as the starting
     * point for activities.
     */
    private JWGMainActivity mActivity;
    protected String mUserId;
    private TextView tvRedPoint;

    private  MainPresenter mainPresenter;
    public static final int SCAN = 7;

    /**
     * Set by onEventMainThread; initData reads it so the red dot is shown again when the view is
     * rebuilt within the same fragment instance.
     */
    boolean isHaveNewVersion = false;

    /**
     * Recomputed from scratch on each account-list response, and only read right after that, so a
     * stale value never drives navigation.
     */
    boolean isPhoneLogin = false ;

    /**
     * Event string compared in onEventMainThread; any CommonEvent carrying this exact text marks a
     * newer version as available.
     */
    public static String APP_NEW_VERSION_FLAG = "APP_NEW_VERSION_FLAG";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured before the base class builds the view, so the listeners and presenters created
        // afterwards have a host activity to use.
        mActivity = (JWGMainActivity) getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void initListener() {
        mPnLoginSettings.setOnClickListener(this);
        mUserPolicy.setOnClickListener(this);
        mUserLogout.setOnClickListener(this);
        mComplaintNumber.setOnClickListener(this);
        mLlMotifyPwd.setOnClickListener(this);
        llStaffAccountManage.setOnClickListener(this);
        llMaintenancesService.setOnClickListener(this);
        mLlVersion.setOnClickListener(this);
        mRlLogout.setOnClickListener(this);
        lnMainServcie.setOnClickListener(this);
        // Each of the three web rows builds a RecycleData holding only the page URL and opens
        // BaseWebActivity; they differ only in the extra that tells the web page how to title
        // itself.
        findContentViewById(R.id.re_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecycleData recycleData = new RecycleData();
                recycleData.setH5Url(HttpUrl.http_privacy_policy);
                Intent intent = new Intent();
                intent.putExtra("data",recycleData);
                intent.putExtra("showTitle",true);
                intent.setClass(mActivity, BaseWebActivity.class);
                mActivity.startActivity(intent);
            }
        });
        // This replaces the listener that the earlier mUserPolicy call set to this fragment, so
        // taps on this row open the agreement page and never reach the onClick switch.
        findContentViewById(R.id.re_user_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecycleData recycleData = new RecycleData();
                recycleData.setH5Url(HttpUrl.http_user_agreement);
                Intent intent = new Intent();
                intent.putExtra("data",recycleData);
                intent.putExtra("showUserPolicyTitle",true);
                intent.setClass(mActivity, BaseWebActivity.class);
                mActivity.startActivity(intent);
            }
        });

        findContentViewById(R.id.re_help_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecycleData recycleData = new RecycleData();
                recycleData.setH5Url(HttpUrl.http_help_center);
                Intent intent = new Intent();
                intent.putExtra("data",recycleData);
                intent.putExtra("funcNo","help_center");
                intent.setClass(mActivity, BaseWebActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before any findContentViewById lookup below, or they have no
        // content view to search.
        setCustomView(R.layout.fragment_mine);
        // Giving MainPresenter this view means version-check results arrive in the same
        // successAction as LoginPresenter results, told apart only by method code.
        mainPresenter = new MainPresenter(getActivity());
        mainPresenter.setView(this);
        mTvUserName = findContentViewById(R.id.tv_user_name);
        mTvAccountAndCode = findContentViewById(R.id.tv_account_and_code);
        mPnLoginSettings = findContentViewById(R.id.ll_pn_login_settings);
        mUserPolicy = findContentViewById(R.id.re_user_policy);
        mUserLogout = findContentViewById(R.id.re_user_logout);
        mComplaintNumber = findContentViewById(R.id.re_complaint_number);
        mLlMotifyPwd = findContentViewById(R.id.ll_motify_pwd);
        llStaffAccountManage = findContentViewById(R.id.ll_staff_account_manage);
        llMaintenancesService = findContentViewById(R.id.ll_maintenance_service);
        mLlVersion = findContentViewById(R.id.ll_version);
        mRlLogout = findContentViewById(R.id.rl_logout);

        mTvVersionName = findContentViewById(R.id.tv_version_name);
        tvRedPoint = findContentViewById(R.id.tvRedPoint);
        lnMainServcie=findContentViewById(R.id.lnMainServcie);
        String systemVersion = AppConfig.getInstance().getVersionName();
        mTvVersionName.setText("当前版本" + systemVersion);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //初始化事件总线
        EventBus.getDefault().register(this);

        L.d(TAG, getClass() + " --- initData");
        // Reapplies the dot when a version event was received before the view was rebuilt;
        // otherwise the dot keeps the visibility set by the layout.
        if(isHaveNewVersion){
            tvRedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        L.d(TAG, getClass() + " --- onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        L.d(TAG, getClass() + " --- onStart");
        // Runs on every start, so a user or permission change made on another screen shows up when
        // the tab returns.
        mUserId = UserComConfig.getUserId(mActivity);
        //用户信息
        showUserInfo();
        // The refresh flag is read and cleared here; nothing else in this file depends on it
        // beyond the log line.
        boolean isNewLogin = SetComConfig.getMineRefreshStatus(mActivity);
        L.d(TAG, getClass() + " onStart  isNewLogin = " + isNewLogin);
        if(isNewLogin){
            SetComConfig.saveMineRefreshStatus(mActivity, false);
        }
    }

    public void showUserInfo() {
        String mobile = UserComConfig.getUserAccount(mActivity);
        mTvAccountAndCode.setText("账号:" + mobile);
        // An empty stored person name hides the name line instead of showing a blank label.
        if(StringUtils.isEmpty(UserComConfig.getPersonName(mActivity))){
            mTvUserName.setVisibility(View.GONE);
        }else{
            mTvUserName.setText(UserComConfig.getPersonName(mActivity));
            mTvUserName.setVisibility(View.VISIBLE);
        }
        //控制 人员账户管理 维保服务
        List<Permission> permissions = LitePal.where("funcNo = ?" , "jfw3jportal0001").find(Permission.class);
        // Only whether a matching Permission row exists decides visibility; goToPersonManage runs
        // the same query later to get the page URL.
        if(ListUtils.isEmpty(permissions)){
            llStaffAccountManage.setVisibility(View.GONE);
        }else{
            llStaffAccountManage.setVisibility(View.VISIBLE);
        }

        List<Permission> permissions2 =  LitePal.where("funcNo = ?" , "jfw3jportal0003").find(Permission.class);
        if(ListUtils.isEmpty(permissions2)){
            llMaintenancesService.setVisibility(View.GONE);
        }else{
            llMaintenancesService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_pn_login_settings://无感知登录设置
                // The loading dialog goes up before the phone check and is taken down either here,
                // when the phone is empty, or in successAction or failAction once the query
                // returns.
                showLoadingDialog();
                if(StringUtils.isEmpty(UserComConfig.getPersonPhone(mActivity))){
                    util.T.show(mActivity,"手机号为空",Toast.LENGTH_SHORT);
                    dismissLoadingDialog();
                }else{
                    // The result comes back through successAction or failAction with method code
                    // 65.
                    mPresenter.queryAccountNoListByPhone(UserComConfig.getPersonPhone(mActivity));
                }
                break;
            case R.id.ll_motify_pwd://修改密码
                Intent intent = new Intent(mActivity, UserPwdUpdateActivity.class);
                startActivity(intent);
                break;
            case R.id.re_complaint_number:
                // The dialog is built only when isFastClick returns true; otherwise the tap is
                // dropped.
                if (FastClickUtil.isFastClick()) {
                    new JSNoticeConfirmDialog.Builder(mActivity)
                            .setMessage1("投诉举报电话")
                            .setCancelable(false)
                            .setMessage1Color(ContextCompat.getColor(mActivity, R.color.cl_262626))
                            .setMessage1Size(16)
                            .setMessage2("400-000-0000")
                            .setMessage2Click(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user.
                                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400-000-0000"));
                                    startActivity(intent);
                                }
                            })
                            .setMessage2Color(ContextCompat.getColor(mActivity, R.color.cl_4e84fe))
                            .setMessage2Size(24)
                            .setPositiveVisibility(false)
                            .setCancelButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.re_user_logout:
                if (FastClickUtil.isFastClick()) {
                    new JSNoticeConfirmDialog.Builder(mActivity)
                            .setMessage1("请联系所属项目的主账号管理人员\n进行注销当前账号")
                            .setCancelable(false)
                            .setMessage1Color(ContextCompat.getColor(mActivity, R.color.cl_262626))
                            .setMessage1Size(16)
                            .setMessage2Visibility(false)
                            .setCancelVisibility(false)
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();

                }
                break;
            case R.id.ll_staff_account_manage://人员账户管理
                goToPersonManage();
                break;
            case R.id.ll_maintenance_service://维保服务
                goToMaintenaceService();
                break;
            case R.id.ll_version:
                // The answer arrives in successAction as method code 44 and is handled by
                // doAppNewVersion.
                mainPresenter.queryNewAppVersion("estate");
                //数据埋点
                mainPresenter.sendEventTracking("我的", "我的", "我的_版本更新");
                break;
            case R.id.rl_logout://退出登录
                logout();
                break;
            case R.id.lnMainServcie://社区服务
                gotoMaintenanceService();
                break;
        }
    }

    /**
     * Unlike goToMaintenaceService, this builds a fixed URL instead of reading one from a
     * permission row. Every "/jwg" in the web base URL becomes "/jslife-h5", then the hash route
     * is appended, so a base ending in /jwg yields one ending in
     * /jslife-h5/familySystem/#/myService.
     */
    private void gotoMaintenanceService() {
        String h5UrlHead = HttpUrl.WEB_BASE_URL;
        String serviceUrl = h5UrlHead.replace("/jwg", "/jslife-h5");
        String h5Url = serviceUrl+"/familySystem/#/myService";
        Intent intent2 = new Intent();
        RecycleData data=new RecycleData();
        data.setH5Url(h5Url);
        intent2.putExtra("data",data);
        intent2.setClass(mActivity, BaseWebActivity.class);
        startActivity(intent2);
    }

    /**
     * 人员账号管理功能
     */
    private void goToPersonManage() {
        Intent intent = new Intent();
        // Returns silently when the permission is missing; when several rows match, the first
        // row's H5 URL is opened.
        List<Permission> permissions = LitePal.where("funcNo = ?" , "jfw3jportal0001").find(Permission.class);
        if(ListUtils.isEmpty(permissions)){
            return;
        }
        RecycleData data =new RecycleData();
        data.setH5Url(permissions.get(0).getH5Url());
        intent.putExtra("data", data);
        intent.setClass(mActivity, BaseWebActivity.class);
        startActivity(intent);
    }

    private void goToMaintenaceService() {
        Intent intent = new Intent();
        // Same pattern as goToPersonManage, using the other permission code; with no row the tap
        // does nothing.
        List<Permission> permissions =  LitePal.where("funcNo = ?" , "jfw3jportal0003").find(Permission.class);
        if(ListUtils.isEmpty(permissions)){
            return;
        }
        RecycleData data =new RecycleData();
        data.setH5Url(permissions.get(0).getH5Url());
        intent.putExtra("data", data);
        intent.setClass(mActivity, BaseWebActivity.class);
        startActivity(intent);
    }

    private void logout() {
        // Tracking fires when the dialog opens, before the user confirms, so cancelled logouts are
        // counted too.
        mainPresenter.sendEventTracking("我的", "我的", "我的_退出登录");
        new JSDialog.Builder(mActivity).setTitle("您确定要退出当前账号吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The server logout is only requested here; logoutAction runs right after
                        // it without waiting for that response.
                        dialog.dismiss();
                        userLogout();
                        logoutAction();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
    private void userLogout() {
        // The response has no case in successAction, so only the shared dismissLoadingDialog runs
        // when it returns.
        mPresenter.userLogout();
    }

    @Override
    public void showLoading(int method) {
        // Only logs; the visible progress dialog is driven by showLoadingDialog and
        // dismissLoadingDialog instead.
        L.d("vvv","显示进度条 flag = " + method);
    }

    @Override
    public void hideLoading(int method) {
        L.d("vvv","隐藏进度条 flag = " + method);
    }

    @Override
    public void successAction(int method, ResponseBase response) {
        // Dismissed for every response code, including ones with no case below.
        dismissLoadingDialog();
        L.d("vvv","http返回 flag = " + method);
        switch (method) {
            case 44:
                // The response is cast without a type check, so code 44 must always carry an
                // AppNewVersionResponse.
                AppNewVersionResponse newVersionResponse = (AppNewVersionResponse) response;
                doAppNewVersion(newVersionResponse);
                break;
            case 65:
                // A response that is not a success shows a failure toast and navigates nowhere.
                if(response.isSuccess()){
                    AccountNoListResponse accountNoListResponse = (AccountNoListResponse) response;
                    // A null or empty account list leaves isPhoneLogin false. The first
                    // account whose flag equals "1" (case-insensitive) sets it and stops the loop.
                    isPhoneLogin = false;
                    if(accountNoListResponse.getObj() != null && !accountNoListResponse.getObj().isEmpty()){
                        for(AccountNoListResponse.AccountNoListInfo accountNoListInfo :accountNoListResponse.getObj()){
                            if(accountNoListInfo.getIsPhoneLogin().equalsIgnoreCase("1")){
                                isPhoneLogin = true;
                                break;
                            }
                        }
                    }

                    // When a phone-login account exists, PhoneLoginSettingActivity opens;
                    // otherwise ChangeOneKeyAccountActivity opens with a title and a flag asking
                    // it to open phone login.
                    if (isPhoneLogin){
                        Intent phoneLoginIntent =  new Intent(mActivity, PhoneLoginSettingActivity.class);
                        startActivity(phoneLoginIntent);
                    }else{
                        //无感知登录设置页
                        Intent loginSettingIntent =  new Intent(mActivity, ChangeOneKeyAccountActivity.class);
                        loginSettingIntent.putExtra("TITLE_KEY","手机号登录设置");
                        loginSettingIntent.putExtra("IS_OPEN_PHONE_LOGIN_KEY",true);
                        startActivity(loginSettingIntent);
                    }

                }else{
                    util.T.show(mActivity,"获取手机号账号列表失败",Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    private void doAppNewVersion(AppNewVersionResponse result) {
        // The update path is taken only when the server number is strictly greater. For example,
        // if getVersionNum yields 120 and the server sends "121", the dot is shown and a store is
        // opened. An equal number, a missing object or an empty version string falls through to
        // the "already latest" toast and hides the dot.
        int localVersion = JSUtils.getVersionNum(AppConfig.getInstance().getVersionName());
        if (result != null && result.getObj() != null &&
                !StringUtils.isEmpty(result.getObj().getAndroidVersion())) {
            int newVersion = Integer.parseInt(result.getObj().getAndroidVersion());
            if (localVersion < newVersion) {
                tvRedPoint.setVisibility(View.VISIBLE);

                String downLoadUrl = "";
                // Three app stores are checked in a fixed order. A store qualifies only if its
                // flag equals "Y", its download field is non-empty and the store app is installed,
                // and the first one that qualifies wins. downLoadUrl ends up holding that store's
                // package constant, not a web address.
                boolean checkTencentStore = StringUtils.isEquals("Y",result.getObj().getAndroidYyb()) && StringUtils.isNotEmpty(result.getObj().getAppYybscDownload())&&AppStoreUtil.Companion.storeExist(getActivity(),AppStoreUtil.Companion.getPACKAGE_TENCENT_MARKET());
                boolean checkHuaweiStore = StringUtils.isEquals("Y",result.getObj().getAndroidHwsc())&&StringUtils.isNotEmpty(result.getObj().getAppHwscDownload())&&AppStoreUtil.Companion.storeExist(getActivity(),AppStoreUtil.Companion.getPACKAGE_HUAWEI_MARKET());
                boolean checkXiaoMiStore = StringUtils.isEquals("Y",result.getObj().getAndroidXmsc()) && StringUtils.isNotEmpty(result.getObj().getAppXmscDownload())&& AppStoreUtil.Companion.storeExist(getActivity(),AppStoreUtil.Companion.getPACKAGE_MI_MARKET());
                if (checkTencentStore)
                    downLoadUrl = AppStoreUtil.Companion.getPACKAGE_TENCENT_MARKET();
                else if (checkHuaweiStore)
                    downLoadUrl = AppStoreUtil.Companion.getPACKAGE_HUAWEI_MARKET();
                else if (checkXiaoMiStore)
                    downLoadUrl = AppStoreUtil.Companion.getPACKAGE_MI_MARKET();
                if (StringUtils.isNotEmpty(downLoadUrl)){

                    /* 跳转到已安装应用商店的详情页 */
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Asks for this app's own details page. When getKeys returns a pair, the
                    // intent is pinned to that store's component. It is started only if
                    // isIntentAvailable finds something to handle it, so otherwise the tap does
                    // nothing.
                    intent.setData(Uri.parse("market://details?id=" + AppStoreUtil.Companion.getPackageName(getActivity())));
                    String[] keys = AppStoreUtil.Companion.getKeys(getActivity(),downLoadUrl);
                    if (keys != null){
                        intent.setClassName(keys[0], keys[1]);
                    }
                    if (AppStoreUtil.Companion.isIntentAvailable(getActivity(), intent)){
                        startActivity(intent);
                    }
                }else{
                    // When no listed store qualifies, a fixed download page is opened with
                    // ACTION_VIEW.
                    Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?channel=0002160650432d595942&formcase=60001&pkgname=com.galsatix.propertymanagement");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else {
                tvRedPoint.setVisibility(View.GONE);
                util.T.showShort(mActivity, "已是最新版本");
            }
        } else {
            tvRedPoint.setVisibility(View.GONE);
            util.T.showShort(mActivity, "已是最新版本");
        }
    }

    private void logoutAction() {
        // 告诉首页退出登录
        Intent intent = new Intent("com.galsatix.jslife.finish");
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        // 通知退出登录
        EventBus.getDefault().post(new CommonEvent("logout"));
    }

    /**
     * greenrobot EventBus calls this on the main thread for every posted CommonEvent, including
     * the "logout" event this class posts itself; only the version flag is acted on.
     */
    public void onEventMainThread(CommonEvent event) {
        if(StringUtils.isEquals(event.getEvent(),APP_NEW_VERSION_FLAG)){
            isHaveNewVersion = true;
            // The flag is stored even when the view is not there yet, so initData can show the dot
            // later.
            if(tvRedPoint!=null){
                tvRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void failAction(int method, ExceptionHandle.ResponeThrowable throwable) {
        // Every failure dismisses the dialog, but only code 65 shows a toast, with the error
        // message appended.
        dismissLoadingDialog();
        switch (method){
            case 65:
                util.T.show(mActivity, "获取手机号账号列表失败" + throwable.message , Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    protected LoginPresenter getPresenter() {
        // Supplies mPresenter, which is used here for the phone account-list query and logout.
        return new LoginPresenter(mActivity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
