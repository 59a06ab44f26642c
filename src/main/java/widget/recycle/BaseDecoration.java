/*
 * getItemOffsets reserves height pixels below every row except the adapter's last position. onDraw
 * paints a rectangle in the paint colour into that space, across the list's width minus its
 * padding. Both go through isLast, so the reserved gaps and the painted gaps match.
 */
package widget.recycle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Coloured horizontal gap of a fixed height under every row except the last.
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * In pixels; it is not converted from dp.
     */
    private final int height;

    /**
     * Private; instances come from create.
     */
    private BaseDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** @param height gap height in px */
    public static BaseDecoration create(int color, int height) {
        return new BaseDecoration(color, height);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Compares against the adapter's last position, so only the last data item lacks a gap,
        // not the last visible child. Without an adapter, every row counts as not last.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Adding the bottom margin and translationY keeps the bar attached to a row while it
            // animates; bottom 200, margin 0 and translation 12.4 give a bar from 212 to 212 +
            // height.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
