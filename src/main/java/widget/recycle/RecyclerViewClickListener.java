package widget.recycle;

import android.view.View;

/**
 * Tap on a row carrying data of type T.
 */
public interface RecyclerViewClickListener<T> {
    void onItemClick(View view, T data);
}
