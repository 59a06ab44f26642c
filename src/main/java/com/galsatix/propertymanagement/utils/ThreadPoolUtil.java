package com.galsatix.propertymanagement.utils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A shared pool for background work such as icon downloads. */
public class ThreadPoolUtil {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

    public static void post(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Whether a cached icon file is still on disk. */
    public static boolean iconIsExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }
}
