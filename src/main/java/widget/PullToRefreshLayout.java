package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-down-to-refresh and pull-up-to-load-more container around a {@link Pullable} child (or
 * its first child); a header and a footer line are added in code.
 */
public class PullToRefreshLayout extends FrameLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3,
            LOADING = 4, DONE = 5;

    private int state = INIT;
    private OnRefreshListener mListener;
    private View content;
    private TextView header, footer;
    /** Distance the content is pulled down (positive) or up (positive). */
    private float pullDownY, pullUpY;
    private float lastY;
    private boolean isLayout;
    private boolean mIsTouching;
    private ValueAnimator backAnimator;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** True from the release of a pull-down until refreshFinish. */
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** True once the layout has been laid out at least once. */
    public boolean isLayout() {
        return isLayout;
    }

    private float refreshDist() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private TextView makeLine(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        int h = (int) (60 * getResources().getDisplayMetrics().density);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChildren();
    }

    private void ensureChildren() {
        if (content != null || getChildCount() == 0) {
            return;
        }
        content = getChildAt(0);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                content = getChildAt(i);
            }
        }
        header = makeLine("下拉刷新");
        footer = makeLine("上拉加载更多");
        addView(header);
        addView(footer);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ensureChildren();
        if (content == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        isLayout = true;
        int offset = (int) (pullDownY - pullUpY);
        int w = right - left;
        int ch = content.getMeasuredHeight();
        header.layout(0, offset - header.getMeasuredHeight(), w, offset);
        content.layout(0, offset, w, offset + ch);
        footer.layout(0, offset + ch, w, offset + ch + footer.getMeasuredHeight());
    }

    private boolean canPullDown() {
        return content instanceof Pullable && ((Pullable) content).canPullDown();
    }

    private boolean canPullUp() {
        return content instanceof Pullable && ((Pullable) content).canPullUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                mIsTouching = true;
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = (ev.getY() - lastY) / 2f; // pulling resistance
                lastY = ev.getY();
                boolean pulling = false;
                if (state != LOADING && pullUpY == 0 && (pullDownY > 0 || (dy > 0 && canPullDown()))) {
                    pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy));
                    if (state != REFRESHING) {
                        setState(pullDownY >= refreshDist() ? RELEASE_TO_REFRESH : INIT);
                    }
                    pulling = pullDownY > 0;
                } else if (state != REFRESHING && pullDownY == 0 && (pullUpY > 0 || (dy < 0 && canPullUp()))) {
                    pullUpY = Math.max(0, Math.min(getMeasuredHeight(), pullUpY - dy));
                    if (state != LOADING) {
                        setState(pullUpY >= refreshDist() ? RELEASE_TO_LOAD : INIT);
                    }
                    pulling = pullUpY > 0;
                }
                if (pulling) {
                    requestLayout();
                    // the content must not scroll or click while it is being pulled
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsTouching = false;
                if (state == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    setState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                springBack();
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    /** Moves the content back: to the header/footer height while working, else to rest. */
    private void springBack() {
        final float downTarget = state == REFRESHING ? refreshDist() : 0;
        final float upTarget = state == LOADING ? refreshDist() : 0;
        final float startDown = pullDownY, startUp = pullUpY;
        if (startDown == downTarget && startUp == upTarget) {
            if (state == DONE) {
                setState(INIT);
            }
            return;
        }
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        backAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                pullDownY = startDown + (downTarget - startDown) * f;
                pullUpY = startUp + (upTarget - startUp) * f;
                if (f >= 1f && state == DONE) {
                    setState(INIT);
                }
                requestLayout();
            }
        });
        backAnimator.start();
    }

    private void setState(int to) {
        state = to;
        if (header == null) {
            return;
        }
        switch (to) {
            case INIT:
                header.setText("下拉刷新");
                footer.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                header.setText("释放立即刷新");
                break;
            case REFRESHING:
                header.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footer.setText("释放立即加载");
                break;
            case LOADING:
                footer.setText("正在加载...");
                break;
        }
    }

    /** Ends a refresh; {@link #SUCCEED} or {@link #FAIL} is shown briefly before the header hides. */
    public void refreshFinish(int refreshResult) {
        finish(header, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
    }

    /** Ends a load-more; {@link #SUCCEED} or {@link #FAIL} is shown briefly before the footer hides. */
    public void loadmoreFinish(int refreshResult) {
        finish(footer, refreshResult == SUCCEED ? "加载成功" : "加载失败");
    }

    private void finish(TextView line, String text) {
        if (line != null) {
            line.setText(text);
        }
        state = DONE;
        boolean shown = pullDownY > 0 || pullUpY > 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == DONE && !mIsTouching) {
                    springBack();
                }
            }
        }, shown ? 1000 : 0);
    }

    /** Content that can tell whether it is scrolled to its top or bottom edge. */
    public interface Pullable {
        boolean canPullDown();

        boolean canPullUp();
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
