/*
 * Draws a tab-shaped outline around the current pager title: rounded top corners, two sides down
 * to the bottom, and a baseline that runs from each side to the view edges, leaving the bottom
 * under the tab open. The pager first calls onPositionDataProvide with the title bounds, then
 * calls onPageScrolled on each scroll step. onPageScrolled picks the color, reapplies the stroke
 * widths, moves mLineRect between the current and next title, and invalidates the view. onDraw
 * then strokes the outline from mLineRect, mRoundRadius and mLineWidth. Until position data and a
 * scroll callback have arrived, mLineRect stays at zero.
 */
package com.galsatix.propertymanagement.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 类似手Q,微信聊天界面下方的直线指示器<p>
 * <p>
 * 注意：该指示器不支持弹性效果
 * <p>
 */
public class StationaryLinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The mode decides which bounds of each title the outline spans; setMode accepts only these
     * three values.
     */
    public final static int MODE_MATCH_EDGE = 0;// 直线宽度 == title宽度
    public final static int MODE_WRAP_CONTENT = 1;// 直线宽度 == title内容宽度
    public final static int MODE_EXACTLY = 2;// 直线两端都位于title中心

    private int mMode;
    /**
     * Stroke width in pixels, 1dp at start; onDraw also insets the top edge by half of it and
     * slants the side lines by half of it.
     */
    private float mLineWidth;
    /**
     * Corner radius in pixels, 0 until setRoundRadius is called; each top arc spans 2 * radius and
     * the sides start at y = radius.
     */
    private float mRoundRadius;

    /**
     * These set how the left and right edges follow positionOffset; different curves let one edge
     * lead the other.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();

    /**
     * mPaint strokes the outline and mPaintLine strokes the baseline; onPageScrolled gives both
     * the same color and width.
     */
    private Paint mPaint;
    private Paint mPaintLine;

    /**
     * Horizontal extent of the outline, rewritten on every scroll step; onDraw reads only its left
     * and right.
     */
    private RectF mLineRect = new RectF();

    private List<PositionData> mPositionDataList;
    /**
     * Colors are cycled by page index; null or empty leaves the paint colors unchanged.
     */
    private List<Integer> mColors;

    public StationaryLinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The stroke widths set here hold only until onPageScrolled reapplies mLineWidth, and that
        // step also picks up later setLineWidth calls.
        mLineWidth = UIUtil.dip2px(context, 1);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);

        mPaintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setStrokeWidth(mLineWidth);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // Quarter arc from 180 to 270 degrees forms the upper-left corner, from the left side at y
        // = radius up to the top edge. The top is inset by half the stroke.
        path.arcTo(new RectF(mLineRect.left, mLineWidth / 2, mLineRect.left + mRoundRadius * 2, mRoundRadius * 2), 180f, 90f, true);
        canvas.drawPath(path, mPaint);

        path = new Path();
        // Upper-right corner, sweeping 90 degrees from the top edge at -90 round to the right
        // side.
        path.arcTo(new RectF(mLineRect.right - mRoundRadius * 2, mLineWidth / 2, mLineRect.right, mRoundRadius * 2), -90f, 90f, true);
        canvas.drawPath(path, mPaint);

        path = new Path();
        // Left side runs from the end of the corner arc to the bottom and is shifted inward by
        // half the stroke at the bottom.
        path.moveTo(mLineRect.left, mRoundRadius);
        path.lineTo(mLineRect.left + mLineWidth / 2, getHeight());
        path.close();
        canvas.drawPath(path, mPaint);

        path = new Path();
        path.moveTo(mLineRect.right, mRoundRadius);
        path.lineTo(mLineRect.right - mLineWidth / 2, getHeight());
        path.close();
        canvas.drawPath(path, mPaint);

        path = new Path();
        // Top edge joining the two arcs.
        path.moveTo(mLineRect.left + mRoundRadius, mLineWidth / 2);
        path.lineTo(mLineRect.right - mRoundRadius, mLineWidth / 2);
        path.close();
        canvas.drawPath(path, mPaint);

        //底部不闭合直线
        path = new Path();
        // Baseline from the right side of the outline to the right edge of the view, drawn with
        // mPaintLine half a stroke above the bottom.
        path.moveTo(mLineRect.right, getHeight() - mLineWidth / 2);
        path.lineTo(getWidth(), getHeight() - mLineWidth / 2);
        path.close();
        canvas.drawPath(path, mPaintLine);

        path = new Path();
        // Baseline from the left side to x = 0; the gap between the two baseline segments is the
        // open bottom of the tab.
        path.moveTo(mLineRect.left, getHeight() - mLineWidth / 2);
        path.lineTo(0, getHeight() - mLineWidth / 2);
        path.close();
        canvas.drawPath(path, mPaintLine);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without title bounds there is nothing to place, so the rect and colors keep their
        // previous values.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }

        // 计算颜色
        if (mColors != null && mColors.size() > 0) {
            // abs and modulo map any page index onto the list: with three colors, position 4 and
            // offset 0.25 give colors[1] blended a quarter of the way toward colors[2].
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            mPaint.setColor(color);
            mPaintLine.setColor(color);
        }

        // Reapplied on each scroll so that setLineWidth takes effect; a width of 0 or less leaves
        // the paints at their previous width.
        if (mLineWidth > 0) {
            mPaint.setStrokeWidth(mLineWidth);
            mPaintLine.setStrokeWidth(mLineWidth);
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        // For the last tab, position + 1 is past the end of the list, so both lookups go through
        // the helper rather than indexing the list.
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_MATCH_EDGE) {
            leftX = current.mLeft;
            nextLeftX = next.mLeft;
            rightX = current.mRight;
            nextRightX = next.mRight;
        } else if (mMode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft;
            nextLeftX = next.mContentLeft;
            rightX = current.mContentRight;
            nextRightX = next.mContentRight;
        } else {
            // MODE_EXACTLY collapses both edges to the title center, so the rect has zero width.
            leftX = current.mLeft + current.width() / 2;
            nextLeftX = next.mLeft + next.width() / 2;
            rightX = current.mLeft + current.width() / 2;
            nextRightX = next.mLeft + next.width() / 2;
        }

        // Each edge is interpolated between the two titles: leftX 100, nextLeftX 300 and a linear
        // interpolator at offset 0.5 give left = 200.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);

        mLineRect.top = 0;
        // onDraw takes its vertical positions from getHeight and the radius directly, not from top
        // and bottom.
        mLineRect.bottom = getHeight();

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Stores the caller's list itself, and onPageScrolled reads it on every scroll.
        mPositionDataList = dataList;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    /**
     * Used at the next redraw; with 0 the corner arcs shrink to nothing and the sides start at the
     * top.
     */
    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Only stored here; the paints pick it up on the next onPageScrolled call.
     */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public int getMode() {
        return mMode;
    }

    /**
     * match_edge, wrap_content, fixed_size
     */
    public void setMode(int mode) {
        // Any value other than the three MODE_ constants throws IllegalArgumentException and
        // leaves the current mode unchanged.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public Paint getPaint() {
        return mPaint;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList wraps the varargs array in a fixed-size list; a call with no arguments
        // gives an empty list, which turns off color changes.
        mColors = Arrays.asList(colors);
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    /**
     * A null argument falls back to a linear interpolator, as in setEndInterpolator, so
     * onPageScrolled always has one to call.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }
}
