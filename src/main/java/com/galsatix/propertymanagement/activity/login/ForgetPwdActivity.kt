/*
 * Runs the forgot-password screen: the user enters an account, gets an image captcha, types it to
 * have a verification code sent, then sets a new password twice and submits it. Clicks go through
 * onClick to LoginPresenter, and the presenter's results come back through successAction and
 * failAction, keyed by integer method flags. The uuid from the image-code response is kept in a
 * field and sent again with the typed captcha, so the image code must be fetched before the
 * dialog's callback fires. A countdown on the get-code view starts with each send request and is
 * cut short when that request fails.
 */
package com.galsatix.propertymanagement.activity.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.mvp.login.LoginContract
import com.galsatix.propertymanagement.mvp.login.LoginPresenter
import com.galsatix.propertymanagement.mvp.login.response.IdentifyingCodeResponse
import com.galsatix.propertymanagement.utils.CountDownTimerUtils
import com.galsatix.propertymanagement.utils.PasswordUtils
import com.galsatix.propertymanagement.widget.ClearEditText

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import java.io.ByteArrayOutputStream

import mvp.base.BaseMvpActivity

import util.BitmapUtil
import util.Des3Util
import log.L
import util.StringUtils
import util.T

import widget.VerificationCodeView
import widget.dialog.VerificationCodeDialog
import widget.dialog.listener.VerificationCodeCallback

class ForgetPwdActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.View {
    var edAccount: ClearEditText? = null
    var edVerfifyCode: ClearEditText? = null
    var tvGetVerifyCode: TextView? = null
   var edNewPwd: ClearEditText? = null
   var edNewPwd2: ClearEditText? = null
   var imgPwdVisiable: ImageView? = null
   var imgPwdVisiable2: ImageView? = null
   /**
    * True while edNewPwd shows plain text; it starts false, so the field begins masked and the
    * first tap on the eye icon reveals it.
    */
   private var newPwdVisible: Boolean = false
   private var newPwdVisible2: Boolean = false
    var btnNext: Button? = null

    /**
     * Builds the presenter with this activity as its LoginContract.View, which is why
     * successAction and failAction receive its results.
     */
    override fun getPresenter(): LoginPresenter = LoginPresenter(this)

    /**
     * Set from the image-code response in successAction and read in the dialog's backCode
     * callback, where it goes out with the typed captcha.
     */
    var uuid:String?= null
    /**
     * Rebuilt on each send request in startQueryCode; doSendCodeSuccess, doSendCodeError and
     * onDestroy cancel it.
     */
    var mCountDownTimerUtils: CountDownTimerUtils? = null
    protected var mDialogNumImg: ImageView? = null
    protected var mVerificationCodeDialog: VerificationCodeDialog? = null
    /**
     * Set true when the dialog asks for a fresh image, and set back to false when a new image
     * replaces the one in the already open dialog.
     */
    protected var isRefreshImageCode: Boolean = false
    protected var mVerificationCodeView: VerificationCodeView? = null

