/*
 * Lists the strings of a fixed array as selectable rows, reusing each row's TextView through a
 * holder kept in the view's tag. A row is highlighted when it is the position given to
 * setSelectedPosition, or when its text equals the "PROVICE" user preference. Every other row is
 * white.
 */
package com.galsatix.property.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsatix.property.R;

import util.PreferencesUtils;

public class VehicleAdapter extends BaseAdapter{

	private Context context;
	private String[] items;
	/**
	 * -1 matches no position, so no row starts selected.
	 */
	private int selectedPosition = -1;
	public VehicleAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}
	
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehicleViewHolder holder;
		// The preference is read on every getView call, so a changed value shows on the next
		// redraw.
		String proviceStr = PreferencesUtils.getUserString(context, "PROVICE");
		if(convertView == null){
			holder = new VehicleViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vehicle_item, null);
			holder.textView = (TextView)convertView.findViewById(R.id.tv_vehicle);
			convertView.setTag(holder);
		}else{
			holder = (VehicleViewHolder)convertView.getTag();
		}
		if(selectedPosition == position){
			holder.textView.setBackgroundColor(context.getResources().getColor(R.color.text_color_orgin));
		}else{
			holder.textView.setBackgroundColor(Color.WHITE);
		}
		// This check runs after the selection colour, so a row matching the preference stays
		// highlighted even when another row is selected.
		if(proviceStr.equals(items[position].toString())) {
			holder.textView.setBackgroundColor(context.getResources().getColor(R.color.text_color_orgin));
		}
		holder.textView.setText(items[position].toString());
		
		return convertView;
	}

	private static class VehicleViewHolder {
		TextView textView;
	}
}
