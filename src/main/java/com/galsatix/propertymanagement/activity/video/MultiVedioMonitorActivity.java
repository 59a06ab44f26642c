/*
 * Shows a paged, pull-to-refresh list of live video monitors for the selected project, with
 * keyword search. After initView builds the list, initTargetData asks MultiVedioPresenter for page
 * 1 of the list and asks PersonSeatsPresenter for media server details. Both answers come back
 * through successAction, which appends list pages to MultiVideoAdapter or starts the media SDK and
 * passes the media id to the adapter. The pageIndex and isRefresh fields are shared by refresh,
 * load-more, search, project switch and the failure handler, so a response is treated as a first
 * page or as an appended page according to isRefresh. Lifecycle callbacks resume, pause or close
 * the adapter's video playback.
 */
package com.galsatix.propertymanagement.activity.video;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galsatix.jsyundesk.manager.JsMediaManager;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.MultiVideoAdapter;
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter;
import com.galsatix.propertymanagement.mvp.seat.request.ApplyMediasRequest;
import com.galsatix.propertymanagement.mvp.seat.response.ApplyMediasResponse;
import com.galsatix.propertymanagement.mvp.video.MultiVedioPresenter;
import com.galsatix.propertymanagement.mvp.video.response.VideoEntity;
import com.galsatix.propertymanagement.mvp.video.response.VideoMonitorResponse;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.listener.OnItemClickListener;
import com.pulltorefresh.tyk.library.listener.OnLoadListener;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;
import com.pulltorefresh.tyk.library.ptrlib.header.MaterialHeader;

import entity.initData.ProjectBean;

import httpClient.ExceptionHandle;
import httpClient.HttpPostFlag;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseProjectActivity;

import protocol.UserComConfig;

import log.L;
import util.StringUtils;

public class MultiVedioMonitorActivity extends BaseProjectActivity<MultiVedioPresenter> {

    protected PtrDefRecyclerView ptrDefRecyclerView;
    protected MultiVideoAdapter multiVideoAdapter;

    /**
     * Page length sent to each query; a returned page shorter than this marks the end of the list.
     */
    private int pageSize = 10;
    /**
     * 1-based page number; reset to 1 for each new query and stepped back by one when a load-more
     * fails.
     */
    private int pageIndex = 1;
    /**
     * True while the next list response is a first page; false while it is a load-more page.
     */
    private boolean isRefresh = true;
    protected Handler handler = new Handler();
    private ProjectBean projectBean;
    private RelativeLayout mRlDelete;
    private EditText mEtSearch;
    private TextView tvSearch;
    /**
     * Trimmed search keyword sent with every list query; empty until a search is run and cleared
     * on project switch.
     */
    private String tmpContent = "";
    protected List<VideoEntity> listEntity;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays empty until an apply-medias response supplies an id.
     */
    private String mediaId = "";
    private PersonSeatsPresenter personSeatsPresenter;

