/*
 * Fades views in and out with a plain alpha animation, switching their visibility and, in the
 * one-argument forms, their enabled state. The visibility change happens at once, and the
 * animation only plays over the new state.
 */
package com.galsatix.propertymanagement.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/*
 * 工具类:动画
 */
public class AnimateUtil {

    /**
     * 按照参数设置指定view的渐显效果版本
     *
     * @param v        指定的view
     * @param alphaF   透明度的起始值、终止值任选
     * @param alphaT   透明度的起始值、终止值任选
     * @param duration 动画持续时间
     */
    public static void fadeIn(View v, float alphaF, float alphaT, long duration) {
        // An already visible view returns early, so repeated calls don't restart the fade.
        if (v.getVisibility() == View.VISIBLE) return;
        v.setVisibility(View.VISIBLE);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(alphaF, alphaT);
        fadeInAnimation.setDuration(duration);
        v.startAnimation(fadeInAnimation);
    }

    /**
     * 设置指定view的渐显效果版本的一个简单方法：默认的alphaF为0.0，alphaT为1.0，持续时间400毫秒
     *
     * @param v
     */
    public static void fadeIn(View v) {
        // Enabling runs even when the early return in fadeIn skipped the fade.
        fadeIn(v, 0f, 1f, 400);
        v.setEnabled(true);//单击响应操作：激活
    }

    /**
     * 渐隐效果工具方法:起始alphaF为1， 终止alphaT为0，固定持续时间400
     *
     * @param v
     */
    public static void fadeOut(View v) {
        // Only a visible view is faded out, and a GONE or INVISIBLE one keeps its enabled state.
        // The view is set to GONE in the same call, right after the animation starts.
        if (v.getVisibility() != View.VISIBLE) return;
        v.setEnabled(false);//单击响应操作：禁用
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(400);
        v.startAnimation(fadeOutAnimation);
        v.setVisibility(View.GONE);
    }

}
