/*
 * Backs a contact list grouped under letter headers, with a section index keyed on the first
 * character of each item's sort letter. getView shows a header only on the first row with its
 * letter, and it picks one of two dividers by the next row's letter. Each group therefore shows
 * once only when the items arrive sorted by letter. Photos load through Universal Image Loader
 * under a server prefix.
 */
package com.galsatix.property.widget.dispatchPerson;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galsatix.property.R;
import com.galsatix.property.common.ServerConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import entity.StaffInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsSortAdapter extends BaseAdapter implements SectionIndexer {
	
	/**
	 * Never null, because both the constructor and setContacts replace null with an empty list.
	 */
	private List<ContactItem> contacts = null;
	private ViewHolder2 viewHolder;
	private Context context;
	private DisplayImageOptions displayOptions;
	private ArrayList<StaffInfo> staffList;
	
	public ContactsSortAdapter(Context context, List<ContactItem> contacts,ArrayList<StaffInfo> list) {
		this.context = context;
		if (contacts == null) {
			this.contacts = new ArrayList<ContactItem>();
		} else {
			this.contacts = contacts;
		}
        staffList = list;
		initImageOptions();
	}

	//初始化图片选项配置
	public void initImageOptions() {
		// Caches in memory only and decodes as RGB_565, which halves pixel memory compared with
		// ARGB_8888. It shows the default photo for an empty URI or a failed load.
		displayOptions  = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_on_loading)
		.showImageForEmptyUri(R.drawable.default_photo)
		.showImageOnFail(R.drawable.default_photo)
		.cacheInMemory(true)
		.cacheOnDisc(false)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.decodingOptions(new BitmapFactory.Options())
		.resetViewBeforeLoading(false)
		.build();
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param contacts
	 */
	public void setContacts(List<ContactItem> contacts) {
		if (contacts == null) {
			this.contacts = new ArrayList<ContactItem>();
		} else {
			// The list is kept by reference, not copied, so later changes to it appear at the next
			// refresh.
			this.contacts = contacts;
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getPositionForSection(int section) {
		// Linear scan for the first item whose uppercased sort letter starts with the given
		// character code. For example, section 66 ('B') matches the first "B" row; the result is
		// -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = contacts.get(i).getSortLetter().toUpperCase(Locale.CHINESE);
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		// Returns the character's code, so "A" gives 65; the item's sort letter must be non-empty.
		return contacts.get(position).getSortLetter().charAt(0);
	}

	public Object[] getSections() {
		return null;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ContactItem item = contacts.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.reset_recived_dispatch_person_item, null);
			viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.patrol_person_headImage);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.patrol_person_name);
			viewHolder.headerLayout = (LinearLayout) convertView.findViewById(R.id.header_ll);
			viewHolder.headerText = (TextView) convertView.findViewById(R.id.header_text);
			viewHolder.divider1 = convertView.findViewById(R.id.divider1);
			viewHolder.divider2 = convertView.findViewById(R.id.divider2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}

		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ,则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.headerLayout.setVisibility(View.VISIBLE);
			viewHolder.headerText.setText(item.getSortLetter());
		} else {
			viewHolder.headerLayout.setVisibility(View.GONE);
		}

		// With the same letters A, A, B, row 0 is followed by an A and gets divider2, and row 1 is
		// followed by a B and gets divider1. The last row always gets divider1.
		if (position < contacts.size() - 1) {
			if (item.getSortLetter().equals(contacts.get(position + 1).getSortLetter())) {
				// 是同一个分类
				viewHolder.divider1.setVisibility(View.GONE);
				viewHolder.divider2.setVisibility(View.VISIBLE);
			} else {
				// 不是同一个分类
				viewHolder.divider1.setVisibility(View.VISIBLE);
				viewHolder.divider2.setVisibility(View.GONE);
			}
		} else {
			viewHolder.divider1.setVisibility(View.VISIBLE);
			viewHolder.divider2.setVisibility(View.GONE);
		}
		viewHolder.nameText.setText(item.getName());
		// A null URL shows the default photo at once, with no load. Otherwise the loader fetches
		// the prefix plus the path into the recycled image view.
		if (null != item.getPhotoUrl()) {
			ImageLoader.getInstance().displayImage(ServerConfig.imageUrlPrefix+item.getPhotoUrl(), viewHolder.photoImage, displayOptions);
		} else {
			viewHolder.photoImage.setImageResource(R.drawable.default_photo);
		}
		return convertView;

	}

	/**
	 * Holds one row's views and is stored as that row's tag, so findViewById runs only when a row
	 * is first inflated.
	 */
	private static class ViewHolder2 {
		ImageView photoImage;
		TextView nameText;
		LinearLayout headerLayout;
		TextView headerText;
		View divider1;
		View divider2;
	}
}
