/*
 * Drives a repeating callback: constructing the object starts a background loop that posts an
 * empty message every 200 ms while isRunning is true. A Handler receives each message on the
 * looper thread that created this object and invokes the callback there. isRunning is shared by
 * the loop, the Handler and callers, so setRunning(false) or timeThreadDestroy ends the loop after
 * its current sleep and mutes any message still queued.
 */
package com.galsatix.jsyundesk.voip.common;

import android.os.Handler;
import android.os.Message;

import thread.ThreadPoolManager;

/**
 * ClassName: 模拟发送消息线程
 * Description: 有些系统发送一次不成功，模拟发送一次消息
 */
public class SendMsgThread {

    private SendMsgResultCallback callback;
    private TimeThread mTimeThread;
    /**
     * Starts true and is set again by sendMsgThreadStart, so the loop runs from construction until
     * a caller clears it.
     */
    private boolean isRunning = true;


    public SendMsgThread(SendMsgResultCallback callback){
        this.callback = callback;
        sendMsgThreadStart();
    }

    public interface SendMsgResultCallback{
        void sendCallback();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    /**
     * 开启线程，定时触发发送回调
     */
    private void sendMsgThreadStart(){
        isRunning = true;
        // The null check keeps a second loop from being submitted to the pool while one exists.
        if (mTimeThread == null){
            mTimeThread = new TimeThread();
            ThreadPoolManager.getInstance().excute(mTimeThread);
        }
    }

    /**
     * 销毁线程
     */
    public void timeThreadDestroy(){
        isRunning = false;
        if (mTimeThread != null){
            mTimeThread.interrupt();
        }
        mTimeThread = null;
    }

    /**
     * 每200毫秒触发一次发送回调的线程
     */
    private class TimeThread extends Thread{

        @Override
        public void run() {
            while (isRunning){
                try{
                    Thread.sleep(200);
                    Message msg = new Message();
                    timeHander.sendMessage(msg);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }

    }


    Handler timeHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
             {
                // Checked again here because a message posted just before isRunning was cleared
                // can still arrive.
                if (isRunning && callback != null) {
                    callback.sendCallback();
                }
            }
        }
    };

}
