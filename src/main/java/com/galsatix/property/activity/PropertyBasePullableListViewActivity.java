package com.galsatix.property.activity;

import com.galsatix.property.R;
import widget.PullToRefreshLayout;
import widget.PullableListView;

/*
 * 带标题栏, 带刷新组件的activity
 */
public abstract class PropertyBasePullableListViewActivity extends
		PropertyBaseActivity {
	protected PullableListView listView;
	protected PullToRefreshLayout refreshLayout;
	// 列表当前页
	protected int pageIndex = 1;
	// 列表每页多少
	protected int pageSize = 10;
	// 是否正在刷新
	protected boolean refreshing = false;

	/*
	 * 设置自定义的view
	 */
	@Override
	protected void setCustomView(int layoutResID) {
		// The layout must contain lvList and refreshLayout; they are looked up only after super
		// has inflated it.
		super.setCustomView(layoutResID);
		listView = (PullableListView) findContentViewById(R.id.lvList);
		refreshLayout = (PullToRefreshLayout) findContentViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
	}

	/*
	 * 加载列表数据
	 */
	protected abstract void loadData();

	/*
	 * 刷新数据
	 */
	protected void refresh() {
		// Pages start at 1. refreshing lets loadData tell a reload apart from loading a further
		// page.
		refreshing = true;
		pageIndex = 1;
		loadData();
	}

	/*
	 * 下一页
	 */
	public void nextPage() {
		// Only moves the counter; the caller still has to call loadData.
		pageIndex++;
	}

	/** Pull down reloads from the first page; pull up loads the next one. */
	private static class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
		private final PropertyBasePullableListViewActivity host;

		PullRefreshListener(PropertyBasePullableListViewActivity host) {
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
