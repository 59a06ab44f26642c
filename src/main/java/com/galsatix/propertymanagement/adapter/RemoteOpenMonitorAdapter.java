/*
 * Binds each camera entry of the list to a card with a video surface, a play or pause icon, a
 * location label and open and close gate buttons. Tapping play sends a monitor request through the
 * presenter, which reports back through the IBaseView callbacks this adapter implements, and marks
 * the entry as playing and V2Talk. A successful response triggers a delayed full rebind, and that
 * bind invites the JsMediaManager stream onto the holder's surface. Tapping again sends
 * monitor-bye, hangs up and stops talk. The play, V2Talk and resume flags live on the data items,
 * so they survive rebinding, and the host can stop off-screen streams, stop all streams or
 * re-attach surfaces after a resume.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsatix.jsyundesk.manager.JsMediaManager;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.seat.PersonSeatsPresenter;
import com.galsatix.propertymanagement.mvp.seat.request.MonitorByeRequest;
import com.galsatix.propertymanagement.mvp.seat.request.MonitorRequest;
import com.galsatix.propertymanagement.mvp.seat.response.MonitorResponse;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenPasswayDeviceListResponse;
import com.pulltorefresh.tyk.library.adapter.MultipleAdapter;
import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.HashMap;
import java.util.Map;

import mvp.base.IBaseView;

import log.L;
import util.StringUtils;
import util.T;

import widget.dialog.DialogUtils;
import widget.dialog.ViewCofirmCancelListener;

public class RemoteOpenMonitorAdapter extends MultipleAdapter<RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity
        , RemoteOpenMonitorAdapter.RemoteOpenMonitorHolder> implements IBaseView {

    /**
     * Keyed by speak id (voip id, else equip id), holding the time in ms of the last accepted play
     * tap. It is shared by all rows, so rows with the same speak id share one throttle.
     */
    private Map<String, Long> lastHash = new HashMap<>();
    /**
     * The single handler for the auto-hide of the play icon; removeCallbacks only cancels
     * runnables that were posted through it.
     */
    private Handler handler = new Handler();
    private OnOpenGateListener onOpenGateListener;
    /**
     * Created in the constructor with this adapter attached as its view, so monitor results arrive
     * in successAction and failAction.
     */
    private PersonSeatsPresenter personSeatsPresenter;
    /**
     * Sent with every monitor and monitor-bye request; set by the constructor or setMediaId.
     */
    private String mediaId = "";
    private Activity activity;

    public interface OnOpenGateListener{

        void onOpenGate(RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity cameraEquipInfoEntity);

        void onCloseGate(RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity cameraEquipInfoEntity);
    }

    public void setOnOpenGateListener(OnOpenGateListener onOpenGateListener) {
        this.onOpenGateListener = onOpenGateListener;
    }

    /**
     * The activity must be a FragmentActivity, because the close-gate click casts it to one to
     * show the confirm dialog.
     */
    public RemoteOpenMonitorAdapter(Activity activity ,String mediaId) {
        this.activity = activity;
        this.mediaId = mediaId;
        personSeatsPresenter = new PersonSeatsPresenter(activity);
        personSeatsPresenter.attachView(this);
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public RemoteOpenMonitorHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_remote_open_monitor, parent, false);
        return new RemoteOpenMonitorHolder(inflate);
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder from another
     * position. createCustomViewHolder ignores the type and inflates the same layout.
     */
    @Override
    public int customItemViewType(int position) {
        return position;
    }

    @Override
    public void bindCustomViewHolder(final RemoteOpenMonitorHolder holder
            , RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity cameraEquipInfoEntity
            , int position) {

        // Forces type 3 on every bound entry, so the play handler below always takes the monitor
        // and monitor-bye request path.
        cameraEquipInfoEntity.setSpeakTecType(3);
        // With neither a voip id nor an equip id, the no-camera image replaces the play icon. The
        // label and the gate buttons are still bound below.
        if (StringUtils.isEmpty(getSpeakId(cameraEquipInfoEntity))) {
            holder.imgPlay.setVisibility(View.GONE);
            holder.imgNoCamera.setVisibility(View.VISIBLE);
        } else {
            holder.imgNoCamera.setVisibility(View.GONE);
            // While playing, the icon is hidden but already set to pause, so a tap on the surface
            // that reveals it shows pause.
            if (cameraEquipInfoEntity.isPlay()) {
                holder.imgPlay.setImageResource(R.drawable.ic_pause);
                holder.imgPlay.setVisibility(View.GONE);
                holder.imgMonitorBg.setVisibility(View.GONE);
            } else {
                holder.imgPlay.setVisibility(View.VISIBLE);
                holder.imgPlay.setImageResource(R.drawable.ic_play);
                holder.imgMonitorBg.setVisibility(View.VISIBLE);
            }
            // After resumeVideo(true), a playing entry re-attaches its stream to this holder's
            // surface 1.5 s after the bind. Every bind posts a new delayed task.
            if (cameraEquipInfoEntity.isResume() && cameraEquipInfoEntity.isPlay()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JsMediaManager.getInstance().resetSurfaceView(getSpeakId(cameraEquipInfoEntity), holder.surVideo);
                    }
                }, 1500);
            }

            // V2Talk is set by the play tap. monitorSuccess rebinds 1 s after a successful
            // response and this posts the invite 1 s later, so the stream starts about 2 s after
            // the response.
            if (cameraEquipInfoEntity.isV2Talk()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        L.d("httpx","invite" + getSpeakId(cameraEquipInfoEntity));
                        JsMediaManager.getInstance().invite(getSpeakId(cameraEquipInfoEntity), holder.surVideo);
                    }
                }, 1000);
            }

        }
        // Created per bind and posted on the shared handler by the surface tap. It hides the
        // revealed icon 2 s later, but only while the entry is still playing.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (holder.imgPlay.getVisibility() == View.VISIBLE && cameraEquipInfoEntity.isPlay()) {
                    holder.imgPlay.setVisibility(View.GONE);
                }
            }
        };
        holder.tv_location.setText(StringUtils.isNotEmpty(cameraEquipInfoEntity.getPassWayName()) ?
                cameraEquipInfoEntity.getPassWayName() : "");
        holder.imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttle trace: a first tap at 10000 ms is stored. A tap at 11500 differs by
                // 1500, which is not over 2000, so it shows a wait toast and returns. A tap at
                // 12100 differs by 2100 and is accepted and stored. Rejected taps do not move the
                // stored time.
                long nowDate = System.currentTimeMillis();
                if (lastHash.containsKey(getSpeakId(cameraEquipInfoEntity))) {
                    Log.d("cxd", "click play nowDate = " + nowDate + ",lastTime = " + lastHash.get(getSpeakId(cameraEquipInfoEntity)));
                    if ((nowDate - (long) lastHash.get(getSpeakId(cameraEquipInfoEntity))) > 2 * 1000) {
                        lastHash.put(getSpeakId(cameraEquipInfoEntity), nowDate);
                    } else {
                        T.showShort(activity, "正在初始化中,请稍后");
                        return;
                    }
                } else {
                    Log.d("cxd", "click put data ---> ");
                    lastHash.put(getSpeakId(cameraEquipInfoEntity), nowDate);
                }
                // Cancels a pending auto-hide so it cannot hide the icon in the middle of this
                // toggle.
                handler.removeCallbacks(runnable);
                if (cameraEquipInfoEntity.isPlay()) {
                    cameraEquipInfoEntity.setPlay(false);
                    holder.imgPlay.setImageResource(R.drawable.ic_play);

                    // Stop path: sends monitor-bye for this single id and clears V2Talk so the
                    // next bind does not invite again, then hangs up and stops talk.
                    if (cameraEquipInfoEntity.getSpeakTecType() == 3) {
                        String[] strings = new String[1];
                        strings[0] = getSpeakId(cameraEquipInfoEntity);
                        MonitorByeRequest monitorByeRequest = PersonSeatsPresenter.Companion.createMonitorByeRequest(activity
                                , mediaId, strings);
                        personSeatsPresenter.monitorBye(monitorByeRequest);

                        cameraEquipInfoEntity.setV2Talk(false);
                        JsMediaManager.getInstance().hangUp(getSpeakId(cameraEquipInfoEntity));
                        JsMediaManager.getInstance().stopTalk(getSpeakId(cameraEquipInfoEntity), false);
                    } else {
                        JsMediaManager.getInstance().stopTalk(getSpeakId(cameraEquipInfoEntity), false);
                    }


                    holder.imgMonitorBg.setVisibility(View.VISIBLE);
                    // Uses the position captured when this holder was bound.
                    notifyItemChanged(position);
                } else {
                    holder.imgMonitorBg.setVisibility(View.GONE);
                    holder.imgPlay.setImageResource(R.drawable.ic_pause);
                    // Playing is set before the request goes out. The stream itself starts only
                    // when a later bind sees V2Talk.
                    cameraEquipInfoEntity.setPlay(true);
                    if (holder.surVideo != null) {

                        if (cameraEquipInfoEntity.getSpeakTecType() == 3) {

                            String[] strings = new String[1];
                            strings[0] = getSpeakId(cameraEquipInfoEntity);
                            MonitorRequest monitorRequest = PersonSeatsPresenter.Companion.createMonitorRequest(activity,
                                    mediaId, strings);
                            personSeatsPresenter.monitor(monitorRequest);
                            cameraEquipInfoEntity.setV2Talk(true);

                        } else {
                            JsMediaManager.getInstance().reqTalk(getSpeakId(cameraEquipInfoEntity)
                                    , holder.surVideo, false);
                        }

                    }
                }
                // After a start, the icon hides itself 2 s later if it is still visible and the
                // entry is still playing.
                if (cameraEquipInfoEntity.isPlay()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.imgPlay.getVisibility() == View.VISIBLE && cameraEquipInfoEntity.isPlay()) {
                                holder.imgPlay.setVisibility(View.GONE);
                            }
                        }
                    }, 2 * 1000);
                }
            }
        });
        // Surface taps toggle the icon only while playing. Showing it restarts the 2 s auto-hide
        // timer.
        holder.surVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraEquipInfoEntity.isPlay()) {
                    if (holder.imgPlay.getVisibility() == View.VISIBLE) {
                        holder.imgPlay.setVisibility(View.GONE);
                    } else {
                        holder.imgPlay.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 2 * 1000);
                    }
                }
            }
        });
        // Opening is passed to the listener straight away. Closing below goes through a confirm
        // dialog first, and cancel does nothing.
        holder.btn_item_remote_open_monitor_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOpenGateListener != null) {
                    onOpenGateListener.onOpenGate(cameraEquipInfoEntity);
                }
            }
        });
        holder.btn_item_remote_open_monitor_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getInstance().showTwoBtnDialog((FragmentActivity) activity, "请确认当前通道状况可以安全关闸，以免误砸车辆或行人", new ViewCofirmCancelListener() {
                    @Override
                    public void onConfirm(String content) {
                        if (onOpenGateListener != null) {
                            onOpenGateListener.onCloseGate(cameraEquipInfoEntity);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * The outline covers the whole view from its origin, whatever part is visible. Clipping to it
     * rounds the surface corners.
     */
    private void setSurfaceViewCorner(SurfaceView surVideo, float radius) {
        surVideo.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int leftMargin = 0;
                int topMargin = 0;
                Rect selfRect = new Rect(leftMargin, topMargin,
                        view.getWidth() - leftMargin, view.getHeight() - topMargin);
                outline.setRoundRect(selfRect, radius);
            }
        });
        surVideo.setClipToOutline(true);
    }

    /**
     * 停止可见范围之外的播放
     */
    public void refreshVideoStatus(int startPosition, int endPosition) {
        Log.d("cxd", "refreshVideoStatus startPosition = " + startPosition + ",endPosition = " + endPosition);
        for (int i = 0; i < mDatas.size(); i++) {
            RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity cameraEquipInfoEntity = mDatas.get(i);
            if (i < startPosition && cameraEquipInfoEntity.isPlay()) {
                Log.d("cxd", "<< i " + i);
                cameraEquipInfoEntity.setPlay(false);
                cameraEquipInfoEntity.setV2Talk(false);
                JsMediaManager.getInstance().stopTalk(getSpeakId(cameraEquipInfoEntity), false);
                notifyItemChanged(i);
            }
            if (i > endPosition && cameraEquipInfoEntity.isPlay()) {
                Log.d("cxd", ">> i " + i);
                cameraEquipInfoEntity.setPlay(false);
                cameraEquipInfoEntity.setV2Talk(false);
                JsMediaManager.getInstance().stopTalk(getSpeakId(cameraEquipInfoEntity), false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Stops the media for each playing entry and rebinds it. The entries' play and V2Talk flags
     * are not changed here.
     */
    public void closeVideoMonitor() {
        for (int i = 0; i < mDatas.size(); i++) {
            RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity cameraEquipInfoEntity = mDatas.get(i);
            if (cameraEquipInfoEntity.isPlay()) {
                JsMediaManager.getInstance().stopTalk(getSpeakId(cameraEquipInfoEntity), false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 恢复播放
     */
    public void resumeVideo(boolean isResume) {
        // Sets the resume flag on every entry. With true, playing entries are rebound so that
        // bindCustomViewHolder re-attaches their surfaces after 1.5 s. With false, the flag is
        // only cleared and nothing is rebound.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setResume(isResume);
            if (isResume && mDatas.get(i).isPlay()) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Prefers the voip id and falls back to the equip id. The result can still be empty, which the
     * bind treats as having no camera.
     */
    private String getSpeakId(RemoteOpenPasswayDeviceListResponse.CameraEquipInfoEntity cameraEquipInfoEntity) {
        if (StringUtils.isEmpty(cameraEquipInfoEntity.getVoipId())) {
            return cameraEquipInfoEntity.getEquipId();
        }
        return cameraEquipInfoEntity.getVoipId();
    }

    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {

    }

    @Override
    public void successAction(int requestCode, ResponseBase response) {

        // Only request code 59 is handled, and its response is cast to MonitorResponse.
        if (requestCode == 59) {
            monitorSuccess((MonitorResponse) response);
        }
    }

    /**
     * On success, rebinds the whole list after 1 s so entries flagged V2Talk get their invite.
     * Otherwise it shows the message and result code joined by a colon.
     */
    private void monitorSuccess(MonitorResponse response) {
        if (response.isSuccess()) {
            new Handler().postDelayed(() -> {
                L.d("httpx","开始刷新监控 ");
                    notifyDataSetChanged();
            },1000);
        } else {
            T.showShort(activity, response.getMessage()+":"+response.getResultCode());
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable e) {
        T.showShort(activity, e.getMessage());
    }


    /**
     * Looks up the card's views once per holder; the bind reads them through these public fields.
     */
    public class RemoteOpenMonitorHolder extends BaseViewHolder {

        public SurfaceView surVideo;//视频

        public ImageView imgPlay;//播放/暂停

        public ImageView imgMonitorBg;//视频的占位图

        public ImageView imgNoCamera;//未配置视频

        public Button btn_item_remote_open_monitor_open;//开闸

        public Button btn_item_remote_open_monitor_close;//关闸

        public TextView tv_location;

        public RemoteOpenMonitorHolder(View itemView) {
            super(itemView);
            surVideo = itemView.findViewById(R.id.surVideo);
            imgMonitorBg = itemView.findViewById(R.id.imgMonitorBg);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            imgNoCamera = itemView.findViewById(R.id.img_no_camera);
            tv_location = itemView.findViewById(R.id.tv_location);
            btn_item_remote_open_monitor_open = itemView.findViewById(R.id.btn_item_remote_open_monitor_open);
            btn_item_remote_open_monitor_close = itemView.findViewById(R.id.btn_item_remote_open_monitor_close);
        }
    }
}
