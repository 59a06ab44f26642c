/*
 * Runs the same navigation as WorkMenuManager$32 from a separate click target: key "jfw3wkt0011"
 * and page "entryExitRecord", with no query string. The class is initialized once and its static
 * join-point description is built before any click. Each onClick packs listener, view and join
 * point into WorkMenuManager$33$AjcClosure1 and lets SingleClickAspect, using the cached
 * JSingleClick annotation, decide whether onClick_aroundBody0 runs. Changing one of these two
 * classes does not change the other.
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
 * 功能描述:车场出入场记录全部
 */
final class WorkMenuManager$33 implements View.OnClickListener {
    /**
     * The activity used to start the page; it is not checked for null here.
     */
    final FragmentActivity mActivity;
    final Permission workPermission;
    /**
     * Built once from the signature strings in ajc$preClinit; a mismatch with onClick would
     * describe the wrong method.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    static {  ajc$preClinit();  }


    private static  void ajc$preClinit(){ Factory localFactory=new Factory("WorkMenuManager.java", com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$33.class);ajc$tjp_0=localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1","onClick","com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$33","android.view.View","view","","void"), 1035); }

    WorkMenuManager$33(FragmentActivity activity, Permission permission) {
        mActivity = activity;
        workPermission =permission;
    }

    // Woven by AspectJ: the click body runs through SingleClickAspect.
    @Override
    @JSingleClick(2000L)
    public void onClick(View view) {
        try {
            // A new join point per click binds this listener and the clicked view to the shared
            // static part.
            Object joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // Three slots are needed because the closure's run casts state[0], state[1] and
            // state[2].
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            ProceedingJoinPoint proceedingJoinPoint = new com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$33$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // First click only: later clicks skip the reflective lookup because ajc$anno$0 is
                // no longer null.
                annotation = com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$33.class.getDeclaredMethod("onClick", View.class).getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The body runs only if the aspect proceeds this closure.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Checked exceptions leave unwrapped despite onClick declaring none.
            throw rethrow(throwable);
        }
    }


    /**
     * Reached only through the closure; the view and join point are ignored.
     */
    static final void onClick_aroundBody0(WorkMenuManager$33 listener, View view, JoinPoint joinPoint) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission, "jfw3wkt0011"),
                "entryExitRecord");
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast does nothing at run time, so the original throwable is thrown as is.
        throw (T) thrown;
    }

    /**
     * Cached JSingleClick annotation, shared by every instance.
     */
    private static Annotation ajc$anno$0;

}
