/*
 * Activity base whose title bar holds a project spinner. initBaseView adds a ProjectPresenter next
 * to the subclass presenter, initData requests the project list for getFunNO, and successAction
 * routes the reply into queryProjectListSuccess. A non-empty list fills the spinner, selects its
 * first entry and calls initTargetData. Later spinner picks update projectBean and call the
 * selectProject hook. A subclass that overrides successAction must call through to it, or the
 * project list reply is not handled.
 */
package mvp.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.jslifelibary.R;

import entity.initData.ProjectBean;

import httpClient.ResponseBase;

import java.util.List;

import mvp.project.ProjectPresenter;
import mvp.project.response.ProjectListResponse;

import log.L;
import util.ListUtils;

import widget.spinner.SpinnerViewPop;
import widget.spinner.listener.OnSpinnerClickListener;
import widget.spinner.listener.OnSpinnerItemClickListener;

/**
 * Describe: project list
 */

public abstract class BaseProjectActivity<P extends BasePresenter<? extends IBaseView, ? extends ResponseBase>> extends BaseMvpActivity<P> {

    protected ProjectPresenter projectPresenter;
    protected FrameLayout fra_self_right;
    protected TextView spinner_title;
    protected SpinnerViewPop spinnerView_pop;
    protected TextView tv_self_right;
    protected List<ProjectBean> projectBeanList;
    protected ProjectBean projectBean;

    /**
     * funNO
     *
     * @return funNO
     */
    protected abstract String getFunNO();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomTitle(R.layout.spinner_title);
        fra_self_right = (FrameLayout) findTitleView(R.id.fra_self_right);
        tv_self_right = (TextView) findTitleView(R.id.tv_self_right);
        spinner_title = (TextView) findTitleView(R.id.spinner_title);
        spinnerView_pop = (SpinnerViewPop) findTitleView(R.id.spinnerView_pop);
        spinnerView_pop.setHandedPopup(true);
        initSpinner();
    }

    /**
     * 显示标题名称
     *
     * @param title 标题名称
     */
    protected void showSelfTitle(String title) {
        spinner_title.setText(title);
    }

    /**
     * 显示标题名称 右侧有按钮
     *
     * @param title      标题名称
     * @param rightTitle 按钮名称
     */
    protected void showSelfTitleAndRightButton(String title, String rightTitle) {
        fra_self_right.setVisibility(View.VISIBLE);
        tv_self_right.setVisibility(View.VISIBLE);
        spinner_title.setText(title);
        tv_self_right.setText(rightTitle);
        // Each call installs a new listener that forwards clicks to onClickRightButton.
        tv_self_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRightButton(v);
            }
        });
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        super.initBaseView(savedInstanceState);
        // Runs after super.initBaseView, so the subclass presenter is attached first and the
        // project presenter second.
        projectPresenter = new ProjectPresenter(this);
        addToPresenters(projectPresenter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Does not call super.initData; the project query starts loading, and subclass data
        // follows through initTargetData once a project is chosen.
        queryProjectList(getFunNO());
    }

    //========================queryProjectList======================================

    /**
     * 获取工程list
     */
    protected void queryProjectList(String funNO) {
        projectPresenter.queryProjectList(funNO);
    }

    /**
     * 获取项目成功，初始化控件
     */
    protected void queryProjectListSuccess(ProjectListResponse response) {
        // A null or empty list leaves projectBeanList and projectBean unchanged, so they stay null
        // until a list first arrives, and initTargetData is not called.
        if (response != null && ListUtils.isNotEmpty(response.getObj())) {
            projectBeanList = response.getObj();
            projectBean = response.getObj().get(0);
            //初始化工程下拉列表
            spinnerView_pop.setData(response.getObj());
            spinnerView_pop.setSelectedIndexAndText(0);
            initTargetData(projectBean);
        }
    }

    @Override
    public void successAction(int requestCode, ResponseBase bean) {
        switch (requestCode) {
            // 工程列表请求
            case 6: {
                // The cast assumes request code 6 only ever carries a ProjectListResponse; other
                // codes fall through with no action here.
                ProjectListResponse response = (ProjectListResponse) bean;
                queryProjectListSuccess(response);
            }
            break;
        }

    }


    private void initSpinner() {
        spinnerView_pop.setOnSpinnerClickListener(new OnSpinnerClickListener() {
            @Override
            public void OnFinished() {
                // Tapping the spinner itself opens its list; the show and dismiss callbacks drive
                // the showBackGround hook with true and false.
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
            public void OnFinished(int index) {
                L.d("cxd", "spinner item click msgCheckActivty == " + index);
                // projectBeanList and the spinner data are set together in
                // queryProjectListSuccess, so the clicked index maps to the same entry.
                projectBean = projectBeanList.get(index);
                selectProject(projectBean);
            }
        });
    }

    /**
     * 选择工程
     */
    protected void selectProject(ProjectBean projectBean) {

    }

    /**
     * 显示背景view
     *
     * @param isShow 是否显示 true ,false
     */
    protected void showBackGround(boolean isShow) {

    }

    //=========================initData===========================

    /**
     * 项目选择完成后 加载数据
     *
     * @param projectBean 项目
     */
    protected abstract void initTargetData(ProjectBean projectBean);

}
