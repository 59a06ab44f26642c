/*
 * Binds one cell of a read-only photo grid in which every element of items is a photo path string.
 * ServerConfig.imageUrlPrefix is prepended to the path, and the shared ImageLoader loads it with
 * the default display options. getItemView only forwards to bindShowPhotoView, and the cell reuses
 * the selected-photo grid item layout.
 */
package com.galsatix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsatix.property.R;
import com.galsatix.property.common.ImageDisplayOptions;
import com.galsatix.property.common.ServerConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.CallbackBundle;
import common.ViewHolder;
import common.ViewProvider;

import java.util.List;

public class ShowPhotoGridViewProvider implements ViewProvider<Integer, String> {

	public View bindShowPhotoView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, List<?> items,
			String photoUrlPrefix, CallbackBundle<Integer> callbackBundle) {

		ViewHolder holder = ViewHolder.get(cx, cv, parent,
				R.layout.commom_selected_photo_grid_item, position);

		// Each element must be a String, or the cast throws.
		String currentPhotoUrl = (String) items.get(position);

		ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_selected_photo);

		// Prefix and path are joined with no separator. Whichever of the two ends or begins the
		// URL must already carry the slash.
		ImageLoader.getInstance()
				.displayImage(ServerConfig.imageUrlPrefix+ currentPhotoUrl,
						ivPhoto, ImageDisplayOptions.getDefaultOptions());

		return holder.getConvertView();
	}

	@Override
	public View getItemView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, List<?> items,
			String photoUrlPrefix, CallbackBundle<Integer> callbackBundle) {
		return bindShowPhotoView(cx, position, cv, parent, inflater, items,
				(String) photoUrlPrefix, callbackBundle);
	}
}
