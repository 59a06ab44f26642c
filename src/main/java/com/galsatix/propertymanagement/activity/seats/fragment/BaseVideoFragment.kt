/*
 * Base fragment for the seat screens. It binds shared views, toggles an address panel and a reason
 * panel that share lnCallDetail and two divider views, and lets the user pick an action type and a
 * remark from two bottom popups. SessionManager's singleton holds the shared state. Choices are
 * written to it, and setRemarkData reads them back on init, on becoming visible, and on a
 * CHANGE_SEAT_REMARK_EVENT. initData registers with EventBus and starts a handler loop that
 * rewrites the wait time; onDestroyView stops that loop and unregisters. The remark list is
 * fetched through the presenter only when none is cached, and it arrives in successAction.
 */
package com.galsatix.propertymanagement.activity.seats.fragment

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.activity.seats.SessionManager
import com.galsatix.propertymanagement.adapter.SeatActionTypeAdapter
import com.galsatix.propertymanagement.adapter.SeatRemarkListAdapter
import com.galsatix.propertymanagement.adapter.decoration.GridItemDecoration
import com.galsatix.propertymanagement.domain.Options
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter
import com.galsatix.propertymanagement.mvp.seat.request.RemarkForSeatRequest
import com.galsatix.propertymanagement.mvp.seat.response.RemarkForSeatResonse
import com.galsatix.propertymanagement.utils.CommonUtil
import com.galsatix.propertymanagement.widget.popup.CommonPopupWindow

import common.CommonEvent
import common.SeatEventEntity

import de.greenrobot.event.EventBus

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import java.util.ArrayList

import mvp.base.BaseMvpFragment

import log.L
import util.ListUtils
import util.StringUtils
import util.T
import util.WeakHandler

/**
 * Subclasses must call initVideoView before any click reaches onClick, because the click and
 * toggle code dereferences the bound views with !!. As the popup ViewInterface, getChildView wires
 * up the content of both popups.
 */
abstract class BaseVideoFragment : BaseMvpFragment<PersonSeatsPresenter>(), View.OnClickListener, PersonSeatContract.View, CommonPopupWindow.ViewInterface {
    var tvAddress: TextView? = null
    var lnDetail: LinearLayout? = null
    var lnShouQi: LinearLayout? = null
    var lnClShouQi: LinearLayout? = null
    var tvClReason: TextView? = null
    var lnClReason: LinearLayout? = null
    var viewCenter: View? = null
    var viewCenter2: View? = null
    var lnCallDetail: LinearLayout? = null
    var tvDetailTitle: TextView? = null
    var tvDetailDesc: TextView? = null
    var tvWaitTime: TextView? = null
    /**
     * Each toggle method sets the other flag to false before flipping its own, so a toggle never
     * leaves both flags true.
     */
    var isAddressShow = false
    var isReasonShow = false

