/*
 * Holds an x:y ratio in lowest terms, made by dividing both sides by their greatest common
 * divisor. Equal ratios therefore compare and hash equal as map keys, and matches reduces a Size
 * the same way before comparing.
 */
package com.galsatix.jscamera;

/**
 * An aspect ratio x:y kept in lowest terms, so 1920:1080 and 16:9 are the same key.
 */
public class AspectRatio {
    private final int mX;
    private final int mY;

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        // gcd is 0 only when x and y are both 0; the pair is kept as 0:0 instead of dividing by
        // zero.
        if (gcd == 0) {
            return new AspectRatio(x, y);
        }
        return new AspectRatio(x / gcd, y / gcd);
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    public boolean matches(Size size) {
        int gcd = gcd(size.getWidth(), size.getHeight());
        // A 0x0 size never matches. Example: 1920x1080 has gcd 120 and reduces to 16:9.
        return gcd != 0 && mX == size.getWidth() / gcd && mY == size.getHeight() / gcd;
    }

    /** The square of x/y; comparing these tells which ratios lie closest to each other. */
    public double getPingFang() {
        double ratio = (double) mX / mY;
        return ratio * ratio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio ratio = (AspectRatio) o;
        return mX == ratio.mX && mY == ratio.mY;
    }

    @Override
    public int hashCode() {
        // x's two 16-bit halves are swapped before the XOR with y, so x:y and y:x usually hash
        // differently.
        return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mX + ":" + mY;
    }
}
