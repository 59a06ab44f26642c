/*
 * Shows a single-choice list of remark texts in the same way as the seat action type list. The
 * base class's selectIndex marks the checked row, and a tap moves it, reports it to clickListener
 * and redraws the list. getSelectOptions lets callers read an entry back by index. For example,
 * passing the current selectIndex returns the remark whose check is showing.
 */
package com.galsatix.propertymanagement.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.mvp.seat.response.RemarkForSeatResonse
import widget.recycle.BaseRecyclerViewAdapter
import widget.recycle.BaseViewHolder

class SeatRemarkListAdapter(context: Context, listData: MutableList<RemarkForSeatResonse.RemarkForSeatEntity>, layoutId: Int, selectIndex: Int) : BaseRecyclerViewAdapter<RemarkForSeatResonse.RemarkForSeatEntity>(context, listData, layoutId, selectIndex) {

    var clickListener: CallBackListener? = null

    /**
     * The holder and data are force-unwrapped, so a null from the base class throws.
     */
    override fun bindData(holder: BaseViewHolder?, data: RemarkForSeatResonse.RemarkForSeatEntity?, position: Int) {
        doSeatActionType(holder!!, data!!, position)
    }

    interface CallBackListener {
        fun selectOptions(position: Int, options: RemarkForSeatResonse.RemarkForSeatEntity)
    }

    /**
     * The remark row reuses the tvTypeName, imgSelect and lnActionType view ids that the seat
     * action type rows use.
     */
    private fun doSeatActionType(holder: BaseViewHolder, data: RemarkForSeatResonse.RemarkForSeatEntity, position: Int) {
        val tvTypeName = holder.getView(R.id.tvTypeName) as TextView
        val imgSelect = holder.getView(R.id.imgSelect) as ImageView
        val lnActionType = holder.getView(R.id.lnActionType) as LinearLayout
        tvTypeName.text = data.remarkText
        if (selectIndex == position) {
            imgSelect.visibility = View.VISIBLE
        } else {
            imgSelect.visibility = View.GONE
        }
        // selectIndex is set before the callback and the redraw. This means the listener and the
        // next bind pass both see the new selection.
        lnActionType.setOnClickListener {
            selectIndex = position
            clickListener?.selectOptions(position, data)
            notifyDataSetChanged()
        }
    }

    /**
     * This reads the base class's datas directly, and an index outside the list throws.
     */
    fun getSelectOptions(index: Int): RemarkForSeatResonse.RemarkForSeatEntity {
        return datas[index]
    }
}
