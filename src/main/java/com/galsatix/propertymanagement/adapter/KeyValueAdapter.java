/*
 * Shows key-value pairs, writing each entry's name into tv_name and its value into tv_value of the
 * row layout the caller passes to the constructor.
 */
package com.galsatix.propertymanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsatix.propertymanagement.R;

import entity.work.KeyValueEntry;

public class KeyValueAdapter extends BaseQuickAdapter<KeyValueEntry, BaseViewHolder> {

    public KeyValueAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValueEntry item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
