/*
 * Runs the Wx video intercom for a seat, drawing into two LinearLayout containers instead of a
 * SurfaceView. initView binds the containers, starts talk at once through
 * SessionManager.startWxTalk, then sends a handle-notice request through the presenter. A flag 50
 * response whose result is not "200" closes the activity. The fragment registers under the same
 * "VideoFragment" key as VideoFragment.
 */
package com.galsatix.propertymanagement.activity.seats.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.activity.seats.SessionManager
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter
import httpClient.ExceptionHandle
import httpClient.ResponseBase
import protocol.UserComConfig
import log.L
import util.StringUtils
import util.T

/**
 * 功能：微信视频对讲坐席fragment
 **/
class WxVideoFragment : BaseVideoFragment(), View.OnClickListener, PersonSeatContract.View {

    /**
     * 获取视频时，记录次数
     */
    internal var count = 0
    private var isVideoSuccess = false

    /**
     * 视频显示
     */
    var surSeatVideo: LinearLayout? = null
    var surSeatVideo1: LinearLayout? = null

    override fun initView(savedInstanceState: Bundle?) {
        setCustomView(R.layout.fragment_seat_wx_video)
        L.d("VideoTalkWX", "initView ******")
        surSeatVideo = findContentViewById(R.id.surSeatVideo) as LinearLayout?
        surSeatVideo1 = findContentViewById(R.id.surSeatVideo1) as LinearLayout?
        initVideoView()
        // There is no delay and no retry here: startWxTalk is called once, and both containers
        // must already be bound because of the !! in reqTalk.
        reqTalk()
        startTalk()

        SessionManager.getInstance().addFragment("VideoFragment", this@WxVideoFragment)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initBaseData()
    }

    /**
     * 功能：对讲通知
     */
    fun startTalk() {
        val entity = SessionManager.getInstance().personSeatModel
        // Combines eventId, subsystemCode and speakId from personSeatModel with the user account
        // and the configured mediaId; a null model or sys config throws here.
        val request = PersonSeatsPresenter.createHandlerNoticeRequest(activity!!, entity!!.eventId,
                UserComConfig.getUserAccount(activity), entity.subsystemCode, entity.speakId,
                SessionManager.getInstance().getSysConfigEntity!!.mediaId)
        mPresenter.eventHandleNotice(request)
    }

    /**
     * 开启微信对讲
     */
    fun reqTalk() {
        // The argument order matters: surSeatVideo1 is passed before surSeatVideo.
        SessionManager.getInstance().startWxTalk(activity!!, surSeatVideo1!!, surSeatVideo!!)
    }

    override fun showLoading(flag: Int) {
        super.showLoading(flag)
    }

    override fun hideLoading(flag: Int) {
        super.hideLoading(flag)
    }

    override fun successAction(flag: Int, response: ResponseBase?) {
        super.successAction(flag, response)
        // Only flag 50 is handled: the loading dialog closes either way, and any resultCode other
        // than "200" toasts and finishes the whole activity.
        if (flag == 50) {
            dismissLoadingDialog()
            if (!StringUtils.isEquals(response!!.resultCode, "200")) {
                T.showShort(activity!!, "对讲失败")
                activity!!.finish()
            }
        }
    }

    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {

        super.failAction(flag, responeThrowable)
    }

    override fun callBackListener(deviceId: String?, code: Int) {
        super.callBackListener(deviceId, code)
        L.d("hhh", "VideoFragment  code = $code")
        activity!!.runOnUiThread {
            // 2104 and 2105 change no state here, unlike VideoFragment, which cancels the seat;
            // other codes are ignored.
            if (code == 2104) {
                // 对讲失败时不做处理
            } else if (code == 2105) {//对讲异常
                L.d("hhh", "VideoFragment 進來了 code = $code")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SessionManager.getInstance().removeFragment("VideoFragment")
    }
}
