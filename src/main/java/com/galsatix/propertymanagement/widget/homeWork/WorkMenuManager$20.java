/*
 * Click listener that shows a fixed dialog explaining collaborative work orders. onClick hands a
 * join point and AjcClosure1 to SingleClickAspect with its cached @JSingleClick(2000) annotation,
 * and onClick_aroundBody0 shows the dialog only if the aspect proceeds. Unlike the listeners that
 * open pages, this one keeps only the activity and needs no permission.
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

/**
 * 描述：协同工单说明
 */
final class WorkMenuManager$20 implements View.OnClickListener {
    private static Annotation clickAnnotation;
    private static JoinPoint.StaticPart clickPart;
    final FragmentActivity mActivity;

    static {
        initJoinPoints();
    }

    // Static join point handed to SingleClickAspect for onClick
    private static void initJoinPoints() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$20.class);
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$20", "android.view.View", "view", "",
                "void"), 624);
    }

    WorkMenuManager$20(FragmentActivity fragmentActivity) {
        this.mActivity = fragmentActivity;
    }

    /**
     * The view and join point are not used; the dialog is shown on the activity captured in the
     * constructor, and its last argument is null.
     */
    static final void onClick_aroundBody0(WorkMenuManager$20 listener, View view, JoinPoint point) {
        DialogUtils.getInstance().showDialog(listener.mActivity, "这里展示的是和恒远服务团队协同的工单。", null);
    }

    @JSingleClick(2000)
    @Override
    public void onClick(View view) {
        try {
            // The clicked view becomes the join point's single argument.
            JoinPoint point = Factory.makeJP(clickPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order is fixed: the closure reads state[0] as the listener, state[1] as the view
            // and state[2] as the join point.
            Object[] args = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$20$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                // View.class is required, because onClick is declared with a single View
                // parameter.
                annotation = WorkMenuManager$20.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the original throwable leave as it is.
        throw (T) thrown;
    }
}
