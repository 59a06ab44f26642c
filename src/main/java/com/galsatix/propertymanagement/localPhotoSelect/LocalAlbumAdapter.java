/*
 * Lists photo albums in a list view. Each row shows the album's name, its photo count and a
 * thumbnail taken from the last photo in the album's photo list. Rows keep a view holder as their
 * tag, so recycled rows skip inflation and view lookups. Thumbnails are loaded asynchronously by
 * Universal Image Loader with the options built once in the constructor.
 */
package com.galsatix.propertymanagement.localPhotoSelect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 本地相册 相片夹列表
 *
 */
public class LocalAlbumAdapter extends BaseAdapter {

	private List<Album> albums;
	
	private Context context;
	
	private DisplayImageOptions options;
	
	public LocalAlbumAdapter(Context context, List<Album> albums) {
		this.context = context;
		this.albums = albums;
		initOptions();
	}
	
	/**
	 * RGB_565 stores two bytes per pixel instead of the four of ARGB_8888, so a 200x200 thumbnail
	 * decodes to 80,000 bytes rather than 160,000; images are cached in memory but not on disk.
	 */
	public void initOptions() {
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.morentu)
		// 设置图片Uri为空或是错误的时候显示的图片
		.showImageForEmptyUri(R.drawable.main_icon_default_photo_album)
		// 设置图片加载或解码过程中发生错误显示的图片
		.showImageOnFail(R.drawable.main_icon_default_photo_album)
		// 设置图片是否缓存在内存中
		.cacheInMemory(true)
		// 设置下载的图片是否缓存在SD卡中
		.cacheOnDisc(false)
		// 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		// 设置图片以如何的编码方式显示
		.bitmapConfig(Bitmap.Config.RGB_565)
		// 设置图片的解码类
		.decodingOptions(new BitmapFactory.Options())
		// 设置是否在加载前在View中重置图片
		.resetViewBeforeLoading(false)
		// 构建完成
		.build();
	}
	
	@Override
	public int getCount() {
		// A null album list yields an empty list view instead of an exception.
		return albums != null ? albums.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder viewHolder;
		
		// Inflation and findViewById run only for a new row; a recycled row reuses the holder it
		// was tagged with.
		if(convertView == null) {
			viewHolder = new AlbumViewHolder(this);
			convertView = View.inflate(context, R.layout.adapter_album_list_item, null);
			viewHolder.thumbnail = (ImageView) convertView
					.findViewById(R.id.photo_thumbnail_image);
			viewHolder.flag = (ImageView) convertView
					.findViewById(R.id.photo_thumbnail_isselect_imageview);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.photo_thumbnail_album_name_textview);
			viewHolder.count = (TextView) convertView
					.findViewById(R.id.photo_thumbnail_album_count_textview);
			convertView.setTag(viewHolder);

		}else {
			viewHolder = (AlbumViewHolder) convertView.getTag();
		}

		Album album = albums.get(position);
		
		// The count is joined with an empty string because passing a bare int to setText would be
		// read as a string resource id.
		viewHolder.count.setText(album.getCount() + "");
		viewHolder.name.setText(album.getName());
		// The selection mark is always hidden in album rows.
		viewHolder.flag.setVisibility(View.GONE);
		
		// The last photo is used, so an album of 12 photos shows photos.get(11). An album whose
		// photo list is null or empty gets the default album icon, which also replaces any image
		// left in a recycled row.
		if (album.getPhotos() != null && album.getPhotos().size() > 0) {
			//取最后一张图片
			String thumbPath = album.getPhotos().get(album.getPhotos().size() - 1).getPath();
			ImageLoader.getInstance().displayImage("file://"+thumbPath, viewHolder.thumbnail, options);
		} else {
			viewHolder.thumbnail.setImageResource(R.drawable.main_icon_default_photo_album);
		}
		
		return convertView;
	}

	static class AlbumViewHolder {
		ImageView thumbnail;
		ImageView flag;
		TextView name;
		TextView count;

		AlbumViewHolder(LocalAlbumAdapter adapter) {
		}
	}
}
