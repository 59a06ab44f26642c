/*
 * Collects a written handling result and optional photos for a repair task, then submits them as
 * task completion. initView reads the task detail and area id from the launching Intent. initData
 * binds the photo grid to the inherited photo list, and onResume rebuilds that list whenever the
 * shared LocalPhotoUtil flags a refresh. Pressing the right button checks the text, then either
 * starts the inherited image upload or calls upLoadFinishAction directly with null, which passes
 * text, task ids, image keys and area id to TaskPresenter.completeTask. The presenter's outcome
 * comes back through successAction or failAction.
 */
package com.js.report.ui.taskOptions;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.js.report.adapter.AddPicAdapter;
import com.js.report.bean.RepairDetail;
import com.js.report.comm.EventAction;
import com.js.report.mvp.task.TaskContract;
import com.js.report.mvp.task.TaskPresenter;
import com.js.report.widget.FixSizeEditText;
import com.jswg.report.R;

import de.greenrobot.event.EventBus;

import entity.com.LocalPhoto;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import imgUpLoad.SelectPicBaseActivity;

import java.util.List;

import tools.LocalPhotoUtil;

import util.StringUtils;
import util.SystemUtils;

import widget.MyGridView;

/**
 *任务完成界面
 */
public class TaskCompleteActivity extends SelectPicBaseActivity<TaskPresenter>implements TaskContract.View{
    /**
     * Passed by the task detail screen under the key "TaskDetailActivity_item_detail"; supplies
     * the task and record ids sent on submit.
     */
    protected RepairDetail detail;
    private FixSizeEditText editText;
    private MyGridView mPhotoGridView;//图片显示列表
    private AddPicAdapter mPhotoAdapter;//图片适配器
    /**
     * Taken from the "areaId" Intent extra and forwarded unchanged with the completion request; it
     * is null if the extra is absent.
     */
    private String areaId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.task_complete_activity_view);
        showCenterTitleAndRightButton("任务完成","提交");
        detail =(RepairDetail)getIntent().getSerializableExtra("TaskDetailActivity_item_detail");
        if(detail==null){
            finish();
        }
        editText=(FixSizeEditText)findViewById(R.id.task_complete_activity_view_edit);
        editText.setHintText("请填写处理结果");
        mPhotoGridView=(MyGridView)findViewById(R.id.task_complete_activity_view_gridview_photo);
        areaId=getIntent().getStringExtra("areaId");
    }

    @Override
    protected void initListener() {

    }

    /**
     * 提交按钮监听
     * @param v
     */
    @Override
    protected void onClickRightButton(View v) {
        // An empty result text stops submission with a toast, so the presenter never receives a
        // blank result.
        if(StringUtils.isEmpty(editText.getText())){
            util.T.showShort(this,"请填写处理结果");
            return;
        }
        SystemUtils.hideKeyBoardByView(editText);
        // With no selected photos the upload step is skipped and the image list passed on is null
        // rather than empty.
        if(isHaveSelectPic()){
            upLoadImgAction();
        }else{
            upLoadFinishAction(null);
        }
    }

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is built on mLocalPhotoList itself, so clearing and refilling that list in
        // onResume and then calling notifyDataSetChanged is enough to redraw the grid.
        mPhotoAdapter=new AddPicAdapter(this,mLocalPhotoList);
        mPhotoGridView.setAdapter(mPhotoAdapter);
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemUtils.hideKeyBoardByView(editText);
                // The last list entry is the add-picture placeholder appended in onResume. For
                // example, with two photos the list holds three items: positions 0 and 1 open the
                // photo detail and position 2 opens the picker dialog.
                if(position!=mLocalPhotoList.size()-1){
                    imageDetailAction(position);
                }else{
                    //添加图片的逻辑在父类中
                    showSelectDialog();
                }

            }
        });

    }

    /**
     * 刷新适配器界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(LocalPhotoUtil.getInstance().isRefresh()){
            //清除原有图片
            mLocalPhotoList.clear();
            //添加图片
            mLocalPhotoList.addAll(LocalPhotoUtil.getInstance().getPhotoList());
            //加入添加按钮
            mLocalPhotoList.add(new LocalPhoto());
            mPhotoAdapter.notifyDataSetChanged();
            // Clearing the flag stops later resumes from rebuilding the list until LocalPhotoUtil
            // is marked for refresh again.
            LocalPhotoUtil.getInstance().setRefresh(false);
        }
    }

    /**
     * 图片上传完成后提交完成任务
     * @param images
     */
    @Override
    protected void upLoadFinishAction(List<String>  images) {
        mPresenter.completeTask(editText.getText(),detail.getTaskId(),detail.getRecordId(),images,areaId);
    }
    /**
     * mvp
     * @param requestCode
     */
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
            util.T.showShort(this,"完成任务成功");
            // Broadcasts the "bill_opt_suc" action on the default EventBus so subscribers can
            // react to the finished operation before this screen closes.
            EventBus.getDefault().post(new EventAction("bill_opt_suc"));
            finish();
        }else{
            // A non-success response keeps the screen open so the user can submit again.
            util.T.showShort(this,"完成任务失败");
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable error) {
        dismissLoadingDialog();
        util.T.showShort(this,error.getMessage());
    }

    @Override
    protected TaskPresenter getPresenter() {
        return new TaskPresenter(this);
    }
}
