package com.cby.aspectj;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;

/**
 * Settings of the app's aspects: debug logging and an interceptor that may veto an advised call.
 */
public class Aop {
    private static final String TAG = "Aop";

    private static Context context;
    private static boolean debug;
    private static Interceptor interceptor;

    public static void init(Context context) {
        Aop.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setDebug(boolean debug) {
        Aop.debug = debug;
    }

    public static void setInterceptor(Interceptor interceptor) {
        Aop.interceptor = interceptor;
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    /** Returns true to stop the advised method from running. */
    public interface Interceptor {
        boolean intercept(Method method, JoinPoint joinPoint) throws Throwable;
    }
}
