/*
 * Shows a fixed explanation dialog over the stored activity when a help item is tapped, with each
 * tap first passing through SingleClickAspect. onClick wraps this listener, the view and a fresh
 * join point in WorkMenuManager$9$AjcClosure1 and gives the closure, with the cached @JSingleClick
 * annotation, to the aspect's around advice. The dialog is shown only if the aspect proceeds. The
 * static join-point part is set up when the class loads.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import widget.dialog.DialogUtils;

final class WorkMenuManager$9 implements View.OnClickListener {
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * The dialog is shown over this activity.
     */
    final FragmentActivity mActivity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("WorkMenuManager.java", WorkMenuManager$9.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$9", "android.view.View", "view", "",
                "void"), 348);
    }

    WorkMenuManager$9(FragmentActivity activity) {
        this.mActivity = activity;
    }

    static final void onClick_aroundBody0(WorkMenuManager$9 listener, View view, JoinPoint point) {
        // The fixed text explains how revenue is computed for a parking lot or organization, and
        // the null third argument is passed to showDialog as is.
        DialogUtils.getInstance().showDialog(listener.mActivity, "车场或组织整体的营收情况，收入=实收金额+实退金额，实退金额为负值。", null);
    }

    // The click is routed through SingleClickAspect, which suppresses repeated taps within the interval.
    @Override
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The listener, view and join point must stay in this order to match the casts in the
            // closure's run method.
            Object[] os = {this, view, point};
            ProceedingJoinPoint point1 = new WorkMenuManager$9$AjcClosure1(os).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Reflection runs only on the first click, and its result is kept in the static field.
            if (annotation == null) {
                annotation = WorkMenuManager$9.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(point1, (JSingleClick) annotation);
        } catch (Throwable undeclared$) {
            // Any failure from the lookup or the advice is rethrown unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape onClick without being declared.
        throw (T) thrown;
    }
}
