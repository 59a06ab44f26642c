/*
 * Widget that shows shift-record entries in a vertical RecyclerView through a ShiftRecordAdapter
 * and forwards two kinds of taps: a tap on the title goes to an OnViewListener, and a tap on a row
 * goes to a BaseQuickAdapter OnItemClickListener. The constructor creates the adapter once, and
 * setShiftRecordViewData then replaces its rows. Both listeners are read at tap time, so callers
 * may register them before or after supplying data.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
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
import com.galsatix.propertymanagement.adapter.ShiftRecordAdapter;

import entity.work.ShiftRecordEntry;

import java.util.ArrayList;
import java.util.List;

public class ShiftRecordView extends ConstraintLayout {

    private ShiftRecordAdapter adapter;
    private OnViewListener listener;
    private OnItemClickListener itemClickListener;

    public ShiftRecordView(@NonNull Context context) {
        this(context, null);
    }

    public ShiftRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShiftRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_work_shift_record, this, true);
        AppCompatTextView tvShiftRecordTitle = findViewById(R.id.tv_shift_record_title);
        // Must run after the inflate above because it looks up the RecyclerView inside the
        // inflated layout.
        initRecyclerView(context);
        tvShiftRecordTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAction();
                }
            }
        });
    }

    private void initRecyclerView(Context context) {
        RecyclerView recyclerView = findViewById(R.id.rl_shift_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShiftRecordAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter's listener is installed once and delegates to itemClickListener at tap time,
        // so setOnItemClickListener never has to touch the adapter again.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (itemClickListener != null) {
                    // Passes the adapter, the tapped view and the row position through unchanged,
                    // so callers can index their own list with that position.
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    /**
     * Replaces all rows with the given entries; a null list becomes a new empty list, which clears
     * the view.
     */
    public void setShiftRecordViewData(List<ShiftRecordEntry> data) {
        if (adapter!=null){
            adapter.setNewInstance(data==null?new ArrayList<>():data);
        }
    }

    public void setOnViewListener(OnViewListener listener) {
        this.listener = listener;
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
