/*
 * Handles the plate-recognition panel's callbacks. onDialogTip shows a fixed text explaining how
 * the recognition rate is estimated. onArrow, onRate and onStatistic each open the page resolved
 * from permission code "jfw3wkt0005" through WorkIntentStartManager, and onPlateTitle has an empty
 * body. Each of the four annotated callbacks builds a join point from a static part made in the
 * static initializer and wraps the listener and join point in its own AjcClosure. It then passes
 * them to SingleClickAspect with its lazily cached @JSingleClick(2000) annotation, so the real
 * body runs only if the aspect proceeds.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import androidx.fragment.app.FragmentActivity;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;

import entity.Permission;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import widget.dialog.DialogUtils;

/***
 * 描述：车牌识别统计
 */
final class WorkMenuManager$17 implements PlateRecognitionView.OnPlateTabListener {
    /**
     * Each callback fills its annotation cache on its first call; a null lookup result would not
     * be stored, so the reflective lookup would repeat on every click.
     */
    private static Annotation dialogTipAnnotation;
    private static Annotation arrowAnnotation;
    private static Annotation rateAnnotation;
    private static Annotation statisticAnnotation;
    /**
     * The static initializer sets these before any instance exists, so makeJP never sees a null
     * static part.
     */
    private static JoinPoint.StaticPart dialogTipPart;
    private static JoinPoint.StaticPart arrowPart;
    private static JoinPoint.StaticPart ratePart;
    private static JoinPoint.StaticPart statisticPart;
    /**
     * Set once in the constructor; the aroundBody methods read them through the listener that the
     * closure hands back.
     */
    final FragmentActivity mActivity;
    final Permission workPermission;

    static {
        initJoinPoints();
    }

    // Static join points handed to SingleClickAspect, one per click method
    private static void initJoinPoints() {
        // The four signatures must match the public, parameterless void callbacks below by name;
        // renaming a callback means changing its signature here as well.
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$17.class);
        dialogTipPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDialogTip",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$17", "", "", "", "void"), 546);
        arrowPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onArrow",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$17", "", "", "", "void"), 558);
        ratePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRate",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$17", "", "", "", "void"), 565);
        statisticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStatistic",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$17", "", "", "", "void"), 572);
    }

    WorkMenuManager$17(final FragmentActivity activity, final Permission workPermission) {
        mActivity = activity;
        this.workPermission = workPermission;
    }

    /**
     * Runs only through AjcClosure1; the view and permission are not used, and the last argument
     * passed to showDialog is null.
     */
    static final void onDialogTip_aroundBody0(WorkMenuManager$17 listener, JoinPoint point) {
        DialogUtils.getInstance().showDialog(listener.mActivity, "车牌识别率是通过恒远AI大脑对重点车道进行云端二次识别后，根据AI智能车牌纠错比率估算的结果。",
                null);
    }

    @Override
    @JSingleClick(2000)
    public void onDialogTip() {
        try {
            // The listener is passed as both this and target, and the join point carries no
            // arguments.
            JoinPoint point = Factory.makeJP(dialogTipPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order is fixed: the closure reads state[0] as the listener and state[1] as the
            // join point.
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$17$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = dialogTipAnnotation;
            if (annotation == null) {
                annotation = WorkMenuManager$17.class.getDeclaredMethod("onDialogTip").getAnnotation(JSingleClick.class);
                dialogTipAnnotation = annotation;
            }
            // The dialog appears only if the aspect calls proceed on proceedingPoint.
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            // The checked NoSuchMethodException and anything the aspect throws propagate
            // unwrapped; the throw keyword is there only for flow analysis, because rethrow never
            // returns.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onPlateTitle() {

    }

    /**
     * onArrow, onRate and onStatistic all make this same call, with code "jfw3wkt0005" and an
     * empty string, so the three reach the same target; editing one body leaves the other two
     * unchanged.
     */
    static final void onArrow_aroundBody2(WorkMenuManager$17 listener, JoinPoint point) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission,
                "jfw3wkt0005"), "");
    }

    @Override
    @JSingleClick(2000)
    public void onArrow() {
        try {
            JoinPoint point = Factory.makeJP(arrowPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            // Closures and bodies pair one to one: closure 1 with body 0, closure 3 with body 2,
            // closure 5 with body 4, closure 7 with body 6; pairing the wrong ones would run the
            // wrong body.
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$17$AjcClosure3(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = arrowAnnotation;
            if (annotation == null) {
                annotation = WorkMenuManager$17.class.getDeclaredMethod("onArrow").getAnnotation(JSingleClick.class);
                arrowAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onRate_aroundBody4(WorkMenuManager$17 listener, JoinPoint point) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission,
                "jfw3wkt0005"), "");
    }

    @Override
    @JSingleClick(2000)
    public void onRate() {
        try {
            JoinPoint point = Factory.makeJP(ratePart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$17$AjcClosure5(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = rateAnnotation;
            if (annotation == null) {
                annotation = WorkMenuManager$17.class.getDeclaredMethod("onRate").getAnnotation(JSingleClick.class);
                rateAnnotation = annotation;
            }
            // Only if the aspect proceeds does onRate_aroundBody4 open the page.
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onStatistic_aroundBody6(WorkMenuManager$17 listener, JoinPoint point) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission,
                "jfw3wkt0005"), "");
    }

    @Override
    @JSingleClick(2000)
    public void onStatistic() {
        try {
            JoinPoint point = Factory.makeJP(statisticPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$17$AjcClosure7(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = statisticAnnotation;
            if (annotation == null) {
                annotation = WorkMenuManager$17.class.getDeclaredMethod("onStatistic").getAnnotation(JSingleClick.class);
                statisticAnnotation = annotation;
            }
            // Only if the aspect proceeds does onStatistic_aroundBody6 open the page.
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
