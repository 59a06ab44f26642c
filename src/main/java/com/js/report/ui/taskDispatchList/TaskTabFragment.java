/*
 * Shows one bill type's task list in a pull-to-refresh list, with pages fetched through a
 * TaskPresenter. refreshData sends the page index, the host's current status (read through
 * callback), this tab's billType and a project number to the presenter, which answers through
 * successAction or failAction. doQuerySuccess replaces the rows on refresh and appends them on
 * load-more, switches the empty-list layout and passes the per-type counts to showBillCount.
 * Compared with the dispatch tab, show() does not check areaId, and refreshData does not give the
 * adapter a project number.
 */
package com.js.report.ui.taskDispatchList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.report.adapter.TaskTabFragAdapter;
import com.js.report.bean.BillData;
import com.js.report.comm.TaskTypeCountCallback;
import com.js.report.mvp.task.TaskContract;
import com.js.report.mvp.task.TaskPresenter;
import com.js.report.mvp.task.response.TaskListResponse;
import com.js.report.ui.taskInfo.TaskDetailActivity;
import com.jswg.report.R;

import entity.initData.ProjectBean;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;

import util.ListUtils;
import util.StringUtils;
import util.T;

public class TaskTabFragment extends BillBaseFragment  implements TaskContract.View {

    private TaskTabFragAdapter mTaskAdapter;
    /**
     * The same object the adapter displays; it is assigned only in initData next to the adapter
     * and then changed in place.
     */
    private ArrayList<BillData> mTaskList;

    private RelativeLayout mRlayoutNoTaskList;// 空列表布局
    private TextView mTvNoTaskPrompt;// 提示文字
    private TaskPresenter taskPresenter;


    private static final int FLAG_START_ACTIVITY_TASKDETAIL = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is attached before any query can reach getMyTaskList.
        taskPresenter = new TaskPresenter(getActivity());
        taskPresenter.attachView(this);
        setCustomView(R.layout.fragment_task_new);
        mRlayoutNoTaskList = (RelativeLayout) findContentViewById(R.id.rlayout_no_task_list);
        mTvNoTaskPrompt = (TextView) findContentViewById(R.id.tv_no_task_prompt);

    }

    /**
     * 设置空列表显示状态
     *
     * @param isShow 是否显示空列表布局
     */
    private void showEmptyData(boolean isShow) {
        if (isShow) {
            mRlayoutNoTaskList.setVisibility(View.VISIBLE);
        } else {
            mRlayoutNoTaskList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTaskList = new ArrayList<BillData>();
        setAdapter();
    }




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that does not implement TaskTypeCountCallback is rejected at once with
        // IllegalStateException.
        if (activity instanceof TaskTypeCountCallback) {
            mTaskTypeCountCallbackActivity = (TaskTypeCountCallback) activity;
        } else {
            throw new IllegalStateException("Activity必须实现TaskTypeCountCallback接口");
        }
    }

    @Override
    public void show() {
        // The only guard is attachment; this method does not set isShow.
        if (!isAdded()) {
            return;
        }
        showLoadingProgress();
        // A null projectBean is replaced by an empty ProjectBean before refresh.
        if (projectBean != null) {
            refresh(projectBean);
        } else {
            refresh(new ProjectBean());
        }
    }

    private void getMyTaskList(String projectNo) {
        // callback must have been set by the host before the first query, because it supplies the
        // status.
        taskPresenter.queryTaskList(mPageIndex,callback.getBillStatus(), billType, projectNo);
    }


    @Override
    protected void refreshData(String projectNo) {
        // A null or empty projectNo becomes "" before the query.
        if (StringUtils.isNotEmpty(projectNo)) {
            getMyTaskList(projectNo);
        } else {
            getMyTaskList("");
        }
    }

    private void setAdapter() {
        mTaskAdapter = new TaskTabFragAdapter(getActivity(),mTaskList);
        mPullRefreshListView.setAdapter(mTaskAdapter);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BillData taskItemInfo = mTaskList.get(position);
                // The task marker string tags the item, which distinguishes it from rows opened
                // from the dispatch tab.
                taskItemInfo.setItemType("TaskDetailActivity_type_task");
                Intent intent = new Intent(getActivity(),TaskDetailActivity.class);
                intent.putExtra("TaskDetailActivity_item_info", taskItemInfo);
                intent.putExtra("TaskDetailActivity_isShowBtn", true);
                // areaId is read from projectBean and is left out entirely when there is no
                // project; no projectNo extra is sent from this tab.
                if (projectBean != null) {
                    intent.putExtra("areaId", projectBean.getAreaId());
                }

                startActivityForResult(intent, FLAG_START_ACTIVITY_TASKDETAIL);
            }

        });
    }


    private void notifyListView() {
        if (!isAdded()) {
            return;
        }
        if (mTaskAdapter != null) {
            mTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {
        // Closes the progress opened in show().
        dismissLoadingProgress();
    }

    @Override
    public void successAction(int requestCode, ResponseBase response) {
        // The cast relies on the presenter delivering a TaskListResponse to this view.
        doQuerySuccess((TaskListResponse) response);
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable throwable) {
        // After a failure the progress is closed, the pull layout is marked as failed and the
        // error state is shown; the existing rows stay.
        dismissLoadingProgress();
        refreshPullLayout(false);
        showErrerWithStatus();
    }

    /**
     * 获取任务列表数据成功后，更新数据
     *
     * @param response
     */
    private void doQuerySuccess(TaskListResponse response) {
        // The empty layout is hidden first and shown again only when a refresh returns nothing.
        showEmptyData(false);
        if (response.isSuccess() && response.getObj() != null) {
            ArrayList<BillData> taskList = response.getObj().getBillList();
            // With mIsRefresh set, the list is cleared and refilled; for example, 0 returned rows
            // leave it empty with the prompt text. Without it, rows are appended, and 0 rows only
            // show the "all loaded" toast.
            if (mIsRefresh) {
                mTaskList.clear();
                if (ListUtils.isEmpty(taskList)) {
                    showEmptyData(true);
                    mTvNoTaskPrompt.setText(getPromptText());
                } else {
                    mTaskList.addAll(taskList);
                }
            } else {
                if (ListUtils.isEmpty(taskList)) {
                    // 没有数据可加载
                    T.showShort(getActivity(), getLoadAll());
                } else {
                    mTaskList.addAll(taskList);
                }
            }
            // Notified once, after the list has changed, in both branches.
            mTaskAdapter.notifyDataSetChanged();
            /** 显示工单数量 */
            if (response.getObj().getDataTypes() != null) {
                // The string counts are converted by StringUtils.toInt and passed in repair,
                // patrol, advise, others order.
                showBillCount(StringUtils.toInt(response.getObj().getDataTypes().getREPAIR()),
                        StringUtils.toInt(response.getObj().getDataTypes().getPATROL()),
                        StringUtils.toInt(response.getObj().getDataTypes().getADVISE()),
                        StringUtils.toInt(response.getObj().getDataTypes().getOTHERS()));
            }

        } else {
            // A failed response or a null obj shows the service error view and keeps the current
            // rows.
            showServiceErrorView(true);
        }

        // The pull layout receives the same success test that decided the branch above.
        refreshPullLayout(response.isSuccess() && response.getObj() != null);
    }

    @Override
    public void initListener() {

    }
}
