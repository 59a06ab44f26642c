/*
 * Lets a user sign in either with a phone number plus an SMS code typed into this screen, or
 * through the JVerification one-key authorization page that this activity configures and launches.
 * Both paths end in LoginPresenter calls, whose results come back through successAction or
 * failAction keyed by an integer flag. The login branches turn the response into a LoginResponse
 * and pass it to doLoginSuccess, which picks the password-update, bind-phone or main screen. The
 * loginResponse field, the phone number captured in login and the auth page's open state are
 * shared between these steps. A popup of environment choices can switch the global
 * Environment.CURRENTENVIR and re-initialise AppConfig.
 */
package com.galsatix.propertymanagement.activity.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener

import com.gyf.barlibrary.ImmersionBar
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.activity.BaseWebActivity
import com.galsatix.propertymanagement.activity.parkinglock.DialogMenuActivity
import com.galsatix.propertymanagement.activity.parkinglock.DialogQYActivity
import com.galsatix.propertymanagement.common.AppConfig
import com.galsatix.propertymanagement.common.GlobalApplication
import com.galsatix.propertymanagement.common.SetComConfig
import com.galsatix.propertymanagement.homepage.JWGMainActivity
import com.galsatix.propertymanagement.mvp.login.LoginContract
import com.galsatix.propertymanagement.mvp.login.LoginPresenter
import com.galsatix.propertymanagement.mvp.login.response.LoginInfo
import com.galsatix.propertymanagement.mvp.login.response.LoginResponse
import com.galsatix.propertymanagement.mvp.login.response.OneKeyLoginResponse
import com.galsatix.propertymanagement.utils.CountDownTimerUtils
import com.galsatix.propertymanagement.widget.ClearEditText

import config.Environment
import config.HttpConfig

import entity.recycle.RecycleData

import httpClient.ExceptionHandle
import httpClient.HttpUrl
import httpClient.ResponseBase

import java.io.Serializable
import java.util.ArrayList

import kotlin.system.exitProcess

import mvp.base.BaseMvpActivity

import org.json.JSONObject

import protocol.AppSpConfig
import protocol.UserComConfig

import log.L
import util.NetUtil
import util.ScreenUtils
import util.StringUtils
import util.SystemUtils
import util.T

import widget.MainHandler
import widget.dialog.LoadingDialog
import widget.dialog.MenuItem

/**
 * Receives view clicks through onClick, presenter results through the LoginContract.View
 * callbacks, and popup dismissal through onDismiss, which undoes the window dimming applied when
 * the popup opens.
 */
class OtherPhoneLoginActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.View, PopupWindow.OnDismissListener {
    /**
     * Status bar.
     */
    var mImmersionBar: ImmersionBar? = null

    /**
     * The Img icon.
     */
    var imgIcon: ImageView? = null

    /**
     * The Tv phone login.
     */
    var tvPhoneLogin: TextView? = null

    /**
     * The Tv user login.
     */
    var tvUserLogin: TextView? = null

    /**
     * The Tv get verify code.
     */
    var tvGetVerifyCode: TextView? = null

    /**
     * The Ed other phone.
     */
    var edOtherPhone: ClearEditText? = null

    /**
     * The Ed verfify code.
     */
    var edVerfifyCode: ClearEditText? = null

    /**
     * The Tv agreement.
     */
    var tvAgreement: TextView? = null

    /**
     * The Tv policy.
     */
    var tvPolicy: TextView? = null

    /**
     * The M cb agreed.
     */
    var mCbAgreed: CheckBox? = null

    /**
     * The Btn login.
     */
    var btnLogin: TextView? = null

    /**
     * The Login response.
     */
    var loginResponse: LoginResponse? = null

    /**
     * The Popup window.
     */
    var popupWindow: PopupWindow? = null

    /**
     * The Navigation height.
     */
    private var navigationHeight: Int? = 0

    /**
     * The Jg loading dialog.
     */
    private var mjgLoadingDialog: LoadingDialog? = null

    /**
     * Jg login token.
     */
    private var jgLoginToken: String? = null

    /**
     * mLoginPhoneNum
     */
    var mLoginPhoneNum: String? = null

    /**
     * mLoginCodeNum
     */
    var mLoginCodeNum: String? = null

    /**
     * Replaced with a new timer on every tap of tvGetVerifyCode. It is stopped early when sending
     * the code fails, and in onDestroy so it cannot keep updating the button after the screen is
     * gone.
     */
    var mCountDownTimerUtils: CountDownTimerUtils? = null

    /**
     * BIND_PHONE_RESULT_CODE
     */
    val BIND_PHONE_RESULT_CODE = 103

    /**
     * Sets the base-class flag useOwnImmersionBar after the base setup has run; initView then
     * configures ImmersionBar itself.
     */
    override fun initBaseView(savedInstanceState: Bundle?) {
        super.initBaseView(savedInstanceState)
        useOwnImmersionBar = true
    }

    override fun showTitle(): Boolean {
        return false
    }

