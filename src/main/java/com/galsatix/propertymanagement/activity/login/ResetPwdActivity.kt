/*
 * Collects a new password twice and sends it to the presenter to reset the password of the account
 * passed in the launching intent. Each edit re-checks that field's format with
 * PasswordUtils.isMatchPwd and then re-runs checkInput, which enables the confirm button only when
 * both fields are valid and equal. Tapping confirm re-validates, encodes the password with
 * Des3Util, and calls resetPassword with the account and code. Errors appear in a banner that
 * UpdatePwdHandler hides when it receives message 100.
 */
package com.galsatix.propertymanagement.activity.login

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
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
import com.galsatix.propertymanagement.utils.PasswordUtils
import com.galsatix.propertymanagement.widget.ClearEditText

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import mvp.base.BaseMvpActivity

import util.Des3Util
import log.L
import util.StringUtils
import util.T
import util.WeakHandler

class ResetPwdActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.View {

    lateinit var lnErrorTips: LinearLayout
    lateinit var imgCloseTips: ImageView
    lateinit var tvTipContent: TextView
    lateinit var btnConfirm: Button
    lateinit var edNewPwd: ClearEditText
    lateinit var edNewPwd2: ClearEditText
    lateinit var imgPwdVisiable: ImageView
    lateinit var imgPwdVisiable2: ImageView

    private var newPwdVisible: Boolean = false
    private var newPwdVisible2: Boolean = false

    /**
     * Delivers message 100, the only code it reacts to, to hide the error banner after a delay.
     */
    private val updatePwdHandler = UpdatePwdHandler(this)

    /**
     * Filled from intent extras in initData and passed unchanged to resetPassword, so either can
     * be null if the extra is absent.
     */
    var code:String?=null
    var accountNo:String?=null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setCustomView(R.layout.activity_reset_password)
        showCenterTitle(resources.getString(R.string.str_reset_pwd))

