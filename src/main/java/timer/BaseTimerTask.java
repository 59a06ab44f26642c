package timer;

import java.util.TimerTask;

/** A TimerTask that reports each tick to its listener (on the Timer thread). */
public class BaseTimerTask extends TimerTask {

    private final ITimerListener mListener;

    public BaseTimerTask(ITimerListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        if (mListener != null) {
            mListener.onTimer();
        }
    }
}
