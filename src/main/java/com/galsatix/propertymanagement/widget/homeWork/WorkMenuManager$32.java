/*
 * Opens the "entryExitRecord" page from a click on a header view, routed through
 * SingleClickAspect. ajc$preClinit builds a static description of onClick once. Each click wraps
 * this listener, the view and a fresh join point in WorkMenuManager$32$AjcClosure1 and hands that
 * closure, together with the JSingleClick annotation cached in ajc$anno$0, to the aspect. The body
 * resolves the permission under key "jfw3wkt0011" and opens "entryExitRecord", passing no query
 * string.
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

/**
 * 功能描述: 车辆出入场记录头部
 */
final class WorkMenuManager$32 implements View.OnClickListener {
    /**
     * Stored at construction; the body reaches both fields through the listener argument, not
     * through this.
     */
    final FragmentActivity mActivity;
    final Permission workPermission;
    private static JoinPoint.StaticPart ajc$tjp_0;
    static {  ajc$preClinit();  }


    /**
     * Called from the static block, so ajc$tjp_0 is ready before any instance can receive a click.
     */
    private static  void ajc$preClinit(){ Factory localFactory=new Factory("WorkMenuManager.java", com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$32.class);ajc$tjp_0=localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1","onClick","com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$32","android.view.View","view","","void"), 1025); }

    WorkMenuManager$32(FragmentActivity activity, Permission permission) {
        mActivity = activity;
        workPermission =permission;
    }

    // Woven by AspectJ: the click body runs through SingleClickAspect.
    @Override
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            Object joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // Array order is a contract with the closure's run method; reordering these slots
            // breaks its casts.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            ProceedingJoinPoint proceedingJoinPoint = new com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$32$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Read by reflection only on the first click, then kept in the static field for
                // every later instance.
                annotation = com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$32.class.getDeclaredMethod("onClick", View.class).getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The annotation carries the 2000L value, and the aspect decides whether to proceed
            // into the body.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the body threw, without wrapping it.
            throw rethrow(throwable);
        }
    }


    /**
     * Passes three arguments to goToTargetPage where $31 passes four, so it calls a different
     * overload with no query string.
     */
    static final void onClick_aroundBody0(WorkMenuManager$32 entryExitRecordHead, View view, JoinPoint joinPoint) {
        WorkIntentStartManager.goToTargetPage(entryExitRecordHead.mActivity, WorkMenuManager.getTargetPermission(entryExitRecordHead.workPermission, "jfw3wkt0011"),
                "entryExitRecord");
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the erased type variable skips any run-time check and lets checked throwables
        // escape undeclared.
        throw (T) thrown;
    }

    /**
     * Shared across all instances; it stays null only until the first click.
     */
    private static Annotation ajc$anno$0;

}
