/*
 * Adds the same inset on all four sides of every row, so two neighbouring rows end up separated by
 * twice the margin.
 */
package widget.recycle;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal small margin (1dp) around every row.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration(Context context) {
        // 1dp rounded to whole pixels: density 2.75 gives 3px and density 1.5 gives 2px.
        margin = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
