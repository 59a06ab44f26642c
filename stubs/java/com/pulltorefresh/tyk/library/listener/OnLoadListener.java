// Stand-in for the unpublished pull-to-refresh library (com.pulltorefresh.tyk.library): called
// when the list is scrolled to its end and more rows may be loaded.
package com.pulltorefresh.tyk.library.listener;

public interface OnLoadListener {
    void onLoadListener();
}
