/*
 * Abstract host for a four-tab task list (repair, patrol, advise, others), with its pages in a
 * ViewPager, underlined tab buttons, a status drop-down and a project spinner in the title.
 * initView binds the views and creates and attaches a project presenter. initData then takes
 * fragments and a default status from the subclass, builds the pager on page 0, wires the spinner
 * and queries projects with the subclass's function number. Tab clicks and page swipes both update
 * mPosition, the underlined tab and billType, while swipes and status choices also ask the current
 * fragment to show. When projects load or another one is picked, it is passed to the subclass
 * through initTargetData.
 */
package com.js.report.ui.taskDispatchList;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.js.report.adapter.BaseTaskFragmentAdapter;
import com.js.report.comm.TaskTypeCountCallback;
import com.js.report.widget.BillStatusPopWindon;
import com.js.report.widget.TabRadioButton;
import com.jswg.report.R;

import entity.initData.ProjectBean;

import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.project.ProjectContract;
import mvp.project.ProjectPresenter;
import mvp.project.response.ProjectListResponse;

import ui.base.ComBaseFragmentActivity;

import log.L;
import util.ListUtils;
import util.StringUtils;

import widget.spinner.SpinnerViewPop;
import widget.spinner.listener.OnSpinnerClickListener;
import widget.spinner.listener.OnSpinnerItemClickListener;

