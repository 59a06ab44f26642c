/*
 * Shows home setting entries with a checkbox each, and lets the rows be reordered or removed
 * through ItemTouchMoveListener by changing the caller's list in place. The checkbox is the
 * inverse of isCheck: a checked box means isCheck is false.
 */
package com.galsatix.propertymanagement.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsatix.propertymanagement.R;

import entity.work.HomeSettingEntry;

import java.util.Collections;
import java.util.List;

public class SettingMoveAdapter extends BaseQuickAdapter<HomeSettingEntry, BaseViewHolder> implements ItemTouchMoveListener {

    private List<HomeSettingEntry> list;

    public SettingMoveAdapter(List<HomeSettingEntry> data) {
        super(R.layout.layout_setting_item);
        // Keeps a reference to the caller's list; onItemMove and onItemRemove change it directly.
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeSettingEntry settingEntry) {

        baseViewHolder.setText(R.id.tv_name, settingEntry.getFuncName());
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_setting);
        // Detaches the previous listener first so that setting the state of a recycled checkbox
        // does not write into the entry it showed before.
        checkBox.setOnCheckedChangeListener(null);
        // Inverted mapping: isCheck true shows unchecked, and the listener below inverts it back.
        checkBox.setChecked(!settingEntry.isCheck());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                settingEntry.setCheck(!isChecked);
            }
        });

        AppCompatTextView tvName = baseViewHolder.getView(R.id.tv_name);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling through setChecked fires the listener above, so tapping the name
                // updates the entry as well.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }

    /**
     * 换位置
     *
     * @param fromPosition 起始位置
     * @param toPosition   目标位置
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps two entries, so it suits moves between adjacent rows. Example: from 2 to 3
        // exchanges those entries and notifies the move.
        Collections.swap(list, fromPosition, toPosition);//数据交换
        notifyItemMoved(fromPosition, toPosition);//交换位置
        return true;
    }

    @Override
    public boolean onItemRemove(int position) {
        // The position must be a valid index in the list, or remove throws.
        list.remove(position);
        notifyItemRemoved(position);
        return true;
    }
}
