/*
 * A card that shows a list of key-value entries in a grid with one column per entry, so the
 * entries sit side by side in a single row. Callers supply the list through setErrorRecordList,
 * which rebuilds the grid layout, divider and adapter contents each time. Taps on the arrow, the
 * tip area and individual items are only forwarded to optional listeners, and the tip tap passes
 * along the current tip string.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.KeyValueAdapter;
import com.galsatix.propertymanagement.widget.GridDividerItemDecoration;

import entity.work.KeyValueEntry;

import java.util.ArrayList;
import java.util.List;

public class ErrorRecordView extends ConstraintLayout {

    private RelativeLayout rlArrow;
    private List<KeyValueEntry> mErrorRecordList = new ArrayList<>();
    private KeyValueAdapter adapter;
    private GridDividerItemDecoration itemDecoration;
    private OnItemClickListener itemClickListener;
    private RelativeLayout rlTip;
    /**
     * Text handed to OnTipListener when the tip area is tapped; it stays null until setTip is
     * called.
     */
    private String tip;

    public ErrorRecordView(Context context) {
        this(context, null);
    }

    public ErrorRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
                .inflate(R.layout.layout_work_error_record, this, true);

        rlArrow = findViewById(R.id.rl_arrow);
        rlArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrowListener != null) {
                    arrowListener.onClickAction();
                }
            }
        });

        rlTip = findViewById(R.id.rl_tip);
        rlTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTipDialog(tip);
                }
            }
        });

    }

    /**
     * Returns the list reference last passed to setErrorRecordList, not a copy.
     */
    public List<KeyValueEntry> getErrorRecordList() {
        return mErrorRecordList;
    }

    /**
     * Must be called before items appear. A null list fails with NullPointerException in
     * initRecyclerView when its size is read.
     */
    public void setErrorRecordList(FragmentActivity activity, List<KeyValueEntry> errorRecordList) {
        this.mErrorRecordList = errorRecordList;
        initRecyclerView(activity, errorRecordList);
    }

    private void initRecyclerView(Context activity, List<KeyValueEntry> errorRecordList) {

        RecyclerView recyclerView = findViewById(R.id.recycler_error_record);

        // One column per entry, for example 3 entries give 3 columns. An empty list falls back to
        // 4 because GridLayoutManager rejects a span count below 1.
        int spanCount = errorRecordList.size() == 0 ? 4 : errorRecordList.size();

        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));

        // The previous divider is removed before the new one is added, so repeated calls do not
        // stack dividers; the new divider is built from the current entry count.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new GridDividerItemDecoration(errorRecordList.size(), 5, 5);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter is created once and reused, and only its data is swapped via setNewInstance;
        // the item click relay is reattached on each call.
        if (adapter == null) {
            adapter = new KeyValueAdapter(R.layout.layout_key_value_item2);
        }
        adapter.setNewInstance(errorRecordList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Delegates to the listener from setOnItemClickListener, read when the tap
                // happens, so a listener set after the list still receives clicks.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    private OnTipListener listener;

    public void setOnTipListener(OnTipListener listener) {
        this.listener = listener;
    }

    public interface OnTipListener {
        void onTipDialog(String tip);
    }

    private OnViewListener arrowListener;

    public void setOnViewListener(OnViewListener listener) {
        this.arrowListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
