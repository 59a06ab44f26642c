/*
 * Opens a page from a "see more" style click, routed through SingleClickAspect. ajc$preClinit
 * builds the static onClick description when the class initializes. Each click creates a join
 * point, wraps it with this listener and the view in WorkMenuManager$36$AjcClosure1, and passes
 * the closure with the cached JSingleClick annotation to the aspect. The body resolves the
 * permission under key "jfw3wkt0012" and calls goToTargetPage with an empty string as its last
 * argument.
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
 * 功能描述:查看更多 电梯停层
 */
final class WorkMenuManager$36 implements View.OnClickListener {
    /**
     * Read by the body through its listener parameter once the aspect proceeds.
     */
    final FragmentActivity mActivity;
    final Permission workPermission;
    /**
     * Must be set before the first click, which the static block ensures.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {  ajc$preClinit();  }

    /**
     * The signature strings must match onClick exactly, or the join point describes the wrong
     * method.
     */
    private static  void ajc$preClinit(){ Factory localFactory=new Factory("WorkMenuManager.java", com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$36.class);ajc$tjp_0=localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1","onClick","com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$36","android.view.View","view","","void"), 1095); }

    WorkMenuManager$36(FragmentActivity activity, Permission permission) {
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
            // Slot order must match the closure's casts: listener, view, join point.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            ProceedingJoinPoint proceedingJoinPoint = new com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$36$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Reflection runs only on the first click; the result is stored for later ones.
                annotation = com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$36.class.getDeclaredMethod("onClick", View.class).getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether the body runs.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Propagates checked and unchecked throwables alike, without wrapping.
            throw rethrow(throwable);
        }
    }


    /**
     * Uses the same key and arguments as WorkMenuManager$37's item click, so both open the same
     * page.
     */
    static final void onClick_aroundBody0(WorkMenuManager$36 listener, View view, JoinPoint joinPoint) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission, "jfw3wkt0012"),
                "");
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable leaves as is.
        throw (T) thrown;
    }

    /**
     * Shared cache of the onClick annotation.
     */
    private static Annotation ajc$anno$0;

}
