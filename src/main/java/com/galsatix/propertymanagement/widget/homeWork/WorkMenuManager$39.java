/*
 * Turns a tapped sentry box from the remote opening list into a
 * RemoteOpenProjectListResponse.SentryEntity and opens RemoteOpenMonitorActivity with it as an
 * Intent extra. The conversion runs only through SingleClickAspect: onItemClick packs itself, the
 * view, the SentryVo and a join point into a state array and wraps that in
 * WorkMenuManager$39$AjcClosure1. It then hands the closure and the JSingleClick annotation to the
 * aspect, which decides whether onItemClick_aroundBody0 runs. The join point description is built
 * once when the class loads, and the annotation is read reflectively on the first click and kept
 * in a static field.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cby.aspectj.annotation.JSingleClick;
import com.cby.aspectj.aspectj.SingleClickAspect;
import com.galsatix.propertymanagement.activity.video.RemoteOpenMonitorActivity;
import com.galsatix.propertymanagement.adapter.RemoteOpeningAdapter;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenProjectListResponse;

import entity.work.PassWayVo;
import entity.work.SentryVo;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class WorkMenuManager$39 implements RemoteOpeningAdapter.RecyclerViewItemClickListener {
    /**
     * JSingleClick annotation of onItemClick, shared by all instances; it stays null until the
     * first click reads it.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of onItemClick's execution, set during class initialisation and reused by
     * every call to build that call's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Serves both as the Intent's context and as the component that starts the monitor screen.
     */
    final FragmentActivity activity;

    static {
        // Runs while the class initialises, so ajc$tjp_0 is set before any click can reach
        // Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorkMenuManager.java", WorkMenuManager$39.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick",
                "com.galsatix.propertymanagement.widget.homeWork.WorkMenuManager$39",
                "android.view.View:entity.work.SentryVo", "view:sentryVo", "", "void"), 1150);
    }

    WorkMenuManager$39(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Real click body. It is static so the closure can call it with the instance passed as self;
     * joinPoint is not read. sentryVo must be non-null. A null passway list gives an empty list,
     * never null, on the entity. A SentryVo with two PassWayVo items yields two PasswayEntity
     * objects in the same order.
     */
    static final void onItemClick_aroundBody0(WorkMenuManager$39 self, View view, SentryVo sentryVo, JoinPoint joinPoint) {
       List<RemoteOpenProjectListResponse.PasswayEntity>passwayEntityList=new ArrayList<>();
        if (sentryVo.getPassWayVoList()!=null){
            for (PassWayVo passWayVo : sentryVo.getPassWayVoList()){
                RemoteOpenProjectListResponse.PasswayEntity passwayEntity=new RemoteOpenProjectListResponse.PasswayEntity();
                passwayEntity.setPassWay(passWayVo.getPassWay());
                passwayEntity.setPasswayCode(passWayVo.getPasswayCode());
                passwayEntity.setPasswayId(passWayVo.getPasswayId());
                passwayEntity.setPasswayName(passWayVo.getPasswayName());
                passwayEntityList.add(passwayEntity);
            }
        }
        // Copies the project and sentry box fields one by one, so any field added to SentryVo must
        // also be copied here to reach the monitor screen.
        RemoteOpenProjectListResponse.SentryEntity sentryEntity=new RemoteOpenProjectListResponse.SentryEntity();
        sentryEntity.setProjectName(sentryVo.getProjectName());
        sentryEntity.setProjectNo(sentryVo.getProjectNo());
        sentryEntity.setPassWayVoList(passwayEntityList);
        sentryEntity.setSentryBoxId(sentryVo.getSentryBoxId());
        sentryEntity.setSentryBoxCode(sentryVo.getSentryBoxCode());
        sentryEntity.setSentryBoxName(sentryVo.getSentryBoxName());


        Intent intent = new Intent(self.activity, RemoteOpenMonitorActivity.class);
        // The receiving activity must read the same "sentryEntity" key. For this putExtra call to
        // compile, SentryEntity has to be Serializable or Parcelable.
        intent.putExtra("sentryEntity", sentryEntity);
        self.activity.startActivity(intent);

    }

    @Override
    @JSingleClick(2000)
    public void onItemClick(View view, SentryVo sentryVo) {
        // The body runs through SingleClickAspect, which drops repeated taps
        try {
            // The join point records this object as both the executing and the target object,
            // along with both arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view, sentryVo);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The element order must match the order in which the closure casts them back:
            // instance, view, sentryVo, join point.
            Object[] state = {this, view, sentryVo, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new WorkMenuManager$39$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Reflective lookup on this class's own onItemClick. Its result is cached, so
                // later clicks skip it.
                annotation = WorkMenuManager$39.class.getDeclaredMethod("onItemClick", View.class, SentryVo.class)
                        .getAnnotation(JSingleClick.class);
                ajc$anno$0 = annotation;
            }
            // Whether the tap reaches onItemClick_aroundBody0 is up to the aspect and the
            // annotation's value of 2000.
            aspect.aroundJoinPoint(proceedingJoinPoint, (JSingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable is rethrown unchanged, checked ones included, so the listener method
            // needs no throws clause.
            throw rethrow$(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without being declared. The
     * RuntimeException return type only allows callers to write "throw rethrow$(...)", because
     * nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
