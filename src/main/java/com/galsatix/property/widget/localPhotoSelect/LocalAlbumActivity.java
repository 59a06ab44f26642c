package com.galsatix.property.widget.localPhotoSelect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;

import java.util.List;

/**
 * 本地相册 相册页面
 *
 */
public class LocalAlbumActivity extends PropertyBaseActivity {

	private GridView gridView;

	private LocalAlbumAdapter adapter;

	List<Album> albums;

	private AlbumLoader loader;

	private final int defaultResult = Activity.RESULT_OK;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// gridView is assigned in initView, so initView must run before this method, or setAdapter
		// throws NullPointerException.
		loader = new AlbumLoader(this);
		albums = loader.loadAlbums();
		adapter = new LocalAlbumAdapter(this, albums);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.activity_local_album);
		setCustomTitle("相册");
		gridView = (GridView) findViewById(R.id.local_album_grid);
		gridView.setSelector(new ColorDrawable(0));
	}

	@Override
	public void handleMsg(ServiceResponseData responseData) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the photo page is passed up, which closes the album list as well.
		// Any other result leaves it open.
		if(resultCode == defaultResult) {
			setResult(defaultResult);
			finish();
		}
	}
}
