/*
 * Lets a user compose and submit a report: pick one of four report types with radio buttons, type
 * a message, attach photos from a grid, and pick a project from a spinner in the title bar.
 * getPresenter creates a project presenter alongside the report presenter, and initData asks it
 * for the project list. The reply with tag 6 fills the spinner and preselects the first project.
 * Submitting checks the type and the message, uploads any selected pictures, and then
 * upLoadFinishAction sends the report with the chosen project's area id. The photo list is shared
 * with the base class and is rebuilt on resume when LocalPhotoUtil flags a refresh.
 */
package com.js.report.ui.reportSend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.js.report.adapter.AddPicAdapter;
import com.js.report.mvp.report.ReportContract;
import com.js.report.mvp.report.ReportPresenter;
import com.js.report.widget.FixSizeEditText;
import com.jswg.report.R;

import entity.com.LocalPhoto;
import entity.initData.ProjectBean;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import imgUpLoad.SelectPicBaseActivity;

import java.util.List;

import mvp.project.ProjectPresenter;
import mvp.project.response.ProjectListResponse;

import tools.LocalPhotoUtil;

import util.StringUtils;
import util.SystemUtils;
import util.T;

import widget.MyGridView;
import widget.spinner.SpinnerViewPop;
import widget.spinner.listener.OnSpinnerClickListener;
import widget.spinner.listener.OnSpinnerItemClickListener;

public class ReporSendActivity extends SelectPicBaseActivity<ReportPresenter> implements ReportContract.View {
    private MyGridView mPhotoGridView;
    private AddPicAdapter mPhotoAdapter;
    private RadioButton mRadioButtonRepair;
    private RadioButton mRadioButtonSearch;
    private RadioButton mRadioButtonAdvice;
    private RadioButton mRadioButtonOther;
    private FixSizeEditText mEdtInfoReport;
    private TextView tv_self_right;
    /**
     * Starts as "REPAIR" to match the repair radio button that initView checks. onClick replaces
     * it with one of four codes.
     */
    private String typeCode = "REPAIR";
    /**
     * Stays null until the project list arrives or a spinner item is picked, and
     * upLoadFinishAction refuses to send while it is null.
     */
    protected ProjectBean projectBean;
    protected SpinnerViewPop spinnerView_pop;
    protected List<ProjectBean> projectBeanList;
    private ProjectPresenter projectPresenter;

