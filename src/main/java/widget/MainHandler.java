package widget;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the whole app for posting work to the UI thread.
 */
public class MainHandler extends Handler {

    private static volatile MainHandler sInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (sInstance == null) {
            synchronized (MainHandler.class) {
                if (sInstance == null) {
                    sInstance = new MainHandler();
                }
            }
        }
        return sInstance;
    }
}
