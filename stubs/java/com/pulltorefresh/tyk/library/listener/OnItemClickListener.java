// Stand-in for the unpublished pull-to-refresh library (com.pulltorefresh.tyk.library): row click
// with the row's position and item.
package com.pulltorefresh.tyk.library.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T item);
}
