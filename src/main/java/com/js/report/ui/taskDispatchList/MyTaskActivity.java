/*
 * Hosts the "my tasks" screen: TaskTabFragment tabs, one per bill type, built on BaseTaskActivity,
 * with a four-entry status popup that starts at "processing" and a default status code of
 * "HANDLING". As on the dispatch screen, initView sets the title and registers for EventBus
 * events, initData shows the fragment at mPosition after 800 ms unless it is already showing, and
 * onDestroy unregisters. initTargetData passes the project to each tab's refresh unchanged, even
 * when it is null, and getTaskTypeCount writes four counts onto the four child tabs.
 */
package com.js.report.ui.taskDispatchList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.js.report.comm.EventAction;
import com.jswg.report.R;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import entity.initData.ProjectBean;

import httpClient.ExceptionHandle;

import java.util.ArrayList;
import java.util.List;

import log.L;
import util.StringUtils;

public class MyTaskActivity extends BaseTaskActivity {


    protected static final String TAG = "HOME_PAGE";
    public static final String QUERY_TASK_DISPATCH_NUM = "QueryTaskOrDispatchNum";// 查询任务及调度数目


    /**
     * Returns the activity's billStatus at call time, so every fragment queries with the status
     * selected now.
     */
    private BillBaseFragment.BillBaseFragmentCallback callback = new BillBaseFragment.BillBaseFragmentCallback() {
        @Override
        public String getBillStatus() {
            return billStatus;
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //设置title值(从传递过来的参数中获取)
        String title = getIntent().getStringExtra("title");
        // Falls back to the task title resource when the "title" extra is missing or empty.
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(getResources().getString(R.string.title_tab_task_title));
        }
        // Must stay balanced with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Runs once, 800 ms after initData; the isShow test means a fragment that is already
        // showing is not shown again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                BillBaseFragment taskFragment = (BillBaseFragment) mFragmentAdapter.getmList().get(mPosition);
                if (!taskFragment.isShow) {
                    taskFragment.show();
                }
            }
        }, 800);
    }

    @Override
    protected List<BillBaseFragment> getTaskFragment() {
        List<BillBaseFragment> list = new ArrayList<BillBaseFragment>();


        // Each index 0 to 3 gives a TaskTabFragment that is given the shared status callback and
        // the bill type mapped from that index.
        for (int i = 0; i < 4; i++) {

            billType = getBillType(i);
            TaskTabFragment fragment = new TaskTabFragment();
            fragment.setCallback(callback);
            fragment.setBillType(billType);
            taskList.add(fragment);
        }

        return list;
    }

    @Override
    protected List<String> getPopList() {
        // Unlike the dispatch popup there is no "unprocessed" entry; the first entry matches the
        // default label.
        List<String> list = new ArrayList<String>();

        list.add(getString(R.string.string_processing));
        list.add(getString(R.string.string_unevaluate));
        list.add(getString(R.string.string_completion));
        list.add(getString(R.string.string_all));

        return list;
    }


    @Override
    protected String getDefaultStatus() {
        // The label is set as a side effect; "HANDLING" is the code that goes with the
        // "processing" label.
        mTvStatus.setText(R.string.string_processing);
        return "HANDLING";
    }

    @Override
    protected void initTargetData(ProjectBean projectBean) {
        L.d("cxd", "initTargetData areaId == " + (projectBean != null ? projectBean.getAreaId() : null));
        for (int i = 0; i < mFragmentAdapter.getmList().size(); i++) {
            BillBaseFragment taskFragment = (BillBaseFragment) mFragmentAdapter.getmList().get(i);
            // projectBean is passed on as it is, null included, so each fragment's refresh must
            // handle null.
            taskFragment.refresh(projectBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void refreshDispatchData() {

    }

    private void refreshTaskData() {

    }

    @Override
    public void getTaskTypeCount(int repairCount, int patrolCount,
                                 int adviceCount, int otherCount) {
        childTab01.setCountText(repairCount);
        childTab02.setCountText(patrolCount);
        childTab03.setCountText(adviceCount);
        childTab04.setCountText(otherCount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {

    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable paramResponeThrowable) {

    }


    /**
     * 工单操作成功后刷新当前选中项
     */
    public void onEventMainThread(EventAction eventAction) {
        // Compared ignoring case; any other action is ignored.
        if (eventAction.getAction().equalsIgnoreCase("bill_opt_suc")) {
            refreshSelectItem();
        }
    }

    /**
     * 推送事件EventBus通知处理
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        L.d(getClass(), "推送事件： " + commonEvent.getEvent() + " ; " + "推送动作： " + commonEvent.getAction());
        StringUtils.isEquals(commonEvent.getEvent(), QUERY_TASK_DISPATCH_NUM);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, so no event arrives during destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getFunNO() {
        return "jfw3sqfw0004";
    }
}
