/*
 * Handles taps on the elevator-stop list, but every tap opens the same page whatever item was
 * touched. Class initialization builds the static description of onItemClick. Each tap boxes the
 * position and stores listener, adapter, view, position and join point in
 * WorkMenuManager$37$AjcClosure1, then passes the closure and the cached JSingleClick annotation
 * to SingleClickAspect. When the aspect proceeds, the body resolves key "jfw3wkt0012" and calls
 * goToTargetPage with an empty string, the same call WorkMenuManager$36 makes.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;

import entity.Permission;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述:电梯停层
 */
final class WorkMenuManager$37 implements OnItemClickListener {
    /**
     * Stored at construction and read only inside the body.
     */
    final FragmentActivity mActivity;
    final Permission workPermission;
    private static JoinPoint.StaticPart ajc$tjp_0;
    static {  ajc$preClinit();  }


    /**
     * Colon-separated types and names must match onItemClick's three parameters.
     */
    private static  void ajc$preClinit(){ Factory localFactory=new Factory("WorkMenuManager.java", com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$37.class);ajc$tjp_0=localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1","onItemClick","com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$37","com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int","adapter:view:position","","void"), 1110); }

    WorkMenuManager$37(FragmentActivity activity, Permission permission) {
        mActivity = activity;
        workPermission =permission;
    }

    // Woven by AspectJ: the item click body runs through SingleClickAspect.
    @Override
    @JSingleClick(2000L)
    public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        try {
            // The position is boxed so it can sit in the join point's Object array.
            Object joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { adapter, view, Conversions.intObject(position) });
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // Five slots in the fixed order that the closure's run expects.
            Object[] args = new Object[5];
            args[0] = this;
            args[1] = adapter;
            args[2] = view;
            args[3] = Conversions.intObject(position);
            args[4] = joinPoint;
            ProceedingJoinPoint proceedingJoinPoint = new com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$37$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Integer.TYPE selects the primitive int parameter; Integer.class would not match
                // onItemClick.
                annotation = com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$37.class.getDeclaredMethod("onItemClick", new Class[] { BaseQuickAdapter.class, View.class, Integer.TYPE }).getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // Nothing opens unless the aspect proceeds.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrown without wrapping.
            throw rethrow(throwable);
        }
    }


    /**
     * Adapter, view and position are ignored, so an empty list or any index behaves the same.
     */
    static final void onItemClick_aroundBody0(WorkMenuManager$37 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        WorkIntentStartManager.goToTargetPage(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission, "jfw3wkt0012"),
                "");
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast performs no check, so the same throwable object propagates.
        throw (T) thrown;
    }

    /**
     * Null until the first tap stores the annotation.
     */
    private static Annotation ajc$anno$0;
}
