package util;

public class FastClickUtil {

    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** True when at least a second has passed since the previous call (the click may proceed). */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean pass = now - lastClickTime >= MIN_DELAY_TIME;
        lastClickTime = now;
        return pass;
    }
}
