/*
 * Binds each ShiftRecordEntry to one row inflated from layout_shift_record_item, and the
 * BaseQuickAdapter library calls convert once per shown row with a reused holder. Name, sentry box
 * and abnormal release text are set as given. The start and end times are reparsed and reformatted
 * through DateUtil. The offline discount and manual charge both go through
 * JSUtils.getDecimalFormatTwoPoint before display.
 */
package com.galsatix.propertymanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.utils.JSUtils;

import entity.work.ShiftRecordEntry;

import util.DateUtil;
import util.StringUtils;

/**
 * <pre>
 *     desc   :员工班次记录item
 * </pre>
 *
 */
public class ShiftRecordAdapter extends BaseQuickAdapter<ShiftRecordEntry, BaseViewHolder> {
    public ShiftRecordAdapter() {
        // Only the row layout is given here; rows appear once items are handed to the adapter
        // through the library's data methods.
        super(R.layout.layout_shift_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiftRecordEntry item) {
        helper.setText(R.id.tv_shift_record_item_name, item.getName());
        helper.setText(R.id.tv_shift_record_item_sentry_box, item.getSentryBox());
        String startTime = item.getStartTime();
        // The start time is shown only when it is non-empty and parses as "yyyy-MM-dd HH:mm:ss".
        // Otherwise the view is cleared.
        if (StringUtils.isNotEmpty(startTime) && DateUtil.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss") != null) {
            helper.setText(R.id.tv_shift_record_item_sentry_box_time_start, DateUtil.getDateMonthTime(DateUtil.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss")));
        } else {
            // Clearing matters because holders are reused: without it, a row whose time is missing
            // would keep the time from the record shown there before.
            helper.setText(R.id.tv_shift_record_item_sentry_box_time_start, "");
        }
        String endTime = item.getEndTime();
        // The end time gets the same parse-then-format check as the start time, and is likewise
        // cleared when it is empty or unparseable.
        if (StringUtils.isNotEmpty(endTime) && DateUtil.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss") != null) {
            helper.setText(R.id.tv_shift_record_item_sentry_box_time_end, DateUtil.getDateMonthTime(DateUtil.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss")));
        } else {
            helper.setText(R.id.tv_shift_record_item_sentry_box_time_end, "");
        }
        helper.setText(R.id.tv_abnormal_release, item.getAbnormalRelease());
        helper.setText(R.id.tv_offline_discount, JSUtils.getDecimalFormatTwoPoint(item.getOfflineDiscount()));
        helper.setText(R.id.tv_manual_charge, JSUtils.getDecimalFormatTwoPoint(item.getManualCharge()));
    }
}
