/*
 * Sizes the login screen's views in proportion to the root layout, using a 360×640 design as the
 * unit. It also slides a group of those views up, or back down, with 200 ms linear translationY
 * animations. Every proportion is a design measurement divided by 360 (widths) or 640 (heights),
 * rounded to 6 decimals by div. Every method reads rootLayout's current size, so a view that has
 * not been laid out yet reports 0 and gets zero-sized params or zero movement. The move fields and
 * animSet are static state, shared and overwritten by each call.
 */
package com.galsatix.propertymanagement.activity.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsatix.propertymanagement.widget.edittext.XEditText;

import java.math.BigDecimal;

import pl.droidsonroids.gif.GifImageView;

import util.ScreenUtils;

public class BtnAnimatorSet {
    /**
     * Holds only the most recently started set. Each animate call replaces it.
     */
    private static AnimatorSet animSet;
    //view根据屏幕大小，初始化宽高
    private static double imgHeightProp;
    private static double iconWidthProp;
    private static double iconHeightProp;
    private static double iconTopProp;
    private static double accountHeightProp;
    private static double accountWidthProp;
    private static double accountTopProp;
    private static double passwordTopProp;
    private static double btnHeightProp;
    private static double btnWidthProp;
    private static double btnTopProp;
    private static double agreeTopProp;

    //动画移动的距离
    private static double iconMoveProp;
    private static double accountMoveProp;
    private static double passwordMoveProp;
    private static double agreeMoveProp;
    private static double btnMoveProp;

    /**
     * double 相除取小数点后几位
     * @param v1 被除数
     * @param v2 除数
     * @param scale 小数点后保留位数
     * @return 相除结果
     */
    public static double div(double v1,double v2,int scale){
        // A scale of zero is allowed. A zero divisor makes BigDecimal.divide throw
        // ArithmeticException.
        if(scale<0){
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the short decimal form, so BigDecimal works on "188.0", not on the
        // binary expansion of the double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Example: div(188.0, 640.0, 6) gives 0.29375. div(115.0, 640.0, 6) gives 0.1796875, which
        // HALF_UP rounds to 0.179688.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 根据rootlayout的宽高，加载各个view的宽高
     * 根据比例计算出各个view的宽高
     * 屏幕为360*640
     * @param context
     * @param rootLayout
     * @param img
     * @param icon
     * @param account
     * @param password
     * @param line
     * @param btnLayout
     * @param agree
     * @param btnTxt
     * @param loadingImg
     */
    public static void setViewsHeight(Context context,LinearLayout rootLayout, ImageView img, ImageView icon, XEditText account,
                                      XEditText password, View line, FrameLayout btnLayout,RelativeLayout agree,
                                      TextView btnTxt, GifImageView loadingImg) {
        Log.d("xxxx","setViewsHeight");
        //rootlayout为1，各个view的比例值
        imgHeightProp = div(188.0 , 640.0 , 6);
        iconWidthProp = div(163.0, 360.0 , 6);
        iconHeightProp = div(46.0 , 640.0 , 6);
        iconTopProp = div(115.0 , 640.0 , 6);
        accountHeightProp = div(48.0 , 640.0 , 6);
        accountWidthProp = div(305.0, 360.0 , 6);
        accountTopProp = div(48.0 , 640.0 , 6);
        passwordTopProp = div(24.0 , 640.0 , 6);
        btnHeightProp = div(48.0 , 640.0 , 6);
        btnWidthProp = div(96.0, 360.0 , 6);
        btnTopProp = div(29.0 , 640.0 , 6);
        agreeTopProp = div(22.0, 640.0 , 6);

        //根据rootlayout的宽高，加载各个view的宽高
        int rootH = rootLayout.getHeight();
        int rootW = rootLayout.getWidth();

        FrameLayout.LayoutParams fl_img = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (rootH * imgHeightProp));
        fl_img.setMargins(0,0,0,0);
        img.setLayoutParams(fl_img);

        LinearLayout.LayoutParams ll_icon = new LinearLayout.LayoutParams((int) (rootW * iconWidthProp),
                (int) (rootH * iconHeightProp));
        ll_icon.setMargins(0, (int) (rootH * iconTopProp), 0, 0);
        icon.setLayoutParams(ll_icon);

        LinearLayout.LayoutParams ll_account = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (rootH * accountHeightProp));
        ll_account.setMargins(ScreenUtils.dip2px(context,25),(int) (rootH * accountTopProp), ScreenUtils.dip2px(context,25), 0);
        account.setLayoutParams(ll_account);

        // A 1 px divider whose width is the account proportion (305/360 of root width). It sits
        // passwordTopProp below the account field.
        LinearLayout.LayoutParams ll_line = new LinearLayout.LayoutParams((int) (rootW * accountWidthProp), 1);
        ll_line.setMargins(0, (int) (rootH * passwordTopProp), 0, 0);
        line.setLayoutParams(ll_line);

        // The password field reuses the account height and has no top margin, so it sits directly
        // under the divider.
        LinearLayout.LayoutParams ll_password = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (rootH * accountHeightProp));
        ll_password.setMargins(ScreenUtils.dip2px(context,25), 0, ScreenUtils.dip2px(context,25), 0);
        password.setLayoutParams(ll_password);

        LinearLayout.LayoutParams ll_btn = new LinearLayout.LayoutParams((int) (rootW * btnWidthProp),
                (int) (rootH * btnHeightProp));
        ll_btn.setMargins(0, (int) (rootH * btnTopProp), 0, 0);
        btnLayout.setLayoutParams(ll_btn);

