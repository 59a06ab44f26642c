/*
 * Shows one reported repair task and lets the user act on it. The caller passes a BillData and
 * flags as intent extras. initView binds the views and registers on EventBus, then initData asks
 * ReportPresenter for the detail by record id. The presenter answers through successAction or
 * failAction. On success the RepairDetail and its event log are stored, setViewStatus picks which
 * button group to show, and initViewData fills the texts, photos and a summary of the first trace
 * entry. Button taps open follow-up screens that carry the detail, and a "bill_opt_suc" EventBus
 * action closes this screen.
 */
package com.js.report.ui.taskInfo;

import adapter.BaseListViewAdapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerTaskActivity;
import com.js.report.adapter.BigPhotoGridViewProvider;
import com.js.report.adapter.CustomPhotoAdapter;
import com.js.report.bean.BillData;
import com.js.report.bean.RepairDetail;
import com.js.report.bean.ReportTaskEventLog;
import com.js.report.bean.response.RepairDetailResponse;
import com.js.report.comm.EventAction;
import com.js.report.mvp.report.ReportContract;
import com.js.report.mvp.report.ReportPresenter;
import com.js.report.ui.taskOptions.DispatchPersonActivity;
import com.js.report.ui.taskOptions.TaskCompleteActivity;
import com.js.report.ui.taskOptions.TaskDissatisfyActivity;
import com.js.report.ui.taskOptions.TaskEvaluationActivity;
import com.js.report.ui.taskOptions.TaskRejectActivity;
import com.js.report.widget.SDAdaptiveTextView;
import com.jswg.report.R;

import de.greenrobot.event.EventBus;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;

import mvp.base.BaseMvpActivity;

import protocol.UserComConfig;

import util.ListUtils;
import util.PermissionUtil;
import util.StringUtils;
import util.SystemUtils;
import util.T;

import widget.MyGridView;

public class TaskDetailActivity extends BaseMvpActivity<ReportPresenter> implements ReportContract.View {

    /**
     * Intent extra keys. item_info must carry the BillData. item_detail is put on every intent
     * this screen starts, holding the loaded RepairDetail.
     */
    public final static String TaskDetailActivity_item_info = "TaskDetailActivity_item_info";
    public final static String TaskDetailActivity_item_detail = "TaskDetailActivity_item_detail";
    public final static String TaskDetailActivity_isShowBtn = "TaskDetailActivity_isShowBtn";
    public final static String TaskDetailActivity_areaId = "areaId";
    public final static String TaskDetailActivity_projectNo = "projectNo";

    /**
     * Defaults to false, so the operation buttons stay hidden unless the caller passes true under
     * the isShowBtn key.
     */
    private boolean isShowBtn = false;
    private BillData taskInfo;
    /**
     * Set only in queryDetailSuccess. onClick, setViewStatus, initViewData and callPhone all read
     * it, so they expect a successful load to have happened first.
     */
    protected RepairDetail detail;
    /**
     * Request codes for startActivityForResult, one per follow-up screen. They only need to be
     * distinct from each other.
     */
    private final int TASK_DISPATH = 99;
    private final int TASK_FINISHED = 88;
    private final int TASK_reject = 66;
    private final int TASK_EVALUATION_FINISHED = 77;
    private final int TASK_dissatisfy = 55;

    private String areaId;
    private String projectNo;

    private MyGridView reportGridView;
    private TextView mReportContent;
    private TextView mMyReportTimeTv;
    private TextView personPhoneTv;
    private TextView mReportTimeTv;
    private TextView mReportPersonNameTv;
    private TextView mReportPersonPhoneBtn;
    private TextView mTaskTraceStatusTv;
    private TextView mTaskTraceContent;
    private TextView mTaskTraceTimeTv;
    private SDAdaptiveTextView mTaskEvaluationTv;
    private TextView mTaskEvaluationTimeTv;
    private RatingBar mTaskEvaluationBar;