    @Override
    protected void initView(Bundle saveInstanceState) {
        // The custom layout is set before the base initView runs.
        setCustomView(R.layout.activity_video_monitor);
        super.initView(saveInstanceState);
        // Second presenter, used only for the media-id request made in initTargetData.
        personSeatsPresenter = new PersonSeatsPresenter(this);
        personSeatsPresenter.attachView(this);
        showSelfTitle("实时视频查看");
        setStatusBarColor(R.color.cl_f9f9f9);
        ptrDefRecyclerView = (PtrDefRecyclerView) findViewById(R.id.prv_fragmentthree_content);
        mRlDelete = (RelativeLayout) findContentViewById(R.id.rl_delete);
        mEtSearch = (EditText) findContentViewById(R.id.et_search);
        tvSearch = (TextView) findContentViewById(R.id.tv_search);
        listEntity = new ArrayList<>();
        // Creates multiVideoAdapter, which initListener and the lifecycle callbacks use.
        initContent();
        JsMediaManager.getInstance().loginTalkVideo(false);
        // Registered under the same key that onDestroy removes.
        JsMediaManager.getInstance().addActivity("MultiVideoMonitor",this);
        // Adds listEntity to the adapter 1500 ms after the view is built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                multiVideoAdapter.addAll(listEntity);
            }
        },1500);
    }

    protected List<VideoEntity> getListEntity() {
        List<VideoEntity> videoList = new ArrayList<>();
        videoList.add(new VideoEntity("视频1", "1", "2栋/4楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频2", "1", "2栋/5楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频3", "1", "2栋/6楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频4", "1", "2栋/7楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频5", "1", "2栋/8楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频6", "1", "2栋/9楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频7", "1", "2栋/10楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频8", "1", "2栋/11楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频9", "1", "2栋/12楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        videoList.add(new VideoEntity("视频10", "1", "2栋/13楼/机房1-小卫1号", "p2001181754b4d9298", "小卫1号"));
        return videoList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume that comes before initContent has created the adapter.
        if(this.multiVideoAdapter!=null){
            multiVideoAdapter.resumeVideo(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(this.multiVideoAdapter!=null){
            multiVideoAdapter.resumeVideo(false);
        }
    }

    @Override
    protected void initTargetData(ProjectBean projectBean) {
        this.projectBean = projectBean;
        // Asks for page 1, since pageIndex starts at 1 and isRefresh starts true.
        mPresenter.queryVideoMonitorList(pageSize, pageIndex, tmpContent, projectBean.getProjectNo());
        // The media-id request is built from the logged-in account and answered as an
        // ApplyMediasResponse in successAction.
        ApplyMediasRequest request = PersonSeatsPresenter.Companion.createApplyMediasRequest(this, UserComConfig.getUserAccount(this));
        personSeatsPresenter.applyMediaIds(request);
    }

    @Override
    protected void initListener() {
        multiVideoAdapter.setOnItemClickListener(new OnItemClickListener<VideoEntity>() {
            @Override
            public void onItemClick(View view, int position, VideoEntity data) {
                L.d("cxd", "data = " + JSON.toJSONString(data));
            }
        });

        ptrDefRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefreshListener() {
                // Playing videos are closed before the list is cleared, so no stream is left
                // attached to a removed row.
                multiVideoAdapter.closeVideoMonitor();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrDefRecyclerView.refreshComplete();
                        ptrDefRecyclerView.loadComplete();
                        ptrDefRecyclerView.loading();
                        // Set before the query so that successAction handles the answer as a first
                        // page and not as an appended page.
                        isRefresh = true;
                        multiVideoAdapter.clear();
                        pageIndex = 1;
                        multiVideoAdapter.addAll(listEntity);
                        mPresenter.queryVideoMonitorList(pageSize, pageIndex, tmpContent, projectBean.getProjectNo());
                    }
                }, 1000 /* delay */);

            }
        });
        ptrDefRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadListener() {
                Log.e("onLoadListener", multiVideoAdapter.getItemCount() + "");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the coming response as an appended page, so that successAction
                        // sends it to doLoadMoreAction.
                        isRefresh = false;
                        // The page number is advanced before the query; doLoadMoreAction or
                        // failAction steps it back if the load fails.
                        pageIndex++;
                        mPresenter.queryVideoMonitorList(pageSize, pageIndex, tmpContent, projectBean.getProjectNo());
                    }
                }, 1000 /* delay */);
            }
        });

        ptrDefRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取当前屏幕能看到的条目数
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    Log.d("cxd", "firstItemPosition == " + firstItemPosition + ",lastItemPosition = " + lastItemPosition);
                    multiVideoAdapter.refreshVideoStatus(firstItemPosition, lastItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRlDelete.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    protected MultiVedioPresenter getPresenter() {
        return new MultiVedioPresenter(this);
    }


    @Override
    protected void selectProject(ProjectBean projectBean) {
        // Switching project drops the old keyword and starts again from page 1 with the same reset
        // steps as a refresh.
        tmpContent = "";
        mEtSearch.setText("");
        this.projectBean = projectBean;
        multiVideoAdapter.closeVideoMonitor();
        isRefresh = true;
        multiVideoAdapter.clear();
        pageIndex = 1;
        mPresenter.queryVideoMonitorList(pageSize, pageIndex, tmpContent, projectBean.getProjectNo());
    }

    @Override
    public void successAction(int action, ResponseBase responseBase) {
        super.successAction(action, responseBase);
        if (responseBase instanceof VideoMonitorResponse) {
            // On a first page an unsuccessful response is ignored; on a load-more page it still
            // goes on to doLoadMoreAction, which rolls back pageIndex.
            if (responseBase.isSuccess() || !isRefresh) {
                VideoMonitorResponse liftLogsResposne = (VideoMonitorResponse) responseBase;
                // A first page with no items stops further loading.
                if (isRefresh && liftLogsResposne.getObj() == null) {
                    ptrDefRecyclerView.noMore();
                } else if (isRefresh) {
                    multiVideoAdapter.addAll(liftLogsResposne.getObj());
                    // With pageSize 10, a first page of 7 items adds all 7 and then stops further
                    // loading.
                    if (liftLogsResposne.getObj().size() < pageSize) {
                        ptrDefRecyclerView.noMore();
                    }
                } else {
                    doLoadMoreAction(liftLogsResposne);
                }
            }
        } else if (responseBase instanceof ApplyMediasResponse) {
            initMediaSdkV2((ApplyMediasResponse) responseBase);
        }
    }

    private void initMediaSdkV2(ApplyMediasResponse responseBase) {
        // The SDK starts only when the response has a non-empty IP, port and media id; otherwise
        // mediaId keeps its old value.
        if (responseBase.getObj() != null && StringUtils.isNotEmpty(responseBase.getObj().getMdIp())
                && StringUtils.isNotEmpty(responseBase.getObj().getMdPort())
                && StringUtils.isNotEmpty(responseBase.getObj().getMediaId())) {
            mediaId = responseBase.getObj().getMediaId();
            // The port must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException for any other text.
            JsMediaManager.getInstance().initMediaSdkV2(responseBase.getObj().getMdIp(), Integer.parseInt(responseBase.getObj().getMdPort()), responseBase.getObj().getMediaId());
            // The adapter built in initContent got the empty mediaId, so the new id is pushed to
            // it here.
            if (multiVideoAdapter != null) {
                multiVideoAdapter.setMediaId(mediaId);
            }
        }
    }

    /**
     * 加载更多
     */
    private void doLoadMoreAction(VideoMonitorResponse response) {
        if (!response.isSuccess()) {
            // A failed load-more restores the page number, so the next load asks for the same page
            // again.
            pageIndex--;
            ptrDefRecyclerView.loadFail();
        } else {
            if (response == null || response.getObj() == null) {
                ptrDefRecyclerView.noMore();
                return;
            }
            List<VideoEntity> list = response.getObj();
            // A short page is still added, but no further load-more is offered; a full page of 10
            // leaves loading open.
            if (list.size() < pageSize) {
                ptrDefRecyclerView.noMore();
            }
            multiVideoAdapter.addAll(list);
        }
    }

    private void initContent() {
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setPadding(0, 40, 0, 40);
        ptrDefRecyclerView.setHeaderView(materialHeader);
        // Pins the list content in place while the pull-to-refresh header is shown.
        ptrDefRecyclerView.setPinContent(true);
        linearLayoutManager = new LinearLayoutManager(this);
        ptrDefRecyclerView.setLayoutManager(linearLayoutManager);
        multiVideoAdapter = new MultiVideoAdapter(this,mediaId);
        ptrDefRecyclerView.setAdapter(multiVideoAdapter);
        ptrDefRecyclerView.hideEmptyView();
        ptrDefRecyclerView.setLastUpdateTimeRelateObject(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_delete:
                mEtSearch.setText("");
                break;
            case R.id.tv_search:
                searchAction();
                break;
        }
    }

    private void searchAction() {
        // A search uses the same reset as a refresh: close videos, clear the rows, return to page
        // 1.
        multiVideoAdapter.closeVideoMonitor();
        isRefresh = true;
        multiVideoAdapter.clear();
        pageIndex = 1;
        // The keyword is read before the delayed query runs, so text typed during the 1000 ms wait
        // is not used.
        tmpContent = mEtSearch.getText().toString().trim();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.queryVideoMonitorList(pageSize, pageIndex, tmpContent, projectBean.getProjectNo());
            }
        }, 1000 /* delay */);
    }

    @Override
    protected String getFunNO() {
        return "jfw3sqfw0015";
    }

    @Override
    public void showLoading(int loadType) {

    }

    @Override
    public void hideLoading(int loadType) {

    }

    @Override
    public void failAction(int loadType, ExceptionHandle.ResponeThrowable responeThrowable) {
        // Only failures of the video list query are handled here; other requests, such as the
        // media-id request, are not.
        if (loadType != HttpPostFlag.HTTP_QUERY_VIDEO_MONITOR_LIST) {
            return;
        }
        // With pageIndex at 3 after a load-more, a failure sets it back to 2, so the next load
        // asks for page 3 again; a failed first page keeps page 1.
        if (!isRefresh) {
            pageIndex--;
        }
        ptrDefRecyclerView.loadFail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open video streams and then removes the registration made in initView.
        if(multiVideoAdapter!=null){
            multiVideoAdapter.closeVideoMonitor();
        }
        JsMediaManager.getInstance().removeActivity("MultiVideoMonitor");
    }
}
