/*
 * Runs one seat session screen, with three swipeable pages for live video, visitor info and owner
 * info, plus an authorise/open-door button and a complete button, all driven by state held in
 * SessionManager. initView wires the views and the presenter. initData builds the pager and tabs,
 * then requests the remark list and styles the auth button from personSeatModel. Clicks and
 * EventBus events become presenter requests, whose results return through successAction and
 * failAction keyed by integer flags. The isComplete and isCallOwner flags decide whether teardown
 * in destoryData must still send a hang-up and end the session.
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
import com.galsatix.propertymanagement.activity.seats.fragment.VideoFragment
import com.galsatix.propertymanagement.activity.seats.fragment.VisitorFragment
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

class SeatVideoActivity:BaseFragmentActivity(), PersonSeatContract.View {

    /**
     * Filled in initData in the same order as tabList, so pager position i shows the page for tab
     * label i. The adapter dereferences it with !!, so it must be set before the pager asks for
     * pages.
     */
    private var fragmentList: Array<BaseFragment>? = null

    /**
     * The number of labels sets how many custom tab views initData builds. selectTab and
     * noSelectTab only restyle a tab whose text matches one of these labels.
     */
    private val tabList = arrayOf("实时视频", "访客信息", "业主信息")
    /**
     * True once a completion request has been sent or the session was cancelled. While true,
     * destoryData skips both the hang-up and finishSession. It is reset to false when completion
     * fails.
     */
    var isComplete = false
    /**
     * Set by the CALL_OWNER event. When true, teardown still ends the session but sends no hang-up
     * request.
     */
    var isCallOwner = false

    var mViewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var lnTabLayout: LinearLayout? = null
    var videoFragment: BaseFragment? = null
    var visitorFragment: BaseFragment? = null
    var ownerFragment: BaseFragment? = null
    var mPresenter: PersonSeatsPresenter? = null
    var btnAgreeAuth: Button? = null
    var btnCompleteAction: Button? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the shared session as talking and starts the notification service, which onDestroy
        // stops again.
        SessionManager.getInstance().isTalking = true
        NotificationServiceManager.startNotificationService(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCustomView(R.layout.activity_seat_video)
        // Subscribes onEventMainThread to the default bus; destoryData unregisters it.
        EventBus.getDefault().register(this)
        SessionManager.getInstance().initDefaultData()
        mPresenter = PersonSeatsPresenter(this)
        // The presenter reports back through successAction and failAction below.
        mPresenter!!.attachView(this)
        tabLayout = findViewById(R.id.tabLayout)
        mViewPager = findViewById(R.id.mViewPager)
        lnTabLayout = findViewById(R.id.lnTabLayout)
        btnAgreeAuth = findViewById(R.id.btnAgreeAuth)
        btnCompleteAction = findViewById(R.id.btnCompleteAction);
        // Both buttons go to onClick, which dispatches on the view id.
        btnAgreeAuth!!.setOnClickListener(this)
        btnCompleteAction!!.setOnClickListener(this)
    }

    /**
     * 迎宾按钮状态
     */
    fun setAuthBtn() {

        // openDoor takes priority. With "1" the button becomes the remote-open button and the
        // method returns before visitorAuth is read. With "0" the button is hidden, but the method
        // falls through, and visitorAuth may show it again. For example, openDoor "0" with
        // visitorAuth "0" ends with a visible, clickable grant button. Any other openDoor value
        // leaves visibility as it was and also falls through.
        val personSeatModel = SessionManager.getInstance().personSeatModel!!
        var flag = false
        if (StringUtils.isEquals(personSeatModel.openDoor, "1")) {
            btnAgreeAuth!!.setVisibility(View.VISIBLE)
            btnAgreeAuth!!.setText("远程开门")
            btnAgreeAuth!!.isClickable = true
            flag = true
        } else {
            if (StringUtils.isEquals(personSeatModel.openDoor, "0")) {
                btnAgreeAuth!!.setVisibility(View.GONE)
            }
        }

        if (flag) return

        // visitorAuth "-1" shows the grant label on a disabled-look background and unclickable.
        // "0" shows it clickable. "1" shows the already-granted label, unclickable. Any other
        // value hides the button.
        if (StringUtils.isEquals(personSeatModel.visitorAuth, "-1")) {
            btnAgreeAuth!!.setVisibility(View.VISIBLE)
            btnAgreeAuth!!.setBackgroundResource(R.drawable.bg_btn_orange_disable)
            btnAgreeAuth!!.setText("同意授权")
            btnAgreeAuth!!.isClickable = false
        } else if (StringUtils.isEquals(personSeatModel.visitorAuth, "0")) {
            btnAgreeAuth!!.setVisibility(View.VISIBLE)
            btnAgreeAuth!!.setText("同意授权")
            btnAgreeAuth!!.isClickable = true
        } else if (StringUtils.isEquals(personSeatModel.visitorAuth, "1")) {
            btnAgreeAuth!!.setVisibility(View.VISIBLE)
            btnAgreeAuth!!.setBackgroundResource(R.drawable.bg_btn_orange_disable)
            btnAgreeAuth!!.setText("已授权")
            btnAgreeAuth!!.isClickable = false
        } else {
            btnAgreeAuth!!.setVisibility(View.GONE)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        videoFragment = VideoFragment()
        visitorFragment = VisitorFragment()
        ownerFragment = OwnerFragment()
        this.fragmentList = arrayOf(videoFragment!!, visitorFragment!!, ownerFragment!!)
        val fm = supportFragmentManager
        val adapter = TabLayoutAdapter(fm)
        mViewPager!!.setAdapter(adapter)
        // A limit of 3 with only three pages keeps every page alive, so no fragment view is
        // destroyed while switching tabs.
        mViewPager!!.setOffscreenPageLimit(3)
        // setupWithViewPager creates one tab per adapter page. The adapter count equals
        // tabList.size, so getTabAt(i) is non-null for each i. The adapter defines no page titles,
        // so the custom view supplies the label.
        tabLayout!!.setupWithViewPager(mViewPager)
        for (i in tabList.indices) {
            val tabAt = tabLayout!!.getTabAt(i)
            tabAt!!.customView = getTabView(i)
        }

        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                noSelectTab(tab!!)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                selectTab(tab!!)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page 0 (video) gets its own tab-strip background colour, and every other page
                // gets white.
                if (position == 0) {
                    lnTabLayout!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.cl_ebf3f7))
                } else {
                    lnTabLayout!!.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
                }
            }

        })
        // Both calls read personSeatModel with !!, so the session must already hold it at this
        // point.
        getRemarkList()
        setAuthBtn()
    }

    /**
     * The result comes back to successAction under flag 49.
     */
    fun getRemarkList() {
        val personSeatModel = SessionManager.getInstance().personSeatModel!!
        var request = RemarkForSeatRequest()
        request.subsystemCode = personSeatModel.subsystemCode
        mPresenter!!.getRemarkForSeat(request)
    }

    private fun selectTab(tab: TabLayout.Tab) {
        val customView = tab.customView!!
        val tvSeatItem = customView.findViewById<TextView>(R.id.tvSeatItem)
        val reSeatItem = customView.findViewById<RelativeLayout>(R.id.reSeatItem)
        tvSeatItem.setTextColor(ContextCompat.getColor(this, R.color.white))
        var str = tvSeatItem.text.toString()
        // The loop only confirms that the label is one of tabList before applying the highlighted
        // background.
        for (s in tabList) {
            if (StringUtils.isEquals(str, s)) {
                reSeatItem.setBackgroundResource(R.drawable.shape_seat_item)
            }
        }
    }

    private fun noSelectTab(tab: TabLayout.Tab) {
        val customView = tab.customView!!
        val tvSeatItem = customView.findViewById<TextView>(R.id.tvSeatItem)
        val reSeatItem = customView.findViewById<RelativeLayout>(R.id.reSeatItem)
        tvSeatItem.setTextColor(ContextCompat.getColor(this, R.color.cl_424242))
        var str = tvSeatItem.text.toString()
        for (s in tabList) {
            if (StringUtils.isEquals(str, s)) {
                reSeatItem.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            }
        }
    }

    /**
     * Every tab starts in the unselected style, and position 0 starts highlighted to match the
     * pager's initial page. Clicking a tab moves the pager, and the linked TabLayout then fires
     * the select/unselect restyling.
     */
    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.view_seat_item, null)
        val tvSeatItem = view.findViewById<TextView>(R.id.tvSeatItem)
        val reSeatItem = view.findViewById<RelativeLayout>(R.id.reSeatItem)
        tvSeatItem.text = tabList[position]
        tvSeatItem.setTextColor(ContextCompat.getColor(this, R.color.cl_424242))
        reSeatItem.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        if (position == 0) {
            tvSeatItem.setTextColor(ContextCompat.getColor(this, R.color.white))
            reSeatItem.setBackgroundResource(R.drawable.shape_seat_item)
        }
        view.setOnClickListener { mViewPager!!.setCurrentItem(position) }
        return view
    }

    private inner class TabLayoutAdapter internal constructor(mFgmManager: FragmentManager) :
        FragmentPagerAdapter(mFgmManager) {

        override fun getItem(position: Int): Fragment {
            return this@SeatVideoActivity.fragmentList!![position]
        }

        override fun getCount(): Int {
            return this@SeatVideoActivity.fragmentList!!.size
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The auth action is chosen by the button's current label as set in setAuthBtn: the grant
        // label calls confirmAuth and the remote-open label calls openDoor. The already-granted
        // label matches neither, so the click does nothing.
        when (v!!.id) {
            R.id.btnAgreeAuth -> {
                var authStr = btnAgreeAuth!!.text.toString().trim()
                if (StringUtils.isEquals(authStr, "同意授权")) {
                    confirmAuth()
                } else if (StringUtils.isEquals(btnAgreeAuth!!.text.toString().trim(), "远程开门")) {
                    openDoor()
                }
            }
            R.id.btnCompleteAction -> {
                // The complete button stays disabled until flag 48 succeeds or fails, which stops
                // repeated submissions while a request is pending.
                btnCompleteAction!!.isEnabled = false
                completeNotice()
            }
        }
    }

    /**
     * 迎宾授权
     */
    fun confirmAuth() {
        // Missing remark type or content becomes "", and personId stays "" when there is no owner
        // entity. actionOptions and its value must be non-null. The result comes back under flag
        // 45.
        var personSeatModel = SessionManager.getInstance().personSeatModel!!
        var eventId = personSeatModel.eventId
        var remarkType = SessionManager.getInstance().getSelectRemark().remarkType
        val edRemarkContent = SessionManager.getInstance().edRemarkContent
        val actionOptions = SessionManager.getInstance().actionOptions!!
        val value = actionOptions.value
        var personId: String? = ""
        if (SessionManager.getInstance().ownerEntity != null) {
            val ownerEntity = SessionManager.getInstance().ownerEntity!!
            personId = ownerEntity.personId;
        }
        var request = PersonSeatsPresenter.createConfirmAuthRequest(this, eventId, remarkType ?: "", edRemarkContent ?: "", value!!, personId!!)
        mPresenter!!.confirmAuth(request)
    }

    /**
     * 远程开门
     */
    fun openDoor() {
        var personSeatModel = SessionManager.getInstance().personSeatModel!!
        var eventId = personSeatModel.eventId
        var remarkType = SessionManager.getInstance().getSelectRemark().remarkType
        val edRemarkContent = SessionManager.getInstance().edRemarkContent
        // Sends the event id with the selected remark, using "" for any missing part; the result
        // comes back under flag 46.
        var request = PersonSeatsPresenter.createOpenDoorRequest(this, eventId, remarkType ?: "", edRemarkContent ?: "")
        mPresenter!!.openDoor(request)
    }

    /**
     * 底部按钮操作
     */
    fun completeNotice() {
        L.d("hhh","<<<-- completeNotice -->>> ")
        if (SessionManager.getInstance().personSeatModel != null) {
            val personSeatModel = SessionManager.getInstance().personSeatModel!!;
            // isComplete is set before sending, so teardown during the request skips the hang-up
            // and session end; releaseIfDestroyed performs them if the request later fails. A
            // transfer call sends completeType "41", otherwise "4". The result comes back under
            // flag 48.
            if (!StringUtils.isEmpty(personSeatModel.eventId)) {
                isComplete = true
                val personSeatModel1 = SessionManager.getInstance().personSeatModel!!
                val eventId = personSeatModel1.eventId
                var remarkType = SessionManager.getInstance().getSelectRemark().remarkType
                val completeType = if (SessionManager.getInstance().isTransferCall) "41" else "4"
                val edRemarkContent = SessionManager.getInstance().edRemarkContent
                val request = PersonSeatsPresenter.createCompleteNoticeRequest(this, UserComConfig.getUserAccount(this), eventId, remarkType ?: "", completeType, edRemarkContent ?: "")
                mPresenter!!.completeNotice(request)
                return
            }
        }
        // Reached only without a session model or event id. In that case the screen closes
        // directly, unless a completion is already under way.
        if (!isComplete) {
            finishTalk();
        }
    }

    /**
     * 挂断
     */
    private fun hangUpAction() {
        // Does nothing without a session model or event id. getSysConfigEntity must be non-null
        // when an event id exists. The request bundles the event, account, subsystem, speak id and
        // media id.
        if (SessionManager.getInstance().personSeatModel != null) {
            var personSeatModel = SessionManager.getInstance().personSeatModel!!
            if (!StringUtils.isEmpty(personSeatModel.eventId)) {
                val eventId = SessionManager.getInstance().personSeatModel!!.eventId
                val userNum = UserComConfig.getUserAccount(this)
                val subSystem = SessionManager.getInstance().personSeatModel!!.subsystemCode
                val speakId = SessionManager.getInstance().personSeatModel!!.speakId
                val getSysConfigEntity = SessionManager.getInstance().getSysConfigEntity!!
                val mediaId = getSysConfigEntity.mediaId
                val request = PersonSeatsPresenter.createHangUpRequest(this, eventId, userNum, speakId, mediaId, subSystem)
                mPresenter!!.hangUpAction(request)
            }
        }
    }

    override fun showLoading(flag: Int) {

    }

    override fun hideLoading(flag: Int) {

    }

    /**
     * Each flag matches one presenter request: 49 remark list, 48 completion, 46 open door, 45
     * authorisation.
     */
    override fun successAction(flag: Int, response: ResponseBase?) {
        when (flag) {
            49 -> {
                getRemarkListSuccess(response as RemarkForSeatResonse)
            }
            //完成操作 完成/转接
            48 -> {
                btnCompleteAction!!.isEnabled = true
                completeNoticeSuccess(response as CompleteNoticeResponse)
            }
            46 -> {
                openDoorSuccess(response as OpenDoorResponse)
            }
            //同意授权
            45 -> {
                // A resultCode of "200" counts as success; any other code shows the server's
                // message.
                if (StringUtils.isEquals(response!!.resultCode, "200")) {
                    T.showShort(this, "授权成功")
                } else {
                    T.showShort(this, response!!.message)
                }
            }
        }
    }

    fun getRemarkListSuccess(resonse: RemarkForSeatResonse) {
        // Only a "200" result with a non-empty list replaces the session remarks and posts
        // CHANGE_SEAT_REMARK_EVENT for listeners. Otherwise the previous remarks stay.
        if (StringUtils.isEquals(resonse.resultCode, "200") && resonse.obj != null) {
            if (resonse.obj!!.size > 0) {
                SessionManager.getInstance().initDefaultRemarkList(resonse.obj!!)
                EventBus.getDefault().post(CommonEvent("CHANGE_SEAT_REMARK_EVENT"))
            }
        }
    }

    /**
     * 完成成功，退出
     */
    fun completeNoticeSuccess(resonse: CompleteNoticeResponse) {
        if (StringUtils.isEquals(resonse.resultCode, "200")) {
            // With isComplete still true, the destoryData run from onDestroy after finish() skips
            // the hang-up and a second finishSession.
            isComplete = true
            SessionManager.getInstance().finishSession(this)
            finish()
        } else {
            // Clearing the flag lets a later teardown hang up and end the session. If the activity
            // is already gone, releaseIfDestroyed does it now.
            isComplete = false
            releaseIfDestroyed()
            T.showShort(this, resonse.message)
        }
    }

    /**
     * If the activity was torn down while the complete request was pending, teardown skipped the
     * hang-up and session cleanup; they run here instead.
     */
    private fun releaseIfDestroyed() {
        // Applies the same rule as destoryData: the owner-call path skips the hang-up but still
        // ends the session.
        if (isDestroyed) {
            if (!isCallOwner) {
                hangUpAction()
            }
            SessionManager.getInstance().finishSession(this)
        }
    }

    /**
     * 远程开门
     */
    fun openDoorSuccess(resonse: OpenDoorResponse) {
        if (StringUtils.isEquals(resonse.resultCode, "200")) {
            T.showShort(this, "开门成功")
        } else {
            T.showShort(this, resonse.message)
        }
    }


    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        when (flag) {
            48 -> {
                // Mirrors the failure branch of completeNoticeSuccess: the button is re-enabled,
                // the flag cleared and any pending teardown run.
                btnCompleteAction!!.isEnabled = true
                isComplete = false
                releaseIfDestroyed()
                T.showShort(this, "完成处理失败")
            }
            46 -> {
                T.showShort(this, "开门失败")
            }
            45 -> {
                T.showShort(this, "授权失败")
            }
        }
    }

    /**
     * EventBus calls this on the main thread by its method name for each posted CommonEvent.
     */
    fun onEventMainThread(event: CommonEvent) {
        L.d("hhh","SeatVideoActivity onEventMainThread action == "+event.getAction());
        if (StringUtils.isEquals("SEAT_EVENT_CANCEL", event.event)) {
            // Setting isComplete before finishTalk makes destoryData skip the hang-up and avoids a
            // second finishSession.
            isComplete = true
            SessionManager.getInstance().finishSession(this)
            L.d("hhh","SEAT_EVENT_CANCEL success -->>> ")
            finishTalk()
        } else if (StringUtils.isEquals("CALL_OWNER", event.action)) {
            L.d("hhh","CALL_OWNER success -->>> ")
            // The flag is set before completeNotice, so every later teardown path skips the
            // hang-up.
            isCallOwner = true
            completeNotice();
        }
    }

    private fun finishTalk() {
        destoryData();
        finish();
    }

    /**
     * Called from finishTalk and from onDestroy. The isComplete gate alone decides whether the
     * hang-up and session end happen here.
     */
    private fun destoryData() {
        if (!isComplete) {
            if (!isCallOwner) {
                hangUpAction()
            }
            SessionManager.getInstance().finishSession(this)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        destoryData()
        // After cleanup, posts REFRESH_SEAT_SOCKET_CONNECT for listeners, clears all JPush
        // notifications and stops the service started in onCreate.
        EventBus.getDefault().post(CommonEvent("REFRESH_SEAT_SOCKET_CONNECT"));
        JPushInterface.clearAllNotifications(this)
        NotificationServiceManager.stopNotificationService(this)
    }

    override fun getTitleName(): String = "人行坐席"


}
