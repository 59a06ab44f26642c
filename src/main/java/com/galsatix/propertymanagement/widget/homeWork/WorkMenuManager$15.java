/*
 * Action listener that opens a target page for its activity and a filtered permission through
 * SingleClickAspect's around advice. onClickAction takes no view. It builds a join point with no
 * arguments and wraps itself and that join point in a WorkMenuManager$15$AjcClosure1. It hands
 * that closure and the method's JSingleClick annotation to aroundJoinPoint. onClickActionBody runs
 * only when the aspect proceeds. The join-point descriptor and the lazily cached annotation are
 * static and shared.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import androidx.fragment.app.FragmentActivity;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;

import entity.Permission;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class WorkMenuManager$15 implements OnViewListener {
    /**
     * Filled by reflection on the first onClickAction call and reused afterwards.
     */
    private static Annotation onClickActionAnnotation;
    private static JoinPoint.StaticPart onClickActionJoinPoint;
    final /* synthetic */ FragmentActivity val$activity;
    final /* synthetic */ Permission val$permission;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$15.class);
        // The signature has empty parameter strings because onClickAction takes no arguments. It
        // is built once at class load.
        onClickActionJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClickAction", "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$15", "", "", "", "void"), 489);
    }

    WorkMenuManager$15(FragmentActivity fragmentActivity, Permission permission) {
        this.val$activity = fragmentActivity;
        this.val$permission = permission;
    }

    static final void onClickActionBody(WorkMenuManager$15 listener, JoinPoint joinPoint) {
        // Passes a fixed permission key and an empty extra string. The join point goes unused.
        WorkIntentStartManager.goToTargetPage(listener.val$activity, WorkMenuManager.getTargetPermission(listener.val$permission, "jfw3wkt0004"), "");
    }

    @Override
    @JSingleClick(2000L)
    public void onClickAction() {
        try {
            // With no method arguments, only this and target are recorded.
            JoinPoint makeJP = Factory.makeJP(onClickActionJoinPoint, this, this);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // Two-element state that must match the casts in AjcClosure1.run.
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$15$AjcClosure1(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickActionAnnotation;
            if (annotation == null) {
                // Looked up with no parameter types, so adding a parameter to onClickAction makes
                // this throw NoSuchMethodException.
                annotation = WorkMenuManager$15.class.getDeclaredMethod("onClickAction").getAnnotation(JSingleClick.class);
                onClickActionAnnotation = annotation;
            }
            // aroundJoinPoint gets the 2000L annotation and decides whether onClickActionBody
            // runs.
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (JSingleClick)annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the throwable leave with its own type. The return type only allows
        // throw at the call site.
        throw (T) thrown;
    }
}
