/*
 * Click listener that opens a work page for the captured activity using the permission
 * getTargetPermission returns for workPermission and "jfw3wkt0006", with query "type=2". Clicks go
 * through SingleClickAspect. onClick builds the join point and a WorkMenuManager$23$AjcClosure1
 * holding its arguments, then supplies the JSingleClick annotation read once by reflection.
 * onClick_aroundBody0 runs only if the aspect proceeds through that closure.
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

final class WorkMenuManager$23 implements View.OnClickListener {
    /**
     * Starts null and is set on the first click to the annotation found on onClick; later clicks
     * reuse it.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FragmentActivity val$mActivity;
    final Permission val$workPermission;

    static {
        // Must run before any instance handles a click, because onClick reads ajc$tjp_0 without
        // checking it.
        ajc$preClinit();
    }

    WorkMenuManager$23(FragmentActivity fragmentActivity, Permission permission) {
        this.val$mActivity = fragmentActivity;
        this.val$workPermission = permission;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$23.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$23", "android.view.View", "view", "", "void"), 648);
    }

    static final void onClick_aroundBody0(WorkMenuManager$23 workMenuManager$23, View view, JoinPoint joinPoint) {
        // Same target code and empty last argument as the neighbouring listeners; only "type=2"
        // differs here.
        WorkIntentStartManager.goToTargetPage(workMenuManager$23.val$mActivity, WorkMenuManager.getTargetPermission(workMenuManager$23.val$workPermission, "jfw3wkt0006"), "type=2", "");
    }

    // Routes the click through SingleClickAspect, which drops repeated clicks
    @Override
    @JSingleClick(2000)
    public void onClick(View view) {
        try {
            // The listener is passed as both this and target, and the clicked view as the single
            // argument.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$23$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = WorkMenuManager$23.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // The generic cast is erased at run time, so the original exception type reaches the
            // caller unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
