/*
 * Fills one row of an owner-and-visitor list. getItemView passes straight to buildView, which gets
 * a ViewHolder for the adapter_index_item layout, binds the row's OwnerAndVisitorInfo into it and
 * returns the holder's view. Binding picks the resident or visitor texts and avatar by the entry's
 * object id.
 */
package com.galsatix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsatix.property.R;

import common.CallbackBundle;
import common.ViewHolder;
import common.ViewProvider;

import entity.OwnerAndVisitorInfo;

import java.util.List;

import util.StringUtils;

public class UserInfoViewProvider implements ViewProvider<String, Integer> {
	private ViewHolder getHolder(Context context, int position,
			View convertView, ViewGroup parent) {
		return ViewHolder.get(context, convertView, parent,
				R.layout.adapter_index_item, position);
	}

	/**
	 * Expects list to hold an OwnerAndVisitorInfo at position; any other element type fails the
	 * cast with ClassCastException.
	 */
	private void bindItem(ViewHolder holder,
			List<?> list, int position) {
		OwnerAndVisitorInfo bean = (OwnerAndVisitorInfo) list.get(position);
		// The divider is made visible before the last-row check, so its state is set here whatever
		// state the view arrived in. Only the final row (position == size - 1, e.g. 4 in a list of
		// 5) hides it.
		holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
		if(position == list.size()-1) holder.getView(R.id.v_line).setVisibility(View.GONE);
		// A null object id throws NullPointerException here. Ids other than "USER" and "VISITOR"
		// leave the texts and avatar as they were.
		if(bean.getObjectId().equals("USER")) { //如果是住户
			holder.setText(R.id.tv_item_phone,bean.getUserNumber());
			holder.setText(R.id.tv_item_address,bean.getUserRoom());
			holder.setText(R.id.tv_item_name,bean.getUserName());
			((ImageView) holder.getView(R.id.iv_avatar)).setImageResource(R.drawable.icon_resident);
		}else if(bean.getObjectId().equals("VISITOR")) { //如果是访客
			// Phone, name and room are only written when a visitor name is present, and cleared
			// otherwise. The visitor avatar is set in every visitor case.
			if(!StringUtils.isEmpty(bean.getVisitorName())) {
				if(StringUtils.isEmpty(bean.getVisitorNumber())) holder.setText(R.id.tv_item_phone, "");
				else holder.setText(R.id.tv_item_phone,bean.getVisitorNumber());
				holder.setText(R.id.tv_item_name,bean.getVisitorName());
				// Visitor rows show the room from the user-room field, as resident rows do.
				holder.setText(R.id.tv_item_address,bean.getUserRoom());
			} else {
				holder.setText(R.id.tv_item_phone, "");
				holder.setText(R.id.tv_item_name, "");
				holder.setText(R.id.tv_item_address, "");
			}
			((ImageView) holder.getView(R.id.iv_avatar)).setImageResource(R.drawable.icon_visitor);
		}
	}

	public View buildView(Context context, int position, View convertView,
			ViewGroup parent, LayoutInflater inflater, List<?> list,Integer item,
			CallbackBundle<String> bundle) {
		ViewHolder holder = getHolder(context, position, convertView, parent);
		
		bindItem(holder, list, position);
		
		return holder.getConvertView();
	}

	@Override
	public View getItemView(Context context, int position, View convertView, ViewGroup parent,
			LayoutInflater inflater, List<?> list, Integer item, CallbackBundle<String> bundle) {
		// item and bundle already have the cast types, so the call only forwards its arguments.
		return this.buildView(context, position, convertView, parent, inflater, list, (Integer)item, (CallbackBundle<String>)bundle);
	}

}
