/*
 * Opens a detail page for a tapped row of the entry and exit list, with each tap passing through
 * SingleClickAspect first. onItemClick boxes the position and packs listener, adapter, view,
 * position and join point into WorkMenuManager$34$AjcClosure1. It then passes that closure and the
 * cached JSingleClick annotation to the aspect. When the aspect proceeds, onItemClick_aroundBody0
 * reads the row from the adapter and chooses the target from its in/out type: "IN" opens
 * "admissionRecordDetail" and "OUT" opens "exitRecordDetail". Both targets share key "jfw3wkt0011"
 * and use the same query built from the entry's id and subsystem code.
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
import entity.work.LiveVehicleEntryExitEntry;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述:车场出入场记录列表
 */
final class WorkMenuManager$34 implements OnItemClickListener {
    /**
     * Activity and permission stored at construction and read by the body through the listener
     * argument.
     */
    final FragmentActivity mActivity;
    final Permission workPermission;

    private static JoinPoint.StaticPart ajc$tjp_0;
    static {  ajc$preClinit(); }


    /**
     * Runs once from the static block; the parameter-type string separates the three types with
     * colons, matching onItemClick.
     */
    private static  void ajc$preClinit(){ Factory localFactory=new Factory("WorkMenuManager.java", WorkMenuManager$34.class);
        ajc$tjp_0=localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1","onItemClick","com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$34","com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int","adapter:view:position","","void"), 1051); }

    WorkMenuManager$34(FragmentActivity activity, Permission permission) {
        this.mActivity = activity;
        this.workPermission =permission;
    }

    // Woven by AspectJ: the item click body runs through SingleClickAspect.
    @Override
    @JSingleClick(2000L)
    public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        try {
            // The join point takes the arguments as an array, with the int position boxed so it
            // fits into Object slots.
            Object joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { adapter, view, Conversions.intObject(position) });
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // Five slots, in the order listener, adapter, view, boxed position, join point; the
            // closure's casts depend on this order.
            Object[] args = new Object[5];
            args[0] = this;
            args[1] = adapter;
            args[2] = view;
            args[3] = Conversions.intObject(position);
            args[4] = joinPoint;
            ProceedingJoinPoint proceedingJoinPoint = new com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$34$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // The lookup must name Integer.TYPE (primitive int), not Integer.class, or
                // getDeclaredMethod finds no match.
                annotation = com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$34.class.getDeclaredMethod("onItemClick", new Class[] { BaseQuickAdapter.class, View.class, Integer.TYPE }).getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // No navigation happens unless the aspect proceeds the closure.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrown unwrapped, including reflection or index failures.
            throw rethrow(throwable);
        }
    }


    static final void onItemClick_aroundBody0(WorkMenuManager$34 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // An out-of-range position makes get throw, and a row of another type fails the cast with
        // ClassCastException.
        LiveVehicleEntryExitEntry entry = (LiveVehicleEntryExitEntry)adapter.getData().get(position);

        // A null in/out type throws NullPointerException here; a value other than "IN" or "OUT"
        // opens nothing.
        if (entry.getInOutType().equals("IN")) {
            // With id 7 and code "A", the query is "id=7&code=A&from=app".
            WorkIntentStartManager.goToTargetPageWhitNewRouter(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission, "jfw3wkt0011"), "id=" + entry.getId() + "&code=" + entry.getSubsystemCode()+"&from=app", "admissionRecordDetail");
        }

        // Checked separately from "IN"; the two values cannot both match, so at most one page
        // opens.
        if (entry.getInOutType().equals("OUT")){
            WorkIntentStartManager.goToTargetPageWhitNewRouter(listener.mActivity, WorkMenuManager.getTargetPermission(listener.workPermission, "jfw3wkt0011"), "id=" + entry.getId() +"&code=" + entry.getSubsystemCode()+"&from=app", "exitRecordDetail");
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable escape without a check or wrapper.
        throw (T) thrown;
    }

    /**
     * Null until the first item click caches the annotation.
     */
    private static Annotation ajc$anno$0;
}
