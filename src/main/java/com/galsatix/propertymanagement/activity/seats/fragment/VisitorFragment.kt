/*
 * Shows the current visitor's details beside the seat video and lets the operator open the dialer
 * for the visitor's number. The data comes from SessionManager.personSeatModel. initData fills the
 * views once through setVisitorInfo, with "-" placeholders for empty fields. Later, an
 * UPDATE_VISITOR_INFO event overwrites the name, ID number and address from the model's
 * identifyCardInfo. The call button reads visitorTel again at click time instead of reusing the
 * shown text.
 */
package com.galsatix.propertymanagement.activity.seats.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.activity.seats.SessionManager
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import com.galsatix.propertymanagement.utils.PhoneUtils
import common.CommonEvent
import httpClient.ExceptionHandle
import httpClient.ResponseBase
import log.L
import util.StringUtils

/**
 * 功能：访客坐席fragment
 **/
class VisitorFragment : BaseVideoFragment(), View.OnClickListener, PersonSeatContract.View {
    /**
     * 访客头像
     */
    var imgVisitor: ImageView? = null
    /**
     * 访客姓名
     */
    var tvVisitorName: TextView? = null
    /**
     * 访客状态
     */
    var tvVisitorStatus: TextView? = null
    /**
     * 访客进出次数
     */
    var tvEnterTimes: TextView? = null
    /**
     * 访客电话
     */
    var tvVisitorPhone: TextView? = null
    /**
     * 拨打电话
     */
    var imgCallPhone: ImageView? = null
    /**
     * 访客地址
     */
    var tvVisitorAddress: TextView? = null
    /**
     * 访客事由
     */
    var tvVisitorReason: TextView? = null
    /**
     * 身份证
     */
    var tvIdNo: TextView? = null

    override fun initView(savedInstanceState: Bundle?) {
        setCustomView(R.layout.fragment_visitor_info)
        // The info views are looked up after initVideoView; only imgCallPhone gets a click
        // listener, and the !! throws if the layout lacks it.
        initVideoView()
        imgVisitor = findContentViewById(R.id.imgVisitor) as ImageView?
        tvVisitorName = findContentViewById(R.id.tvVisitorName) as TextView?
        tvVisitorStatus = findContentViewById(R.id.tvVisitorStatus) as TextView?
        tvEnterTimes = findContentViewById(R.id.tvEnterTimes) as TextView?
        tvVisitorPhone = findContentViewById(R.id.tvVisitorPhone) as TextView?
        imgCallPhone = findContentViewById(R.id.imgCallPhone) as ImageView?
        tvVisitorAddress = findContentViewById(R.id.tvVisitorAddress) as TextView?
        tvVisitorReason = findContentViewById(R.id.tvVisitorReason) as TextView?
        tvIdNo = findContentViewById(R.id.tvIdNo) as TextView?

        imgCallPhone!!.setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // setVisitorInfo dereferences every view with !!, so it relies on initView having bound
        // them; it runs before initBaseData.
        setVisitorInfo()
        initBaseData()
    }

    /**
     * 功能：设置访客信息
     */
    fun setVisitorInfo() {
        // With entity!! below, a missing personSeatModel throws instead of showing placeholders.
        val entity = SessionManager.getInstance().personSeatModel
        //访客姓名
        tvVisitorName!!.text = "-"

        //访客电话
        if (StringUtils.isNotEmpty(entity!!.visitorTel)) {
            // The label shows the result of PhoneUtils.phoneEncrypt, while onClick dials the
            // unchanged visitorTel.
            tvVisitorPhone!!.text = PhoneUtils.phoneEncrypt(entity.visitorTel!!)
        } else {
            tvVisitorPhone!!.text = "-"
        }

        //访客进出次数
        if (StringUtils.isNotEmpty(entity.doorName)) {
            // The number is not read from the model: a non-empty doorName shows 曾出入0次 and an empty
            // one shows 曾出入-次.
            tvEnterTimes!!.text = "曾出入0次"
        } else {
            tvEnterTimes!!.text = "曾出入-次"
        }
        if (StringUtils.isNotEmpty(entity.idNo)) {
            tvIdNo!!.text = "身份证:" + entity.idNo
        } else {
            tvIdNo!!.text = "身份证:-"
        }

        if (StringUtils.isNotEmpty(entity.projectAddr)) {
            // projectAddr is the first address shown; a non-empty card idAddress replaces it
            // later.
            tvVisitorAddress!!.text = entity.projectAddr
        } else {
            tvVisitorAddress!!.text = "-"
        }

        //事由
        if (StringUtils.isNotEmpty(entity.eventFrom)) {
            tvVisitorReason!!.text = "事由:" + entity.eventFrom
        } else {
            tvVisitorReason!!.text = "事由:-"
        }
    }


    /**
     * 功能：跳到拨号界面
     *
     * @param telephone 电话号码
     */
    fun toCallPage(telephone: String) {
        if (StringUtils.isEmpty(telephone)) {
            // Empty input starts nothing, e.g. onClick passes "" when visitorTel is null.
            return
        }
        // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call
        // to the user.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone))
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // A null view throws here; ids other than imgCallPhone fall through with nothing done.
        when (view!!.id) {
            R.id.imgCallPhone -> {
                val entity = SessionManager.getInstance().personSeatModel
                val phone = entity!!.visitorTel
                // A missing or empty number is ignored by toCallPage.
                toCallPage(phone ?: "")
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

    override fun onEventMainThread(event: CommonEvent) {
        super.onEventMainThread(event)
        L.d("http", "onEventMainThread *** " + event.event)
        // The log prints event.event but the filter checks event.action; other actions reach only
        // the base handler.
        if (StringUtils.isEquals("UPDATE_VISITOR_INFO", event.action)) {
            val entity = SessionManager.getInstance().personSeatModel
            val identifyCardInfo = entity!!.identifyCardInfo
            // Each field is overwritten only when the card value is non-empty; otherwise the
            // earlier text stays. Here idNo is written with the "身份证:" label used in
            // setVisitorInfo.
            if (identifyCardInfo != null) {
                if (StringUtils.isNotEmpty(identifyCardInfo.idNo)) {
                    tvIdNo!!.text = "身份证:" + identifyCardInfo.idNo
                }
                if (StringUtils.isNotEmpty(identifyCardInfo.idName)) {
                    tvVisitorName!!.text = identifyCardInfo.idName
                }
                if (StringUtils.isNotEmpty(identifyCardInfo.idAddress)) {
                    tvVisitorAddress!!.text = identifyCardInfo.idAddress
                }
            }
        }
    }
}
