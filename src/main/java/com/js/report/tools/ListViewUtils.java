/*
 * Forces list and grid views to a fixed pixel height equal to their measured content, so a
 * scrolling parent can show every row. The list version sums each item's measured height plus the
 * dividers and writes it into the layout params. The grid version measures one item per row of
 * four and also sets 10px margins. Both get fresh item views from the adapter, with no recycled
 * view passed in.
 */
package com.js.report.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	/**
	 * 重新计算listview的高度，为了防止scrollview把listview的item隐藏
	 * @param listView	对应的listview
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The list must already have layout params; with no adapter, this sets the height to 0.
		params.height = getListViewHeight(listView);
		listView.setLayoutParams(params);

	}

	//重新定义listview的高度
	public static int getListViewHeight(ListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return 0;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// 获取listview的每一个item
			View listItem = listAdapter.getView(i, null, listView);
			// A 0 spec is UNSPECIFIED, so each item reports its natural height.
			listItem.measure(0, 0);
			// 获取item的高度和
			totalHeight += listItem.getMeasuredHeight();
		}

		// Dividers sit only between items: 3 items of 50px with a 2px divider give 150 + 2*2 =
		// 154, and max(0, …) keeps an empty adapter at 0.
		int itemTotalHeight  = (totalHeight + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		return itemTotalHeight;
	}

	//重新定义gridview的布局
	public static void setListViewHeightBasedOnChildren(GridView gridView) {
		// 获取gridview的adapter
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// 固定列宽，有多少列
		int col = 4;
		// Only the first item of each row is measured, so all rows are taken to be that height; 9
		// items visit i = 0, 4, 8, which sums three rows.
		int totalHeight = 0;
		// i每次加4，相当于listAdapter.getCount()小于等于4时 循环一次，计算一次item的高度，
		// listAdapter.getCount()小于等于8时计算两次高度相加
		for (int i = 0; i < listAdapter.getCount(); i += col) {
			// 获取gridview的每一个item
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0, 0);
			// 获取item的高度和
			totalHeight += listItem.getMeasuredHeight();
		}

		// 获取gridview的布局参数
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// 设置高度
		params.height = totalHeight;
		// 设置margin
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		// 设置参数
		gridView.setLayoutParams(params);
	}
}
