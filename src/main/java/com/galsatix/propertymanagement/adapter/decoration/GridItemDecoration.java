/*
 * Row divider for a RecyclerView that never shows a divider after the adapter's final item.
 * getItemOffsets reserves no space for that item, and onDraw clips out its area before the
 * standard divider drawing runs. Other items are handled entirely by DividerItemDecoration.
 */
package com.galsatix.propertymanagement.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between rows (orientation as in {@link DividerItemDecoration}); no divider after the
 * last row. The divider drawable is set with setDrawable.
 */
public class GridItemDecoration extends DividerItemDecoration {

    public GridItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The final item is the one at position itemCount - 1; for 5 items that is position 4,
        // which gets an empty offset so no gap follows it.
        if (adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
            outRect.setEmpty();
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        View last = null;
        // Only attached children are searched, so the final item is found only while it is on
        // screen.
        for (int i = 0; adapter != null && i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                last = child;
                break;
            }
        }
        // When the final item is off screen, or there is no adapter, every visible divider is
        // drawn as usual.
        if (last == null) {
            super.onDraw(c, parent, state);
            return;
        }
        Rect bounds = new Rect();
        parent.getDecoratedBoundsWithMargins(last, bounds);
        // Translation is added so the clipped area follows the item during animations.
        bounds.offset(Math.round(last.getTranslationX()), Math.round(last.getTranslationY()));
        // save and restore confine the DIFFERENCE clip to this pass, so drawing after it is not
        // clipped around the final item.
        c.save();
        c.clipRect(bounds, Region.Op.DIFFERENCE);
        super.onDraw(c, parent, state);
        c.restore();
    }
}
