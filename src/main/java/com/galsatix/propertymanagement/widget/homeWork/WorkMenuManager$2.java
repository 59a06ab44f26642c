/*
 * Click listener that opens a page for payment records. onClick passes a join point and
 * AjcClosure1 to SingleClickAspect, together with its cached @JSingleClick(2000) annotation. If
 * the aspect proceeds, onClick_aroundBody0 calls goToTargetPage with the permission resolved from
 * code "jfw3wkt0001", the query "type=0" and "payRecord".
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

/***
 * 描述：支付记录
 */
final class WorkMenuManager$2 implements View.OnClickListener {
    private static Annotation clickAnnotation;
    private static JoinPoint.StaticPart clickPart;
    final FragmentActivity mActivity;
    final Permission workPermission;

    static {
        initJoinPoints();
    }

    // Static join point handed to SingleClickAspect for onClick
    private static void initJoinPoints() {
        // Unlike the tab listeners, this signature names one parameter, of type android.view.View
        // and called "view", matching onClick(View).
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$2.class);
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$2", "android.view.View", "view", "",
                "void"), 286);
    }

    WorkMenuManager$2(final FragmentActivity activity, final Permission workPermission) {
        mActivity = activity;
        this.workPermission = workPermission;
    }

    /**
     * The view and join point are not used; only the activity and permission decide the target.
     */
    static final void onClick_aroundBody0(WorkMenuManager$2 listener, View view, JoinPoint point) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission,
                "jfw3wkt0001"), "type=" + "0", "payRecord");
    }

    @JSingleClick(2000)
    @Override
    public void onClick(View view) {
        try {
            // The view is the join point's single argument, so makeJP receives it after this and
            // target.
            JoinPoint point = Factory.makeJP(clickPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order is fixed: AjcClosure1 reads state[0] as the listener, state[1] as the view
            // and state[2] as the join point.
            Object[] args = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$2$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                // The lookup must pass View.class; without it getDeclaredMethod finds no
                // parameterless onClick and throws NoSuchMethodException.
                annotation = WorkMenuManager$2.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            // Checked exceptions from the lookup or the aspect propagate unwrapped; rethrow never
            // returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
