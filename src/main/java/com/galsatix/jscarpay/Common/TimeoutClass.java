/*
 * Counts down whole seconds on a pooled worker and calls TimeOutCallback on the handler's thread
 * once the count reaches zero. The constructor starts the countdown at once. Each tick sleeps one
 * second, decrements recLen and posts message 1. The callback fires only while isRunning is still
 * true, and destoryThread clears isRunning so that the loop and any queued tick stop short of it.
 */
package com.galsatix.jscarpay.Common;

import android.os.Handler;
import android.os.Message;

import thread.ThreadPoolManager;

public class TimeoutClass {


    private boolean isRunning = true;
    private Thread timeThread;
    private int recLen;
    private TimeOutCallback callback;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds this
     * object; construct the class on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (isRunning && recLen <= 0) {
                    isRunning = false;
                    if (timeThread != null) {
                        timeThread.interrupt();
                        timeThread = null;
                    }
                    callback.timeOutCallback();
                }
            }
        }
    };

    public TimeoutClass(boolean isRunning, int recLen, TimeOutCallback callback) {
        this.isRunning = isRunning;
        this.callback = callback;
        this.recLen = recLen;
        countdownTimeStart();
    }

    public void destoryThread() {
        isRunning = false;
        if (timeThread != null) {
            timeThread.interrupt();
            timeThread = null;
        }
    }

    public interface TimeOutCallback {
        void timeOutCallback();
    }

    /**
     * 倒计时
     */
    private void countdownTimeStart() {
        if (timeThread == null) {
            timeThread = new TimeCountDownThread();
            ThreadPoolManager.getInstance().execute(timeThread);
        }
    }

    private class TimeCountDownThread extends Thread {
        @Override
        public void run() {
            // With recLen 3, three ticks run and the third brings it to 0, which fires the
            // callback. A starting value of 0 or less, or isRunning passed as false, means no tick
            // and no callback.
            while (recLen > 0 && isRunning) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    recLen--;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
