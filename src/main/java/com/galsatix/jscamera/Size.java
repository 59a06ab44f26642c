/*
 * Holds an immutable pixel width and height. Two sizes are equal only when both dimensions match,
 * and compareTo orders them by area.
 */
package com.galsatix.jscamera;

/**
 * A camera size in pixels; ordered by area so that sorted sets run from small to large.
 */
public class Size implements Comparable<Size> {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size size = (Size) o;
        return mWidth == size.mWidth && mHeight == size.mHeight;
    }

    @Override
    public int hashCode() {
        // Rotates the width by 16 bits so its low half moves into the high half, then XORs in the
        // height. For example, 640x480 gives (640 << 16) ^ 480 = 41943520, so swapped dimensions
        // usually hash differently.
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }

    @Override
    public int compareTo(Size another) {
        // The sign follows the area difference. For example, 640x480 against 1280x720 gives 307200
        // - 921600, which is negative, so the smaller size sorts first.
        return mWidth * mHeight - another.mWidth * another.mHeight;
    }
}
