/*
 * Binds a phone number to the account named by the "personName" extra: the user asks for an SMS
 * code, then submits the phone and the code. Taps go through onClick to mPresenter.sendCode or
 * mPresenter.bindPhone. Results come back via successAction or failAction with flag 38 for the
 * code request and 37 for binding, and are routed to the do* handlers. The view fields are filled
 * in initView and dereferenced with !! afterwards, so initData, initListener and onClick rely on
 * initView having run. A countdown timer starts with each code request and is cut short if sending
 * fails, or cancelled when the screen is destroyed.
 */
package com.galsatix.propertymanagement.activity.login

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.mvp.login.LoginContract
import com.galsatix.propertymanagement.mvp.login.LoginPresenter
import com.galsatix.propertymanagement.utils.CountDownTimerUtils
import com.galsatix.propertymanagement.widget.ClearEditText

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import mvp.base.BaseMvpActivity

import protocol.UserComConfig

import util.StringUtils
import util.T

class BindPhoneActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.View {

    var tvGetVerifyCode: TextView? = null
    var edTelephone: ClearEditText? = null
    var btn_update: Button? = null
    var edVerfifyCode: ClearEditText? = null
    var tvDearName: TextView? = null
    /**
     * Account name from the "personName" extra; it fills the greeting and is sent with both
     * requests.
     */
    var accountNo: String? = ""
    /**
     * Set on each code request and null before the first one, hence the null checks.
     */
    var mCountDownTimerUtils: CountDownTimerUtils? = null

    override fun initView(savedInstanceState: Bundle?) {
        setCustomView(R.layout.activity_bind_phone)
        super.initView(savedInstanceState)
        showCenterTitle(resources.getString(R.string.str_bind_phone))

        tvGetVerifyCode = findViewById(R.id.tvGetVerifyCode)
        edTelephone = findViewById(R.id.edTelephone)
        btn_update = findViewById(R.id.btn_update)
        edVerfifyCode = findViewById(R.id.edVerfifyCode)
        tvDearName = findViewById(R.id.tvDearName)
    }

    override fun initData(savedInstanceState: Bundle?) {
        accountNo = intent.getStringExtra("personName")
        if (StringUtils.isNotEmpty(accountNo)) {
            var tips = resources.getString(R.string.str_dear_tips)
            var dearName = String.format(tips, accountNo)
            tvDearName!!.text = dearName
        }
    }

