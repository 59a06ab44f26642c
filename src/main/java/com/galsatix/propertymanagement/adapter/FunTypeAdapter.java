/*
 * Lists function types with BaseQuickAdapter, giving the row at mSelectedPosition the selected
 * background and every other row the default one.
 */
package com.galsatix.propertymanagement.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsatix.propertymanagement.R;

import entity.recycle.RecycleData;

public class FunTypeAdapter extends BaseQuickAdapter<RecycleData,BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until updateSelected changes it.
     */
    private int mSelectedPosition=0;

    public FunTypeAdapter(){
        super(R.layout.item_app_center_func_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleData item) {
        helper.setText(R.id.tv_item_func_type_name,item.getFuncName());
        helper.setBackgroundResource(R.id.root_item_func_type,mSelectedPosition==getItemPosition(item)? R.drawable.shape_app_center_left_select:R.drawable.shape_app_center_left_default);
    }

    public void updateSelected(int position) {
        mSelectedPosition=position;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row without changing the selection.
     */
    public void update(int position, RecycleData content) {
        notifyDataSetChanged();
    }
}
