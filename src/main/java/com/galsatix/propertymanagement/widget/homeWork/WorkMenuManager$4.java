/*
 * Click listener that opens a work page through WorkIntentStartManager.goToTargetPage. The target
 * comes from the stored Permission and the code "jfw3wkt0001" via
 * WorkMenuManager.getTargetPermission, and the call also passes "type=0" and "entryExitRecord".
 * onClick never opens the page itself: it wraps the call in WorkMenuManager$4$AjcClosure1 and
 * hands that to SingleClickAspect together with the JSingleClick annotation. The page opens only
 * when the aspect proceeds.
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

final class WorkMenuManager$4 implements android.view.View.OnClickListener {
    /**
     * Cached JSingleClick annotation of onClick; it is null until the first click.
     */
    private static Annotation ajc$anno$0;
    /**
     * Join point description set during class initialisation.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FragmentActivity activity;
    /**
     * Permission given to getTargetPermission on every click; it is kept as passed in.
     */
    final Permission workPermission;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$4", "android.view.View", "view", "",
                "void"), 305);
    }

    WorkMenuManager$4(FragmentActivity activity, Permission workPermission) {
        this.activity = activity;
        this.workPermission = workPermission;
    }

    /**
     * Real click body; view and joinPoint are not used. Each call derives the target again from
     * workPermission.
     */
    static final void onClick_aroundBody0(WorkMenuManager$4 self, View view, JoinPoint joinPoint) {
        WorkIntentStartManager.goToTargetPage(self.activity, WorkMenuManager.getTargetPermission(self.workPermission,"jfw3wkt0001"),"type=0","entryExitRecord");
    }

    @Override
    @JSingleClick(2000)
    public void onClick(final View view) {
        // The body runs through SingleClickAspect, which drops repeated taps
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the casts in WorkMenuManager$4$AjcClosure1.run.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$4$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Looked up only once, then stored in ajc$anno$0.
                annotation = WorkMenuManager$4.class.getDeclaredMethod("onClick", View.class)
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
