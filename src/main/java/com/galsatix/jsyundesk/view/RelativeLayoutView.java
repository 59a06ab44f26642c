/*
 * A RelativeLayout that works as a draggable floating window. onMeasure records its size and its
 * bounds: the screen width, and the height with the status bar removed. onTouchEvent moves it with
 * the finger through moveLayout. On release it either snaps the view to the nearer side edge or
 * reports a short, nearly still touch to an OnViewClickCallback. When it is narrower than the
 * screen, onDraw clips it to a rectangle with 12-pixel rounded corners. The show* methods switch
 * sizes through layout params, and full-screen mode sets isFull, which turns off dragging and
 * tapping.
 */
package com.galsatix.jsyundesk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.jsyundesk.utils.UiUtil;

import log.L;
import util.ScreenUtils;

public class RelativeLayoutView extends RelativeLayout {

    private static final String TAG = "VOIP_LAYOUT";
    private static final String event_test = "event_test";
    private static final String layout_test = "layout_test";
    /**
     * The position most recently set by moveLayout, in parent coordinates. ACTION_UP reads it to
     * snap to an edge.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;
    /**
     * Refreshed by onMeasure and onLayout. These are used as the drag size and as the size of the
     * clip path.
     */
    private int width;
    private int height;
    /**
     * The drag area, from the latest onMeasure. All four are 0 until the first measure. The
     * rounded clip is skipped when width equals maxWidth.
     */
    private int maxWidth;
    private int maxHeight;
    /**
     * The touch point at ACTION_DOWN, in this view's own coordinates.
     */
    private float downX;
    private float downY;
    private float mMoveX;
    private float mMoveY;
    private boolean isDrag = false;
    private boolean isFull = false;
    private OnViewClickCallback callback;
    private Context context;
    /**
     * Timestamps in milliseconds. ACTION_UP compares upTime with dowmTime to detect a tap.
     */
    long dowmTime;
    long upTime;
    long moveTime;
    boolean flag = false;

    public RelativeLayoutView(Context context) {
        this(context, null);
        // Set here because the three-argument constructor does not store it. onMeasure and
        // getNavigationBarHeight read this field.
        this.context = context;
    }


