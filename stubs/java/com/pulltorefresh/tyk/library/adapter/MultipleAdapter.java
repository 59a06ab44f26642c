// Stand-in for the unpublished pull-to-refresh library (com.pulltorefresh.tyk.library): a
// RecyclerView adapter over a list (mDatas) whose subclasses create, type and bind the rows.
package com.pulltorefresh.tyk.library.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pulltorefresh.tyk.library.adapter.viewholder.BaseViewHolder;
import com.pulltorefresh.tyk.library.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class MultipleAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDatas = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;
    private Context mContext;

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    public abstract void bindCustomViewHolder(VH holder, T item, int position);

    public abstract int customItemViewType(int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return createCustomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindCustomViewHolder(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return customItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void add(T item) {
        mDatas.add(item);
        notifyItemInserted(mDatas.size() - 1);
    }

    public void addAll(List<T> items) {
        int start = mDatas.size();
        mDatas.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addAllDatas(List<T> items) {
        addAll(items);
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
