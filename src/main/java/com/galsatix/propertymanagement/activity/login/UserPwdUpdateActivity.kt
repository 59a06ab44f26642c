/*
 * Runs the screen where a signed-in user changes their password. Text watchers on the three
 * password fields check the format as the user types and enable or disable the submit button. On
 * submit, the old password is compared with the locally stored value, and the new one is
 * Des3-encoded and sent through LoginPresenter.modifyPwd. The result comes back through
 * successAction or failAction, which update the stored password and finish the screen. Error tips
 * share one banner, which a WeakHandler hides 3000 ms after the latest tip is shown.
 */
package com.galsatix.propertymanagement.activity.login

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.mvp.login.LoginContract
import com.galsatix.propertymanagement.mvp.login.LoginPresenter
import com.galsatix.propertymanagement.mvp.main.MainPresenter
import com.galsatix.propertymanagement.utils.PasswordUtils
import com.galsatix.propertymanagement.widget.ClearEditText

import common.CommonEvent

import de.greenrobot.event.EventBus

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import mvp.base.BaseMvpActivity
import mvp.base.IBaseView

import protocol.UserComConfig

import util.Des3Util
import log.L
import util.StringUtils
import util.SystemUtils
import util.T
import util.WeakHandler

/**
 * The same LoginContract.View instance is also passed to MainPresenter, which here is used only to
 * send event tracking.
 */
class UserPwdUpdateActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.View {

    /**
     * Banner shared by every validation message; showErrorTips shows it and UpdatePwdHandler or
     * imgCloseTips hide it.
     */
    private lateinit var lnErrorTips: LinearLayout
    private lateinit var tvTipContent: TextView

    /**
     * Greeting block, shown only when the screen is opened with from = "login".
     */
    private lateinit var lnFriendTips: LinearLayout
    private lateinit var edOldPassword: ClearEditText
    private lateinit var tvUserName: TextView
    private lateinit var edNewPassword: ClearEditText
    private lateinit var edAgainPassword: ClearEditText
    private lateinit var btnUpdatePassword: Button

    private lateinit var imgOldPwdVisiable: ImageView
    private lateinit var imgNewPwdVisiable: ImageView
    private lateinit var imgAgainPwdVisiable: ImageView
    private lateinit var imgCloseTips: ImageView
    /**
     * Each flag records whether its field currently shows plain text; onClick reads it and then
     * flips it.
     */
    private var oldPwdVisible: Boolean = false
    private var newPwdVisible: Boolean = false
    private var againPwdVisible: Boolean = false
    private var strFrom: String? = null
    private lateinit var mainPresenter: MainPresenter

    /**
     * Des3-encoded new password kept between the request and its success callback, so
     * doResetPwdSuccessAction can store exactly what was sent.
     */
    private var finalNewPwd: String? = null


    /**
     * Created when the activity is constructed, so the handler exists before any watcher can call
     * showErrorTips.
     */
    private val updatePwdHandler = UpdatePwdHandler(this)


    override fun initView(savedInstanceState: Bundle?) {
        setCustomView(R.layout.activity_update_password)
        super.initView(savedInstanceState)
        showCenterTitle(resources.getString(R.string.item_set_pwd))
        mainPresenter = MainPresenter(this)
        mainPresenter.setView(this as IBaseView)
        lnErrorTips = findViewById(R.id.lnErrorTips)
        tvTipContent = findViewById(R.id.tvTipContent)
        lnFriendTips = findViewById(R.id.lnFriendTips)
        edOldPassword = findViewById(R.id.edOldPassword)
        tvUserName = findViewById(R.id.tvUserName)
        edNewPassword = findViewById(R.id.edNewPassword)
        edAgainPassword = findViewById(R.id.edAgainPassword)
        btnUpdatePassword = findViewById(R.id.btnUpdatePassword)
        imgOldPwdVisiable = findViewById(R.id.imgOldPwdVisiable)
        imgNewPwdVisiable = findViewById(R.id.imgNewPwdVisiable)
        imgAgainPwdVisiable = findViewById(R.id.imgAgainPwdVisiable)
        imgCloseTips = findViewById(R.id.imgCloseTips)
    }

