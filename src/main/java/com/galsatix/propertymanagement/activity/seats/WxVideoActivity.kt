/*
 * An Android screen for a seat operator during a visitor video call: three pager fragments (video,
 * visitor, owner) sit behind a custom-styled TabLayout, with one button that either opens the door
 * remotely or grants visitor authorization and another that completes handling. Call data is read
 * from the SessionManager singleton's personSeatModel and selected remark, requests are built by
 * static PersonSeatsPresenter factories and sent through mPresenter, and results return to
 * successAction or failAction keyed by an integer flag. initData and setAuthBtn dereference the
 * presenter and views set in initView. The isComplete and isCallOwner flags decide at teardown
 * whether a hang-up request is still sent and the session ended.
 */
package com.galsatix.propertymanagement.activity.seats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.jpush.android.api.JPushInterface

import com.google.android.material.tabs.TabLayout
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.activity.seats.fragment.OwnerFragment
import com.galsatix.propertymanagement.activity.seats.fragment.VisitorFragment
import com.galsatix.propertymanagement.activity.seats.fragment.WxVideoFragment
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter
import com.galsatix.propertymanagement.mvp.seat.request.RemarkForSeatRequest
import com.galsatix.propertymanagement.mvp.seat.response.CompleteNoticeResponse
import com.galsatix.propertymanagement.mvp.seat.response.OpenDoorResponse
import com.galsatix.propertymanagement.mvp.seat.response.RemarkForSeatResonse

import common.CommonEvent

import de.greenrobot.event.EventBus

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import protocol.UserComConfig

import ui.BaseFragment
import ui.BaseFragmentActivity

import log.L
import util.StringUtils
import util.T

class WxVideoActivity : BaseFragmentActivity(), PersonSeatContract.View {

    /**
     * Order must match fragmentList: getTabView labels tab i with tabList[i], and selectTab and
     * noSelectTab only restyle a tab whose text equals one of these entries.
     */
    private val tabList = arrayOf("实时视频", "访客信息", "业主信息")
    var mViewPager: ViewPager? = null
    var lnTabLayout: LinearLayout? = null
    var tabLayout: TabLayout? = null

    var mPresenter: PersonSeatsPresenter? = null

    var videoFragment: BaseFragment? = null
    var visitorFragment: BaseFragment? = null
    var ownerFragment: BaseFragment? = null
    var btnAgreeAuth: Button? = null
    var btnCompleteAction: Button? = null
    /**
     * Filled in initData just before the adapter is attached; the adapter reads it with !!, so
     * nothing may query the adapter earlier.
     */
    private var fragmentList: Array<BaseFragment>? = null

    /**
     * True once a completion request has been sent, or the session was cancelled or completed;
     * while true, destoryData neither sends a hang-up nor ends the session again.
     */
    var isComplete = false
    /**
     * Set by the CALL_OWNER event; it suppresses only the hang-up request in destoryData, while
     * the session is still finished when isComplete is false.
     */
    var isCallOwner = false

