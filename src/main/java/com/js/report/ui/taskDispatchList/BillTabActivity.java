/*
 * Hosts the dispatch screen: four DispatchTabFragment tabs, one per bill type, built on
 * BaseTaskActivity, plus a status popup whose chosen status every tab reads through a shared
 * callback. initView sets the title and registers for EventBus events. initData waits 800 ms and
 * then shows the fragment at mPosition if it is not already showing. initTargetData passes a
 * project to every tab. getTaskTypeCount writes four counts onto the four child tabs. The EventBus
 * registration made in initView is undone in onDestroy.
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

public class BillTabActivity extends BaseTaskActivity {


    protected static final String TAG = "HOME_PAGE";
    public static final String QUERY_TASK_DISPATCH_NUM = "QueryTaskOrDispatchNum";// 查询任务及调度数目


    /**
     * Every fragment gets this one instance in getTaskFragment, and it returns billStatus at the
     * moment it is called rather than a copy, so a status change in the activity takes effect in
     * every tab's next query.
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
        // A missing or empty "title" extra falls back to the dispatch title resource.
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(getResources().getString(R.string.title_tab_dispatch_title));
        }

        // Pairs with the unregister in onDestroy; without it neither onEventMainThread overload is
        // called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The Handler is bound to the thread running initData, and the task runs 800 ms later; the
        // isShow check keeps a tab that is already showing from being shown and loaded a second
        // time.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                BillBaseFragment dispatchFragment = (BillBaseFragment) mFragmentAdapter.getmList().get(mPosition);
                if (!dispatchFragment.isShow) {
                    dispatchFragment.show();
                }
            }
        }, 800);
    }

    @Override
    protected List<BillBaseFragment> getTaskFragment() {
        List<BillBaseFragment> taskList = new ArrayList<BillBaseFragment>();


        // Indices 0 to 3 each give one fragment tagged with the type getBillType returns for that
        // index, so tab order follows those indices; the billType field is overwritten each pass
        // and ends with the type for index 3.
        for (int i = 0; i < 4; ++i) {
            billType = getBillType(i);
            DispatchTabFragment fragment = new DispatchTabFragment();
            fragment.setCallback(callback);
            fragment.setBillType(billType);
            taskList.add(fragment);
        }

        return taskList;
    }

    @Override
    protected List<String> getPopList() {
        // Five popup entries in display order; the first one matches the label getDefaultStatus
        // sets.
        List<String> list = new ArrayList<String>();

        list.add(getString(R.string.string_unprocess));
        list.add(getString(R.string.string_processing));
        list.add(getString(R.string.string_unevaluate));
        list.add(getString(R.string.string_completion));
        list.add(getString(R.string.string_all));

        return list;
    }


    @Override
    protected String getDefaultStatus() {
        // Setting the label here is a side effect, and "WF-HANDLING" is the status code that goes
        // with the unprocessed label.
        mTvStatus.setText(R.string.string_unprocess);
        return "WF-HANDLING";
    }

    @Override
    protected void initTargetData(ProjectBean projectBean) {
        L.d("cxd", "initTargetData areaId == " + (projectBean != null ? projectBean.getAreaId() : null));
        // A null project is replaced by a fresh ProjectBean, so no fragment's refresh receives
        // null from here.
        for (int i = 0; i < mFragmentAdapter.getmList().size(); i++) {
            BillBaseFragment dispatchFragment = (BillBaseFragment) mFragmentAdapter.getmList().get(i);
            if (projectBean != null) {
                dispatchFragment.refresh(projectBean);
            } else {
                dispatchFragment.refresh(new ProjectBean());
            }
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
        // Matching ignores case, and only the bill_opt_suc action reloads the selected tab through
        // refreshSelectItem.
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
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getFunNO() {
        return "jfw3sqfw0006";
    }
}
