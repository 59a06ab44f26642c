package com.galsatix.property.widget.localPhotoSelect;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * 本地相册 照片页面
 *
 */
public class LocalPhotoActivity extends PropertyBaseActivity {

	private List<LocalPhoto> photos;
	
	private GridView gridView;
	
	LocalPhotoAdapter adapter;
	
	Button addButton;

	private final int defaultResult = Activity.RESULT_OK;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The "photos" extra must be present. A null list makes Collections.reverse throw. The
		// list is reversed in place, so the last photo, which is the album thumbnail, shows first.
		photos = (List<LocalPhoto>) getIntent().getSerializableExtra("photos");
		Collections.reverse(photos);
		
		adapter = new LocalPhotoAdapter(this, photos);
		// Shows the manager's count at the moment the page opens.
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
		showTip("添加");
	}

	@Override
	public void handleMsg(ServiceResponseData responseData) {
	}
	
	@Override
	protected void onActionClick(View sender) {
		// The selection reaches the manager only here. Leaving any other way keeps the earlier
		// selection. RESULT_OK then also closes the album page.
		adapter.saveSelection();
		setResult(defaultResult);
		finish();
	}
}