        LinearLayout.LayoutParams ll_agree = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_agree.setMargins(ScreenUtils.dip2px(context,30), (int) (rootH * agreeTopProp), ScreenUtils.dip2px(context,30), 0);
        agree.setLayoutParams(ll_agree);

        // One params object is given to both the GIF and the button text, so each fills the
        // button's width and height and they overlap inside the FrameLayout.
        FrameLayout.LayoutParams gifParam = new FrameLayout.LayoutParams((int) (rootW * btnWidthProp), (int) (rootH * btnHeightProp));
        loadingImg.setLayoutParams(gifParam);
        btnTxt.setLayoutParams(gifParam);
    }

    /**
     * 按钮动画
     * @param rootLayout
     * @param icon
     * @param line
     * @param account
     * @param password
     * @param btnLayout
     * @param agree
     */
    public static void animateReceiveButton(LinearLayout rootLayout,ImageView icon,View line, XEditText account,XEditText password,
                                            FrameLayout btnLayout,RelativeLayout agree) {
        //根据屏幕高度来计算动画
        int rootH = rootLayout.getHeight();
        //几个元素需要互动的距离比例
        iconMoveProp  =  div(32.0, 640.0 , 6);
        accountMoveProp  =  div(57.0 , 640.0 , 6);
        passwordMoveProp  =  div(63.0 , 640.0 , 6);
        agreeMoveProp  =  div(63.0 , 640.0 , 6);
        btnMoveProp  =  div(63.0 , 640.0 , 6);
        ObjectAnimator objectAnimator1 = new ObjectAnimator();
        //icon移动
        objectAnimator1 = ObjectAnimator.ofFloat(icon, "translationY", 0, -(int)(iconMoveProp*rootH));
        ObjectAnimator objectAnimator2 = new ObjectAnimator();
        //account移动
        objectAnimator2 = ObjectAnimator.ofFloat(account, "translationY", 0, -(int)(accountMoveProp*rootH));
        ObjectAnimator objectAnimator3 = new ObjectAnimator();
        //line移动
        objectAnimator3 = ObjectAnimator.ofFloat(line, "translationY", 0, -(int)(passwordMoveProp*rootH));
        ObjectAnimator objectAnimator4 = new ObjectAnimator();
        //password移动
        objectAnimator4 = ObjectAnimator.ofFloat(password, "translationY", 0, -(int)(passwordMoveProp*rootH));
        ObjectAnimator objectAnimator5 = new ObjectAnimator();
        //协议栏移动
        objectAnimator5 = ObjectAnimator.ofFloat(agree, "translationY", 0, -(int)(agreeMoveProp*rootH));
        ObjectAnimator objectAnimator6 = new ObjectAnimator();
        //btn移动
        objectAnimator6 = ObjectAnimator.ofFloat(btnLayout, "translationY", 0, - (int)(btnMoveProp*rootH));
        animSet = new AnimatorSet();
        // All six animators share the set's 200 ms linear timing, so they start and end together.
        animSet.playTogether(objectAnimator1, objectAnimator2,objectAnimator3, objectAnimator4, objectAnimator5,objectAnimator6);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setDuration(200);
        animSet.start();
    }

    /**
     * Runs the same six translations in reverse, from the lifted offsets back to 0. The offsets
     * are recomputed from the current root height, so they match the upward move only if that
     * height has not changed in between.
     */
    public static void  backAnim(LinearLayout rootLayout,ImageView icon,View line, XEditText account,XEditText password,
                              FrameLayout btnLayout,RelativeLayout agree) {
        //根据屏幕高度来计算动画
        int rootH = rootLayout.getHeight();
        //几个元素需要互动的距离比例
        iconMoveProp  =  div(32.0, 640.0 , 6);;
        accountMoveProp  =  div(57.0 , 640.0 , 6);;
        passwordMoveProp  =  div(63.0 , 640.0 , 6);;
        agreeMoveProp  =  div(63.0 , 640.0 , 6);;
        btnMoveProp  =  div(63.0 , 640.0 , 6);;
        ObjectAnimator objectAnimator1 = new ObjectAnimator();
        //icon移动
        objectAnimator1 = ObjectAnimator.ofFloat(icon, "translationY",  -(int)(iconMoveProp*rootH),0);
        ObjectAnimator objectAnimator2 = new ObjectAnimator();
        //account移动
        objectAnimator2 = ObjectAnimator.ofFloat(account, "translationY", -(int)(accountMoveProp*rootH),0);
        ObjectAnimator objectAnimator3 = new ObjectAnimator();
        //line移动
        objectAnimator3 = ObjectAnimator.ofFloat(line, "translationY", -(int)(passwordMoveProp*rootH),0);
        ObjectAnimator objectAnimator4 = new ObjectAnimator();
        //password移动
        objectAnimator4 = ObjectAnimator.ofFloat(password, "translationY", -(int)(passwordMoveProp*rootH),0);
        ObjectAnimator objectAnimator5 = new ObjectAnimator();
        //协议栏移动
        objectAnimator5 = ObjectAnimator.ofFloat(agree, "translationY", -(int)(agreeMoveProp*rootH),0);
        ObjectAnimator objectAnimator6 = new ObjectAnimator();
        //btn移动
        objectAnimator6 = ObjectAnimator.ofFloat(btnLayout, "translationY", -(int)(btnMoveProp*rootH),0);
        animSet = new AnimatorSet();
        animSet.playTogether(objectAnimator1, objectAnimator2,objectAnimator3, objectAnimator4, objectAnimator5,objectAnimator6);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.setDuration(200);
        animSet.start();
    }
}
