/*
 * Binds one grid cell for a similar vehicle from a SimilarVehicleInfo element, filling in its
 * entry photo, car number and entry time. The photo URL is used exactly as stored, with the
 * caller's DisplayImageOptions, and a default picture is shown when there is no URL. getItemView
 * forwards to bindSimilarVehicleView with the options passed through.
 */
package com.galsatix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatix.property.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.CallbackBundle;
import common.ViewHolder;
import common.ViewProvider;

import entity.SimilarVehicleInfo;

import java.util.List;

public class SimilarVehicleViewProvider implements ViewProvider<Integer, DisplayImageOptions> {

	public View bindSimilarVehicleView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, List<?> items,
			DisplayImageOptions displayImageOptions,
			CallbackBundle<Integer> callbackBundle) {

		ViewHolder holder = ViewHolder.get(cx, cv, parent,
				R.layout.property_search_vehicle_gridview_item, position);

		SimilarVehicleInfo similarVehicleInfo = (SimilarVehicleInfo) items
				.get(position);
		String carNo = similarVehicleInfo.getCarNo();
		String enterTime = similarVehicleInfo.getEnterTime();
		String photoUrl = similarVehicleInfo.getEnterPicUrl();

		ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
		TextView tvCarNo = (TextView) holder.getView(R.id.tv_carno);
		TextView tvEnterTime = (TextView) holder.getView(R.id.tv_enter_time);

		// Unlike the task providers, this photo URL gets no ServerConfig.imageUrlPrefix, so it
		// must already be a complete address the loader can fetch.
		if (photoUrl != null) {
			ImageLoader.getInstance().displayImage(photoUrl, ivPhoto,
					displayImageOptions);
		} else {
			// A null URL sets the placeholder explicitly, so a recycled cell never keeps the
			// previous vehicle's picture.
			ivPhoto.setImageResource(R.drawable.property_customer_cardno_photo_default);
		}

		// Null text fields are set to an empty string rather than skipped, so a reused cell clears
		// the car number and time left over from another row.
		if (carNo != null) {
			tvCarNo.setText(carNo);
		} else {
			tvCarNo.setText("");
		}

		if (enterTime != null) {
			tvEnterTime.setText(enterTime);
		} else {
			tvEnterTime.setText("");
		}

		return holder.getConvertView();
	}

	@Override
	public View getItemView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, List<?> items, DisplayImageOptions param,
			CallbackBundle<Integer> callbackBundle) {
		return bindSimilarVehicleView(cx, position, cv, parent, inflater,
				items, (DisplayImageOptions) param, callbackBundle);
	}

}
