/*
 * Shows the camera rows of one sentry box and lets the user open or close gates from them.
 * initData takes the sentry entity from the intent and builds the list adapter. It then sends two
 * requests: the passway device list through MultiVedioPresenter and a streaming media id through
 * PersonSeatsPresenter. successAction tells the replies apart by type: the device list is cached
 * and expanded into adapter rows, and the media reply sets up the media SDK and passes the media
 * id to the adapter. The passway picker and pull-to-refresh rebuild rows only from the cached
 * list, and video playback follows the lifecycle and the visible scroll range.
 */
package com.galsatix.propertymanagement.activity.video;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.jsyundesk.manager.JsMediaManager;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.RemoteOpenMonitorAdapter;
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter;
import com.galsatix.propertymanagement.mvp.seat.request.ApplyMediasRequest;
import com.galsatix.propertymanagement.mvp.seat.response.ApplyMediasResponse;
import com.galsatix.propertymanagement.mvp.video.MultiVedioPresenter;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenPasswayDeviceListRequest;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenPasswayDeviceListResponse;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenProjectListResponse;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;
import com.pulltorefresh.tyk.library.ptrlib.header.MaterialHeader;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseMvpActivity;

import protocol.UserComConfig;

import util.StringUtils;
import util.T;

import widget.dialog.DialogUtils;
import widget.pickerview.listener.IPickerViewData;

/**
 * 远程开闸监控页面
 */
public class RemoteOpenMonitorActivity extends BaseMvpActivity<MultiVedioPresenter> {

