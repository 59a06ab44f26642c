/*
 * Container that inflates the remote opening layout into itself and then calls initRecyclerView
 * with the context. setOnItemClickListener stores a listener type from the
 * BaseRecyclerViewAdapterHelper library, and setRemoteOpeningData accepts a list of SentryVo
 * items. Both initRecyclerView and setRemoteOpeningData have empty bodies as shown.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.RemoteOpeningAdapter;

import entity.work.SentryVo;

import java.util.List;

public class RemoteOpeningView extends ConstraintLayout {

    private OnItemClickListener itemClickListener;
    private RemoteOpeningAdapter adapter;


    public RemoteOpeningView(Context context) {
        this(context, null);
    }

    public RemoteOpeningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteOpeningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children belong to this view before
        // initRecyclerView runs.
        LayoutInflater.from(context).inflate(R.layout.layout_work_remote_opening, this, true);
        initRecyclerView(context);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initRecyclerView(Context context) {

    }

    public void setRemoteOpeningData(List<SentryVo> lists) {

    }

}
