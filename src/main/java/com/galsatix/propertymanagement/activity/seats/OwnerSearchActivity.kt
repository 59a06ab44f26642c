/*
 * Lets a seat operator search owners either by name and phone or by room number, then hands the
 * chosen owner back to the calling screen as the "ownerInfo" result extra. The search mode is
 * saved in UserComConfig, so it carries over between visits. Setup runs in a fixed order: initView
 * finds the views, and initData then builds the list and adapter (which attaches the listeners),
 * sets the mode label and runs a first query. Queries are built from the SessionManager seat model
 * and the typed text and sent through the presenter. The presenter replies through successAction
 * or failAction, and both paths end in doRefreshAction.
 */
package com.galsatix.propertymanagement.activity.seats

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.adapter.OwnerSearchAdapter
import com.galsatix.propertymanagement.mvp.seat.PersonSeatContract
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter
import com.galsatix.propertymanagement.mvp.seat.response.QueryOwnerResponse
import com.galsatix.propertymanagement.widget.popup.CommonPopupWindow
import com.pulltorefresh.tyk.library.PtrDefRecyclerView
import com.pulltorefresh.tyk.library.listener.OnItemClickListener
import com.pulltorefresh.tyk.library.listener.OnRefreshListener
import com.pulltorefresh.tyk.library.ptrlib.header.MaterialHeader

import common.QueryOwnerEntity

import httpClient.ExceptionHandle
import httpClient.ResponseBase

import java.io.Serializable

import mvp.base.BaseMvpActivity

import protocol.UserComConfig

import util.ListUtils
import util.ScreenUtils
import util.StringUtils

/**
 * 坐席业主搜索
 */
