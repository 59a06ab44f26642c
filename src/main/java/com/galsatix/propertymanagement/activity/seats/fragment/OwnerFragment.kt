/*
 * Shows the owner tied to the current seat session next to the video view and lets the operator
 * search, dial or call that owner. The owner starts out as personSeatModel.ownerInfo from
 * SessionManager, read in initData, and is replaced when OwnerSearchActivity returns a result;
 * every path ends in setOwnerEntity, which switches between the empty placeholder and the details
 * panel. All clicks, including those on rows inside the two popups, reach onClick through this
 * fragment as listener, and getChildView wires the popup rows when each popup is built. A
 * successful call-owner response marks the session as a transfer call and notifies the host
 * activity.
 */
package com.galsatix.propertymanagement.activity.seats.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.activity.seats.OwnerSearchActivity
import com.galsatix.propertymanagement.activity.seats.SeatVideoActivity
import com.galsatix.propertymanagement.activity.seats.SessionManager
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter
import com.galsatix.propertymanagement.widget.popup.CommonPopupWindow

import common.QueryOwnerEntity

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import protocol.UserComConfig

import log.L
import util.ScreenUtils
import util.StringUtils

/**
 * Acts as the presenter's view: successAction receives request results by flag, and the base class
 * supplies mPresenter and the video view.
 */
class OwnerFragment : BaseVideoFragment(), PersonSeatContract.View {

    var tvSearchType: TextView? = null
    var imgArrowDown: ImageView? = null
    /**
     * Kept between clicks so that a second tap while the popup is showing does not open another
     * one.
     */
    var ownPopupWindow:CommonPopupWindow ?= null

    var noOwnerInfo:ConstraintLayout? = null
    var cntVisitorInfo:ConstraintLayout? = null

    var tvEnterSearch:TextView? = null

    var tvOwnerName:TextView? = null
    var tvOwnerIdNo:TextView? = null
    var tvOwnerPhone:TextView? = null
    var tvOwnerAddress:TextView? = null

    var tvCallOwner:TextView? = null
    var imgCallPhone:ImageView? = null

    var tvAccessControl:TextView? = null

    /**
     * Current owner; null means "no owner", which selects the placeholder layout and must not
     * reach the call, dial or access actions.
     */
    var ownerEntity : QueryOwnerEntity ?= null
    var accessPopupWindow:CommonPopupWindow ?= null



    /**
     * Views must be looked up after setCustomView, because findContentViewById searches the layout
     * it set.
     */
    override fun initView(savedInstanceState: Bundle?) {

        setCustomView(R.layout.fragment_owner_info)

        initVideoView()

        tvSearchType = findContentViewById(R.id.tvSearchType)
        imgArrowDown = findContentViewById(R.id.imgArrowDown)

        noOwnerInfo = findContentViewById(R.id.noOwnerInfo)
        cntVisitorInfo = findContentViewById(R.id.cntVisitorInfo)
        tvEnterSearch = findContentViewById(R.id.tvEnterSearch)
        tvOwnerName = findContentViewById(R.id.tvOwnerName)
        tvOwnerIdNo = findContentViewById(R.id.tvOwnerIdNo)
        tvOwnerPhone = findContentViewById(R.id.tvOwnerPhone)
        tvOwnerAddress = findContentViewById(R.id.tvOwnerAddress)
        tvCallOwner = findContentViewById(R.id.tvCallOwner)
        imgCallPhone = findContentViewById(R.id.imgCallPhone)
        tvAccessControl = findContentViewById(R.id.tvAccessControl)

        tvSearchType!!.setOnClickListener(this)
        imgArrowDown!!.setOnClickListener(this)

        noOwnerInfo!!.setOnClickListener(this)
        tvEnterSearch!!.setOnClickListener(this)
        tvCallOwner!!.setOnClickListener(this)
        imgCallPhone!!.setOnClickListener(this)
        tvAccessControl!!.setOnClickListener(this)

    }


    /**
     * Runs after initView, so the views that setOwnerInfo and setSearchType write to already
     * exist; the owner is shown before initBaseData runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setOwnerInfo()
        setSearchType()
        initBaseData()
    }

    fun setOwnerInfo(){

        val personSeatModel = SessionManager.getInstance().personSeatModel
        // Requires SessionManager to already hold a personSeatModel; ownerInfo itself may be null
        // and is handled by setOwnerEntity.
        ownerEntity = personSeatModel!!.ownerInfo

        setOwnerEntity()
    }



    /**
     * 设置业主信息
     */
    fun setOwnerEntity(){

        if(ownerEntity!=null){
            // 有业主信息
            noOwnerInfo!!.visibility = View.GONE
            cntVisitorInfo!!.visibility = View.VISIBLE

            setOwnerInfoSys()

        }else{
            // 无业主信息
            noOwnerInfo!!.visibility = View.VISIBLE
            cntVisitorInfo!!.visibility = View.GONE

        }

    }