    /**
     * For from = "login", formats the personName extra into str_dear_tips; a missing extra is
     * passed to String.format as null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        strFrom = intent.getStringExtra("from")
        if (StringUtils.isEquals(strFrom, "login")) {
            lnFriendTips.visibility = View.VISIBLE
            var personNameStr = intent.getStringExtra("personName")
            var beforeText = resources.getString(R.string.str_dear_tips)
            var finalStr = String.format(beforeText, personNameStr)
            tvUserName.text = finalStr
        } else {
            lnFriendTips.visibility = View.GONE
        }
    }

    /**
     * Each watcher runs on every edit. The old-password watcher only re-evaluates the button,
     * while the new and confirm watchers also run the format check that colours their own field.
     */
    override fun initListener() {
        edOldPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                L.d("zzz", "edOldPassword  afterTextChanged ---> ")
                setSaveBtnEnable(1)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                L.d("zzz", "edOldPassword  beforeTextChanged ---> ")
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                L.d("zzz", "edOldPassword  onTextChanged ---> ")
            }

        })

        // The old password is checked only when the field loses focus, not on each keystroke, so
        // the red colour and tip appear after the user leaves it.
        edOldPassword.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                edOldPassword.updateDrawable(hasFocus)
                if (!hasFocus) {
                    if (!checkOldPwdIsRight()) {
                        showErrorTips("旧密码不正确");
                        edOldPassword.setTextColor(Color.RED)
                    } else {
                        edOldPassword.setTextColor(resources.getColor(R.color.cl_161616))
                    }
                }
            }

        })

        edNewPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                checkPwdFormat(2)
                setSaveBtnEnable(2)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        edAgainPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                checkPwdFormat(3)
                setSaveBtnEnable(3)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        btnUpdatePassword.setOnClickListener(this)
        imgOldPwdVisiable.setOnClickListener(this)
        imgNewPwdVisiable.setOnClickListener(this)
        imgAgainPwdVisiable.setOnClickListener(this)
        imgCloseTips.setOnClickListener(this)
    }

    /**
     * Decodes the stored encoded password and compares it with the raw, untrimmed field text. An
     * empty stored value always gives false, so the old password cannot be confirmed until a
     * password has been saved.
     */
    private fun checkOldPwdIsRight(): Boolean {
        var oldPwd = UserComConfig.getUserPWD(this)
        if (StringUtils.isNotEmpty(oldPwd)) {
            var realPwd = Des3Util.decode(oldPwd)
            if (StringUtils.isEquals(edOldPassword.text.toString(),realPwd)) {
                return true
            }
        }
        return false
    }

    /**
     * Picks the tip set and field by type: 1 is old, 2 is new and any other value is confirm. It
     * then maps PasswordUtils.isMatchPwd's code to a tip.
     */
    private fun checkPwdFormat(type: Int) {
        var length_invalid_tips: String = ""
        var space_invalid_tips: String = ""
        var type_invalid_tips: String = ""
        var str: String = ""
        var showEditText: ClearEditText? = null

        when (type) {
            1 -> {
                length_invalid_tips = "旧密码长度需8-14位"
                space_invalid_tips = "旧密码包含了空格,请删除空格"
                type_invalid_tips = "旧密码区分大小写、数字、字符及标点符号至少包含3种"
                str = edOldPassword.text.toString()
                showEditText = edOldPassword
            }
            2 -> {
                length_invalid_tips = "新密码长度需8-14位"
                space_invalid_tips = "新密码包含了空格,请删除空格"
                type_invalid_tips = "新密码区分大小写、数字、字符及标点符号至少包含3种"
                str = edNewPassword.text.toString()
                showEditText = edNewPassword
            }
            else -> {
                length_invalid_tips = "确认密码长度需8-14位"
                space_invalid_tips = "确认密码包含了空格,请删除空格"
                type_invalid_tips = "确认密码区分大小写、数字、字符及标点符号至少包含3种"
                str = edAgainPassword.text.toString()
                showEditText = edAgainPassword
            }
        }

        var result = PasswordUtils.isMatchPwd(str)
        L.d("zzz", "checkPwdFormat ---> " + "type = " + type + "" + ",result = " + "" + result)
        // Codes 1, 2 and 3 are paired with the length, space and character-class tips. Any other
        // non-zero code shows no tip but still turns the field red below.
        when (result) {
            1 -> {
                showErrorTips(length_invalid_tips)
            }
            2 -> {
                showErrorTips(space_invalid_tips)
            }
            3 -> {
                showErrorTips(type_invalid_tips)
            }
        }

        if (result != 0) {
            showEditText!!.setTextColor(Color.RED)
        } else {
            showEditText!!.setTextColor(resources.getColor(R.color.cl_161616))
        }
    }


    /**
     * Sets the button's background and clickability from checkInput, so a disabled button ignores
     * taps rather than being greyed out by isEnabled.
     */
    private fun setSaveBtnEnable(type: Int) {
        if (checkInput(type)) {
            btnUpdatePassword.setBackgroundResource(R.drawable.bg_update_pwd1)
            btnUpdatePassword.isClickable = true
        } else {
            btnUpdatePassword.setBackgroundResource(R.drawable.bg_update_pwd2)
            btnUpdatePassword.isClickable = false
        }
    }

    /**
     * Each eye icon toggles between PasswordTransformationMethod, which masks the text, and
     * HideReturnsTransformationMethod, which shows it. The icon is swapped to match, and the flag
     * is flipped afterwards.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.btnUpdatePassword -> {
                modifyPwdAction()
            }
            R.id.imgOldPwdVisiable -> {
                if (oldPwdVisible) {
                    imgOldPwdVisiable.setImageResource(R.drawable.ic_pwd_visiable)
                    edOldPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    imgOldPwdVisiable.setImageResource(R.drawable.ic_pwd_hide)
                    edOldPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                oldPwdVisible = !oldPwdVisible
            }
            R.id.imgNewPwdVisiable -> {
                if (newPwdVisible) {
                    imgNewPwdVisiable.setImageResource(R.drawable.ic_pwd_visiable)
                    edNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    imgNewPwdVisiable.setImageResource(R.drawable.ic_pwd_hide)
                    edNewPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                newPwdVisible = !newPwdVisible
            }
            R.id.imgAgainPwdVisiable -> {
                if (againPwdVisible) {
                    imgAgainPwdVisiable.setImageResource(R.drawable.ic_pwd_visiable)
                    edAgainPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                } else {
                    imgAgainPwdVisiable.setImageResource(R.drawable.ic_pwd_hide)
                    edAgainPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                againPwdVisible = !againPwdVisible
            }
            R.id.imgCloseTips -> {
                lnErrorTips.visibility = View.GONE
            }
        }
    }

    /**
     * The checks run in order, and the first failure returns false. Confirm must equal new after
     * trimming, new must be non-empty, new must differ from old, and for types 2 and 3 the
     * untrimmed new password must pass isMatchPwd. Example: old "Abc12345!", new "Abc12345!",
     * confirm "Abc12345!" passes the first two checks, fails the third and shows the no-change
     * tip.
     */
    private fun checkInput(type: Int): Boolean {
        var strOldPwd = edOldPassword.text.toString().trim()
        var strNewPwd = edNewPassword.text.toString().trim()
        var strAgainPwd = edAgainPassword.text.toString().trim()
        // The mismatch tip is shown only from the confirm watcher (type 3), so typing the new
        // password first does not flash an error while confirm is still empty.
        if (strAgainPwd != strNewPwd) {
            if (type == 3) {
                showErrorTips("两次输入的新密码不一致！")
            }
            return false
        }
        if (strNewPwd.isEmpty()) {
            return false
        }
        // Old and new are compared after trimming, so values that differ only in surrounding
        // spaces count as unchanged.
        if (strOldPwd == strNewPwd) {
            showErrorTips("新密码没有变化！")
            return false
        }
        if (type == 2) {
            if (PasswordUtils.isMatchPwd(edNewPassword.text.toString()) != 0) {
                return false
            }
        }
        if (type == 3) {
            if (PasswordUtils.isMatchPwd(edNewPassword.text.toString()) != 0) {
                return false
            }
        }
        return true
    }

    /**
     * Removing the pending message 100 first restarts the timer. A tip at 0 ms followed by another
     * at 2000 ms stays visible until 5000 ms, instead of vanishing at 3000 ms.
     */
    private fun showErrorTips(errorTips: String) {
        updatePwdHandler.removeMessages(100)
        lnErrorTips.visibility = View.VISIBLE
        tvTipContent.text = errorTips
        var msg = Message()
        msg.what = 100
        updatePwdHandler.sendMessageDelayed(msg, 3000)
    }

    private fun hideErrorTips() {
        lnErrorTips.visibility = View.GONE
    }


    /**
     * Re-checks the old password on submit, because the focus check may never have run. It then
     * disables the button before the request, so repeated taps cannot send twice; failAction and
     * the success path re-enable it.
     */
    private fun modifyPwdAction() {
        SystemUtils.hideKeyBoardByView(edOldPassword)
        if (!checkOldPwdIsRight()) {
            showErrorTips("旧密码不正确")
            edOldPassword.setTextColor(Color.RED)
            return
        }
        reSetView(false)
        // The trimmed new password is encoded. If encoding throws, the stack trace is printed and
        // the empty string is what gets stored and sent.
        var pwd: String = try {
            var pwd = edNewPassword.text.toString().trim()
            Des3Util.encode(pwd)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        finalNewPwd = pwd
        mPresenter.modifyPwd(finalNewPwd)
        mainPresenter.sendEventTracking("我的","我的","我的_修改密码")
    }

    /**
     * Same background and clickability pair as setSaveBtnEnable, but forced instead of derived
     * from checkInput.
     */
    private fun reSetView(isEnable: Boolean) {
        if (isEnable) {
            btnUpdatePassword.setBackgroundResource(R.drawable.bg_update_pwd1)
            btnUpdatePassword.isClickable = true
        } else {
            btnUpdatePassword.setBackgroundResource(R.drawable.bg_update_pwd2)
            btnUpdatePassword.isClickable = false
        }
    }

    /**
     * The progress dialog is made non-cancelable, so the user cannot dismiss it while the request
     * is pending.
     */
    override fun showLoading(flag: Int) {
        showLoadingProgressSubmit()
        setLoadingDialogCancelable(false)
    }

    override fun hideLoading(flag: Int) {
        dismissLoadingProgress()
    }

    /**
     * Only flag 2 is handled; responses with any other flag are ignored here.
     */
    override fun successAction(flag: Int, response: ResponseBase?) {
        when (flag) {
            2 -> {
                doResetPwdSuccessAction(response!!)
            }
        }
    }

    /**
     * Restores the button so the user can retry, then shows the error's smsMessage.
     */
    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        reSetView(true)
        T.showShort(this, responeThrowable!!.smsMessage)
    }

    /**
     * On success the button is restored and a success dialog is shown. If the stored safe flag is
     * "N", the flag becomes "Y" and the saved password is cleared; otherwise the encoded new
     * password replaces the saved one. The posted CLOSE_UPW_DIALOG event reaches any EventBus
     * subscriber for that event before this screen finishes.
     */
    private fun doResetPwdSuccessAction(response: ResponseBase) {
        reSetView(true)
        if (response.isSuccess) {
            showLoadingDialog("密码修改成功",R.drawable.ic_set_func_success,false)
            if (StringUtils.isEquals(UserComConfig.getUserPWDIsSafe(this), "N")) {
                L.d("cxdc", "清空密码了！！！")
                UserComConfig.saveUserPWDIsSafe(this, "Y")
                UserComConfig.saveUserPWD(this, "")
            } else {
                UserComConfig.saveUserPWD(this, finalNewPwd)
            }

            EventBus.getDefault().post(CommonEvent("CLOSE_UPW_DIALOG"))


            hideDialog()
            finish()
        } else {
            T.showShort(this, response.message)
            hideDialog()
        }
    }


    /**
     * Dismisses the loading dialog after 1500 ms, so the success or failure dialog stays on screen
     * for that long, even after finish().
     */
    private fun hideDialog(){
        Handler().postDelayed(Runnable {
            dismissLoadingDialog()
        },1500)
    }

    override fun getPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }



    /**
     * Built on WeakHandler, which takes the activity as its owner. The only message it handles is
     * 100, which hides the error banner; any other what value is ignored.
     */
    inner class UpdatePwdHandler(context: UserPwdUpdateActivity) :
        WeakHandler<UserPwdUpdateActivity>(context) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg != null) {
                when (msg.what) {
                    100 -> {
                        getOwner().hideErrorTips()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
