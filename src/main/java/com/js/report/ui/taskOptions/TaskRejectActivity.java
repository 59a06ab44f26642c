/*
 * Asks for a reason and rejects a repair task through TaskPresenter.rejectTask, with no photo
 * step. The task detail and area id come from the launching Intent in initView. Pressing the
 * title's right button checks the reason, shows the loading dialog and sends the request. The
 * dialog is closed by hideLoading or failAction, and a successful response posts "bill_opt_suc" on
 * the default EventBus and finishes.
 */
package com.js.report.ui.taskOptions;

import android.os.Bundle;
import android.view.View;

import com.js.report.bean.RepairDetail;
import com.js.report.comm.EventAction;
import com.js.report.mvp.task.TaskContract;
import com.js.report.mvp.task.TaskPresenter;
import com.js.report.widget.FixSizeEditText;
import com.jswg.report.R;

import de.greenrobot.event.EventBus;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import mvp.base.BaseMvpActivity;

import util.StringUtils;
import util.SystemUtils;

/**
 *拒绝任务界面
 */
public class TaskRejectActivity extends BaseMvpActivity<TaskPresenter> implements TaskContract.View {
    /**
     * Passed under "TaskDetailActivity_item_detail"; the task and record ids sent with the
     * rejection come from it.
     */
    protected RepairDetail detail;//任务详情
    private FixSizeEditText editText;
    private String areaId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.task_reject_activity);
        showCenterTitleAndRightButton("任务拒绝","提交");
        detail =(RepairDetail)getIntent().getSerializableExtra("TaskDetailActivity_item_detail");
        if(detail==null){
            finish();
        }
        editText=(FixSizeEditText)findViewById(R.id.task_reject_activity_edit);
        editText.setHintText("请填写拒绝原因");
        areaId=getIntent().getStringExtra("areaId");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClickRightButton(View v) {
        String str=editText.getText();
        // A blank reason stops here with a toast, so no dialog is shown and no request is made.
        if(StringUtils.isEmpty(str)){
            util.T.showShort(this,"请填写拒绝原因");
            return;
        }
        SystemUtils.hideKeyBoardByView(editText);
        // The dialog is opened directly here because showLoading is empty.
        showDefaultLoadingDialog();
        // The image list is always null because this screen has no picture selection.
        mPresenter.rejectTask(str,detail.getTaskId(),detail.getRecordId(),null,areaId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /*********************Mvp相关**************************/

    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {
        dismissLoadingDialog();
    }

    @Override
    public void successAction(int requestCode, ResponseBase t) {
       if(t.isSuccess()){
           util.T.showShort(this,"拒绝任务成功");
           EventBus.getDefault().post(new EventAction("bill_opt_suc"));
           finish();
       }else{
           // A non-success response keeps the screen open with the reason still entered, so it can
           // be submitted again.
           util.T.showShort(this,"拒绝任务失败");
       }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable error) {
        dismissLoadingDialog();
        util.T.showShort(this,error.getMessage());
    }

    @Override
    protected TaskPresenter getPresenter() {
        return  new TaskPresenter(this);
    }
}
