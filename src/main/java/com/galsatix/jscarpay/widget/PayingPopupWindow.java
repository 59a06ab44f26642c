/*
 * A full-screen, transparent popup that shows a progress layout while a payment runs. Its one
 * revoke button reports to the PayCallback given to the constructor. The window is built once in
 * the constructor and reused. showPayingPop toggles visibility, and dismissPayingPop only hides
 * it. Any exception while building is printed, which leaves mPopupWindow null.
 */
package com.galsatix.jscarpay.widget;

import android.app.Activity;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galsatix.jscarpay.Common.PayCallback;
import com.galsatix.jscarpay.R;

/**
 * 支付中弹窗
 */

public class PayingPopupWindow {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private PayCallback mPayCallback;

    public PayingPopupWindow(Activity activity, PayCallback mPayCallback) {
        mActivity = activity;
        this.mPayCallback = mPayCallback;
        initPopupWindow();
    }

    private void initPopupWindow() {
        try {

            // The layout is inflated without a parent and wrapped in a centered LinearLayout with
            // 40 px side padding, so the content sits in the middle of the screen.
            View mContainerView = mActivity.getLayoutInflater().inflate(R.layout.view_popup_window_progress_bar, null);
            LinearLayout mLinearLayout = new LinearLayout(mActivity);
            mLinearLayout.setPadding(40, 0, 40, 0);
            mLinearLayout.setGravity(Gravity.CENTER);
            mLinearLayout.addView(mContainerView);
            Button btn_revoke = mContainerView.findViewById(R.id.btn_revoke);
            btn_revoke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is not dismissed here; hiding it after a revoke is left to the
                    // callback's owner.
                    mPayCallback.RevokeCallback();
                }
            });

            // MATCH_PARENT in both directions makes the window cover the whole screen around the
            // centered content.
            mPopupWindow = new PopupWindow(mLinearLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new PaintDrawable(mActivity.getResources().getColor(R.color.transparent)));
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * A call while the popup is showing hides it instead. Otherwise it is shown centered, with
     * zero offset, in the window that holds the given anchor view.
     */
    public void showPayingPop(View ll_create_order) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            ll_create_order.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(ll_create_order, Gravity.CENTER, 0, 0);
        }
    }

    public void dismissPayingPop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
