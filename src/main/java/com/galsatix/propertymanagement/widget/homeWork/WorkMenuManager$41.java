package com.galsatix.propertymanagement.widget.homeWork;

import androidx.fragment.app.FragmentActivity;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;

import entity.Permission;
import entity.work.NoticeEntry;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import util.StringUtils;
import util.ToastUtil;

final class WorkMenuManager$41 implements ToDoView.OnNoticeListener {
    /**
     * Cached annotation of onNotice1.
     */
    private static Annotation ajc$anno$0;
    /**
     * Cached annotation of onNotice2, kept apart so each method's own JSingleClick value is used.
     */
    private static Annotation ajc$anno$1;
    /**
     * Join point description for onNotice1.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Join point description for onNotice2.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    final FragmentActivity activity;
    /**
     * Passed to getUrlWithMenuToken on every notice tap.
     */
    final Permission workPermission;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$41.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNotice1",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$41", "entity.work.NoticeEntry",
                "noticeEntry", "", "void"), 1207);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onNotice2",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$41", "entity.work.NoticeEntry",
                "noticeEntry", "", "void"), 1217);
    }

    WorkMenuManager$41(FragmentActivity activity, Permission workPermission) {
        this.activity = activity;
        this.workPermission = workPermission;
    }

    /**
     * Body of onNotice1; joinPoint is not read and noticeEntry must be non-null. When
     * StringUtils.isEmpty reports the URL as empty, only the toast is shown and no page opens.
     */
    static final void onNotice1_aroundBody0(WorkMenuManager$41 self, NoticeEntry noticeEntry, JoinPoint joinPoint) {
        String url = noticeEntry.getUrl();

        if(StringUtils.isEmpty(url)) {
            ToastUtil.showCenterToast(self.activity,"未配置跳转链接");
        }else {
            // The URL is not opened as is: WorkMenuManager.getUrlWithMenuToken first combines it
            // with the stored permission.
            WorkIntentStartManager.goToTargetPage(self.activity, WorkMenuManager.getUrlWithMenuToken(self.workPermission, url ));
        }
    }

    @Override
    @JSingleClick(2000)
    public void onNotice1(NoticeEntry noticeEntry) {
        // The body runs through SingleClickAspect, which drops repeated taps
        try {
            // Uses ajc$tjp_0 because this is onNotice1.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, noticeEntry);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order must match the casts in WorkMenuManager$41$AjcClosure1.run.
            Object[] state = {this, noticeEntry, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$41$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = WorkMenuManager$41.class.getDeclaredMethod("onNotice1", NoticeEntry.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // The aspect decides whether onNotice1_aroundBody0 runs.
            aspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Body of onNotice2, with the same logic as onNotice1; a change to one needs the same change
     * in the other.
     */
    static final void onNotice2_aroundBody2(WorkMenuManager$41 self, NoticeEntry noticeEntry, JoinPoint joinPoint) {
        String url = noticeEntry.getUrl();
        if(StringUtils.isEmpty(url)) {
            ToastUtil.showCenterToast(self.activity,"未配置跳转链接");
        }else {
            WorkIntentStartManager.goToTargetPage(self.activity, WorkMenuManager.getUrlWithMenuToken(self.workPermission, url));
        }
    }

    @Override
    @JSingleClick(2000)
    public void onNotice2(NoticeEntry noticeEntry) {
        // The body runs through SingleClickAspect, which drops repeated taps
        try {
            // Uses ajc$tjp_1 so the join point describes onNotice2.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, noticeEntry);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, noticeEntry, joinPoint};
            // AjcClosure3 routes the call to onNotice2_aroundBody2.
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$41$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            // Uses its own cache, ajc$anno$1, so the annotation read here comes from onNotice2.
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = WorkMenuManager$41.class.getDeclaredMethod("onNotice2", NoticeEntry.class)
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