class OwnerSearchActivity : BaseMvpActivity<PersonSeatsPresenter>(),
    PersonSeatContract.View, CommonPopupWindow.ViewInterface {

    /**
     * All views are assigned in initView and later dereferenced with !!, so initView must run
     * before any listener or query code.
     */
    var tvUserName: TextView? = null
    var imgArrowDown: ImageView? = null
    var edEnterSearch: EditText? = null
    var mPtrDefRecyclerView: PtrDefRecyclerView? = null
    var btnSearch: Button? = null
    /**
     * Created in initContent; initListener and the refresh and search paths all dereference it, so
     * it must exist before they run.
     */
    var mAdapter: OwnerSearchAdapter? = null
    /**
     * Kept so a mode choice can dismiss it and so a second popup is not opened while one is
     * showing.
     */
    var ownPopupWindow: CommonPopupWindow? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setCustomView(R.layout.activity_owner_search)
        showCenterTitle("业主查询")
        tvUserName = findContentViewById(R.id.tvUserName) as TextView
        imgArrowDown = findContentViewById(R.id.imgArrowDown) as ImageView
        edEnterSearch = findContentViewById(R.id.edEnterSearch) as EditText
        btnSearch = findContentViewById(R.id.btnSearch) as Button
        mPtrDefRecyclerView = findContentViewById(R.id.mPtrDefRecyclerView) as PtrDefRecyclerView
    }

    /**
     * initContent calls this only after creating mAdapter, which the first statement needs.
     */
    override fun initListener() {
//        单项选中
        mAdapter!!.setOnItemClickListener(OnItemClickListener<QueryOwnerEntity> { view, i, item ->
            val intent = Intent()
            // The entity is put in the Intent as Serializable; the caller reads it back under the
            // "ownerInfo" key.
            intent.putExtra("ownerInfo", item as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        })
        // These clicks are all dispatched by onClick below.
        tvUserName!!.setOnClickListener(this)
        imgArrowDown!!.setOnClickListener(this)
        btnSearch!!.setOnClickListener(this)
        edEnterSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Reads the field's current text rather than s; the search button stays visible only
            // while the text is non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (StringUtils.isNotEmpty(edEnterSearch!!.text.toString())) {
                    setSearchBtnVisible(true)
                } else {
                    setSearchBtnVisible(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Pull-to-refresh clears the list first because doRefreshAction appends results rather
        // than replacing them.
        mPtrDefRecyclerView!!.setOnRefreshListener(OnRefreshListener {
            showDefaultLoadingDialog()
            mPtrDefRecyclerView!!.refreshComplete()
            mPtrDefRecyclerView!!.loadComplete()
            mPtrDefRecyclerView!!.loading()
            mAdapter!!.clear()
            queryOwnerList()
        })
    }

    private fun setSearchBtnVisible(isShow: Boolean) {
        if (isShow) {
            btnSearch!!.visibility = View.VISIBLE
        } else {
            // GONE also removes the button's space from the layout, unlike INVISIBLE.
            btnSearch!!.visibility = View.GONE
        }

    }

    override fun getPresenter(): PersonSeatsPresenter {
        return PersonSeatsPresenter(this)
    }

    /**
     * initContent must come before queryOwnerList, because the query result is written into the
     * adapter created there.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initContent()
        setSearchType()
        queryOwnerList()
    }

    /**
     * Type 0 means name or phone; any other stored value is treated as room-number mode.
     */
    fun setSearchType() {
        if (UserComConfig.getPersonSeatSearchType(this) == 0) {
            tvUserName!!.text = "姓名与手机号"
            edEnterSearch!!.hint = "请输姓名或手机号查业主"
        } else {
            tvUserName!!.text = "房号"
            edEnterSearch!!.hint = "请输房号查业主"
        }
    }

    /**
     * 初始化content
     */
    private fun initContent() {
        val mHeader = MaterialHeader(this).apply {
            // Padding is in pixels: 40 above and 40 below the header.
            setPadding(0, 40, 0, 40)
        }
        mPtrDefRecyclerView!!.setHeaderView(mHeader)
        mPtrDefRecyclerView!!.setPinContent(true)
        mPtrDefRecyclerView!!.setLayoutManager(LinearLayoutManager(this))
        mAdapter = OwnerSearchAdapter(this)
        mPtrDefRecyclerView!!.setAdapter(mAdapter)
        // The empty view stays hidden until doRefreshAction decides whether there are results.
        mPtrDefRecyclerView!!.hideEmptyView()
        mPtrDefRecyclerView!!.setLastUpdateTimeRelateObject(this)
        initListener()
    }

    /**
     * 查询数据
     */
    private fun queryOwnerList() {
        // Needs a seat model with a non-null subsystemCode and eventId; the !! throws otherwise.
        val projectCode = SessionManager.getInstance().personSeatModel!!.subsystemCode
        // The typed text goes to exactly one field; for example, " A12 " in mode 1 gives
        // personName "" and roomNo "A12".
        val personName = if (UserComConfig.getPersonSeatSearchType(this) == 0) {
            edEnterSearch!!.text.toString().trim()
        } else {
            ""
        }
        val roomNo = if (UserComConfig.getPersonSeatSearchType(this) == 0) {
            ""
        } else {
            edEnterSearch!!.text.toString().trim()
        }
        val eventId = SessionManager.getInstance().personSeatModel!!.eventId
        // The account saved for the logged-in user is sent as tel.
        val tel = UserComConfig.getUserAccount(this@OwnerSearchActivity)

        val request= PersonSeatsPresenter.createQueryOwnerRequest(
            this,
            projectCode!!,
            personName, roomNo, eventId!!, tel
        )
        // The reply arrives through successAction or failAction.
        mPresenter.queryOwner(request)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The popup's lnNameOrTel and lnRoom rows also reach this method, because getChildView
        // registers this activity as their click listener.
        when (v!!.id) {
            R.id.tvUserName, R.id.imgArrowDown -> {
                showPopupWindow()
            }
            R.id.btnSearch -> {
                // The list is cleared before querying so that a new search replaces the old rows
                // rather than adding to them.
                mAdapter!!.clear()
                queryOwnerList()
            }
            // Choosing a mode saves it and updates the label and hint, but does not start a new
            // query.
            R.id.lnNameOrTel -> {
                if (ownPopupWindow != null && ownPopupWindow!!.isShowing) {
                    ownPopupWindow!!.dismiss()
                }
                UserComConfig.setPersonSeatSearchType(this, 0)
                setSearchType()
            }
            R.id.lnRoom -> {
                if (ownPopupWindow != null && ownPopupWindow!!.isShowing) {
                    ownPopupWindow!!.dismiss()
                }
                UserComConfig.setPersonSeatSearchType(this, 1)
                setSearchType()
            }
        }
    }


    /**
     * 显示PopupWindow
     */
    private fun showPopupWindow() {
        //通过popUpWindow选择搜索方式
        if (ownPopupWindow == null || !ownPopupWindow!!.isShowing) {
            // A new popup is built each time none is showing; getChildView is where this activity
            // attaches click handlers to its rows.
            ownPopupWindow = CommonPopupWindow.Builder(this)
                .setView(R.layout.view_popup_window_type)
                .setWidthAndHeight(ScreenUtils.dip2px(this, 200f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create()

            // Drops the popup below the mode label, offset vertically by 11dp converted to pixels.
            ownPopupWindow!!.showAsDropDown(
                tvUserName, 0,
                ScreenUtils.dip2px(
                    this,
                    11f
                )
            )
        }
    }

    /**
     * Only the mode-selection layout is handled; any other layoutResId is ignored.
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        if (layoutResId == R.layout.view_popup_window_type) {
            val lnNameOrTel =
                view!!.findViewById<View>(R.id.lnNameOrTel) as LinearLayout
            val lnRoom = view.findViewById<View>(R.id.lnRoom) as LinearLayout
            lnNameOrTel.setOnClickListener(this)
            lnRoom.setOnClickListener(this)
        }
    }

    /**********************************************接口回调************************************************/

    override fun showLoading(flag: Int) {

    }

    override fun hideLoading(flag: Int) {

    }

    /**
     * queryOwner is the only request this screen sends, so every flag is handled as an owner query
     * response.
     */
    override fun successAction(flag: Int, response: ResponseBase?) {
        doGetOwnerSuccess(response as QueryOwnerResponse)
    }

    /**
     * A failed request is shown the same way as an empty result: the loading dialog closes and the
     * empty view appears.
     */
    override fun failAction(flag: Int, responeThrowable: ExceptionHandle.ResponeThrowable?) {
        dismissLoadingDialog()
        doRefreshAction(null)
    }


    /**
     * 查询业主信息
     */
    private fun doGetOwnerSuccess(response: QueryOwnerResponse?) {
        dismissLoadingDialog()
        doRefreshAction(response)
    }

    /**
     * A null response, a null obj or an empty list all lead to the empty view; otherwise, for
     * example, three owners add three rows after the earlier clear.
     */
    private fun doRefreshAction(response: QueryOwnerResponse?) {
        if (response == null || response.obj == null) {
            mPtrDefRecyclerView!!.showEmptyView()
            return
        }
        val results = response.obj
        if (ListUtils.isEmpty(results)) {
            mPtrDefRecyclerView!!.showEmptyView()
        } else {
            // The whole result comes in one response, so the list is marked as having nothing more
            // to load before the rows are added.
            mPtrDefRecyclerView!!.noMore()
            mAdapter!!.addAllDatas(results!!)
        }
    }

}
