/*
 * A card listing live vehicle entry and exit records in a vertical RecyclerView with #E9E9E9
 * dividers. Taps on the title are passed to OnViewListener. Taps on items are relayed from the
 * adapter to an OnItemClickListener set from outside. Either listener may be missing, and the
 * matching taps are then ignored. setLiveVehicleEntryAndExitData replaces the adapter's data and
 * uses an empty list in place of null.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.LiveVehicleEntryAndExitAdapter;

import entity.work.LiveVehicleEntryExitEntry;

import java.util.ArrayList;
import java.util.List;

import widget.recycle.BaseDecoration;

/**
 * 实时车辆出入场
 */
public class LiveVehicleEntryAndExitView extends ConstraintLayout {

    private OnViewListener listener;
    /**
     * Held separately from the adapter, so the host can set or replace it at any time without
     * touching the adapter.
     */
    private OnItemClickListener itemClickListener;

    private LiveVehicleEntryAndExitAdapter adapter;
    public LiveVehicleEntryAndExitView(@NonNull Context context) {
        this(context,null);
    }

    public LiveVehicleEntryAndExitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVehicleEntryAndExitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.layout_work_live_vehicle_entry_and_exit,this,true);
        AppCompatTextView tvTitle = findViewById(R.id.tv_live_entry_and_exit_title);
        // The adapter is created here, before any data can arrive through
        // setLiveVehicleEntryAndExitData.
        initRecyclerView(context);
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickAction();
            }
        });

    }

    private void initRecyclerView(Context context){
        RecyclerView mRecyclerView = findViewById(R.id.rl_live_entry_and_exit);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(BaseDecoration.create(Color.parseColor("#E9E9E9"), 1));
        adapter = new LiveVehicleEntryAndExitAdapter();
        mRecyclerView.setAdapter(adapter);
        // The adapter's own listener forwards to the itemClickListener field and reads that field
        // on each tap, so a listener set later still receives clicks.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(adapter,view,position);
            }
        });
    }

    /**
     * 实时车辆出入场
     */
    public void setLiveVehicleEntryAndExitData(List<LiveVehicleEntryExitEntry> list){
        // Replaces rather than appends; null becomes an empty list, so passing null clears the
        // rows.
        if (adapter != null)
            adapter.setNewInstance(list == null ? new ArrayList<>() : list);
    }

    public void setOnViewListener(OnViewListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
