/*
 * Keeps one shared instance. Its start creates the image cache folder and cache path that
 * AppConfig names, so AppConfig must already hold its settings when start runs.
 */
package com.galsatix.property.init;

import android.content.Context;

import com.galsatix.propertymanagement.common.AppConfig;

import util.FileUtils;

/** Prepares the old app's local folders once the application has its settings. */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    private Context context;

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void start() {
        FileUtils.makeFolders(AppConfig.getInstance().getImageCacheDir());
        FileUtils.makeFolders(AppConfig.getInstance().getImageCachePath());
    }
}
