/*
 * Shows one drawable resource in a popup that spans the screen width and height over a coloured
 * backdrop, and closes the popup on any tap. The constructor inflates the layout, sets the image,
 * sets size and focus, and then wires two ways to dismiss: a click on the image itself goes
 * through onClick, and any touch that reaches the root view goes through its touch listener.
 * setImageDrawable swaps the shown resource afterwards.
 */
package com.galsatix.propertymanagement.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galsatix.propertymanagement.R;

import util.ScreenUtils;

/**
 * 对话框
 */

public class ImagePopWindow extends PopupWindow implements View.OnClickListener{
    // 上下文
    private Context context;

    private LayoutInflater inflater;

    // 布局视图
    private View mMenuView;

    private ImageView img_pop;

    public ImagePopWindow(Context context, int resource) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_pop_image, null);

        img_pop = (ImageView)mMenuView.findViewById(R.id.img_pop);

        img_pop.setImageResource(resource);

        img_pop.setOnClickListener(this);

        this.setContentView(mMenuView);
        this.setClippingEnabled(false);// 允许超出屏幕
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height comes from ScreenUtils in pixels rather than MATCH_PARENT. Together with disabled
        // clipping, this lets the window cover the whole screen height.
        this.setHeight(ScreenUtils.getScreenH(context));
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                dismiss();
                return true;
            }
        });

    }

    public void setImageDrawable(int resource ){
        if (null!=img_pop){

            img_pop.setImageResource(resource);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_pop) {
            this.dismiss();

        }
    }
}