    protected LinearLayout mTaskOperateLLayout;  //底部三个按钮布局
    private LinearLayout mReportPersonLLayout;  //上报人布局
    private LinearLayout mTaskEvaluateLLayout;  //任务评价布局
    protected LinearLayout mTaskCompleteLLayout; //任务完成布局
    protected LinearLayout mTaskDispatchLLayout; //任务派单布局
    private LinearLayout mEvaluationLLayout; //评价布局
    private View mTaskTraceRlayout;
    private MyGridView logGridView;
    private Button mTaskDispatchBtn;
    private Button mTaskCompleteBtn;
    private Button mTaskRefuseBtn;
    private Button mTaskEvaluateBtn;
    private Button mTaskDissatisfyBtn;

    /**
     * Rebuilt by the presenter from each loaded detail. Its first entry drives the trace summary,
     * and the whole list is handed to TaskTraceActivity.
     */
    private ArrayList<ReportTaskEventLog> eventLogList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_task_detail_new);
        showCenterTitle("上报详情");
        // The BillData is required because getBillDetail needs its record id. Without it the
        // screen finishes and throws before anything else is set up.
        taskInfo = (BillData) getIntent().getSerializableExtra(TaskDetailActivity_item_info);
        if (taskInfo == null) {
            finish();
            throw new RuntimeException("请传入BillData");
        }
        // Registration comes after the null check and is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        isShowBtn = getIntent().getBooleanExtra(TaskDetailActivity_isShowBtn, false);
        areaId = getIntent().getStringExtra(TaskDetailActivity_areaId);
        projectNo = getIntent().getStringExtra(TaskDetailActivity_projectNo);

        //LinearLayout 部分
        mReportPersonLLayout = findViewById(R.id.llayout_report_person);
        mTaskEvaluateLLayout = findViewById(R.id.llayout_task_evaluate);
        mTaskOperateLLayout = findViewById(R.id.llayout_task_operate);
        mTaskCompleteLLayout = findViewById(R.id.llayout_task_complete);
        mTaskDispatchLLayout = findViewById(R.id.llayout_task_dispatch);
        mEvaluationLLayout = findViewById(R.id.llayout_evaluation);

        //btn 部分
        mTaskDispatchBtn = findViewById(R.id.btn_task_dispatch);
        // Every button and the trace row send clicks to this activity's onClick, which dispatches
        // on the view id.
        mTaskDispatchBtn.setOnClickListener(this);
        mTaskCompleteBtn = findViewById(R.id.btn_task_complete);
        mTaskCompleteBtn.setOnClickListener(this);
        mTaskRefuseBtn = findViewById(R.id.btn_task_refuse);
        mTaskRefuseBtn.setOnClickListener(this);
        mTaskEvaluateBtn = findViewById(R.id.btn_task_evaluate);
        mTaskEvaluateBtn.setOnClickListener(this);
        mTaskDissatisfyBtn = findViewById(R.id.btn_task_dissatisfy);
        mTaskDissatisfyBtn.setOnClickListener(this);
        mReportPersonPhoneBtn = findViewById(R.id.button_report_person_phone);
        mReportPersonPhoneBtn.setOnClickListener(this);
        mTaskTraceRlayout = findViewById(R.id.rlayout_tast_trace);
        mTaskTraceRlayout.setOnClickListener(this);

        reportGridView = (MyGridView) findViewById(R.id.activity_task_detail_new_bill_grid);
        mReportContent = (TextView) findViewById(R.id.tv_report_content);
        mMyReportTimeTv = (TextView) findViewById(R.id.tv_my_report_time);
        personPhoneTv = (TextView) findContentViewById(R.id.tv_report_person_phone);
        mReportTimeTv = (TextView) findViewById(R.id.tv_report_time);
        mReportPersonNameTv = findViewById(R.id.tv_report_person_name);
        mTaskTraceStatusTv = findViewById(R.id.tv_task_trace_status);
        mTaskTraceContent = findViewById(R.id.tv_task_trace_content);
        mTaskTraceTimeTv = findViewById(R.id.tv_task_trace_time);
        logGridView = (MyGridView) findViewById(R.id.activity_task_detail_new_log_grid);
        mTaskEvaluationTv = findViewById(R.id.tv_task_evaluation);
        mTaskEvaluationTimeTv = findViewById(R.id.tv_task_evaluation_time);
        mTaskEvaluationBar = findViewById(R.id.ratingBar_task_evaluation);

        reportGridView.setFocusable(false);
        logGridView.setFocusable(false);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First load of the detail. refreshLoadData issues the same request again.
        getBillDetail();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // One intent serves every branch and always carries the current detail. Each branch only
        // sets its target class and its own extras.
        Intent mIntent = new Intent();
        mIntent.putExtra(TaskDetailActivity_item_detail, detail);
        // Calling checks three things in order: a phone number exists, the call permission is
        // held, and a SIM card is present. If the permission check fails nothing more happens
        // here. onRequestPermissionsResult places the call when request code 101 comes back
        // granted.
        if (id == R.id.button_report_person_phone) {
            if (!StringUtils.isEmpty(detail.getPersonTel())) {
                if (!PermissionUtil.checkCallPhone(TaskDetailActivity.this)) {
                    return;
                }
                if (SystemUtils.isHasSimCard(this)) {
                    callPhone();
                } else {
                    T.showShort(this, "手机未安装SIM卡");
                }
            } else {
                T.showLong(this, "抱歉，没有该客户的联系电话!");
            }
        }
        // eventLogList is an ArrayList, so it can go into the bundle as a Serializable.
        if (id == R.id.rlayout_tast_trace) {
            mIntent.setClass(this, TaskTraceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(TaskTraceActivity.TaskTraceActivity_log_list, eventLogList);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        }
        // Dispatch is the only action that also needs the record id and project number. The other
        // actions pass only the area id.
        if (id == R.id.btn_task_dispatch) {//任务派单
            mIntent.setClass(this, DispatchPersonActivity.class);
            mIntent.putExtra("DispatchPersonActivity_String", detail.getRecordId());
            mIntent.putExtra(TaskDetailActivity_areaId, this.areaId);
            mIntent.putExtra(TaskDetailActivity_projectNo, this.projectNo);
            startActivityForResult(mIntent, TASK_DISPATH);
        }
        if (id == R.id.btn_task_complete) {//任务完成
            mIntent.setClass(this, TaskCompleteActivity.class);
            mIntent.putExtra(TaskDetailActivity_areaId, this.areaId);
            startActivityForResult(mIntent, TASK_FINISHED);
        }
        if (id == R.id.btn_task_refuse) {//任务拒绝
            mIntent.setClass(this, TaskRejectActivity.class);
            mIntent.putExtra(TaskDetailActivity_areaId, this.areaId);
            startActivityForResult(mIntent, TASK_reject);
        }
        if (id == R.id.btn_task_evaluate) {//反馈评价
            mIntent.setClass(this, TaskEvaluationActivity.class);
            mIntent.putExtra(TaskDetailActivity_areaId, this.areaId);
            startActivityForResult(mIntent, TASK_EVALUATION_FINISHED);
        }
        if (id == R.id.btn_task_dissatisfy) {//反馈不满意
            mIntent.setClass(this, TaskDissatisfyActivity.class);
            mIntent.putExtra(TaskDetailActivity_areaId, this.areaId);
            startActivityForResult(mIntent, TASK_dissatisfy);
        }
    }

    @Override
    public void refreshLoadData() {
        getBillDetail();
    }

    /**
     * 获取任务信息
     */
    public void getBillDetail() {
        // The dialog is dismissed in hideLoading or failAction. The answer arrives later through
        // successAction or failAction.
        showDefaultLoadingDialog();
        mPresenter.reportDetail(taskInfo.getRecordId());
    }

    /**
     * 展示派单按钮
     */
    private void showDispatchBtn() {
        // Each show helper makes the operate container visible plus exactly one of the dispatch,
        // complete and evaluate groups.
        mTaskOperateLLayout.setVisibility(View.VISIBLE);
        mTaskDispatchLLayout.setVisibility(View.VISIBLE);
        mTaskCompleteLLayout.setVisibility(View.GONE);
        mTaskEvaluateLLayout.setVisibility(View.GONE);
    }

    private void showCompleteBtn() {
        mTaskOperateLLayout.setVisibility(View.VISIBLE);
        mTaskDispatchLLayout.setVisibility(View.GONE);
        mTaskCompleteLLayout.setVisibility(View.VISIBLE);
        mTaskEvaluateLLayout.setVisibility(View.GONE);
    }

    private void showEvaluateBtn() {
        mTaskOperateLLayout.setVisibility(View.VISIBLE);
        mTaskDispatchLLayout.setVisibility(View.GONE);
        mTaskCompleteLLayout.setVisibility(View.GONE);
        mTaskEvaluateLLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the button group from the BillData item type and the detail status, comparing both
     * case-insensitively. A dispatch type with "WF-HANDLING" shows dispatch. A task type with
     * "HANDLING" shows complete. A task type with "WF_FEEDBACK" shows evaluate only when the
     * current user id equals the assigner id and the source is "JSTENEMENT". Any other status
     * hides the container. Item types matching neither branch leave the container's visibility as
     * it was.
     */
    private void setViewStatus() {
        // Returning early here also skips the reporter layout below, so that layout keeps its
        // layout-file visibility when buttons are hidden.
        if (!isShowBtn) {//任务操作按钮是否可见
            mTaskOperateLLayout.setVisibility(View.GONE);
            return;
        }
        String status = detail.getStatus();
        //上报人布局
        if (StringUtils.isEmpty(taskInfo.getItemType())) {
            mReportPersonLLayout.setVisibility(View.GONE);
        } else {
            mReportPersonLLayout.setVisibility(View.VISIBLE);
        }

        if ("TaskDetailActivity_type_dispatch".equalsIgnoreCase(taskInfo.getItemType())) {

            if (status.equalsIgnoreCase("WF-HANDLING")) {//待办--派单
                showDispatchBtn();
            } else {
                mTaskOperateLLayout.setVisibility(View.GONE);
            }
        } else if ("TaskDetailActivity_type_task".equalsIgnoreCase(taskInfo.getItemType())) {
            if (status.equalsIgnoreCase("HANDLING")) {//待办--任务完成
                showCompleteBtn();
            } else if (status.equalsIgnoreCase("WF_FEEDBACK") &&
                    UserComConfig.getUserId(this).equalsIgnoreCase(taskInfo.getAssignerId()) &&
                    taskInfo.getSource().equalsIgnoreCase("JSTENEMENT")) //反馈满意（既是指派人，又是用户才展示）
            {
                showEvaluateBtn();
            } else {
                mTaskOperateLLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the detail into the views. The create time fills two separate text views.
     */
    private void initViewData() {
        mReportContent.setText(detail.getContent());
        personPhoneTv.setText(detail.getPersonTel());
        mMyReportTimeTv.setText(detail.getCreateTime());
        mReportTimeTv.setText(detail.getCreateTime());
        mReportPersonNameTv.setText(detail.getPersonName());
        // The photo grid appears only for a non-empty list. Tapping a photo opens the pager at
        // that position with the whole list.
        if (ListUtils.isNotEmpty(detail.getPhotoList())) {
            reportGridView.setVisibility(View.VISIBLE);
            BaseListViewAdapter adapter = new BaseListViewAdapter<>(this, detail.getPhotoList(), BigPhotoGridViewProvider.class);
            reportGridView.setAdapter(adapter);
            reportGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(TaskDetailActivity.this, ImageDetailPagerTaskActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("photoUrl", detail.getPhotoList());
                    startActivity(intent);
                }
            });
        } else {
            reportGridView.setVisibility(View.GONE);
        }

        // Runs after setViewStatus and the field binding, using the eventLogList just rebuilt in
        // queryDetailSuccess.
        setTaskTraceInfo();
    }

    //设置处理跟踪信息
    private void setTaskTraceInfo() {
        // With no events, the trace views keep whatever they showed before.
        if (ListUtils.isEmpty(eventLogList)) return;
        // Only the first entry is summarised here. The full history is shown by TaskTraceActivity.
        ReportTaskEventLog eventlog = eventLogList.get(0);
        String event = eventlog.getEvent();
        // Optional views are hidden first so that only the matching event branch turns its own
        // back on. An event matching no branch leaves them hidden, while the status and time texts
        // keep their previous values.
        mEvaluationLLayout.setVisibility(View.GONE);
        mTaskTraceContent.setVisibility(View.GONE);
        logGridView.setVisibility(View.GONE);
        // DISPATCH shows only the note and time. It never calls setTaskTraceAdapter, so the photo
        // grid stays hidden.
        if (event.equalsIgnoreCase("DISPATCH")) {//派单
            mTaskTraceStatusTv.setText(getString(R.string.dispatch_str));
            mTaskTraceContent.setVisibility(View.VISIBLE);
            mTaskTraceContent.setText("备注：" + eventlog.getMessage());
            mTaskTraceTimeTv.setText(eventlog.getEventTimeStr());
        }
        if (event.equalsIgnoreCase("REJECT")) {//拒绝
            mTaskTraceStatusTv.setText(getString(R.string.refuse_str));
            mTaskTraceContent.setVisibility(View.VISIBLE);
            mTaskTraceContent.setText("拒绝原因:" + eventlog.getMessage());
            mTaskTraceTimeTv.setText(eventlog.getEventTimeStr());
            // REJECT, COMPLETE and COMPLAIN each show the entry's photos through
            // setTaskTraceAdapter.
            setTaskTraceAdapter(eventlog.getUrlList());
        }
        if (event.equalsIgnoreCase("COMPLETE")) {//完成
            mTaskTraceStatusTv.setText(getString(R.string.evaluate_str));
            mTaskTraceContent.setVisibility(View.VISIBLE);
            mTaskTraceContent.setText("处理结果:" + eventlog.getMessage());
            mTaskTraceTimeTv.setText(eventlog.getEventTimeStr());
            setTaskTraceAdapter(eventlog.getUrlList());
        }
        if (event.equalsIgnoreCase("COMPLAIN")) {//有投诉
            mTaskTraceStatusTv.setText(getString(R.string.discontent_str));
            mTaskTraceContent.setVisibility(View.VISIBLE);
            mTaskTraceContent.setText("原因:" + eventlog.getMessage());
            mTaskTraceTimeTv.setText(eventlog.getEventTimeStr());
            setTaskTraceAdapter(eventlog.getUrlList());
        }
        // APPRAISE takes its content, time and star level from the detail, not from the log entry.
        // It shows the evaluation layout instead of the trace content line.
        if (event.equalsIgnoreCase("APPRAISE")) {//评价
            mTaskTraceStatusTv.setText(getString(R.string.appraise_str));
            mTaskTraceTimeTv.setText(eventlog.getEventTimeStr());
            mEvaluationLLayout.setVisibility(View.VISIBLE);
            final String appraiseContent = detail.getAppraiseContent();
            mTaskEvaluationTv.setText(appraiseContent);
            // Posting defers the adaptive-text call to a later main-thread pass, after the plain
            // setText just above.
            mTaskEvaluationTv.post(new Runnable() {
                @Override
                public void run() {
                    mTaskEvaluationTv.setAdaptiveText(appraiseContent);
                }
            });
            mTaskEvaluationTimeTv.setText(detail.getAppraiseTime());

            // The star level arrives as a string. For example, "4" gives a rating of 4. A null or
            // non-numeric value throws, and the catch hides the bar instead of failing the screen.
            try {
                int level = Integer.valueOf(detail.getStarLevel());
                mTaskEvaluationBar.setRating(level);
                mTaskEvaluationBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                mTaskEvaluationBar.setVisibility(View.GONE);
            }
        }

        if (event.equalsIgnoreCase("initial")) {//初始
            mTaskTraceStatusTv.setText(getString(R.string.init_str));
            // The "initial" event uses the detail's create time rather than the entry's event
            // time.
            mTaskTraceTimeTv.setText(detail.getCreateTime());
        }

    }

    //设置处理图片 gridview 的adapter
    private void setTaskTraceAdapter(final ArrayList<String> list) {
        // An empty or missing list hides the grid. Otherwise the grid shows the list and taps open
        // the pager at the tapped position.
        if (ListUtils.isEmpty(list)) {
            logGridView.setVisibility(View.GONE);
        } else {
            logGridView.setVisibility(View.VISIBLE);
            CustomPhotoAdapter photoAdapter = new CustomPhotoAdapter(this, list);
            logGridView.setAdapter(photoAdapter);
            logGridView.setAdapter(photoAdapter);
            logGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(TaskDetailActivity.this, ImageDetailPagerTaskActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("photoUrl", list);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * EventBus calls this on the main thread for every posted EventAction. Only "bill_opt_suc"
     * (case-insensitive) closes the screen, and all other actions are ignored.
     */
    public void onEventMainThread(EventAction event) {
        if (event.getAction().equalsIgnoreCase("bill_opt_suc")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further events reach this finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected ReportPresenter getPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    public void showLoading(int optype) {

    }

    @Override
    public void hideLoading(int optype) {
        // Dismisses the dialog for every optype, matching the dialog shown in getBillDetail.
        dismissLoadingDialog();
    }

    @Override
    public void successAction(int optype, ResponseBase t) {
        // Every success is cast to RepairDetailResponse, because reportDetail is the only request
        // this class issues.
        RepairDetailResponse response = (RepairDetailResponse) t;
        queryDetailSuccess(response);
    }

    @Override
    public void failAction(int optype, ExceptionHandle.ResponeThrowable error) {
        // The error view replaces the content, and refreshLoadData can issue the request again.
        dismissLoadingDialog();
        showErrerWithStatus();
    }

    /**
     * There are three outcomes. A failed response shows the service error view. A successful
     * response with no object shows the empty view. Otherwise the detail is stored and the screen
     * is bound.
     */
    private void queryDetailSuccess(RepairDetailResponse response) {
        if (response.isSuccess()) {
            if (response.getObj() != null) {
                detail = response.getObj();
                // A task id missing from the detail is filled from the BillData, so follow-up
                // screens receive it through the detail extra.
                if (StringUtils.isEmpty(detail.getTaskId())) {
                    detail.setTaskId(taskInfo.getTaskId());
                }
                eventLogList.clear();
                // The cleared list is replaced by the presenter's new list, so eventLogList never
                // mixes entries from two loads.
                eventLogList = mPresenter.getEventListFromDetail(detail);
                setViewStatus();
                initViewData();
            } else {
                showEmptyView(true);
            }
        } else {
            showServiceErrorView(true);
        }
    }

    // 拨打电话
    private void callPhone() {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // onClick checks the call permission first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detail.getPersonTel()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("debug", "onRequestPermissionsResult requestCode = " + requestCode);
        // Only request code 101 is handled. A grant places the call, and a denial or an empty
        // result sends the user to settings through PermissionUtil.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("debug", "已经申请相机权限");
                callPhone();
            } else {
                PermissionUtil.enterSetting(this, "打电话");
                Log.d("http", "未申请相机权限");
            }
        }
    }
}
