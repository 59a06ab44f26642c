/*
 * Builds its content as a vertical white LinearLayout sized to its options. Subclasses add each
 * option with addOption in their constructor and receive the chosen value through onSelected.
 * selected is the shared state: the constructor sets the first highlight and each tap replaces it.
 */
package com.galsatix.property.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A drop-down list of labelled options; a tap picks one and closes the popup. */
abstract class OptionPopup<T> extends PopupWindow {
    private final LinearLayout list;
    private T selected;

    OptionPopup(Context context, T selected) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.selected = selected;
        list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
    }

    void addOption(String label, final T value) {
        TextView item = new TextView(list.getContext());
        // 12 dp in pixels. At density 2 that is 24, giving 24 px top and bottom and 48 px at the
        // sides.
        int pad = (int) (12 * list.getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setText(label);
        item.setTag(value);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored and the popup closed before the subclass callback runs.
                selected = value;
                mark();
                dismiss();
                onSelected(value);
            }
        });
        list.addView(item);
        mark();
    }

    /** The options' texts: red for the selected one. */
    private void mark() {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = (TextView) list.getChildAt(i);
            // Compared by identity, so the selected value must be the very object given to
            // addOption, as enum constants are.
            item.setTextColor(item.getTag() == selected ? Color.RED : Color.DKGRAY);
        }
    }

    abstract void onSelected(T value);
}
