package com.galsatix.property.common;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

/** Device-dependent settings of the old app: where downloaded images are cached. */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private String imageCacheDir;

    public static AppConfig getInstance() {
        return instance;
    }

    /** Uses the image loader's cache directory, so both keep their files together. */
    public void init(Context context) {
        imageCacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache").getPath() + "/";
    }

    /** The cache directory, ending in "/"; set by init. */
    public String getImageCacheDir() {
        return imageCacheDir;
    }
}
