/*
 * Insets grid RecyclerView items so that each gap between columns equals the column spacing, and
 * every row after the first gets the row spacing above it.
 */
package com.galsatix.propertymanagement.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * GridView 自定义分割线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mRowSpacing;
    private int mColumnSpacing;
    private int mSpanCount;

    public GridDividerItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        // With span 3 and spacing 30, columns 0, 1 and 2 get left/right insets of 0/20, 10/10 and
        // 20/0, so both inner gaps are 30.
        int column = childPosition % mSpanCount;

        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;

        // 如果是第一行 则不需要绘制顶部
        if (childPosition >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }

}
