/*
 * Caches references to the five child views of an owner search row, looked up once when the holder
 * is built so later binding reuses them.
 */
package com.galsatix.propertymanagement.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsatix.propertymanagement.R
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder

class OwnerSearchHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Each field is nullable because findViewById returns null when the id is absent from the
     * inflated layout.
     */
    var lnOwnerInfo: ConstraintLayout?
    var imgUserIcon: ImageView?
    var tvOwnerName: TextView?
    var tvOwnerTelephone: TextView?
    var tvIdentity: TextView?

    init {
        lnOwnerInfo = itemView.findViewById(R.id.lnOwnerInfo)
        imgUserIcon = itemView.findViewById(R.id.imgUserIcon)
        tvOwnerName = itemView.findViewById(R.id.tvOwnerName)
        tvOwnerTelephone = itemView.findViewById(R.id.tvOwnerTelephone)
        tvIdentity = itemView.findViewById(R.id.tvIdentity)
    }
}
