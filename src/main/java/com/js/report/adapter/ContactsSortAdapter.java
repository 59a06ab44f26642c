/*
 * Lists staff contacts grouped by sort letters, with a header on the first row of each group and
 * single-choice selection. getView shows the header when a row's position equals the first index
 * for its section. It picks the full or the 60 underline depending on whether the next row shares
 * the same sort letters, and it loads the avatar. Clicking a row stores its position and redraws,
 * so only that row's checkbox is checked. updateListView swaps the data and clears the selection.
 */
package com.js.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galsatix.propertymanagement.dispatchPerson.SortModel;
import com.jswg.report.R;

import db.Constants;

import entity.StaffInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tools.GlideTools;

import widget.CircleImageView;

/**
 * 排序类里面用到的适配器
 **/
public class ContactsSortAdapter extends BaseAdapter implements SectionIndexer {
	private Context mContext;
	private List<SortModel> mList;
    private  ViewHolder viewHolder;
    /**
     * A value of -1 means no row is selected; any other value is an index into mList.
     */
    private int selectIndex=-1;
    /**
     * A null list becomes an empty list so that getCount and getView can always rely on mList.
     */
    public ContactsSortAdapter(Context mContext, List<SortModel> mList,ArrayList<StaffInfo> persionList) {
    this.mContext = mContext;
        if(mList==null){
            this.mList = new ArrayList<SortModel>();
        }else {
            this.mList=mList;
        }
    }

    /**
     * Only stores the index. Checkboxes change on the next getView, since no notify call is made
     * here.
     */
    public void setSelectIndex(int i){
        this.selectIndex=i;
    }
    /**
     * Returns null while nothing is selected. updateListView clears the selection.
     */
    public SortModel getSelectItem(){
        if(selectIndex>=0){
            return mList.get(selectIndex);
        }
        return null;
    }
	public int getSelectIndex() {
		return selectIndex;
	}
	/**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     * @param list
     */
    public void updateListView(List<SortModel> list){
        if(list==null){
            this.mList = new ArrayList<SortModel>();
        }else {
            this.mList=list;
        }
        selectIndex=-1;
        notifyDataSetChanged();
    }

    
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final SortModel mContent = mList.get(position);

		if (view == null) {
            viewHolder=new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_contact_new, null);
            viewHolder.avatarIv=(CircleImageView)view.findViewById(R.id.iv_avatar);
            viewHolder.nameTv=(TextView)view.findViewById(R.id.tv_name);
            viewHolder.sortLLayout=(LinearLayout)view.findViewById(R.id.llayout_sort);
			viewHolder.sortTv = (TextView) view.findViewById(R.id.tv_sort);
            viewHolder.underlineView = view.findViewById(R.id.view_underline);
            viewHolder.underlineView60 = view.findViewById(R.id.view_underline_60);

			viewHolder.checkBox=(CheckBox)view.findViewById(R.id.item_contact_new_checkbox);
			viewHolder.contactItemView=(View)view.findViewById(R.id.item_contact_new_view);
            view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		//根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if(position == getPositionForSection(section)){
            // For sort letters A, A, B the section values are 'A', 'A', 'B', and the first index
            // per section is 0, 0, 2. So rows 0 and 2 show headers.
            viewHolder.sortLLayout.setVisibility(View.VISIBLE);
            viewHolder.sortTv.setText(mContent.getSortLetters());
		}else{
            viewHolder.sortLLayout.setVisibility(View.GONE);
		}
        // The bounds check keeps the last row from reading past the end. The last row of each
        // group, and the final row, get the full underline; all other rows get the 60 variant.
        if (position < mList.size()-1 && mContent.getSortLetters().equals(mList.get(position + 1).getSortLetters())) {
            viewHolder.underlineView.setVisibility(View.GONE);
            viewHolder.underlineView60.setVisibility(View.VISIBLE);
        } else {
            viewHolder.underlineView.setVisibility(View.VISIBLE);
            viewHolder.underlineView60.setVisibility(View.GONE);
        }
        viewHolder.nameTv.setText(this.mList.get(position).getName());
		String avatarUrl = mContent.getAvatarUrl();
		// A stored avatar path is relative and gets the FTP_PIC_URL prefix. A null path shows the
		// default head image directly.
		if (avatarUrl!=null){
			avatarUrl= Constants.FTP_PIC_URL+mContent.getAvatarUrl();
			GlideTools.setImgByGlide(mContext, avatarUrl, R.drawable.ic_user_default_head_01, viewHolder.avatarIv);
		}else {
			viewHolder.avatarIv.setImageResource(R.drawable.ic_user_default_head_01);
		}

		// Checked state is set on every bind because a recycled row still carries the previous
		// row's checkbox state.
		if (position == selectIndex){
			viewHolder.checkBox.setChecked(true);
		}else {
			viewHolder.checkBox.setChecked(false);
		}


		// A new listener is set on each bind and captures this row's position, so a recycled view
		// selects the row it now shows.
		viewHolder.contactItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectIndex=position;
				notifyDataSetChanged();
			}
		});

		return view;

	}

    public  static  class ViewHolder{
        public LinearLayout sortLLayout;//描述外层工号
        public TextView sortTv;//描述工号
        public  View underlineView,underlineView60;
        public TextView nameTv;//工号名字
        public CircleImageView avatarIv;//工号头像
		private CheckBox checkBox;
		private View contactItemView;
    }
	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Requires a non-empty sort string. The section is the first character's code as stored;
		// for example, 'A' gives 65.
		return mList.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans linearly from the top and compares the upper-cased first character. Returns -1
		// when no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
