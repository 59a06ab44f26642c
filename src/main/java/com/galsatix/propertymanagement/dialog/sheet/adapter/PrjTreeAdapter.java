/*
 * Binds one row per tree node, styled by type: type 1 is an organization with a green 组织 badge,
 * and any other type is a project with an orange 项目 badge. The trailing image shows an arrow for
 * an organization that has children. It shows a check mark for a selected node that gets no arrow,
 * and is hidden otherwise. Taps go to the PrjTreeListener when one is set.
 */
package com.galsatix.propertymanagement.dialog.sheet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;

import java.util.List;

import util.ListUtils;

import widget.recycle.BaseViewHolder;
import widget.recycle.CommonAdapter;

public class PrjTreeAdapter extends CommonAdapter<ProjectTree> {

    private PrjTreeListener prjTreeListener;

    public PrjTreeAdapter(Context context, List<ProjectTree> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setPrjTreeListener(PrjTreeListener prjTreeListener) {
        this.prjTreeListener = prjTreeListener;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ProjectTree data, int position) {
        LinearLayoutCompat rePrjItem = holder.getView(R.id.rePrjItem);
        TextView tvPrjName = holder.getView(R.id.tvPrjName);
        TextView tvType = holder.getView(R.id.tvType);
        ImageView imgType = holder.getView(R.id.imgType);
        ImageView imgPrj = holder.getView(R.id.imgPrj);
        // Every branch below sets imgPrj's visibility, because RecyclerView reuses holders and a
        // row would otherwise keep the previous node's icon state.
        if (data.getType() == 1) {
            imgType.setImageResource(R.drawable.ic_organize);
            // Children take precedence over selection: a selected organization with children still
            // shows the arrow, not the check mark.
            if (ListUtils.isNotEmpty(data.getChildren())) {
                imgPrj.setVisibility(View.VISIBLE);
                imgPrj.setImageResource(R.drawable.ic_prj_arrow_right);
            } else {
                if (data.isSelect()) {
                    imgPrj.setImageResource(R.drawable.ic_project_select);
                    imgPrj.setVisibility(View.VISIBLE);
                } else {
                    imgPrj.setVisibility(View.GONE);
                }
            }
            tvType.setText("组织");
            tvType.setTextColor(ContextCompat.getColor(context, R.color.cl_00B14A));
            tvType.setBackgroundResource(R.drawable.bg_organize);
        } else {
            imgType.setImageResource(R.drawable.ic_project_icon);
            if (data.isSelect()) {
                imgPrj.setImageResource(R.drawable.ic_project_select);
                imgPrj.setVisibility(View.VISIBLE);
            } else {
                imgPrj.setVisibility(View.GONE);
            }
            tvType.setTextColor(Color.parseColor("#ED714B"));
            tvType.setText("项目");
            tvType.setBackgroundResource(R.drawable.bg_project);
        }
        tvPrjName.setText(data.getName());
        tvType.setText(data.getType() == 1 ? "组织" : "项目");
        // The listener receives the node and the position captured when this row was bound.
        rePrjItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != prjTreeListener) {
                    prjTreeListener.select(data,position);
                }
            }
        });
    }
}
