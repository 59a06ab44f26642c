/*
 * Reports elapsed call time once a second: startTime schedules a Timer task that measures seconds
 * since baseTimer and formats them as mm:ss or hh:mm:ss. The task posts that text to a Handler,
 * which passes it to TimeCallback on the thread that created this object. setFirstStartTimer(true)
 * must come before the first startTime so that baseTimer is captured; later starts keep the old
 * base, so the count continues. cancelTimer stops the ticks and drops the Timer.
 */
package com.galsatix.jsyundesk.voip.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import util.StringUtils;

public class TimeClass{

	private long baseTimer;
	private boolean isFirstStartTimer;

	private Timer mTimer;

	private TimeCallback callback;

	public TimeClass(TimeCallback callback){
		this.callback = callback;
	}

	/**
	 * 第一次需要开启计时器，需调置true
	 * @param isFirstStartTimer
	 */
	public void setFirstStartTimer(boolean isFirstStartTimer) {
		// Replaces any existing Timer reference without cancelling it.
		mTimer = new Timer();
		this.isFirstStartTimer = isFirstStartTimer;
	}

	public void startTime(){
		//如果是第一次开启计时器 isFirstStartTimer 为true，否则为false
		if(isFirstStartTimer){
			baseTimer = SystemClock.elapsedRealtime();
			isFirstStartTimer = false;
		}
		if (mTimer == null){
			mTimer = new Timer();
		}
		mTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Integer division gives whole seconds, e.g. 3725000 ms is 3725 s, which gives
				// hours 01, minutes 02, seconds 05 and the text 01:02:05; at 125 s the hours are
				// 00, so only 02:05 is shown.
				int intervalTime = (int) ((SystemClock.elapsedRealtime()-baseTimer)/1000) ;	//s为单位
				String hours = new DecimalFormat("00").format(intervalTime / 3600);
				String minutes = new DecimalFormat("00").format(intervalTime % 3600 / 60);
				String seconds = new DecimalFormat("00").format(intervalTime % 60 );
				String timeString;
				if (StringUtils.isEquals("00", hours)){
					timeString=new String(minutes+":"+seconds);		//欲显示的时间格式
				}else {
					timeString=new String(hours+":"+minutes+":"+seconds);
				}
				Message msg = new Message();
				msg.obj = timeString;
				timeHandler.sendMessage(msg);
			}
		}, 0, 1000);
	}

	public void cancelTimer(){
		if (mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}

	//用于接收定时器消息
	final Handler timeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String timeString = (String) msg.obj;
			callback.time(timeString);
		}
	};

	public interface  TimeCallback{
		void time(String timeString);
	}


}
