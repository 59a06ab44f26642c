/*
 * Click listener that opens a target page for its activity and a filtered permission, deferring
 * the work to SingleClickAspect. Each onClick builds a join point and wraps itself, the view and
 * that join point in a WorkMenuManager$13$AjcClosure1. It hands that closure and the method's
 * JSingleClick annotation to aroundJoinPoint. onClickBody, which holds the navigation, runs only
 * when the aspect proceeds. The join-point descriptor and the lazily cached annotation are static
 * and shared by all instances.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;

import entity.Permission;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class WorkMenuManager$13 implements View.OnClickListener {
    /**
     * Filled by reflection on the first onClick and reused for every later call.
     */
    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickJoinPoint;
    final /* synthetic */ FragmentActivity val$activity;
    final /* synthetic */ Permission val$permission;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$13.class);
        // Created once when the class loads. Each click derives only its per-call join point from
        // it.
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$13", "android.view.View", "view", "", "void"), 437);
    }

    WorkMenuManager$13(FragmentActivity fragmentActivity, Permission permission) {
        this.val$activity = fragmentActivity;
        this.val$permission = permission;
    }

    static final void onClickBody(WorkMenuManager$13 listener, View view, JoinPoint joinPoint) {
        // Uses a fixed permission key and the fixed strings "type=1" and "exceptionCharge". The
        // view and join point go unused.
        WorkIntentStartManager.goToTargetPage(listener.val$activity, WorkMenuManager.getTargetPermission(listener.val$permission, "jfw3wkt0003"), "type=1", "exceptionCharge");
    }

    @Override // android.view.View.OnClickListener
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            // This listener is both this and target, and the clicked view is the single argument.
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The closure's state array must keep this order for AjcClosure1.run's casts.
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$13$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                // Throws NoSuchMethodException if onClick is renamed or its parameter type
                // changes. The catch below passes it on.
                annotation = WorkMenuManager$13.class.getDeclaredMethod("onClick", View.class).getAnnotation(JSingleClick.class);
                onClickAnnotation = annotation;
            }
            // The 2000L annotation goes along, and aroundJoinPoint decides whether to proceed into
            // onClickBody.
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (JSingleClick)annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, leave unchanged. The
        // RuntimeException return type just permits throw at the call site.
        throw (T) thrown;
    }
}
