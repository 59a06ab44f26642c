/*
 * A static facade over the JsHawkeyeManager singleton for starting and stopping patrol trace
 * recording and its location gathering. Each call forwards to the manager. initHawkeyeSdk must run
 * before the others, because they use the track client that the manager creates in init.
 */
package com.galsatix.jshawkeye;

import android.content.Context;

import com.galsatix.jshawkeye.listener.OnTraceLocationListener;

/**
 * 描述: 巡更轨迹管理类
 */

public class JsHawkeyeClient {


    /*
     描述：初始化sdk
     参数：
     context:上下文
     访问权限:public
     */
    public static void initHawkeyeSdk(Context context) {
        JsHawkeyeManager.getInstance().init(context);
    }

    /*
     描述：开启巡更轨迹服务
     访问权限:public
     */
    public static void startTrace() {
        JsHawkeyeManager.getInstance().startTrace();
    }

    /*
     描述：停止巡更轨迹服务
     访问权限:public
     */
    public static void stopTrace() {
        // Gathering is stopped before the trace itself, so the manager's gather flag is cleared
        // first.
        JsHawkeyeManager.getInstance().stopGather();
        JsHawkeyeManager.getInstance().stopTrace();
    }


    /*
     描述：开启巡更轨迹采集
     访问权限:public
     */
    public static void startGather() {
        JsHawkeyeManager.getInstance().startGather();
    }

    /*
     描述： 停止巡更轨迹采集
     访问权限:public
     */
    public static void stopGather() {
        JsHawkeyeManager.getInstance().stopGather();
    }

    /*
     描述： 设置获取位置信息间隔
     参数：
     intervalTime:设置获取位置信息间隔
     访问权限:public
     */
    public static void setIntervalTime(int intervalTime) {
        // The new interval also reaches a polling loop that is already running, and takes effect
        // at its next reschedule.
        JsHawkeyeManager.getInstance().setIntervalTime(intervalTime);
    }

    /*
     描述： 设置位置监听器
     参数：
     onTraceLocationListener:接收监听返回的位置信息
     访问权限:public
     */
    public static void setOnTraceLocationListener(OnTraceLocationListener onTraceLocationListener) {
        JsHawkeyeManager.getInstance().setOnTraceLocationListener(onTraceLocationListener);
    }

    /*
     描述： 销毁Hawkeye相关操作
     访问权限:public
     */
    public static void destroy() {
        // The manager's method is spelled destory, and it stops gathering, polling and the trace
        // together.
        JsHawkeyeManager.getInstance().destory();
    }

}
