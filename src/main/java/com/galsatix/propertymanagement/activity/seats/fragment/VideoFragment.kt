/*
 * Shows a seat's video intercom on a SurfaceView and keeps talk running through the fragment
 * lifecycle. initView registers the fragment with SessionManager and asks it to start talk 1.5 s
 * later. reqTalk retries on background threads until it gets a 0 or 1 result or runs out of
 * retries. The shared isVideoSuccess flag gates both visibility hooks, which re-bind the surface a
 * second later.
 */
package com.galsatix.propertymanagement.activity.seats.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.SurfaceView
import android.view.View
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.activity.seats.SessionManager
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import common.CommonEvent
import de.greenrobot.event.EventBus
import httpClient.ExceptionHandle
import httpClient.ResponseBase
import log.L
import util.T

/**
 * 功能：视频对讲坐席fragment
 **/
class VideoFragment : BaseVideoFragment(), View.OnClickListener, PersonSeatContract.View {
    /**
     * 获取视频时，记录次数
     */
    internal var count = 0
    /**
     * Volatile because retry threads write it inside reqTalk while onResume and setUserVisibleHint
     * read it on the main thread.
     */
    @Volatile
    private var isVideoSuccess = false

    /**
     * 视频显示
     */
    var surSeatVideo: SurfaceView? = null

    override fun initView(savedInstanceState: Bundle?) {
        setCustomView(R.layout.fragment_seat_video)
        surSeatVideo = findContentViewById(R.id.surSeatVideo) as SurfaceView?
        initVideoView()
        // Handler() binds to the calling thread's looper, so the first attempt runs on the UI
        // thread 1.5 s after layout; surSeatVideo must be bound by then because reqTalk uses it
        // with !!.
        Handler().postDelayed({ reqTalk() }, 1500)

        SessionManager.getInstance().addFragment("VideoFragment", this@VideoFragment)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        L.d("httpz", "VideoFragment setUserVisibleHint")
        // Needs both visible and resumed; onResume checks the reverse order, so whichever event
        // comes last re-binds the surface.
        if (isVisibleToUser && isResumed) {
            if (isVideoSuccess) {
                Handler().postDelayed({
                    if (surSeatVideo != null) {
                        SessionManager.getInstance().resetSurfaceView(surSeatVideo!!)
                    }
                }, 1000)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        L.d("httpz", "VideoFragment onResume")
        if (isVisible) {
            if (isVideoSuccess) {
                Handler().postDelayed({
                    if (surSeatVideo != null) {
                        SessionManager.getInstance().resetSurfaceView(surSeatVideo!!)
                    }
                }, 1000)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initBaseData()
    }

    //开启对讲，失败时每秒重试，最多5次
    @Synchronized
    fun reqTalk() {

        val result = SessionManager.getInstance().reqTalk(surSeatVideo!!)
        // Both 0 and 1 count as a started video; any other value is a failure.
        if (result == 0 || result == 1) {
            //视频启动
            isVideoSuccess = true
        } else {
            Log.d("cxd", "count ++")
            isVideoSuccess = false
            // count is never reset and is shared with the 2103 callback. Failures 1 to 5 each
            // schedule one more try a second later, and the sixth failure stops, giving six
            // attempts in all.
            if (++count <= 5) {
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

    override fun showLoading(flag: Int) {
        super.showLoading(flag)
    }

    override fun hideLoading(flag: Int) {
        super.hideLoading(flag)
    }

    override fun successAction(flag: Int, response: ResponseBase?) {
        super.successAction(flag, response)
    }

    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        super.failAction(flag, responeThrowable)
    }

    override fun callBackListener(deviceId: String?, code: Int) {
        super.callBackListener(deviceId, code)
        L.d("hhh", "VideoFragment  code = $code")
        activity!!.runOnUiThread {
            // 2104 and 2105 both toast and post SEAT_EVENT_CANCEL over EventBus, 2103 starts
            // another attempt, and other codes are only logged.
            if (code == 2104) {//对讲失败
                T.showShort(activity, "对讲失败")
                EventBus.getDefault().post(CommonEvent("SEAT_EVENT_CANCEL"))
            } else if (code == 2105) {//对讲异常
                L.d("hhh", "VideoFragment 進來了 code = $code")
                T.showShort(activity, "对讲异常")
                EventBus.getDefault().post(CommonEvent("SEAT_EVENT_CANCEL"))
            } else if (code == 2103) {
                reqTalk()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The key must match the one passed to addFragment in initView.
        SessionManager.getInstance().removeFragment("VideoFragment")
    }
}