        lnErrorTips = findViewById(R.id.lnErrorTips)
        tvTipContent = findViewById(R.id.tvTipContent)
        imgCloseTips = findViewById(R.id.imgCloseTips)
        edNewPwd = findViewById(R.id.edNewPwd)
        edNewPwd2 = findViewById(R.id.edNewPwd2)
        imgPwdVisiable = findViewById(R.id.imgPwdVisiable)
        imgPwdVisiable2 = findViewById(R.id.imgPwdVisiable2)
        btnConfirm = findViewById(R.id.btnConfirm)

    }

    override fun initListener() {
        imgCloseTips.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        imgPwdVisiable.setOnClickListener(this)
        imgPwdVisiable2.setOnClickListener(this)

        edNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The format tip for this field is shown first, then checkInput may replace it with
            // the mismatch tip and decides the button state.
            override fun afterTextChanged(telStr: Editable?) {
                checkPwdFormat(1)
                if (checkInput()) {
                    setBindBtnEnable(true)
                } else {
                    setBindBtnEnable(false)
                }
            }
        })

        edNewPwd2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(telStr: Editable?) {
                checkPwdFormat(2)
                if (checkInput()) {
                    setBindBtnEnable(true)
                } else {
                    setBindBtnEnable(false)
                }
            }
        })

    }

    /**
     * Compares the trimmed texts, so surrounding spaces never make the two fields differ here.
     * Side effects: on a mismatch it shows the tip and turns both fields red. On success it resets
     * both colours and queues a hide of any open tip.
     */
    private fun checkInput(): Boolean {
        val newPwd = edNewPwd.text.toString().trim()
        val newPwdConfirm = edNewPwd2.text.toString().trim()
        if (StringUtils.isEmpty(newPwd)) {
            return false
        }
        if (StringUtils.isEmpty(newPwdConfirm)) {
            return false
        }
        // A mismatch is reported before format errors, so "abc" against "abd" shows the mismatch
        // tip even though both are too short.
        if (!StringUtils.isEquals(newPwd, newPwdConfirm) && StringUtils.isNotEmpty(newPwd) && StringUtils.isNotEmpty(newPwdConfirm)) {
            // Passing false cancels any pending hide and queues none, so this tip stays until
            // closed or until a later message 100 arrives.
            showErrorTips("两次输入的新密码不一致！",false)
            edNewPwd.setTextColor(Color.RED)
            edNewPwd2.setTextColor(Color.RED)
            return false
        }
        if (PasswordUtils.isMatchPwd(newPwd) != 0 || PasswordUtils.isMatchPwd(newPwdConfirm) != 0) {
            return false
        }
        // Hides a leftover tip 500 ms after both fields become valid.
        sendMessage(100, 500)
        edNewPwd.setTextColor(resources.getColor(R.color.cl_161616))
        edNewPwd2.setTextColor(resources.getColor(R.color.cl_161616))
        return true
    }

    /**
     * Only the background and isClickable change; the view stays enabled.
     */
    private fun setBindBtnEnable(isEnable: Boolean) {
        if (isEnable) {
            btnConfirm.setBackgroundResource(R.drawable.bg_update_pwd1)
            btnConfirm.isClickable = true
        } else {
            btnConfirm.setBackgroundResource(R.drawable.bg_update_pwd2)
            btnConfirm.isClickable = false
        }
    }


    override fun onClick(view: View?) {
        super.onClick(view)
        when (view!!.id) {
            R.id.btnConfirm -> {
                // Validates again on tap, which also refreshes the tip and colours.
                if (!checkInput()) {
                    return
                }
                var newPwd: String
                // If encoding throws, an empty string is sent as the password.
                try {
                    newPwd = edNewPwd.text.toString().trim()
                    newPwd = Des3Util.encode(newPwd)
                } catch (e: Exception) {
                    e.printStackTrace()
                    newPwd = ""
                }
                mPresenter.resetPassword(newPwd,accountNo,code)
            }
            R.id.imgCloseTips -> {
                hideErrorTips()
            }
            R.id.imgPwdVisiable -> {
                // newPwdVisible starts false, so the first tap shows plain text and sets the hide
                // icon; the next tap masks it again.
                if (newPwdVisible) {
                    imgPwdVisiable.setImageResource(R.drawable.ic_pwd_visiable)
                    edNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    imgPwdVisiable.setImageResource(R.drawable.ic_pwd_hide)
                    edNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                newPwdVisible = !newPwdVisible
            }
            R.id.imgPwdVisiable2 -> {
                if (newPwdVisible2) {
                    imgPwdVisiable2.setImageResource(R.drawable.ic_pwd_visiable)
                    edNewPwd2.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    imgPwdVisiable2.setImageResource(R.drawable.ic_pwd_hide)
                    edNewPwd2.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                newPwdVisible2 = !newPwdVisible2
            }
        }
    }

    /**
     * type 1 selects the first field and its messages; any other value selects the confirmation
     * field. Unlike checkInput, this checks the untrimmed text.
     */
    private fun checkPwdFormat(type: Int) {
        val target: ClearEditText
        val msgLength: String
        val msgSpace: String
        val msgComplex: String
        if (type == 1) {
            target = edNewPwd
            msgLength = "新密码长度需8-14位"
            msgSpace = "新密码包含了空格,请删除空格"
            msgComplex = "新密码区分大小写、数字、字符及标点符号至少包含3种"
        } else {
            target = edNewPwd2
            msgLength = "确认密码长度需8-14位"
            msgSpace = "确认密码包含了空格,请删除空格"
            msgComplex = "确认密码区分大小写、数字、字符及标点符号至少包含3种"
        }

        var s = target.text.toString()
        val result = PasswordUtils.isMatchPwd(s)
        L.d("zzz", "checkPwdFormat ---> type = " + type + ",result = " + result)
        // isMatchPwd result: 0 valid, 1 wrong length, 2 contains a space, 3 too few character
        // kinds. Any other value shows no tip but still colours the field red.
        when (result) {
            0 -> {

            }
            1 -> {
                showErrorTips(msgLength)
            }
            2 -> {
                showErrorTips(msgSpace)
            }
            3 -> {
                showErrorTips(msgComplex)
            }
            else -> {

            }
        }

        if (result != 0) {
            target.setTextColor(Color.RED)
        } else {
            target.setTextColor(resources.getColor(R.color.cl_161616))
        }
    }

    /**
     * Cancels any pending hide first, so each new tip gets a full 3000 ms before message 100 hides
     * it.
     */
    private fun showErrorTips(errorTips: String) {
        updatePwdHandler.removeMessages(100)
        lnErrorTips.visibility = View.VISIBLE;
        tvTipContent.text = errorTips
        val message = Message()
        message.what = 100
        updatePwdHandler.sendMessageDelayed(message, 3000)
    }

    /**
     * The flag decides whether the tip hides itself after 3000 ms or stays open.
     */
    private fun showErrorTips(errorTips: String, showErrorTips: Boolean) {
        updatePwdHandler.removeMessages(100)
        lnErrorTips.visibility = View.VISIBLE;
        tvTipContent.text = errorTips
        if (showErrorTips) {
            sendMessage(100, 3000)
        }
    }

    /**
     * The handler ignores any what value other than 100.
     */
    private fun sendMessage(what: Int, time: Long) {
        val message = Message()
        message.what = what
        updatePwdHandler.sendMessageDelayed(message, time)
    }

    private fun hideErrorTips() {
        lnErrorTips.visibility = View.GONE;
    }


    inner class UpdatePwdHandler 
        (owner: ResetPwdActivity) : WeakHandler<ResetPwdActivity>(owner){

        // The activity is read from the handler's owner.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                (owner as ResetPwdActivity).hideErrorTips()
            }
        }
    }

    override fun getPresenter(): LoginPresenter {
      return LoginPresenter(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reads the "code" and "account" extras that the confirm tap passes to resetPassword.
        code = intent.getStringExtra("code")
        accountNo = intent.getStringExtra("account")
    }


    /**
     * Flag 62 marks the reset-password response; other flags are ignored. On success the screen
     * returns RESULT_OK to its caller and closes. Otherwise the server message is shown and the
     * user can try again.
     */
    override fun successAction(flag: Int, response: ResponseBase?) {
        if (flag == 62){
            if (response!!.isSuccess){
                T.showShort(this,"重置成功")
                setResult(Activity.RESULT_OK)
                finish()
            }else{
                T.showShort(this,response.message)
            }
        }
    }

    /**
     * Every failure shows the same reset-failed toast, whatever the flag or exception.
     */
    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
       T.showShort(this,"重置失败")
    }

    /**
     * No loading indicator is shown while the request runs.
     */
    override fun showLoading(flag: Int) {

    }

    override fun hideLoading(flag: Int) {
    }
}
