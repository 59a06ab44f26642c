/*
 * Starts PollingService once with an action extra, or schedules any Service class to run
 * repeatedly through AlarmManager and cancels that schedule. Scheduling and cancelling must use
 * the same class and action, and both use request code 0. The PendingIntent is matched by those
 * values, not by extras.
 */
package com.galsatix.propertymanagement.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import com.galsatix.propertymanagement.service.PollingService

import util.StringUtils

/**
 * Description: 轮询 工具类
 */
object PollingUtils {
    /**
     * 启动轮询服务
     */
    fun startPollingService(context: Context?, action: String?) {
        // A null context or an empty action makes this return without starting anything.
        if (context != null && !StringUtils.isEmpty(action)) {
            val intent = Intent(context, PollingService::class.java)
            intent.putExtra("action", action!!)
            context.startService(intent)
        }
    }

    /**
     * 轮询服务
     */
    fun startPollingService(context: Context, seconds: Int, cls: Class<*>, action: String, control: String) {
        //获取AlarmManager系统服务
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        //包装需要执行Service的Intent
        val intent = Intent(context, cls)
        intent.action = action
        intent.putExtra("action", control)
        // FLAG_UPDATE_CURRENT swaps the extras of an existing matching PendingIntent, so
        // rescheduling with a new control value replaces the old one; the first run is immediate,
        // and seconds 30 gives a 30000 ms interval on the ELAPSED_REALTIME clock.
        val pendingIntent: PendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        //使用AlarmManger的setRepeating方法设置定期执行的时间间隔（seconds秒）和需要执行的Service
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(), (seconds * 1000).toLong(), pendingIntent)
    }

    /*
    * 停止轮询服务
    */
    fun stopPollingService(context: Context, cls: Class<*>, action: String) {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, cls)
        intent.action = action
        // Rebuilt from the same class, action and request code as in startPollingService, so
        // cancel finds and removes that alarm.
        val pendingIntent: PendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        manager.cancel(pendingIntent)
    }
}
