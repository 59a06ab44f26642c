/*
 * Backs the photo grid and keeps a pending selection apart from PhotoSelectManager. The
 * constructor fills selectedPhotos from the manager's selection. A tap on a thumbnail goes through
 * PhotoCheckListener, which toggles the photo, updates its marks and reports the new count to the
 * registered PhotoSelectListener. getView matches selected entries to displayed photos by path and
 * swaps in the displayed instance, so later toggles and saveSelection act on the same objects.
 * Nothing reaches the manager until saveSelection hands this list over.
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

import java.util.ArrayList;
import java.util.List;
import android.widget.Toast;

/**
 * 本地相册 照片列表
 *
 */
public class LocalPhotoAdapter extends  BaseAdapter {

	Context context;

	private List<LocalPhoto> photos;

	PhotoSelectListener listener = null;

	/**
	 * A new list filled from the manager's selection, so adding or removing entries here leaves
	 * the manager's list as it is until saveSelection.
	 */
	List<LocalPhoto> selectedPhotos;
	
	private DisplayImageOptions options;

	public LocalPhotoAdapter(Context context, List<LocalPhoto> photos) {
		this.context = context;
		this.photos = photos;
		selectedPhotos =  new ArrayList<LocalPhoto>();
		selectedPhotos.addAll(PhotoSelectManager.getInstance().getSelectedPhotos());
		initOptions();
	}

	/**
	 * 将当前选中的照片保存到选择管理器
	 */
	public void saveSelection() {
		PhotoSelectManager.getInstance().clearSelectedPhotos();
		PhotoSelectManager.getInstance().setSelectedPhotos(selectedPhotos);
	}

	public void setPhotoSelectListener(PhotoSelectListener listener) {
		this.listener = listener;
	}
	
	public void initOptions() {
		// 这是显示图片的选项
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
		// A null photo list yields an empty grid.
		return photos != null ? photos.size() : 0;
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
		PhotoViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_photo_grid_item, null);
			viewHolder = new PhotoViewHolder(this);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.photo_thumbnail_image);
			viewHolder.checkMark = (ImageView) convertView.findViewById(R.id.photo_thumbnail_isselect_imageview);
			viewHolder.container = (TextView) convertView.findViewById(R.id.thumbnail_image_select_container);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (PhotoViewHolder) convertView.getTag();
		}
		
		LocalPhoto photo = photos.get(position);
		
		if (photo.getPath() != null) {
			viewHolder.thumbnail.setTag(photo.getPath());
			ImageLoader.getInstance().displayImage("file://" + photo.getPath(), viewHolder.thumbnail, options);
		} else {
			viewHolder.thumbnail.setImageResource(R.drawable.main_icon_default_photo_album);
		}

		// The marks are cleared first because a recycled cell may still carry them from a
		// previously selected photo; the loop below sets them again only when this photo is in the
		// pending selection.
		viewHolder.checkMark.setImageDrawable(null);
		viewHolder.container.setBackgroundDrawable(null);

		// Matching is by path because stored entries can be different objects from the ones in
		// this grid. If entry 2 has this photo's path, it is removed and the displayed photo is
		// inserted at index 2, keeping order and size while making the grid's instance the one
		// later toggles and saveSelection see. A photo not found here keeps whatever selected flag
		// it already had.
		for (int i = 0; i < selectedPhotos.size(); i++) {
			if (selectedPhotos.get(i).getPath().equals(photo.getPath())) {
				photo.setSelected(true);
				viewHolder.checkMark.setImageResource(R.drawable.photo_btn_checked);
				viewHolder.container.setBackgroundResource(R.drawable.photo_bg_checked);
				selectedPhotos.remove(i);
				selectedPhotos.add(i, photo);
				break;
			}
		}
		
		// A new listener is attached on every bind so a recycled thumbnail toggles the photo it
		// now shows, not the one it showed before.
		viewHolder.thumbnail.setOnClickListener(new PhotoCheckListener(this, photo, viewHolder));
		
		return convertView;
	}

	static class PhotoViewHolder {
		ImageView thumbnail;
		ImageView checkMark;
		TextView container;

		PhotoViewHolder(LocalPhotoAdapter adapter) {
		}
	}

	/** Toggles one photo in the pending selection, up to PhotoSelectManager.MAX_COUNT photos. */
	static class PhotoCheckListener implements View.OnClickListener {
		private final LocalPhotoAdapter adapter;
		private final LocalPhoto photo;
		private final PhotoViewHolder holder;

		PhotoCheckListener(LocalPhotoAdapter adapter, LocalPhoto photo, PhotoViewHolder holder) {
			this.adapter = adapter;
			this.photo = photo;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			// The photo's own flag picks the branch; getView sets it for photos found in the
			// pending selection.
			if (photo.isSelected()) {
				photo.setSelected(false);
				// Only the first entry with the same path is removed. With three entries,
				// deselecting the second leaves two and the listener receives 2.
				for (int i = 0; i < adapter.selectedPhotos.size(); i++) {
					if (adapter.selectedPhotos.get(i).getPath().equals(photo.getPath())) {
						adapter.selectedPhotos.remove(i);
						break;
					}
				}
				holder.checkMark.setImageDrawable(null);
				holder.container.setBackgroundDrawable(null);
			} else {
				// At the limit the tap is rejected with a toast and returns early, so the photo
				// stays unselected and the listener is not called.
				if (adapter.selectedPhotos.size() >= PhotoSelectManager.MAX_COUNT) {
					Toast.makeText(adapter.context, "最多只能选择" + PhotoSelectManager.MAX_COUNT + "张照片", Toast.LENGTH_SHORT).show();
					return;
				}
				photo.setSelected(true);
				adapter.selectedPhotos.add(photo);
				holder.checkMark.setImageResource(R.drawable.photo_btn_checked);
				holder.container.setBackgroundResource(R.drawable.photo_bg_checked);
			}
			// The listener is optional; without one, only the cell's marks and the pending list
			// change.
			if (adapter.listener != null) {
				adapter.listener.onPhotoSelectChanged(adapter.selectedPhotos.size());
			}
		}
	}
}