    @Override
    protected ReportPresenter getPresenter() {
        // The project presenter is created here, before the report presenter is returned, and is
        // registered through addToPresenters. initData relies on it already existing when it
        // queries the project list.
        projectPresenter = new ProjectPresenter(this);
        addToPresenters(projectPresenter);
        return new ReportPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_info_report);
        setCustomTitle(R.layout.spinner_title);
        // An optional "title" extra overrides the default title string.
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            ((TextView) findTitleView(R.id.spinner_title)).setText(title);
        } else {
            ((TextView) findTitleView(R.id.spinner_title)).setText(R.string.title_information_report);
        }
        ((FrameLayout) findTitleView(R.id.fra_self_right)).setVisibility(View.VISIBLE);
        tv_self_right = (TextView) findTitleView(R.id.tv_self_right);
        tv_self_right.setVisibility(View.VISIBLE);
        tv_self_right.setText("提交");
        //初始化spinner
        spinnerView_pop = (SpinnerViewPop) findTitleView(com.example.jslifelibary.R.id.spinnerView_pop);
        spinnerView_pop.setHandedPopup(true);
        mEdtInfoReport = findViewById(R.id.editxt_infomation_report);
        mEdtInfoReport.setHintText(getString(R.string.input_infomation_report_hiht));
        mRadioButtonRepair = findViewById(R.id.button_repair);
        mRadioButtonSearch = findViewById(R.id.button_search);
        mRadioButtonAdvice = findViewById(R.id.button_advice);
        mRadioButtonOther = findViewById(R.id.button_other);

        mRadioButtonRepair.setOnClickListener(this);
        mRadioButtonSearch.setOnClickListener(this);
        mRadioButtonAdvice.setOnClickListener(this);
        mRadioButtonOther.setOnClickListener(this);
        // Checking repair up front keeps the UI consistent with the default typeCode.
        mRadioButtonRepair.setChecked(true);

        mPhotoGridView = (MyGridView) findContentViewById(R.id.gridview_photo);

        findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
        tv_self_right.setOnClickListener(this);
        initSpinner();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter wraps mLocalPhotoList itself, so changes made to that list (as in onResume)
        // show after notifyDataSetChanged.
        mPhotoAdapter = new AddPicAdapter(this, mLocalPhotoList);
        mPhotoGridView.setAdapter(mPhotoAdapter);
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemUtils.hideKeyBoardByView(mEdtInfoReport);
                // The last grid cell is the add-photo slot, an empty LocalPhoto appended in
                // onResume. With two photos the list size is 3: positions 0 and 1 open photo
                // details, and position 2 opens the picker dialog.
                if (position != mLocalPhotoList.size() - 1) {
                    imageDetailAction(position);
                } else {
                    showSelectDialog();
                }

            }
        });
        // The reply to this query arrives in successAction with tag 6.
        projectPresenter.queryProjectList("jfw3sqfw0005");
    }


    private void initSpinner() {
        spinnerView_pop.setOnSpinnerClickListener(new OnSpinnerClickListener() {

            @Override
            public void OnFinished() {
                spinnerView_pop.PopupListDialog();
            }

            @Override
            public void popWindowShowListener() {
                showBackGround(true);
            }

            @Override
            public void popWindowDismissListener() {
                showBackGround(false);
            }
        });
        spinnerView_pop.setOnSpinnerItemClickListener(new OnSpinnerItemClickListener() {

            @Override
            public void OnFinished(int postion) {
                // The spinner position indexes projectBeanList directly, because that is the same
                // list handed to setData.
                projectBean = projectBeanList.get(postion);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();
        if (viewId == R.id.button_repair) {
            typeCode = "REPAIR";
        } else if (viewId == R.id.button_search) {
            typeCode = "PATROL";
        } else if (viewId == R.id.button_advice) {
            typeCode = "ADVISE";
        }else if (viewId == R.id.button_other) {
            typeCode = "OTHERS";
        }else if(viewId == R.id.tv_self_right){
            onClickRightButton(v);
        }
    }

    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);
        submitInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt only when the flag is set. Clearing the flag afterwards stops later
        // resumes from rebuilding it again.
        if (LocalPhotoUtil.getInstance().isRefresh()) {
            mLocalPhotoList.clear();
            mLocalPhotoList.addAll(LocalPhotoUtil.getInstance().getPhotoList());
            // Re-appends the empty placeholder that acts as the add slot.
            mLocalPhotoList.add(new LocalPhoto());
            mPhotoAdapter.notifyDataSetChanged();
            LocalPhotoUtil.getInstance().setRefresh(false);
        }
    }

    private void submitInfo() {
        final String message = mEdtInfoReport.getText();
        // Validation runs type first, then message. Each failure shows a toast and stops before
        // any upload.
        if (StringUtils.isEmpty(typeCode)) {
            T.showShort(this, R.string.toast_type_report);
            return;
        }
        if (StringUtils.isEmpty(message)) {
            T.showShort(this, R.string.toast_infomation_report);
            return;
        }
        // If no pictures are selected, the report goes straight to upLoadFinishAction with null
        // paths and is sent without pictures.
        if (isHaveSelectPic()) {
            upLoadImgAction();
        } else {
            upLoadFinishAction(null);
        }
    }

    @Override
    protected void upLoadFinishAction(List<String> picPaths) {
        // The message is read again at send time, and the project check happens only here, after
        // any picture upload has already run.
        String message = mEdtInfoReport.getText();
        if (projectBean == null) {
            T.showShort(this, "请选择项目");
            return;
        }
        mPresenter.infoReport(typeCode, message, projectBean.getAreaId(), picPaths);
    }

    @Override
    public void showLoading(int requestTag) {

    }

    @Override
    public void hideLoading(int requestTag) {

    }

    @Override
    public void successAction(int requestTag, ResponseBase response) {
        // Tag 6 is the project list reply. Tag 7 is handled as the report reply: on success it
        // closes the screen, otherwise it shows the server message.
        if (requestTag == 6) {
            queryProjectListSuccess((ProjectListResponse) response);
        } else if (requestTag == 7) {
            if (response.isSuccess()) {
                T.showShort(this, "上报成功");
                finish();
            } else {
                T.showShort(this, response.getMessage());
            }
        }
    }

    @Override
    public void failAction(int requestTag, ExceptionHandle.ResponeThrowable e) {
        // Any failed request only shows the exception message, and the screen stays open.
        T.showShort(this, e.getMessage());
    }

    protected void queryProjectListSuccess(ProjectListResponse response) {
        projectBeanList = response.getObj();
        // A null or empty list leaves the spinner unfilled and projectBean unset, so a later
        // submission stops at the project check.
        if (projectBeanList == null || projectBeanList.isEmpty()) {
            return;
        }
        // The first project is preselected both in the field and in the spinner, so a user can
        // submit without touching the spinner.
        projectBean = response.getObj().get(0);
        spinnerView_pop.setData(response.getObj());
        spinnerView_pop.setSelectedIndexAndText(0);
    }

    private void showBackGround(boolean isShow) {

    }
}
