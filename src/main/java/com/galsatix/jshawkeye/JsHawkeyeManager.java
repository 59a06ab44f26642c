/*
 * A process-wide singleton around the AMap track SDK that records a patrol trace for the logged-in
 * user. init stores the context, takes the terminal name from the user account, creates the track
 * client and builds two listeners. The lifecycle listener sets isTraceStarted and isGatherStarted
 * from SDK status codes, and the point listener passes the latest points to an
 * OnTraceLocationListener. startTrace looks up or creates the terminal, then starts the track, and
 * a successful start starts gathering by itself. A Handler loop polls the latest point every
 * intervalTime seconds while isRealTimeRunning is true. It only queries when the network is
 * available and both flags are set. destory tears all of this down.
 */
package com.galsatix.jshawkeye;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.LatestPointRequest;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.galsatix.jshawkeye.listener.OnTraceLocationListener;
import com.galsatix.jshawkeye.listener.SimpleOnTrackLifecycleListener;
import com.galsatix.jshawkeye.listener.SimpleOnTrackListener;
import com.galsatix.jshawkeye.util.NetUtil;
import com.galsatix.jshawkeye.util.TimeUtils;

import java.util.concurrent.atomic.AtomicInteger;

import protocol.UserComConfig;

import log.L;
import util.StringUtils;
import util.T;

/**
 * 描述: 巡更轨迹管理类
 */

public class JsHawkeyeManager {
    private static final String TAG = "JsHawkeyeManager";
    /**
     * The instance is created on the first getInstance call and shared afterwards.
     */
    protected static JsHawkeyeManager client;
    protected Context context;
    private AMapTrackClient aMapTrackClient;
    protected String terminalName = "";
    /**
     * This value comes from the terminal query or creation in startTrace and stays 0 before that.
     * stopTrace and the latest-point queries use it.
     */
    protected long terminalId;
    private SimpleOnTrackLifecycleListener onTrackListener = null;
    private SimpleOnTrackListener simpleOnTrackListener = null;
    /**
     * The two flags are changed by the SDK callbacks in onTrackListener and by the start, stop and
     * destroy methods.
     */
    protected boolean isTraceStarted = false;
    protected boolean isGatherStarted = false;

    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    private int notifyId = 0;

    private OnTraceLocationListener onTraceLocationListener;

    /**
     * This value is in seconds. The runnable multiplies it by 1000, so the default 10 polls every
     * 10000 ms.
     */
    private int intervalTime = 10;
    /**
     * The runnable checks this flag on each tick and reposts itself only while it is true.
     */
    private boolean isRealTimeRunning = false;
    /**
     * getTag hands out 1, 2, 3 and so on from this counter.
     */
    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the manager. The first
     * getInstance call must therefore come from a thread with a Looper.
     */
    private RealTimeHandler realTimeHandler = new RealTimeHandler();
    private RealTimeLocRunnable realTimeLocRunnable = null;

    public static JsHawkeyeManager getInstance() {
        if (client == null) {
            synchronized (JsHawkeyeManager.class) {
                if (client == null) {
                    client = new JsHawkeyeManager();
                }
            }
        }
        return client;
    }

    /**
     * Both the trace and gathering must be up for this to report true.
     */
    public boolean getTraceStarted() {
        return isTraceStarted && isGatherStarted;
    }

    public void setOnTraceLocationListener(OnTraceLocationListener onTraceListener) {
        this.onTraceLocationListener = onTraceListener;
    }