    /**
     * Intent extra key for the selected sentry entry; initData reads it back and casts it to
     * SentryEntity.
     */
    public static final String SENTRY_ENTITY = "sentryEntity";
    protected PtrDefRecyclerView ptrDefRecyclerView;
    protected RemoteOpenMonitorAdapter remoteOpenMonitorAdapter;
    private TextView tv_project_name;
    private TextView tv_box_name;
    private TextView tv_passway_select;
    private RemoteOpenProjectListResponse.SentryEntity remoteOpenSentryEntity;
    /**
     * Passway list from the last successful device-list reply, with a local "全部" entry inserted at
     * index 0. It stays null until that reply arrives, and the picker dialog and refresh both read
     * it.
     */
    private List<RemoteOpenPasswayDeviceListResponse.PasswayInfoEntity> passwayInfoEntityList;
    /**
     * Passway last confirmed in the picker; refresh uses it when the label is not "全部" and shows
     * "暂无数据" while it is still null.
     */
    private RemoteOpenPasswayDeviceListResponse.PasswayInfoEntity selectPasswayInfoEntity;
    private LinearLayoutManager linearLayoutManager;
    private PersonSeatsPresenter personSeatsPresenter;
    private int pageSize = 10;
    private int pageIndex = 1;
    private boolean isRefresh = true;
    /**
     * Handler for the delayed refresh callback in initListener.
     */
    protected Handler handler = new Handler();
    protected List<RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity> listEntity;
    // 根据流媒体返回值
    private String mediaId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_remote_open_monitor);
        showCenterTitle("远程开闸");
        setStatusBarColor(R.color.home_title_bar);
        setTitleBarBackground(R.drawable.background_titlebar);

        ptrDefRecyclerView = findViewById(R.id.prv_fragmentthree_content);
        tv_project_name = findViewById(R.id.tv_remote_open_project_name);
        tv_box_name = findViewById(R.id.tv_remote_open_box_name);
        tv_passway_select = findViewById(R.id.tv_remote_open_passway_select);
        // The activity is the click listener here; onClick sends taps on this label to the passway
        // picker.
        tv_passway_select.setOnClickListener(this);

        // Empty-state view shown by the list, with its own background and text.
        View linDataEmpty = findViewById(R.id.lin_data_empty);
        TextView tvNoData = findViewById(R.id.tv_no_data);
        linDataEmpty.setBackgroundResource(R.color.cl_EFF1F5);
        tvNoData.setText("暂无数据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present. Its project name, box name, project number and passway list
        // feed the header and every request sent from this screen.
        remoteOpenSentryEntity = (RemoteOpenProjectListResponse.SentryEntity) this.getIntent().getSerializableExtra(SENTRY_ENTITY);
        // A second presenter for streaming media, attached to this activity so that its
        // ApplyMediasResponse also reaches successAction.
        personSeatsPresenter = new PersonSeatsPresenter(this);
        personSeatsPresenter.attachView(this);

        listEntity = new ArrayList<>();
        tv_project_name.setText(remoteOpenSentryEntity.getProjectName());
        tv_box_name.setText(remoteOpenSentryEntity.getSentryBoxName());

        // Runs before the requests below because their replies add rows to
        // remoteOpenMonitorAdapter and set its media id.
        initContent();
        // 请求权限设备
        initPasswayDeviceMediaData();
        // 初始化对讲
        JsMediaManager.getInstance().loginTalkVideo(false);
        // Registered under "RemoteOpenMonitor"; onDestroy removes it with the same key.
        JsMediaManager.getInstance().addActivity("RemoteOpenMonitor",this);

        //分页加载视频布局
        Handler handler = new Handler();
        // Adds listEntity to the adapter 500 ms later, using a local Handler rather than the
        // handler field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remoteOpenMonitorAdapter.addAll(listEntity);
            }
        }, 500);
    }

    /**
     * 请求权限信息
     */
    private void initPasswayDeviceMediaData() {
        // Both requests below share this one dialog. successAction and failAction each dismiss it,
        // so whichever reply comes first closes it.
        showLoadingDialog("加载中");
        List<RemoteOpenPasswayDeviceListRequest.PassWayInfoEntity> passWayVoList = new ArrayList<>();
        // With a null passway list, the request is sent with an empty passway list.
        if(remoteOpenSentryEntity.getPassWayVoList() != null) {
            for(RemoteOpenProjectListResponse.PasswayEntity passwayEntity : remoteOpenSentryEntity.getPassWayVoList()) {
                RemoteOpenPasswayDeviceListRequest.PassWayInfoEntity  infoEntity = new RemoteOpenPasswayDeviceListRequest.PassWayInfoEntity();
                infoEntity.setPassWayId(passwayEntity.getPasswayId());
                infoEntity.setPassWayName(passwayEntity.getPasswayName());
                passWayVoList.add(infoEntity);
            }
        }
        // The reply comes back as RemoteOpenPasswayDeviceListResponse in successAction.
        mPresenter.queryPasswayDeviceList(UserComConfig.getUserId(this), remoteOpenSentryEntity.getProjectNo(), passWayVoList);
        // 请求流媒体
        ApplyMediasRequest applyMediasRequest = PersonSeatsPresenter.Companion.createApplyMediasRequest(this, UserComConfig.getUserAccount(this));
        // The reply comes back as ApplyMediasResponse in successAction, which hands it to
        // initMediaSdkV2.
        personSeatsPresenter.applyMediaIds(applyMediasRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is resumed here and paused in onPause; the null check covers a callback before
        // initContent has built the adapter.
        if(remoteOpenMonitorAdapter != null) {
            remoteOpenMonitorAdapter.resumeVideo(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(remoteOpenMonitorAdapter != null) {
            remoteOpenMonitorAdapter.resumeVideo(false);
        }
    }

    @Override
    protected void initListener() {
        // Each callback passes the row's camera entity. openGate and closeGate use only its
        // parentId, which dealPasswayInfo copied from the control device.
        remoteOpenMonitorAdapter.setOnOpenGateListener(new RemoteOpenMonitorAdapter.OnOpenGateListener() {
            @Override
            public void onOpenGate(RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity equipInfoEntity) {
                openGate(equipInfoEntity);
            }

            @Override
            public void onCloseGate(RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity equipInfoEntity) {
                closeGate(equipInfoEntity);
            }
        });

        //刷新
        ptrDefRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefreshListener() {
                // After one second, ends the pull and load states, clears the adapter and rebuilds
                // the rows from the cached passway data. No new server request is sent, so refresh
                // only redraws what was last loaded.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrDefRecyclerView.refreshComplete();
                        ptrDefRecyclerView.loadComplete();
                        ptrDefRecyclerView.loading();
                        remoteOpenMonitorAdapter.clear();
                        if (StringUtils.isEquals("全部", tv_passway_select.getText().toString())) {
                            dealPasswayInfoList(passwayInfoEntityList);
                            T.showShort(RemoteOpenMonitorActivity.this, "刷新成功");
                        } else {
                            if(selectPasswayInfoEntity != null) {
                                dealPasswayInfo(selectPasswayInfoEntity);
                                T.showShort(RemoteOpenMonitorActivity.this, "刷新成功");
                            }else {
                                T.showShort(RemoteOpenMonitorActivity.this, "暂无数据");
                            }
                        }
                    }
                }, 1000);
            }
        });

        ptrDefRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling changes state, passes the visible row range to the adapter; for
                // example, with rows 2 to 4 on screen it calls refreshVideoStatus(2, 4). An empty
                // list gives RecyclerView.NO_POSITION (-1) for both ends.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager gridLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    Log.d("cxd", "firstItemPosition == " + firstItemPosition + "," + "lastItemPosition = " + lastItemPosition);
                    remoteOpenMonitorAdapter.refreshVideoStatus(firstItemPosition, lastItemPosition);
                }

            }
        });
    }

    @Override
    protected MultiVedioPresenter getPresenter() {
        // The base class keeps this instance as mPresenter.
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
        // Dismisses the shared loading dialog for every reply, whatever its type.
        dismissLoadingDialog();
        if (responseBase instanceof RemoteOpenPasswayDeviceListResponse) {
            if (responseBase.isSuccess()) {
                RemoteOpenPasswayDeviceListResponse response = (RemoteOpenPasswayDeviceListResponse) responseBase;
                // A local entry named "全部" is put first in the cached list so the picker offers
                // "all passways" as its first choice.
                RemoteOpenPasswayDeviceListResponse.PasswayInfoEntity passwayInfoAll = new RemoteOpenPasswayDeviceListResponse.PasswayInfoEntity();
                passwayInfoAll.setPassWayName("全部");
                passwayInfoEntityList = response.getObj();
                //初始化通道下设备列表
                if (passwayInfoEntityList != null) {
                    //全部通道数据
                    passwayInfoEntityList.add(0, passwayInfoAll);
                    // First load: rows are appended to the adapter without clearing it first.
                    dealPasswayInfoList(passwayInfoEntityList);
                }
            } else {
                T.showShort(RemoteOpenMonitorActivity.this, responseBase.getMessage());
            }
        } else if(responseBase instanceof ApplyMediasResponse) {
            initMediaSdkV2((ApplyMediasResponse)responseBase);
        }else {
            // Any other reply type only shows its message as a toast.
            T.showShort(RemoteOpenMonitorActivity.this, responseBase.getMessage());
        }
    }

    /**
     * 处理账号全部通道信息
     */
    public void dealPasswayInfoList(List<RemoteOpenPasswayDeviceListResponse.PasswayInfoEntity> passwayInfoEntityList){
        // A null list adds no rows.
        if(passwayInfoEntityList != null) {
            for (RemoteOpenPasswayDeviceListResponse.PasswayInfoEntity passwayInfoEntity : passwayInfoEntityList) {
                dealPasswayInfo(passwayInfoEntity);
            }
        }
    }
    /**
     * 1通道=控制设备=可能有多个摄像头设备
     */
    public void dealPasswayInfo(RemoteOpenPasswayDeviceListResponse.PasswayInfoEntity passwayInfoEntity){
        // Adds one adapter row per camera, labelled "passway  control  camera" with two-space
        // separators, and an empty name adds an empty part. For example, passway P1 with control
        // G1 and cameras C1 and C2 gives the rows "P1  G1  C1" and "P1  G1  C2", both carrying
        // G1's parentId.
        List<RemoteOpenPasswayDeviceListResponse.ControlEquipInfoEntity> controlEquipVoList = passwayInfoEntity.getControlEquipVoList();
        if (controlEquipVoList != null) {
            for (RemoteOpenPasswayDeviceListResponse.ControlEquipInfoEntity equipInfoEntity : controlEquipVoList) {
                List<RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity> cameraEquipVoList = equipInfoEntity.getCameraEquipVoList();
                if(cameraEquipVoList != null && cameraEquipVoList.size() > 0) {
                    for(RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity infoEntity : cameraEquipVoList) {
                        StringBuilder equipNameSB = new StringBuilder();
                        equipNameSB.append(passwayInfoEntity.getPassWayName());
                        equipNameSB.append("  ");
                        equipNameSB.append(StringUtils.isEmpty(equipInfoEntity.getControlEquipName()) ? "" : equipInfoEntity.getControlEquipName());
                        equipNameSB.append("  ");
                        equipNameSB.append(StringUtils.isEmpty(infoEntity.getEquipName()) ? "" : infoEntity.getEquipName());
                        // The control device's parentId is what the gate calls send. The label is
                        // built from the passway and device names, so rebuilding on refresh gives
                        // the same text.
                        infoEntity.setParentId(equipInfoEntity.getParentId());
                        infoEntity.setPassWayName(equipNameSB.toString());
                        remoteOpenMonitorAdapter.add(infoEntity);
                    }
                }else {// 控制杆没有摄像头
                    // A control device with no cameras still gets one row: a new camera entity
                    // carrying the control device's parentId and a label built the same way.
                    RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity infoEntity = new RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity();
                    StringBuilder equipNameSB = new StringBuilder();
                    equipNameSB.append(passwayInfoEntity.getPassWayName());
                    equipNameSB.append("  ");
                    equipNameSB.append(StringUtils.isEmpty(equipInfoEntity.getControlEquipName()) ? "" : equipInfoEntity.getControlEquipName());
                    equipNameSB.append("  ");
                    equipNameSB.append(StringUtils.isEmpty(infoEntity.getEquipName()) ? "" : infoEntity.getEquipName());
                    infoEntity.setParentId(equipInfoEntity.getParentId());
                    infoEntity.setPassWayName(equipNameSB.toString());
                    remoteOpenMonitorAdapter.add(infoEntity);
                 }
            }
        }
    }

    @Override
    public void failAction(int action, ExceptionHandle.ResponeThrowable e) {
        // A failure of either request dismisses the shared dialog and shows a generic toast.
        dismissLoadingDialog();
        T.showShort(RemoteOpenMonitorActivity.this, "请求失败");
    }

    /**
     * 打开闸
     */
    public void openGate(RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity equipInfoEntity){
        showLoadingDialog("开闸中");
        // Opening and closing send the same request fields; the only difference is the last
        // argument, 2 here and 3 in closeGate.
        mPresenter.queryRemoteOpen(UserComConfig.getUserId(this), UserComConfig.getUserAccount(this), UserComConfig.getPersonName(this), remoteOpenSentryEntity.getProjectNo(), equipInfoEntity.getParentId(), 2);
    }

    public void closeGate(RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity equipInfoEntity){
        showLoadingDialog("关闸中");
        mPresenter.queryRemoteOpen(UserComConfig.getUserId(this), UserComConfig.getUserAccount(this), UserComConfig.getPersonName(this),  remoteOpenSentryEntity.getProjectNo(), equipInfoEntity.getParentId(), 3);
    }
    /**
     * 初始化流媒体SDK
     */
    private void initMediaSdkV2(ApplyMediasResponse mediasResponse) {
        // Acts only when the reply has an object with non-empty ip, port and media id; otherwise
        // it is ignored. A port that is not numeric makes Integer.parseInt throw
        // NumberFormatException.
        if (mediasResponse.getObj() != null && StringUtils.isNotEmpty(mediasResponse.getObj().getMdIp())
                && StringUtils.isNotEmpty(mediasResponse.getObj().getMdPort()) && StringUtils.isNotEmpty(mediasResponse.getObj().getMediaId())) {
            mediaId = mediasResponse.getObj().getMediaId();
            JsMediaManager.getInstance().initMediaSdkV2(mediasResponse.getObj().getMdIp(), Integer.parseInt(mediasResponse.getObj().getMdPort()), mediasResponse.getObj().getMediaId());
            if(remoteOpenMonitorAdapter != null) {
                // The adapter was built with the empty mediaId in initContent, so it gets the real
                // id here once the id is known.
                remoteOpenMonitorAdapter.setMediaId(mediaId);
            }
        }
    }

    private void initContent() {
        MaterialHeader header = new MaterialHeader(this);
        // The refresh header gets 40 px of padding above and below.
        header.setPadding(0, 40, 0, 40);
        ptrDefRecyclerView.setHeaderView(header);
        ptrDefRecyclerView.setPinContent(true);
        linearLayoutManager = new LinearLayoutManager(this);
        ptrDefRecyclerView.setLayoutManager(linearLayoutManager);
        // The media id is still empty at this point because the media reply has not arrived;
        // initMediaSdkV2 updates it later.
        remoteOpenMonitorAdapter = new RemoteOpenMonitorAdapter(this, mediaId);
        ptrDefRecyclerView.setAdapter(remoteOpenMonitorAdapter);
        ptrDefRecyclerView.hideEmptyView();
        ptrDefRecyclerView.setLastUpdateTimeRelateObject(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only taps on the passway label are handled here.
        if (v.getId() == R.id.tv_remote_open_passway_select) {
            shouPasswaySelectDialog();
        }
    }

    /**
     * 展示通道选择弹窗
     */
    private void shouPasswaySelectDialog() {
        // The dialog lists the cached passway list, which is null until the device-list reply has
        // arrived.
        DialogUtils.getInstance().showMultipleItemDialog(this, passwayInfoEntityList, new DialogUtils.OnMultipleItemCofirmCancelListener() {
            @Override
            public void onConfirm(IPickerViewData mData) {
                try {
                    if (mData != null) {
                        remoteOpenMonitorAdapter.clear();
                        // Dialog items are PasswayInfoEntity objects. Choosing "全部" rebuilds the
                        // rows for every passway, and any other choice shows only that passway's
                        // rows. Any exception is only printed.
                        selectPasswayInfoEntity = (RemoteOpenPasswayDeviceListResponse.PasswayInfoEntity) mData;
                        tv_passway_select.setText(selectPasswayInfoEntity.getPassWayName());
                        if (StringUtils.isEquals("全部", selectPasswayInfoEntity.getPassWayName())) {
                            dealPasswayInfoList(passwayInfoEntityList);
                        } else {
                            dealPasswayInfo(selectPasswayInfoEntity);
                        }
                    } else {
                        T.showShort(RemoteOpenMonitorActivity.this, "暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(remoteOpenMonitorAdapter != null) {
            // Closes video monitoring first, then unregisters from JsMediaManager with the key
            // used in initData.
            remoteOpenMonitorAdapter.closeVideoMonitor();
        }
        JsMediaManager.getInstance().removeActivity("RemoteOpenMonitor");
    }
}
