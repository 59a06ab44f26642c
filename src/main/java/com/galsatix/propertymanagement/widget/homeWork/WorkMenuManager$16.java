/*
 * Handles the three equipment tabs (total, online, outline). Each public tab callback builds a
 * join point and wraps itself in its own AjcClosure. It then hands both to SingleClickAspect
 * together with the callback's @JSingleClick(2000) annotation. The matching static aroundBody
 * method runs only if the aspect proceeds through that closure; it opens the page resolved from
 * permission code "jfw3wkt0004", with a different type query per tab. The activity and permission
 * are fixed at construction, the static parts are built once in the static initializer, and each
 * annotation is cached the first time its callback runs.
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

/***
 * 描述：设备操作与维护
 */
final class WorkMenuManager$16 implements EquipmentOperationAndMaintenanceView.OnTabListener {
    /**
     * Each annotation cache starts null and is filled on the first call of its callback; a null
     * lookup result would not be stored, so the reflective lookup would repeat on every click.
     */
    private static Annotation totalEquipmentAnnotation;
    private static Annotation onlineEquipmentAnnotation;
    private static Annotation outlineEquipmentAnnotation;
    /**
     * The static initializer sets these before any instance can exist, so makeJP in the callbacks
     * never receives a null static part.
     */
    private static JoinPoint.StaticPart totalEquipmentPart;
    private static JoinPoint.StaticPart onlineEquipmentPart;
    private static JoinPoint.StaticPart outlineEquipmentPart;
    /**
     * Set once in the constructor and read only by the aroundBody methods, through the listener
     * that the closures pass back to them.
     */
    final FragmentActivity mActivity;
    final Permission workPermission;

    static {
        initJoinPoints();
    }

    // Static join points handed to SingleClickAspect, one per click method
    private static void initJoinPoints() {
        // Each signature describes a public, parameterless void callback of this class; if a
        // callback is renamed or gains parameters, its signature here must change with it.
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$16.class);
        totalEquipmentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onTotalEquipment",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$16", "", "", "", "void"), 497);
        onlineEquipmentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOnlineEquipment",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$16", "", "", "", "void"), 504);
        outlineEquipmentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onOutlineEquipment",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$16", "", "", "", "void"), 511);
    }

    WorkMenuManager$16(final FragmentActivity activity, final Permission workPermission) {
        mActivity = activity;
        this.workPermission = workPermission;
    }

    /**
     * Runs only through AjcClosure1; "type=" + "-1" yields the query "type=-1", and the last
     * argument to goToTargetPage is an empty string.
     */
    static final void onTotalEquipment_aroundBody0(WorkMenuManager$16 listener, JoinPoint point) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission, "jfw3wkt0004"), "type=" + "-1", "");
    }

    @Override
    @JSingleClick(2000)
    public void onTotalEquipment() {
        try {
            // The listener is passed as both this and target; the callback has no parameters, so
            // the join point carries no arguments.
            JoinPoint point = Factory.makeJP(totalEquipmentPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order is fixed: AjcClosure1 reads state[0] as the listener and state[1] as the
            // join point.
            Object[] args = {this, point};
            // Proceeding on the returned ProceedingJoinPoint runs the closure, which in turn calls
            // onTotalEquipment_aroundBody0.
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$16$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = totalEquipmentAnnotation;
            if (annotation == null) {
                annotation = WorkMenuManager$16.class.getDeclaredMethod("onTotalEquipment")
                        .getAnnotation(JSingleClick.class);
                totalEquipmentAnnotation = annotation;
            }
            // Whether the page opens depends entirely on whether the aspect calls proceed on
            // proceedingPoint.
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            // The checked NoSuchMethodException from getDeclaredMethod, and anything the aspect
            // throws, leave unwrapped; the throw keyword only satisfies flow analysis, because
            // rethrow never returns.
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the same target as the total tab, but with the query "type=0".
     */
    static final void onOnlineEquipment_aroundBody2(WorkMenuManager$16 listener, JoinPoint point) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission,
                "jfw3wkt0004"), "type=" + "0", "");

    }

    @Override
    @JSingleClick(2000)
    public void onOnlineEquipment() {
        try {
            JoinPoint point = Factory.makeJP(onlineEquipmentPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$16$AjcClosure3(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onlineEquipmentAnnotation;
            if (annotation == null) {
                annotation = WorkMenuManager$16.class.getDeclaredMethod("onOnlineEquipment")
                        .getAnnotation(JSingleClick.class);
                onlineEquipmentAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the same target again, with the query "type=1"; the three tabs differ only in this
     * value.
     */
    static final void onOutlineEquipment_aroundBody4(WorkMenuManager$16 listener, JoinPoint point) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission,
                "jfw3wkt0004"), "type=" + "1", "");
    }

    @Override
    @JSingleClick(2000)
    public void onOutlineEquipment() {
        try {
            JoinPoint point = Factory.makeJP(outlineEquipmentPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingPoint = new WorkMenuManager$16$AjcClosure5(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = outlineEquipmentAnnotation;
            if (annotation == null) {
                annotation = WorkMenuManager$16.class.getDeclaredMethod("onOutlineEquipment")
                        .getAnnotation(JSingleClick.class);
                outlineEquipmentAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (JSingleClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown as it is.
        throw (T) thrown;
    }
}