    /**
     * 设置信息
     */
    fun setOwnerInfoSys(){

        // Fields that are empty keep whatever text the layout already had, except the ID line,
        // which always gets a "-" fallback.
        val entity = ownerEntity!!

        if(StringUtils.isNotEmpty(entity.personName)){
            tvOwnerName!!.text = entity.personName
        }

        if(StringUtils.isNotEmpty(entity.idNo))
            tvOwnerIdNo!!.text = "身份证:${entity.idNo}"
        else  tvOwnerIdNo!!.text = "身份证:-"

        if(StringUtils.isNotEmpty(entity.personTel)){
            tvOwnerPhone!!.text = entity.personTel
        }

        if(StringUtils.isNotEmpty(entity.roomNo)){
            tvOwnerAddress!!.text = entity.roomNo
        }


    }

    fun setSearchType(){

        val type = UserComConfig.getPersonSeatSearchType(activity)
        // Any stored value other than 0 gets the room-number labels, so the choice is effectively
        // binary.
        if(type==0){
            tvSearchType!!.text = "姓名与手机号"
            tvEnterSearch!!.text = "请输姓名或手机号查业主"
        }else{
            tvSearchType!!.text = "房号"
            tvEnterSearch!!.text = "请输房号查业主"
        }

    }

    /**
     * 选择列表
     */
    private fun showPopupWindow() {

        // A popup that exists but is dismissed is rebuilt from scratch on the next open.
        if(ownPopupWindow!=null){
            if(ownPopupWindow!!.isShowing){
                return
            }
        }
        ownPopupWindow = CommonPopupWindow.Builder(activity)
                .setView(R.layout.view_popup_window_type)   //设置PopupWindow布局
                .setWidthAndHeight(ScreenUtils.dip2px(activity, 200f),ViewGroup.LayoutParams.WRAP_CONTENT)  //设置宽高
                .setBackGroundLevel(0.5f)    //设置背景半透明
                .setAnimationStyle(R.style.AnimUp)  //设置动画
                .setViewOnclickListener(this)
                .create()
        // Anchored below the search-type label with an 11dp gap; the width is fixed at 200dp
        // through dip2px, so it scales with screen density.
        ownPopupWindow!!.showAsDropDown(tvSearchType,0,ScreenUtils.dip2px(activity, 11f))
    }