    var lvActType: LinearLayout? = null
    var lnRemark: LinearLayout? = null
    var remarkPopupWindow: CommonPopupWindow? = null
    var popupWindow: CommonPopupWindow? = null
    var actionTypeAdapter: SeatActionTypeAdapter? = null
    var remarkListAdapter: SeatRemarkListAdapter? = null
    /**
     * actSelectIndex is the chosen action type row and is passed to the adapter as its initial
     * selection. tmpSelectIndex is the remark row picked in the open popup, and it reaches
     * SessionManager only when btnRemarkSure is pressed.
     */
    var actSelectIndex = 0
    var tmpSelectIndex = 0
    var remarkContent: String? = ""
    /**
     * Typed remark text. The TextWatcher keeps it trimmed, and setRemarkData replaces it only with
     * a non-empty session value.
     */
    var edRemarkContent: String? = ""
    var actionTypeList: List<Options> = ArrayList()
    var lnVisitType: LinearLayout? = null
    var tvVisitType: TextView? = null
    var tvRemark: TextView? = null
    var lnAddress: LinearLayout? = null
    var lnReason: LinearLayout? = null
    /**
     * Reloads only when the page is both visible and resumed, so a page that becomes visible picks
     * up choices another page wrote to SessionManager.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            setRemarkData()
        }
    }
    private fun setRemarkData() {
        // Returns early when no action types are loaded, leaving the labels and local fields
        // unchanged.
        if (ListUtils.isEmpty(SessionManager.getInstance().actionTypeList)){
            return
        }
        setActionType()
        actSelectIndex = SessionManager.getInstance().selectTypeIndex
        tmpSelectIndex = SessionManager.getInstance().selectIndex
        // Copies only non-empty session values, so an empty value in the session never clears text
        // already held here.
        if (StringUtils.isNotEmpty(SessionManager.getInstance().remarkContent)) {
            remarkContent = SessionManager.getInstance().remarkContent
        }
        if (StringUtils.isNotEmpty(SessionManager.getInstance().edRemarkContent)) {
            edRemarkContent = SessionManager.getInstance().edRemarkContent
        }
        // tvRemark shows the typed text, not the label of the selected remark type.
        setRemarkType(edRemarkContent?.trim()?:"")
    }
    /**
     * Order matters here. Registration comes first so later events reach onEventMainThread, and
     * sendMessage starts the wait-time loop that onDestroyView stops.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        setRemarkData()
        sendMessage()
    }
    fun setActionType(){
        // Does nothing silently when the label view is not bound or no action option is stored.
        // The text is also kept when the stored label is empty.
        if (tvVisitType != null && SessionManager.getInstance().actionOptions != null) {
            if (StringUtils.isNotEmpty(SessionManager.getInstance().actionOptions!!.label)) {
                tvVisitType!!.text = SessionManager.getInstance().actionOptions!!.label
            }
        }
    }
    fun setRemarkType(content: String) {
        if (tvRemark != null) {
            tvRemark!!.text = content
        }
    }
    /**
     * The casts accept null, but the setOnClickListener calls below throw if any of those IDs is
     * missing from the subclass layout.
     */
    protected fun initVideoView() {
        tvAddress = findContentViewById(R.id.tvAddress) as TextView?
        lnDetail = findContentViewById(R.id.lnDetail) as LinearLayout?
        lnShouQi = findContentViewById(R.id.lnShouQi) as LinearLayout?
        tvClReason = findContentViewById(R.id.tvClReason) as TextView?
        lnClReason = findContentViewById(R.id.lnClReason) as LinearLayout?
        lnClShouQi = findContentViewById(R.id.lnClShouQi) as LinearLayout?
        viewCenter = findContentViewById(R.id.viewCenter)
        viewCenter2 = findContentViewById(R.id.viewCenter2)
        lnCallDetail = findContentViewById(R.id.lnCallDetail) as LinearLayout?
        tvDetailTitle = findContentViewById(R.id.tvDetailTitle) as TextView?
        tvDetailDesc = findContentViewById(R.id.tvDetailDesc) as TextView?
        tvWaitTime = findContentViewById(R.id.tvWaitTime) as TextView?

        lvActType = findContentViewById(R.id.lvActType) as LinearLayout?
        lnRemark = findContentViewById(R.id.lnRemark) as LinearLayout?
        lnVisitType = findContentViewById(R.id.lnVisitType) as LinearLayout?
        tvVisitType = findContentViewById(R.id.tvVisitType) as TextView?
        tvRemark = findContentViewById(R.id.tvRemark) as TextView?
        lnAddress = findContentViewById(R.id.lnAddress) as LinearLayout?
        lnReason = findContentViewById(R.id.lnReason) as LinearLayout?
        lnDetail!!.setOnClickListener(this)
        lnShouQi!!.setOnClickListener(this)
        lnClShouQi!!.setOnClickListener(this)
        lvActType!!.setOnClickListener(this)
        lnVisitType!!.setOnClickListener(this)
        lnRemark!!.setOnClickListener(this)
        lnClReason!!.setOnClickListener(this)
    }

