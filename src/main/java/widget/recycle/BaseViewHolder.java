/*
 * getView looks a child up with findViewById on the first request and caches the result by id, so
 * later binds of a reused row skip the search.
 */
package widget.recycle;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that finds and caches its row's child views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that is not in the row caches null, so the lookup runs again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the type the caller declares must match the view, otherwise a
        // ClassCastException is thrown at the call site.
        return (T) view;
    }
}
