// Stand-in for the unpublished MagicIndicator (net.lucode.hackware.magicindicator): a 3dp line at
// the bottom that slides under the current title (title width, text width, or a fixed 10dp).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's LinePagerIndicator, this stub has no setters for line height, line width,
 * round radius, offsets or interpolators, so the line is always 3dp high, 10dp wide in exact mode,
 * square-cornered, flush with the bottom edge and moved linearly between titles.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private final float mLineHeight;
    private final float mLineWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;
    private List<Integer> mColors;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mLineRect, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        if (mColors != null && !mColors.isEmpty()) {
            int current = mColors.get(Math.abs(position) % mColors.size());
            int next = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(positionOffset, current, next));
        }
        PositionData a = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData b = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);
        float left = left(a), nextLeft = left(b);
        float right = right(a), nextRight = right(b);
        mLineRect.left = left + (nextLeft - left) * positionOffset;
        mLineRect.right = right + (nextRight - right) * positionOffset;
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    private float left(PositionData p) {
        if (mMode == MODE_MATCH_EDGE) return p.mLeft;
        if (mMode == MODE_WRAP_CONTENT) return p.mContentLeft;
        return p.mLeft + (p.width() - mLineWidth) / 2;
    }

    private float right(PositionData p) {
        if (mMode == MODE_MATCH_EDGE) return p.mRight;
        if (mMode == MODE_WRAP_CONTENT) return p.mContentRight;
        return p.mLeft + (p.width() + mLineWidth) / 2;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setMode(int mode) {
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) throw new IllegalArgumentException("mode " + mode + " not supported.");
        mMode = mode;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