    /**
     * Inflates the layout and binds every view field. It must run before initListener, which
     * dereferences these fields with !! and would throw if any were still null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setCustomView(R.layout.activity_other_phone_login)
        // Two ImmersionBar builders are used: the first sets the navigation bar colour, the second
        // enables dark status-bar text and is kept in mImmersionBar so onDestroy can release it.
        ImmersionBar.with(this).navigationBarColor(R.color.cl_EFF1F5).init()
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarDarkFont(true)?.init() //初始化沉浸式状态栏
        imgIcon = findViewById(R.id.img_icon)
        tvPhoneLogin = findViewById(R.id.tvPhoneLogin)
        tvUserLogin = findViewById(R.id.tvUserLogin)
        tvGetVerifyCode = findViewById(R.id.tvGetVerifyCode)
        edOtherPhone = findViewById(R.id.edOtherPhone)
        edVerfifyCode = findViewById(R.id.edVerfifyCode)
        tvAgreement = findViewById(R.id.tv_agreement)
        tvPolicy = findViewById(R.id.tv_policy)
        mCbAgreed = findViewById(R.id.cb_agreed)
        btnLogin = findViewById(R.id.btn_login)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Each tappable view routes to the one onClick dispatcher, which switches on the view id.
     */
    override fun initListener() {
        tvPhoneLogin!!.setOnClickListener(this)
        tvUserLogin!!.setOnClickListener(this)
        imgIcon!!.setOnClickListener(this)
        tvGetVerifyCode!!.setOnClickListener(this)
        tvAgreement!!.setOnClickListener(this)
        tvPolicy!!.setOnClickListener(this)
        btnLogin!!.setOnClickListener(this)

        // This listener and the two text watchers below enforce one rule: the login button is blue
        // and enabled only when the phone is 11 characters, the code is 6 characters and the box
        // is checked. Whichever input changes last re-evaluates the rule. For example, phone
        // "13800000000" and code "123456" followed by checking the box enables the button;
        // unchecking it, or deleting one digit, returns it to gray and disabled.
        mCbAgreed?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The non-empty checks are implied by the length checks; both fields are trimmed
                // before measuring, so surrounding spaces do not count toward 11 or 6.
                if (StringUtils.isNotEmpty(edOtherPhone!!.text.toString().trim()) && edVerfifyCode?.text.toString().trim().length == 6 && StringUtils.isNotEmpty(edVerfifyCode!!.text.toString().trim()) && edOtherPhone?.text.toString().trim().length == 11) {
                    btnLogin!!.setBackgroundResource(R.drawable.btn_rectangle_blue_selector)
                    btnLogin?.setEnabled(true)
                    // The keyboard is hidden as soon as the form becomes complete, so the enabled
                    // button is not covered.
                    hideSoftInput()
                    return@setOnCheckedChangeListener
                }
            }
            btnLogin!!.setBackgroundResource(R.drawable.btn_login_gray)
            btnLogin?.setEnabled(false)
        }
        edOtherPhone!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // s is the phone field's untrimmed text, while the code field is read and trimmed
                // here, so a space inside the phone text counts toward its 11 characters.
                if (s.toString().length == 11 && edVerfifyCode?.text.toString().trim().length == 6) {
                    if (mCbAgreed != null && mCbAgreed!!.isChecked) {
                        btnLogin!!.setBackgroundResource(R.drawable.btn_rectangle_blue_selector)
                        btnLogin?.setEnabled(true)
                        hideSoftInput()
                        return
                    }
                }
                btnLogin!!.setBackgroundResource(R.drawable.btn_login_gray)
                btnLogin?.setEnabled(false)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        edVerfifyCode!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Mirror of the phone watcher: s is the code text and the phone field is read and
                // trimmed from the view.
                if (s.toString().length == 6 && edOtherPhone?.text.toString().trim().length == 11) {
                    if (mCbAgreed != null && mCbAgreed!!.isChecked) {
                        btnLogin!!.setBackgroundResource(R.drawable.btn_rectangle_blue_selector)
                        btnLogin?.setEnabled(true)
                        hideSoftInput()
                        return
                    }
                }
                btnLogin!!.setBackgroundResource(R.drawable.btn_login_gray)
                btnLogin?.setEnabled(false)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Any view attached to this window would do for the token; the code field is used because it
     * is the last input the user edits.
     */
    fun hideSoftInput() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edVerfifyCode?.windowToken, 0)
    }

    /**
     * super.onClick runs first. v is dereferenced with !!, so a null view throws.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.tvPhoneLogin -> {
                // The loading dialog is shown before the capability check. It is dismissed here on
                // failure, or in the VerifyListener and presenter callbacks on the one-key path.
                showDefaultLoadingDialog()
                if (checkCanOnekeyLogin()) {
                    showOneKeyLoginDialog()
                } else {
                    dismissAllLoading()
                    // Shown when checkCanOnekeyLogin returns false; the toast asks the user to
                    // check that they are on a mobile carrier network.
                    T.showShort(this, "一键登录获取手机号失败,请检查是否处于运营商网络")
                }
            }
            R.id.tvUserLogin -> {
                startActivity(Intent(this@OtherPhoneLoginActivity, UserLoginActivity::class.java))
            }
            // The keyboard is hidden and loading shown before login runs its validation.
            R.id.btn_login -> {
                hideSoftInput()
                showDefaultLoadingDialog()
                login()
            }
            // Both agreement links open BaseWebActivity with a RecycleData under "data". They
            // differ only in the title extra: "showUserPolicyTitle" here and "showTitle" for the
            // privacy policy.
            R.id.tv_agreement -> {
                val recycleData = RecycleData()
                recycleData.h5Url = HttpUrl.http_user_agreement
                val intent = Intent()
                intent.putExtra("data", recycleData as Serializable)
                intent.putExtra("showUserPolicyTitle", true)
                intent.setClass(this, BaseWebActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_policy -> {
                val recycleData = RecycleData()
                recycleData.h5Url = HttpUrl.http_privacy_policy
                val intent = Intent()
                intent.putExtra("data", recycleData as Serializable)
                intent.putExtra("showTitle", true)
                intent.setClass(this, BaseWebActivity::class.java)
                startActivity(intent)
            }
            // An empty phone number stops the request before any timer starts.
            R.id.tvGetVerifyCode -> {
                if (StringUtils.isEmpty(edOtherPhone!!.text.toString().trim())) {
                    T.showShort(this@OtherPhoneLoginActivity, "请输入手机号")
                    return
                }
                // 60000 ms at 1000 ms per tick gives a 60-second countdown on the button. It
                // starts before the request is sent and is stopped if sending fails.
                mCountDownTimerUtils = CountDownTimerUtils(tvGetVerifyCode, 60000, 1000)
                mCountDownTimerUtils!!.start()
                // The second argument to sendCode is an empty string; the result comes back as
                // flag 38 in successAction or failAction.
                mPresenter.sendCode(edOtherPhone!!.text.toString().trim(), "")
            }
            // Each environment case stores a name string, sets the global CURRENTENVIR,
            // re-initialises AppConfig with the application context and closes the popup. The
            // stored names are the same strings setOnPopupViewClick reads back when the popup next
            // opens.
            R.id.tv_debug -> {
                UserComConfig.saveDebugInfo(this, "DEBUG")
                Environment.CURRENTENVIR = HttpConfig.DEBUG
                AppConfig.getInstance().init(applicationContext)
                popupWindow?.dismiss()
            }
            R.id.tv_debug2 -> {
                UserComConfig.saveDebugInfo(this, "DEBUGEVRTWO")
                Environment.CURRENTENVIR = HttpConfig.DEBUG2
                AppConfig.getInstance().init(applicationContext)
                popupWindow?.dismiss()
            }
            // Opens a fixed page in BaseWebActivity without any title extra.
            R.id.tv_h5_to_app -> {
                val recycleData = RecycleData()
                recycleData.h5Url = "http://test.example/test/sendtoapp.html"
                val intent = Intent()
                intent.putExtra("data", recycleData as Serializable)
                intent.setClass(this, BaseWebActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_patrol -> {
                UserComConfig.saveDebugInfo(this, "PATROL")
                Environment.CURRENTENVIR = HttpConfig.PATROL
                AppConfig.getInstance().init(applicationContext)
                popupWindow?.dismiss()
            }
            R.id.tv_performance -> {
                UserComConfig.saveDebugInfo(this, "PERFORMANCE")
                Environment.CURRENTENVIR = HttpConfig.PERFORMANCE
                AppConfig.getInstance().init(applicationContext)
                popupWindow?.dismiss()
            }
            // Unlike the other environment cases, this one assigns CURRENTENVIR before saving the
            // name; in every case both happen before AppConfig is re-initialised.
            R.id.tv_production -> {
                Environment.CURRENTENVIR = HttpConfig.PRODUCTION
                UserComConfig.saveDebugInfo(this, "PRODUCTION")
                AppConfig.getInstance().init(applicationContext)
                popupWindow?.dismiss()
            }
            R.id.tv_run -> {
                UserComConfig.saveDebugInfo(this, "RUN")
                Environment.CURRENTENVIR = HttpConfig.RUN
                AppConfig.getInstance().init(applicationContext)
                popupWindow?.dismiss()
            }
            R.id.tv_zhongshi3 -> {
                UserComConfig.saveDebugInfo(this, "ZHONGSHI")
                Environment.CURRENTENVIR = HttpConfig.ZHONGSHI
                AppConfig.getInstance().init(applicationContext)
                popupWindow?.dismiss()
            }
            R.id.tv_cancel -> {
                popupWindow?.dismiss()
            }
        }
    }

    /**
     * Login.
     */
    private fun login() {
        // The device id is refreshed before validation, so it is updated even when a check below
        // rejects the attempt.
        setDeviceId()
        // The checks run in a fixed order: phone present, code present, network connected,
        // agreement checked. The first failure shows its toast and returns.
        if (StringUtils.isEmpty(edOtherPhone!!.text.toString().trim())) {
            T.showShort(this@OtherPhoneLoginActivity, "请输入手机号")
            return
        }
        if (StringUtils.isEmpty(edVerfifyCode!!.text.toString().trim())) {
            T.showShort(this@OtherPhoneLoginActivity, "请输入验证码")
            return
        }
        if (!NetUtil.isNetWorkConnected(this@OtherPhoneLoginActivity)) {
            T.showShort(this@OtherPhoneLoginActivity, R.string.toast_network_not_open_please_check)
            return
        }
        if (!mCbAgreed!!.isChecked) {
            T.showShort(this@OtherPhoneLoginActivity, "请确认已阅读用户协议和隐私协议")
            return
        }
        // The cleaned values are kept in fields because doLoginSuccess, toMainPage and
        // toPwdUpdateActivity later read mLoginPhoneNum.
        mLoginPhoneNum = StringUtils.removeAllSpace(edOtherPhone!!.text.toString().trim())
        mLoginCodeNum = StringUtils.removeAllSpace(edVerfifyCode!!.text.toString().trim())
        mPresenter.userOtherLoginPhone(mLoginPhoneNum, mLoginCodeNum)
    }

    /**
     * Show one key login dialog.
     */
    private fun showOneKeyLoginDialog() {
        // The UI config must be set before loginAuth so the authorization page opens with this
        // layout.
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig())
        val settings: LoginSettings = LoginSettings()
        // With auto-finish off, the auth page stays open after a result. It is closed explicitly
        // through dismissLoginAuthActivity in toMainPage, toPwdUpdateActivity, toBindPhoneActivity
        // or the custom view callbacks.
        // The timeout is 15 * 1000 = 15000 ms.
        settings.setAutoFinish(false)
        // Auto-finish is off, so the auth page stays open after a result. It is closed explicitly
        // by dismissLoginAuthActivity in toMainPage, toPwdUpdateActivity, toBindPhoneActivity or
        // the custom view callbacks. The timeout is 15 * 1000 = 15000 ms.
        settings.setTimeout(15 * 1000)
        settings.setAuthPageEventListener(object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String) {
                L.d("httpx", "[onEvent]. [$cmd]message=$msg")
                // Event 2 re-applies dark status-bar text on whichever activity is current, after
                // 100 ms. Event 8 shows a non-cancellable LoadingDialog there after 100 ms; that
                // dialog is dismissed on a 6001 result or at the end of successAction and
                // failAction.
                if (cmd == 2) {
                    MainHandler.getInstance().postDelayed(Runnable {
                        if (BaseMvpActivity.getCurrentActivity() != null) {
                            ImmersionBar.with(BaseMvpActivity.getCurrentActivity()).statusBarDarkFont(true).init() //初始化沉浸式状态栏
                        }
                    }, 100)
                } else if (cmd == 8) {
                    MainHandler.getInstance().postDelayed(Runnable {
                        if (BaseMvpActivity.getCurrentActivity() != null) {
                            mjgLoadingDialog = LoadingDialog(BaseMvpActivity.getCurrentActivity())
                            mjgLoadingDialog!!.setCancelable(false)
                            mjgLoadingDialog!!.setCanceledOnTouchOutside(false)
                            mjgLoadingDialog!!.show()
                        }
                    }, 100)
                }
            }
        })
        JVerificationInterface.loginAuth(this, settings, object : VerifyListener {
            override fun onResult(code: Int, content: String?, operator: String?, jsonObj: JSONObject?) {
                // dismissAllLoading runs on the thread that delivers the result; the token
                // handling below is moved to the UI thread by runOnUiThread.
                dismissAllLoading()
                L.d("httpx", "[" + code + "]message=" + content + ", operator=" + operator)
                runOnUiThread(Runnable {
                    // On 6000 the content string is the login token and is passed on to getToken.
                    // On 6001 the SDK loading dialog is closed and a retry toast is shown. Any
                    // other code gets no further UI response here.
                    if (code == 6000) {
                        jgLoginToken = content
                        getToken(content!!)
                    } else if (code == 6001) {
                        mjgLoadingDialog?.dismiss()
                        T.showShort(this@OtherPhoneLoginActivity, "获取手机号loginToken失败,请重试")
                    }
                })
            }
        })
    }

    /**
     * 一键登录手机
     */
    private fun oneKeyLoginPhone(loginToken: String) {
        // The non-cancellable loading dialog stays until successAction or failAction dismisses it.
        showDefaultLoadingDialog()
        setLoadingDialogCancelable(false)
        jgLoginToken = loginToken
        // The application is cast to GlobalApplication, so a different Application subclass would
        // throw here.
        mPresenter.userOneKeyLoginPhone(application as GlobalApplication, loginToken)
    }

    private fun getToken(content: String) {
        setDeviceId()
        oneKeyLoginPhone(content)
    }

    /**
     * On API 26 and above, the stored device id is overwritten on every call with mobileImei from
     * SystemUtils.getPhoneInfo. Below 26, a value from SystemUtils.getUuid is stored only when
     * none exists yet, so later calls keep the first stored id.
     */
    private fun setDeviceId() {
        if (Build.VERSION.SDK_INT >= 26) {
            val mobileInfo = SystemUtils.getPhoneInfo(this@OtherPhoneLoginActivity)
            AppSpConfig.setAppDeviceId(this, mobileInfo.mobileImei)
        } else if (StringUtils.isEmpty(AppSpConfig.getAppDeviceId(this))) {
            AppSpConfig.setAppDeviceId(this, SystemUtils.getUuid())
        }
    }

    /**
     * 全屏竖屏
     */
    private fun getFullScreenPortraitConfig(): JVerifyUIConfig {
        // Builds the JVerification auth page. The number, privacy row and login button are placed
        // top to bottom with Y offsets of 280, 320 and 430, and the button is 300 wide by 50 high.
        val uiConfigBuilder = JVerifyUIConfig.Builder()
        //状态栏
        uiConfigBuilder.setStatusBarHidden(false)
        uiConfigBuilder.setStatusBarColorWithNav(true)
        uiConfigBuilder.setStatusBarTransparent(true)
        uiConfigBuilder.setStatusBarDarkMode(true)
        //导航栏
        uiConfigBuilder.setNavTransparent(true)
        uiConfigBuilder.setNavHidden(true)
        uiConfigBuilder.setNavTextColor(Color.BLACK)
        //手机号
        uiConfigBuilder.setNumberSize(36)
        uiConfigBuilder.setNumberColor(ContextCompat.getColor(this, R.color.cl_161616))
        uiConfigBuilder.setNumFieldOffsetY(280)
        //Logo
        uiConfigBuilder.setLogoHidden(true)
        //slogan
        uiConfigBuilder.setSloganHidden(true)
        //背景图片
        uiConfigBuilder.setAuthBGImgPath("ic_login_bg")
        //协议
        uiConfigBuilder.setPrivacyText("\n我已阅读并同意", "")
        // Each PrivacyBean carries a display name, a URL and the separator that follows it in the
        // agreement sentence.
        val privacyBeanList: MutableList<PrivacyBean> = ArrayList()
        val privacyBean1 = PrivacyBean("《用户使用协议》", HttpUrl.http_user_agreement, "和")
        val privacyBean2 = PrivacyBean("《隐私协议》", HttpUrl.http_privacy_policy, "、")
        privacyBeanList.add(privacyBean1)
        privacyBeanList.add(privacyBean2)
        uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyBeanList)
        // The privacy box starts unchecked. While it stays unchecked, the centred toast passed to
        // enableHintToast is shown instead of proceeding.
        uiConfigBuilder.setPrivacyState(false)
        uiConfigBuilder.setPrivacyCheckboxHidden(false)
        uiConfigBuilder.setPrivacyWithBookTitleMark(true)
        uiConfigBuilder.setPrivacyCheckboxInCenter(true)
        uiConfigBuilder.setPrivacyTextCenterGravity(false)
        uiConfigBuilder.setPrivacyTextSize(12)
        uiConfigBuilder.setAppPrivacyColor(-12434878, -11631362)
        uiConfigBuilder.setPrivacyOffsetX(49)
        uiConfigBuilder.setPrivacyTopOffsetY(320)
        uiConfigBuilder.setCheckedImgPath("ic_checked")
        uiConfigBuilder.setUncheckedImgPath("ic_unchecked")
        uiConfigBuilder.setPrivacyCheckboxSize(24)
        val toast = Toast.makeText(this, "请确认已阅读用户协议和隐私协议", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        uiConfigBuilder.enableHintToast(true, toast) //设置没勾选协议复选框的默认提示框
        // 登录按钮
        uiConfigBuilder.setLogBtnImgPath("btn_rectangle_blue_selector")
        uiConfigBuilder.setLogBtnTextColor(Color.WHITE)
        uiConfigBuilder.setLogBtnText("本机号码一键登录")
        uiConfigBuilder.setLogBtnOffsetY(430)
        uiConfigBuilder.setLogBtnWidth(300)
        uiConfigBuilder.setLogBtnHeight(50)

        // This link is anchored to the bottom of the page, centred, with a bottom margin of 20
        // converted by ScreenUtils.dip2px.
        val layoutParams1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams1.setMargins(0, 0, 0, ScreenUtils.dip2px(this, 20f))
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        val tvCustom1 = TextView(this)
        tvCustom1.text = "账号登录"
        tvCustom1.textSize = 15f
        tvCustom1.setTextColor(ContextCompat.getColor(this, R.color.cl_2466FF))
        tvCustom1.layoutParams = layoutParams1
        // Starts the account-login screen first; after 1000 ms it closes the auth page and
        // finishes this activity.
        uiConfigBuilder.addCustomView(tvCustom1, false, object : JVerifyUIClickCallback {
            override fun onClicked(context: Context?, view: View?) {
                startActivity(Intent(this@OtherPhoneLoginActivity, UserLoginActivity::class.java))
                MainHandler.getInstance().postDelayed(Runnable {
                    JVerificationInterface.dismissLoginAuthActivity()
                    finish()
                }, 1000)
            }
        })

        val layoutParams2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // This link hangs from the top with a top margin of 500 converted by ScreenUtils.dip2px,
        // which places it below the login button.
        layoutParams2.setMargins(0, ScreenUtils.dip2px(this, 500f), 0, 0)
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        val tvCustom2 = TextView(this)
        tvCustom2.text = "其他号码登录"
        tvCustom2.textSize = 15f
        tvCustom2.setTextColor(ContextCompat.getColor(this, R.color.cl_2466FF))
        tvCustom2.layoutParams = layoutParams2
        uiConfigBuilder.addCustomView(tvCustom2, false, object : JVerifyUIClickCallback {
            override fun onClicked(context: Context?, view: View?) {
                // Starts a new instance of this activity and closes the auth page at once. The
                // current instance is not finished, so both stay on the back stack.
                startActivity(Intent(this@OtherPhoneLoginActivity, OtherPhoneLoginActivity::class.java))
                JVerificationInterface.dismissLoginAuthActivity()
            }
        })
        return uiConfigBuilder.build()
    }

    /**
     * 检测当前网络环境是否具备一键登录条件
     */
    private fun checkCanOnekeyLogin(): Boolean {
        // The availability result is read before the pre-login cache is cleared, so clearing the
        // cache cannot change the returned value.
        val verifyEnable = JVerificationInterface.checkVerifyEnable(this)
        JVerificationInterface.clearPreLoginCache()
        return verifyEnable
    }

    //登录跳转
    private fun doLoginSuccess(loginResponse: LoginResponse) {
        // The response is stored in the field first because isExpire, toMainPage and
        // toBindPhoneActivity read it from there. The order of checks is: isPwdSafe "N" leads to
        // password update; otherwise an empty personPhone leads to bind phone; otherwise
        // isPwdInvalid "Y" leads to password update; otherwise the main page. For example,
        // isPwdSafe "Y" with personPhone "" opens BindPhoneActivity.
        this.loginResponse = loginResponse
        if (StringUtils.isEquals(loginResponse.obj.isPwdSafe, "N")) {
            //密码不安全
            UserComConfig.saveUserPWDIsSafe(this, "N")
            // On the unsafe-password path the user info is saved before the update screen opens,
            // with mLoginPhoneNum as the account name.
            SetComConfig.saveUserInfo(this, loginResponse.obj, mLoginPhoneNum, "")
            toPwdUpdateActivity(loginResponse)
        } else {
            if (StringUtils.isEmpty(loginResponse.obj.personPhone)) {
                //手机号未绑定
                toBindPhoneActivity()
            } else {
                if (isExpire) {
                    //密码过期
                    toPwdUpdateActivity(loginResponse)
                } else {
                    toMainPage()
                }
            }
        }
    }

    /**
     * To main page.
     */
    private fun toMainPage() {
        // Saves the user info and account number, then starts the main screen. After 1000 ms it
        // closes the auth page and finishes this activity. loginResponse must be set first, or the
        // !! throws.
        SetComConfig.saveUserInfo(this@OtherPhoneLoginActivity, loginResponse!!.obj, mLoginPhoneNum, "")
        UserComConfig.saveUserAccount(this@OtherPhoneLoginActivity, loginResponse!!.obj!!.accountNo)
        startActivity(Intent(this@OtherPhoneLoginActivity, JWGMainActivity::class.java))
        MainHandler.getInstance().postDelayed(Runnable {
            JVerificationInterface.dismissLoginAuthActivity()
            finish()
        }, 1000)
    }

    /**
     * Gets is expire.
     *
     * @return the is expire
     */
    private val isExpire: Boolean
        get() {
            // Safe calls make a missing response or obj count as not expired.
            return StringUtils.isEquals(loginResponse?.obj?.isPwdInvalid, "Y")
        }

    /**
     * Passes mLoginPhoneNum as "personName" and closes the auth page, but leaves this activity
     * open underneath.
     */
    private fun toPwdUpdateActivity(loginResponse: LoginResponse?) {
        val intent = Intent(this, UserPwdUpdateActivity::class.java)
        intent.putExtra("from", "login")
        intent.putExtra("personName", mLoginPhoneNum)
        startActivity(intent)
        JVerificationInterface.dismissLoginAuthActivity()
    }

    /**
     * 绑定手机界面
     */
    private fun toBindPhoneActivity() {
        // Token, master-account flag and account number are stored before BindPhoneActivity
        // starts, which is opened for a result with request code BIND_PHONE_RESULT_CODE.
        UserComConfig.saveUserToken(this, loginResponse?.obj?.token)
        UserComConfig.saveIsMasterAcct(this, loginResponse?.obj?.isMasterAcct)
        UserComConfig.saveUserAccount(this, loginResponse?.obj?.accountNo)
        val intent = Intent(this, BindPhoneActivity::class.java)
        intent.putExtra("personName", loginResponse?.obj?.accountNo)
        startActivityForResult(intent, BIND_PHONE_RESULT_CODE)
        JVerificationInterface.dismissLoginAuthActivity()
    }

    /**
     * Do send code success.
     *
     * @param baseBean the base bean
     */
    private fun doSendCodeSuccess(baseBean: ResponseBase?) {
        // baseBean is dereferenced with !!, so a null response throws.
        if (baseBean!!.isSuccess) {
            T.showShort(this@OtherPhoneLoginActivity, "获取验证码成功")
            edVerfifyCode!!.requestFocus()
        } else {
            T.showShort(this@OtherPhoneLoginActivity, baseBean.getMessage())
            // cancel stops the ticking, and calling onFinish directly runs the countdown's end
            // handling at once, so the code button can be used again right away.
            if(mCountDownTimerUtils != null){
                mCountDownTimerUtils!!.cancel()
                mCountDownTimerUtils!!.onFinish()
            }
        }
    }

    /**
     * Do send code error.
     *
     * @param responeThrowable the respone throwable
     */
    private fun doSendCodeError(responeThrowable: ExceptionHandle.ResponeThrowable) {
        // A transport failure gets a fixed toast and resets the countdown the same way as a
        // rejected request.
        T.showShort(this@OtherPhoneLoginActivity, "获取验证码失败")
        if(mCountDownTimerUtils != null){
            mCountDownTimerUtils!!.cancel()
            mCountDownTimerUtils!!.onFinish()
        }
    }

    /**
     * Gets presenter.
     *
     * @return the presenter
     */
    override fun getPresenter(): LoginPresenter {
        // Each call returns a new presenter bound to this view.
        return LoginPresenter(this)
    }

    /**
     * Loading UI is driven directly through showDefaultLoadingDialog and dismissAllLoading, not
     * through these contract hooks.
     */
    override fun showLoading(flag: Int) {}

    override fun hideLoading(flag: Int) {}

    /**
     * Flag 38 goes to the send-code handler. Flags 64 and 63 both copy jpoartAppUserInfo from the
     * OneKeyLoginResponse into a LoginResponse, so doLoginSuccess can handle either path. Branch
     * 63 additionally copies isMasterAcct, and only branch 64 checks resultCode "4000120".
     */
    override fun successAction(flag: Int, response: ResponseBase?) {
        when (flag) {
            38 -> doSendCodeSuccess(response!!)
            64 -> {
                if (response!!.isSuccess) {
                    val phoneInfo = (response as OneKeyLoginResponse).obj
                    val jpoartAppUserInfo = phoneInfo.jpoartAppUserInfo
                    val loginResponse = LoginResponse()
                    loginResponse.message = response.message
                    loginResponse.resultCode = response.resultCode
                    val loginInfo = LoginInfo()
                    loginInfo.accountNo = jpoartAppUserInfo.accountNo
                    loginInfo.token = jpoartAppUserInfo.token
                    loginInfo.userId = jpoartAppUserInfo.userId
                    loginInfo.personName = jpoartAppUserInfo.personName
                    loginInfo.personPhone = jpoartAppUserInfo.personPhone
                    loginInfo.personSex = jpoartAppUserInfo.personSex
                    loginResponse.obj = loginInfo
                    doLoginSuccess(loginResponse)
                } else if (StringUtils.isEquals(response.resultCode, "4000120")) {
                    // Uses the server message when present, otherwise a fixed retry-later text.
                    T.showShort(this, response.message ?: "请5分钟后再试！")
                } else if (StringUtils.isEquals(response.resultCode, "4111")) {
                    // For result 4111, DialogQYActivity opens after a 500 ms delay.
                    MainHandler.getInstance().postDelayed(Runnable { startActivity(Intent(this@OtherPhoneLoginActivity, DialogQYActivity::class.java)) }, 500)
                } else if (StringUtils.isEquals(response.resultCode, "4113")) {
                    T.showShort(this, "手机号登录开通失败！")
                } else if (StringUtils.isEquals(response.resultCode, "4114")) {
                    T.showShort(this, "账号已过期，请联系管理员！")
                } else if (StringUtils.isEquals(response.resultCode, "4115")) {
                    T.showShort(this, response.message)
                } else if (StringUtils.isEquals(response.resultCode, "4112")) {
                    // For result 4112, the account list is turned into menu items. The menu opens
                    // after 500 ms only when no account has isPhoneLogin "1" (case-insensitive)
                    // and there is more than one account. For example, two accounts both with "0"
                    // open a two-item menu; if either has "1", or there is a single account,
                    // nothing is shown.
                    val phoneInfo = (response as OneKeyLoginResponse).obj
                    val accountNoList = phoneInfo.accountList
                    val dialogItemList: MutableList<MenuItem> = ArrayList()
                    if (accountNoList != null && accountNoList.size > 0) {
                        var isLogin = false
                        for (child in accountNoList) {
                            if ("1".equals(child.isPhoneLogin, ignoreCase = true)) {
                                isLogin = true
                            }
                            dialogItemList.add(MenuItem(child.accountNo))
                        }
                        if (!isLogin && accountNoList.size > 1) {
                            MainHandler.getInstance().postDelayed(Runnable {
                                val intent = Intent(this@OtherPhoneLoginActivity, DialogMenuActivity::class.java)
                                val bundle = Bundle()
                                bundle.putSerializable("MENU_ITEM_LIST_KEY", dialogItemList as Serializable)
                                intent.putExtra("BUNDLE_KEY", bundle)
                                startActivity(intent)
                            }, 500)
                        }
                    }
                } else {
                    T.showShort(this, "登录失败")
                }
            }
            63 -> {
                if (response!!.isSuccess) {
                    val phoneInfo = (response as OneKeyLoginResponse).obj
                    val jpoartAppUserInfo = phoneInfo.jpoartAppUserInfo
                    val loginResponse = LoginResponse()
                    loginResponse.message = response.message
                    loginResponse.resultCode = response.resultCode
                    val loginInfo = LoginInfo()
                    loginInfo.accountNo = jpoartAppUserInfo.accountNo
                    loginInfo.token = jpoartAppUserInfo.token
                    loginInfo.userId = jpoartAppUserInfo.userId
                    loginInfo.personName = jpoartAppUserInfo.personName
                    loginInfo.personPhone = jpoartAppUserInfo.personPhone
                    loginInfo.personSex = jpoartAppUserInfo.personSex
                    loginInfo.isMasterAcct = (jpoartAppUserInfo.isMasterAcct)
                    loginResponse.obj = loginInfo
                    doLoginSuccess(loginResponse)
                } else if (StringUtils.isEquals(response.resultCode, "4111")) {
                    MainHandler.getInstance().postDelayed(Runnable { startActivity(Intent(this@OtherPhoneLoginActivity, DialogQYActivity::class.java)) }, 500)
                } else if (StringUtils.isEquals(response.resultCode, "4113")) {
                    T.showShort(this, "一键登录开通失败！")
                } else if (StringUtils.isEquals(response.resultCode, "4114")) {
                    T.showShort(this, "账号已过期，请联系管理员！")
                } else if (StringUtils.isEquals(response.resultCode, "4115")) {
                    T.showShort(this, response.message)
                } else if (StringUtils.isEquals(response.resultCode, "4112")) {
                    val phoneInfo = (response as OneKeyLoginResponse).obj
                    val accountNoList = phoneInfo.accountList
                    val dialogItemList: MutableList<MenuItem> = ArrayList()
                    if (accountNoList != null && accountNoList.size > 0) {
                        var isLogin = false
                        for (child in accountNoList) {
                            if ("1".equals(child.isPhoneLogin, ignoreCase = true)) {
                                isLogin = true
                            }
                            dialogItemList.add(MenuItem(child.accountNo))
                        }
                        if (!isLogin && accountNoList.size > 1) {
                            MainHandler.getInstance().postDelayed(Runnable {
                                val intent = Intent(this@OtherPhoneLoginActivity, DialogMenuActivity::class.java)
                                val bundle = Bundle()
                                bundle.putSerializable("MENU_ITEM_LIST_KEY", dialogItemList as Serializable)
                                intent.putExtra("BUNDLE_KEY", bundle)
                                startActivity(intent)
                            }, 500)
                        }
                    }
                } else {
                    // A blank server message falls back to a fixed authorization-failed text.
                    T.showShort(this, if (StringUtils.isBlank(response.message)) "一键登录授权失败" else response.message)
                }
            }
            else -> {
            }
        }
        // Runs after every flag, including unhandled ones, so both the default loading dialog and
        // the SDK-page dialog are closed.
        dismissAllLoading()
        mjgLoadingDialog?.dismiss()
    }

    /**
     * Loading is dismissed first. Flag 64 gets a generic failure toast, flag 38 resets the code
     * countdown, and every other flag shows the throwable's smsMessage.
     */
    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable) {
        dismissAllLoading()
        when (flag) {
            64 -> T.showShort(this, "登录失败")
            38 -> doSendCodeError(responeThrowable)
            else -> T.showShort(this, responeThrowable.smsMessage)
        }
        mjgLoadingDialog?.dismiss()
    }

    /**
     * 打开popupWindow
     */
    private fun openPopupWindow(v: View) {
        // Returns when the popup is already showing, so repeated calls do not stack windows.
        if (popupWindow?.isShowing == true == true) {
            // 正在显示中
            return
        }
        val view: View = LayoutInflater.from(this).inflate(R.layout.view_popupwindow, null)
        // Full width, wrap-content height. With the background set and outside touch enabled,
        // tapping outside dismisses the popup, which triggers onDismiss.
        popupWindow = PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // 设置背景显示
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        // 设置可以获取焦点
        popupWindow?.setFocusable(true)
        // 设置可以触摸弹出框以外的区域
        popupWindow?.setOutsideTouchable(true)
        popupWindow?.setAnimationStyle(R.style.PopupWindow) // 设置动画
        // Shown from the bottom with a Y offset of navigationHeight, which starts at 0.
        if (navigationHeight != null) popupWindow?.showAtLocation(v, Gravity.BOTTOM, 0, navigationHeight!!)
        popupWindow?.setOnDismissListener(this)
        // 根据不同的环境赋值
        setOnPopupViewClick(view)
        // Dims the whole window to half opacity; onDismiss restores it to 1.0.
        setBackgroundAlpha(0.5f)
    }

    /**
     * 设置透明度
     *
     * @param bgAlpha bgAlpha
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        // Changing alpha on the copy alone has no effect; assigning the attributes back to the
        // window applies it.
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }

    /**
     * 完成单击事件
     */
    private fun setOnPopupViewClick(view: View) {
        // First syncs CURRENTENVIR from the stored name; an unknown or missing name leaves it
        // unchanged. For example, a stored "RUN" sets HttpConfig.RUN and later marks tv_run red.
        if (StringUtils.isEquals("PRODUCTION", UserComConfig.getDebugInfo(this))) {
            Environment.CURRENTENVIR = HttpConfig.PRODUCTION
        } else if (StringUtils.isEquals("RUN", UserComConfig.getDebugInfo(this))) {
            Environment.CURRENTENVIR = HttpConfig.RUN
        } else if (StringUtils.isEquals("DEBUG", UserComConfig.getDebugInfo(this))) {
            Environment.CURRENTENVIR = HttpConfig.DEBUG
        } else if (StringUtils.isEquals("PATROL", UserComConfig.getDebugInfo(this))) {
            Environment.CURRENTENVIR = HttpConfig.PATROL
        } else if (StringUtils.isEquals("ZHONGSHI", UserComConfig.getDebugInfo(this))) {
            Environment.CURRENTENVIR = HttpConfig.ZHONGSHI
        } else if (StringUtils.isEquals("DEBUGEVRTWO", UserComConfig.getDebugInfo(this))) {
            Environment.CURRENTENVIR = HttpConfig.DEBUG2
        } else if (StringUtils.isEquals("PERFORMANCE", UserComConfig.getDebugInfo(this))) {
            Environment.CURRENTENVIR = HttpConfig.PERFORMANCE
        }
        val tv_production: TextView = view.findViewById(R.id.tv_production)
        val tv_run: TextView = view.findViewById(R.id.tv_run)
        val tv_debug: TextView = view.findViewById(R.id.tv_debug)
        val tv_patrol: TextView = view.findViewById(R.id.tv_patrol)
        val tv_zhongshi3: TextView = view.findViewById(R.id.tv_zhongshi3)
        val tv_debug2: TextView = view.findViewById(R.id.tv_debug2)
        val tv_performance: TextView = view.findViewById(R.id.tv_performance)
        val tv_h5_to_app: TextView = view.findViewById(R.id.tv_h5_to_app)
        val tv_cancel: TextView = view.findViewById(R.id.tv_cancel)

        // Every environment label is reset to black before one is marked.
        tv_production.setTextColor(resources.getColor(R.color.black))
        tv_run.setTextColor(resources.getColor(R.color.black))
        tv_debug.setTextColor(resources.getColor(R.color.black))
        tv_patrol.setTextColor(resources.getColor(R.color.black))
        tv_production.setTextColor(resources.getColor(R.color.black))
        tv_zhongshi3.setTextColor(resources.getColor(R.color.black))
        tv_debug2.setTextColor(resources.getColor(R.color.black))
        tv_performance.setTextColor(resources.getColor(R.color.black))

        // Only the first match in this fixed order turns red. A label matches when either the
        // stored name or the current CURRENTENVIR (compared by reference) equals its environment.
        if (StringUtils.isEquals("PRODUCTION", UserComConfig.getDebugInfo(this)) ||
                Environment.CURRENTENVIR === HttpConfig.PRODUCTION) {
            tv_production.setTextColor(resources.getColor(R.color.red))
        } else if (StringUtils.isEquals("RUN", UserComConfig.getDebugInfo(this)) ||
                Environment.CURRENTENVIR === HttpConfig.RUN) {
            tv_run.setTextColor(resources.getColor(R.color.red))
        } else if (StringUtils.isEquals("DEBUG", UserComConfig.getDebugInfo(this)) ||
                Environment.CURRENTENVIR === HttpConfig.DEBUG) {
            tv_debug.setTextColor(resources.getColor(R.color.red))
        } else if (StringUtils.isEquals("PATROL", UserComConfig.getDebugInfo(this)) ||
                Environment.CURRENTENVIR === HttpConfig.PATROL) {
            tv_patrol.setTextColor(resources.getColor(R.color.red))
        } else if (StringUtils.isEquals("ZHONGSHI", UserComConfig.getDebugInfo(this)) ||
                Environment.CURRENTENVIR === HttpConfig.ZHONGSHI) {
            tv_zhongshi3.setTextColor(resources.getColor(R.color.red))
        } else if (StringUtils.isEquals("DEBUGEVRTWO", UserComConfig.getDebugInfo(this)) ||
                Environment.CURRENTENVIR === HttpConfig.DEBUG2) {
            tv_debug2.setTextColor(resources.getColor(R.color.red))
        } else if (StringUtils.isEquals("PERFORMANCE", UserComConfig.getDebugInfo(this)) ||
                Environment.CURRENTENVIR === HttpConfig.PERFORMANCE) {
            tv_performance.setTextColor(resources.getColor(R.color.red))
        }
        // These labels share onClick with the main screen, where their ids select the environment
        // cases.
        tv_production.setOnClickListener(this)
        tv_run.setOnClickListener(this)
        tv_debug.setOnClickListener(this)
        tv_patrol.setOnClickListener(this)
        tv_zhongshi3.setOnClickListener(this)
        tv_debug2.setOnClickListener(this)
        tv_performance.setOnClickListener(this)
        tv_h5_to_app.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }

    override fun onDestroy() {
        T.hideToast()
        // The countdown is cancelled before the base teardown so it stops updating
        // tvGetVerifyCode.
        mCountDownTimerUtils?.cancel()
        super.onDestroy()
        // Releases the ImmersionBar instance kept in initView.
        if (mImmersionBar != null) {
            mImmersionBar!!.destroy()
        }
    }

    /**
     * popupWindow的关闭
     */
    override fun onDismiss() {
        setBackgroundAlpha(1.0f)
    }

    /**
     * Time of the last back press, in milliseconds. It starts at 0, so the first press is always
     * more than 2000 ms after it and only shows the hint.
     */
    private var exitTime: Long = 0

    /**
     * Back presses are consumed by returning true. A second press within 2000 ms finishes the
     * activity and ends the whole process with exitProcess(0). For example, presses at 10000 and
     * 11500 are 1500 apart and exit; presses at 10000 and 12500 are 2500 apart, so the hint shows
     * again and exitTime moves to 12500.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime <= 2000) {
                finish()
                exitProcess(0)
            } else {
                T.showShort(this, "再按一次退出程序")
                exitTime = System.currentTimeMillis()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
