/*
 * Runs the screen for a live two-way talk session: it shows the remote and local video surfaces,
 * starts the talk through SessionManager, and handles mute, speakerphone and hang-up. initView
 * binds the views and schedules the first talk request after 1.5 seconds. It also registers a
 * headset-plug receiver, sets the starting audio route and starts a one-second timer. A status
 * callback, a cancel event from EventBus and the close button all end in finishTalk, which runs
 * destoryData and then finish. onDestroy runs destoryData again, so each step in it is guarded or
 * repeatable: the receiver is nulled and the hang-up is gated by isHangUp.
 */
package com.galsatix.propertymanagement.activity.seats

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Outline
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.jpush.android.api.JPushInterface

import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter
import com.galsatix.propertymanagement.utils.AnimateUtil
import com.galsatix.propertymanagement.utils.RomUtils

import common.CommonEvent

import de.greenrobot.event.EventBus

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import java.util.Timer

import mvp.base.BaseMvpActivity

import protocol.UserComConfig

import timer.BaseTimerTask

import util.PermissionUtil
import util.StringUtils
import util.T

class CallPropertyActivity : BaseMvpActivity<PersonSeatsPresenter>(), PersonSeatContract.View {

    private var lay_constra: ConstraintLayout? = null
    private var surViewTalk: SurfaceView? = null
    private var localSurfaceView: SurfaceView? = null
    private var lnCloseSound: LinearLayout? = null
    private var imgSpeakIcon: ImageView? = null
    private var lnSound: LinearLayout? = null
    private var lnVoice: LinearLayout? = null
    private var tvUserType: TextView? = null
    private var tvUserPlace: TextView? = null
    private var imgUserIcon: ImageView? = null
    private var lnAnswerTime: LinearLayout? = null
    var tvAnswerTime: TextView? = null
    private var tvSpeaker: TextView? = null
    private var imgSoundIcon: ImageView? = null
    private var tvMute: TextView? = null

    private var isMute = false
    /**
     * After each dealSpeaker call this matches the real speaker state, but callers preset it to
     * the opposite of what they want, because dealSpeaker acts on the old value before flipping
     * it.
     */
    private var isOpenSpeaker = true
    /**
     * Counts failed reqTalk attempts and is never reset on success; retries continue while it is
     * at most 5, so a run of failures makes six attempts in all.
     */
    internal var count = 0
    /**
     * Volatile because reqTalk retries write it from plain background threads while onResume,
     * dealSound and destoryData read it on the main thread.
     */
    @Volatile
    private var isVideoSuccess: Boolean = false
    /**
     * Once true, destoryData skips sending the hang-up request, so at most one is sent from the
     * close button or a cancel event.
     */
    private var isHangUp: Boolean = false


    /**
     * Reset to 0 each time startTimer runs.
     */
    internal var answerTime = 0

    private var mTimer: Timer? = null

    /**
     * Created during construction, so its posts run on the main thread; onDestroy clears any
     * pending posts.
     */
    private val talkHandler = Handler()

    private var audioManager: AudioManager? = null


