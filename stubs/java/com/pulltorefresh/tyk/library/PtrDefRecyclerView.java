// Stand-in for the unpublished pull-to-refresh library (com.pulltorefresh.tyk.library): a
// RecyclerView with pull-down refresh (header shown while refreshing), load-more at the end of
// the list (footer telling loading / no more / failed, tap to retry) and an empty view.
package com.pulltorefresh.tyk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pulltorefresh.tyk.library.listener.OnLoadListener;
import com.pulltorefresh.tyk.library.listener.OnRefreshListener;

public class PtrDefRecyclerView extends FrameLayout {
    private static final int IDLE = 0, LOADING = 1, NO_MORE = 2, FAILED = 3;

    private final RecyclerView mRecyclerView;
    private final FrameLayout mBody;
    private final LinearLayout mColumn;
    private final TextView mFooter;
    private View mEmptyView;
    private View mHeader;
    private boolean mPinContent;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;
    private int mLoadState = IDLE;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadListener mOnLoadListener;

    public PtrDefRecyclerView(Context context) {
        this(context, null);
    }

    public PtrDefRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        mBody = new FrameLayout(context);
        mRecyclerView = new RecyclerView(context);
        mBody.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        empty.setGravity(Gravity.CENTER);
        setEmptyView(empty);
        mColumn.addView(mBody, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.GRAY);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(v -> {
            if (mLoadState == FAILED) {
                mLoadState = IDLE;
                tryLoad();
            }
        });
        mColumn.addView(mFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) tryLoad();
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setHeaderView(View header) {
        if (mHeader != null) removeView(mHeader);
        mHeader = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** With pinned content the header is drawn over the list; otherwise it pushes the list down. */
    public void setPinContent(boolean pinContent) {
        mPinContent = pinContent;
    }

    /** The classic header's "last updated" text is keyed by this object; MaterialHeader shows none. */
    public void setLastUpdateTimeRelateObject(Object object) {
    }

    public void setmEmptyView(int layoutRes) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layoutRes, mBody, false));
    }

    private void setEmptyView(View view) {
        int visibility = mEmptyView != null ? mEmptyView.getVisibility() : GONE;
        if (mEmptyView != null) mBody.removeView(mEmptyView);
        mEmptyView = view;
        view.setVisibility(visibility);
        mBody.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showEmptyView() {
        mEmptyView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(INVISIBLE);
    }

    public void hideEmptyView() {
        mEmptyView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    public void refreshComplete() {
        mRefreshing = false;
        showHeader(0);
    }

    /** Makes the list ready to load more again (after a refresh). */
    public void loading() {
        setLoadState(IDLE);
    }

    public void loadComplete() {
        if (mLoadState == LOADING) setLoadState(IDLE);
    }

    public void noMore() {
        setLoadState(NO_MORE);
    }

    public void loadFail() {
        setLoadState(FAILED);
    }

    private void setLoadState(int state) {
        mLoadState = state;
        String[] texts = {null, "正在加载...", "没有更多数据了", "加载失败，点击重试"};
        mFooter.setText(texts[state]);
        mFooter.setVisibility(state == IDLE ? GONE : VISIBLE);
    }

    private void tryLoad() {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (mOnLoadListener == null || mLoadState != IDLE || mRefreshing || adapter == null || adapter.getItemCount() == 0) return;
        setLoadState(LOADING);
        mOnLoadListener.onLoadListener();
    }

    /** Shows the header pulled down by {@code pull} pixels (0 hides it). */
    private void showHeader(float pull) {
        if (mHeader == null) return;
        mHeader.setVisibility(pull > 0 ? VISIBLE : GONE);
        mHeader.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        float shown = Math.min(pull, mHeader.getMeasuredHeight());
        mHeader.setTranslationY(shown - mHeader.getMeasuredHeight());
        mColumn.setTranslationY(mPinContent ? 0 : shown);
    }

    private float threshold() {
        return mHeader != null ? Math.max(mHeader.getMeasuredHeight(), 1) : 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing && mOnRefreshListener != null
                && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !mRecyclerView.canScrollVertically(-1)) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pull = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && !mRefreshing && mOnRefreshListener != null && pull > 0) mPulling = true;
                if (mPulling) showHeader(Math.max(pull, 0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling && pull >= threshold() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    showHeader(threshold());
                    mOnRefreshListener.onRefreshListener();
                } else if (!mRefreshing) {
                    showHeader(0);
                }
                mPulling = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
