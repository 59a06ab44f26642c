package widget.recycle;

import android.view.View;

import entity.recycle.RecycleData;

/**
 * Tap on a function of the app-centre grid ({@link RecycleMainView}).
 */
public interface RecyclerViewItemClickListener {
    void onItemClick(View view, RecycleData data);
}
