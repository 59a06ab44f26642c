/*
 * endProgress is the clamped target and progress is the value actually drawn. setEndProgress
 * copies the target straight into progress when no animation is running. startProgressAnimation
 * instead animates progress from 0 to the target and tells the listener at start, at each frame
 * and at the end.
 */
package com.galsatix.propertymanagement.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Rounded horizontal bar showing a percentage (0..100). {@link #startProgressAnimation()} grows it
 * from 0 to the end value and reports each step to the update listener.
 */
public class HorizontalProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Always between 0 and 100 after setEndProgress.
     */
    private float endProgress;
    /**
     * The percentage onDraw uses, which lags endProgress while an animation runs.
     */
    private float progress;
    private ValueAnimator animator;
    private HorizontalProgressUpdateListener listener;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EFF1F5"));
        progressPaint.setColor(Color.parseColor("#2466FF"));
    }

    /** Target percentage; shown at once unless an animation is running. */
    public void setEndProgress(float endProgress) {
        // Out-of-range input is clamped, so 120 becomes 100 and -5 becomes 0.
        this.endProgress = Math.max(0, Math.min(100, endProgress));
        // While an animation runs only the target changes, and the running animator keeps the end
        // value it started with.
        if (animator == null || !animator.isRunning()) {
            progress = this.endProgress;
            invalidate();
        }
    }

    public void setProgressViewUpdateListener(HorizontalProgressUpdateListener listener) {
        this.listener = listener;
    }

    public void startProgressAnimation() {
        // Cancelling the old animator fires its onAnimationEnd, so the listener receives a
        // finished call for the old run before the new one starts.
        stopProgressAnimation();
        // The animation always starts from 0, even when some progress is already shown. With a
        // target of 0 it still runs for the full second.
        animator = ValueAnimator.ofFloat(0, endProgress);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
                if (listener != null) {
                    listener.onHorizontalProgressUpdate(HorizontalProgressView.this, progress);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onHorizontalProgressStart(HorizontalProgressView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // This also fires after a cancel, so finished does not mean that the target
                    // was reached.
                    listener.onHorizontalProgressFinished(HorizontalProgressView.this);
                }
            }
        });
        animator.start();
    }

    public void stopProgressAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends frame updates and listener calls once the view is off screen.
        stopProgressAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        // A radius of half the content height gives both ends semicircular caps.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // At 0 no fill is drawn, so an empty bar shows only the track.
        if (progress > 0) {
            // The fill width is a share of the content width. For example, with content from 20 to
            // 220 and progress 37.5, the right edge is 20 + 200 × 0.375 = 95.
            rect.right = left + (right - left) * progress / 100f;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }

    public interface HorizontalProgressUpdateListener {
        void onHorizontalProgressStart(View view);

        void onHorizontalProgressUpdate(View view, float progress);

        void onHorizontalProgressFinished(View view);
    }
}
