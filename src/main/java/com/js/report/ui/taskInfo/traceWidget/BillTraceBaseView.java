/*
 * Builds one entry of a vertical trace timeline: it inflates a shared layout into this
 * LinearLayout, keeps the child views in fields that subclasses fill, and styles the marker
 * circle, connector line and divider from two flags. Callers set text on the public views, then
 * call setGridViewAdapter, which shows or hides the photo grid and re-shows the content block.
 * setTopItem and setBottomItem restyle the marker and lines whenever they are called. Tapping the
 * phone text places a call, and tapping a photo opens a pager over all of the entry's photos.
 */
package com.js.report.ui.taskInfo.traceWidget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerTaskActivity;
import com.js.report.adapter.CustomPhotoAdapter;
import com.js.report.widget.LineView;
import com.jswg.report.R;

import java.util.ArrayList;

import util.ListUtils;
import util.ScreenUtils;
import util.StringUtils;
import util.SystemUtils;
import util.T;

import widget.MyGridView;

public class BillTraceBaseView extends LinearLayout {

    protected View contentRootView;
    public TextView titleTv;
    public TextView timeTv;
    public TextView contentTv;
    public MyGridView gridView;
    public TextView meno01Tv;
    public TextView telTv;
    public TextView meno02Tv;

    public View evaluationView;//评价view
    public TextView evaluationTv; //评价文字信息
    public RatingBar ratingBar;//评价

    private View bottomLineView;
    protected View personInfoView;

    public Context context;
    public View rooView;
    /**
     * Writing this public field directly does not restyle the view; setTopItem stores it and
     * re-applies the circle and title colours.
     */
    public boolean isTopItem = false;
    private boolean isBottomItem = false; //是否是最后一个条目

    /**
     * Replaced by a new adapter on each setGridViewAdapter call with a non-empty list.
     */
    private CustomPhotoAdapter adapter;

    private ImageView circleCyanIv;
    private ImageView circleGrayIv;
    private LineView lineView;

    public BillTraceBaseView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BillTraceBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the root's own layout_ attributes are not applied; addView
        // below attaches it with this LinearLayout's default params.
        rooView = LayoutInflater.from(context).inflate(R.layout.bill_trace_com_view, null);
        contentRootView = rooView.findViewById(R.id.item_listview_task_trace_view);
        titleTv = (TextView) rooView.findViewById(R.id.bill_trace_title);
        timeTv = (TextView) rooView.findViewById(R.id.bill_trace_time);
        contentTv = (TextView) rooView.findViewById(R.id.bill_trace_content);
        gridView = (MyGridView) rooView.findViewById(R.id.bill_trace_com_view_gridView);
        personInfoView = rooView.findViewById(R.id.item_listview_task_trace_new_done_view);
        meno01Tv = (TextView) rooView.findViewById(R.id.bill_trace_meno_01_tv);
        telTv = (TextView) rooView.findViewById(R.id.bill_trace_tel_tv);
        meno02Tv = (TextView) rooView.findViewById(R.id.bill_trace_meno_02_tv);

        evaluationView = rooView.findViewById(R.id.llayout_evaluation);
        evaluationTv = (TextView) rooView.findViewById(R.id.tv_task_evaluation);
        ratingBar = (RatingBar) rooView.findViewById(R.id.ratingBar_task_evaluation);
        circleCyanIv = (ImageView) rooView.findViewById(R.id.iv_circle_cyan);
        circleGrayIv = (ImageView) rooView.findViewById(R.id.iv_circle_gray);

        lineView = (LineView) rooView.findViewById(R.id.item_listview_task_trace_new_line);
        lineView.setLineAttribute(getResources().getColor(R.color.cl_d9d9dd), 1.0F, null);
        bottomLineView = rooView.findViewById(R.id.bill_trace_com_view_bottom_line_view);

        // Applies the default flags, both false: gray circle, dark title, and connector and
        // divider shown. These calls must come after all the views above are looked up.
        setTopStyle();
        setBottomStyle();
        // The rating block starts hidden; only a subclass makes it visible.
        evaluationView.setVisibility(View.GONE);

        addView(rooView);

        telTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read from the view's current text, so whatever a subclass put in
                // telTv is dialed; empty text does nothing.
                String content = telTv.getText().toString();
                if (StringUtils.isNotEmpty(content)){
                    // 先判断是否有sim卡
                    if (SystemUtils.isHasSimCard(context)){
                        // ACTION_CALL dials at once instead of opening the dialer; without the
                        // CALL_PHONE permission granted, startActivity throws a SecurityException.
                        Intent intent = new Intent(Intent.ACTION_CALL , Uri.parse("tel:" + content));
                        context.startActivity(intent);
                    }else{
                        T.showShort(context , "手机未安装SIM卡");
                    }

                }
            }
        });


    }

    public void setTopItem(boolean isTopItem) {
        this.isTopItem = isTopItem;
        setTopStyle();
    }

    public void setBottomItem(boolean isBottomItem) {
        this.isBottomItem = isBottomItem;
        setBottomStyle();
    }

    private void setTopStyle() {
        if (isTopItem) {
            circleCyanIv.setVisibility(View.VISIBLE);
            circleGrayIv.setVisibility(View.GONE);
            titleTv.setTextColor(context.getResources().getColor(R.color.cl_33CC33));
        } else {
            circleCyanIv.setVisibility(View.GONE);
            circleGrayIv.setVisibility(View.VISIBLE);
            titleTv.setTextColor(context.getResources().getColor(R.color.cl_161616));
        }
    }

    private void setBottomStyle() {
        // The last entry has nothing below it, so its connector is removed from layout, while the
        // divider only turns invisible and still takes its space.
        lineView.setVisibility(isBottomItem ? View.GONE : View.VISIBLE);
        bottomLineView.setVisibility(isBottomItem ? View.INVISIBLE : View.VISIBLE);
    }

    public void setGridViewStatus(boolean isVisible) {
        gridView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setGridViewAdapter(final ArrayList<String> list) {
        // Shown on every call, even with no photos, so a content block hidden earlier (as the
        // complaint layout does) comes back when the view is filled again.
        contentRootView.setVisibility(View.VISIBLE);
        if (ListUtils.isEmpty(list)) {
            setGridViewStatus(false);
        } else {
            setGridViewStatus(true);
            // Cell size in pixels: 300 px is taken off the screen width and the rest is split
            // three ways with integer division, e.g. a 1080 px screen gives (1080 - 300) / 3 =
            // 260.
            adapter = new CustomPhotoAdapter(context, list,
                    (ScreenUtils.getScreenW(context) - 300) / 3 );
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context,
                            ImageDetailPagerTaskActivity.class);
                    // The pager receives the tapped index and the whole URL list, so it can open
                    // at that photo and page through the others.
                    intent.putExtra("position", position);
                    intent.putExtra("photoUrl", list);
                    context.startActivity(intent);

                }
            });
        }

    }

    private void measureLineHeight() {
        // Measuring with UNSPECIFIED lets the content take its natural height; the connector's
        // existing layout params then get that height minus 50 dp.
        rooView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = rooView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
        layoutParams.height = height - ScreenUtils.dip2px(context, 50.0F);
    }


}
