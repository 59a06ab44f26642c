/*
 * Around advice for methods marked @JSingleClick, kept as a singleton. The static initializer
 * creates the one instance and stores any failure, which aspectOf reports. Each advised call first
 * asks Aop's interceptor and returns at once if it vetoes. Otherwise the call is timed against the
 * last accepted click of its first View argument or, when there is none, of the method's long
 * signature string. Only calls outside the interval record a new time and proceed.
 */
package com.cby.aspectj.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.cby.aspectj.Aop;
import com.cby.aspectj.annotation.JSingleClick;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Around advice for @JSingleClick methods, written in the form ajc gives a singleton aspect: the
 * woven code calls aspectOf().aroundJoinPoint(joinPoint, annotation). The click goes on unless the
 * same view (or, without a view argument, the same method) was clicked less than the annotation's
 * interval ago, or Aop's interceptor vetoes it.
 */
public class SingleClickAspect {
    private static Throwable ajc$initFailureCause;
    private static SingleClickAspect ajc$perSingletonInstance;

    static {
        try {
            ajc$perSingletonInstance = new SingleClickAspect();
        } catch (Throwable t) {
            // The failure is stored instead of thrown, so the class still loads; aspectOf then
            // throws NoAspectBoundException with this as the cause.
            ajc$initFailureCause = t;
        }
    }

    /**
     * Weak keys let views that are no longer referenced drop out. Entries in lastMethodClick are
     * never removed.
     */
    private final Map<View, Long> lastViewClick = new WeakHashMap<>();
    private final Map<String, Long> lastMethodClick = new HashMap<>();

    public static SingleClickAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.cby.aspectj.aspectj.SingleClickAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, JSingleClick singleClick) throws Throwable {
        Signature signature = joinPoint.getSignature();
        Aop.Interceptor interceptor = Aop.getInterceptor();
        if (interceptor != null) {
            Method method = signature instanceof MethodSignature ? ((MethodSignature) signature).getMethod() : null;
            if (interceptor.intercept(method, joinPoint)) {
                Aop.log("intercepted " + signature);
                return;
            }
        }
        // A null annotation falls back to the same 1000 ms default that JSingleClick declares.
        long interval = singleClick == null ? 1000 : singleClick.value();
        long now = SystemClock.elapsedRealtime();
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // The check and the update happen under one lock, so two near-simultaneous clicks cannot
        // both pass. Example: interval 1000, last 5000, now 5600 gives 600 < 1000, so the click is
        // dropped; now 6000 passes and becomes the new last.
        synchronized (this) {
            Long last = view != null ? lastViewClick.get(view) : lastMethodClick.get(signature.toLongString());
            if (last != null && now - last < interval) {
                Aop.log("click dropped within " + interval + " ms: " + signature);
                return;
            }
            if (view != null) {
                lastViewClick.put(view, now);
            } else {
                lastMethodClick.put(signature.toLongString(), now);
            }
        }
        // The time is recorded before proceed, so a click whose method throws still blocks repeats
        // for the interval.
        joinPoint.proceed();
    }
}
