/*
 * Singleton default uncaught-exception handler. init records the application context and whichever
 * handler was installed before, then installs itself. On a crash, saveCrashInfo writes one text
 * file holding the time, app version, device, thread name and stack trace. Control then always
 * passes to the earlier handler, so the usual crash behaviour still follows.
 */
package com.galsatix.propertymanagement.exception;

import android.content.Context;
import android.os.Build;

import com.galsatix.propertymanagement.common.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.SystemUtils;

/**
 * Writes an uncaught exception to a crash file (crash-yyyyMMdd-HHmmss.log) in AppConfig's crash
 * log folder, then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // The identity check keeps a second init from recording this handler as its own
        // predecessor, which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while writing the file is swallowed, so the earlier handler still receives
        // the original exception.
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable ignored) {
            // never let logging hide the original crash
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        String dir = AppConfig.getInstance().getFileCrashLogPath();
        // A null configured path, or a folder that cannot be created, falls back to the app's
        // internal files directory.
        File folder = dir != null ? new File(dir) : mContext.getFilesDir();
        if (!folder.exists() && !folder.mkdirs()) {
            folder = mContext.getFilesDir();
        }
        // A single Date feeds both the time line in the text and the file name, so the two always
        // match.
        Date now = new Date();
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        String text = "time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now)
                + "\nversionName=" + SystemUtils.getAppVersion(mContext)
                + "\ndevice=" + Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")"
                + "\nthread=" + thread.getName() + "\n\n" + trace;
        // The name is built to second precision, so two crashes in the same second write to the
        // same file name.
        File file = new File(folder, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
