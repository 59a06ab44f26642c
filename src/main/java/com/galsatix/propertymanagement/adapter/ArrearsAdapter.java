/*
 * Shows a list of debt records, one card per Debt, each with eight labelled text lines: the
 * contract, the project, the amounts due and paid, and the overdue amount, count, days and
 * interest. onCreateViewHolder inflates the row layout, and bindData then looks up the eight views
 * and fills them from the Debt at that position.
 */
package com.galsatix.propertymanagement.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.main.response.OweFeeResponse;

import java.util.List;

import util.StringUtils;

import widget.recycle.BaseRecyclerViewAdapter;
import widget.recycle.BaseViewHolder;

public class ArrearsAdapter extends BaseRecyclerViewAdapter<OweFeeResponse.Debt> {

    public ArrearsAdapter(Context context, List<OweFeeResponse.Debt> datas) {
        super(context, datas);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. The parent
        // is passed only so the item layout's layout params apply.
        return new BaseViewHolder(inflater.inflate(R.layout.view_arrears_item, viewGroup, false));
    }

    /**
     * All eight views are fetched on every bind, and each one is written, either with a value or
     * with an empty string. The order of the eight blocks below therefore does not matter.
     */
    @Override
    protected void bindData(BaseViewHolder holder, OweFeeResponse.Debt data, int pos) {
        TextView tvContractNo = holder.getView(R.id.tvContractNo);
        TextView tvProjectName = holder.getView(R.id.tvProjectName);
        TextView tvExpirePayAmount = holder.getView(R.id.tvExpirePayAmount);
        TextView tvExpirePaidAmount = holder.getView(R.id.tvExpirePaidAmount);
        TextView tvOverdueAmount = holder.getView(R.id.tvOverdueAmount);
        TextView tvOverdueNumbers = holder.getView(R.id.tvOverdueNumbers);
        TextView tvOverdueDays = holder.getView(R.id.tvOverdueDays);
        TextView tvOverdueInterest = holder.getView(R.id.tvOverdueInterest);


        // A null or empty field clears its view, so no text from a row bound earlier remains.
        if (StringUtils.isNotEmpty(data.getContractNo())) {
            // Each value is appended to its Chinese label exactly as the getter returns it, with
            // no number or currency formatting. For example, a contract number C-1 shows as
            // 合同号：C-1.
            tvContractNo.setText("合同号：" + data.getContractNo());
        } else {
            tvContractNo.setText("");
        }
        if (StringUtils.isNotEmpty(data.getProjectName())) {
            tvProjectName.setText("项目名称：" + data.getProjectName());
        } else {
            tvProjectName.setText("");
        }
        if (StringUtils.isNotEmpty(data.getExpirePayAmount())) {
            tvExpirePayAmount.setText("到期应付金额：" + data.getExpirePayAmount());
        } else {
            tvExpirePayAmount.setText("");
        }
        if (StringUtils.isNotEmpty(data.getExpirePaidAmount())) {
            tvExpirePaidAmount.setText("到期已付金额：" + data.getExpirePaidAmount());
        } else {
            tvExpirePaidAmount.setText("");
        }
        if (StringUtils.isNotEmpty(data.getOverdueAmount())) {
            tvOverdueAmount.setText("逾期金额：" + data.getOverdueAmount());
        } else {
            tvOverdueAmount.setText("");
        }
        if (StringUtils.isNotEmpty(data.getOverdueNumbers())) {
            tvOverdueNumbers.setText("逾期期数：" + data.getOverdueNumbers());
        } else {
            tvOverdueNumbers.setText("");
        }
        if (StringUtils.isNotEmpty(data.getOverdueDays())) {
            tvOverdueDays.setText("已逾期天数：" + data.getOverdueDays());
        } else {
            tvOverdueDays.setText("");
        }
        if (StringUtils.isNotEmpty(data.getOverdueInterest())) {
            tvOverdueInterest.setText("逾期利息：" + data.getOverdueInterest());
        } else {
            tvOverdueInterest.setText("");
        }
    }


}