public abstract class BaseTaskActivity extends ComBaseFragmentActivity implements TaskTypeCountCallback, ProjectContract.View {
    //维修页面索引
    protected static final int REPAIR_VIEW = 0;
    //巡检页面索引
    protected static final int PATROL_VIEW = 1;
    //建议页面索引
    protected static final int ADVISE_VIEW = 2;
    //其他页面索引
    protected static final int OTHERS_VIEW = 3;
    /**
     * The order must match the index constants, because getBillType and the tabs treat the page
     * index as the type: 0 repair, 1 patrol, 2 advise, 3 others.
     */
    protected List<BillBaseFragment> taskList;
    protected BaseTaskFragmentAdapter mFragmentAdapter;
    protected TabRadioButton childTab01;
    protected TabRadioButton childTab02;
    protected TabRadioButton childTab03;
    protected TabRadioButton childTab04;
    /**
     * Filled in tab01 to tab04 order, so a list index equals a page index in setTabBtnBg.
     */
    protected List<TabRadioButton> tabList = new ArrayList<>();
    protected ViewPager mTaskViewPager;
    protected LinearLayout mLlayoutStatus;
    protected TextView mTvStatus;
    protected ImageView mIvTaskArrow;
    /**
     * Index of the current page, from 0 to 3, shared by tab clicks, the page listener and
     * refreshSelectItem.
     */
    protected int mPosition = 0;
    //记录当前选中的viewpage状态
    protected String billStatus = "";
    //记录当前选中的viewpage类型
    protected String billType = "";
    protected ProjectBean projectBean;
    private SpinnerViewPop spinnerView_pop;
    protected List<ProjectBean> projectBeanList;
    private RelativeLayout msg_back;
    private ProjectPresenter projectPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is created and attached here because initData queries through it, so
        // initView must run before initData.
        projectPresenter = new ProjectPresenter(this);
        projectPresenter.attachView(this);
        setCustomView(R.layout.activity_task_tab);
        setCustomTitleNew(R.layout.spinner_title);
        childTab01 = (TabRadioButton) findContentViewById(R.id.task_tab_activity_view_tab01);
        childTab02 = (TabRadioButton) findContentViewById(R.id.task_tab_activity_view_tab02);
        childTab03 = (TabRadioButton) findContentViewById(R.id.task_tab_activity_view_tab03);
        childTab04 = (TabRadioButton) findContentViewById(R.id.task_tab_activity_view_tab04);
        mTaskViewPager = (ViewPager) findContentViewById(R.id.viewPaper);
        mLlayoutStatus = (LinearLayout) findContentViewById(R.id.llayout_status);
        mTvStatus = (TextView) findContentViewById(R.id.tv_status);
        mIvTaskArrow = (ImageView) findContentViewById(R.id.iv_task_arrow);
        msg_back = (RelativeLayout) findContentViewById(R.id.msg_back);
        tabList.add(childTab01);
        tabList.add(childTab02);
        tabList.add(childTab03);
        tabList.add(childTab04);
        spinnerView_pop = (SpinnerViewPop) findTitleView(R.id.spinnerView_pop);
        spinnerView_pop.setHandedPopup(true);
        childTab01.setTitleText(getString(R.string.button_repair));
        childTab02.setTitleText(getString(R.string.button_search));
        childTab03.setTitleText(getString(R.string.button_advice));
        childTab04.setTitleText(getString(R.string.button_other));
        childTab01.setOnClickListener(this);
        childTab02.setOnClickListener(this);
        childTab03.setOnClickListener(this);
        childTab04.setOnClickListener(this);
        mLlayoutStatus.setOnClickListener(this);
    }

    protected void setTitle(String title){
        ((TextView) findTitleView(R.id.spinner_title)).setText(title);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        taskList = new ArrayList<>();
        // Fragments must be in taskList before initLoadingDate builds the adapter from it.
        taskList.addAll(getTaskFragment());
        // The default status is set before the pages are built, so it is in place for the first
        // page.
        initDefaultStats();
        initLoadingDate();
        initSpinner();
        projectPresenter.queryProjectList(getFunNO());
    }

    private void initSpinner() {
        spinnerView_pop.setOnSpinnerClickListener(new OnSpinnerClickListener() {

            @Override
            public void OnFinished() {
                spinnerView_pop.PopupListDialog();
            }

            @Override
            public void popWindowShowListener() {
                showBack(true);
            }

            @Override
            public void popWindowDismissListener() {
                showBack(false);

            }
        });
        spinnerView_pop.setOnSpinnerItemClickListener(new OnSpinnerItemClickListener() {

            @Override
            public void OnFinished(int postion) {
                // Logs the picked index and the project as JSON.
                L.d("cxd", "spinner item click msgCheckActivty == " + postion + ",targetData = "
                        + JSON.toJSONString(projectBeanList.get(postion)));
                projectBean = projectBeanList.get(postion);
                // Both the stored project and the subclass are updated with the picked entry.
                initTargetData(projectBeanList.get(postion));
            }
        });
    }

    protected abstract void initTargetData(ProjectBean projectBean);

    private void showBack(boolean isShow) {
        if (isShow) {
            msg_back.setVisibility(View.VISIBLE);

            // bringToFront keeps the backdrop above sibling views while the spinner popup is open.
            msg_back.bringToFront();

        } else {
            msg_back.setVisibility(View.GONE);
        }
    }

    /**
     * 分页适配器
     */
    private void setAdapter() {
        mFragmentAdapter = new BaseTaskFragmentAdapter(getSupportFragmentManager(), taskList);
        mTaskViewPager.setAdapter(mFragmentAdapter);
        //设置缓存页
        mTaskViewPager.setOffscreenPageLimit(3);
        mTaskViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the index, the underline and the type, then refreshes the newly
                // visible fragment.
                mPosition = position;
                setTabBtnBg(position);
                billType = getBillType(position);
                refreshSelectItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initLoadingDate() {
        // The first tab is underlined before the pager is built, and showPagerCurrentItem then
        // repeats the same steps for index 0.
        setTabBtnBg(0);
        setAdapter();
        mPosition = 0;
        showPagerCurrentItem();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.task_tab_activity_view_tab01) {  //维修标签
            mPosition = 0;
            showPagerCurrentItem();
        } else if (viewId == R.id.task_tab_activity_view_tab02) {  //巡检标签
            mPosition = 1;
            showPagerCurrentItem();
        } else if (viewId == R.id.task_tab_activity_view_tab03) {  //建议标签
            mPosition = 2;
            showPagerCurrentItem();
        } else if (viewId == R.id.task_tab_activity_view_tab04) {  //其他标签
            mPosition = 3;
            showPagerCurrentItem();
        } else if (viewId == R.id.llayout_status) {  //状态弹出框
            showStatusPop();
        }
    }

    /**
     * 页面切换
     */
    private void showPagerCurrentItem() {
        setTabBtnBg(mPosition);
        billType = getBillType(mPosition);
        // Passing false jumps straight to the page without a scroll animation.
        mTaskViewPager.setCurrentItem(mPosition, false);
    }

    /**
     * 弹出当前单号状态
     */
    private void showStatusPop() {
        // A new popup is built on each click from the subclass's getPopList.
        BillStatusPopWindon popWindon = new BillStatusPopWindon(this, getPopList(), new BillStatusPopWindon.BillStatusPopWindonCallBack() {

            @Override
            public void clickAction(String status) {
                // The chosen status is stored first, so the refreshed page can read it through its
                // callback.
                billStatus = status;
                refreshSelectItem();
            }

            @Override
            public void dissMiss(String statusText) {
                // An empty status text leaves the label unchanged. Either way, the arrow flips
                // back to pointing down.
                if (StringUtils.isNotEmpty(statusText)) {
                    mTvStatus.setText(statusText);
                }
                mIvTaskArrow.setBackground(getResources().getDrawable(R.drawable.ic_drop_down_arrow));
            }

        });
        popWindon.showAsDropDown(mLlayoutStatus);
        // The arrow points up while the popup is open.
        mIvTaskArrow.setBackground(getResources().getDrawable(R.drawable.ic_drop_up_arrow));
    }

    /**
     * 改变当前状态
     */
    private void setTabBtnBg(int position) {
        // Exactly one tab is underlined when position is in range. For position 2, tabs 0, 1 and 3
        // are turned off and tab 2 on, and an out-of-range position turns all four off.
        for (int i = 0; i < tabList.size(); i++) {
            if (i == position) {
                tabList.get(i).setLineStatus(true);
            } else {
                tabList.get(i).setLineStatus(false);
            }
        }
    }


    /**
     * 页面初始化状态
     */
    protected void initDefaultStats() {
        // The status comes from the subclass and is later overwritten by choices in the status
        // popup.
        billStatus = getDefaultStatus();
    }

    /**
     * 刷新当前选中页面数据
     */
    protected void refreshSelectItem() {
        ((BillBaseFragment) mFragmentAdapter.getmList().get(mPosition)).show();
    }


    @Override
    public void successAction(int requestTag, ResponseBase response) {
        // Only the project list reply (tag 6) is handled here.
        if (requestTag == 6) {
            queryProjectListSuccess((ProjectListResponse) response);
        }
    }

    protected void queryProjectListSuccess(ProjectListResponse response) {
        // A null response or an empty list is ignored, leaving projectBean null and initTargetData
        // uncalled.
        if (response != null && ListUtils.isNotEmpty(response.getObj())) {
            projectBeanList = response.getObj();
            projectBean = response.getObj().get(0);
            spinnerView_pop.setData(response.getObj());
            spinnerView_pop.setSelectedIndexAndText(0);
            initTargetData(projectBean);
        }
    }

    /**
     * 返回单号类型
     *
     * @param type 索引
     * @return 类型
     */
    protected String getBillType(int type) {
        // Any index outside 0 to 3 falls back to "REPAIR"; for example getBillType(5) returns
        // "REPAIR".
        String billType = "REPAIR";
        switch (type) {
            case REPAIR_VIEW:
                billType = "REPAIR";
                break;
            case PATROL_VIEW:
                billType = "PATROL";
                break;
            case ADVISE_VIEW:
                billType = "ADVISE";
                break;
            case OTHERS_VIEW:
                billType = "OTHERS";
                break;
        }
        return billType;
    }

    /**
     * 默认状态
     */
    protected abstract String getDefaultStatus();

    /**
     * 获取弹出框列表
     */
    protected abstract List<String> getPopList();


    /**
     * 获取各标签页面的内容
     */
    protected abstract List<BillBaseFragment> getTaskFragment();

    /**
     * Supplies the function code passed to queryProjectList in initData.
     */
    protected abstract String getFunNO();

}
