/*
 * Click listener that asks the captured OperateOverviewListener to show its other dialog, and does
 * nothing if that listener is null. Every click goes through SingleClickAspect. onClick builds a
 * join point and wraps the body in WorkMenuManager$3$AjcClosure1. It hands these over with
 * onClick's JSingleClick annotation, read by reflection once and then cached. onClick_aroundBody0
 * runs only when the aspect proceeds.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.galsatix.propertymanagement.widget.OperateOverviewListener;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class WorkMenuManager$3 implements View.OnClickListener {
    /**
     * Null until the first click stores onClick's JSingleClick annotation here.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final OperateOverviewListener val$operateOverviewListener;

    static {
        ajc$preClinit();
    }

    WorkMenuManager$3(OperateOverviewListener operateOverviewListener) {
        this.val$operateOverviewListener = operateOverviewListener;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$3", "android.view.View", "view", "", "void"), 295);
    }

    static final void onClick_aroundBody0(WorkMenuManager$3 workMenuManager$3, View view, JoinPoint joinPoint) {
        OperateOverviewListener operateOverviewListener = workMenuManager$3.val$operateOverviewListener;
        // A null listener passed to the constructor turns every accepted click into a no-op
        // instead of a NullPointerException.
        if (operateOverviewListener != null) {
            operateOverviewListener.showOhterDialog();
        }
    }

    // Routes the click through SingleClickAspect, which drops repeated clicks
    @Override
    @JSingleClick(2000)
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // Array order matches the casts in WorkMenuManager$3$AjcClosure1.run: listener, view,
            // join point.
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$3$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = WorkMenuManager$3.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows the caught throwable itself, so callers see NoSuchMethodException or any
            // aspect failure unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
