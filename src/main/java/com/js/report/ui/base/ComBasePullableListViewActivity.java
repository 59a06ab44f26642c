/*
 * Base activity for a paged list with pull-down refresh and pull-up loading. setCustomView wires
 * the pull layout so that a pull-down restarts at page 1 and a pull-up advances mPageIndex; both
 * end in the subclass's refreshData. The subclass must call refreshPullLayout when each request
 * ends. That call closes the matching animation and, after a failed load-more, steps the page
 * back.
 */
package com.js.report.ui.base;

import com.jswg.report.R;

import ui.base.ComBaseActivity;

import widget.PullToRefreshLayout;
import widget.PullableListView;

/**
 * ListView滚动刷新刷新分页的父类
 *
 */
public abstract class ComBasePullableListViewActivity extends ComBaseActivity {
	protected int mPageIndex = 1; // 页码
	protected int mPageSize = 10; // 分页页面显示条数，默认显示10条

	protected PullableListView mPullRefreshListView;
	protected PullToRefreshLayout mPullToRefreshLayout;
	protected boolean mIsRefresh = true;

	/**
	 * 替换引用主体视图,父类中就是下拉和上拉刷新的所有视图
	 */
	@Override
	protected void setCustomView(int layoutResID) {
		super.setCustomView(layoutResID);
		mPullRefreshListView = (PullableListView) findContentViewById(R.id.content_view);
		mPullToRefreshLayout = (PullToRefreshLayout) findContentViewById(R.id.refresh_view);
		mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				mIsRefresh = true;
				refresh();
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				mIsRefresh = false;
				// The page is advanced before the request, so refreshData reads the new index.
				nextPage();
				refreshData();
			}
		});
	}

	/**
	 * 刷新数据
	 */
	protected void refresh() {
		mIsRefresh = true;
		mPageIndex = 1;

		// 从第一页重新加载数据
		refreshData();
	}

	/**
	 * 刷新数据
	 */
	protected abstract void refreshData();

	/**
	 * 设置下一页
	 */
	public void nextPage() {
		mPageIndex++;
	}

	/**
	 * 在数据加载完成后更新pull服务器数据加载状态
	 *
	 * @param isSuccess 请求是否成功的状态
	 */
	protected void refreshPullLayout(boolean isSuccess) {
		// 0为成功，1为失败
		int status = 0;
		if (!isSuccess) {
			status = 1;
		}
		// mIsRefresh was set by whichever gesture started the request and picks which animation to
		// close; a finished refresh clears it, so the next finish counts as load-more unless a new
		// refresh sets it again.
		if (mIsRefresh) {
			// 下拉刷新结束
			mIsRefresh = false;
			if (mPullToRefreshLayout.isLayout()) {
				mPullToRefreshLayout.refreshFinish(status);

			}
		} else {
			mPullToRefreshLayout.loadmoreFinish(status);
			if (!isSuccess) {
				// Undoes the increment from onLoadMore: if page 3 fails, the index returns to 2
				// and the next pull-up asks for page 3 again.
				backPage();
			}
		}
	}

	/**
	 * 设置上一页
	 */
	public void backPage() {
		mPageIndex--;
	}
}
