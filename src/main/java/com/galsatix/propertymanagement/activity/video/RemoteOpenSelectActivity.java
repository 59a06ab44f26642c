/*
 * Lists the user's projects with their sentry boxes and opens the gate-monitor screen for the box
 * the user taps. initData turns the subsystems of the current ProjectManager tree into a project
 * request. successAction flattens the reply into convertList, which is shared with the adapter: a
 * title row for each project, followed by one row for each of its sentry boxes. Tapping a row
 * starts RemoteOpenMonitorActivity with that row's data.
 */
package com.galsatix.propertymanagement.activity.video;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.RemoteOpenSelectAdapter;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;
import com.galsatix.propertymanagement.mvp.video.MultiVedioPresenter;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenProjectListRequest;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenProjectListResponse;

import entity.recycle.RemoteOpenSelectRecycleData;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseMvpActivity;

import protocol.UserComConfig;

import widget.recycle.MarginDecoration;

/**
 * 远程开闸
 */

public class RemoteOpenSelectActivity extends BaseMvpActivity<MultiVedioPresenter> {
    private RecyclerView mRecyclerView;
    private RemoteOpenSelectAdapter adapter;
    /**
     * The adapter is built with this same list instance; rows are appended to it and then
     * notifyDataSetChanged is called.
     */
    private List<RemoteOpenSelectRecycleData> convertList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_remote_open_select);
        showCenterTitle("远程开闸");
        setStatusBarColor(R.color.home_title_bar);
        setTitleBarBackground(R.drawable.background_titlebar);

        mRecyclerView = findViewById(R.id.recycle_remote_open_select);
        mRecyclerView.addItemDecoration(new MarginDecoration(this));
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off for this list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RemoteOpenSelectAdapter(this, convertList);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Fills sample rows: even i adds a title "项目名称0i", and odd i adds two box rows. For i = 0 to 4
     * that gives titles for 0, 2 and 4 and two boxes each for 1 and 3, so seven rows.
     */
    private void testData() {
        for (int i = 0; i < 5; i++) {
            if (i % 2 == 0) {
                RemoteOpenSelectRecycleData data = new RemoteOpenSelectRecycleData();
                data.setItemName("项目名称0" + i);
                data.setTitle(true);
                convertList.add(data);
            } else {
                RemoteOpenSelectRecycleData data = new RemoteOpenSelectRecycleData();
                data.setItemName("岗亭01");
                data.setTitle(false);
                RemoteOpenSelectRecycleData data1 = new RemoteOpenSelectRecycleData();
                data1.setItemName("岗亭02");
                data1.setTitle(false);
                convertList.add(data);
                convertList.add(data1);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            // If reading the tree or building the list throws, the exception is only printed; no
            // request is sent and no dialog is shown, because the dialog is opened afterwards.
            List<ProjectTree> fatherroots = ProjectManager.getInstance().getCurrentTree().getSubsystems();
            List<RemoteOpenProjectListRequest.ProjectInfoEntity> projectInfoEntityList = new ArrayList<>();
            // Each subsystem's name and code become one project's name and number in the request.
            for (ProjectTree tree : fatherroots) {
                RemoteOpenProjectListRequest.ProjectInfoEntity projectInfoEntity = new RemoteOpenProjectListRequest.ProjectInfoEntity();
                projectInfoEntity.setProjectName(tree.getName());
                projectInfoEntity.setProjectNo(tree.getCode());
                projectInfoEntityList.add(projectInfoEntity);
            }
            showLoadingDialog("加载中");
            // The reply arrives in successAction as RemoteOpenProjectListResponse.
            mPresenter.queryProjectSentryPasswayList(UserComConfig.getUserId(this), projectInfoEntityList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initListener() {
        // Sends the tapped row's data object under RemoteOpenMonitorActivity.SENTRY_ENTITY.
        adapter.setRecyclerViewItemClickListener((view, remoteOpenSelectRecycleData) -> {
            Intent intent = new Intent(this, RemoteOpenMonitorActivity.class);
            intent.putExtra(RemoteOpenMonitorActivity.SENTRY_ENTITY, remoteOpenSelectRecycleData);
            startActivity(intent);
        });
    }

    @Override
    protected MultiVedioPresenter getPresenter() {
        return new MultiVedioPresenter(this);
    }

    @Override
    public void showLoading(int action) {

    }

    @Override
    public void hideLoading(int action) {

    }

    @Override
    public void successAction(int action, ResponseBase responseBase) {
        try {
            // The dialog is dismissed for every reply, even one that is not a success.
            dismissLoadingDialog();
            if (responseBase instanceof RemoteOpenProjectListResponse) {
                if (responseBase.isSuccess()) {
                    RemoteOpenProjectListResponse response = (RemoteOpenProjectListResponse) responseBase;
                    // A null obj list makes the loop throw before any row is added; the outer
                    // catch prints it and convertList stays as it was.
                    List<RemoteOpenProjectListResponse.ProjectEntity> objList = response.getObj();
                    for (RemoteOpenProjectListResponse.ProjectEntity projectEntity : objList) {
                        RemoteOpenSelectRecycleData data = new RemoteOpenSelectRecycleData();
                        data.setItemName(projectEntity.getProjectName());
                        data.setTitle(true);
                        convertList.add(data);
                        if (projectEntity.getSentryVoList() != null) {
                            for (RemoteOpenProjectListResponse.SentryEntity sentryEntity : projectEntity.getSentryVoList()) {
                                // Copies the project number and name onto each sentry, because the
                                // monitor screen reads both from the sentry entity.
                                sentryEntity.setProjectNo(projectEntity.getProjectNo());
                                sentryEntity.setProjectName(projectEntity.getProjectName());
                                RemoteOpenSelectRecycleData item = new RemoteOpenSelectRecycleData();
                                item.setItemName(sentryEntity.getSentryBoxName());
                                item.setTitle(false);
                                // The sentry entity is attached to the row so the tap handler can
                                // pass it on.
                                item.setObject(sentryEntity);
                                convertList.add(item);
                            }
                        }
                    }
                    // Notifies once after all rows are appended. Existing rows are not cleared, so
                    // a second successful reply would add its rows after the first set.
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failAction(int action, ExceptionHandle.ResponeThrowable e) {
        // A failure only closes the dialog; no message is shown.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
