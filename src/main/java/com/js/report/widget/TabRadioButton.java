/*
 * A tab item built from an inflated layout with a title, an underline and a count badge, plus a
 * TabData object held for the caller. The badge starts hidden with count 0. setLineStatus shows or
 * hides the underline and switches the title between bold dark and normal grey text, marking the
 * selected tab. isShowRedPoint turns the badge into a small empty red dot.
 */
package com.js.report.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.js.report.bean.TabData;
import com.jswg.report.R;

import util.ScreenUtils;

public class TabRadioButton extends LinearLayout {

    private Context context;
    private TextView titleTv,countTv;
    private View view;
    private View lineView;


    /**
     * Only stored and returned; nothing in this view reads it.
     */
    private TabData tabData;
    public void setTabData(TabData data) {
        this.tabData = data;
    }
    public TabData getTabData() {
        return tabData;
    }


    public TabRadioButton(Context context, AttributeSet set) {
        super(context,set);
        this.context = context;
        init();
    }


    public TabRadioButton(Context context) {
        super(context);
        this.context = context;
        init();
    }



    private void init(){
        view = LayoutInflater.from(context).inflate(R.layout.tab_radio_button_view,null);
        titleTv = (TextView) view.findViewById(R.id.tab_radio_button_view_title_tv);
        lineView = view.findViewById(R.id.tab_radio_button_view_line_tv);
        countTv = (TextView) view.findViewById(R.id.tab_radio_button_view_count_tv);
        addView(view);

        // The badge starts INVISIBLE, so it still keeps its space in the layout.
        setCountText(0);
    }


    public void setTitleText(String title){
        if(titleTv!=null){
            titleTv.setText(title);
        }
    }


    /**
     * TextView's one-argument setTextSize takes the value in scaled pixels.
     */
    public void setTextSize(float dp){
        if(titleTv!=null){
            titleTv.setTextSize(dp);
        }
    }
    public void setTextColor(int cl){
        if(titleTv!=null){
            titleTv.setTextColor(cl);
        }
    }


    public void setCountText(int count){
        if(count>0){
            countTv.setVisibility(VISIBLE);
        }
        else {
            countTv.setVisibility(INVISIBLE);
        }
        // For example 5 shows "5" and 100 shows "99+"; a negative count is still written as text
        // but the badge stays invisible.
        String text = count>99?"99+":String.valueOf(count);
        countTv.setText(text);
    }


    /**
     * Clears the badge text and shrinks it to a 10 dp square dot, and these changes persist, so a
     * later setCountText writes into the dot. The cast requires the badge's parent in the layout
     * to be a RelativeLayout, and the margins 5 and 15 are raw pixels.
     */
    public void isShowRedPoint(int count){
        countTv.setText("");
        countTv.setBackgroundResource(R.drawable.shape_red_circle_point);
        countTv.getLayoutParams().width = ScreenUtils.dip2px(context,10);
        countTv.getLayoutParams().height = ScreenUtils.dip2px(context,10);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) countTv.getLayoutParams();
        params.setMargins(5,15,0,0);
        countTv.setLayoutParams(params);
        if(count>0){
            countTv.setVisibility(VISIBLE);
        }
        else {
            countTv.setVisibility(INVISIBLE);
        }
    }


    /**
     * resId is a resource ID passed to setBackgroundResource, not a color value.
     */
    public void setLineViewColor(int resId){
        lineView.setBackgroundResource(resId);
    }

    public void setLineStatus(boolean isShow){
        lineView.setVisibility(isShow?VISIBLE:INVISIBLE);
        setTitleStatus(isShow);
    }

    public void setTitleStatus(boolean isShow){
        if(isShow){
            titleTv.getPaint().setFakeBoldText(true);
            titleTv.setTextColor(context.getResources().getColor(R.color.cl_161616));
        }
        else {
            titleTv.getPaint().setFakeBoldText(false);
            titleTv.setTextColor(context.getResources().getColor(R.color.cl_96969f));
        }
    }


}
