/*
 * Counts down a limit in seconds and reports a timeout: timeStart submits a thread that decrements
 * recLen every second and posts each remaining value to a Handler on the creating thread's looper.
 * The Handler ignores messages once isRunning is false, and it ignores messages sent by any thread
 * other than the current timeThread. When the posted value reaches zero, it calls timeOut and then
 * timeThreadDestroy. Calling timeStart while a countdown exists only resets the remaining seconds
 * and does not start a second thread.
 */
package com.galsatix.jsyundesk.voip.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import thread.ThreadPoolManager;

/**
 * ClassName: 限制时间倒计时线程
 * Description: 倒计时结束后回调超时
 */
public class TimeLimitThread {

    private TimeCallback callback;
    private TimeCountDownThread timeThread;
    /**
     * Shared by the countdown loop and the Handler; timeThreadDestroy clears it.
     */
    private boolean isRunning = true;


    public TimeLimitThread(TimeCallback callback){
        this.callback = callback;
    }

    public interface TimeCallback{
        /**
         * 倒计时结束回调
         */
        void timeOut();
    }


    /**
     * 开始倒计时thread
     */
    public void timeStart(int time){
        isRunning = true;
        if (timeThread == null){
            timeThread = new TimeCountDownThread(time);
            ThreadPoolManager.getInstance().excute(timeThread);
        }else{
            // Resets the running countdown, e.g. timeStart(30) while 5 s remain puts it back at
            // 30.
            timeThread.setRecLen(time);
        }
    }

    /**
     * 销毁线程
     */
    public void timeThreadDestroy(){
        isRunning = false;
        if (timeThread != null){
            // stopped is volatile, so the loop sees it at its next condition check.
            timeThread.stopped = true;
            timeThread.interrupt();
        }
        timeThread = null;
    }

    /**
     * 每秒递减剩余秒数的倒计时线程
     */
    private class TimeCountDownThread extends Thread{
        int recLen = 30;
        volatile boolean stopped = false;

        public TimeCountDownThread(int time){
            this.recLen = time;
        }

        public int getRecLen() {
            return recLen;
        }

        public void setRecLen(int recLen) {
            this.recLen = recLen;
        }

        @Override
        public void run() {
            // A starting time of 0 or less ends the loop at once without posting, so no timeout is
            // reported.
            while (recLen > 0 && isRunning && !stopped){
                try{
                    Thread.sleep(1000);
                    recLen --;
                    Message msg = new Message();
                    msg.what = 1;
                    // The sender is attached so the Handler can drop ticks from a thread that was
                    // destroyed and replaced.
                    msg.obj = TimeCountDownThread.this;
                    Bundle data = new Bundle();
                    data.putInt("time",recLen);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                if (isRunning && msg.obj == timeThread) {
                    int time = (Integer)msg.getData().get("time");
                    // E.g. timeStart(3) posts 2, 1 and 0, and only the third message triggers
                    // timeOut and the teardown.
                    if (time <= 0){
                        if (callback != null){
                            callback.timeOut();
                        }
                        timeThreadDestroy();
                    }
                }
            }
        }
    };

}