    /**
     * Clicks from both popups arrive here too, because getChildView and the popup builders
     * register this fragment as their listener.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when(view!!.id) {
            R.id.lnDetail ->  setAddressDetail()
            R.id.lnShouQi -> setAddressDetail()
            R.id.lnClReason -> setReasonDetail()
            R.id.lnClShouQi -> setReasonDetail()
            // Passing 0 opens the action type popup and passing 1 opens the remark popup, provided
            // a remark list is cached.
            R.id.lvActType -> checkRemarkList(0)
            R.id.lnVisitType -> checkRemarkList(0)
            R.id.lnRemark -> checkRemarkList(1)
            R.id.imgClosePop -> {
                if (popupWindow!=null){
                    if (popupWindow!!.isShowing){
                        popupWindow!!.dismiss()
                    }
                }
            }
            // Commits the popup state. selectIndex must be written before getSelectRemarkType is
            // read, because remarkContent is derived from the selection just stored. Closing with
            // imgRemarkClosePop instead writes nothing to SessionManager.
            R.id.btnRemarkSure -> {
                if (remarkPopupWindow!=null){
                    if (remarkPopupWindow!!.isShowing){
                        remarkPopupWindow!!.dismiss()
                    }
                }
                SessionManager.getInstance().selectIndex = tmpSelectIndex
                SessionManager.getInstance().edRemarkContent  = edRemarkContent!!
                SessionManager.getInstance().remarkContent = SessionManager.getInstance().getSelectRemarkType()
                setRemarkType(edRemarkContent?.trim()?:"")
            }
            R.id.imgRemarkClosePop ->{
                if (remarkPopupWindow!=null){
                    if (remarkPopupWindow!!.isShowing){
                        remarkPopupWindow!!.dismiss()
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Collapses the reason panel first, then flips the address panel. For example, with
     * isAddressShow false the call shows lnShouQi, hides lnDetail, shows both dividers with
     * viewCenter white and viewCenter2 transparent, shows lnCallDetail, and then sets the flag to
     * true. A second call reverses all of this.
     */
    fun setAddressDetail() {
        lnClShouQi!!.visibility = View.GONE
        lnReason!!.setBackgroundResource(R.drawable.shape_rect_white_bg)
        isReasonShow = false
        lnClReason!!.visibility = View.VISIBLE
        if (isAddressShow) {
            lnShouQi!!.visibility = View.GONE
            lnDetail!!.visibility = View.VISIBLE
            viewCenter!!.visibility = View.GONE
            viewCenter2!!.visibility = View.GONE
            lnCallDetail!!.visibility = View.GONE
            lnAddress!!.setBackgroundResource(R.drawable.shape_rect_white_bg)
        } else {
            lnShouQi!!.visibility = View.VISIBLE
            lnDetail!!.visibility = View.GONE
            viewCenter!!.visibility = View.VISIBLE
            viewCenter2!!.visibility = View.VISIBLE
            viewCenter!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.white))
            viewCenter2!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.transparent))
            lnCallDetail!!.visibility = View.VISIBLE
            lnAddress!!.setBackgroundResource(R.drawable.shape_rect_white_bg2)
        }
        isAddressShow = !isAddressShow
    }

    /**
     * Mirror of setAddressDetail: it collapses the address panel and then flips the reason panel.
     * The divider colours are swapped so that viewCenter2 is the white one.
     */
    fun setReasonDetail() {
        lnShouQi!!.visibility = View.GONE
        lnDetail!!.visibility = View.VISIBLE
        lnAddress!!.setBackgroundResource(R.drawable.shape_rect_white_bg)
        isAddressShow = false
        if (isReasonShow) {
            lnClReason!!.visibility = View.VISIBLE
            lnClShouQi!!.visibility = View.GONE
            viewCenter!!.visibility = View.GONE
            viewCenter2!!.visibility = View.GONE
            lnCallDetail!!.visibility = View.GONE
            lnReason!!.setBackgroundResource(R.drawable.shape_rect_white_bg)
        } else {
            lnClShouQi!!.visibility = View.VISIBLE
            lnClReason!!.visibility = View.GONE
            viewCenter!!.visibility = View.VISIBLE
            viewCenter2!!.visibility = View.VISIBLE
            viewCenter!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.transparent))
            viewCenter2!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.white))
            lnCallDetail!!.visibility = View.VISIBLE
            lnReason!!.setBackgroundResource(R.drawable.shape_rect_white_bg2)
        }
        isReasonShow = !isReasonShow
    }

    /**
     * Throws if personSeatModel is not set. doorName is written only when it is non-empty, so an
     * empty value leaves the layout's existing text.
     */
    fun initBaseData() {
        val personSeatModel: SeatEventEntity = SessionManager.getInstance().personSeatModel!!
        if (StringUtils.isNotEmpty(personSeatModel.doorName)) {
            tvAddress!!.text = personSeatModel.doorName
        }
        tvClReason!!.text = personSeatModel.eventFrom
        setDetailData(0)
    }
    /**
     * With type 0, the title shows subsystemName and the description shows projectAddr. Any other
     * value puts projectAddr in both views.
     */
    fun setDetailData(type: Int) {
        val personSeatModel: SeatEventEntity? = SessionManager.getInstance().personSeatModel
        if (type == 0) {
            tvDetailTitle!!.text = personSeatModel!!.subsystemName
            tvDetailDesc!!.text = personSeatModel.projectAddr
        } else {
            tvDetailTitle!!.text = personSeatModel!!.projectAddr
            tvDetailDesc!!.text = personSeatModel.projectAddr
        }
    }
    /**
     * With a cached non-empty list, this opens the popup that matches the type. Otherwise it only
     * starts the request, and this click opens no popup itself.
     */
    fun checkRemarkList(type:Int){
        if (SessionManager.getInstance().remarkList!=null && SessionManager.getInstance().remarkList!!.size!=0){
            if (type==0){
                showPopList()
            }else{
                showRemarkPop()
            }
        }else{
            getRemarkList()
        }

    }

    /**
     * Returns while a popup is already showing, to avoid stacking a second one. Otherwise a new
     * window is built on every call and replaces the old reference, and it is anchored to the
     * bottom of the activity content view.
     */
    fun showPopList() {
        if (popupWindow!=null){
            if (popupWindow!!.isShowing){
                return
            }
        }
        popupWindow = CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.view_seat_action_type)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create()
        popupWindow!!.showAtLocation(getActivity()!!.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Same pattern as showPopList, using the remark layout and its own window reference.
     */
    fun showRemarkPop() {
        if (remarkPopupWindow!=null){
            if (remarkPopupWindow!!.isShowing){
                return
            }
        }
        remarkPopupWindow = CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.view_seat_remark)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp )
                .setViewOnclickListener(this)
                .create()
        remarkPopupWindow!!.showAtLocation(getActivity()!!.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }
    /**
     * Chooses the setup by layout id. Any other layout id is left untouched.
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        if (layoutResId == R.layout.view_seat_action_type) {
            val mActType = view!!.findViewById(R.id.mRecyclerView) as RecyclerView
            val imgClose = view.findViewById(R.id.imgClosePop) as ImageView
            mActType.layoutManager = LinearLayoutManager(getActivity())
            val decoration = GridItemDecoration(getActivity()!!, 1)
            decoration.setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.bg_ling)!!)
            mActType.addItemDecoration(decoration)
            actionTypeAdapter = SeatActionTypeAdapter(getActivity()!!, SessionManager.getInstance().actionTypeList, R.layout.view_seat_type_item, actSelectIndex)
            actionTypeAdapter!!.clickListener = object : SeatActionTypeAdapter.CallBackListener {
                // Unlike a remark pick, an action type pick is committed at once. The session is
                // updated, setRemarkData refreshes the labels, and the popup closes.
                override fun selectOptions(position: Int, options: Options) {
                    actSelectIndex = position
                    SessionManager.getInstance().changeActionOptions(position, options)
                    setRemarkData()
                    if (popupWindow!=null){
                        popupWindow!!.dismiss()
                    }
                }
            }
            mActType.adapter = actionTypeAdapter
            imgClose.setOnClickListener(this)
        } else if (layoutResId == R.layout.view_seat_remark) {
            val mRemarkRecyclerView = view!!.findViewById(R.id.mRemarkRecyclerView) as RecyclerView
            val btnRemarkSure = view.findViewById(R.id.btnRemarkSure) as Button
            val imgRemarkClose = view.findViewById(R.id.imgRemarkClosePop) as ImageView
            val edRemark = view.findViewById(R.id.edRemark) as EditText
            // Refills the box with the text from the previous edit, so reopening the popup keeps
            // what was typed.
            if (StringUtils.isNotEmpty(edRemarkContent)) {
                edRemark.setText(edRemarkContent)
            }
            mRemarkRecyclerView.layoutManager = LinearLayoutManager(getActivity())
            val decoration = GridItemDecoration(getActivity()!!, 1)
            decoration.setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.bg_ling)!!)
            mRemarkRecyclerView.addItemDecoration(decoration)
            // currentRemarkList must already be set in the session. The initial highlight comes
            // from the committed session selectIndex, not from tmpSelectIndex.
            remarkListAdapter = SeatRemarkListAdapter(getActivity()!!, SessionManager.getInstance().currentRemarkList!!, R.layout.view_seat_type_item, SessionManager.getInstance().selectIndex)
            remarkListAdapter!!.clickListener = object : SeatRemarkListAdapter.CallBackListener {
                override fun selectOptions(position: Int, options: RemarkForSeatResonse.RemarkForSeatEntity) {
                    // Records only a pending choice; btnRemarkSure is what commits it.
                    tmpSelectIndex = position
                }
            }
            mRemarkRecyclerView.adapter = remarkListAdapter
            btnRemarkSure.setOnClickListener(this)
            imgRemarkClose.setOnClickListener(this)
            edRemark.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Reads the EditText and trims its contents, so leading or trailing spaces
                    // never reach the session.
                    edRemarkContent = edRemark.text.toString().trim()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * Does nothing here, so no loading indicator is shown.
     */
    override fun showLoading(flag: Int) {
    }

    override fun hideLoading(flag: Int) {
    }

    /**
     * Only flag 49 is handled. Its response is cast to RemarkForSeatResonse, so that flag must
     * carry that type.
     */
    override fun successAction(flag: Int, response: ResponseBase?) {
        if (flag == 49) {
            getRemarkListSuccess(response as RemarkForSeatResonse)
        }
    }
    fun getRemarkListSuccess(resonse: RemarkForSeatResonse){
        // Stores the list only when resultCode equals "200" and obj is non-empty, and then opens
        // the action type popup. Any other result shows a short toast and caches nothing, so the
        // next click requests the list again.
        if (StringUtils.isEquals(resonse.resultCode, "200") && resonse.obj!=null && resonse.obj!!.size>0){
            SessionManager.getInstance().initDefaultRemarkList(resonse.obj!!)
            showPopList()
        }else{
            T.showShort(getActivity(),"暂无处理类型")
        }
    }

    /**
     * Failures are ignored, so no popup opens and no message is shown.
     */
    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
    }
    /**
     * Created together with the fragment, so it already exists when initData first calls
     * sendMessage.
     */
    private val timerHandler = TimerHandler(this@BaseVideoFragment)

    inner class TimerHandler(owner: BaseVideoFragment) : WeakHandler<BaseVideoFragment>(owner) {
        // A message with what 100 refreshes the label and then posts the next one, which keeps the
        // loop running. Other values reach only the superclass.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                refreshWaitingTime()
                sendMessage()
            }
        }
    }
    /**
     * Under the greenrobot EventBus naming convention, this is delivered on the main thread. Only
     * the remark change event triggers a reload.
     */
    open fun onEventMainThread(event: CommonEvent) {
        L.d("http", "onEventMainThread *** " + event.event)
        if (StringUtils.isEquals(event.event, "CHANGE_SEAT_REMARK_EVENT")) {
            setRemarkData()
        }
    }

    /**
     * Removing the pending 100 messages ends the loop before the views go away, since
     * refreshWaitingTime dereferences tvWaitTime. Unregistering pairs with the registration in
     * initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timerHandler.removeMessages(100)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Throws if personSeatModel is not set. The request carries only the subsystem code, and its
     * result arrives in successAction.
     */
    fun getRemarkList(){
        val personSeatModel: SeatEventEntity = SessionManager.getInstance().personSeatModel!!
        val subsystemCode = personSeatModel.subsystemCode
        val req = RemarkForSeatRequest()
        req.subsystemCode = subsystemCode
        mPresenter.getRemarkForSeat(req)
    }
    /**
     * Builds the presenter with the hosting activity, so the fragment must be attached when this
     * is called.
     */
    override fun getPresenter(): PersonSeatsPresenter {
        return PersonSeatsPresenter(getActivity()!!)
    }

    /**
     * A fresh Message is used on each call, with a delay of 0 ms.
     */
    fun sendMessage() {
        val msg = Message()
        msg.what = 100
        timerHandler.sendMessageDelayed(msg, 0)
    }

    /**
     * The elapsed time is counted from waitEndTime. For example, now = 1,000,090,500 ms and
     * waitEndTime = 1,000,000,000 ms give 90,500 ms, which integer division turns into 90 seconds
     * before CommonUtil.transfom formats it. waitEndTime must be set, or the !! throws.
     */
    fun refreshWaitingTime() {
        val nowTime = System.currentTimeMillis()
        val waitEndTime: Long = SessionManager.getInstance().waitEndTime!!
        val waitTime = (nowTime - waitEndTime) / 1000
        tvWaitTime!!.text = "等待 " + SessionManager.getInstance().waitingTime + " 处理 " + CommonUtil.transfom(waitTime)
    }
}
