// Stand-in for the unpublished pull-to-refresh library (com.pulltorefresh.tyk.library): called
// when the list is pulled down far enough.
package com.pulltorefresh.tyk.library.listener;

public interface OnRefreshListener {
    void onRefreshListener();
}
