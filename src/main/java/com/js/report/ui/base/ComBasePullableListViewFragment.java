/*
 * Fragment version of the paged pull-to-refresh base, with a project filter added.
 * refresh(ProjectBean) stores the bean, takes its areaId and reloads page 1, while a pull-up loads
 * the next page with the stored areaId. Subclasses implement refreshData(areaId) and report each
 * outcome through refreshPullLayout. That call closes the matching animation and steps the page
 * back after a failed load-more.
 */
package com.js.report.ui.base;

import android.os.Bundle;

import com.jswg.report.R;

import entity.initData.ProjectBean;

import ui.BaseFragment;

import log.L;

import widget.PullToRefreshLayout;
import widget.PullableListView;

/**
 * 带下拉刷新和上拉时加载时fragment的基类
 */
public abstract class ComBasePullableListViewFragment extends BaseFragment {
	protected int mPageIndex = 1; // 页码
	protected int mPageSize = 10; // 分页页面显示条数，默认显示10条

	protected PullableListView mPullRefreshListView;
	protected PullToRefreshLayout mPullToRefreshLayout;
	protected boolean mIsRefresh = false;

	protected ProjectBean projectBean;
	protected String areaId = "";//根据项目筛选数据，areaId为项目id
	
	/**
	 * 初始化基础数据
	 * @param savedInstanceState 存储的bundle数据
	 */
	@Override
	protected void initBaseData(Bundle savedInstanceState) {
		super.initBaseData(savedInstanceState);
	}

	/**
	 * 替换引用主体视图,父类中就是下拉和上拉刷新的所有视图
	 *
	 * @param layoutResID	view layout的id
	 */
	@Override
	protected void setCustomView(int layoutResID) {
		super.setCustomView(layoutResID);
		//listview对象
		mPullRefreshListView = (PullableListView) findContentViewById(R.id.content_view);
		//listview下拉刷新对象
		mPullToRefreshLayout = (PullToRefreshLayout) findContentViewById(R.id.refresh_view);
		//初始化监听器
		mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			/**
			 * 下拉刷新监听
			 * @param pullToRefreshLayout
			 */
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				L.d("cxd","combase pullable --------- onRefresh --------------");
				mIsRefresh = true;
				// Re-runs with the last stored bean, so the current project filter survives a
				// pull-down.
				refresh(projectBean);
			}

			/**
			 * 上拉加载监听
			 * @param pullToRefreshLayout
			 */
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				L.d("cxd","combase pullable --------- loadMore --------------");
				mIsRefresh = false;
				nextPage();
				refreshData(areaId);
			}
		});
	}
	
	/**
	 * 刷新数据
	 */
	public void refresh(ProjectBean projectBean) {
		this.projectBean = projectBean;
		// A null bean clears projectBean but keeps the previous areaId for the request.
		if(projectBean != null){
			areaId = projectBean.getAreaId();
		}
		mIsRefresh = true;
		mPageIndex = 1;
		refreshData(areaId);
	}
	
	/**
	 * 刷新数据
	 * 
	 * @param areaId 项目ID
	 */
	protected abstract void refreshData(String areaId);

	/**
	 * 设置下一页
	 */
	public void nextPage() {
		mPageIndex++;
	}
	
	/**
	 * 设置上一页
	 */
	public void backPage() {
		mPageIndex--;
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
		// Unlike the activity base, this does not reset mIsRefresh here; it stays true until the
		// next pull-up, so subclasses keep treating results as first-page results until then.
		if (mIsRefresh) {// 下拉刷新结束
			if (mPullToRefreshLayout.isLayout()) {
				mPullToRefreshLayout.refreshFinish(status);
			}
		} else {
			mPullToRefreshLayout.loadmoreFinish(status);
			if (!isSuccess) {
				// Rolls back the nextPage call from onLoadMore, so the failed page is requested
				// again on the next pull-up.
				backPage();
			}
		}
	}
}
