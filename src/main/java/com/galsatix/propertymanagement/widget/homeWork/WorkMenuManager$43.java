/*
 * Click listener that opens a work page through WorkIntentStartManager.goToTargetPage. The target
 * comes from WorkMenuManager.getTargetPermission with the stored Permission and the code
 * "jfw3wkt0014", and the call passes an empty string as its third argument. onClick does not open
 * the page itself: it wraps the call in WorkMenuManager$43$AjcClosure1 and passes that with its
 * JSingleClick annotation to SingleClickAspect, which decides whether the body runs.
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

final class WorkMenuManager$43 implements android.view.View.OnClickListener {
    /**
     * Cached JSingleClick annotation of onClick; it is null until the first click.
     */
    private static Annotation ajc$anno$0;
    /**
     * Join point description created during class initialisation.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FragmentActivity activity;
    /**
     * Read on every click to derive the target page.
     */
    final Permission workPermission;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$43.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$43", "android.view.View", "view", "",
                "void"), 1308);
    }

    WorkMenuManager$43(FragmentActivity activity, Permission workPermission) {
        this.activity = activity;
        this.workPermission = workPermission;
    }

    /**
     * Real click body; view and joinPoint are not used. It calls the goToTargetPage overload that
     * takes one string after the target.
     */
    static final void onClick_aroundBody0(WorkMenuManager$43 self, View view, JoinPoint joinPoint) {
        WorkIntentStartManager.goToTargetPage(self.activity, WorkMenuManager.getTargetPermission(self.workPermission,"jfw3wkt0014"),"");

    }

    @Override
    @JSingleClick(2000)
    public void onClick(View view) {
        // The body runs through SingleClickAspect, which drops repeated taps
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order must match the casts in WorkMenuManager$43$AjcClosure1.run.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$43$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Reflective lookup that runs only until ajc$anno$0 is filled.
                annotation = WorkMenuManager$43.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked ones included.
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
