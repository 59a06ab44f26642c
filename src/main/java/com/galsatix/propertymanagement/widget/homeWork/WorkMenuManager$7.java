/*
 * Opens the same web address as WorkMenuManager$6 for the stored permission, with each tap first
 * passing through SingleClickAspect. onClick builds a join point, wraps this listener, the tapped
 * view and that join point in WorkMenuManager$7$AjcClosure1, and gives the closure and the cached
 * @JSingleClick annotation to the aspect's around advice. The address is built and opened in
 * onClick_aroundBody0, which runs only if the aspect proceeds. The class initializer creates the
 * static join-point part before any instance handles a click.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;

import entity.Permission;

import httpClient.HttpUrl;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class WorkMenuManager$7 implements View.OnClickListener {
    private static Annotation ajc$anno$0;
    /**
     * Created in the class initializer and passed to makeJP on each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final FragmentActivity mActivity;

    /**
     * Supplies the menu token that getUrlWithMenuToken adds to the base address.
     */
    final Permission workPermission;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("WorkMenuManager.java", WorkMenuManager$7.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$7", "android.view.View", "view", "",
                "void"), 331);
    }

    WorkMenuManager$7(FragmentActivity activity, Permission permission) {
        this.mActivity = activity;
        this.workPermission = permission;
    }

    static final void onClick_aroundBody0(WorkMenuManager$7 listener, View view, JoinPoint point) {
        // HttpUrl.h5_operate_yesterday_url gets this permission's menu token, and the result is
        // opened from the stored activity.
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getUrlWithMenuToken(listener.workPermission, HttpUrl.h5_operate_yesterday_url));
    }

    // The click is routed through SingleClickAspect, which suppresses repeated taps within the interval.
    @Override
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The slot order must match WorkMenuManager$7$AjcClosure1.run: listener first, view
            // second, join point third.
            Object[] os = {this, view, point};
            ProceedingJoinPoint point1 = new WorkMenuManager$7$AjcClosure1(os).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Reflection runs only while the field is still null, so later clicks use the cached
            // annotation.
            if (annotation == null) {
                annotation = WorkMenuManager$7.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(point1, (JSingleClick) annotation);
        } catch (Throwable undeclared$) {
            // Any Throwable from the lookup or the advice leaves onClick unchanged through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so checked exceptions can escape without being declared.
        throw (T) thrown;
    }
}
