/*
 * Runs a phone-number one-tap login through the JVerification SDK, and falls back to the
 * account/password screen when the device environment does not support it. This activity is made
 * fully transparent and only hosts the SDK's authorization page. The SDK hands back a login token
 * in its VerifyListener, which is passed to the presenter, and the presenter's replies arrive in
 * successAction keyed by request code. A successful reply of either response shape becomes a
 * LoginResponse, which is stored and used to save the user and open the main screen. Accounts are
 * picked in a separate dialog activity whose choice returns over EventBus, and registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.galsatix.propertymanagement.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.parkinglock.DialogMenuActivity;
import com.galsatix.propertymanagement.activity.parkinglock.DialogQYActivity;
import com.galsatix.propertymanagement.common.GlobalApplication;
import com.galsatix.propertymanagement.common.SetComConfig;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.mvp.login.LoginContract;
import com.galsatix.propertymanagement.mvp.login.LoginPresenter;
import com.galsatix.propertymanagement.mvp.login.response.AccountNoInfo;
import com.galsatix.propertymanagement.mvp.login.response.AppUserInfo;
import com.galsatix.propertymanagement.mvp.login.response.LoginInfo;
import com.galsatix.propertymanagement.mvp.login.response.LoginResponse;
import com.galsatix.propertymanagement.mvp.login.response.OneKeyLoginResponse;

import de.greenrobot.event.EventBus;

import httpClient.ExceptionHandle;
import httpClient.HttpUrl;
import httpClient.ResponseBase;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mvp.base.BaseMvpActivity;

import org.json.JSONObject;

import protocol.AppSpConfig;
import protocol.UserComConfig;

import log.L;
import util.PermissionUtil;
import util.ScreenUtils;
import util.StringUtils;
import util.SystemUtils;
import util.T;

import widget.MainHandler;
import widget.dialog.LoadingDialog;
import widget.dialog.MenuItem;

public class OneKeyLoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Created lazily in the auth-page event handler on the activity in front, so it can still be
     * null when successAction or the 6001 branch try to dismiss it.
     */
    private LoadingDialog mjgLoadingDialog;
    /**
     * Set only by doLoginSuccess and read by toMainPage, so toMainPage must run after it is
     * assigned.
     */
    private LoginResponse loginResponse;
    /**
     * Token from the SDK result, kept so the presenter call can be repeated with the same value
     * once phone login has been enabled for an account.
     */
    private String jgLoginToken;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registration lets onEventMainThread receive the MenuItem picked in the account menu
        // dialog.
        EventBus.getDefault().register(this);

        // Clears the JPush alias, with sequence number 1, before any user is logged in.
        JPushInterface.deleteAlias(getApplicationContext(), 1);


        // Alpha 0 makes this activity's own window invisible, so only the SDK authorization page
        // or the password screen is seen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.0f;
        getWindow().setAttributes(lp);

        setCustomView(R.layout.activity_one_key);
        // When the environment check fails, control goes straight to password login and this
        // activity finishes.
        if (checkCanOnekeyLogin()) {
            showOneKeyLoginDialog();

            // After 2000 ms, phone permission is requested only if no device id is stored yet, so
            // later launches with a saved id skip the prompt.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.isEmpty(AppSpConfig.getAppDeviceId(OneKeyLoginActivity.this))) {
                        PermissionUtil.requestPhonePermission(OneKeyLoginActivity.this);
                    }
                }
            }, 2000);
        } else {
            goToPwdLoginActivity();
        }
    }

    private void showOneKeyLoginDialog() {
        // The UI config is applied before loginAuth opens the page that uses it.
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig());
        LoginSettings settings = new LoginSettings();
        // With auto-finish off, the page stays open until dismissLoginAuthActivity is called from
        // toMainPage or from the account-login link.
        settings.setAutoFinish(false);  //设置登录完成后是否自动关闭授权页
        // 15 * 1000 gives a 15000 ms timeout.
        settings.setTimeout(15 * 1000); //设置超时时间，单位毫秒
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                L.d("httpx", "[onEvent]. [" + cmd + "]message=" + msg);
                // Events are told apart only by number. Event 2 sets dark status-bar text, event 8
                // shows a non-cancellable loading dialog, event 1 finishes this activity, and any
                // other event is only logged. The first two wait 100 ms and act on
                // getCurrentActivity(), which may be the SDK page in front rather than this
                // transparent activity; they do nothing if it returns null.
                if (cmd == 2) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getCurrentActivity() != null) {
                                ImmersionBar.with(getCurrentActivity()).statusBarDarkFont(true).init();
                            }
                        }
                    }, 100);

                } else if (cmd == 8) {
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getCurrentActivity() != null) {
                                mjgLoadingDialog = new LoadingDialog(getCurrentActivity());
                                mjgLoadingDialog.setCancelable(false);
                                mjgLoadingDialog.setCanceledOnTouchOutside(false);
                                mjgLoadingDialog.show();
                            }
                        }
                    }, 100);

                } else if (cmd == 1) {
                    finish();
                }
            }
        });
        JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator, JSONObject result) {
                // Loading is cleared before the result code is examined, whatever the code is.
                dismissAllLoading();

                L.d("httpx", "[" + code + "]message=" + content + ", operator=" + operator);
                // Result handling moves to the UI thread because it touches fields, dialogs and
                // toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With code 6000 the content string is taken as the login token and passed
                        // on. With 6001 a retry toast is shown. Any other code is ignored and the
                        // page stays open.
                        if (code == 6000) {
                            jgLoginToken = content;
                            getToken(content);
                        } else if (code == 6001) {
                            if (mjgLoadingDialog != null) {
                                mjgLoadingDialog.dismiss();
                            }
                            T.showShort(OneKeyLoginActivity.this, "获取手机号loginToken失败,请重试");
                        }
                    }
                });
            }
        });
    }

    // 通过反射从 ActivityThread 取得当前未暂停的 Activity
    public static Activity getCurrentActivity() {
        // Stays null unless an unpaused record is found.
        Activity currentActivity = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // Returns the activity of the first record whose paused flag is false, in the map's
            // iteration order.
            for (Iterator<Object> iter = activities.values().iterator(); iter.hasNext(); ) {
                Object activityRecord = iter.next();
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    currentActivity = (Activity) activityField.get(activityRecord);

                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing class, method or field or denied access,
            // is printed and yields null, so callers must null-check.
            e.printStackTrace();
        }
        return currentActivity;
    }


    private void getToken(String token) {
        // The device id is saved in AppSpConfig before the login request is sent.
        setDeviceId();
        oneKeyLoginPhone(token);
    }

    private void setDeviceId() {
        // Without phone-state permission, a random UUID is generated only if none is stored, which
        // keeps the id stable across logins. With permission, the IMEI overwrites the stored id
        // every time.
        if (!PermissionUtil.checkPhoneStatePermission(this)) {
            if (StringUtils.isEmpty(AppSpConfig.getAppDeviceId(this))) {
                String uuId = SystemUtils.getUuid();
                AppSpConfig.setAppDeviceId(this, uuId);
            }
        } else {
            AppSpConfig.setAppDeviceId(this, SystemUtils.getPhoneInfo(this).getMobileImei());
        }
    }

    private void oneKeyLoginPhone(String jgLoginToken) {
        // The loading dialog is made non-cancellable while the request is pending. successAction
        // closes it through dismissAllLoading.
        showDefaultLoadingDialog();

        setLoadingDialogCancelable(false);

        this.jgLoginToken = jgLoginToken;

        mPresenter.userOneKeyLoginPhone((GlobalApplication) getApplication(), jgLoginToken);
    }

    /**
     * 全屏竖屏授权页的界面配置
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setStatusBarHidden(false);
        builder.setStatusBarColorWithNav(true);
        builder.setStatusBarTransparent(true);
        builder.setStatusBarDarkMode(true);

        //导航相关
        builder.setNavTransparent(true);
        builder.setNavHidden(true);
        builder.setNavTextColor(0xFF000000);

        //logo相关
        builder.setLogoHidden(true);

        builder.setSloganHidden(true);

        //号码相关
        builder.setNumberSize(36);
        builder.setNumberColor(ContextCompat.getColor(this, R.color.cl_161616));
        // Vertical offsets grow from 240 to 300 (privacy) to 416 (button), so the number, the
        // privacy text and the login button stack in that order.
        builder.setNumFieldOffsetY(240);

        //背景相关
        builder.setAuthBGImgPath("ic_login_bg");

        // Each PrivacyBean carries a title, its URL from HttpUrl and a separator string, and the
        // list order sets the order in which the two agreements appear.
        builder.setPrivacyText("\n我已阅读", "");
        List<PrivacyBean> privacyBeans = new ArrayList<>();
        PrivacyBean privacyBean0 = new PrivacyBean("《用户使用协议》", HttpUrl.http_user_agreement, "和");
        PrivacyBean privacyBean1 = new PrivacyBean("《隐私协议》", HttpUrl.http_privacy_policy, "、");
        privacyBeans.add(privacyBean0);
        privacyBeans.add(privacyBean1);
        builder.setPrivacyNameAndUrlBeanList(privacyBeans);

        //辅助设置隐私条款相关
        builder.setPrivacyState(false);
        // The checkbox starts unchecked, and the centred toast built below is the hint handed to
        // the SDK through enableHintToast.
        builder.setPrivacyCheckboxHidden(false);
        builder.setPrivacyWithBookTitleMark(true);
        builder.setPrivacyCheckboxInCenter(true);
        builder.setPrivacyTextCenterGravity(false);
        builder.setPrivacyTextSize(13);
        builder.setAppPrivacyColor(0xFF424242, 0xFF4E84FE);
        builder.setPrivacyOffsetX(49);
        builder.setPrivacyTopOffsetY(300);
        builder.setCheckedImgPath("ic_checked");
        builder.setUncheckedImgPath("ic_unchecked");
        builder.setPrivacyCheckboxSize(24);

        //吐司
        Toast toast = Toast.makeText(this, "请确认已阅读用户协议和隐私协议", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        builder.enableHintToast(true, toast);

        //登录按钮
        builder.setLogBtnImgPath("shape_rectangle_r100_blue");
        builder.setLogBtnTextColor(0xffffffff);
        builder.setLogBtnText("本机号码一键登录");
        builder.setLogBtnOffsetY(416);
        builder.setLogBtnWidth(220);
        builder.setLogBtnHeight(50);

        // -1 equals RelativeLayout.TRUE, so the "账号登录" link is pinned bottom-centre with a 20 dp
        // bottom margin converted to pixels.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, 0, 0, ScreenUtils.dip2px(this, 20));
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        TextView mCustomTv = new TextView(this);
        mCustomTv.setText("账号登录");
        mCustomTv.setTextSize(14);
        mCustomTv.setTextColor(ContextCompat.getColor(this, R.color.cl_838388));
        mCustomTv.setLayoutParams(layoutParam);

        builder.addCustomView(mCustomTv, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                //跳转账号密码登录并关闭授权页
                goToPwdLoginActivity();
                // goToPwdLoginActivity only finishes this activity. Because auto-finish is off,
                // the SDK page has to be closed separately here.
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        return builder.build();
    }

    private void goToPwdLoginActivity() {
        // Starts the password screen and finishes this activity, so back navigation does not
        // return to the transparent host.
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 检测设备网络环境是否支持本机号码校验
     */
    private boolean checkCanOnekeyLogin() {
        boolean isSupportedEnv = JVerificationInterface.checkVerifyEnable(this);
        // The pre-login cache is cleared only after the support check has been read.
        JVerificationInterface.clearPreLoginCache();
        return isSupportedEnv;
    }

    @Override
    protected LoginPresenter getPresenter() {
        // A new LoginPresenter is bound to this view, and its replies come back through
        // successAction.
        return new LoginPresenter(this);
    }

    /**
     * Left empty; this screen opens and closes its own dialogs in the SDK callbacks and
     * successAction.
     */
    @Override
    public void showLoading(int reqCode) {
    }

    @Override
    public void hideLoading(int reqCode) {
    }

    @Override
    public void failAction(int reqCode, ExceptionHandle.ResponeThrowable e) {
    }

    @Override
    public void successAction(int reqCode, ResponseBase resp) {
        // Both the base loading dialog and the dialog shown over the SDK page are closed before
        // any branch runs.
        dismissAllLoading();
        if (mjgLoadingDialog != null) {
            mjgLoadingDialog.dismiss();
        }
        switch (reqCode) {
            // Each known failure code maps to a fixed toast. Only an unknown code shows the server
            // message and also calls dismissLoadingProgress.
            case 0: {
                if (resp.isSuccess()) {
                    doLoginSuccess((LoginResponse) resp);
                } else {
                    if (StringUtils.isEquals(resp.getResultCode(), "4085")) {
                        T.showShort(this, "随机密码已过期, 请联系管理员重置密码");
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4078")) {
                        T.showShort(this, "您的设备已被封禁, 请联系管理员");
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4079")) {
                        T.showShort(this, "您的IP地址已被封禁, 请联系管理员");
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4040")) {
                        T.showShort(this, "您的账号已被冻结, 请联系管理员");
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4039")) {
                        T.showShort(this, "您的用户名或密码不正确, 请重试");
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4087")) {
                        T.showShort(this, "您的账号已过期, 请联系管理员延期");
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4100")) {
                        T.showShort(this, "用户不存在或者未启用, 请联系管理员");
                    } else {
                        Toast.makeText(this, resp.getMessage(), Toast.LENGTH_LONG).show();
                        dismissLoadingProgress();
                    }
                }
            }
            break;
            case 63: {
                if (resp.isSuccess()) {
                    // The one-tap reply holds an AppUserInfo, and seven of its fields are copied
                    // into a LoginInfo inside a new LoginResponse. This lets doLoginSuccess and
                    // toMainPage treat it like the other reply shape. The local loginResponse
                    // shadows the field, which doLoginSuccess sets.
                    AppUserInfo appUserInfo = ((OneKeyLoginResponse) resp).getObj().getJpoartAppUserInfo();
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.setMessage(resp.getMessage());
                    loginResponse.setResultCode(resp.getResultCode());
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setAccountNo(appUserInfo.getAccountNo());
                    loginInfo.setToken(appUserInfo.getToken());
                    loginInfo.setUserId(appUserInfo.getUserId());
                    loginInfo.setPersonName(appUserInfo.getPersonName());
                    loginInfo.setPersonPhone(appUserInfo.getPersonPhone());
                    loginInfo.setPersonSex(appUserInfo.getPersonSex());
                    loginInfo.setIsMasterAcct(appUserInfo.getIsMasterAcct());
                    loginResponse.setObj(loginInfo);
                    doLoginSuccess(loginResponse);
                } else {
                    // Result 4111 opens the bind dialog activity after a 500 ms delay.
                    if (StringUtils.isEquals(resp.getResultCode(), "4111")) {
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAccountBindDialog();
                            }
                        }, 500);
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4113")) {
                        T.showShort(this, "一键登录开通失败！");
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4114")) {
                        T.showShort(this, "账号已过期，请联系管理员！");
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4115")) {
                        T.showShort(this, resp.getMessage());
                    } else if (StringUtils.isEquals(resp.getResultCode(), "4112")) {
                        List<AccountNoInfo> accountNoList = ((OneKeyLoginResponse) resp).getObj().getAccountList();
                        boolean hasPhone = false;
                        final List<MenuItem> menuItemList = new ArrayList<>();
                        if (accountNoList != null && accountNoList.size() > 0) {
                            for (AccountNoInfo accountNoInfo : accountNoList) {
                                if (accountNoInfo.getIsPhoneLogin().equalsIgnoreCase("1")) { //该账号开通了手机号登录
                                    hasPhone = true;
                                }
                                menuItemList.add(new MenuItem(accountNoInfo.getAccountNo()));
                            }
                            if (!hasPhone) { //关联账号均未开通手机号登录
                                if (accountNoList.size() > 1) { //多个（大于1个）
                                    MainHandler.getInstance().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showAccountMenuListDialog(menuItemList);
                                        }
                                    }, 500);
                                }
                            }
                        }
                    } else {
                        // Uses the server message when it is non-empty and a fixed text otherwise.
                        T.showShort(this, StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "一键登录授权失败");
                    }
                }
            }
            break;
            case 66: {
                // 开通手机号登录成功后重新发起一键登录
                if (resp.isSuccess()) {
                    // Resends the token stored from the SDK result; request codes other than the
                    // three handled here are ignored.
                    mPresenter.userOneKeyLoginPhone((GlobalApplication) getApplication(), jgLoginToken);
                }
            }
            break;
        }
    }

    private void showAccountBindDialog() {
        // Starts the bind dialog activity without extras.
        Intent intent = new Intent(this, DialogQYActivity.class);
        startActivity(intent);
    }

    private void showAccountMenuListDialog(List<MenuItem> menuItemList) {
        Intent intent = new Intent(this, DialogMenuActivity.class);
        Bundle oneKeyBundle = new Bundle();
        // The cast to Serializable holds because the list is created as an ArrayList in
        // successAction. The dialog must read the list under MENU_ITEM_LIST_KEY inside the bundle
        // stored as BUNDLE_KEY.
        oneKeyBundle.putSerializable("MENU_ITEM_LIST_KEY", (Serializable) menuItemList);
        intent.putExtra("BUNDLE_KEY", oneKeyBundle);
        startActivity(intent);
    }

    private void doLoginSuccess(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        toMainPage();
    }

    private void toMainPage() {
        // Saves the LoginInfo through SetComConfig, with two empty strings for the remaining
        // arguments, and then the account number through UserComConfig, before the main screen
        // opens.
        SetComConfig.saveUserInfo(this, loginResponse.getObj(), "", "");

        UserComConfig.saveUserAccount(this, loginResponse.getObj().getAccountNo());

        Intent intent = new Intent(OneKeyLoginActivity.this, JWGMainActivity.class);
        startActivity(intent);

        // The auth page is closed and this activity finished 1000 ms after the main screen is
        // started, so the new screen is launched before they go away.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭授权页，再finish()界面
                JVerificationInterface.dismissLoginAuthActivity();
                finish();
            }
        }, 1000);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * EventBus delivers to a method of this name on the main thread. Null or cancelled items are
     * ignored, and the item text is trimmed to give the account number sent to openPhoneLogin.
     */
    public void onEventMainThread(MenuItem item) {
        if (item != null && !item.isCancel()) {
            mPresenter.openPhoneLogin(item.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        L.d("http", "oneKeyLoginActivity onDestroy *** ");

        // Unregistering before super.onDestroy stops further MenuItem events from reaching this
        // activity once it is torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
