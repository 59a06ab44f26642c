/*
 * Shows a single-choice list of Options labels, with a check image on the row at the base class's
 * selectIndex. A tap on a row makes it the selection, reports it through clickListener, and
 * redraws every row so only that one shows the check.
 */
package com.galsatix.propertymanagement.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.domain.Options
import widget.recycle.BaseRecyclerViewAdapter
import widget.recycle.BaseViewHolder

class SeatActionTypeAdapter(context: Context, listData: MutableList<Options>, layoutId: Int, selectIndex: Int) : BaseRecyclerViewAdapter<Options>(context, listData, layoutId, selectIndex) {

    /**
     * This is optional; when it is null a tap still moves the check mark.
     */
    var clickListener: CallBackListener? = null

    override fun bindData(holder: BaseViewHolder?, data: Options?, position: Int) {
        doSeatActionType(holder!!, data!!, position)
    }

    /**
     * Receives the tapped row's position and its Options.
     */
    interface CallBackListener {
        fun selectOptions(position: Int, options: Options)
    }

    private fun doSeatActionType(holder: BaseViewHolder, data: Options, position: Int) {
        val tvTypeName = holder.getView(R.id.tvTypeName) as TextView
        val imgSelect = holder.getView(R.id.imgSelect) as ImageView
        val lnActionType = holder.getView(R.id.lnActionType) as LinearLayout
        tvTypeName.text = data.label
        // The check image is set both ways because recycled views may still carry the other state.
        if (selectIndex == position) {
            imgSelect.visibility = View.VISIBLE
        } else {
            imgSelect.visibility = View.GONE
        }
        // The order is to update selectIndex, tell the listener, then call notifyDataSetChanged.
        // The listener already sees the new index, and the full redraw removes the check from the
        // row that was selected before.
        lnActionType.setOnClickListener {
            selectIndex = position
            clickListener?.selectOptions(position, data)
            notifyDataSetChanged()
        }
    }
}
