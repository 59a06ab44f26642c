/*
 * Shows a list of OweFeeResponse.Frozen arrears records, one row each from view_arrears_item. The
 * list goes to the base adapter, and the inflater used below is inherited from it.
 * onCreateViewHolder builds an empty row and bindData fills its ten TextViews. Each is a fixed
 * Chinese label followed by the record's raw string, with no number or date formatting.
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

/**
 * Description : 欠费列表适配器
 */

public class ThrowsAdapter extends BaseRecyclerViewAdapter<OweFeeResponse.Frozen> {

    public ThrowsAdapter(Context context, List<OweFeeResponse.Frozen> flist) {
        super(context, flist);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the returned row itself; parent is
        // passed only so the layout's own layout parameters are applied.
        return new BaseViewHolder(inflater.inflate(R.layout.view_arrears_item, parent, false));

    }

    @Override
    protected void bindData(BaseViewHolder holder, OweFeeResponse.Frozen frozen, int position) {
        // Each lookup casts to TextView, so every one of these ids must name a TextView in
        // view_arrears_item or binding throws ClassCastException.
        TextView tvContractNo = (TextView) holder.getView(R.id.tvContractNo);// 合同号
        TextView tvProjectName = (TextView) holder.getView(R.id.tvProjectName);// 项目名称
        TextView tvExpirePayAmount = (TextView) holder.getView(R.id.tvExpirePayAmount);// 到期应付金额
        TextView tvExpirePaidAmount = (TextView) holder.getView(R.id.tvExpirePaidAmount);//到期已付金额
        TextView tvOverdueAmount = (TextView) holder.getView(R.id.tvOverdueAmount);//逾期金额
        TextView tvOverdueNumbers = (TextView) holder.getView(R.id.tvOverdueNumbers);//逾期期数
        TextView tvOverdueDays = (TextView) holder.getView(R.id.tvOverdueDays);//  已逾期天数
        TextView tvOverdueInterest = (TextView) holder.getView(R.id.tvOverdueInterest);//逾期利息
        TextView tvFrozenAmount = (TextView) holder.getView(R.id.tvFrozenAmount);// 冻结金额
        TextView tvFrozenTime = (TextView) holder.getView(R.id.tvFrozenTime); // 冻结时间

        // Every field below is set only when its value is non-empty. A null or empty value leaves
        // that TextView blank, as it is cleared first.
        tvContractNo.setText("");
        tvProjectName.setText("");
        tvExpirePayAmount.setText("");
        tvExpirePaidAmount.setText("");
        tvOverdueAmount.setText("");
        tvOverdueNumbers.setText("");
        tvOverdueDays.setText("");
        tvOverdueInterest.setText("");
        tvFrozenAmount.setText("");
        tvFrozenTime.setText("");
        // Example: a contract number of "A01" shows as "合同号：A01", while null or "" leaves the view
        // at the empty text set above.
        if (StringUtils.isNotEmpty(frozen.getContractNo())) {
            tvContractNo.setText("合同号：" + frozen.getContractNo());
        }
        if (StringUtils.isNotEmpty(frozen.getProjectName())) {
            tvProjectName.setText("项目名称：" + frozen.getProjectName());
        }
        // Amounts are joined to their label as the raw strings from the response, so any decimal
        // places or units come from the response value itself.
        if (StringUtils.isNotEmpty(frozen.getExpirePayAmount())) {
            tvExpirePayAmount.setText("到期应付金额：" + frozen.getExpirePayAmount());
        }
        if (StringUtils.isNotEmpty(frozen.getExpirePaidAmount())) {
            tvExpirePaidAmount.setText("到期已付金额：" + frozen.getExpirePaidAmount());
        }
        if (StringUtils.isNotEmpty(frozen.getOverdueAmount())) {
            tvOverdueAmount.setText("逾期金额：" + frozen.getOverdueAmount());
        }
        if (StringUtils.isNotEmpty(frozen.getOverdueNumbers())) {
            tvOverdueNumbers.setText("逾期期数：" + frozen.getOverdueNumbers());
        }
        // Day and period counts are strings too; they are only tested for emptiness, never parsed,
        // so a non-numeric value still shows.
        if (StringUtils.isNotEmpty(frozen.getOverdueDays())) {
            tvOverdueDays.setText("已逾期天数：" + frozen.getOverdueDays());
        }
        if (StringUtils.isNotEmpty(frozen.getOverdueInterest())) {
            tvOverdueInterest.setText("逾期利息：" + frozen.getOverdueInterest());
        }
        if (StringUtils.isNotEmpty(frozen.getFrozenAmount())) {
            tvFrozenAmount.setText("冻结金额：" + frozen.getFrozenAmount());
        }
        // Frozen time is also shown exactly as received, unlike the shift record times, which are
        // reparsed and reformatted.
        if (StringUtils.isNotEmpty(frozen.getFrozenTime())) {
            tvFrozenTime.setText("冻结时间：" + frozen.getFrozenTime());
        }
    }
}
