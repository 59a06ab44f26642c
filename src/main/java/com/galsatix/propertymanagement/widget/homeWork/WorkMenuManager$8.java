/*
 * Routes menu taps through SingleClickAspect in the same way as the other menu listeners, but this
 * one keeps no activity or permission. onClick makes a join point, bundles this listener, the view
 * and the join point into WorkMenuManager$8$AjcClosure1, and passes the closure with the cached
 * @JSingleClick annotation to the aspect's around advice. The static join-point part is built in
 * the class initializer, so makeJP can use it on the first click.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class WorkMenuManager$8 implements View.OnClickListener {
    private static Annotation ajc$anno$0;
    /**
     * Assigned by ajc$preClinit and read by makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("WorkMenuManager.java", WorkMenuManager$8.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$8", "android.view.View", "view", "",
                "void"), 340);
    }

    // The click is routed through SingleClickAspect, which suppresses repeated taps within the interval.
    @Override
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the casts in WorkMenuManager$8$AjcClosure1.run, or that method
            // throws ClassCastException.
            Object[] os = {this, view, point};
            ProceedingJoinPoint point1 = new WorkMenuManager$8$AjcClosure1(os).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The first click reads the annotation by reflection, and later clicks use the stored
            // value.
            if (annotation == null) {
                annotation = WorkMenuManager$8.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(point1, (JSingleClick) annotation);
        } catch (Throwable undeclared$) {
            // Failures from the reflective lookup or from the advice are rethrown unchanged.
            throw rethrow$(undeclared$);
        }
    }

    static final void onClick_aroundBody0(WorkMenuManager$8 listener, View view, JoinPoint point) {
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked generic cast lets a checked Throwable pass through without a throws
        // clause.
        throw (T) thrown;
    }
}
