/*
 * Opens a page from a click, but only through SingleClickAspect, which decides whether the
 * navigation body runs. The static initializer builds one shared description of onClick, and the
 * constructor stores the activity and permission. Each click packs this listener, the view and a
 * new join point into a WorkMenuManager$31$AjcClosure1 and passes it to the aspect along with the
 * cached JSingleClick annotation. The body, onClick_aroundBody0, resolves the permission under key
 * "jfw3wkt0010" and opens target "searchBycarNo" with the query "type=2".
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

/**
 * 功能描述:车场停车记录页面
 */
final class WorkMenuManager$31 implements View.OnClickListener {
    /**
     * The activity the page is started from; the body reads it through the listener the closure
     * hands back.
     */
    final FragmentActivity mActivity;
    final Permission workPermission;
    /**
     * Set once by ajc$preClinit during class initialization and shared by every click, so it is
     * never null by the time onClick runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    static {  ajc$preClinit();  }


    /**
     * The signature strings must keep matching onClick's name, parameter type, parameter name and
     * void return.
     */
    private static  void ajc$preClinit(){ Factory localFactory=new Factory("WorkMenuManager.java", com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$31.class);ajc$tjp_0=localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1","onClick","com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$31","android.view.View","view","","void"), 996); }

    WorkMenuManager$31(FragmentActivity activity, Permission permission) {
        mActivity = activity;
        workPermission =permission;
    }

    // Woven by AspectJ: the click body runs through SingleClickAspect.
    @Override
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            Object joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The slot order (listener, view, join point) must match the casts in the closure's
            // run, which reads state[0], state[1] and state[2].
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            ProceedingJoinPoint proceedingJoinPoint = new com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$31$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Reflection runs only while the cache is empty; two racing first clicks would
                // both store the same annotation.
                annotation = com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$31.class.getDeclaredMethod("onClick", View.class).getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // If the aspect never proceeds the closure, the click does nothing.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick unchanged; the throw keyword only
            // satisfies the declared RuntimeException return type.
            throw rethrow(throwable);
        }
    }


    /**
     * The view and join point are unused; a null activity or permission is passed straight to the
     * callees.
     */
    static final void onClick_aroundBody0(WorkMenuManager$31 listener, View view, JoinPoint joinPoint) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission, "jfw3wkt0010"),
                "type=2", "searchBycarNo");
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked or wrapped and a checked
        // exception escapes a method that declares none.
        throw (T) thrown;
    }

    /**
     * Lazy cache of onClick's JSingleClick annotation, null until the first click reads it.
     */
    private static Annotation ajc$anno$0;

}
