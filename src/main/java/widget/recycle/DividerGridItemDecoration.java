/*
 * Reads the theme's listDivider drawable. getItemOffsets reserves a strip of size() pixels to the
 * right of and below every cell, and onDraw paints the drawable into both strips. Cells in the
 * last column and the last row get both lines as well.
 */
package widget.recycle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines with the theme's list divider: one on the right and one under every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // Attribute array for the single listDivider attribute; it is recycled right after the
        // drawable is read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // Drawables without an intrinsic size report -1, so the size is at least 1px; an intrinsic
        // height of 2 gives 2px. With no divider the offset is 0 and nothing is drawn.
        return mDivider == null ? 0 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size(), size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int s = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // under the cell
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + s, child.getBottom() + s);
            mDivider.draw(c);
            // right of the cell
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + s, child.getBottom());
            mDivider.draw(c);
        }
    }
}
