/*
 * Adapts LatestNotificationView.OnNoticeListener to WorkMenuManager.OnNoticeListener. Both
 * onNotice1 and onNotice2 forward the tapped entry to the single onNotice callback, so the wrapped
 * listener cannot tell which of the two was tapped. Each callback goes through SingleClickAspect
 * with its own join point description, cached annotation and closure (AjcClosure1 for onNotice1,
 * AjcClosure3 for onNotice2). The forwarding body runs only when the aspect proceeds.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;

import entity.work.NoticeEntry;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class WorkMenuManager$42 implements LatestNotificationView.OnNoticeListener {
    /**
     * Cached annotation of onNotice1; it is null until the first tap.
     */
    private static Annotation ajc$anno$0;
    /**
     * Cached annotation of onNotice2.
     */
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * May be null. Both bodies check it, and a null listener makes a tap do nothing.
     */
    final WorkMenuManager.OnNoticeListener listener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$42.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNotice1",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$42", "entity.work.NoticeEntry",
                "noticeEntry", "", "void"), 1250);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNotice2",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$42", "entity.work.NoticeEntry",
                "noticeEntry", "", "void"), 1263);
    }

    WorkMenuManager$42(WorkMenuManager.OnNoticeListener listener) {
        this.listener = listener;
    }

    /**
     * Body of onNotice1; joinPoint is not read. The entry, null included, is handed on unchanged.
     */
    static final void onNotice1_aroundBody0(WorkMenuManager$42 self, NoticeEntry noticeEntry, JoinPoint joinPoint) {
        WorkMenuManager.OnNoticeListener listener = self.listener;
        if(listener!=null) {
            listener.onNotice(noticeEntry);
        }
    }

    @Override
    @JSingleClick(2000)
    public void onNotice1(NoticeEntry noticeEntry) {
        // The body runs through SingleClickAspect, which drops repeated taps
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, noticeEntry);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order must match the casts in WorkMenuManager$42$AjcClosure1.run.
            Object[] state = {this, noticeEntry, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$42$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = WorkMenuManager$42.class.getDeclaredMethod("onNotice1", NoticeEntry.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether the tap reaches onNotice1_aroundBody0.
            aspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Body of onNotice2. It is identical to onNotice1's body and reaches the same onNotice method.
     */
    static final void onNotice2_aroundBody2(WorkMenuManager$42 self, NoticeEntry noticeEntry, JoinPoint joinPoint) {
        WorkMenuManager.OnNoticeListener listener = self.listener;
        if(listener!=null) {
            listener.onNotice(noticeEntry);
        }
    }

    @Override
    @JSingleClick(2000)
    public void onNotice2(NoticeEntry noticeEntry) {
        // The body runs through SingleClickAspect, which drops repeated taps
        try {
            // Uses ajc$tjp_1, the description of onNotice2.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, noticeEntry);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, noticeEntry, joinPoint};
            // AjcClosure3 routes the call to onNotice2_aroundBody2.
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$42$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = WorkMenuManager$42.class.getDeclaredMethod("onNotice2", NoticeEntry.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$1 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged.
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