    /**
     * Inflates the layout into the base activity, sets the title and binds the views. The later !!
     * accesses depend on these lookups finding every id.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setCustomView(R.layout.activity_forget_password)
        showCenterTitle(resources.getString(R.string.item_find_pwd))
        edAccount = findViewById(R.id.edAccount)
        edVerfifyCode = findViewById(R.id.edVerfifyCode)
        tvGetVerifyCode = findViewById(R.id.tvGetVerifyCode)
        btnNext = findViewById(R.id.btnNext)
        edNewPwd = findViewById(R.id.edNewPwd)
        edNewPwd2 = findViewById(R.id.edNewPwd2)
        imgPwdVisiable = findViewById(R.id.imgPwdVisiable)
        imgPwdVisiable2 = findViewById(R.id.imgPwdVisiable2)
    }

    /**
     * Registers the click targets, sets the first enabled state of btnNext from the current texts,
     * then adds one watcher per input so the button follows every edit.
     */
    override fun initListener() {
        imgPwdVisiable!!.setOnClickListener(this)
        imgPwdVisiable2!!.setOnClickListener(this)
        btnNext!!.setOnClickListener(this)

        // btnNext is enabled only when all four fields are filled. For example, with account
        // "abc", code "1234", a new password typed and the confirmation empty, the button is
        // disabled.
        if (StringUtils.isNotEmpty(edNewPwd!!.getText().toString().trim())) {
            if (StringUtils.isNotEmpty(edNewPwd2!!.getText().toString().trim())){
                if (StringUtils.isNotEmpty(edVerfifyCode!!.getText().toString().trim())){
                    if (StringUtils.isNotEmpty(edAccount!!.getText().toString())){
                        setBindBtnEnable(true)
                    }else{
                        setBindBtnEnable(false)
                    }
                }else{
                    setBindBtnEnable(false)
                }
            }else{
                setBindBtnEnable(false)
            }
        }else{
            setBindBtnEnable(false)
        }
        tvGetVerifyCode!!.setOnClickListener(this)
        // Each watcher checks its own field through the edited text p0 and the other three through
        // their current text. Any field left empty makes it fall through to disable the button.
        edAccount!!.addTextChangedListener( object :TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    if (StringUtils.isNotEmpty(edNewPwd!!.getText().toString().trim())) {
                        if (StringUtils.isNotEmpty(edNewPwd2!!.getText().toString().trim())){
                            if (StringUtils.isNotEmpty(edVerfifyCode!!.getText().toString().trim()) && StringUtils.isNotEmpty(p0.toString())){
                                setBindBtnEnable(true)
                                return
                            }
                        }
                    }
                    setBindBtnEnable(false)
                }
            })
        edVerfifyCode!!.addTextChangedListener( object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if (StringUtils.isNotEmpty(edNewPwd!!.getText().toString().trim())) {
                    if (StringUtils.isNotEmpty(edNewPwd2!!.getText().toString().trim())){
                        if (StringUtils.isNotEmpty(edAccount!!.getText().toString().trim()) && StringUtils.isNotEmpty(p0.toString())){
                            setBindBtnEnable(true)
                            return
                        }
                    }
                }
                setBindBtnEnable(false)
            }
        })

        edNewPwd!!.addTextChangedListener( object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if (StringUtils.isNotEmpty(edNewPwd2!!.getText().toString().trim())) {
                    if (StringUtils.isNotEmpty(edVerfifyCode!!.getText().toString().trim())){
                        if (StringUtils.isNotEmpty(edAccount!!.getText().toString().trim()) && StringUtils.isNotEmpty(p0.toString())){
                            setBindBtnEnable(true)
                            return
                        }
                    }
                }
                setBindBtnEnable(false)
            }
        })
        edNewPwd2!!.addTextChangedListener( object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if (StringUtils.isNotEmpty(edNewPwd!!.getText().toString().trim())) {
                    if (StringUtils.isNotEmpty(edVerfifyCode!!.getText().toString().trim())){
                        if (StringUtils.isNotEmpty(edAccount!!.getText().toString().trim()) && StringUtils.isNotEmpty(p0.toString())){
                            setBindBtnEnable(true)
                            return
                        }
                    }
                }
                setBindBtnEnable(false)
            }
        })
    }

    //新密码 : type=1  密码确认 : 其他
    private fun checkPwdFormat(type: Int): Boolean {
        var pwdStr: String = ""
        var strLengthMsg: String = ""
        var spaceMsg: String = ""
        var complexMsg: String = ""
        var pwdTv:ClearEditText?=null
        if (type == 1) {
            pwdTv = edNewPwd
            strLengthMsg = "新密码长度需8-14位"
            spaceMsg = "新密码包含了空格,请删除空格"
            complexMsg = "新密码区分大小写、数字、字符及标点符号至少包含3种"
        } else {
            pwdTv = edNewPwd2
            strLengthMsg = "确认密码长度需8-14位"
            spaceMsg = "确认密码包含了空格,请删除空格"
            complexMsg = "确认密码区分大小写、数字、字符及标点符号至少包含3种"
        }
        // Reads the untrimmed text, so leading or trailing spaces reach the format check, whereas
        // checkInput compares trimmed values.
        pwdStr = pwdTv!!.getText().toString()
        var presult = true
        val matchPwdResult = PasswordUtils.isMatchPwd(pwdStr)
        when (matchPwdResult) {
            1 -> {
                T.showShort(this, strLengthMsg)
            }
            2 -> {
                T.showShort(this, spaceMsg)
            }
            3 -> {
                T.showShort(this, complexMsg)
            }
            else -> {

            }
        }
        // A failure paints the field red, and a pass restores the normal colour, so a corrected
        // entry loses its red on the next check.
        if (matchPwdResult != 0) {
            pwdTv.setTextColor(Color.RED)
            presult = false
        } else {
            pwdTv.setTextColor(ContextCompat.getColor(this, R.color.cl_161616))
        }
        return presult
    }

    /**
     * Runs the submit checks in a fixed order: both fields filled, format of each field, then
     * match, then verification code. It stops at the first failure with one toast. For example,
     * "Abcd1234" and "Abcd1235" both pass the format check but differ, so both fields turn red and
     * it returns false.
     */
    private fun checkInput() : Boolean {
        val newPwd = edNewPwd!!.text.toString().trim()
        val newPwdAgain = edNewPwd2!!.text.toString().trim()

        if(StringUtils.isEmpty(newPwd)){
            T.showShort(this, "请输入新密码！")
            return false
        }
        if(StringUtils.isEmpty(newPwdAgain)){
            T.showShort(this, "请再次输入您的新密码！")
            return false
        }

        if (!checkPwdFormat(1)) {
            return false
        }
        if (!checkPwdFormat(2)) {
            return false
        }
        if (!StringUtils.isEquals(newPwd, newPwdAgain) && StringUtils.isNotEmpty(newPwd)
            && StringUtils.isNotEmpty(newPwdAgain)) {
            T.showShort(this, "两次输入的新密码不一致！")
            edNewPwd!!.setTextColor(Color.RED)
            edNewPwd2!!.setTextColor(Color.RED)
            return false
        } else {
            edNewPwd!!.setTextColor(ContextCompat.getColor(this, R.color.cl_161616))
            edNewPwd2!!.setTextColor(ContextCompat.getColor(this, R.color.cl_161616))
        }

        val verifyCode = edVerfifyCode!!.text.toString().trim()
        if(StringUtils.isEmpty(verifyCode)){
            T.showShort(this, "请输入手机验证码")
            return false
        }
        return true
    }

    /**
     * Swaps the background drawable and the clickable flag together. A disabled button is
     * therefore only unclickable, and onClick never sees btnNext while it is off.
     */
    private fun setBindBtnEnable(isEnable: Boolean) {
        if (isEnable) {
            btnNext!!.setBackgroundResource(R.drawable.bg_update_pwd1)
            btnNext!!.setClickable(true)
        } else {
            btnNext!!.setBackgroundResource(R.drawable.bg_update_pwd2)
            btnNext!!.setClickable(false)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v!!.id){
            // The image captcha is requested only when the account is non-blank. The loading
            // indicator shown here is dismissed by either result for flag 98.
            R.id.tvGetVerifyCode -> {
                val account = edAccount!!.text.toString()
                if(StringUtils.isEmpty(account.trim())){
                    T.showShort(this,"请输入要找回密码的账号")
                    return
                }
                showLoadingProgressSubmit()
                mPresenter.getIdentifyCode()
            }
            R.id.btnNext -> {
                // resetPwd runs only after every check in checkInput passes.
                if(checkInput()){
                    resetPwd()
                }
            }

            // Switches between masked and plain text and swaps the icon to match.
            R.id.imgPwdVisiable -> {
                if(newPwdVisible) {
                    imgPwdVisiable!!.setImageResource(R.drawable.ic_pwd_hide)
                    edNewPwd!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
                } else {
                    imgPwdVisiable!!.setImageResource(R.drawable.ic_pwd_visiable)
                    edNewPwd!!.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                edNewPwd!!.setSelection(edNewPwd!!.getText().length)
                newPwdVisible = !newPwdVisible
            }
            R.id.imgPwdVisiable2 -> {
                if(newPwdVisible2) {
                    imgPwdVisiable2!!.setImageResource(R.drawable.ic_pwd_hide)
                    edNewPwd2!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
                } else {
                    imgPwdVisiable2!!.setImageResource(R.drawable.ic_pwd_visiable)
                    edNewPwd2!!.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                }
                edNewPwd2!!.setSelection(edNewPwd2!!.getText().length)
                newPwdVisible2 = !newPwdVisible2
            }
            else -> {}
        }
    }

    /**
     * Called from the dialog's backCode callback once the user has typed the captcha. The
     * countdown starts before the send request, so the response handlers can stop it. The dialog's
     * text is cleared and the dialog dismissed right away, without waiting for the result.
     */
    private fun startQueryCode(code: String, uuid: String) {
        mCountDownTimerUtils = CountDownTimerUtils(tvGetVerifyCode, 60000, 1000)
        mCountDownTimerUtils!!.start()
        //发送验证码
        var account = edAccount!!.text.toString()
        mPresenter.sendCodeWithIdentifyCode("",account.trim(), code, uuid)
        if(mVerificationCodeDialog != null){
            clearDialogText()
            mVerificationCodeDialog!!.dismiss()
        }
    }

    /**
     * The trimmed new password is encoded with Des3Util before it is sent. The account and the
     * verification code go out trimmed and unencoded.
     */
    private fun resetPwd() {
        var pwd = ""
        try {
            pwd = Des3Util.encode(edNewPwd!!.text.toString().trim())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val account = edAccount!!.text.toString().trim()
        val verifyCode = edVerfifyCode!!.text.toString().trim()
        mPresenter.resetPassword( pwd, account, verifyCode)
    }

    /**
     * Pre-fills the account from the "account" intent extra. If the extra is missing, setText
     * receives null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val stringExtra = intent.getStringExtra("account")
        edAccount?.setText(stringExtra)
        PasswordUtils.setEditTextInhibitInputSpace(edNewPwd)
        PasswordUtils.setEditTextInhibitInputSpace(edNewPwd2)
    }

    override fun successAction(methodFlag: Int, response: ResponseBase?) {
        when(methodFlag) {

            // On success it shows a toast, returns RESULT_OK to the caller and closes. Otherwise
            // it shows the server's message and the screen stays open.
            62 -> {
                if(response!!.isSuccess()){
                    T.showShort(this, "重置成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    T.showShort(this, response.message)
                }

            }

            //获取图形验证码
            98 -> {
                dismissLoadingProgress()
                // A failed response only dismisses the loader. No dialog opens and uuid keeps its
                // old value.
                if (response!!.isSuccess()) {
                    val res = response as IdentifyingCodeResponse
                    val imgBase64 = res.obj.imgBase64
                    uuid = res.obj.uuid
                    showNumImageDialog(imgBase64)
                }
            }

            // Clears and dismisses the dialog if it exists, then lets doSendCodeSuccess decide
            // between focusing the code field and resetting the countdown.
            38 -> {
                if(mVerificationCodeDialog != null){
                    clearDialogText()
                    mVerificationCodeDialog!!.dismiss()
                }
                doSendCodeSuccess(response!!)
            }
            else -> {}
        }

    }

    /**
     * Transport-level failures: for flag 62 a generic toast, for 98 the loader is dismissed, and
     * for 38 the countdown is stopped through doSendCodeError.
     */
    override fun failAction(methodFlag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        when(methodFlag) {
            62 -> {
                T.showShort(this, "重置失败")
            }
            //获取图形验证码
            98 -> {
                dismissLoadingProgress()
            }
            38 -> {
                doSendCodeError(responeThrowable!!)
            }
            else -> {}
        }
    }

    /**
     * When the server rejects the send, the countdown is cancelled and onFinish is called at once,
     * so the get-code view reaches its finished state without waiting out the timer.
     */
    private fun doSendCodeSuccess(response: ResponseBase) {
        if(response.isSuccess()){
            T.showShort(this, "获取验证码成功")
            edVerfifyCode!!.requestFocus()
        }else{
            T.showShort(this, response.message)
            if(mCountDownTimerUtils != null){
                mCountDownTimerUtils!!.cancel()
                mCountDownTimerUtils!!.onFinish()
            }
        }
    }

    /**
     * Same countdown reset as a rejected response, but with a fixed message because no server
     * message is available.
     */
    private fun doSendCodeError(responeThrowable: ExceptionHandle.ResponeThrowable) {
        T.showShort(this, "获取验证码失败")
        if(mCountDownTimerUtils != null){
            mCountDownTimerUtils!!.cancel()
            mCountDownTimerUtils!!.onFinish()
        }
    }

    override fun showLoading(methodFlag: Int) {
    }

    override fun hideLoading(methodFlag: Int) {
    }


    /**
     * @des 弹出图形验证码
     */
    protected fun showNumImageDialog(image64: String?) {
        initImageDialog()
        clearDialogText()

        try {
            if (StringUtils.isNotEmpty(image64)) {
                if (!mVerificationCodeDialog!!.isShowing()) {
                    val bitmap = BitmapUtil.base64ToBitmap(image64)
                    setBitmap(bitmap, mDialogNumImg)
                    mVerificationCodeDialog!!.show()
                } else {
                    isRefreshImageCode = false
                    val bitmap = BitmapUtil.base64ToBitmap(image64)
                    setBitmap(bitmap, mDialogNumImg)
                }
            }
        } catch (e: Exception) {
            L.d("http", "showNumImageDialog --> 错误 e:$e")
        }
    }

    /**
     * Re-encodes the bitmap as PNG bytes and has Glide load them center-cropped. Glide.with(this)
     * ties the load to this activity's lifecycle.
     */
    fun setBitmap(bitmap: Bitmap, imageView: ImageView?) {
        var byteArray: ByteArray? = null
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            byteArray = byteArrayOutputStream.toByteArray()
            Glide.with(this)
                .load(byteArray)
                .centerCrop().into(imageView!!);
        } catch (e: Exception) {
            L.d("http", "显示图形码 setBitmap --> 错误 e：$e")
        }
    }


    /**
     * @des 初始化图片验证码弹出框
     */
    protected fun initImageDialog() {
        // The dialog is built once and reused. Its image view and code input view are kept from
        // the builder, so later calls to setBitmap and clearDialogText reach the same widgets.
        if (mVerificationCodeDialog == null) {
            val builder = VerificationCodeDialog.Builder(this)
            mVerificationCodeDialog = builder.setOnClickListener(object : VerificationCodeCallback {
                // A refresh request goes through the same presenter call as the first fetch, so
                // its result also arrives as flag 98 and updates uuid.
                override fun refreshCode() {
                    isRefreshImageCode = true
                    mPresenter.getIdentifyCode()
                }

                override fun backCode(dialog: VerificationCodeDialog, resultCode: String) {
                    // Keeps the callback's dialog in the field, then sends the typed code with the
                    // stored uuid.
                    mVerificationCodeDialog = dialog
                    startQueryCode(resultCode,uuid!!)
                }

            }).onCreate()
            mDialogNumImg = builder.getIvImage()//图形验证码
            mVerificationCodeView = builder.getVerificationCodeView()
        }
    }

    /**
     * Does nothing until initImageDialog has run, so it can be called before the dialog exists.
     */
    fun clearDialogText() {
        if (mVerificationCodeView != null) {
            mVerificationCodeView?.clearText()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen as well when the activity started with request code 100 comes back
        // with RESULT_OK.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            finish()
        }
    }

    override fun onDestroy() {
        // Cancels the countdown before the base teardown, so no further ticks reach
        // tvGetVerifyCode after the activity is gone.
        mCountDownTimerUtils?.cancel()
        super.onDestroy()
    }

}
