package widget.recycle;

import android.content.Context;

import java.util.List;

/**
 * Single-layout adapter.
 */
public abstract class CommonAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /** Shows the given list (kept by reference) in place of the current one. */
    public void addAllDatas(List<T> list) {
        this.datas = list;
        notifyDataSetChanged();
    }
}
