/*
 * Shows owner search results as rows with a photo, name, phone and an ID/room line. Rows are built
 * by createCustomViewHolder and filled by bindCustomViewHolder, which the MultipleAdapter base
 * calls. Taps on a row's info area go to the base class's onItemClickListener with the row's item.
 */
package com.galsatix.propertymanagement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galsatix.propertymanagement.R
import com.galsatix.propertymanagement.adapter.holder.OwnerSearchHolder
import com.pulltorefresh.tyk.library.adapter.MultipleAdapter
import common.QueryOwnerEntity
import tools.GlideTools

class OwnerSearchAdapter(activity: Context) : MultipleAdapter<QueryOwnerEntity, OwnerSearchHolder>() {

    var activity: Context = activity

    override fun createCustomViewHolder(parent: ViewGroup?, viewType: Int): OwnerSearchHolder {
        return OwnerSearchHolder(LayoutInflater.from(activity).inflate(R.layout.view_owner_search, parent, false))
    }

    override fun bindCustomViewHolder(holder: OwnerSearchHolder?, mItem: QueryOwnerEntity?, position: Int) {
        // Both the item and the holder are force-unwrapped, so a null from the base class throws
        // here. The default head picture drawable is passed along with the photo.
        GlideTools.setImgByGlide(activity, mItem!!.photo, R.drawable.ic_user_default_head_pic, holder!!.imgUserIcon)
        holder.tvOwnerName!!.text = mItem.personName
        holder.tvOwnerTelephone!!.text = mItem.personTel
        // The result has the form 身份证:<idNo>|<roomNo>.
        holder.tvIdentity!!.text = "身份证:"+mItem.idNo+"|"+mItem.roomNo
        // The position and item are captured when the row is bound. Nothing happens on a tap if no
        // listener is set.
        holder.lnOwnerInfo!!.setOnClickListener { v ->
            onItemClickListener?.onItemClick(v, position, mItem)
        }
    }

    /**
     * The position is used as the view type, so every row gets a type of its own.
     */
    override fun customItemViewType(position: Int): Int {
        return position
    }

}
