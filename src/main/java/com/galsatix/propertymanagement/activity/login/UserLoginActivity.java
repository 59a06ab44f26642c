/*
 * Drives the login screen, which offers two ways in: account-and-password login through
 * LoginPresenter, and carrier one-key login through the JVerification SDK. The SDK's auth page is
 * configured here, and the login token it returns is sent on to the presenter. Both routes report
 * back through successAction and failAction, keyed by a request tag. One-key results are rebuilt
 * as a LoginResponse, so doLoginSuccess alone chooses between password update, phone binding and
 * the main page. Remembered accounts come from LitePal and UserComConfig, and isLastPwd tracks an
 * auto-filled password so that editing or clearing wipes it. Widget sizes and keyboard slide
 * offsets are fractions of the measured content view, so they can only be computed after layout.
 */
package com.galsatix.propertymanagement.activity.login;

import adapter.MiltilViewListAdapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.galsatix.jsyundesk.utils.SoftKeyBoardListener;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.parkinglock.DialogMenuActivity;
import com.galsatix.propertymanagement.activity.parkinglock.DialogQYActivity;
import com.galsatix.propertymanagement.adapter.UserInfoAccountViewProvider;
import com.galsatix.propertymanagement.common.AppConfig;
import com.galsatix.propertymanagement.common.GlobalApplication;
import com.galsatix.propertymanagement.common.SetComConfig;
import com.galsatix.propertymanagement.dialog.ChangePwdTipsDialog;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.mvp.login.LoginContract;
import com.galsatix.propertymanagement.mvp.login.LoginPresenter;
import com.galsatix.propertymanagement.mvp.login.response.AccountNoInfo;
import com.galsatix.propertymanagement.mvp.login.response.AppUserInfo;
import com.galsatix.propertymanagement.mvp.login.response.LoginInfo;
import com.galsatix.propertymanagement.mvp.login.response.LoginResponse;
import com.galsatix.propertymanagement.mvp.login.response.OneKeyLoginResponse;
import com.galsatix.propertymanagement.mvp.main.MainPresenter;
import com.galsatix.propertymanagement.widget.edittext.XEditText;

import common.CallbackBundle;
import common.CommonEvent;

import config.Environment;
import config.HttpConfig;

import de.greenrobot.event.EventBus;

import entity.UserInfo;
import entity.recycle.RecycleData;

import httpClient.ExceptionHandle;
import httpClient.HttpUrl;
import httpClient.ResponseBase;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseMvpActivity;

import org.json.JSONObject;
import org.litepal.LitePal;

import pl.droidsonroids.gif.AnimationListener;

import protocol.AppSpConfig;
import protocol.UserComConfig;

import util.Des3Util;
import log.L;
import util.NetUtil;
import util.PermissionUtil;
import util.ScreenUtils;
import util.StringUtils;
import util.SystemUtils;
import util.T;

import widget.JSDialog;
import widget.MainHandler;
import widget.dialog.LoadingDialog;
import widget.dialog.MenuItem;

/**
 * Serves as the MVP view for the LoginPresenter from getPresenter and also for a MainPresenter. It
 * is the click listener for its own widgets and for the environment popup items. Its onDismiss
 * restores the window alpha after that popup closes.
 */
public class UserLoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, AnimationListener, PopupWindow.OnDismissListener {

    private ListView mAccountlistView ;
    private XEditText xEd_user_account,xEd_user_password;
    private TextView btn_login;
    private FrameLayout fram_login;
    private RelativeLayout reAgree,ln_agree;
    private TextView tvReadAndAgree,tvForwardPwd,tvPhoneLogin;
    private CheckBox mCb_agreed;
    /**
     * Dropdown of remembered accounts anchored under view_line. initAccountPopuWindow rebuilds it
     * each time the account field's arrow opens it, and it stays null until the first open, which
     * is why callers check it for null.
     */
    private PopupWindow mAccountSelectPopupWindow;

    /**
     * Loading dialog shown over the one-key auth page. It is separate from the base class loading
     * dialog, so every result path dismisses it explicitly as well as calling dismissAllLoading.
     */
    private LoadingDialog mjgLoadingDialog;
    private LinearLayout lin_login_view;
    private ImageView img_login_bg,img_icon;
    private static final int UPDATE_PWD_RESULT_CODE = 102;
    /**
     * Request code for BindPhoneActivity; onActivityResult matches on it to resume the post-login
     * checks once binding finishes.
     */
    private static final int BIND_PHONE_RESULT_CODE = 103;
    private GlobalApplication application;
    private MainPresenter mainPresenter;
    private ImmersionBar mImmersionBar;

    private MiltilViewListAdapter<Integer, Integer> mUserInfoAccountListAdapter;

    protected ChangePwdTipsDialog pwdTipsDialog;
    /**
     * Accounts saved in LitePal, loaded in initData. The dropdown is built from this list in the
     * same order, so item positions and delete indexes are used directly as indexes into it.
     */
    private ArrayList<UserInfo> mLocalUserList;
    private ArrayList<String> mUserAccountList;
    private PopupWindow popupWindow;//底部弹出的popupWindow
    /**
     * Token from the last successful one-key auth result, kept so that the tag-66 branch of
     * successAction can send the one-key login request again with it.
     */
    private String jgLoginToken;
    private int navigationHeight;
    /**
     * Account taken from the field with all spaces removed when the login button is clicked; the
     * account clear button resets it to an empty string.
     */
    private String mUserLoginNum;//用户登录账号
    /**
     * Plain password copied from the field on login click. userLogin then replaces it in place
     * with its Des3Util encoding, and that encoded value is what later reaches
     * SetComConfig.saveUserInfo.
     */
    private String mUserPwd;//用户登录密码
    private View view_line;
    /**
     * Response last handled by doLoginSuccess. isExpire, toMainPage and toBindPhoneActivity read
     * it, and onActivityResult relies on it still holding the response that led to phone binding.
     */
    private LoginResponse loginResponse ;


    @Override
    protected void initBaseView(Bundle saveInstanceState){
        super.initBaseView(saveInstanceState);
        useOwnImmersionBar = true;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_new_login);

