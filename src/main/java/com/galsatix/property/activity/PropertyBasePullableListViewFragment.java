package com.galsatix.property.activity;

import com.galsatix.property.R;
import widget.PullToRefreshLayout;
import widget.PullableListView;

import ui.BaseFragment;

public abstract class PropertyBasePullableListViewFragment extends
		BaseFragment {
	protected PullableListView listView;
	protected PullToRefreshLayout refreshLayout;
	// 列表当前页
	protected int pageIndex = 1;
	// 列表每页多少
	protected int pageSize = 10;
	// 是否正在刷新
	protected boolean refreshing = false;

	/*
	 * 设置自定义布局
	 */
	@Override
	protected void setCustomView(int layoutResID) {
		// The layout must contain lvList and refreshLayout, found once super has inflated it.
		super.setCustomView(layoutResID);
		listView = (PullableListView) findContentViewById(R.id.lvList);
		refreshLayout = (PullToRefreshLayout) findContentViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
	}

	/*
	 * 加载数据
	 */
	protected abstract void loadData();

	/*
	 * 刷新数据
	 */
	protected void refresh() {
		// Reset to page 1. The flag lets loadData tell a full reload from paging.
		refreshing = true;
		pageIndex = 1;
		loadData();
	}

	/*
	 * 往下翻 页
	 */
	public void nextPage() {
		// Moves the counter only; loading is up to the caller.
		pageIndex++;
	}

	/*
	 * 往上翻页
	 */
	public void previousPage() {
		// No lower bound is enforced here.
		pageIndex--;
	}

	/** Pull down reloads from the first page; pull up loads the next one. */
	private static class FragmentRefreshListener implements PullToRefreshLayout.OnRefreshListener {
		private final PropertyBasePullableListViewFragment host;

		FragmentRefreshListener(PropertyBasePullableListViewFragment host) {
			this.host = host;
		}

		@Override
		public void onRefresh(PullToRefreshLayout layout) {
			host.refresh();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout layout) {
			host.refreshing = false;
			host.nextPage();
			host.loadData();
		}
	}
}
