/*
 * Rows are built in code with no layout file: a name on the left takes the spare width, and the
 * amount sits at the right edge. The list is replaced as a whole through setNewInstance.
 */
package com.galsatix.propertymanagement.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.propertymanagement.mvp.work.response.QueryDayIncomeResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "other income" breakdown dialog: business type on the left, amount on the right.
 */
public class OperateOtherAdapter extends RecyclerView.Adapter<OperateOtherAdapter.Holder> {

    private List<QueryDayIncomeResp.RealIncome> items = new ArrayList<>();

    public void setNewInstance(List<QueryDayIncomeResp.RealIncome> list) {
        // A null list becomes an empty one, so getItemCount and binding never meet null. A
        // non-null list is kept by reference, and changes to it show only after another notify.
        items = list == null ? new ArrayList<QueryDayIncomeResp.RealIncome>() : list;
        // A full refresh, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and converted with the screen density. At density 3, the 44 dp row
        // is 132 px tall and the 16 dp padding is 48 px.
        float d = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        TextView name = new TextView(parent.getContext());
        TextView money = new TextView(parent.getContext());
        name.setTextColor(Color.parseColor("#666666"));
        money.setTextColor(Color.parseColor("#262626"));
        // A width of 0 with weight 1 makes the name take all remaining width, which pushes the
        // amount to the right edge.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(money);
        return new Holder(row, name, money);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        QueryDayIncomeResp.RealIncome income = items.get(position);
        holder.name.setText(income.getSubBizTypeName());
        holder.money.setText(income.getSsMoney());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder keeps the two text views created for the row, so binding needs no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, money;

        Holder(LinearLayout row, TextView name, TextView money) {
            super(row);
            this.name = name;
            this.money = money;
        }
    }
}
