/*
 * Binds the chosen path as a breadcrumb row, with each entry showing its name. Every entry except
 * the last is blue with an arrow after it, and the last is grey with no arrow. A tap on an entry
 * goes to the PrjSelectListener with the entry and its bound position if a listener has been set;
 * otherwise the tap does nothing.
 */
package com.galsatix.propertymanagement.dialog.sheet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;

import java.util.List;

import widget.recycle.BaseViewHolder;
import widget.recycle.CommonAdapter;

public class PrjSelectAdapter extends CommonAdapter<ProjectTree> {

    private PrjSelectListener prjSelectListener;

    public void setPrjSelectListener(PrjSelectListener prjSelectListener) {
        this.prjSelectListener = prjSelectListener;
    }

    public PrjSelectAdapter(Context context, List<ProjectTree> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ProjectTree data, int position) {
        LinearLayoutCompat rePrjSelect = holder.getView(R.id.rePrjSelect);
        TextView tvPrjName = holder.getView(R.id.tvPrjName);
        ImageView imgArrow = holder.getView(R.id.imgArrow);
        tvPrjName.setText(data.getName());
        // With three entries, only position 2 matches and is drawn grey as the end of the path,
        // while positions 0 and 1 get the arrow.
        if (position == datas.size() - 1) {
            imgArrow.setVisibility(View.GONE);
            tvPrjName.setTextColor(ContextCompat.getColor(context, R.color.cl_999999));
        } else {
            imgArrow.setVisibility(View.VISIBLE);
            tvPrjName.setTextColor(ContextCompat.getColor(context, R.color.cl_2466FF));
        }
        rePrjSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != prjSelectListener) {
                    prjSelectListener.select(data,position);
                }
            }
        });
    }
}
