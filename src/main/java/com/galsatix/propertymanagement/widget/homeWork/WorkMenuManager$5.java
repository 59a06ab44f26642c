/*
 * Opens a work page for the stored permission when a menu item is tapped, with each tap first
 * passing through SingleClickAspect. onClick packs this listener, the tapped view and a join point
 * into WorkMenuManager$5$AjcClosure1 and hands that closure, with the cached @JSingleClick
 * annotation, to the aspect's around advice. The page is opened by onClick_aroundBody0 only when
 * the aspect proceeds with the closure. The static join-point part is built once when the class
 * loads, so it is ready before the first click.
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

final class WorkMenuManager$5 implements View.OnClickListener {
    private static Annotation ajc$anno$0;
    /**
     * Filled by ajc$preClinit during class initialization and read by makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final FragmentActivity mActivity;

    /**
     * Given to WorkMenuManager.getTargetPermission along with a fixed code to decide which
     * permission's page is opened.
     */
    final Permission workPermission;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("WorkMenuManager.java", WorkMenuManager$5.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$5", "android.view.View", "view", "",
                "void"), 313);
    }

    WorkMenuManager$5(FragmentActivity activity, Permission permission) {
        this.mActivity = activity;
        this.workPermission = permission;
    }

    static final void onClick_aroundBody0(WorkMenuManager$5 listener, View view, JoinPoint point) {
        // The page comes from getTargetPermission, and the extra arguments "type=1" and
        // "entryExitRecord" are passed through unchanged.
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission, "jfw3wkt0001"), "type=1", "entryExitRecord");
    }

    // The click is routed through SingleClickAspect, which suppresses repeated taps within the interval.
    @Override
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order this, view, point must match the casts in the closure's run method,
            // because moving an entry there throws ClassCastException.
            Object[] os = {this, view, point};
            ProceedingJoinPoint point1 = new WorkMenuManager$5$AjcClosure1(os).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection on the first click only and then reused
            // from the static field.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Renaming onClick or changing its parameter makes this lookup throw
                // NoSuchMethodException, which reaches the caller through rethrow$.
                annotation = WorkMenuManager$5.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(point1, (JSingleClick) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave onClick unchanged without being
        // declared, and the RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
