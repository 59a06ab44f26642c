/*
 * Shows one bill type's reports as a paged pull-to-refresh list and opens a detail screen when a
 * row is tapped. show() restarts from page 1, and refreshData asks ReportPresenter for that page
 * using the bill type, the status from the host's callback and mPageIndex; its areaId argument is
 * not used. Results arrive in successAction or failAction. querySuccess replaces the rows on a
 * refresh or appends them on load-more, toggles the empty view, then closes the pull animation
 * through refreshPullLayout.
 */
package com.js.report.ui.reportList;

import adapter.BaseListViewAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.report.adapter.MyReportProvider;
import com.js.report.bean.BillData;
import com.js.report.bean.response.RepairListResponse;
import com.js.report.mvp.report.ReportContract;
import com.js.report.mvp.report.ReportPresenter;
import com.js.report.ui.taskDispatchList.BillBaseFragment;
import com.js.report.ui.taskInfo.TaskDetailActivity;
import com.jswg.report.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import entity.initData.ProjectBean;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

public class MyReportFragment extends BillBaseFragment implements ReportContract.View {
	private static final int FLAG_START_ACTIVITY_TASKDETAIL 	= 0;//进入任务详情的事件  ;

	private BaseListViewAdapter<Integer, DisplayImageOptions> mTaskAdapter; //task适配器
	private ArrayList<BillData> mTaskList;

	private RelativeLayout  mRlayoutNoTaskList;
	private TextView 		mTvNoTaskPrompt;//没有记录的显示

	private ReportPresenter reportPresenter;//网络请求的 presenter

	/********************************重写的父类方法********************************/

	@Override
	public void setIsLoadingData(boolean isLoadingData) {
		this.mIsLoadingData = isLoadingData;
	}
	
	@Override
	public void setLazyLoading() {
		setLazyLoading(false);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		reportPresenter = new ReportPresenter(getActivity());
		// The presenter is created and attached before setCustomView, so it exists before any
		// refresh can start.
		reportPresenter.attachView(this);

		setCustomView(R.layout.fragment_task_new);

		mRlayoutNoTaskList  = (RelativeLayout) findContentViewById(R.id.rlayout_no_task_list);
		// These lookups come after setCustomView, which inflates the layout and binds the list and
		// pull views in the base class.
		mTvNoTaskPrompt		= (TextView) 	   findContentViewById(R.id.tv_no_task_prompt);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mTaskList = new ArrayList<BillData>();
		// The list is created before the adapter is built over it; querySuccess later edits this
		// list in place and never reassigns it.
		setAdapter();
	}

	/**
	 * 根据flag标识来确定无数据记录时的底层布局是否可见
	 */
	private void showEmptyData(boolean flag){
		mRlayoutNoTaskList.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	private void setAdapter() {
		mTaskAdapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(getActivity(), mTaskList, MyReportProvider.class);
		mPullRefreshListView.setAdapter(mTaskAdapter);

		//条目点击事件的监听
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Position indexes mTaskList directly, matching the adapter built over that list; the
			// detail screen opens with its action buttons hidden.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				//获得相应条目的数据
				BillData itemInfo = mTaskList.get(position);
				
				//跳转到任务详情页面的点击事件
				Intent mIntent = new Intent(getActivity(), TaskDetailActivity.class);
				
				//设置数据
				mIntent.putExtra("TaskDetailActivity_item_info", itemInfo);
				 //设置是否展示操作按钮，如果为true则显示
				mIntent.putExtra("TaskDetailActivity_isShowBtn", false);
				//跳转到相应的activity页面
				startActivityForResult(mIntent,FLAG_START_ACTIVITY_TASKDETAIL);
			}
		});
	}

	/********************************网络请求的相关数据 与 请求动作 的操作********************************/

	@Override
	protected void refreshData(String areaId) {
		//请求：工单列表
		//参数一：bill类型   参数二：当前状态   参数三：当前页数
		reportPresenter.queryReportList(billType, callback.getBillStatus(), mPageIndex);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void show() {
		//正在展示
		if (this.isAdded()) {
			// 展示加载进度
			showLoadingProgress();
			// 刷新数据
			if(projectBean != null){
				// Once the fragment is added, this restarts from page 1; with no project chosen, a
				// new ProjectBean is passed so refresh still runs.
				refresh(projectBean);
			}else{
				refresh(new ProjectBean());
			}
		}
	}

	@Override
	public void initListener() {

	}

	@Override
	public void showLoading(int requestCode) {

	}

	@Override
	public void hideLoading(int requestCode) {
		dismissLoadingProgress();

	}

	@Override
	public void successAction(int requestCode, ResponseBase responseBase) {
		// Every success, whatever the requestCode, is cast to RepairListResponse, so the presenter
		// must deliver that type here.
		querySuccess((RepairListResponse)responseBase);
	}

	/**
	 * 请求工单列表的callBack回调
	 * @param response  这里要和 RepairListResponse 这个具体的子类响应对象一致，而不是传递  ResponseBase
	 */
	private void querySuccess(RepairListResponse response){
		// Hidden first so an earlier empty state goes away when rows arrive; it is shown again
		// only for an empty first page.
		showEmptyData(false);

		if(response.isSuccess()) {
			List<BillData> taskList = response.getObj().getBillList();
			if(mIsRefresh){
				// A refresh replaces the rows and a load-more result is appended; an empty
				// load-more page only shows the all-loaded toast.
				mTaskList.clear();
				if(ListUtils.isEmpty(taskList)){
					showEmptyData(true);
					mTvNoTaskPrompt.setText(getPromptText());
				}else{
					mTaskList.addAll(taskList);
				}
			}else{
				if (ListUtils.isEmpty(taskList)) {
					util.T.showShort(getActivity(), getLoadAll());
				} else {
					mTaskList.addAll(taskList);
				}
			}
			//通知适配器更新
			mTaskAdapter.notifyDataSetChanged();
		}else{
			showServiceErrorView(true);
		}
		// A delivered response whose isSuccess() is false finishes the pull as failed, so the
		// page is rolled back as in failAction.
		refreshPullLayout(response.isSuccess());
	}

	@Override
	public void failAction(int requestCode, ExceptionHandle.ResponeThrowable throwable) {
		// Closing the pull first also rolls the page back when a load-more failed.
		refreshPullLayout(false);
		dismissLoadingProgress();//取消显示加载的动画，隐藏
		showErrerWithStatus();//显示网络错误
	}

}
