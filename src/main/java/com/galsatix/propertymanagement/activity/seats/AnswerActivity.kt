/*
 * Runs the incoming seat call screen: it rings through VirateUtil, counts down from 60 seconds and
 * waits for the user to answer or hang up. The call data comes from SessionManager's
 * personSeatModel, and the media SDK login result arrives later in callBackListener, which stores
 * it in initCode. Answering needs a successful login and the runtime permissions before it goes
 * on. From there it either opens WxVideoActivity directly, or asks the presenter to handle the
 * event and opens a video screen when flag 50 succeeds. Every exit goes through destroyTalk, which
 * stops the timer and sound, unregisters from EventBus and SessionManager, and sends a hang-up if
 * the call was neither answered nor hung up.
 */
package com.galsatix.propertymanagement.activity.seats

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSON
import com.welvifen.utils.LogUtil
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter
import com.galsatix.propertymanagement.utils.VirateUtil

import common.CommonEvent
import common.SeatEventEntity

import de.greenrobot.event.EventBus

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import java.util.ArrayList
import java.util.Timer

import mvp.base.BaseMvpActivity

import protocol.UserComConfig

import timer.BaseTimerTask
import timer.ITimerListener

import log.L
import util.PermissionUtil
import util.StringUtils
import util.T
import util.TimeUtils

class AnswerActivity : BaseMvpActivity<PersonSeatsPresenter>(), PersonSeatContract.View {



    var tvUserName: TextView?=null
    var tvSeatName: TextView?=null
    var lnHangUp: LinearLayout?=null
    var lnAnswer: LinearLayout?=null
    private var tvAnswerTime: TextView?=null

    private var mTimer: Timer? = null

    private var personSeatModel: SeatEventEntity?=null

    /**
     * Set when the answer button is tapped; it blocks a second answer and stops destroyTalk from
     * sending a hang-up, and every failure path resets it to false.
     */
    var isAnswer =false

    /**
     * Set once a hang-up has been sent or the call was cancelled remotely, so destroyTalk does not
     * send a second hang-up.
     */
    var isHangUp =false

    var eventType: String? = null

    var  task:BaseTimerTask?=null

    /**
     * -1 means the login callback has not arrived yet; isLoginCallBack and isLoginSuccess both
     * read it.
     */
    var  initCode = -1 //初始化结果回调

