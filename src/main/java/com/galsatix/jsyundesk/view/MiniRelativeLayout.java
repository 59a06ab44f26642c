/*
 * A RelativeLayout that logs the DOWN, MOVE and UP touch events it sees under the "event_test" tag
 * at each of the three touch stages: dispatch, intercept and handling. Each override logs first
 * and then returns whatever RelativeLayout returns. Touch routing and consumption therefore stay
 * as in the base class.
 */
package com.galsatix.jsyundesk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import log.L;

public class MiniRelativeLayout extends RelativeLayout {

    /**
     * The same tag is used by RelativeLayoutView, so both layouts' logs show up together under one
     * filter.
     */
    private static final String event_test = "event_test";

    public MiniRelativeLayout(Context context) {
        super(context);
    }

    public MiniRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() keeps the pointer-index bits, so only plain single-pointer DOWN, MOVE and UP
        // values match a case. Pointer and CANCEL events pass through without a log line.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                L.d(event_test, "MiniRelativeLayout ------ dispatchTouchEvent  MotionEvent.ACTION_DOWN 222222222222");
                break;
            case MotionEvent.ACTION_MOVE:

                L.d(event_test, "MiniRelativeLayout ------ dispatchTouchEvent  MotionEvent.ACTION_MOVE 222222222222");

                break;
            case MotionEvent.ACTION_UP:
                L.d(event_test, "MiniRelativeLayout ------ dispatchTouchEvent  MotionEvent.ACTION_UP 222222222222");
                break;
        }
        // The base class still decides which child receives the event, so logging changes no
        // routing.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                L.d(event_test, "MiniRelativeLayout ------ onInterceptTouchEvent  MotionEvent.ACTION_DOWN 222222222222");
                break;
            case MotionEvent.ACTION_MOVE:

                L.d(event_test, "MiniRelativeLayout ------ onInterceptTouchEvent  MotionEvent.ACTION_MOVE 222222222222");

                break;
            case MotionEvent.ACTION_UP:
                L.d(event_test, "MiniRelativeLayout ------ onInterceptTouchEvent  MotionEvent.ACTION_UP 222222222222");
                break;
        }
        // The base class's answer decides whether children lose this gesture.
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                L.d(event_test, "MiniRelativeLayout ------ onTouchEvent  MotionEvent.ACTION_DOWN 222222222222");
                break;
            case MotionEvent.ACTION_MOVE:

                L.d(event_test, "MiniRelativeLayout ------ onTouchEvent  MotionEvent.ACTION_MOVE 222222222222");

                break;
            case MotionEvent.ACTION_UP:
                L.d(event_test, "MiniRelativeLayout ------ onTouchEvent  MotionEvent.ACTION_UP 222222222222");
                break;
        }
        // Consumption is left to RelativeLayout; the switch above only logs.
        return super.onTouchEvent(event);
    }
}