    private fun showAccessPopupWindow(){

        if(accessPopupWindow!=null){
            if(accessPopupWindow!!.isShowing){
                return
            }
        }
        accessPopupWindow = CommonPopupWindow.Builder(activity)
                .setView(R.layout.view_popup_window_access)   //设置PopupWindow布局
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)  //设置宽高
                .setBackGroundLevel(0.5f)    //设置背景半透明
                .setAnimationStyle(R.style.AnimUp)  //设置动画
                .setViewOnclickListener(this)
                .create()
        // Centred on the activity's content root, so the fragment must be attached to an activity
        // when this runs.
        accessPopupWindow!!.showAtLocation(activity!!.findViewById<View>(android.R.id.content),Gravity.CENTER,0,0)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // Ids from the fragment layout and from both popups land here, since every view and popup
        // was given this fragment as its listener.
        when(view!!.id){

            R.id.imgArrowDown ->{
                showPopupWindow()
            }

            R.id.imgCallPhone ->{
                // Requires a current owner. toCallPage ignores a missing or empty phone.
                val telephone = ownerEntity!!.personTel ?: ""
                toCallPage(telephone)
            }

            // Row from the search-type popup: saves choice 0, then refreshes both labels from the
            // stored value.
            R.id.lnNameOrTel ->{
                if (ownPopupWindow != null && ownPopupWindow!!.isShowing) {
                    ownPopupWindow!!.dismiss()
                }
                UserComConfig.setPersonSeatSearchType(activity,0)
                setSearchType()

            }

            R.id.lnRoom ->{
                if (ownPopupWindow != null && ownPopupWindow!!.isShowing) {
                    ownPopupWindow!!.dismiss()
                }
                UserComConfig.setPersonSeatSearchType(activity,1)
                setSearchType()
            }

            R.id.tvSearchType -> {
                showPopupWindow()
            }

            R.id.noOwnerInfo ->{
                goToSearchOwnerActivity()
            }

            R.id.tvEnterSearch ->{
                goToSearchOwnerActivity()
            }

            R.id.tvCallOwner ->{

                callOwnerAction()

            }

            R.id.tvAccessControl ->{

                showAccessPopupWindow()

            }
        }
    }

    /**
     * The result arrives in onActivityResult under the SELECT_OWNER request code.
     */
    fun goToSearchOwnerActivity(){
        startActivityForResult(Intent(activity, OwnerSearchActivity::class.java), SELECT_OWNER)
    }

    /**
     * Builds the call request from the session's eventId, this user's account as sender, the
     * owner's personId as receiver and the system config's mediaId; the response returns in
     * successAction.
     */
    fun callOwnerAction(){


        val personSeatModel = SessionManager.getInstance().personSeatModel
        val eventId = personSeatModel!!.eventId
        val sendUserId = UserComConfig.getUserAccount(activity)
        val receiveUserId = ownerEntity!!.personId
        val getSysConfigEntity = SessionManager.getInstance().getSysConfigEntity
        val mediaId = getSysConfigEntity!!.mediaId

        val request = PersonSeatsPresenter.createCallOwnerRequest(activity!!,eventId,sendUserId,
                receiveUserId,mediaId)
        mPresenter.callOwner(request)

    }

    /**
     * Opens the dialer with the number filled in and does not place the call, so no call
     * permission is needed.
     */
    fun toCallPage(telephone:String){
        if(StringUtils.isEmpty(telephone)){
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telephone"))
        startActivity(intent)
    }

    override fun showLoading(flag: Int) {
        super.showLoading(flag)

    }

    override fun hideLoading(flag: Int) {
        super.hideLoading(flag)

    }

    override fun successAction(flag: Int, response: ResponseBase?) {
        super.successAction(flag, response)

        when(flag){
            47->{
                // Only a resultCode of "200" counts as done; other codes and other flags fall
                // through silently.
                if (StringUtils.isEquals(response!!.resultCode, "200")) {
                    //呼叫业主完成

                    L.d("hhh","send CALL_OWNER -->>> ")
                    // The transfer-call flag is set before the host activity is notified, so
                    // completeNotice already sees it.
                    SessionManager.getInstance().isTransferCall = true

                    (activity as SeatVideoActivity).completeNotice()
                }
            }
        }

    }

    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        super.failAction(flag, responeThrowable)

    }


    /**
     * Called as each popup inflates its layout; the layout id tells which popup's views to wire.
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        super.getChildView(view, layoutResId)
        when(layoutResId){
            R.layout.view_popup_window_type ->{

                // 选择查询条件
                val lnNameOrTel = view!!.findViewById<LinearLayout>(R.id.lnNameOrTel)
                val lnRoom = view.findViewById<LinearLayout>(R.id.lnRoom)

                lnNameOrTel.setOnClickListener(this)
                lnRoom.setOnClickListener(this)

            }

            R.layout.view_popup_window_access ->{

                val tvDeviceAddress = view!!.findViewById<TextView>(R.id.tvDeviceAddress)
                val tvDevice = view.findViewById<TextView>(R.id.tvDevice)
                val tvBtnSure = view.findViewById<TextView>(R.id.tvBtnSure)

                // The access popup needs a current owner with non-null area and device name lists.
                tvDeviceAddress.text = getListString(ownerEntity!!.authAreaNames!!)
                tvDevice.text = "通行门禁：${getListString(ownerEntity!!.authDeviceNames!!)}"

                // Only the access popup has a confirm button; the type popup closes from its row
                // clicks in onClick.
                tvBtnSure.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(view: View?) {
                        accessPopupWindow?.dismiss()
                    }
                })

            }
        }

    }

    /**
     * Joins the items with "、", for example ["A","B","C"] gives "A、B、C"; an empty list gives "".
     */
    fun getListString(list: MutableList<String>): String {

        var str = ""
        for(s in list){

            // The join checks for an empty result instead of the first index, so a leading empty
            // item leaves str empty and the next item is added without a separator.
            if(StringUtils.isEmpty(str)){
                str = s
            }else{
                str = "$str、$s"
            }
        }
        return str
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SELECT_OWNER) {
            if (resultCode == Activity.RESULT_OK) {

                // A null extra or a null cast result sets ownerEntity to null, which switches the
                // screen to the placeholder.
                ownerEntity = data!!.getSerializableExtra("ownerInfo") as QueryOwnerEntity?

                setOwnerEntity()

            }
        }
    }



    /**
     * The request code that links goToSearchOwnerActivity to onActivityResult; the private setter
     * keeps it fixed at 100 outside this class.
     */
    companion object {
        var SELECT_OWNER = 100
            private set
    }

}
