package com.galsatix.propertymanagement.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResUtils {

    /** The drawable a styled attribute refers to; null when it is not set. */
    public static Drawable getDrawableAttrRes(Context context, TypedArray typedArray, int index) {
        int resId = typedArray.getResourceId(index, 0);
        return resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
    }
}