    public RelativeLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }


    public RelativeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Below API 18, Canvas.clipPath is not supported on hardware-accelerated canvases, so the
        // view draws in software there.
        if (Build.VERSION.SDK_INT < 18)
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A ViewGroup skips onDraw by default; without this line the rounded clip would never be
        // applied.
        setWillNotDraw(false);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        L.d(layout_test, "onLayout --> left: " + l + " ; top: " + t + " ; right: " + r + " ; bottom: " + b + " ; changed: " + changed);
        super.onLayout(changed, l, t, r, b);
        // Takes the final laid-out size so that onDraw's path matches what is on screen.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At full width (full-screen) the corners stay square. A view of 12 pixels or less on
        // either side gets no clip, since the corner curves would overlap.
        if(width != maxWidth) {
            if (width > 12 && height > 12) {
                Path path = new Path();
                // For a 153x204 view the path runs from (12,0) to (141,0), curves to (153,12),
                // runs down to (153,192), and so on around all four corners.
                path.moveTo(12, 0);
                path.lineTo(width - 12, 0);
                path.quadTo(width, 0, width, 12);
                path.lineTo(width, height - 12);
                path.quadTo(width,  height, width - 12, height);
                path.lineTo(12, height);
                path.quadTo(0, height, 0, height - 12);
                path.lineTo(0, 12);
                path.quadTo(0, 0, 12, 0);
                // The clip is set before super.onDraw, so whatever is drawn afterwards in this
                // pass stays inside the rounded shape.
                canvas.clipPath(path);
            }
        }
        L.d(layout_test, "onDraw --> width: " + width + " ; height: " + height + " ; maxWidth: " + maxWidth + " ; maxHeight: " + maxHeight);
        super.onDraw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Recomputed on every measure. The height limit is the UiUtil value minus the status bar
        // height.
        maxWidth = UiUtil.getMaxWidth(context);
        maxHeight = UiUtil.getMaxHeightTwo(context) - getStatusBarHeight();
        L.d(layout_test, "onMeasure --> width: " + width + " ; height: " + height +" ; maxWidth: " + maxWidth + " ; maxHeight: " + maxHeight);

    }

    public int getStatusBarHeight( ) {
        int result = 0;
        // The status bar height has no public constant, so it is looked up by its platform
        // resource name.
        int resourceId = getResources( ).getIdentifier( "status_bar_height" , "dimen" , "android" );
        //根据资源ID获取响应的尺寸值
        result = getResources( ).getDimensionPixelSize( resourceId );
        return  result ;
    }

    public int getNavigationBarHeight() {
        // only looked up when the system defines config_showNavigationBar
        if (getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                L.d(event_test, "this dispatchTouchEvent  MotionEvent.ACTION_DOWN 1111111111111");
                break;
            case MotionEvent.ACTION_MOVE:

                L.d(event_test, "this dispatchTouchEvent  MotionEvent.ACTION_MOVE 1111111111111");

                break;
            case MotionEvent.ACTION_UP:
                L.d(event_test, "this dispatchTouchEvent  MotionEvent.ACTION_UP 1111111111111");
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                L.d(event_test, "this onInterceptTouchEvent  MotionEvent.ACTION_DOWN 1111111111111");
                break;
            case MotionEvent.ACTION_MOVE:

                L.d(event_test, "this onInterceptTouchEvent  MotionEvent.ACTION_MOVE 1111111111111");

                break;
            case MotionEvent.ACTION_UP:
                L.d(event_test, "this onInterceptTouchEvent  MotionEvent.ACTION_UP 1111111111111");
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class sees every event first. In full-screen mode it is called again, its
        // result is returned, and drag and tap handling are skipped.
        super.onTouchEvent(event);

        if (isFull)
            return super.onTouchEvent(event);

        L.d(TAG, "onTouchEvent --> this.isEnabled(): "+this.isEnabled());
        // A disabled view returns false, so the touch can reach views beneath it.
        if (this.isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts undragged, with zero offset, so an old drag cannot cause
                    // a snap or block a tap.
                    isDrag = false;
                    mMoveX = 0;
                    mMoveY = 0;
                    downX = event.getX();
                    downY = event.getY();

                    dowmTime = System.currentTimeMillis();

                    L.d(event_test, "this onTouchEvent  -----------  dowmTime: "+dowmTime);

                    L.d(TAG, "ACTION_DOWN --> isDrag: "+isDrag+
                            " ; width: "+width+"; height: "+height+"; maxWidth "+maxWidth+
                            ";  l: "+left+" ; r: "+right+" ; t: "+top+" ; b: "+bottom);
                    // Consuming DOWN is required to receive the MOVE and UP events that follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    L.d(event_test, "this onTouchEvent  MotionEvent.ACTION_MOVE 1111111111111");

                    moveTime = System.currentTimeMillis();
                    //获取手指移动距离
                    mMoveX = event.getX() - downX;
                    mMoveY = event.getY() - downY;
                    L.d(TAG, "Math.abs(moveX): "+Math.abs(mMoveX)+" ; Math.abs(moveY): "+Math.abs(mMoveY));
                    // Moves of 5 pixels or less on both axes are ignored as jitter. For example, a
                    // 3-pixel drift leaves the view still, while 8 pixels calls moveLayout.
                    if (Math.abs(mMoveX) > 5 || Math.abs(mMoveY) > 5) {
                        moveLayout(mMoveX, mMoveY);
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    upTime =  System.currentTimeMillis();
                    L.d(event_test, "this onTouchEvent  -----------  upTime: "+upTime);
                    L.d(event_test, "this onTouchEvent  -----------  moveX: " + Math.abs(mMoveX)+" ; mMoveY: " + Math.abs(mMoveY)+" ; time: " + (upTime - dowmTime));

                    // A tap needs an offset under 2 pixels on both axes (the last MOVE, or 0 if
                    // there was none) and under 200 ms. For example, DOWN at 1000 ms and UP at
                    // 1150 ms with no MOVE is a tap; at 1250 ms it is not.
                    if (Math.abs(mMoveX) < 2 && Math.abs(mMoveY) < 2 && (upTime - dowmTime) < 200) {
                        clickEvent();
                    }

                    L.d(event_test, "this onTouchEvent  MotionEvent.ACTION_UP 1111111111111");

                    L.d(TAG, "ACTION_UP --> isDrag: "+isDrag+
                            " ; width: "+width+"; height: "+height+"; maxWidth "+maxWidth+
                            ";  l: "+left+" ; r: "+right+" ; t: "+top+" ; b: "+bottom);
                    // The view snaps to whichever side its centre is nearer. With maxWidth 1080
                    // and width 153, the threshold is 540 - 76 = 464. A left of 500 becomes
                    // 927..1080, and a left of 300 becomes 0..153.
                    if (isDrag) {
                            if (left > maxWidth / 2 - width / 2) {
                                left = maxWidth - width;
                                right = maxWidth;
                            } else {
                                left = 0;
                                right = width;
                            }
                            // The margins are updated too, so the next layout pass keeps the
                            // snapped position.
                            layout(left, top, right, bottom);
                            ((MarginLayoutParams) getLayoutParams()).setMargins(left, top, 0, 0);
                    }
                    // Clears the pressed state that the base class may have set during the
                    // gesture.
                    setPressed(false);
                    break;
                // A cancelled gesture is not snapped, so the view stays wherever the last move
                // left it.
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
            }
        } else {
            return false;
        }
        return true;
    }

    public void clickEvent() {
        // The callback must be set first, since it is called here without a null check.
        callback.clickBack();
        L.d(event_test, " 是点击事件。。。。。。。。。");
    }

    public void setOnViewClickCallback(OnViewClickCallback callback) {
        this.callback = callback;
    }

    public void moveLayout(float mMoveX, float mMoveY) {
        // The new position is the current position plus the finger offset. top and bottom are
        // computed the same way below.
        left = (int) (getLeft() + mMoveX);
        right = left + width;

        top = (int) (getTop() + mMoveY);
        bottom = top + height;
        L.d(TAG, "ACTION_MOVE before - l = " + left + ",r = " + right + ",t = " + top + ",b = " + bottom);
        // Clamps the view to 0..maxWidth while keeping its width. For example, with maxWidth 1080
        // and width 153, a left of 950 + 20 = 970 gives right 1123, which is pulled back to
        // 927..1080.
        if (left < 0) {
            left = 0;
            right = 0 + width;
        } else if (right > maxWidth) {
            right = maxWidth;
            left = maxWidth - width;
        }
        // The same clamp is applied vertically, against 0..maxHeight.
        if (top < 0) {
            top = 0;
            bottom = 0 + height;
        } else if (bottom > maxHeight) {
            bottom = maxHeight;
            top = maxHeight - height;
        }

        L.d(TAG, "ACTION_MOVE --> isDrag: "+isDrag+" ; width: "+width+"; height: "+height+"; maxWidth "+maxWidth+
                ";  l: "+left+" ; r: "+right+" ; t: "+top+" ; b: "+bottom);
        layout(left, top, right, bottom);
        // The parent lays this view out from its margins, so they follow the new position.
        ((MarginLayoutParams) getLayoutParams()).setMargins(left, top, 0, 0);
        // A redraw and a new layout pass show the move. isDrag is then set, so ACTION_UP will
        // snap.
        invalidate();
        requestLayout();
        isDrag = true;
    }


    public boolean isDrag() {
        return isDrag;
    }

    /**
     * This uses the bounds from the latest onMeasure, and the cast requires a RelativeLayout
     * parent.
     */
    public void showFullScreen() {
        isFull = true;
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.width = maxWidth;
        lp.height = maxHeight;
        lp.setMargins(0, 0, 0, 0);
        setLayoutParams(lp);
    }

    /**
     * The sizes are in dp: 109x76 at 100 dp from the top. The left margin maxWidth - width puts it
     * against the right edge. The locals shadow the width and height fields, which keep their
     * values until the next measure.
     */
    public void showSmallScreen(Activity context) {
        isFull = false;

        LayoutParams lp = (LayoutParams) getLayoutParams();
        int width = ScreenUtils.dip2px(context,109);
        int height = ScreenUtils.dip2px(context,76);
        int top = ScreenUtils.dip2px(context,100);
        lp.width = width;
        lp.height = height;
        lp.setMargins(maxWidth - width, top, 0, top + height);
        setLayoutParams(lp);
    }

    /**
     * The 153x204 size is in raw pixels while top is in dp. With maxWidth 1080 the left margin is
     * 927.
     */
    public void showMiniScreen(Context context) {
        isFull = false;
        LayoutParams lp = (LayoutParams) getLayoutParams();
        int top = ScreenUtils.dip2px(context,100);
        lp.width = 153;
        lp.height = 204;
        lp.setMargins(maxWidth - 153, top, 0, top + 204);
        setLayoutParams(lp);
    }

    /**
     * Same as showMiniScreen, but the cast requires a ConstraintLayout parent.
     */
    public void showConMiniScreen(Context context) {
        isFull = false;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();
        int top = ScreenUtils.dip2px(context,100);
        lp.width = 153;
        lp.height = 204;
        lp.setMargins(maxWidth - 153, top, 0, top + 204);
        setLayoutParams(lp);
    }


}
