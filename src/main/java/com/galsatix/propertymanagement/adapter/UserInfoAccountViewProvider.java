/*
 * Builds one dropdown row for a saved account. getItemView obtains a holder for
 * item_autotxt_dropdown_new, and convert shows the UserInfo's account number and wires the delete
 * icon. The holder's root view is then returned for display.
 */
package com.galsatix.propertymanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsatix.propertymanagement.R;

import common.CallbackBundle;
import common.IViewProvider;
import common.ViewHolder;

import entity.UserInfo;

public class UserInfoAccountViewProvider implements IViewProvider<Integer, Integer> {

    private ViewHolder getViewHolder(Context mContext, int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, R.layout.item_autotxt_dropdown_new, position);
    }

    private void convert(ViewHolder holder, Object object, final int index, final CallbackBundle<Integer> callback) {
        // data must be a UserInfo; any other object makes this cast throw ClassCastException.
        UserInfo userInfo = (UserInfo) object;

        holder.setText(R.id.txt_user_name, userInfo.getAccountNo());

        View view = holder.getView(R.id.imgview_del_data);

        // The listener is set anew on each bind, so a reused row reports its current position
        // rather than the one it had before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(index);
            }
        });

    }

    @Override
    public View getItemView(Context context, int position, View convertView, ViewGroup parent, LayoutInflater inflater, Object data, Integer chooseIndex, CallbackBundle<Integer> callback) {
        ViewHolder holder = getViewHolder(context, position, convertView, parent);
        convert(holder, data, position, callback);
        return holder.getConvertView();
    }

}