    private var localBroadcastManager: LocalBroadcastManager? = null
    private var receiver: MyReceiver? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the views exist, so SessionManager sees a call in progress while this screen
        // starts.
        SessionManager.getInstance().isTalking = true
        NotificationServiceManager.startNotificationService(this)
    }

    override fun onResume() {
        super.onResume()
        Log.d("cxd", "CallPropertyActivity ----> onResume")

        // Only after a successful start, for example when the user returns to the screen. On the
        // first resume after creation this is still false, and the first request comes from
        // initView instead.
        if (isVideoSuccess) {
            talkHandler.postDelayed({
                if (surViewTalk != null) {
                    reqTalk()
                    SessionManager.getInstance().resetSurfaceView(surViewTalk!!)
                }
            }, 1000)
        }
    }

    /**
     * Sets isVideoSuccess to false first, so dealSound refuses to toggle mute while teardown runs.
     * The receiver check makes a second call skip unregistering, and closeTimer is a no-op once
     * the timer is gone.
     */
    private fun destoryData() {
        isVideoSuccess = false
        SessionManager.getInstance().removeActivity("CallPropertyActivity")
        if (receiver != null) {
            unregisterReceiver(receiver!!)
            receiver = null
        }
        count = 0
        if (!isHangUp) {
            isHangUp = true
            hangUpAction()
        }
        SessionManager.getInstance().finishSession(this)
        EventBus.getDefault().unregister(this)
        closeTimer()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setCustomView(R.layout.activity_video_property)
        EventBus.getDefault().register(this)
        SessionManager.getInstance().addActivity("CallPropertyActivity", this)
        setStatusBarShow(false)
        // Views must be bound by initTalkView before showTalkView, setSurfaceViewCorner or any
        // speaker change, since those dereference the view fields with !!.
        PermissionUtil.checkRecordAudio(this)

        initTalkView()
        showTalkView()

        // The first talk request runs on the main thread 1.5 seconds after the surfaces are laid
        // out; later failures retry from inside reqTalk.
        talkHandler.postDelayed({
            reqTalk()
        }, 1500)

        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        receiver = MyReceiver()

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(receiver!!, intentFilter)


        // With a headset, isOpenSpeaker stays true and dealSpeaker turns the speaker off. Without
        // one, presetting false makes dealSpeaker turn it on and leave the flag true.
        if (audioConnected()) {
            dealSpeaker()
        } else {
            isOpenSpeaker = false
            dealSpeaker()
        }

        startTimer()



        setSurfaceViewCorner(6f)
    }

    private fun setSurfaceViewCorner(cornerRadius: Float) {
        //需要5.0以上才能设置圆角
        localSurfaceView!!.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle is read from the view's size whenever the outline is computed, so
                // the rounding follows later size changes.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        localSurfaceView!!.clipToOutline = true
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initListener() {
        lnSound!!.setOnClickListener(this)
        lnCloseSound!!.setOnClickListener(this)
        lnVoice!!.setOnClickListener(this)
    }

    private fun startTimer() {

        answerTime = 0

        mTimer = Timer()
        // Delay 0 and period 1000 ms, so the first tick runs at once on the Timer's own thread and
        // then every second until closeTimer cancels it.
        mTimer!!.schedule(
            BaseTimerTask(TaskListener(this)),
            0,
            1000
        )
    }

    private fun closeTimer() {
        if (mTimer != null) {
            // Cancelling and nulling the field lets hangUpAction and destoryData both call
            // closeTimer without conflict.
            mTimer!!.cancel()
            mTimer = null
        }
    }

    override fun getPresenter(): PersonSeatsPresenter = PersonSeatsPresenter(this)

    override fun showLoading(flag: Int) {

    }

    override fun hideLoading(flag: Int) {

    }

    override fun successAction(flag: Int, response: ResponseBase?) {

    }

    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {

    }

    override fun showTitle(): Boolean {
        return false
    }

    override fun getTitleName(): String {
        return "接听页面"
    }

    /**
     * Synchronized because it is entered from the main thread (initView, onResume, status code
     * 2103) and from its own retry threads.
     */
    @Synchronized
    private fun reqTalk() {
        val code = SessionManager.getInstance().reqTalkExt(
            surViewTalk!!,
            localSurfaceView!!
        )
        surViewTalk!!.visibility = View.VISIBLE
        // Return codes 0 and 1 count as success; any other code schedules a retry. For example, a
        // third failure sets count to 3 and tries again one second later on a new thread.
        if (code == 0 || code == 1) {
            isVideoSuccess = true
        } else {
            Log.d("cxd", "count ++")
            isVideoSuccess = false
            count++
            if (count <= 5) {
                Thread(Runnable {
                    try {
                        Thread.sleep(1000)
                        reqTalk()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }).start()

            }
        }

    }


    override fun callBackListener(deviceId: String?, code: Int) {
        super.callBackListener(deviceId, code)
        Log.d("cxd", "changeStatusCode === $code")

        // The callback may arrive off the main thread, so both the toasts and the teardown are
        // moved onto it. Code 2103 asks for the talk again, 2104 and 2105 end the call, and any
        // other code is ignored.
        runOnUiThread {
            when (code) {
                2103 -> reqTalk()
                2104 -> {
                    T.showShort(this, "对讲失败")
                    finishTalk()
                }
                2105 -> {
                    T.showShort(this, "对讲异常")
                    finishTalk()
                }
            }
        }

    }

    private fun initTalkView() {
        lay_constra = findContentViewById(R.id.lay_constra) as ConstraintLayout
        surViewTalk = findContentViewById(R.id.surViewTalk) as SurfaceView
        localSurfaceView = findContentViewById(R.id.localSurfaceView) as SurfaceView
        localSurfaceView!!.bringToFront()

        lnCloseSound = findContentViewById(R.id.lnCloseSound) as LinearLayout
        imgSpeakIcon = findContentViewById(R.id.imgSpeakIcon) as ImageView
        lnSound = findContentViewById(R.id.lnSound) as LinearLayout
        lnVoice = findContentViewById(R.id.lnVoice) as LinearLayout
        tvUserType = findContentViewById(R.id.tvUserType) as TextView
        tvUserPlace = findContentViewById(R.id.tvUserPlace) as TextView
        imgUserIcon = findContentViewById(R.id.imgUserIcon) as ImageView
        lnAnswerTime = findContentViewById(R.id.lnAnswerTime) as LinearLayout
        tvAnswerTime = findContentViewById(R.id.tvAnswerTime) as TextView
        tvMute = findContentViewById(R.id.tvMute) as TextView
        tvSpeaker = findContentViewById(R.id.tvSpeaker) as TextView
        imgSoundIcon = findContentViewById(R.id.imgSoundIcon) as ImageView
    }

    private fun showTalkView() {

        AnimateUtil.fadeIn(tvUserType)
        AnimateUtil.fadeIn(tvUserPlace)
        AnimateUtil.fadeIn(lnSound)
        AnimateUtil.fadeIn(lnCloseSound)
        AnimateUtil.fadeIn(lnVoice)
        AnimateUtil.fadeIn(lnAnswerTime)

    }

    override fun onClick(view: View) {
        super.onClick(view)

        when (view.id) {
            R.id.lnCloseSound -> { //关闭(挂断)
                // isHangUp is set before the request, so the destoryData call inside finishTalk
                // does not send a second hang-up.
                isHangUp = true
                hangUpAction()
                finishTalk()
            }
            R.id.lnVoice -> {
                // While a wired or Bluetooth headset is connected, the speaker toggle is refused
                // with a toast.
                if (audioConnected()) {
                    T.showShort(this, "已连接耳机")
                } else {
                    dealSpeaker()
                }
            }
            R.id.lnSound -> { //静音
                dealSound()
            }


        }

    }

    private fun dealSound() {
        // Mute can only change once reqTalk has reported success; isMute flips only after
        // SessionManager has been told.
        if (!isVideoSuccess) {
            T.showShort(this, "正在建立连接")
            return
        }
        if (!isMute) {
            SessionManager.getInstance().setTalkSilence(true)
            imgSoundIcon!!.setImageResource(R.drawable.ic_mute_open)
            tvMute!!.text = "静音已开"
        } else {
            SessionManager.getInstance().setTalkSilence(false)
            imgSoundIcon!!.setImageResource(R.drawable.ic_mute_close)
            tvMute!!.text = "静音已关"

        }
        isMute = !isMute
    }


    private fun hangUpAction() {
        // Requires SessionManager to hold a personSeatModel and a sys config entity; if either is
        // null, the !! throws before the request is built.
        val request = PersonSeatsPresenter.createHangUpRequest(
            this,
            SessionManager.getInstance().personSeatModel!!.eventId,
            UserComConfig.getUserAccount(this),
            SessionManager.getInstance().personSeatModel!!.speakId,
            SessionManager.getInstance().getSysConfigEntity!!.mediaId,
            SessionManager.getInstance().personSeatModel!!.subsystemCode
        )
        mPresenter!!.hangUpAction(request)
        closeTimer()

    }


    /**
     * Because of its name, greenrobot EventBus delivers this on the main thread to the instance
     * registered in initView. A cancel sets isHangUp first, so teardown sends no hang-up request
     * of its own.
     */
    fun onEventMainThread(event: CommonEvent) {
        if (StringUtils.isEquals("SEAT_EVENT_CANCEL", event.event)) {
            isHangUp = true
            finishTalk()
        }
    }


    private fun finishTalk() {
        destoryData()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the delayed reqTalk posts from initView and onResume so they cannot run on a
        // destroyed activity.
        talkHandler.removeCallbacksAndMessages(null)
        destoryData()
        EventBus.getDefault().post(CommonEvent("REFRESH_SEAT_SOCKET_CONNECT"))
        JPushInterface.clearAllNotifications(this)
        NotificationServiceManager.stopNotificationService(this)
    }


    /**
     * Example: if isOpenSpeaker is true, the speaker is turned off, the close icon and text are
     * shown, and the flag becomes false; the next call reverses this.
     */
    fun dealSpeaker() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (isOpenSpeaker) {
            setSpeakerphoneOn(false)
            imgSpeakIcon!!.setImageResource(R.drawable.ic_speak_close)
            tvSpeaker!!.text = "免提已关"
        } else {
            setSpeakerphoneOn(true)
            imgSpeakIcon!!.setImageResource(R.drawable.ic_speak_open)
            tvSpeaker!!.text = "免提已开"
        }
        isOpenSpeaker = !isOpenSpeaker
    }


    private fun setSpeakerphoneOn(on: Boolean) {
        try {
            // Points the hardware volume keys at the voice-call stream while this screen is in
            // front.
            volumeControlStream = AudioManager.STREAM_VOICE_CALL
            try {
                val audioSystemClass = Class.forName("android.media.AudioSystem")
                // The looked-up method is not used; if AudioSystem.setForceUse cannot be found,
                // the exception is logged and the mode and speaker changes below still run.
                audioSystemClass.getMethod("setForceUse", Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (on) {
                // Speaker on uses normal mode and raises the voice-call stream to its maximum
                // volume. Speaker off switches to communication mode, or to in-call mode below API
                // 11. Any exception is printed and the route is left as it was.
                audioManager!!.setMode(AudioManager.MODE_NORMAL)
                val max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
                audioManager!!.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max, 0)
                audioManager!!.setSpeakerphoneOn(true)
            } else {
                if (Build.VERSION.SDK_INT >= 11) {
                    audioManager!!.setMode(AudioManager.MODE_IN_COMMUNICATION)
                } else {
                    audioManager!!.setMode(AudioManager.MODE_IN_CALL)
                }
                audioManager!!.setSpeakerphoneOn(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomUtils.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * The new-task flag lets this launch the screen from a context that is not an activity; the
     * extra marks the launch with "fromWindow" set to "yes".
     */
    fun start(context: Context) {
        val intent = Intent(context, CallPropertyActivity::class.java)
        intent.putExtra("fromWindow", "yes")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 判断是否连接了耳机
     */
    private fun audioConnected(): Boolean {
        // As a side effect, every check puts the audio mode into communication mode, even when it
        // returns true for a wired headset.
        val localAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        localAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        val isConneted = localAudioManager.isWiredHeadsetOn

        if (isConneted) {
            return isConneted
        }

        // 设备无蓝牙时没有适配器
        val localAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        //蓝牙耳机

        return if (BluetoothProfile.STATE_CONNECTED == localAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
            true
        } else {
            localAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
            false
        }

    }
    /**
     * Registered in initView for ACTION_HEADSET_PLUG and unregistered in destoryData.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("state")) {
                // When the headset is removed, presetting false makes dealSpeaker turn the speaker
                // on. When it is plugged in, presetting true turns the speaker off. Any other
                // state value is ignored.
                if (intent.getIntExtra("state", 0) == 0) { //  未接入耳机

                    isOpenSpeaker = false
                    dealSpeaker()
                } else if (intent.getIntExtra("state", 0) == 1) {  //   耳机插入
                    isOpenSpeaker = true
                    dealSpeaker()

                }
            }
        }
    }

}
