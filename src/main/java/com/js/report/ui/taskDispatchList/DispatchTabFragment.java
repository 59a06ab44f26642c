/*
 * Shows one bill type's dispatch list in a pull-to-refresh list, with pages fetched through a
 * DispatchPresenter. refreshData builds a query from mPageIndex, the host's current status (read
 * through callback), this tab's billType and a project number. The presenter answers through
 * successAction or failAction. doQuerySuccess replaces the rows when mIsRefresh is set and appends
 * them otherwise, switches the empty-list layout and passes the per-type counts to showBillCount.
 * setCallback must be called before any query, because getMyDispatchList dereferences callback.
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
import com.js.report.mvp.dispatch.DispatchContract;
import com.js.report.mvp.dispatch.DispatchPresenter;
import com.js.report.mvp.dispatch.response.DispatchListResponse;
import com.js.report.ui.taskInfo.TaskDetailActivity;
import com.jswg.report.R;

import entity.initData.ProjectBean;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import log.L;
import util.ListUtils;
import util.StringUtils;
import util.T;

public class DispatchTabFragment extends BillBaseFragment  implements DispatchContract.View {

    private TaskTabFragAdapter mTaskAdapter;
    /**
     * The adapter holds this same list object; it is assigned only in initData, together with the
     * adapter, and is changed in place, with each change followed by notifyDataSetChanged.
     */
    private ArrayList<BillData> mTaskList;
    private RelativeLayout mRlayoutNoTaskList;// 空列表布局
    private TextView mTvNoTaskPrompt;// 提示文字
    private DispatchPresenter dispatchPresenter;


    /**
     * Request code used when opening TaskDetailActivity from a row click.
     */
    private static final int FLAG_START_ACTIVITY_TASKDETAIL = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created and attached before setCustomView, so getMyDispatchList always
        // has a presenter with this view attached.
        dispatchPresenter = new DispatchPresenter(getActivity());
        dispatchPresenter.attachView(this);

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
    public void initListener() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement TaskTypeCountCallback fails at attach time with
        // IllegalStateException; an accepted host is kept in mTaskTypeCountCallbackActivity.
        if (activity instanceof TaskTypeCountCallback) {
            mTaskTypeCountCallbackActivity = (TaskTypeCountCallback) activity;
        } else {
            throw new IllegalStateException("Activity必须实现TaskTypeCountCallback接口");
        }
    }

    @Override
    public void show() {
        // Returns before doing anything while the fragment is detached or areaId is null or empty,
        // so a skipped call leaves isShow false and a later call can still load.
        if (!isAdded() || StringUtils.isEmpty(areaId)) {
            return;
        }
        isShow = true;
        showLoadingProgress();
        // A null projectBean is replaced by an empty ProjectBean, so refresh always gets an
        // object.
        if (projectBean != null) {
            refresh(projectBean);
        } else {
            refresh(new ProjectBean());
        }
    }

    /**
     * 获取调度列表数据
     */
    private void getMyDispatchList(String projectNo) {
        // callback must already be set by the host; its status, the page index and this tab's
        // billType go straight to the presenter.
        dispatchPresenter.queryDispatchList(mPageIndex, callback.getBillStatus(), billType, projectNo);
    }

    /**
     * 刷新调度列表数据
     *
     * @param projectNo
     */
    @Override
    protected void refreshData(String projectNo) {
        // The adapter's project number comes from the projectBean field, not from the projectNo
        // argument, and is "" when there is no project.
        if (projectBean != null) {
            mTaskAdapter.setProjectNo(projectBean.getProjectNo());
        } else {
            mTaskAdapter.setProjectNo("");
        }

        // A null or empty projectNo is sent as "".
        if (StringUtils.isNotEmpty(projectNo)) {
            getMyDispatchList(projectNo);
        } else {
            getMyDispatchList("");
        }
    }


    private void setAdapter() {
        mTaskAdapter = new TaskTabFragAdapter(getActivity(),mTaskList);
        mPullRefreshListView.setAdapter(mTaskAdapter);
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BillData taskItemInfo = mTaskList.get(position);
                // The dispatch marker string is written into the item before it is passed on; the
                // task tab writes a different string.
                taskItemInfo.setItemType("TaskDetailActivity_type_dispatch");
                Intent intent = new Intent(getActivity(),TaskDetailActivity.class);
                intent.putExtra("TaskDetailActivity_item_info", taskItemInfo);
                intent.putExtra("TaskDetailActivity_isShowBtn", true);
                // areaId comes from the fragment's own field here, and projectNo is added only
                // when the project has a non-empty number.
                intent.putExtra("areaId", areaId);

                if (projectBean != null && StringUtils.isNotEmpty(projectBean.getProjectNo())){
                    intent.putExtra("projectNo",projectBean.getProjectNo());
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
        // Closes the progress that show() opened.
        dismissLoadingProgress();
    }

    @Override
    public void successAction(int requestCode, ResponseBase response) {
        L.d("cxd", "是否刷新----mIsRefresh = " + mIsRefresh);
        // The cast relies on the presenter delivering a DispatchListResponse to this view.
        doQuerySuccess((DispatchListResponse)response);
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable throwable) {
        // On failure the progress is dismissed, the pull layout is told the load failed and the
        // error state is shown; the rows already in the list are kept.
        dismissLoadingProgress();
        refreshPullLayout(false);
        showErrerWithStatus();
    }

    /**
     * 获取调度列表数据成功后，更新数据
     *
     * @param response
     */
    private void doQuerySuccess(DispatchListResponse response) {
        // The empty layout is hidden first and shown again only when a refresh returns no rows.
        showEmptyData(false);
        if (response.isSuccess() && response.getObj() != null) {
            List<BillData> taskList = response.getObj().getBillList();
            mTaskAdapter.notifyDataSetChanged();
            // mIsRefresh picks between replacing and appending. For example, a refresh that
            // returns 0 rows clears the list and shows the prompt, while a load-more that returns
            // 0 rows keeps the current rows and shows the "all loaded" toast.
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
            mTaskAdapter.notifyDataSetChanged();
            /** 显示工单数量 */
            if (response.getObj().getDataTypes() != null) {
                // The counts arrive as strings and are converted with StringUtils.toInt, in
                // repair, patrol, advise, others order.
                showBillCount(StringUtils.toInt(response.getObj().getDataTypes().getREPAIR()),
                        StringUtils.toInt(response.getObj().getDataTypes().getPATROL()),
                        StringUtils.toInt(response.getObj().getDataTypes().getADVISE()),
                        StringUtils.toInt(response.getObj().getDataTypes().getOTHERS()));
            }

        } else {
            // An unsuccessful response or a null obj shows the service error view and leaves the
            // list unchanged.
            showServiceErrorView(true);
        }

        // The pull layout receives the same success test that chose the branch above.
        refreshPullLayout(response.isSuccess() && response.getObj() != null);

    }


}
