/*
 * Lists vehicle entry and exit events, each row showing a coloured state label plus the time,
 * licence plate and entrance or exit name from one entry.
 */
package com.galsatix.propertymanagement.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsatix.propertymanagement.R;

import entity.work.LiveVehicleEntryExitEntry;

public class LiveVehicleEntryAndExitAdapter extends BaseQuickAdapter<LiveVehicleEntryExitEntry, BaseViewHolder> {

    public LiveVehicleEntryAndExitAdapter() {
        super(R.layout.layout_live_vehicle_entry_and_exit_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVehicleEntryExitEntry item) {
        AppCompatTextView rtvState = helper.getView(R.id.rtv_state);
        // inOutType must be non-null, since equals is called on it. IN gets a green entry label
        // and OUT an orange exit label, while any other value leaves the label as a recycled row
        // last had it.
        if (item.getInOutType().equals("IN")) {
            rtvState.setText("入场");
            rtvState.setBackgroundResource(R.drawable.bg_vehicle_entry_in);
            rtvState.setTextColor(Color.parseColor("#00B14A"));
        } else if (item.getInOutType().equals("OUT")) {
            rtvState.setText("离场");
            rtvState.setBackgroundResource(R.drawable.bg_vehicle_entry_out);
            rtvState.setTextColor(Color.parseColor("#ED714B"));
        }
        helper.setText(R.id.tv_live_time, item.getTime());
        helper.setText(R.id.tv_live_license_plate, item.getLicense());
        helper.setText(R.id.tv_live_entrance_and_exit, item.getEntranceExit());
    }
}
