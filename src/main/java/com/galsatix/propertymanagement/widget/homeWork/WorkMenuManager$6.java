/*
 * Opens a web page for the stored permission when a menu item is tapped, with each tap first
 * passing through SingleClickAspect. onClick bundles this listener, the tapped view and a join
 * point into WorkMenuManager$6$AjcClosure1 and passes the closure, with the cached @JSingleClick
 * annotation, to the aspect's around advice. onClick_aroundBody0 does the navigation only if the
 * aspect proceeds. The static join-point part is built in the class initializer, so it is ready
 * before any click.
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

final class WorkMenuManager$6 implements View.OnClickListener {
    private static Annotation ajc$anno$0;
    /**
     * Set once by ajc$preClinit and used by makeJP each time onClick runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    final FragmentActivity mActivity;

    /**
     * Combined with the menu token by WorkMenuManager.getUrlWithMenuToken to build the address
     * that is opened.
     */
    final Permission workPermission;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("WorkMenuManager.java", WorkMenuManager$6.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$6", "android.view.View", "view", "",
                "void"), 322);
    }

    WorkMenuManager$6(FragmentActivity activity, Permission permission) {
        this.mActivity = activity;
        this.workPermission = permission;
    }

    static final void onClick_aroundBody0(WorkMenuManager$6 listener, View view, JoinPoint point) {
        // The address is HttpUrl.h5_operate_yesterday_url with this permission's menu token added
        // by getUrlWithMenuToken.
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getUrlWithMenuToken(listener.workPermission, HttpUrl.h5_operate_yesterday_url));
    }

    // The click is routed through SingleClickAspect, which suppresses repeated taps within the interval.
    @Override
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order must match the casts in WorkMenuManager$6$AjcClosure1.run, because a
            // different order fails there with ClassCastException.
            Object[] os = {this, view, point};
            ProceedingJoinPoint point1 = new WorkMenuManager$6$AjcClosure1(os).linkClosureAndJoinPoint(69648);
            // A null field means the first click, so reflection reads @JSingleClick from onClick
            // and the result is cached for later clicks.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = WorkMenuManager$6.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(point1, (JSingleClick) annotation);
        } catch (Throwable undeclared$) {
            // A NoSuchMethodException from the reflective lookup, or anything thrown by the
            // advice, is rethrown here unchanged.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast means checked exceptions pass through onClick without a throws
        // clause.
        throw (T) thrown;
    }
}
