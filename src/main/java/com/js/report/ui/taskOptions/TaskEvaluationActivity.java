/*
 * Collects a star rating, three single-choice ratings (attitude, efficiency and effect) and free
 * text for a repair task, and submits them through DispatchPresenter.judgeWork. The task detail
 * comes from the Intent in initView and the area id in initData. submitAction checks the rating
 * and the three groups in order, stopping at the first missing one with a toast. It then joins the
 * choices and the text into one comma-separated opinion string. showLoading opens the loading
 * dialog, which is closed in failAction or on a non-success response, while a success finishes the
 * screen.
 */
package com.js.report.ui.taskOptions;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.js.report.bean.RepairDetail;
import com.js.report.comm.EventAction;
import com.js.report.mvp.dispatch.DispatchContract;
import com.js.report.mvp.dispatch.DispatchPresenter;
import com.js.report.widget.FixSizeEditText;
import com.jswg.report.R;

import de.greenrobot.event.EventBus;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import mvp.base.BaseMvpActivity;

import util.StringUtils;
import util.SystemUtils;

/**
 *任务评价界面
 */
public class TaskEvaluationActivity extends BaseMvpActivity<DispatchPresenter> implements DispatchContract.View{

    private RatingBar ratingBar;
    private Button submitBtn;
    private RadioGroup radioGroup01;
    private RadioGroup radioGroup02;
    private RadioGroup radioGroup03;
    private FixSizeEditText editText;
    /**
     * Supplies the record and task ids for judgeWork; the screen finishes if the extra is missing.
     */
    protected RepairDetail detail;
    private String areaId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.task_evaluation_activity_view);
        showCenterTitle("评价任务");
        detail =(RepairDetail)getIntent().getSerializableExtra("TaskDetailActivity_item_detail");
        if(detail==null){
            finish();
        }
        // The button, rating bar and groups are looked up with findContentViewById, while the edit
        // text uses findViewById.
        submitBtn=(Button)findContentViewById(R.id.task_evaluation_activity_view_btn_submit);
        ratingBar=(RatingBar)findContentViewById(R.id.task_evaluation_activity_view_ratingBar);
        radioGroup01=(RadioGroup)findContentViewById(R.id.task_evaluation_activity_view_radioGroup1);
        radioGroup02=(RadioGroup)findContentViewById(R.id.task_evaluation_activity_view_radioGroup2);
        radioGroup03=(RadioGroup)findContentViewById(R.id.task_evaluation_activity_view_radioGroup3);
        editText=(FixSizeEditText)findViewById(R.id.task_evaluation_activity_view_edit);
        editText.setHintText("请填写上处理结果");
        editText.clearFocus();
        // Submission is wired to this button in the layout, not to a title right button as on the
        // other task screens.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAction();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        areaId=getIntent().getStringExtra("areaId");
    }

    /**
     * 响应提交按钮
     */
    private void submitAction() {

        // A rating of 0 means no star was set, and any value above 0 passes.
        if(ratingBar.getRating()<=0){
            util.T.showShort(this,"请评分");
            return;
        }
        String str01=getOption01();
        String str02=getOption02();
        String str03=getOption03();

        // The checks run attitude, efficiency, effect in that order, so only the first unanswered
        // group is reported.
        if(StringUtils.isEmpty(str01)){
            util.T.showShort(this,"请选择态度评价");
            return;
        }
        if(StringUtils.isEmpty(str02)){
            util.T.showShort(this,"请选择效率评价");
            return;
        }
        if(StringUtils.isEmpty(str03)){
            util.T.showShort(this,"请选择效果评价");
            return;
        }

        // Example: choosing 态度一般, 效率很好 and 效果一般 with the text "已修好" gives "态度一般,效率很好,效果一般,已修好"; an
        // empty text leaves a trailing comma.
        String opinion=str01+","+str02+","+str03+","+editText.getText();
        SystemUtils.hideKeyBoardByView(editText);
        // The rating is cut to an int before becoming a string, so 3.5 stars is sent as "3". The
        // record id is passed before the task id here, the reverse of the order in the
        // TaskPresenter calls on the other screens.
        mPresenter.judgeWork(opinion,String.valueOf((int)(ratingBar.getRating())),detail.getRecordId(),detail.getTaskId(),areaId);
    }
    //获取第一组选择评论
    private String getOption01(){
        // getCheckedRadioButtonId returns -1 when nothing is checked. That matches none of the ids
        // and yields the empty string that submitAction rejects.
        if(radioGroup01.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup1_01){
            return "态度很差";
        }else if(radioGroup01.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup1_02){
            return "态度一般";
        }else if(radioGroup01.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup1_03){
            return "态度很好";
        }else{
            return "";
        }
    }
    //获取第二组选择评论
    private String getOption02(){
        if(radioGroup02.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup2_01){
            return "效率很慢";
        }else if(radioGroup02.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup2_02){
            return "效率一般";
        }else if(radioGroup02.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup2_03){
            return "效率很好";
        }else{
            return "";
        }
    }
    //获取第三组选择评论
    private String getOption03(){
        if(radioGroup03.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup3_1){
            return "效果不满意";
        }else if(radioGroup03.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup3_2){
            return "效果一般";
        }else if(radioGroup03.getCheckedRadioButtonId() ==R.id.task_evaluation_activity_view_radioGroup3_3){
            return "效果很满意";
        }else{
            return "";
        }
    }

    /**
     * mvp
     * @param requestCode
     */

    @Override
    public void showLoading(int requestCode) {
        // The loading dialog opens only through this callback; submitAction itself does not show
        // it.
        showDefaultLoadingDialog();
    }

    /**
     * Left empty, so the dialog is closed only by the dismissLoadingDialog calls in
     * successAction's failure branch and in failAction.
     */
    @Override
    public void hideLoading(int requestCode) {

    }

    @Override
    public void successAction(int requestCode, ResponseBase t) {
        if(t.isSuccess()){
            util.T.showShort(this,"任务评价成功");
            // On success the screen posts "bill_opt_suc" to the default EventBus and then
            // finishes.
            EventBus.getDefault().post(new EventAction("bill_opt_suc"));
            finish();
        }else{
            dismissLoadingDialog();
            util.T.showShort(this,"任务评价失败");
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable error) {
        dismissLoadingDialog();
        util.T.showShort(this,error.getMessage());
    }

    @Override
    protected DispatchPresenter getPresenter() {
        return new DispatchPresenter(this);
    }

}
