/*
 * Used as a singleton: getInstance, then init to choose the folder, then start. The folder
 * defaults to the app's files directory. At most one dumper thread is alive at a time, and it
 * reads logcat until the stream closes.
 */
package com.galsatix.propertymanagement.utils;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Copies this process's logcat output into a daily file (logcat-yyyy-MM-dd.log) in the log
 * folder, on a background thread.
 */
public class LogcatHelper {

    private static LogcatHelper sInstance;
    private String mLogDir;
    private Thread mDumper;

    private LogcatHelper(Context context) {
        // The default folder holds until init is given a non-empty path.
        mLogDir = context.getFilesDir().getAbsolutePath();
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance and ignore
        // their context.
        if (sInstance == null) {
            sInstance = new LogcatHelper(context);
        }
        return sInstance;
    }

    /** Sets the folder the log files go to (created when missing). */
    public LogcatHelper init(String logDir) {
        // A null or empty path keeps the current folder. mkdirs then runs either way, and its
        // result is not checked.
        if (logDir != null && logDir.length() > 0) {
            mLogDir = logDir;
        }
        new File(mLogDir).mkdirs();
        return this;
    }

    public synchronized void start() {
        if (mDumper != null && mDumper.isAlive()) {
            return;
        }
        // The date is fixed when start is called, so a dump that runs past midnight keeps writing
        // to the file of the start day.
        final String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        final File file = new File(mLogDir, "logcat-" + day + ".log");
        final String pid = String.valueOf(Process.myPid());
        mDumper = new Thread(() -> {
            java.lang.Process logcat = null;
            // The file opens in append mode, so a restart on the same day adds to the existing
            // file instead of truncating it. The file is opened before logcat is launched.
            try (OutputStream out = new FileOutputStream(file, true)) {
                // The --pid filter limits output to this process, using the pid captured on the
                // calling thread.
                logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + pid});
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(logcat.getInputStream(), StandardCharsets.UTF_8));
                String line;
                // readLine blocks until logcat prints again, and the loop ends only when logcat's
                // stream closes.
                while ((line = reader.readLine()) != null) {
                    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException ignored) {
                // no logcat on this system, or the file cannot be written
            } finally {
                if (logcat != null) {
                    // Destroying the logcat process stops it from outliving the thread after an
                    // error or end of stream.
                    logcat.destroy();
                }
            }
        }, "LogcatHelper");
        // As a daemon, the dumper does not keep the process alive.
        mDumper.setDaemon(true);
        mDumper.start();
    }
}