    /**
     * Seconds left; the timer decrements it once per tick and ends the call at 0.
     */
    private var rectLen: Int = 60 //总时间
    //权限
    protected var mGrantedCount: Int = 0 //已授予权限计数
    /**
     * 0x1 shl 12 is 4096 and the next code is 4097; onRequestPermissionsResult uses them to choose
     * which continuation runs after the dialog.
     */
    protected val REQ_PERMISSION_WX_CODE: Int = 0x1 shl 12 // 微信视频权限获取
    protected val REQ_PERMISSION_CODE: Int = (0x1 shl 12) + 1 //呼叫视频权限获取


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared again in onDestroy.
        SessionManager.getInstance().isAnswering = true
    }

    override fun getPresenter(): PersonSeatsPresenter {
        return PersonSeatsPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registration happens here because destroyTalk always unregisters.
        EventBus.getDefault().register(this)
        setStatusBarColor(R.color.black)
        setCustomView(R.layout.activity_seat_answer)
        tvUserName = findViewById(R.id.tvUserName)
        tvSeatName = findViewById(R.id.tvSeatName)
        lnHangUp = findViewById(R.id.lnHangUp)
        lnAnswer = findViewById(R.id.lnAnswer)
        tvAnswerTime = findViewById(R.id.tvAnswerTime)

        lnHangUp!!.setOnClickListener(this)
        lnAnswer!!.setOnClickListener(this)

        // Ringing and the countdown start as soon as the screen is shown, before any intent data
        // is read.
        playMusic()

        startTimer()

    }

    private fun playMusic() {
        VirateUtil.getInstance().playVoip(this)
    }

    private fun closeVoipMusic() {
        VirateUtil.getInstance().virateCancle(this)
    }


    private fun initMediaSdkV2() {
        // The key matches the one removed in destroyTalk.
        SessionManager.getInstance().addActivity("AnswerActivity", this)
        //可视对讲sdk初始化
        if (!SessionManager.getInstance().initMediaSdkV2()) {
            T.showShort(this, "调度配置错误")
            // Not answered yet, so this teardown also attempts a hang-up request.
            finishTalk()
        }
    }

    override fun initListener() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        getIntentData()
    }

    private fun getIntentData() {
       val msgType= intent.getStringExtra("GETUI_PUSH_TYPE")
        // At this point the personSeatModel field is still null, so the hang-up inside finishTalk
        // returns early and sends nothing.
        if (SessionManager.getInstance().personSeatModel == null || StringUtils.isEmpty(SessionManager.getInstance().personSeatModel!!.eventType)) {
            finishTalk()
            return
        }

        eventType= SessionManager.getInstance().personSeatModel!!.eventType!!
        LogUtil.d("getIntentData msgType = $msgType")
        // Only a PERSON_SEAT push copies the model into the field and starts the media SDK;
        // otherwise the field stays null.
        if ( StringUtils.isEquals(msgType,"PERSON_SEAT")) {
            personSeatModel = SessionManager.getInstance().personSeatModel
            initMediaSdkV2()
            L.d("cxd", JSON.toJSONString(personSeatModel))
        }

        //业主呼叫
        if (StringUtils.isEquals(eventType, Constant.APP_CALL_SEAT)) {
            tvUserName!!.text = "业主呼叫"
            PermissionUtil.showCameraPermissionDialog(this)
        }
        //微信小程序
        if (StringUtils.isEquals(eventType, Constant.APPLET_CALL_SEAT)) {
            tvUserName!!.text = "访客呼叫"
        }
    }

    private fun initUserInfo() {
        personSeatModel!!.identifyCardInfo
    }


    private fun hangUpAction() {
        // Sends nothing if the model, the system config or its mediaId is missing.
        if(personSeatModel==null||SessionManager.getInstance().getSysConfigEntity==null||StringUtils.isEmpty(SessionManager.getInstance().getSysConfigEntity!!.mediaId))return
        val request = PersonSeatsPresenter.createHangUpRequest(this, personSeatModel!!.eventId, UserComConfig.getUserAccount(this), personSeatModel!!.speakId, SessionManager.getInstance().getSysConfigEntity!!.mediaId, personSeatModel!!.subsystemCode);
        mPresenter.hangUpAction(request)
        SessionManager.getInstance().finishSession(this)
    }


    override fun onClick(view: View?) {
        super.onClick(view)
        when (view!!.id) {
            R.id.lnAnswer -> {
                // A second tap only shows a toast.
                if (isAnswer) {
                    T.showShort(this, "已点击接听")
                    return
                }
                isAnswer = true
                closeVoipMusic()
                //登录调度成功再发请求创建小程序或者视频房间
                if (isLoginSuccess()) {
                    startReqTalk()
                } else if (isLoginCallBack()) { //回调成功但是引擎登录失败
                    isAnswer = false
                    hangUp()
                    T.showShort(this, "初始化对讲失败")
                }


            }
            R.id.lnHangUp -> hangUp()
        }
    }

    private fun startReqTalk() {
        //微信小程序
        if (StringUtils.isEquals(eventType, Constant.APPLET_CALL_SEAT)) {
            // False means a permission dialog was started; the flow resumes in
            // onRequestPermissionsResult.
            if(checkPermission(true)){//申请权限成功再进行对讲操作
                goToWxTalk()
            }
        } else {
            if(checkPermission(false)) {//申请权限成功再进行对讲操作
                handlerNoticeRequest()
                Log.d("hhh", "answerActivity startReqTalk调用handlerNoticeRequest")
            }
        }
    }

    fun goToWxTalk() {
        SessionManager.getInstance().setWaitingTime()
        startActivity(Intent().setClass(this, WxVideoActivity::class.java))
        // isAnswer is true here, so the teardown does not send a hang-up.
        finishTalk()
    }
    /**
     * check权限
     * @param isWxTalk true为进入微信页面请求权限
     */
    protected fun checkPermission(isWxTalk: Boolean): Boolean {
        // Below API 23 permissions are granted at install time, so the method returns true.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            val permissionList = ArrayList<String>()
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO)
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // For example, with camera and audio missing, a two-element array is requested and the
            // caller stops until the result arrives.
            if (permissionList.size != 0) {
                if(isWxTalk){//需要请求视频/录音/存储权限
                    ActivityCompat.requestPermissions(this, permissionList.toTypedArray<String>(), REQ_PERMISSION_WX_CODE)
                }else{//需要请求视频/录音/存储权限
                    ActivityCompat.requestPermissions(this, permissionList.toTypedArray<String>(), REQ_PERMISSION_CODE)
                }
                return false
            }
        }

        return true
    }

    private fun hangUp() {
        JPushInterface.clearAllNotifications(this)
        // Set before the request so the destroyTalk inside finishTalk does not repeat it.
        isHangUp = true
        hangUpAction()
        finishTalk()
    }

    private fun handlerNoticeRequest() {
        Log.d("hhh", "answerActivity startVideoActivity 调用handlerNoticeRequest")
        // Dismissed in successAction or failAction when flag 50 comes back.
        showDefaultLoadingDialog()
        val request = PersonSeatsPresenter.createHandlerNoticeRequest(this, personSeatModel!!.eventId, UserComConfig.getUserAccount(this), personSeatModel!!.subsystemCode, personSeatModel!!.speakId, SessionManager.getInstance().getSysConfigEntity!!.mediaId);
        mPresenter.eventHandleNotice(request)
    }

    private fun startVideoActivity() {
        LogUtil.d("***startVideoActivity***" + JSON.toJSONString(SessionManager.getInstance().personSeatModel))
        Log.d("hhh", "answerActivity 调用startVideoActivity eventType=$eventType")
        // Owner calls go to CallPropertyActivity; everything else records the waiting time and
        // goes to SeatVideoActivity.
        if (StringUtils.isEquals(eventType, Constant.APP_CALL_SEAT)) {
            startActivity(Intent().setClass(this, CallPropertyActivity::class.java))
            Log.d("hhh", "answerActivity 调用startCallPropertyActivity eventType=$eventType")
            finishTalk()
        } else {
            SessionManager.getInstance().setWaitingTime()
            startActivity(Intent().setClass(this, SeatVideoActivity::class.java))
            Log.d("hhh", "answerActivity 调用startSeatVideoActivity")
            finishTalk()
        }

    }

    /**
     * greenrobot EventBus delivers on the main thread to methods with this name; a remote cancel
     * marks isHangUp so no hang-up request is sent back.
     */
    fun onEventMainThread(event: CommonEvent) {
        if (StringUtils.isEquals("SEAT_EVENT_CANCEL", event.event)) {
            isHangUp = true
            finishTalk()
        }
    }
    /*权限申请成功后继续对讲流程*/
    fun onPermissionGranted(isWxTalk: Boolean) {
        if(isWxTalk){
            goToWxTalk()
        }else{
            handlerNoticeRequest()
        }
    }
    override fun successAction(flag: Int, response: ResponseBase?) {
        // Flag 50 is the only result handled; a resultCode other than "200" resets isAnswer before
        // finishing, so destroyTalk sends a hang-up.
        if (flag == 50) {
            if (StringUtils.isEquals(response!!.resultCode, "200")) {
                startVideoActivity()
                Log.d("hhh", "answerActivity 调用startVideoActivity")
            } else {
                isAnswer = false
                finishTalk()
                T.showShort(this, response.message)
            }
            dismissLoadingDialog()
        }


    }

    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        if (flag == 50) {
            // Resetting isAnswer first makes the teardown send a hang-up for the failed answer.
            isAnswer = false
            finishTalk()
            dismissLoadingDialog()
            T.showShort(this, "对讲失败")
            Log.d("hhh", "answerActivity failAction=${responeThrowable?.smsMessage}")
        }

    }

    public fun finishTalk() {
        destroyTalk()
        finish()
    }

    /**
     * Runs from finishTalk and again from onDestroy; on the second run the timer is already null
     * and the flags keep the hang-up from repeating.
     */
    private fun destroyTalk() {
        closeTimer()
        if (!isAnswer && !isHangUp) {
            hangUpAction()
            isHangUp = true
        }
        closeVoipMusic()
        EventBus.getDefault().unregister(this)
        SessionManager.getInstance().removeActivity("AnswerActivity")
    }

    override fun showTitle(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        SessionManager.getInstance().isAnswering = false
        destroyTalk()
    }

    /**
     *初始化对讲回调
     */
    override fun callBackListener(deviceId: String?, code: Int) {
        super.callBackListener(deviceId, code)
        Log.d("hhh", "answerActivity videoTalkStatusChanged callBackListener 对接音视频回调code == $code")
        initCode = code
        Log.d("hhh", "answerActivity videoTalkStatusChanged callBackListener 对接音视频回调initCode == $initCode")
        Log.d("hhh", "answerActivity videoTalkStatusChanged callBackListener 对接音视频回调isAnswer=$isAnswer")
        when (code) {
            2101 -> if (isAnswer) {
                //登录成功再发请求
                Log.d("hhh", "answerActivity videoTalkStatusChanged callBackListener 对接音视频回调startReqTalk调用")
                startReqTalk()
            }


            2102 -> {
                isAnswer = false
                finishTalk()
                T.showShort(this, "登录对讲失败")
            }

        }
    }
     /*登录调度是否成功*/
    private fun isLoginSuccess(): Boolean {
        Log.d("hhh", "answerActivity isLoginSuccess 对接音视频回调initCode == $initCode")
        // No callback yet returns false without side effects; any code other than 2101 shows a
        // toast and finishes.
        if (initCode == -1) return false
        if (initCode == 2104) {
            T.showShort(this, "对讲失败")
            finishTalk()
        } else if (initCode == 2105) {
            T.showShort(this, "对讲流超时")
            finishTalk()
        } else if (initCode == 2106) {
            T.showShort(this, "媒体ID冲突")
            finishTalk()
        } else if (initCode != 2101) {
            T.showShort(this, "登录对讲失败")
            finishTalk()
        }
        return initCode == 2101
    }

    /*登录调度回调是否已返回*/
    private fun isLoginCallBack(): Boolean {
        Log.d("hhh", "answerActivity isLoginCallBack 对接音视频回调initCode == $initCode")
        return initCode != -1
    }

    private fun startTimer() {
        // Cancels any earlier timer so two countdowns never run at once.
        closeTimer()
        mTimer = Timer()

        task = BaseTimerTask(object : ITimerListener {
            override fun onTimer() {
                // The Timer thread cannot touch views, so each tick is posted to the UI thread.
                runOnUiThread {
                    rectLen--
                    if (rectLen <= 0) {
                        finishTalk()
                    }
                    tvAnswerTime!!.text = TimeUtils.formatTime(rectLen)
                }
            }
        })
        // With no initial delay the first tick fires at once, so 59 is shown right away.
        mTimer!!.schedule(task, 0, 1000)

    }

    private fun closeTimer() {

        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }

        if (task != null) {
            task = null
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode==REQ_PERMISSION_CODE||requestCode==REQ_PERMISSION_WX_CODE){
            // Counts the grants and compares them with the requested size; for example 2 of 3
            // granted fails, and resetting isAnswer lets the user tap answer again.
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {//授权成功次数的记录
                    mGrantedCount++
                }
            }

            //如果允许的总数和申请的总数一致，则具有该权限
            if (mGrantedCount == permissions.size) {
                if(requestCode==REQ_PERMISSION_WX_CODE){
                    onPermissionGranted(true)
                }else{
                    onPermissionGranted(false)
                }

            } else {
                isAnswer = false
                Toast.makeText(this, "用户没有允许需要的权限，加入通话失败", Toast.LENGTH_SHORT).show()
            }
            // Reset so the next request counts from zero.
            mGrantedCount=0
        }

    }

    /**
     * Left empty because this screen shows and dismisses its loading dialog directly.
     */
    override fun hideLoading(flag: Int) {
    }

    override fun showLoading(flag: Int) {
    }
}