    /**
     * Marks the session as talking and starts the notification service; onDestroy stops that
     * service again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //坐席接通后发送通知服务
        SessionManager.getInstance().isTalking = true
        NotificationServiceManager.startNotificationService(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCustomView(R.layout.activity_seat_video)
        // Paired with the unregister call in destoryData, which runs from finishTalk and from
        // onDestroy.
        EventBus.getDefault().register(this)

        SessionManager.getInstance().initDefaultData()

        // 初始化 mPresenter
        mPresenter = PersonSeatsPresenter(this)
        mPresenter!!.attachView(this)

        tabLayout = findViewById(R.id.tabLayout)
        mViewPager = findViewById(R.id.mViewPager)
        lnTabLayout = findViewById(R.id.lnTabLayout)
        btnAgreeAuth = findViewById(R.id.btnAgreeAuth)
        btnCompleteAction = findViewById(R.id.btnCompleteAction)
        btnAgreeAuth!!.setOnClickListener(this)
        btnCompleteAction!!.setOnClickListener(this)
    }

    /**
     * The open-door flag wins: with openDoor "1" the button becomes the open-door action and
     * visitorAuth is ignored. Otherwise visitorAuth decides, so openDoor "0" with visitorAuth "0"
     * hides the button and then shows it again as a clickable authorize button. An openDoor value
     * other than "0" or "1" leaves visibility untouched until the visitorAuth branch sets it.
     */
    fun setAuthBtn() {
        val seatModel = SessionManager.getInstance().personSeatModel!!
        var isOpenDoorBtn = false
        //是否可远程开门 openDoor  0:否 1:是
        if (StringUtils.isEquals(seatModel.openDoor, "1")) {
            btnAgreeAuth!!.visibility = View.VISIBLE
            btnAgreeAuth!!.text = "远程开门"
            btnAgreeAuth!!.isClickable = true
            isOpenDoorBtn = true
        } else if (StringUtils.isEquals(seatModel.openDoor, "0")) {
            btnAgreeAuth!!.visibility = View.GONE
        }

        // The label set here also picks the action, because onClick dispatches on the button's
        // trimmed text.
        if (!isOpenDoorBtn) {
            if (StringUtils.isEquals(seatModel.visitorAuth, "-1")) {//-1:从未扫码 0:未授权 1:已授权
                btnAgreeAuth!!.visibility = View.VISIBLE
                btnAgreeAuth!!.setBackgroundResource(R.drawable.bg_btn_orange_disable)
                btnAgreeAuth!!.text = "同意授权"
                btnAgreeAuth!!.isClickable = false
            } else if (StringUtils.isEquals(seatModel.visitorAuth, "0")) {//-1:从未扫码 0:未授权 1:已授权
                btnAgreeAuth!!.visibility = View.VISIBLE
                btnAgreeAuth!!.text = "同意授权"
                btnAgreeAuth!!.isClickable = true
            } else if (StringUtils.isEquals(seatModel.visitorAuth, "1")) {//-1:从未扫码 0:未授权 1:已授权
                btnAgreeAuth!!.visibility = View.VISIBLE
                btnAgreeAuth!!.setBackgroundResource(R.drawable.bg_btn_orange_disable)
                btnAgreeAuth!!.text = "已授权"
                btnAgreeAuth!!.isClickable = false
            } else {
                btnAgreeAuth!!.visibility = View.GONE
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        videoFragment = WxVideoFragment()
        visitorFragment = VisitorFragment()
        ownerFragment = OwnerFragment()
        fragmentList = arrayOf(videoFragment!!, visitorFragment!!, ownerFragment!!)

        val mFgmManager = supportFragmentManager
        mViewPager!!.adapter = TabLayoutAdapter(mFgmManager)
        // With three pages, a limit of 3 keeps every fragment alive when the user switches tabs.
        mViewPager!!.offscreenPageLimit = 3//增加预加载的数量

        // Tabs must exist before the loop below, which replaces each tab's default view with an
        // inflated custom view and would throw on a null tab.
        tabLayout!!.setupWithViewPager(mViewPager)
        val sizeTab = tabList.size
        for (i in 0 until sizeTab) {
            val tabAt = tabLayout!!.getTabAt(i)!!
            tabAt.customView = getTabView(i)
        }
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                noSelectTab(tab!!)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(tab!!)
            }
        })
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Only page 0 uses the tinted strip background; every other page uses white.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    lnTabLayout!!.setBackgroundColor(
                            ContextCompat.getColor(applicationContext, R.color.cl_ebf3f7))
                } else {
                    lnTabLayout!!.setBackgroundColor(
                            ContextCompat.getColor(applicationContext, R.color.white))
                }
            }
        })
        // The remark request result comes back as flag 49 and is handled in getRemarkListSuccess.
        getRemarkList()
        setAuthBtn()
    }

    fun getRemarkList() {
        val seatModel = SessionManager.getInstance().personSeatModel
        val subsystemCode = seatModel!!.subsystemCode
        val remarkRequest = RemarkForSeatRequest()
        remarkRequest.subsystemCode = subsystemCode
        mPresenter!!.getRemarkForSeat(remarkRequest)
    }

    /**
     * Highlights the newly selected tab's custom view; the background changes only when the label
     * matches a tabList entry, which holds for every tab built by getTabView.
     */
    private fun selectTab(tab: TabLayout.Tab) {
        val tabView = tab.customView
        val tvSeatItem = tabView!!
                .findViewById<View>(R.id.tvSeatItem) as TextView
        val ll_seat_item = tabView!!
                .findViewById<View>(R.id.reSeatItem) as RelativeLayout
        tvSeatItem.setTextColor(ContextCompat.getColor(this, R.color.white))
        val seatName = tvSeatItem.text.toString()
        for (item in tabList) {
            if (StringUtils.isEquals(seatName, item)) {
                ll_seat_item.setBackgroundResource(R.drawable.shape_seat_item)
            }
        }
    }

    /**
     * Mirror of selectTab: restores the grey text and transparent background.
     */
    private fun noSelectTab(tab: TabLayout.Tab) {
        val tabView = tab.customView
        val tvSeatItem = tabView!!
                .findViewById<View>(R.id.tvSeatItem) as TextView
        val ll_seat_item = tabView!!
                .findViewById<View>(R.id.reSeatItem) as RelativeLayout
        tvSeatItem.setTextColor(ContextCompat.getColor(this, R.color.cl_424242))
        val seatName = tvSeatItem.text.toString()
        for (item in tabList) {
            if (StringUtils.isEquals(seatName, item)) {
                ll_seat_item.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            }
        }
    }

    /**
     * Position 0 starts styled as selected because the pager starts on page 0 and no selection
     * callback fires for it. A click sets the pager page, and setupWithViewPager then selects the
     * tab, which triggers the listener restyling.
     */
    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.view_seat_item, null)
        val tvSeatItem = view.findViewById<View>(R.id.tvSeatItem) as TextView
        val ll_seat_item = view.findViewById<View>(R.id.reSeatItem) as RelativeLayout
        tvSeatItem.text = tabList[position]
        tvSeatItem.setTextColor(ContextCompat.getColor(this, R.color.cl_424242))
        ll_seat_item.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        if (position == 0) {
            tvSeatItem.setTextColor(ContextCompat.getColor(this, R.color.white))
            ll_seat_item.setBackgroundResource(R.drawable.shape_seat_item)
        }
        view.setOnClickListener { mViewPager!!.currentItem = position }
        return view
    }

    /**
     * Serves the prebuilt fragments by index, so the page count is the size of fragmentList.
     */
    private inner class TabLayoutAdapter internal constructor(mFgmManager: FragmentManager) : FragmentPagerAdapter(mFgmManager) {

        override fun getItem(position: Int): Fragment {
            return fragmentList!![position]
        }

        override fun getCount(): Int {
            return fragmentList!!.size
        }
    }

    /**
     * The auth button is routed by its trimmed text, so a button reading "已授权" does nothing here.
     * The complete button is disabled before the request and re-enabled only when flag 48 succeeds
     * or fails.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view!!.id) {
            R.id.btnAgreeAuth -> {
                val auth = btnAgreeAuth!!.text.toString()
                if (StringUtils.isEquals(auth.trim(), "同意授权")) {//授权
                    confirmAuth()
                } else if (StringUtils.isEquals(auth.trim(), "远程开门")) {//开门
                    openDoor()
                }
            }
            R.id.btnCompleteAction -> {//完成处理
                btnCompleteAction!!.isEnabled = false
                completeNotice()
            }
            else ->
                return
        }
    }

    /**
     * Needs personSeatModel and actionOptions with a non-null value; personId stays empty when no
     * owner entity is stored, while null remark fields become empty strings.
     */
    fun confirmAuth() {
        val seatModel = SessionManager.getInstance().personSeatModel
        val eventId = seatModel!!.eventId

        val remark = SessionManager.getInstance().getSelectRemark().remarkType
        val edtRemark = SessionManager.getInstance().edRemarkContent

        val selectAuthTime = SessionManager.getInstance().actionOptions
        val accessTimeType = selectAuthTime!!.value

        var personId: String? = ""
        if (SessionManager.getInstance().ownerEntity != null) {
            val ownerEntity = SessionManager.getInstance().ownerEntity
            personId = ownerEntity!!.personId
        }

        val request = PersonSeatsPresenter.createConfirmAuthRequest(this,
                eventId, remark ?: "", edtRemark ?: "", accessTimeType!!, personId!!)
        mPresenter!!.confirmAuth(request)
    }

    /**
     * Sends the open-door request with the selected remark type and typed remark text; the result
     * arrives as flag 46.
     */
    fun openDoor() {
        val seatModel = SessionManager.getInstance().personSeatModel
        val eventId = seatModel!!.eventId
        val remarkModel = SessionManager.getInstance().getSelectRemark()
        val remark = remarkModel.remarkType
        val edtRemark = SessionManager.getInstance().edRemarkContent
        val request = PersonSeatsPresenter.createOpenDoorRequest(this,
                eventId, remark ?: "", edtRemark ?: "")
        mPresenter!!.openDoor(request)
    }

    /**
     * With a non-empty eventId it marks isComplete before sending, so a teardown during the
     * request does not also hang up, and returns. handleResult is "4", or "41" when the call was
     * transferred. Without a model or eventId, the talk ends locally unless isComplete is already
     * true.
     */
    fun completeNotice() {
        L.d("hhh", "<<<-- completeNotice -->>> ")
        if (SessionManager.getInstance().personSeatModel != null) {
            val seatModel = SessionManager.getInstance().personSeatModel
            if (!StringUtils.isEmpty(seatModel!!.eventId)) {
                isComplete = true
                // Shadows the outer seatModel with the same singleton value read again.
                val seatModel = SessionManager.getInstance().personSeatModel
                val eventId = seatModel!!.eventId
                val type = SessionManager.getInstance().getSelectRemark().remarkType
                var handleResult = "4"//处理结果
                if (SessionManager.getInstance().isTransferCall) {//转业主
                    handleResult = "41"
                }
                val edRemarkText = SessionManager.getInstance().edRemarkContent
                val userId = UserComConfig.getUserAccount(this)
                val request = PersonSeatsPresenter.createCompleteNoticeRequest(this, userId, eventId, type ?: "", handleResult, edRemarkText ?: "")
                mPresenter!!.completeNotice(request)
                return
            }
        }
        if (!isComplete) {
            finishTalk()
        }
    }

    /**
     * Sent only when an eventId exists; it combines the event, speak and subsystem ids from
     * personSeatModel with the media id from the system config entity.
     */
    private fun hangUpAction() {
        if (SessionManager.getInstance().personSeatModel != null) {
            val seatModel = SessionManager.getInstance().personSeatModel
            if (!StringUtils.isEmpty(seatModel!!.eventId)) {
                val seatModel = SessionManager.getInstance().personSeatModel
                val eventId = seatModel!!.eventId
                val userId = UserComConfig.getUserAccount(this)
                val seatModel1 = SessionManager.getInstance().personSeatModel
                val subsystemCode = seatModel1!!.subsystemCode
                val seatModel2 = SessionManager.getInstance().personSeatModel
                val speakId = seatModel2!!.speakId
                val sysConfigEntity = SessionManager.getInstance().getSysConfigEntity
                val mediaId = sysConfigEntity!!.mediaId
                val request = PersonSeatsPresenter.createHangUpRequest(this, eventId, userId, speakId, mediaId, subsystemCode)
                mPresenter!!.hangUpAction(request)
            }
        }
    }

    /**
     * Flags 46, 48 and 49 are cast to their response types, so a response of another type under
     * those flags would throw. Flag 48 re-enables the complete button whatever the result.
     */
    override fun successAction(flag: Int, response: ResponseBase?) {
        when (flag) {
            45//授权
            -> if (StringUtils.isEquals(response!!.resultCode, "200")) {
                T.showShort(this,"授权成功")
            } else {
                T.showShort(this,response.message)
            }
            46//开门
            -> openDoorSuccess(response as OpenDoorResponse)//开门成功
            48//呼叫完成
            -> {
                btnCompleteAction!!.isEnabled = true
                completeNoticeSuccess(response as CompleteNoticeResponse)
            }
            49//获取备注
            -> getRemarkListSuccess(response as RemarkForSeatResonse)
            else -> {
            }
        }
    }

    /**
     * Only a 200 result with a non-empty list replaces the session's remark list, and the posted
     * event lets subscribed fragments reload it; an empty or failed result keeps the defaults.
     */
    fun getRemarkListSuccess(resonse: RemarkForSeatResonse) {
        if (StringUtils.isEquals(resonse.resultCode, "200")) {
            if (resonse.obj != null && resonse.obj!!.size > 0) {
                SessionManager.getInstance().initDefaultRemarkList(resonse.obj!!)
                EventBus.getDefault().post(CommonEvent("CHANGE_SEAT_REMARK_EVENT"))
            }
        }
    }

    /**
     * On success the session is finished and the activity closed, and the later destoryData skips
     * the hang-up because isComplete is true. On failure isComplete is reset so a later teardown
     * still hangs up.
     */
    fun completeNoticeSuccess(resonse: CompleteNoticeResponse) {
        if (StringUtils.isEquals(resonse.resultCode, "200")) {
            isComplete = true
            SessionManager.getInstance().finishWxSession()
            finish()
        } else {
            isComplete = false
            T.showShort(this, resonse.message)
        }
    }

    fun openDoorSuccess(resonse: OpenDoorResponse) {
        if (StringUtils.isEquals(resonse.resultCode, "200")) {
            T.showShort(this,"开门成功")
        } else {
            T.showShort(this, resonse.message)
        }
    }

    override fun showLoading(flag: Int) {

    }

    override fun hideLoading(flag: Int) {

    }

    /**
     * The failure of a completion request resets isComplete and re-enables the button, so the
     * operator can retry or a teardown will hang up.
     */
    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        when (flag) {
            45//授权
            -> T.showShort(this,"授权失败")
            46//开门
            -> T.showShort(this,"开门失败")
            48//呼叫完成
            -> {
                btnCompleteAction!!.isEnabled = true
                isComplete = false
                T.showShort(this,"完成处理失败")
            }
            else ->{}
        }
    }

    /**
     * Called by EventBus on the main thread for each CommonEvent. Cancel is matched on the event
     * field and call-owner on the action field. Cancel sets isComplete before finishTalk, so no
     * hang-up is sent.
     */
    fun onEventMainThread(event: CommonEvent) {
        L.d("hhh", "SeatVideoActivity onEventMainThread action == " + event.action)
        if (StringUtils.isEquals("SEAT_EVENT_CANCEL", event.event)) {
            isComplete = true
            SessionManager.getInstance().finishWxSession()
            L.d("hhh", "SEAT_EVENT_CANCEL success -->>> ")
            finishTalk()
        } else if (StringUtils.isEquals("CALL_OWNER", event.action)) {//呼叫业主
            L.d("hhh", "CALL_OWNER success -->>> ")
            // Set before completeNotice so that, if no eventId exists and finishTalk runs, the
            // hang-up request is skipped.
            isCallOwner = true
            completeNotice()
        }
    }

    /**
     * Cleanup runs before finish so the hang-up decision uses the current flags; onDestroy later
     * calls destoryData a second time.
     */
    private fun finishTalk() {
        destoryData()
        finish()
    }

    /**
     * Example: a call closed without completion and without calling the owner sends a hang-up and
     * ends the session; after a successful completion only the event unregistration happens.
     */
    private fun destoryData() {
        if (!isComplete) {
            if (!isCallOwner) {
                hangUpAction()
            }
            SessionManager.getInstance().finishWxSession()
        }
        //注销事件订阅
        EventBus.getDefault().unregister(this)
    }

    /**
     * Besides the teardown, it asks subscribers to refresh the seat socket connection, clears push
     * notifications and stops the notification service started in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        destoryData()
        EventBus.getDefault().post(CommonEvent("REFRESH_SEAT_SOCKET_CONNECT"))
        //清除通知栏
        JPushInterface.clearAllNotifications(this)
        //关闭通知服务
        NotificationServiceManager.stopNotificationService(this)
    }

    override fun getTitleName(): String {
        return "人行坐席"
    }
}
