/*
 * Shows the photos of one album in a grid and lets the user pick some of them. The photo list
 * arrives as the "photos" intent extra and is reversed in place before display. initData uses
 * gridView and addButton, so initView must have set them first. Selection changes reported by the
 * adapter update the button label with the running count, and the right title button commits the
 * adapter's pending selection to PhotoSelectManager and closes with RESULT_OK.
 */
package com.galsatix.propertymanagement.localPhotoSelect;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.propertymanagement.R;
import ui.base.ComBaseActivity;

import java.util.Collections;
import java.util.List;
import android.widget.AdapterView;

/**
 * 本地相册 照片页面
 *
 */
public class LocalPhotoActivity extends ComBaseActivity {

	private List<LocalPhoto> photos;
	
	private GridView gridView;
	
	LocalPhotoAdapter adapter;
	
	Button addButton;

	private final int defaultResult = Activity.RESULT_OK;

	@Override
	protected void initData(Bundle savedInstanceState) {
		photos = (List<LocalPhoto>) getIntent().getSerializableExtra("photos");
		Collections.reverse(photos);
		
		adapter = new LocalPhotoAdapter(this, photos);
		// Before any tap, the label shows the count already held by PhotoSelectManager, the same
		// set the adapter copies as its starting selection.
		addButton.setText("已添加(" + PhotoSelectManager.getInstance().getSelectedCount() + ")");
		
		gridView.setAdapter(adapter);
		adapter.setPhotoSelectListener(new PhotoSelectChangeListener(this));
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.activity_local_photo);
		setCustomTitle("照片");
		gridView = (GridView) findViewById(R.id.local_photo_grid);
		gridView.setSelector(new ColorDrawable(0));
		addButton = (Button) findViewById(R.id.phote_select_add_btn);
		setCustomTextButtonRight("添加");
	}

	@Override
	public void handleMsg(ServiceResponseData responseData) {
	}
	
	@Override
	protected void onClickRightButton(View sender) {
		// The adapter's pending selection is written to PhotoSelectManager only through this call.
		adapter.saveSelection();
		setResult(defaultResult);
		finish();
	}

	/** A tap anywhere on a cell toggles it like a tap on its picture. */
	static class PhotoItemClickListener implements AdapterView.OnItemClickListener {
		PhotoItemClickListener(LocalPhotoActivity activity) {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Object tag = view.getTag();
			// Clicking the thumbnail sends the tap through the adapter's PhotoCheckListener, so
			// cell taps and thumbnail taps share one toggle path; views without a PhotoViewHolder
			// tag are ignored.
			if (tag instanceof LocalPhotoAdapter.PhotoViewHolder) {
				((LocalPhotoAdapter.PhotoViewHolder) tag).thumbnail.performClick();
			}
		}
	}

	static class PhotoSelectChangeListener implements PhotoSelectListener {
		private final LocalPhotoActivity activity;

		PhotoSelectChangeListener(LocalPhotoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPhotoSelectChanged(int selectedCount) {
			// selectedCount is the adapter's pending count, not the count saved in the manager.
			activity.addButton.setText("已添加(" + selectedCount + ")");
		}
	}
}
