/*
 * Binds video monitor items to surface-view cells and lets each cell start or stop its stream by
 * tapping a play button. Starting sends a monitor request through PersonSeatsPresenter and flags
 * the item for V2 talk. This adapter is the presenter's view, so a successful response with
 * request id 59 rebinds every item a second later, and each bind of a flagged item invites its
 * stream into the cell's surface after another second. Stopping sends a monitor bye, hangs up and
 * stops the talk, while the public helpers stop streams outside a visible range or all of them, or
 * mark items for a surface reset.
 */
package com.galsatix.propertymanagement.adapter;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.galsatix.jsyundesk.manager.JsMediaManager;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.holder.MultiVideoHolder;
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter;
import com.galsatix.propertymanagement.mvp.seat.request.MonitorByeRequest;
import com.galsatix.propertymanagement.mvp.seat.request.MonitorRequest;
import com.galsatix.propertymanagement.mvp.seat.response.MonitorResponse;
import com.galsatix.propertymanagement.mvp.video.response.VideoEntity;
import com.pulltorefresh.tyk.library.adapter.MultipleAdapter;
import com.pulltorefresh.tyk.library.utils.DisplayUtil;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.HashMap;
import java.util.Map;

import mvp.base.IBaseView;

import log.L;
import util.StringUtils;

public class MultiVideoAdapter extends MultipleAdapter<VideoEntity, MultiVideoHolder> implements IBaseView {

    Activity activity;
    /**
     * Sent with every monitor and monitor bye request; it stays empty until setMediaId is called,
     * so set it before any tap.
     */
    private String mediaId = "";

