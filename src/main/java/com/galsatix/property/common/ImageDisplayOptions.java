/*
 * Holds one image loader options object, built once when the class loads and shared by every
 * caller of getDefaultOptions.
 */
package com.galsatix.property.common;

import android.graphics.Bitmap;

import com.galsatix.property.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Image loader options shared by the old app's photo grids. */
public class ImageDisplayOptions {
    /**
     * RGB_565 uses two bytes per pixel instead of four. An empty URI and a failed load both fall
     * back to the default photo.
     */
    private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_on_loading)
            .showImageForEmptyUri(R.drawable.default_photo)
            .showImageOnFail(R.drawable.default_photo)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public static DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }
}
