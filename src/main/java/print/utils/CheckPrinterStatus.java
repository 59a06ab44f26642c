/*
 * Polls the print manager's connection flag on the main looper every 5000 ms after startCheck. The
 * check re-posts itself while the printer is connected and stops with a toast once the flag is
 * false. mChecking prevents more than one polling chain from running, and it is cleared when the
 * chain ends, so a later startCheck starts a new chain.
 */
package print.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.jslifelibary.R;

import print.JsPrintManger;

/**
 * Watches the printer connection every few seconds once it is up, and tells the user when it is
 * lost.
 */
public class CheckPrinterStatus {

    private static final long INTERVAL_MS = 5000;
    private static CheckPrinterStatus sInstance;

    private final Application mApplication;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mChecking;

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            if (JsPrintManger.getInstance().isConnection) {
                mHandler.postDelayed(this, INTERVAL_MS);
            } else {
                mChecking = false;
                Toast.makeText(mApplication, R.string.toast_close, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private CheckPrinterStatus(Application application) {
        mApplication = application;
    }

    /**
     * The application passed on the first call is the one kept; later arguments are ignored.
     */
    public static synchronized CheckPrinterStatus getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new CheckPrinterStatus(application);
        }
        return sInstance;
    }

    public void startCheck() {
        if (!mChecking) {
            mChecking = true;
            // The first check runs 5 seconds after start, not immediately.
            mHandler.postDelayed(mCheck, INTERVAL_MS);
        }
    }
}
