package com.galsatix.propertymanagement.dialog.sheet;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List helpers for the project dialogs.
 */
public class RecyclerViewUtil {

    /** Hides the soft keyboard (opened by the search box) as soon as the list is dragged. */
    public void initScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodManager imm = (InputMethodManager) rv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(rv.getWindowToken(), 0);
                    }
                }
            }
        });
    }
}