    public void init(Context context) {
        this.context = context;
        // The user account is the terminal name that startTrace queries and, if needed, creates.
        terminalName = UserComConfig.getUserAccount(context);
        AMapTrackClient.updatePrivacyShow(context, true, true);
        AMapTrackClient.updatePrivacyAgree(context, true);
        try {
            //初始化轨迹服务
            aMapTrackClient = new AMapTrackClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The AMap track API takes these values as the gather interval and the pack upload
        // interval, both in seconds.
        aMapTrackClient.setInterval(2, 20);

        // The runnable copies intervalTime now. A later setIntervalTime updates that copy.
        realTimeLocRunnable = new RealTimeLocRunnable(intervalTime);

        //初始化轨迹监听器
        onTrackListener = new SimpleOnTrackLifecycleListener() {
            @Override
            public void onBindServiceCallback(int status, String msg) {
                L.d(TAG, "onBindServiceCallback" + " status = " + status + ",message = " + msg);
            }

            /**
             * 开启服务回调
             * @param status 开启服务结果返回codes 2005\2006\2007都算成功
             * @param message
             */
            @Override
            public void onStartTrackCallback(int status, String message) {
                L.d(TAG, "onStartTraceCallback" + " status = " + status + ",message = " + message);
                // On success, gathering starts at once, so startTrace alone leads to a collecting
                // trace.
                if (status == 2005 || status == 2006 || status == 2007) {
                    T.showShort(context, "开启服务成功");
                    isTraceStarted = true;
                    startGather();
                } else {
                    T.showShortCover(context, "开启服务失败:" + message);
                }
            }

            /**
             * 停止服务回调
             * @param status 2014表示服务已经停止
             * @param message
             */
            @Override
            public void onStopTrackCallback(int status, String message) {
                L.d(TAG, "onStopTraceCallback" + " status = " + status + ",message = " + message);
                if (status == 2014) {
                    // One confirmed stop clears both flags, because the trace and its gathering
                    // end together.
                    isTraceStarted = false;
                    isGatherStarted = false;
                    T.showShort(context, "停止服务成功");
                } else {
                    T.showShortCover(context, "停止服务失败:" + message);
                }
            }

            /**
             * 采集开启服务状态回调
             *
             * @param status 2010代表采集开启成功
             * @param message
             */
            @Override
            public void onStartGatherCallback(int status, String message) {
                L.d(TAG, "onStartGatherCallback" + " status = " + status + ",message = " + message);
                if (status == 2010) {
                    isGatherStarted = true;
                    T.showShort(context, "开启采集成功");
                } else {
                    // A failed start clears the flag that startGather set early.
                    isGatherStarted = false;
                    T.showShortCover(context, "开启采集失败:" + status);
                }
            }

            /**
             * 采集停止服务状态回调
             *
             * @param status 2013表示采集停止成功
             * @param message
             */
            @Override
            public void onStopGatherCallback(int status, String message) {
                L.d(TAG, "onStopGatherCallback" + " status = " + status + ",message = " + message);
                if (status == 2013) {
                    isGatherStarted = false;
                    T.showShort(context, "停止采集成功");
                } else {
                    T.showShortCover(context, "停止采集失败:" + message);
                }
            }
        };

        //初始化Track请求回调接口
        simpleOnTrackListener = new SimpleOnTrackListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
                L.d(TAG, "onLatestPointCallback -->>> " + JSON.toJSONString(latestPointResponse));
                // Points are dropped when no listener has been set.
                if (onTraceLocationListener != null) {
                    onTraceLocationListener.onLatestPointCallback(latestPointResponse);
                }
            }
        };

    }

    /*
     描述：开启巡更轨迹服务
     访问权限:public
     */
    public void startTrace() {
        // When the trace is already running, this returns before the polling loop is checked, so
        // the loop is not restarted here.
        if (isTraceStarted) {
            T.showShort(context, "轨迹追踪服务已开启");
            return;
        }

        SimpleOnTrackListener listener = new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                // If the terminal exists, its id is reused. If not, it is created first, and
                // either way startTrack follows with onTrackListener. Query and creation errors
                // only show the SDK's message and leave both flags unchanged.
                if (queryTerminalResponse.isSuccess()) {
                    if (queryTerminalResponse.isTerminalExist()) {
                        terminalId = queryTerminalResponse.getTid();
                        TrackParam trackParam = new TrackParam(1000918L, terminalId);
                        int versionCode = Build.VERSION.SDK_INT;
                        aMapTrackClient.startTrack(trackParam, onTrackListener);
                    } else {
                        //终端不存在时先创建终端
                        aMapTrackClient.addTerminal(new AddTerminalRequest(terminalName, 1000918L), new SimpleOnTrackListener() {
                            @Override
                            public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
                                if (addTerminalResponse.isSuccess()) {
                                    terminalId = addTerminalResponse.getTid();
                                    TrackParam trackParam = new TrackParam(1000918L, terminalId);
                                    int versionCode = Build.VERSION.SDK_INT;
                                    aMapTrackClient.startTrack(trackParam, onTrackListener);
                                } else {
                                    T.showShort(context, addTerminalResponse.getErrorMsg());
                                }
                            }
                        });
                    }
                } else {
                    T.showShort(context, queryTerminalResponse.getErrorMsg());
                }
            }
        };

        // The query runs asynchronously, and the polling restart below does not wait for it. Early
        // ticks pass harmlessly because getCurrentLocation needs both flags.
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(1000918L, terminalName), listener);

        // The loop restarts when it is idle or the interval is no longer 10. With interval 10 and
        // a running loop nothing happens. With interval 30, the pending tick is removed and a new
        // chain starts at once. Stopping first keeps a single chain queued.
        if (10 != intervalTime || !isRealTimeRunning) {
            stopRealTimeLoc();
            startRealTimeLoc();
        }
    }

    /*
     描述：停止巡更轨迹服务
     访问权限:public
     */
    public void stopTrace() {
        // The polling loop stops at once, but the flags are cleared only when the stop callback
        // reports 2014.
        aMapTrackClient.stopTrack(new TrackParam(1000918L, terminalId), onTrackListener);
        stopRealTimeLoc();
    }

    /*
     描述：开启巡更轨迹采集
     访问权限:public
     */
    public void startGather() {
        // The flag is set before the SDK confirms. A failed start callback clears it.
        isGatherStarted = true;
        //开始采集
        aMapTrackClient.startGather(onTrackListener);
    }

    /*
     描述： 停止巡更轨迹采集
     访问权限:public
     */
    public void stopGather() {
        // The flag is cleared before the SDK confirms, so polling stops querying at once even if
        // the stop later fails.
        isGatherStarted = false;
        //停止采集
        aMapTrackClient.stopGather(onTrackListener);
    }


    /*
     描述： 判断是否巡更超时
     访问权限:public
     */
    public boolean checkIsExceed() {
        // No stored time means no timeout.
        String xunGengTime = UserComConfig.getXunGengTime(context);
        if (StringUtils.isEmpty(xunGengTime)) {
            return false;
        }

        // Both times are read in the "yyyy-MM-dd HH:mm:ss" format. A difference of 0 returns
        // false, and 1 or more returns true.
        long mins = TimeUtils.dateDiff(xunGengTime, TimeUtils.getCurrentDate(), "yyyy-MM-dd HH:mm:ss");

        if (mins >= 1) {
            return true;
        }
        return false;
    }

    public void setIntervalTime(int mIntervalTime) {
        this.intervalTime = mIntervalTime;
        // The tick that is already posted keeps its old delay. The new value applies from the next
        // reschedule.
        if (realTimeLocRunnable != null) {
            realTimeLocRunnable.interval = mIntervalTime;
        }
    }

    public void startRealTimeLoc() {
        L.d("cxd", "startRealTimeLoc xxxxxxxxxxxxx");
        isRealTimeRunning = true;
        // The first tick runs as soon as the handler's Looper gets to it, and each later tick is
        // reposted by the runnable.
        realTimeHandler.post(realTimeLocRunnable);
    }

    public void stopRealTimeLoc() {
        L.d("cxd", "stopRealTimeLoc xxxxxxxxxxxxx isRealTimeRunning = " + isRealTimeRunning);
        // Clearing the flag also stops a tick that is running right now from posting another one.
        isRealTimeRunning = false;
        if (realTimeHandler != null && realTimeLocRunnable != null) {
            realTimeHandler.removeCallbacks(realTimeLocRunnable);
        }
    }

    //获取当前位置信息
    private void getCurrentLocation(SimpleOnTrackListener listener) {
        // A skipped tick sends no query, but the runnable still reposts, so polling goes on until
        // stopRealTimeLoc.
        if (NetUtil.isNetworkAvailable(context)) {
            if (isTraceStarted && isGatherStarted) {
                LatestPointRequest latestPointRequest = new LatestPointRequest(1000918L, terminalId);
                aMapTrackClient.queryLatestPoint(latestPointRequest, listener);
            }
        }
    }

    public int getTag() {
        return mSequenceGenerator.incrementAndGet();
    }

    //销毁巡更相关在操作
    public void destory() {
        L.d(TAG, "销毁巡更轨迹");
        // Gathering still stops through onTrackListener. The track stops with a fresh listener, so
        // the shared callbacks do not react to this stop. The flags are reset right away instead.
        if (isGatherStarted) {
            stopGather();
        }
        stopRealTimeLoc();
        if (isTraceStarted) aMapTrackClient.stopTrack(new TrackParam(1000918L, terminalId), new SimpleOnTrackLifecycleListener());
        isTraceStarted = false;
        isGatherStarted = false;
    }

    /**
     * No messages are handled. The handler is only used to post and delay the polling runnable.
     */
    static class RealTimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * As an inner class, the runnable reads the manager's isRealTimeRunning, listener and handler
     * on every tick.
     */
    class RealTimeLocRunnable implements Runnable {
        private int interval = 10;

        public RealTimeLocRunnable(int mInterval) {
            this.interval = mInterval;
        }

        @Override
        public void run() {
            L.d(TAG, "RealTimeLocRunnable 获取当前位置信息 ****** == " + interval * 1000);
            if (isRealTimeRunning) {
                getCurrentLocation(simpleOnTrackListener);
                // The delay is read at each tick, so interval 15 reposts after 15000 ms.
                realTimeHandler.postDelayed(this, interval * 1000);
            }
        }
    }
}
