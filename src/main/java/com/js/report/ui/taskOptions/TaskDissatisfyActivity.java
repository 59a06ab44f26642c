/*
 * Lets the user send a repair task back as unsatisfactory, with a written reason and optional
 * photos. The task detail and area id come from the launching Intent. The photo grid is bound to
 * the inherited picture list, which onResume rebuilds from LocalPhotoUtil when its refresh flag is
 * set, ending the list with an add-picture placeholder. Submitting either starts the inherited
 * image upload or goes straight to upLoadFinishAction with null, which calls
 * TaskPresenter.backTask with the text, task and record ids, image keys and area id. Results
 * arrive through successAction and failAction.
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

import util.SystemUtils;

import widget.MyGridView;

/**
 *任务结果不满意界面
 */
public class TaskDissatisfyActivity extends SelectPicBaseActivity<TaskPresenter> implements TaskContract.View {
    protected RepairDetail detail;
    private FixSizeEditText editText;
    private MyGridView mPhotoGridView;//图片显示列表
    private AddPicAdapter mPhotoAdapter;//图片适配器
    private String areaId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.task_dissatisfy_activity_view);
        showCenterTitleAndRightButton("不满意结果","提交");
        detail =(RepairDetail)getIntent().getSerializableExtra("TaskDetailActivity_item_detail");
        if(detail==null){
            finish();
        }
        // These ids use the completion screen's names, so task_dissatisfy_activity_view must
        // declare views with these ids or findViewById returns null.
        editText=(FixSizeEditText)findViewById(R.id.task_complete_activity_view_edit);
        editText.setHintText("请填写不满意的结果");
        mPhotoGridView=(MyGridView)findViewById(R.id.task_complete_activity_view_gridview_photo);
        areaId=getIntent().getStringExtra("areaId");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onClickRightButton(View v) {
        SystemUtils.hideKeyBoardByView(editText);
        // With no selected photos the upload is skipped and backTask receives a null image list.
        if(isHaveSelectPic()){
            upLoadImgAction();
        }else{
            upLoadFinishAction(null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter and the list are the same object, so onResume only needs
        // notifyDataSetChanged after editing mLocalPhotoList.
        mPhotoAdapter=new AddPicAdapter(this,mLocalPhotoList);
        mPhotoGridView.setAdapter(mPhotoAdapter);
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemUtils.hideKeyBoardByView(editText);
                // Positions before the last open a photo, and the last one, the placeholder added
                // in onResume, opens the picker. With one photo, position 0 opens its detail and
                // position 1 opens the dialog.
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
            // The flag is reset so that a plain resume with no new selection leaves the grid as it
            // is.
            LocalPhotoUtil.getInstance().setRefresh(false);
        }
    }

    @Override
    protected void upLoadFinishAction(List<String> selectPicKeyList) {
        // selectPicKeyList is null when no photo was chosen.
        mPresenter.backTask(editText.getText(),detail.getTaskId(),detail.getRecordId(),selectPicKeyList,areaId);
    }

    @Override
    public void hideLoading(int requestCode) {
        dismissLoadingDialog();
    }

    @Override
    public void successAction(int requestCode, ResponseBase t) {
        if(t.isSuccess()){
            util.T.showShort(this,"打回任务成功");
            // Posts "bill_opt_suc" on the default EventBus before finishing, the same action the
            // other task screens send.
            EventBus.getDefault().post(new EventAction("bill_opt_suc"));
            finish();
        }else{
            // On a non-success response the screen stays open with the entered text and photos
            // kept.
            util.T.showShort(this,"打回任务失败");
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

    @Override
    public void showLoading(int requestCode) {

    }
}
