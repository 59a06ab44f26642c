/*
 * Static front end over the Logger library that drops calls when logging is off or the call's
 * priority is below a minimum level. The flag and the level are static, so a change affects every
 * caller in the process. Each priority has one tagged overload, which routes through
 * Logger.t(tag), and one untagged overload, which uses Logger's own tag. json and xml are gated
 * only by the flag.
 */
package log;

import com.orhanobut.logger.Logger;

public class L {
    /**
     * The values 2 to 7 match android.util.Log's priority constants, so the numbers in the checks
     * below mean the same as Log's levels.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    /**
     * Above ASSERT, so a level of 8 or more turns off every level-gated method, while json and xml
     * still log.
     */
    private static final int NOTHING = 8;
    /**
     * Minimum priority that gets through; the default of 2 lets everything pass.
     */
    private static int LEVEL = 2;
    private static boolean enableLog = true;

    public L() {
    }

    public static void setEnableLog(boolean enableLog) {
        L.enableLog = enableLog;
    }

    /**
     * Takes any int without range checks; for example setLEVEL(5) passes w, e and wtf and drops v,
     * d and i.
     */
    public static void setLEVEL(int level) {
        LEVEL = level;
    }

    public static void v(String tag, String msg) {
        // Example: with LEVEL 3, 3 <= 2 is false, so v is dropped even when logging is enabled.
        if (enableLog && LEVEL <= 2) {
            Logger.t(tag).v(msg);
        }
    }

    public static void d(String tag, Object object) {
        if (enableLog && LEVEL <= 3) {
            Logger.t(tag).d(object);
        }
    }

    public static void i(String tag, String msg) {
        if (enableLog && LEVEL <= 4) {
            Logger.t(tag).i(msg);
        }
    }

    /** Callers may pass their class as the tag; its simple name is used. */
    public static void d(Class<?> tag, Object object) {
        // A null class throws NullPointerException here, before the level check runs.
        d(tag.getSimpleName(), object);
    }

    public static void i(Class<?> tag, String msg) {
        i(tag.getSimpleName(), msg);
    }

    public static void w(String tag, String msg) {
        if (enableLog && LEVEL <= 5) {
            Logger.t(tag).w(msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enableLog && LEVEL <= 6) {
            Logger.t(tag).e(msg);
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (enableLog && LEVEL <= 6) {
            // The throwable goes to Logger with the fixed message "Throwable"; Logger supplies the
            // stack trace.
            Logger.t(tag).e(throwable, "Throwable");
        }
    }

    public static void wtf(String tag, String msg) {
        if (enableLog && LEVEL <= 7) {
            Logger.t(tag).wtf(msg);
        }
    }

    public static void json(String tag, String msg) {
        // No LEVEL check, so JSON output appears at any level while enableLog is true.
        if (enableLog) {
            Logger.t(tag).json(msg);
        }
    }

    public static void xml(String tag, String msg) {
        if (enableLog) {
            Logger.t(tag).xml(msg);
        }
    }

    public static void v(String msg) {
        if (enableLog && LEVEL <= 2) {
            // No tag is passed, so Logger's default tag applies.
            Logger.v(msg);
        }
    }

    public static void d(Object object) {
        if (enableLog && LEVEL <= 3) {
            Logger.d(object);
        }
    }

    public static void i(String msg) {
        if (enableLog && LEVEL <= 4) {
            Logger.i(msg);
        }
    }

    public static void w(String msg) {
        if (enableLog && LEVEL <= 5) {
            Logger.w(msg);
        }
    }

    public static void e(String msg) {
        if (enableLog && LEVEL <= 6) {
            Logger.e(msg);
        }
    }

    public static void e(Throwable throwable) {
        if (enableLog && LEVEL <= 6) {
            Logger.e(throwable, "Throwable");
        }
    }

    public static void wtf(String msg) {
        if (enableLog && LEVEL <= 7) {
            Logger.wtf(msg);
        }
    }

    public static void json(String msg) {
        if (enableLog) {
            Logger.json(msg);
        }
    }

    public static void xml(String msg) {
        if (enableLog) {
            Logger.xml(msg);
        }
    }
}