    /**
     * Flag 37 is the bind request and 38 the code request; other flags are ignored, and a null
     * response throws at !!.
     */
    override fun successAction(flag: Int, response: ResponseBase?) {
        when (flag) {
            37 -> {
                // 绑定手机
                doBindCodeSuccess(response!!)
            }
            38 -> {
                // 获取验证码
                doSendCodeSuccess(response!!)
            }
        }
    }

    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        when (flag) {
            37 -> {
                // 绑定手机
                doBindCodeError(responeThrowable!!)
            }
            38 -> {
                // 获取验证码
                doSendCodeError(responeThrowable!!)
            }
        }
    }

    /**
     * A reply that arrives but reports failure is treated like a send error: its message is shown
     * and the countdown is cut short.
     */
    private fun doSendCodeSuccess(response: ResponseBase) {
        if (response.isSuccess) {
            // 发送验证码成功
            T.showShort(this, "发送验证码成功")
        } else {
            T.showShort(this, response.message)
            if(mCountDownTimerUtils != null){
                // cancel() is followed by a direct onFinish() so the timer's end-of-countdown
                // handling runs now instead of after the full countdown.
                mCountDownTimerUtils!!.cancel()
                mCountDownTimerUtils!!.onFinish()
            }
        }
    }

    private fun doSendCodeError(responeThrowable: ExceptionHandle.ResponeThrowable) {
        // 发送验证码失败
        T.showShort(this, "发送验证码失败")
        if(mCountDownTimerUtils != null){
            mCountDownTimerUtils!!.cancel()
            mCountDownTimerUtils!!.onFinish()
        }
    }

    private fun doBindCodeSuccess(response: ResponseBase) {
        // 绑定手机号
        if (response.isSuccess) {
            // The phone is re-read from the field at reply time, not taken from the request that
            // was sent.
            UserComConfig.savePersonPhone(this, edTelephone!!.text.toString().trim())
            showLoadingDialog("绑定手机号成功", R.drawable.ic_set_func_success, false)
            setResult(RESULT_OK)
            // The 1500 ms delay keeps the success dialog visible before the screen closes with
            // RESULT_OK; a reply whose isSuccess is false does nothing here.
            Handler().postDelayed({
                dismissLoadingDialog()
                finish()
            }, 1500)
        }
    }

    private fun hideDialog() {
        Handler().postDelayed({ dismissLoadingDialog() }, 1500)
    }

    /**
     * Shows the error's smsMessage in the loading dialog and hides it 1500 ms later through
     * hideDialog, leaving the screen open.
     */
    private fun doBindCodeError(responeThrowable: ExceptionHandle.ResponeThrowable) {
        // 绑定失败
        showLoadingDialog(responeThrowable.smsMessage, R.drawable.ic_set_func_success, false)
        hideDialog()
    }

    override fun initListener() {
        tvGetVerifyCode!!.setOnClickListener(this)
        btn_update!!.setOnClickListener(this)

        // Both watchers enable the button only when both fields are non-empty. The other field is
        // checked trimmed but the edited one is not, so phone "138" with code " " is disabled
        // after a phone edit but enabled after a code edit, and onClick still rejects it.
        edTelephone!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(telStr: Editable?) {
                // 判断验证码是否为空
                val verifyCodeStr = edVerfifyCode!!.text.toString()
                if (StringUtils.isNotEmpty(verifyCodeStr.trim())
                    && StringUtils.isNotEmpty(telStr.toString())
                ) {
                    setBindBtnEnable(true)
                } else {
                    setBindBtnEnable(false)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        edVerfifyCode!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(codeStr: Editable?) {
                // 判断手机号是否为空
                val phoneStr = edTelephone!!.text.toString()
                if (StringUtils.isNotEmpty(phoneStr.trim())
                    && StringUtils.isNotEmpty(codeStr.toString())
                ) {
                    setBindBtnEnable(true)
                } else {
                    setBindBtnEnable(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Only background and clickability change. Since setOnClickListener makes a view clickable,
     * the button accepts taps until a watcher first runs, and onClick repeats the checks either
     * way.
     */
    private fun setBindBtnEnable(isEnable: Boolean) {
        if (isEnable) {
            btn_update!!.setBackgroundResource(R.drawable.bg_update_pwd1)
            btn_update!!.isClickable = true
        } else {
            btn_update!!.setBackgroundResource(R.drawable.bg_update_pwd2)
            btn_update!!.isClickable = false
        }
    }

    override fun getPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun hideLoading(flag: Int) {

    }

    override fun showLoading(flag: Int) {
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // view!! throws on a null view; ids other than the two below only reach super.onClick.
        when (view!!.id) {
            R.id.tvGetVerifyCode -> {
                // 手机号码
                if (StringUtils.isEmpty(edTelephone!!.text.toString().trim())) {
                    T.showShort(this, "请输入您的手机号码")
                    return
                }
                // 获取验证码
                mCountDownTimerUtils = CountDownTimerUtils(tvGetVerifyCode, 60000, 1000)
                mCountDownTimerUtils!!.start()
                mPresenter.sendCode(edTelephone!!.text.toString().trim(), accountNo)
            }
            R.id.btn_update -> {
                // 手机号
                if (StringUtils.isEmpty(edTelephone!!.text.toString().trim())) {
                    T.showShort(this, "请输入您的手机号码")
                    return
                }
                // 验证码
                if (StringUtils.isEmpty(edVerfifyCode!!.text.toString().trim())) {
                    T.showShort(this, "请输入验证码")
                    return
                }
                val phone = edTelephone!!.text.toString().trim()
                val verifyCode = edVerfifyCode!!.text.toString().trim()
                // Trimmed values are sent; the outcome returns through successAction or failAction
                // with flag 37.
                mPresenter.bindPhone(phone, verifyCode, accountNo)
            }
        }
    }

    override fun onDestroy() {
        // Stops any running countdown before the activity is torn down.
        mCountDownTimerUtils?.cancel()
        super.onDestroy()
    }
}