        // Registered here and unregistered in onDestroy; onEventMainThread receives MenuItem
        // events through this registration.
        EventBus.getDefault().register(this);
        // Drops the device's JPush alias each time the login screen is built; the 1 is the
        // sequence number handed to the SDK.
        JPushInterface.deleteAlias(getApplicationContext(), 1);
        ImmersionBar.with(this).navigationBarColor(R.color.cl_EFF1F5).init();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).init();

        // Second presenter bound to this activity as its view, in addition to the LoginPresenter
        // supplied by getPresenter.
        mainPresenter = new MainPresenter(this);
        mainPresenter.setView(this);

        application = (GlobalApplication) getApplication();

        img_login_bg = (ImageView) findContentViewById(R.id.img_login_bg);
        lin_login_view = (LinearLayout) findContentViewById(R.id.lin_login_view);

        img_icon = (ImageView) findContentViewById(R.id.img_icon);
        xEd_user_account = (XEditText) findContentViewById(R.id.xEd_user_account);
        xEd_user_password = (XEditText) findContentViewById(R.id.xEd_user_password);
        fram_login = (FrameLayout) findContentViewById(R.id.fram_login);
        btn_login = (TextView) findContentViewById(R.id.btn_login);
        reAgree = (RelativeLayout) findContentViewById(R.id.reAgree);
        tvReadAndAgree = (TextView) findContentViewById(R.id.tvReadAndAgree);
        ln_agree = (RelativeLayout) findContentViewById(R.id.ln_agree);
        mCb_agreed = (CheckBox) findContentViewById(R.id.cb_agreed);
        tvForwardPwd = (TextView) findContentViewById(R.id.tvForwardPwd);
        tvPhoneLogin = (TextView) findContentViewById(R.id.tvPhoneLogin);

        view_line = findContentViewById(R.id.view_line);
        // The sizes depend on lin_login_view's measured height and width, which are zero until the
        // first layout pass. Posting defers setViewsHeight until after that pass.
        lin_login_view.post(new Runnable() {
                @Override
                public void run() {
                    setViewsHeight();
                }
            });
        // Opens the one-key auth page straight away when the SDK reports that this environment
        // supports it; otherwise the account form is the only screen shown.
        if(checkCanOnekeyLogin()) {//判断是否可以一键登录
            showOneKeyLoginDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets JWGMainActivity's static isInitData flag each time this screen comes back to the
        // foreground.
        JWGMainActivity.isInitData = false;
    }


    @Override
    protected void initListener() {
        //键盘显示隐藏监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                L.d("xxxx","----showBoard---- height = " + height);
                animateReceiveButton();
            }

            @Override
            public void keyBoardHide(int height) {
                L.d("xxxx","----hideBoard---- height = " + height);
                backAnim();
            }
        });
        // Applies the same rule as checkBtnDisable: the button turns blue only when the box is
        // checked and both trimmed fields are non-empty, and unchecking greys it. Only the
        // background changes, so login() checks the agreement again itself.
        mCb_agreed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    if( StringUtils.isNotEmpty(xEd_user_account.getText().toString().trim()) && StringUtils.isNotEmpty(xEd_user_password.getText().toString().trim())){
                        btn_login.setBackgroundResource(R.drawable.btn_rectangle_blue_selector);
                    }else {
                        btn_login.setBackgroundResource(R.drawable.btn_login_gray);
                    }

                }else {
                    btn_login.setBackgroundResource(R.drawable.btn_login_gray);
                }
            }
        });
        // Both the agreement text and its surrounding row toggle the checkbox in onClick, which in
        // turn fires the checked listener above.
        tvReadAndAgree.setOnClickListener(this);
        reAgree.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tvForwardPwd.setOnClickListener(this);
        tvPhoneLogin.setOnClickListener(this);

        // Opening moves the cursor to the end of the current text, then rebuilds the popup from
        // mLocalUserList before showing it. Closing dismisses the popup only if one has been
        // built.
        xEd_user_account.setDropDownListener(new XEditText.onDropDownListener() {
            @Override
            public void dropDown(boolean isDown) {
                L.d("xxxx","----setDropDownListener---- dropDown ");
                if (!isDown) {
                    if (mAccountSelectPopupWindow != null) {
                        dismissAccountPopupWindow();
                    }
                } else {
                    xEd_user_account.setCursorVisible(true);//显示光标
                    xEd_user_account.setSelection(xEd_user_account.getText().toString().trim().length());
                    initAccountPopuWindow();
                    accountPopupWindwShowing();
                }
            }
        });
        // Clearing the account also wipes the password field and both cached login values, so a
        // password is not left beside an empty account.
        xEd_user_account.setClearListener(new XEditText.onClearListener() {
            @Override
            public void clear() {
                L.d("xxxx","----onClearListener---- clear ");
                xEd_user_password.setText("");
                xEd_user_account.setText("");
                mUserLoginNum = "";
                mUserPwd = "";
            }
        });
        // This listener only does work when the password was auto-filled: it then empties the
        // field, drops isLastPwd and refocuses the field. A typed password gets no handling here.
        xEd_user_password.setClearListener(new XEditText.onClearListener() {
            @Override
            public void clear() {
                L.d("xxxx"," ----- setClearListener ----- isLastPwd = "+isLastPwd);
                if(isLastPwd){
                    isLastPwd = false;
                    xEd_user_password.setText("");
                    xEd_user_password.requestFocus();
                }

            }
        });
        // Toggling visibility of an auto-filled password empties the field and gives it focus,
        // instead of leaving the stored text in place. Once isLastPwd is dropped, later toggles do
        // nothing here.
        xEd_user_password.setVisiableListener(new XEditText.onVisiableListener() {
            @Override
            public void visiable(boolean isVisiable) {
                L.d("xxxx"," ----- setVisiableListener ----- isLastPwd = "+isLastPwd);
                if(isLastPwd){
                    isLastPwd = false;
                    xEd_user_password.setText("");
                    xEd_user_password.requestFocus();
                }
            }
        });

        // Auto-fills the password for the remembered account. Example: the stored account is typed
        // in full and its stored password decodes to a non-empty string, so the password is filled
        // in and isLastPwd is set. One more typed character makes the comparison fail, and because
        // isLastPwd is set the password is erased. A decode failure is printed and leaves the
        // field as it was.
        xEd_user_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs before the auto-fill below. Filling the password then fires the password
                // watcher, which runs the same check again with the new text.
                checkBtnDisable();
                if (StringUtils.isEquals(xEd_user_account.getText().toString().trim(), UserComConfig.getUserAccount(UserLoginActivity.this))) {
                    if (StringUtils.isNotEmpty(UserComConfig.getUserPWD(UserLoginActivity.this))) {
                        String pwd = null;
                        try {
                            pwd = Des3Util.decode(UserComConfig.getUserPWD(UserLoginActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(pwd)) {
                            isLastPwd = true;
                            xEd_user_password.setPasswordVisible(true);
                            xEd_user_password.setText(pwd);
                        }
                    }
                }else {
                    if(isLastPwd) {
                        isLastPwd = false;
                        xEd_user_password.setText("");
                    }
                }
            }
        });
        // Keeps the login button's look in step with password edits, including the programmatic
        // fills and clears done by the account watcher.
        xEd_user_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkBtnDisable();
            }
        });

        // Opens the privacy policy in BaseWebActivity with the showTitle extra; the user agreement
        // link below uses the showUserPolicyTitle extra instead.
        findContentViewById(R.id.tv_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecycleData data = new RecycleData();
                data.setH5Url(HttpUrl.http_privacy_policy);
                Intent intent = new Intent();
                intent.putExtra("data",data);
                intent.putExtra("showTitle", true);
                intent.setClass(UserLoginActivity.this, BaseWebActivity.class);
                startActivity(intent);
            }
        });

        findContentViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecycleData data = new RecycleData();
                data.setH5Url(HttpUrl.http_user_agreement);
                Intent intent = new Intent();
                intent.putExtra("data",data);
                intent.putExtra("showUserPolicyTitle", true);
                intent.setClass(UserLoginActivity.this, BaseWebActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Sets the button background from three conditions that must all hold: trimmed account
     * non-empty, trimmed password non-empty, agreement checked. Only the background changes, and
     * login() validates its inputs separately.
     */
    private void checkBtnDisable(){
        if( StringUtils.isNotEmpty(xEd_user_account.getText().toString().trim()) && StringUtils.isNotEmpty(xEd_user_password.getText().toString().trim()) && mCb_agreed.isChecked()){
            btn_login.setBackgroundResource(R.drawable.btn_rectangle_blue_selector);
        }else {
            btn_login.setBackgroundResource(R.drawable.btn_login_gray);
        }
    }

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showLoading(int what) {
        showLoadingProgressSubmit();
    }

    @Override
    public void hideLoading(int what) {
        dismissLoadingProgress();
    }

    /**
     * 检查是否可以一键登录
     */
    private boolean checkCanOnekeyLogin(){
        // Runs the support check first, then clears the SDK's local pre-login cache whatever the
        // answer, so each auth attempt starts without a cached pre-login result.
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        JVerificationInterface.clearPreLoginCache();//清除预登陆本地缓存
        return verifyEnable;
    }

    /**
     * 显示一键登录弹窗
     */
    private void showOneKeyLoginDialog(){
        // The UI config has to be in place before loginAuth opens the page, so it is applied
        // first.
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig());
        final LoginSettings settings = new LoginSettings();
        // With auto-finish off, the auth page stays open after a result. toMainPage,
        // toPwdUpdateActivity, toBindPhoneActivity and the two custom links each close it with
        // dismissLoginAuthActivity.
        settings.setAutoFinish(false);//登录完成后不自动关闭授权页
        // 15 * 1000 gives a 15000 ms limit for fetching the phone number.
        settings.setTimeout(15 * 1000);//设置获取手机号的超时时间,单位毫秒

        settings.setAuthPageEventListener(new AuthPageEventListener(){
            @Override
            public void onEvent(int cmd, String msg){
                L.d("httpx", "[onEvent]. [" + cmd + "]message=" + msg);
                // Both event branches post to the main handler with a 100 ms delay and act on
                // getCurrentActivity, which can be the auth page rather than this activity. A null
                // current activity skips the work.
                if(cmd== 2) {
                    //准备拉起授权页
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getCurrentActivity()!= null) {
                                ImmersionBar.with(getCurrentActivity()).statusBarDarkFont(true).init();
                            }
                        }
                    }, 100);
                }else if(cmd == 8){
                    //准备显示loading动画
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getCurrentActivity()!= null) {
                                mjgLoadingDialog = new LoadingDialog(getCurrentActivity());
                                mjgLoadingDialog.setCancelable(false);
                                mjgLoadingDialog.setCanceledOnTouchOutside(false);
                                mjgLoadingDialog.show();
                            }
                        }
                    }, 100);
                }
            }
        });
        // Dismisses the base loading dialog straight from the callback, then moves the branching
        // onto the UI thread. Code 6000 keeps content as jgLoginToken and starts the server
        // request. Code 6001 closes the one-key loading dialog and asks the user to retry. Any
        // other code gets only the first dismissal.
        JVerificationInterface.loginAuth(this, settings, new VerifyListener(){
            @Override
            public void onResult(final int code, final String content, String operator, JSONObject jsonObject){
                dismissAllLoading();
                L.d("httpx", "[" + code + "], operator=" + operator);
                UserLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(code == 6000){
                            jgLoginToken = content;
                            getToken(content);//用登录时返回的loginToken进行后续流程
                        }else if(code == 6001){
                            if(mjgLoadingDialog!=null)mjgLoadingDialog.dismiss();
                            T.showShort(UserLoginActivity.this,"获取手机号loginToken失败,请重试");
                        }
                    }
                });
            }
        });

    }
    /**
     * Builds the full-screen auth page: a transparent status bar with dark text, and no navigation
     * bar, logo or slogan. The number, privacy row and login button are placed at fixed Y offsets
     * of 280, 320 and 430, and two text links are added as custom views.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig(){
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        uiConfigBuilder.setStatusBarHidden(false);
        uiConfigBuilder.setStatusBarColorWithNav(true);
        uiConfigBuilder.setStatusBarTransparent(true);
        uiConfigBuilder.setStatusBarDarkMode(true);

        uiConfigBuilder.setNavTransparent(true);		//导航栏透明
        uiConfigBuilder.setNavHidden(true);//隐藏导航栏
        uiConfigBuilder.setNavTextColor(Color.BLACK);

        uiConfigBuilder.setNumberSize(36);// 设置手机号码字体大小
        uiConfigBuilder.setNumberColor(ContextCompat.getColor(this,R.color.cl_161616));//设置手机号码字体颜色
        uiConfigBuilder.setNumFieldOffsetY(280);//设置手机号码控件y偏移量

        uiConfigBuilder.setLogoHidden(true);//隐藏Logo
        uiConfigBuilder.setSloganHidden(true);//隐藏logo下方文字

        uiConfigBuilder.setAuthBGImgPath("ic_login_bg");//授权页背景图资源设置

        // The leading newline starts the consent text on a fresh line ahead of the two agreement
        // links.
        uiConfigBuilder.setPrivacyText("\n" + "我已阅读并同意","");//隐私条款前后的文字

        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        // Each PrivacyBean carries a display name, the URL opened for it and a separator string;
        // list order sets the order in which the two agreements appear.
        PrivacyBean yhxyBean = new PrivacyBean("《用户使用协议》",HttpUrl.http_user_agreement, "和");
        PrivacyBean yszcBean = new PrivacyBean("《隐私协议》",HttpUrl.http_privacy_policy, "、");
        privacyBeanList.add(yhxyBean);
        privacyBeanList.add(yszcBean);
        uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyBeanList);
        // The box starts unticked, so the user must tick it. Pressing the login button while it is
        // unticked shows the centred toast that is registered through enableHintToast below.
        uiConfigBuilder.setPrivacyState(false);//设置隐私条款默认是否选中
        uiConfigBuilder.setPrivacyCheckboxHidden(false);//是否隐藏隐私栏的checkbox按钮


        uiConfigBuilder.setPrivacyWithBookTitleMark(true);//协议显示开启和结束符号：《》
        uiConfigBuilder.setPrivacyCheckboxInCenter(true);//隐私条款checkbox是否和文本居中对齐
        uiConfigBuilder.setPrivacyTextCenterGravity(false);//隐私条款的文本对齐方式


        uiConfigBuilder.setPrivacyTextSize(12);//隐私条款字体大小
        uiConfigBuilder.setAppPrivacyColor(0xff424242, 0xff4e84fe);//隐私条款基础文字颜色，协议文字颜色
        uiConfigBuilder.setPrivacyOffsetX(49);//协议文字偏移量
        uiConfigBuilder.setPrivacyTopOffsetY(320);//隐私条款y偏移量
        uiConfigBuilder.setCheckedImgPath("ic_checked");//checkbox的图片资源
        uiConfigBuilder.setUncheckedImgPath("ic_unchecked");//checkbox未选中的图片资源
        uiConfigBuilder.setPrivacyCheckboxSize(24);//checkbox大小

        Toast toast = Toast.makeText(this,"请确认已阅读用户协议和隐私协议",Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        uiConfigBuilder.enableHintToast(true, toast);

        uiConfigBuilder.setLogBtnImgPath( "btn_rectangle_blue_selector");		//登录按钮背景设置
        uiConfigBuilder.setLogBtnTextColor(Color.WHITE);		//登录按钮文字颜色
        uiConfigBuilder.setLogBtnText("本机号码一键登录");		//设置按钮显示文本
        uiConfigBuilder.setLogBtnOffsetY(430);//登录按钮y偏移量
        uiConfigBuilder.setLogBtnWidth(300);//登录按钮宽度
        uiConfigBuilder.setLogBtnHeight(50);//登录按钮高度

        // Adds an account-login link at the bottom of the auth page. Closing the auth page is all
        // this link does; the account form already built by initView is then what remains on
        // screen.
        RelativeLayout.LayoutParams accountLoginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        accountLoginParams.setMargins(0, 0, 0, ScreenUtils.dip2px(this,20));
        accountLoginParams.addRule(12,-1);
        accountLoginParams.addRule(14,-1);
        TextView tvAccountLogin = new TextView(this);
        tvAccountLogin.setText("账号登录");
        tvAccountLogin.setTextSize(15);
        tvAccountLogin.setTextColor(ContextCompat.getColor(this, R.color.cl_2466FF));
        tvAccountLogin.setLayoutParams(accountLoginParams);
        uiConfigBuilder.addCustomView(tvAccountLogin, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity();//关闭登录页面，账号登录
            }
        });

        //添加自定义View到授权页-其他号码登录
        RelativeLayout.LayoutParams otherPhoneLoginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherPhoneLoginParams.setMargins(0, ScreenUtils.dip2px(this,500),0,0);
        otherPhoneLoginParams.addRule(10,-1);
        otherPhoneLoginParams.addRule(14,-1);
        TextView tvOtherPhoneLogin = new TextView(this);
        tvOtherPhoneLogin.setText("其他号码登录");
        tvOtherPhoneLogin.setTextSize(15);
        tvOtherPhoneLogin.setTextColor(ContextCompat.getColor(this,R.color.cl_2466FF));
        tvOtherPhoneLogin.setLayoutParams(otherPhoneLoginParams);

        //点击其他号码登录回调
        uiConfigBuilder.addCustomView(tvOtherPhoneLogin, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                startActivity(new Intent(UserLoginActivity.this,OtherPhoneLoginActivity.class));
                // 延时关闭授权页
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JVerificationInterface.dismissLoginAuthActivity();
                        finish();
                    }
                }, 1000);
            }
        });

        return uiConfigBuilder.build();
    }
    private void showOneKeyDialog(){
        if(checkCanOnekeyLogin()) {//判断是否可以一键登录
            showOneKeyLoginDialog();
        }
    }

    /**
     * Shows a loading dialog that cannot be cancelled before the request is sent, and stores the
     * token again so the tag-66 path can reuse it.
     */
    private void oneKeyLoginPhone(String jgLoginToken){
        showDefaultLoadingDialog();
        setLoadingDialogCancelable(false);
        this.jgLoginToken = jgLoginToken;
        mPresenter.userOneKeyLoginPhone((GlobalApplication)getApplication(),jgLoginToken);
    }
    /**
     * Refreshes the stored device id before the one-key request goes out, the same step login()
     * takes for account login.
     */
    private void getToken(final String jgLoginToken){
        setDeviceId();
        oneKeyLoginPhone(jgLoginToken);
    }
    @Override
    public void successAction(int what, ResponseBase baseEntity) {
        dismissAllLoading();
        if(mjgLoadingDialog != null){
            mjgLoadingDialog.dismiss();
        }
        switch (what) {
            case 0:
                if(baseEntity.isSuccess()){
                    LoginResponse loginResponse = (LoginResponse)baseEntity;
                    doLoginSuccess(loginResponse);
                } else {
                    // Listed result codes map to fixed toasts, and any other code shows the server
                    // message. The local loginResponse shadows the field of the same name;
                    // doLoginSuccess is what sets that field.
                    if(StringUtils.isEquals(baseEntity.getResultCode(),"4085")){
                        T.showShort(this,"随机密码已过期, 请联系管理员重置密码");
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4078")){
                        T.showShort(this,"您的设备已被封禁, 请联系管理员");
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4079")){
                        T.showShort(this,"您的IP地址已被封禁, 请联系管理员");
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4040")){
                        T.showShort(this,"您的账号已被冻结, 请联系管理员");
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4039")){
                        T.showShort(this,"您的用户名或密码不正确, 请重试");
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4087")){
                        T.showShort(this,"您的账号已过期, 请联系管理员延期");
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4100")){
                        T.showShort(this,"用户不存在或者未启用, 请联系管理员");
                    } else {
                        Toast.makeText(this, baseEntity.getMessage(),Toast.LENGTH_LONG).show();
                        dismissLoadingProgress();
                    }
                }
                break;
            // On success the one-key login is repeated with the token from the last auth result; a
            // failure produces no message here.
            case 66:
                if(baseEntity.isSuccess()){
                    mPresenter.userOneKeyLoginPhone((GlobalApplication)getApplication(),jgLoginToken);
                }
                break;
            case 63:
                if(baseEntity.isSuccess()){
                    // Copies the seven user fields, plus the result code and message, into a new
                    // LoginResponse so doLoginSuccess can handle both login routes alike.
                    // LoginInfo fields not copied here, such as the password flags that
                    // doLoginSuccess reads, stay unset on this path.
                    OneKeyLoginResponse phoneLoginResponse = (OneKeyLoginResponse)baseEntity;
                    AppUserInfo appUserInfo = phoneLoginResponse.getObj().getJpoartAppUserInfo();
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.setMessage(phoneLoginResponse.getMessage());
                    loginResponse.setResultCode(phoneLoginResponse.getResultCode());
                    LoginInfo info = new LoginInfo();
                    info.setAccountNo(appUserInfo.getAccountNo());
                    info.setToken(appUserInfo.getToken());
                    info.setUserId(appUserInfo.getUserId());
                    info.setPersonName(appUserInfo.getPersonName());
                    info.setPersonPhone(appUserInfo.getPersonPhone());
                    info.setPersonSex(appUserInfo.getPersonSex());
                    info.setIsMasterAcct(appUserInfo.getIsMasterAcct());
                    loginResponse.setObj(info);
                    doLoginSuccess(loginResponse);
                }else{
                    // This result code opens the account-binding screen after 500 ms instead of
                    // showing a toast.
                    if(StringUtils.isEquals(baseEntity.getResultCode(),"4111")){
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAccountBindDialog();
                            }
                        },500);
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4113")){
                        T.showShort(this,"一键登录开通失败！");
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4114")){
                        T.showShort(this,"账号已过期，请联系管理员！");
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4115")){
                        T.showShort(this,baseEntity.getMessage());
                    }else if(StringUtils.isEquals(baseEntity.getResultCode(),"4112")){
                        // Collects every returned account number as a menu item and notes whether
                        // any account has isPhoneLogin equal to 1, ignoring case. The chooser
                        // opens after 500 ms only if none has it and there are at least two
                        // accounts. For example, a single account, or three accounts with one
                        // marked, shows nothing.
                        OneKeyLoginResponse phoneLoginResponse = (OneKeyLoginResponse)baseEntity;
                        List<AccountNoInfo> accountList = phoneLoginResponse.getObj().getAccountList();
                        boolean hasPhoneLogin = false;
                        final List<MenuItem> dialogItemList = new ArrayList<>();
                        if (accountList != null && accountList.size()>0) {
                            for(int i=0;i<accountList.size();i++){
                                AccountNoInfo accountNoInfo = accountList.get(i);
                                if( accountNoInfo.getIsPhoneLogin().equalsIgnoreCase("1") ){//判断是否开通过手机登陆
                                    hasPhoneLogin = true;
                                }
                                dialogItemList.add(new MenuItem(accountNoInfo.getAccountNo()));
                            }
                            if(!hasPhoneLogin && accountList.size() > 1){
                                MainHandler.getInstance().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAccountMenuListDialog(dialogItemList);
                                    }
                                },500);
                            }
                        }
                    }else{
                        T.showShort(this,StringUtils.isBlank(baseEntity.getMessage())?"一键登录授权失败":baseEntity.getMessage());
                    }
                }
                break;
        }

    }

    /**
     * Sends the items as a Serializable inside a nested Bundle, which is why the list is cast and
     * why MenuItem must be serializable.
     */
    private void showAccountMenuListDialog(List<MenuItem> dialogItemList){
        //统一dialog样式
        Intent intent = new Intent(this, DialogMenuActivity.class);
        Bundle bundle = new Bundle();
        // 传递 menu item 数据
        bundle.putSerializable("MENU_ITEM_LIST_KEY", (Serializable) dialogItemList);
        intent.putExtra("BUNDLE_KEY",bundle);
        startActivity(intent);
    }
    /**
     * EventBus delivers MenuItem posts here on the main thread; a pick that is not a cancel sends
     * the trimmed account number to openPhoneLogin.
     */
    public void onEventMainThread(MenuItem menuItem) {
        if (menuItem != null && !menuItem.isCancel()) {
            mPresenter.openPhoneLogin(menuItem.getText().toString().trim());
        }
    }

    /**
     * 延时发送关闭页面事件
     */
    @Override
    public void onAttachedToWindow() {
        // Once the window is attached, a CommonEvent named FINISH_EVENT is posted after 1000 ms.
        // This class declares no handler for CommonEvent, so only other subscribers react to it.
        super.onAttachedToWindow();
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CommonEvent("FINISH_EVENT"));
            }
        },  1000);

    }

    /**
     * 显示帐号绑定提示
     */
    private void showAccountBindDialog() {
        // Opens DialogQYActivity as the binding prompt; nothing is passed to it.
        startActivity(new Intent(this, DialogQYActivity.class));
    }

    /**
     * 登录成功后跳转页面
     * @param loginResponse 服务器返回结果集
     */
    private void doLoginSuccess(LoginResponse loginResponse) {
        // Checks, in order: password flagged unsafe, phone missing, password expired, otherwise
        // the main page. Example: a response with isPwdSafe N and an empty phone goes to password
        // update, not binding, because the first check wins. Both password branches save the user
        // info and mark the password unsafe before leaving, while the binding branch saves only
        // the token and account.
        this.loginResponse = loginResponse;
        if(StringUtils.isEquals(loginResponse.getObj().getIsPwdSafe(),"N")){
            // 保存用户的账号和密码等信息
            UserComConfig.saveUserPWDIsSafe(this,"N");
            SetComConfig.saveUserInfo(this,loginResponse.getObj(),mUserLoginNum,mUserPwd);
            // 跳转修改密码页面
            toPwdUpdateActivity(loginResponse);
        }else if(StringUtils.isEmpty(loginResponse.getObj().getPersonPhone())) {
            // 跳转绑定手机号页面
            toBindPhoneActivity();
        } else if(isExpire()){
            UserComConfig.saveUserPWDIsSafe(this,"N");
            SetComConfig.saveUserInfo(this,loginResponse.getObj(),mUserLoginNum,mUserPwd);
            // 具体的修改密码的业务逻辑
            toPwdUpdateActivity(loginResponse);
        } else {
            // 跳转应用主页面
            toMainPage();
        }
    }

    /**
     * 跳转应用主页面
     */
    private void toMainPage() {
        // 保存用户的账号和密码等信息
        SetComConfig.saveUserInfo(this,loginResponse.getObj(),mUserLoginNum,mUserPwd);
        UserComConfig.saveUserAccount(this,loginResponse.getObj().getAccountNo());
        Intent intent = new Intent(this, JWGMainActivity.class);
        startActivity(intent);

        // 延时关闭授权页和登录页
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭授权页
                JVerificationInterface.dismissLoginAuthActivity();
                finish();
            }
        }, 1000);
    }

    /**
     * 密码是否过期
     * @return 布尔值
     */
    private boolean isExpire() {
        // Reads the loginResponse field, so the answer only means something after doLoginSuccess
        // has stored a response.
        return StringUtils.isEquals(loginResponse.getObj().getIsPwdInvalid(),"Y");
    }

    /**
     * 密码即将过期弹框提示
     */
    private void initTipsDialog(final LoginResponse loginResponse) {
        if (pwdTipsDialog == null) {
            pwdTipsDialog = new ChangePwdTipsDialog(this,R.style.dialog_base, loginResponse.getObj().getPwdEndTime());
        }
        // 设置给确定按钮添加监听事件
        pwdTipsDialog.setAgreeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toPwdUpdateActivity(loginResponse);
                pwdTipsDialog.dismiss();
            }
        });
        // 设置给取消按钮添加监听事件
        pwdTipsDialog.setNotAgreeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pwdTipsDialog.dismiss();
                // 保存用户的账号信息
                UserComConfig.saveUserAccount(UserLoginActivity.this,loginResponse.getObj().getAccountNo());
                // 保存用户的权限信息
                UserComConfig.saveIsMasterAcct(UserLoginActivity.this, loginResponse.getObj().getIsMasterAcct());
                startActivity(new Intent(UserLoginActivity.this, JWGMainActivity.class));
            }
        });
        if (!pwdTipsDialog.isShowing()) {
            pwdTipsDialog.show();
        }
    }

    /**
     * 跳转修改密码页面
     */
    private void toPwdUpdateActivity(LoginResponse loginResponse) {
        // Passes mUserLoginNum as personName; that value is set only by the account login button.
        // This activity is not finished here.
        Intent intent = new Intent(this, UserPwdUpdateActivity.class);
        intent.putExtra("from", "login");// 从登录页面跳转过去
        intent.putExtra("personName", mUserLoginNum);
        startActivity(intent);
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * 跳转绑定手机号页面,并把用户的token和当前登录的账号保存到本地
     */
    private void toBindPhoneActivity() {

        // Stores the token and account before launching the binding screen; its result comes back
        // in onActivityResult under BIND_PHONE_RESULT_CODE.
        UserComConfig.saveUserToken(this,loginResponse.getObj().getToken());
        // 把当前登录的账号保存起来
        UserComConfig.saveUserAccount(this, loginResponse.getObj().getAccountNo());
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // 传递当前登录的账号
        intent.putExtra("personName", loginResponse.getObj().getAccountNo());
        startActivityForResult(intent,BIND_PHONE_RESULT_CODE);
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * 辅助绑定页面获取回传结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 本次请求携带的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful binding, the remaining checks of doLoginSuccess run again: an expired
        // password leads to the update page, otherwise the main page opens. Any other result
        // leaves the user on this screen.
        if(requestCode == BIND_PHONE_RESULT_CODE){
            if(resultCode==RESULT_OK){
                if(isExpire()) {//已过期
                    toPwdUpdateActivity(loginResponse);
                } else {
                    toMainPage();
                }
            }
        }
    }
    @Override
    public void failAction(int what, ExceptionHandle.ResponeThrowable responeThrowable) {
        // A transport failure on any tag closes both loading dialogs and shows the same generic
        // message.
        dismissAllLoading();
        if(mjgLoadingDialog != null){
            mjgLoadingDialog.dismiss();
        }
        T.showShort(this,"登录失败");
    }

    // 初始化基础数据
    @Override
    protected void initData(Bundle savedInstanceState) {
        mLocalUserList = new ArrayList<>();
        mUserAccountList = new ArrayList<>();
        // 查询本地已登录过的所有用户信息,这是多账号的核心[多账号记住密码]
        mLocalUserList.addAll(LitePal.findAll(UserInfo.class));
        for (UserInfo info : mLocalUserList) {
            if(StringUtils.isNotEmpty(info.getAccountNo())){
                mUserAccountList.add(info.getAccountNo());
            }
        }
        /** 展现下拉框按钮状态 */
        if (mLocalUserList.size() == 0) {
            xEd_user_account.setShowDownIcon(true);
        }else {
            xEd_user_account.setShowDownIcon(true);
        }

        // Pre-fills the last saved account. When a stored password decodes, it fills the password
        // too, marks it as auto-filled and updates the button state.
        String account = UserComConfig.getUserAccount(this);
        String pwd = UserComConfig.getUserPWD(this);
        if(StringUtils.isNotEmpty(account)){
            xEd_user_account.setText(account);
        }
        if(StringUtils.isNotEmpty(pwd)){
            try {
                String phonePwd = Des3Util.decode(pwd);
                xEd_user_password.setText(phonePwd);
                isLastPwd = true;
                checkBtnDisable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initAccountPopuWindow() {
        // Built fresh on every open. Each saved UserInfo is tagged with the simple name of
        // UserInfoAccountViewProvider, the one provider registered, and accountBundle is passed as
        // the delete callback.
        View view = getLayoutInflater().inflate(R.layout.view_popup_window_user_login_new, null);
        mAccountlistView = (ListView) view.findViewById(R.id.lv_user_names);

        ArrayList accountSource = new ArrayList<>();
        for (UserInfo info : mLocalUserList) {
            info.setViewProviderClass(UserInfoAccountViewProvider.class.getSimpleName());
            accountSource.add(info);
        }

        ArrayList viewProviders = new ArrayList<>();
        viewProviders.add(UserInfoAccountViewProvider.class);

        mUserInfoAccountListAdapter = new MiltilViewListAdapter<Integer, Integer>(this, accountSource, viewProviders, accountBundle);
        mAccountlistView.setAdapter(mUserInfoAccountListAdapter);
        mAccountlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mLocalUserList directly. The cursor moves to the
                // end of the chosen account, and the account watcher then handles any password
                // auto-fill.
                if (mLocalUserList.size() > 0 && mLocalUserList.get(position) != null) {
                    String accountName = mLocalUserList.get(position).getAccountNo();
                    xEd_user_account.setText(accountName);
                    if (accountName != null) {
                        xEd_user_account.setSelection(accountName.length());
                    }
                }
                dismissAccountPopupWindow();
            }
        });
        int qyWidth = view_line.getWidth();
        // Width copies view_line's current width. The window is focusable and outside-touchable,
        // so a tap outside closes it and the dismiss listener turns the field's arrow back.
        mAccountSelectPopupWindow = new PopupWindow(view, qyWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mAccountSelectPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        mAccountSelectPopupWindow.setBackgroundDrawable(dw);
        mAccountSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                xEd_user_account.setDropUp(false);
            }
        });
    }

    /**
     * 删除之前需要弹出提示框
     */
    private void showAccountDialogs(final String userID, final String displayUserName, final int delIndex) {
        // Deletes only on the positive button: first the LitePal row with that user id, then the
        // list entry at delIndex. If the deleted account is the one in the field (spaces removed)
        // and also the stored account, the stored password, account and master flag are wiped and
        // the password emptied. If any accounts remain, the first is put in the field and saved as
        // current.
        new JSDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_del_account))
                .setMessage(getString(R.string.dialog_msg_del_account_info1) + displayUserName + getString(R.string.dialog_msg_del_account_info2))
                .setPositiveButton(getString(R.string.btn_del), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除指定的账号信息
                        LitePal.deleteAll(UserInfo.class, "userid = ?", userID);
                        mLocalUserList.remove(delIndex);
                        // 在删除当前账号的同时也要把此账号的密码从本地移除
                        if (displayUserName.equals(StringUtils.removeAllSpace(xEd_user_account.getEditableText().toString()))) {
                            if (StringUtils.isEquals(UserComConfig.getUserAccount(UserLoginActivity.this), xEd_user_account.getText().toString().trim())) {
                                UserComConfig.saveUserPWD(UserLoginActivity.this, "");
                                UserComConfig.saveUserAccount(UserLoginActivity.this, "");
                                UserComConfig.saveIsMasterAcct(UserLoginActivity.this, "");
                                xEd_user_password.setText("");
                            }

                            if (mLocalUserList.size() > 0) {
                                xEd_user_account.setText(mLocalUserList.get(0).getAccountNo());
                                UserComConfig.saveUserAccount(UserLoginActivity.this, mLocalUserList.get(0).getAccountNo());
                            }
                        }
                        mUserInfoAccountListAdapter.notifyDataSetChanged();
                        dismissAccountPopupWindow();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.btn_canel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 删除历史登录账号的回调
     */
    CallbackBundle<Integer> accountBundle = new CallbackBundle<Integer>() {
        // Receives the row position from the adapter and looks up the account number and user id
        // at that index in mLocalUserList before asking for confirmation.
        @Override
        public void callback(Integer position) {
            int delIndex = position;
            String displayUserName = mLocalUserList.get(delIndex).getAccountNo();
            String userID = mLocalUserList.get(delIndex).getUserId();
            showAccountDialogs(userID, displayUserName, delIndex);
        }

    };

    private void accountPopupWindwShowing() {
        // Shows nothing when there are no saved accounts or the popup is already up. Otherwise it
        // drops directly under view_line, the same view whose width sized it.
        if (mAccountSelectPopupWindow != null && !mAccountSelectPopupWindow.isShowing() && mLocalUserList.size() > 0) {
            mAccountSelectPopupWindow.showAsDropDown(view_line, 0, 0);
        }
    }

    protected void dismissAccountPopupWindow() {
        if (mAccountSelectPopupWindow != null && mAccountSelectPopupWindow.isShowing()) {
            mAccountSelectPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_login://账号密码登录
                // Hiding the keyboard first triggers the slide-back animation. Account and
                // password are read with every space removed, not just trimmed.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(xEd_user_password.getWindowToken(),0);
                mUserLoginNum = StringUtils.removeAllSpace(xEd_user_account.getText().toString());
                mUserPwd = StringUtils.removeAllSpace(xEd_user_password.getText().toString());
                login();
                break;
            case R.id.tvReadAndAgree:
            case R.id.reAgree:
                mCb_agreed.setChecked(!mCb_agreed.isChecked());
                break;
            case R.id.tvForwardPwd:
                Intent fIntent = new Intent(this,ForgetPwdActivity.class);
                fIntent.putExtra("account",xEd_user_account.getText().toString().trim());
                startActivity(fIntent);
                break;
            case R.id.tvPhoneLogin:
                // A loading dialog covers the support check. If one-key login is unavailable, the
                // dialog closes and a carrier-network hint is shown; otherwise the dialog stays
                // until the auth result dismisses it.
                showDefaultLoadingDialog();
                if(checkCanOnekeyLogin()) {//判断是否可以一键登录
                    showOneKeyLoginDialog();
                }else{
                    dismissAllLoading();
                    T.showShort(this,"一键登录获取手机号失败,请检查是否处于运营商网络");
                }
                break;


            // Each environment item saves its name with saveDebugInfo, switches
            // Environment.CURRENTENVIR, re-inits AppConfig with the application context, and
            // closes the popup. setOnPopupViewClick maps the saved names back to the same
            // constants.
            case R.id.tv_production:
                Environment.CURRENTENVIR = HttpConfig.PRODUCTION;
                UserComConfig.saveDebugInfo(UserLoginActivity.this, "PRODUCTION");

                AppConfig.getInstance().init(getApplicationContext());

                popupWindow.dismiss();
                break;
            case R.id.tv_run:
                UserComConfig.saveDebugInfo(UserLoginActivity.this, "RUN");
                Environment.CURRENTENVIR = HttpConfig.RUN;
                AppConfig.getInstance().init(getApplicationContext());

                popupWindow.dismiss();
                break;
            case R.id.tv_debug:
                UserComConfig.saveDebugInfo(UserLoginActivity.this, "DEBUG");
                Environment.CURRENTENVIR = HttpConfig.DEBUG;
                AppConfig.getInstance().init(getApplicationContext());

                popupWindow.dismiss();
                break;
            case R.id.tv_debug2:
                UserComConfig.saveDebugInfo(UserLoginActivity.this, "DEBUGEVRTWO");
                Environment.CURRENTENVIR = HttpConfig.DEBUG2;
                AppConfig.getInstance().init(getApplicationContext());

                popupWindow.dismiss();
                break;
            case R.id.tv_patrol:
                UserComConfig.saveDebugInfo(UserLoginActivity.this, "PATROL");
                Environment.CURRENTENVIR = HttpConfig.PATROL;
                AppConfig.getInstance().init(getApplicationContext());

                popupWindow.dismiss();
                break;
            case R.id.tv_zhongshi3:
                UserComConfig.saveDebugInfo(UserLoginActivity.this, "ZHONGSHI");
                Environment.CURRENTENVIR = HttpConfig.ZHONGSHI;
                AppConfig.getInstance().init(getApplicationContext());

                popupWindow.dismiss();
                break;

            case R.id.tv_performance:
                UserComConfig.saveDebugInfo(UserLoginActivity.this, "PERFORMANCE");
                Environment.CURRENTENVIR = HttpConfig.PERFORMANCE;
                AppConfig.getInstance().init(getApplicationContext());
                popupWindow.dismiss();

                break;
            // Opens a fixed test page in BaseWebActivity and leaves the popup open.
            case R.id.tv_h5_to_app:
                RecycleData data = new RecycleData();
                data.setH5Url("http://h5test.example/test/sendtoapp.html");
                Intent intent = new Intent();
                intent.putExtra("data",data);
                intent.setClass(UserLoginActivity.this, BaseWebActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cancel:

                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("cxd", "onRequestPermissionsResult requestCode = " + requestCode);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("cxd", "已经申请相关权限");

                AppConfig.getInstance().init(getApplicationContext());

            } else {
                Log.d("cxd", "未申请相关权限");
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED || PermissionUtil.checkPhoneStatePermission(this)){
                    // 不进入权限设置页
                }else {
                    //一键进入权限设置页
                    PermissionUtil.enterSettings(this, "获取手机设备信息", "捷服务需要获取手机的设备信息，以便实现消息通知、账号单设备登录");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 登录
     */
    private void login() {
        // Checks the password, the network and the agreement in that order, each with its own
        // toast, so only the first failure is reported. The device id is refreshed before these
        // checks, so it is refreshed even when login stops here.
        setDeviceId();
        if (StringUtils.isEmpty(mUserPwd)) {
            T.showShort(this, "请输入登录密码");
        } else if (!NetUtil.isNetWorkConnected(this)) {
            T.showShort(this,R.string.toast_network_not_open_please_check);
        } else if (!mCb_agreed.isChecked()) {
            T.showShort(this, "请确认已阅读用户协议和隐私协议");
        } else {
            userLogin();
        }
    }

    private void setDeviceId() {
        // On API 26 and above, the id is overwritten on every call with getMobileImei from
        // SystemUtils. Below that, SystemUtils.getUuid is stored only when no id exists yet. For
        // example, on API 25 with an id already stored, nothing changes.
        if(Build.VERSION.SDK_INT >= 26) {
            AppSpConfig.setAppDeviceId(this,SystemUtils.getPhoneInfo(this).getMobileImei());
        }else {
            if(StringUtils.isEmpty(AppSpConfig.getAppDeviceId(this))){
                AppSpConfig.setAppDeviceId(this, SystemUtils.getUuid());
            }
        }
    }

    private void userLogin() {
        // Replaces the password held in mUserPwd with its Des3Util encoding before sending.
        // initData and the account watcher turn a stored password back with Des3Util.decode.
        try {
            mUserPwd = Des3Util.encode(mUserPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.userLogin(mUserLoginNum,mUserPwd);
    }


    /**
     * True while the password field holds a password filled from storage rather than typed.
     * initData and the account watcher set it; the password clear and visibility listeners clear
     * it, as does the account no longer matching.
     */
    boolean isLastPwd = false;

    /**
     * Fractions of the measured content size, taken from a 360 by 640 reference layout through
     * div; setViewsHeight and the two animations assign them before use.
     */
    private double imgHeightProp = 0;
    private double iconWidthProp = 0;
    private double iconHeightProp = 0;
    private double iconTopProp = 0;
    private double accountHeightProp = 0;
    private double accountWidthProp = 0;
    private double accountTopProp = 0;
    private double passwordTopProp = 0;
    private double btnHeightProp = 0;
    private double btnWidthProp = 0;
    private double btnTopProp = 0;
    private double agreeTopProp = 0;
    private double iconMoveProp = 0;
    private double accountMoveProp = 0;
    private double passwordMoveProp = 0;
    private double agreeMoveProp = 0;
    private double btnMoveProp = 0;

    /**
     * Divides BigDecimals built from the decimal strings of both doubles and rounds half up to
     * scale places. Example: div(57, 640, 6) is exactly 0.0890625, which rounds to 0.089063. A
     * negative scale throws, and a zero divisor makes BigDecimal.divide throw ArithmeticException.
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Heights scale with contentHeight and widths with contentWidth, while horizontal margins stay
     * in fixed dp. Example with 1280 px of content height: the background is 0.29375 × 1280 = 376
     * px, each input 0.075 × 1280 = 96 px, and the button 0.054688 × 1280 = 70 px after
     * truncation.
     */
    private void setViewsHeight(){
        Log.d("xxxx","setViewsHeight");
        imgHeightProp = div(188,640,6);
        iconWidthProp = div(120,360,6);
        iconHeightProp = div(90,640,6);
        iconTopProp = div(115,640,6);
        accountHeightProp = div(48,640,6);
        accountWidthProp = div(305,360,6);
        accountTopProp = div(40,640,6);
        passwordTopProp = div(24,640,6);
        btnHeightProp = div(35,640,6);
        btnWidthProp = div(96,360,6);
        btnTopProp = div(29,640,6);
        agreeTopProp = div(22,640,6);

        int contentHeight = lin_login_view.getHeight();
        int contentWidth = lin_login_view.getWidth();
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(imgHeightProp*contentHeight));
        bgParams.setMargins(0,0,0, 0);
        img_login_bg.setLayoutParams(bgParams);

        LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams((int)(iconWidthProp*contentWidth),(int)(iconHeightProp*contentHeight));
        linearParams3.setMargins(0,(int)(iconTopProp*contentHeight),0, 0);
        img_icon.setLayoutParams(linearParams3);

        LinearLayout.LayoutParams linearParams4 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(accountHeightProp*contentHeight));
        linearParams4.setMargins(ScreenUtils.dip2px(this,25),(int)(accountTopProp*contentHeight),ScreenUtils.dip2px(this,25), 0);
        xEd_user_account.setLayoutParams(linearParams4);

        // view_line is a 1 px rule whose width is 0.847222 of the content width, giving 914 px for
        // 1080 px of width; that width later sizes the account popup.
        LinearLayout.LayoutParams linearParams6 = new LinearLayout.LayoutParams((int)(accountWidthProp*contentWidth),1);
        linearParams6.setMargins(0,(int)(passwordTopProp*contentHeight),0, 0);
        view_line.setLayoutParams(linearParams6);

        LinearLayout.LayoutParams linearParams5 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(accountHeightProp*contentHeight));
        linearParams5.setMargins(ScreenUtils.dip2px(this,25),0,ScreenUtils.dip2px(this,25),0);
        xEd_user_password.setLayoutParams(linearParams5);

        LinearLayout.LayoutParams linearParamss8 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(btnHeightProp*contentHeight));
        linearParamss8.setMargins(0,(int)(btnTopProp*contentHeight),0,0);
        fram_login.setLayoutParams(linearParamss8);

        LinearLayout.LayoutParams linearParams8 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        linearParams8.setMargins(ScreenUtils.dip2px(this,30),(int)(agreeTopProp*contentHeight),ScreenUtils.dip2px(this,30), 0);
        ln_agree.setLayoutParams(linearParams8);

        FrameLayout.LayoutParams frameParams7 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int)(btnHeightProp*contentHeight));
        frameParams7.setMargins(ScreenUtils.dip2px(this,30),0, ScreenUtils.dip2px(this,30),0);
        btn_login.setLayoutParams(frameParams7);

    }

    AnimatorSet animSet;
    /**
     * Moves six views up together, linearly, over 200 ms. With 1280 px of content height, the icon
     * rises 0.05 × 1280 = 64 px and the account field 0.089063 × 1280 = 114 px. The line,
     * password, agreement row and button each rise 0.098438 × 1280 = 126 px.
     */
    private void animateReceiveButton(){
        int contentHeight = lin_login_view.getHeight();
        iconMoveProp = div(32,640,6);
        accountMoveProp = div(57,640,6);
        passwordMoveProp = div(63,640,6);
        agreeMoveProp = div(63,640,6);
        btnMoveProp = div(63,640,6);

        ObjectAnimator animator1 = new ObjectAnimator();
        animator1 = ObjectAnimator.ofFloat(img_icon,"translationY",0, - (int)(iconMoveProp*contentHeight));

        ObjectAnimator animator2 = new ObjectAnimator();
        animator2 = ObjectAnimator.ofFloat(xEd_user_account,"translationY",0, - (int)(accountMoveProp*contentHeight));

        ObjectAnimator animator21 = new ObjectAnimator();
        animator21 = ObjectAnimator.ofFloat(view_line,"translationY",0, - (int)(passwordMoveProp*contentHeight));

        ObjectAnimator animator3 = new ObjectAnimator();
        animator3 = ObjectAnimator.ofFloat(xEd_user_password,"translationY",0, - (int)(passwordMoveProp*contentHeight));

        ObjectAnimator animator4 = new ObjectAnimator();
        animator4 = ObjectAnimator.ofFloat(ln_agree,"translationY",0, - (int)(agreeMoveProp*contentHeight));

        ObjectAnimator animator5 = new ObjectAnimator();
        animator5 = ObjectAnimator.ofFloat(fram_login,"translationY",0, - (int)(btnMoveProp*contentHeight));

        animSet = new AnimatorSet();
        animSet.playTogether(animator1,animator2,animator21,animator3,animator4,animator5);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setDuration(200);
        animSet.start();
    }
    /**
     * Mirrors animateReceiveButton: the same offsets, recomputed from the current height, animate
     * each view from its raised position back to zero.
     */
    private void backAnim(){
        int contentHeight = lin_login_view.getHeight();
        iconMoveProp = div(32,640,6);
        accountMoveProp = div(57,640,6);
        passwordMoveProp = div(63,640,6);
        agreeMoveProp = div(63,640,6);
        btnMoveProp = div(63,640,6);

        ObjectAnimator animator1 = new ObjectAnimator();
        animator1 = ObjectAnimator.ofFloat(img_icon,"translationY", -(int)(iconMoveProp*contentHeight),0 );

        ObjectAnimator animator2 = new ObjectAnimator();
        animator2 = ObjectAnimator.ofFloat(xEd_user_account,"translationY", -(int)(accountMoveProp*contentHeight),0 );

        ObjectAnimator animator21 = new ObjectAnimator();
        animator21 = ObjectAnimator.ofFloat(view_line ,"translationY", -(int)(passwordMoveProp*contentHeight),0 );

        ObjectAnimator animator3 = new ObjectAnimator();
        animator3 = ObjectAnimator.ofFloat(xEd_user_password,"translationY",- (int)(passwordMoveProp*contentHeight),0 );

        ObjectAnimator animator4 = new ObjectAnimator();
        animator4 = ObjectAnimator.ofFloat(ln_agree,"translationY", -(int)(agreeMoveProp*contentHeight),0 );

        ObjectAnimator animator5 = new ObjectAnimator();
        animator5 = ObjectAnimator.ofFloat(fram_login,"translationY", -(int)(btnMoveProp*contentHeight),0 );

        animSet = new AnimatorSet();
        animSet.playTogether(animator1,animator2,animator21,animator3,animator4,animator5);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setDuration(200);
        animSet.start();
    }
    /**
     * 弹出底部环境选择框
     */
    private void openPopupWindow(View itemView) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        } else {
            // 利用layoutInflater获得View
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.view_popupwindow, null);
            popupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置可以获取焦点
            popupWindow.setFocusable(true);
            // 设置可以触摸弹出框以外的区域
            popupWindow.setOutsideTouchable(true);
            // 设置弹出窗体动画效果
            popupWindow.setAnimationStyle(R.style.PopupWindow);
            popupWindow.showAtLocation(itemView, Gravity.BOTTOM, 0, navigationHeight);
            //设置窗口消失事件
            popupWindow.setOnDismissListener(this);
            // 初始化popupwindwo界面中view控件的点击事件
            setOnPopupViewClick(view);
            // 设置屏幕背景半透明
            setBackgroundAlpha(0.5f);

        }

    }

    /**
     * 初始化popupwindwo界面中view控件的点击事件
     *
     * @param view 弹出框的视图
     */
    private void setOnPopupViewClick(View view) {

        // Restores Environment.CURRENTENVIR from the saved name, leaving it unchanged when the
        // name is unknown or empty; the item colours below depend on this value.
        if(StringUtils.isEquals("PRODUCTION", UserComConfig.getDebugInfo(UserLoginActivity.this))){
            Environment.CURRENTENVIR = HttpConfig.PRODUCTION;
        }else if(StringUtils.isEquals("RUN", UserComConfig.getDebugInfo(UserLoginActivity.this))){
            Environment.CURRENTENVIR = HttpConfig.RUN;
        }else if(StringUtils.isEquals("DEBUG", UserComConfig.getDebugInfo(UserLoginActivity.this))){
            Environment.CURRENTENVIR = HttpConfig.DEBUG;
        }else if(StringUtils.isEquals("PATROL", UserComConfig.getDebugInfo(UserLoginActivity.this))){
            Environment.CURRENTENVIR = HttpConfig.PATROL;
        }else if(StringUtils.isEquals("ZHONGSHI", UserComConfig.getDebugInfo(UserLoginActivity.this))){
            Environment.CURRENTENVIR = HttpConfig.ZHONGSHI;
        }else if(StringUtils.isEquals("DEBUGEVRTWO", UserComConfig.getDebugInfo(UserLoginActivity.this))){
            Environment.CURRENTENVIR = HttpConfig.DEBUG2;
        }else if(StringUtils.isEquals("PERFORMANCE", UserComConfig.getDebugInfo(UserLoginActivity.this))){
            Environment.CURRENTENVIR = HttpConfig.PERFORMANCE;
        }

        TextView tv_production = (TextView) view.findViewById(R.id.tv_production);
        TextView tv_run = (TextView) view.findViewById(R.id.tv_run);
        TextView tv_debug = (TextView) view.findViewById(R.id.tv_debug);
        TextView tv_patrol = (TextView) view.findViewById(R.id.tv_patrol);
        TextView tv_zhongshi3 = (TextView) view.findViewById(R.id.tv_zhongshi3);
        TextView tv_debug2 = (TextView) view.findViewById(R.id.tv_debug2);
        TextView tv_performance = (TextView) view.findViewById(R.id.tv_performance);
        TextView tv_h5_to_app = (TextView) view.findViewById(R.id.tv_h5_to_app);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_production.setTextColor(getResources().getColor(R.color.black));
        tv_run.setTextColor(getResources().getColor(R.color.black));
        tv_debug.setTextColor(getResources().getColor(R.color.black));
        tv_patrol.setTextColor(getResources().getColor(R.color.black));
        tv_production.setTextColor(getResources().getColor(R.color.black));
        tv_zhongshi3.setTextColor(getResources().getColor(R.color.black));
        tv_debug2.setTextColor(getResources().getColor(R.color.black));
        tv_performance.setTextColor(getResources().getColor(R.color.black));


        // Every item is painted black first. Then the first environment in this fixed order whose
        // saved name or current constant matches turns red, so at most one item is highlighted.
        if(StringUtils.isEquals("PRODUCTION", UserComConfig.getDebugInfo(UserLoginActivity.this))||Environment.CURRENTENVIR==HttpConfig.PRODUCTION){
            tv_production.setTextColor(getResources().getColor(R.color.red));
        }else if(StringUtils.isEquals("RUN", UserComConfig.getDebugInfo(UserLoginActivity.this))||Environment.CURRENTENVIR==HttpConfig.RUN){
            tv_run.setTextColor(getResources().getColor(R.color.red));
        }else if(StringUtils.isEquals("DEBUG", UserComConfig.getDebugInfo(UserLoginActivity.this))||Environment.CURRENTENVIR==HttpConfig.DEBUG){
            tv_debug.setTextColor(getResources().getColor(R.color.red));
        }else if(StringUtils.isEquals("PATROL", UserComConfig.getDebugInfo(UserLoginActivity.this))||Environment.CURRENTENVIR==HttpConfig.PATROL){
            tv_patrol.setTextColor(getResources().getColor(R.color.red));
        }else if(StringUtils.isEquals("ZHONGSHI", UserComConfig.getDebugInfo(UserLoginActivity.this))||Environment.CURRENTENVIR==HttpConfig.ZHONGSHI){
            tv_zhongshi3.setTextColor(getResources().getColor(R.color.red));
        }else if(StringUtils.isEquals("DEBUGEVRTWO", UserComConfig.getDebugInfo(UserLoginActivity.this))||Environment.CURRENTENVIR==HttpConfig.DEBUG2){
            tv_debug2.setTextColor(getResources().getColor(R.color.red));
        }else if(StringUtils.isEquals("PERFORMANCE", UserComConfig.getDebugInfo(UserLoginActivity.this))||Environment.CURRENTENVIR==HttpConfig.PERFORMANCE){
            tv_performance.setTextColor(getResources().getColor(R.color.red));
        }


        tv_production.setOnClickListener(this);
        tv_run.setOnClickListener(this);
        tv_debug.setOnClickListener(this);
        tv_patrol.setOnClickListener(this);
        tv_zhongshi3.setOnClickListener(this);
        tv_debug2.setOnClickListener(this);
        tv_performance.setOnClickListener(this);
        tv_h5_to_app.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims the whole activity window, where 0 is fully transparent and 1 opaque; onDismiss
        // sets it back to 1 when the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and hides any pending toast before the base teardown, then
        // releases the ImmersionBar created in initView.
        EventBus.getDefault().unregister(this);

        T.hideToast();
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();

        }
    }


    @Override
    public void onAnimationCompleted(int i) {
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if((System.currentTimeMillis()-exitTime) > 2000){
                T.showShort(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean showTitle(){
        return false;
    }
}
