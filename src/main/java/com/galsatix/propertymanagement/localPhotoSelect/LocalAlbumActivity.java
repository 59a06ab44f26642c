/*
 * Shows the device's photo folders in a grid and opens one folder's photos for picking. initView
 * inflates the layout and finds the grid. initData then loads albums with AlbumLoader, binds them
 * through LocalAlbumAdapter and wires taps to AlbumItemClickListener. The albums field is shared
 * by the adapter and the listener, so a grid position indexes it directly.
 */
package com.galsatix.propertymanagement.localPhotoSelect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.propertymanagement.R;
import ui.base.ComBaseActivity;

import java.util.List;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 本地相册 相册页面
 *
 */
public class LocalAlbumActivity extends ComBaseActivity {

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

	/** Lists the device's photos grouped by folder, oldest first, from the media store. */
	static class AlbumLoader {
		private final Context context;

		AlbumLoader(Context context) {
			this.context = context;
		}

		List<Album> loadAlbums() {
			// Keeps buckets in first-seen order, and rows come sorted by DATE_ADDED ascending, so
			// rows A1, B1, A2 give albums [A: A1, A2] and [B: B1].
			Map<String, Album> albums = new LinkedHashMap<>();
			String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
			try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					columns, null, null, MediaStore.Images.Media.DATE_ADDED)) {
				// A null cursor skips the loop and yields an empty list. The try block closes the
				// cursor on every path.
				while (cursor != null && cursor.moveToNext()) {
					String path = cursor.getString(0);
					// Rows whose file no longer exists are skipped, so a folder with only missing
					// files never becomes an album.
					if (path == null || !new File(path).exists()) {
						continue;
					}
					// A null bucket is a valid LinkedHashMap key, so all such photos share one
					// album.
					String bucket = cursor.getString(1);
					Album album = albums.get(bucket);
					if (album == null) {
						album = new Album(bucket);
						albums.put(bucket, album);
					}
					LocalPhoto photo = new LocalPhoto();
					photo.setPath(path);
					album.getPhotos().add(photo);
				}
			} catch (SecurityException e) {
				// Without read permission the query throws, and the list comes back empty after
				// the toast.
				Toast.makeText(context, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
			}
			return new ArrayList<>(albums.values());
		}
	}

	/** Opens the photos of the tapped album; their page answers with RESULT_OK once photos are added. */
	static class AlbumItemClickListener implements AdapterView.OnItemClickListener {
		private final LocalAlbumActivity activity;

		AlbumItemClickListener(LocalAlbumActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(activity, LocalPhotoActivity.class);
			// Copied so that the photo page reversing its list leaves this album's order
			// unchanged.
			intent.putExtra("photos", new ArrayList<LocalPhoto>(activity.albums.get(position).getPhotos()));
			// The request code is never checked in onActivityResult.
			activity.startActivityForResult(intent, 0);
		}
	}
}
