/*
 * Binds one cell of a selected-photo grid, where each element of items is a LocalPhoto. ViewHolder
 * supplies the cell from the grid item layout and the recycled view, and getItemView simply
 * forwards to bindSelectedPhotoView. Every cell except the last shows its local file through the
 * shared ImageLoader, or a default picture when the photo has no path. The last cell is always the
 * add-photo slot rather than a photo.
 */
package com.galsatix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsatix.property.R;
import com.galsatix.property.common.ImageDisplayOptions;
import com.galsatix.propertymanagement.localPhotoSelect.LocalPhoto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.CallbackBundle;
import common.ViewHolder;
import common.ViewProvider;

import java.util.List;

public class SelectedPhotoGridViewProvider implements ViewProvider<Integer, DisplayImageOptions> {

	public View bindSelectedPhotoView(Context cx, int position,
									   View cv, ViewGroup parent, LayoutInflater inflater,
									   List<?> items, DisplayImageOptions options,
									   CallbackBundle<Integer> callbackBundle) {

		ViewHolder holder = ViewHolder.get(cx, cv, parent,
				R.layout.commom_selected_photo_grid_item, position);
		
		// The cast runs before the last-cell check, so every element, the trailing add-photo entry
		// included, must be a LocalPhoto or a ClassCastException is thrown.
		LocalPhoto selectedPhoto = (LocalPhoto) items.get(position);

		ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_selected_photo);
		// Visibility is reset first because a recycled view may have been the hidden add slot.
		// Without this, a photo cell reusing that view would stay GONE.
		ivPhoto.setVisibility(View.VISIBLE);

		// the last cell is the "add photo" button, hidden once four cells are shown
		if (position != items.size() - 1) {
			if (selectedPhoto.getImagePath() != null){
				ImageLoader.getInstance().displayImage("file://" + selectedPhoto.getImagePath(), ivPhoto, ImageDisplayOptions.getDefaultOptions());
			}else {
				ivPhoto.setImageResource(R.drawable.property_customer_cardno_photo_default);
			}

		} else {
			// With four elements, positions 0 to 2 show photos and position 3 is hidden. With
			// fewer elements, the last position shows the add-photo icon.
			if(items.size() == 4) {
				ivPhoto.setVisibility(View.GONE);
			}else {
				ivPhoto.setImageResource(R.drawable.property_press_addphoto_normal);
			}

		}

		return holder.getConvertView();
	}

	@Override
	public View getItemView(Context cx, int position, View cv,
							ViewGroup parent, LayoutInflater inflater, List<?> items,
							DisplayImageOptions item, CallbackBundle<Integer> callbackBundle) {
		return bindSelectedPhotoView(cx, position, cv, parent, inflater, items,
				(DisplayImageOptions) item, callbackBundle);
	}
}