    // 第二个参数未被使用，mediaId 通过 setMediaId 设置
    public MultiVideoAdapter(Activity activity, String ignored) {
        this.activity = activity;
        // The presenter gets this adapter as its view, and successAction below is where its
        // monitor results are handled.
        personSeatsPresenter = new PersonSeatsPresenter(activity);
        personSeatsPresenter.attachView(this);
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public int customItemViewType(int position) {
        return position;
    }

    PersonSeatsPresenter personSeatsPresenter;

    @Override
    public void showLoading(int requestId) {

    }

    @Override
    public void hideLoading(int requestId) {

    }

    @Override
    public void failAction(int requestId, ExceptionHandle.ResponeThrowable responeThrowable) {

    }

    @Override
    public MultiVideoHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.item_multi_video, parent, false);
        return new MultiVideoHolder(itemView);
    }

    /**
     * Shared by all cells for the delayed hide and re-enable callbacks; the no-argument
     * constructor ties it to the looper of the thread that creates the adapter.
     */
    Handler handler = new Handler();

    @Override
    public void bindCustomViewHolder(
            MultiVideoHolder holder,
            VideoEntity videoEntity,
            int position
    ) {
        // Every entity is marked V2 on each bind, before any tap, so the click handler below takes
        // its V2 branch with monitor and monitor bye requests.
        videoEntity.setSpeakTecType("V2");
        //暂停播放
        if (videoEntity.isPlay()) {
            // A playing cell hides the button and background image so the video shows; a stopped
            // cell shows the play icon over the background.
            holder.imgPlay.setImageResource(R.drawable.ic_pause);
            holder.imgPlay.setVisibility(View.GONE);
            holder.imgMonitorBg.setVisibility(View.GONE);
        } else {
            holder.imgPlay.setVisibility(View.VISIBLE);
            holder.imgPlay.setImageResource(R.drawable.ic_play);
            holder.imgMonitorBg.setVisibility(View.VISIBLE);
        }
        // Only playing items with the resume flag, set by resumeVideo(true), get their surface
        // reset after 1.5 s; the flag stays set until resumeVideo(false), so later binds reset
        // again.
        if (videoEntity.isResume() && videoEntity.isPlay()) {
            //延迟1.5s重置画面
            new Handler().postDelayed(() ->
                    JsMediaManager.getInstance()
                            .resetSurfaceView(videoEntity.getSpeakId(), holder.surVideo), 1500L);
        }
        // The invite runs on every bind while the V2 flag is set; the first comes from the full
        // rebind after a successful monitor response, and stopping, refreshVideoStatus and
        // closeVideoMonitor clear the flag.
        if (videoEntity.isV2Talk()) {
            //invite延迟1s
            new Handler().postDelayed(() -> {
                L.d("httpx", "invite" + videoEntity.getSpeakId());
                JsMediaManager.getInstance().invite(videoEntity.getSpeakId(), holder.surVideo);
            }, 1000L);
        }

        // A fresh runnable per bind, so removeCallbacks in this cell's listeners cancels only the
        // hide this bind scheduled.
        Runnable runnable = () -> {
            if (holder.imgPlay.getVisibility() == View.VISIBLE && videoEntity.isPlay()) {
                holder.imgPlay.setVisibility(View.GONE);
            }
        };

        setSurfaceViewCorner(holder.surVideo, DisplayUtil.dip2px(getContext(), 6f));

        // 地点
        holder.tv_location.setText(
                StringUtils.isNotEmpty(videoEntity.getName()) ? videoEntity.getName() : "");
        holder.imgPlay.setOnClickListener(view -> {
            // Taps are debounced per speak id through lastHash: a tap within 2000 ms of the last
            // accepted one is dropped without updating the time. E.g. taps at 10000, 11500 and
            // 12100 ms: the first is accepted, the second dropped (1500 ≤ 2000), the third
            // accepted (2100 > 2000).
            long nowDate = System.currentTimeMillis();
            if (lastHash.containsKey(videoEntity.getSpeakId())) {
                Log.d("cxd", "click play nowDate = " + nowDate + ",lastTime = "
                        + String.valueOf((Object) lastHash.get(videoEntity.getSpeakId())));
                if (nowDate - lastHash.get(videoEntity.getSpeakId()) <= 2000L) {
                    return;
                } else {
                    lastHash.put(videoEntity.getSpeakId(), nowDate);
                }
            } else {
                Log.d("cxd", "click put data ---> ");
                lastHash.put(videoEntity.getSpeakId(), nowDate);
            }

            handler.removeCallbacks(runnable);
            // The button stays disabled during the switch; the delayed callbacks at the end of
            // this listener re-enable it after 2000 ms on both paths.
            holder.imgPlay.setEnabled(false);
            if (videoEntity.isPlay()) {
                //暂停播放
                videoEntity.setPlay(false);
                holder.imgPlay.setImageResource(R.drawable.ic_play);
                if (StringUtils.isNotEmpty(videoEntity.getSpeakTecType())
                        && StringUtils.isEquals(videoEntity.getSpeakTecType(), "V2")) {
                    // The bye names only this item's speak id, and the V2 flag is cleared so the
                    // rebind from notifyItemChanged does not invite the stream again.
                    String[] arrayOf = {videoEntity.getSpeakId()};
                    MonitorByeRequest monitorRequest = PersonSeatsPresenter.Companion.createMonitorByeRequest(
                            activity,
                            mediaId,
                            arrayOf
                    );
                    personSeatsPresenter.monitorBye(monitorRequest);
                    videoEntity.setV2Talk(false);
                    JsMediaManager.getInstance().hangUp(videoEntity.getSpeakId());
                    JsMediaManager.getInstance().stopTalk(videoEntity.getSpeakId(), false);
                } else {
                    JsMediaManager.getInstance().stopTalk(videoEntity.getSpeakId(), false);
                }
                holder.imgMonitorBg.setVisibility(View.VISIBLE);
                notifyItemChanged(position);
            } else {
                //开始播放
                holder.imgMonitorBg.setVisibility(View.GONE);
                holder.imgPlay.setImageResource(R.drawable.ic_pause);
                videoEntity.setPlay(true);
                // State and icon are already switched to playing even when the surface is null;
                // only the request depends on it.
                if (holder.surVideo != null) {
                    if (StringUtils.isNotEmpty(videoEntity.getSpeakTecType())
                            && StringUtils.isEquals(videoEntity.getSpeakTecType(), "V2")) {
                        String[] arrayOf = {videoEntity.getSpeakId()};
                        MonitorRequest monitorRequest =
                                PersonSeatsPresenter.Companion.createMonitorRequest(activity, mediaId, arrayOf);
                        // No stream is attached here: the V2 flag makes the rebind triggered by
                        // monitorSuccess call invite with this cell's surface.
                        personSeatsPresenter.monitor(monitorRequest);
                        videoEntity.setV2Talk(true);
                    } else {
                        JsMediaManager.getInstance().reqTalk(videoEntity.getSpeakId(), holder.surVideo, false);
                    }
                }
            }

            //开始播放隐藏按钮
            if (videoEntity.isPlay()) {
                // After 2000 ms the button is hidden if the item is still playing, and re-enabled
                // either way.
                handler.postDelayed(() -> {
                    if (holder.imgPlay.getVisibility() == View.VISIBLE && videoEntity.isPlay()) {
                        holder.imgPlay.setVisibility(View.GONE);
                    }
                    holder.imgPlay.setEnabled(true);
                }, 2000L);
            } else {
                handler.postDelayed(() -> holder.imgPlay.setEnabled(true), 2000L);
            }
        });
        // While playing, tapping the video toggles the button; showing it replaces any pending
        // hide with a new one 2000 ms later.
        holder.surVideo.setOnClickListener(view -> {
            if (videoEntity.isPlay()) {
                if (holder.imgPlay.getVisibility() == View.VISIBLE) {
                    holder.imgPlay.setVisibility(View.GONE);
                } else {
                    holder.imgPlay.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 2000L);
                }
            }
        });
    }

    /**
     * 设置surfaceview圆角
     */
    private void setSurfaceViewCorner(SurfaceView mSurfaceView, float radius) {
        // The outline is a rounded rectangle over the view's own bounds, and clipping to it keeps
        // the video inside the rounded corners.
        mSurfaceView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rct = new Rect();
                view.getGlobalVisibleRect(rct);
                // The outline covers the whole view from its origin, whatever part is visible.
                Rect selfRect = new Rect(0, 0, view.getWidth(), view.getHeight());
                outline.setRoundRect(selfRect, radius);
            }
        });
        mSurfaceView.setClipToOutline(true);
    }

    /**
     * 刷新视频监控，停止可见范围以外的播放
     *
     * @param startPosition 起始位置
     * @param endPosition   结束位置
     */
    public void refreshVideoStatus(int startPosition, int endPosition) {
        // Stops playing items outside the inclusive range start..end. Unlike a pause click, it
        // sends no monitor bye. The V2 flag is cleared so the rebind does not invite again.
        Log.d("cxd", "refreshVideoStatus startPosition = " + startPosition + ",endPosition = " + endPosition);
        int i = 0;
        while (i < mDatas.size()) {
            VideoEntity entity = mDatas.get(i);
            // E.g. start 2, end 5 with 8 items: playing items at 0, 1, 6 and 7 are stopped and
            // rebound, while 2 to 5 are left alone.
            if (i < startPosition && entity.isPlay()) {
                Log.d("cxd", "<< i " + i);
                entity.setPlay(false);
                entity.setV2Talk(false);
                JsMediaManager.getInstance().stopTalk(entity.getSpeakId(), false);
                notifyItemChanged(i);
            }
            if (i > endPosition && entity.isPlay()) {
                Log.d("cxd", ">> i " + i);
                entity.setPlay(false);
                entity.setV2Talk(false);
                JsMediaManager.getInstance().stopTalk(entity.getSpeakId(), false);
                notifyItemChanged(i);
            }
            i++;
        }
    }

    /**
     * 关闭视屏监控
     */
    public void closeVideoMonitor() {
        // Streams are stopped and the items are marked as not playing.
        for (int i = 0; i < mDatas.size(); i++) {
            VideoEntity entity = mDatas.get(i);
            // Only playing items are stopped and rebound, and no monitor bye is sent here either.
            if (entity.isPlay()) {
                entity.setPlay(false);
                entity.setV2Talk(false);
                JsMediaManager.getInstance().stopTalk(entity.getSpeakId(), false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Sets the resume flag on every item; with true, only playing items are rebound, which
     * schedules their 1.5 s surface reset in bindCustomViewHolder. With false the flag is cleared
     * without any rebind.
     */
    public void resumeVideo(boolean isResume) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setResume(isResume);
            if (isResume) {
                if (mDatas.get(i).isPlay()) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void successAction(int requestId, ResponseBase responseBase) {
        // 监控请求
        if (requestId == 59) {
            monitorSuccess((MonitorResponse) responseBase);
        }
    }

    /**
     * 监控接口调用成功
     *
     * @param response
     */
    private void monitorSuccess(MonitorResponse response) {
        // A failed response changes nothing, so the item stays marked playing; on success all
        // items rebind after 1 s, which starts the invite for each V2-flagged item.
        if (response.isSuccess()) {
            new Handler().postDelayed(() -> {
                L.d("httpx", "开始刷新监控 ");
                notifyDataSetChanged();
            }, 1000L);
        }
    }

    /**
     * Time in ms of the last accepted play tap per speak id, kept across rebinds.
     */
    private Map<String, Long> lastHash = new HashMap<>();

}
