package widget.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over {@code datas}. Rows are inflated from {@code layoutId} unless a subclass
 * creates its own holders; subclasses bind each row in {@link #bindData}. {@code selectIndex} is a
 * spare single-choice position for subclasses (-1 for none).
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected List<T> datas;
    protected LayoutInflater inflater;
    protected int layoutId;
    protected int selectIndex = -1;

    public BaseRecyclerViewAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas);
        this.layoutId = layoutId;
    }

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId, int selectIndex) {
        this(context, datas, layoutId);
        this.selectIndex = selectIndex;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public int getSize() {
        return getItemCount();
    }

    public List<T> getDatas() {
        return datas;
    }

    protected abstract void bindData(BaseViewHolder holder, T data, int position);
}
