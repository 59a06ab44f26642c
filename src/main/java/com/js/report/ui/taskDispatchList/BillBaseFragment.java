/*
 * Abstract list fragment used as one tab page of the task host. It keeps the tab's bill type, an
 * optional callback that supplies the current status, and an optional activity callback that
 * receives counts. show reports zero counts through that activity callback, and the data hooks are
 * left empty for subclasses. getPromptText builds the empty-list message from the callback's
 * status.
 */
package com.js.report.ui.taskDispatchList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.js.report.comm.BillStatusCode;
import com.js.report.comm.TaskTypeCountCallback;
import com.js.report.ui.base.ComBasePullableListViewFragment;

public abstract class BillBaseFragment extends ComBasePullableListViewFragment {

    protected BillBaseFragmentCallback callback;

    protected static final String TAG = "HOME_PAGE";
    /**
     * tab类型
     */
    protected String billType = "";

    protected TaskTypeCountCallback mTaskTypeCountCallbackActivity;
    //判断数据是否正在加载
    protected boolean mIsLoadingData = true;

    public boolean isShow = false;

    /**
     * 设置界面文字
     */
    public String getPromptText() {
        if (callback != null) {
            // The combined status string, compared ignoring case, is treated as all statuses and
            // gets the generic text. Any other status is named through BillStatusCode.
            if(callback.getBillStatus().equalsIgnoreCase("WF-HANDLING,HANDLING,WF_FEEDBACK,COMPLETED")){
                return "暂时没有任务";
            }
            return "没有" + BillStatusCode.getStatusName(callback.getBillStatus()) + "的任务";
        }

        // Without a callback, the generic text is returned.
        return "暂时没有任务";
    }

    /**
     * 获取当前单号类型状态
     */
    public String getBillType() {
        return billType;
    }

    /**
     * 设置单号类型状态
     */
    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCallback(BillBaseFragmentCallback callback) {
        this.callback = callback;
    }

    public void setLazyLoading() {
        setLazyLoading(false);
    }

    /**
     * 改变是否正在加载数据状态
     */
    public void setIsLoadingData(boolean isLoadingData) {
        this.mIsLoadingData = isLoadingData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is cleared before super.onCreateView runs, so the base class sees it as false
        // during view creation.
        isNeedInit = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void refreshData(String isLoadingType) {

    }

    public interface BillBaseFragmentCallback {
        public String getBillStatus();
    }

    @Override
    public void show() {
        // Here the counts are always zero; showBillCount lets subclasses pass real counts.
        showBillCount(0, 0, 0, 0);
    }

    /**
     * 单号按状态类型展现
     */
    protected void showBillCount(int loadingCount, int pendingCount, int handledCount, int handledCompleteCount) {
        // Counts are dropped when no activity callback has been set.
        if (mTaskTypeCountCallbackActivity != null) {
            mTaskTypeCountCallbackActivity.getTaskTypeCount(loadingCount, pendingCount, handledCount, handledCompleteCount);
        }
    }

    public String getLoadAll() {
        return "已经全部加载完毕";
    }
}
