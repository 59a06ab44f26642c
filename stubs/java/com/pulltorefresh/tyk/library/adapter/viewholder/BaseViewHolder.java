// Stand-in for the unpublished pull-to-refresh library (com.pulltorefresh.tyk.library): the row
// holder base of MultipleAdapter.
package com.pulltorefresh.tyk.library.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
