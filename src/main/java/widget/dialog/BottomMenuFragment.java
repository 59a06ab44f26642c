/*
 * Builds a bottom menu entirely in code. newInstance copies the item list into the fragment
 * arguments, and the createView override reads it back. It lays the items out as a scrolling
 * rounded card of rows with a one-pixel line between rows, and puts a separate rounded cancel row
 * underneath. A tap on an item goes to the listener, which is read at tap time, so it can be set
 * any time before the tap. Without a listener an item tap just closes the sheet; the cancel row
 * closes it in every case.
 */
package widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing menu items above a cancel button. A tap on an item goes to the
 * {@link OnItemClickListener}, which decides when to close the sheet.
 */
public class BottomMenuFragment extends BaseFragmentDialog {

    /**
     * Argument key under which newInstance stores the items and createView reads them back.
     */
    private static final String KEY_ITEMS = "items";
    private OnItemClickListener onItemClickListener;

    /**
     * Set here as well, so an instance made with the no-argument constructor also anchors at the
     * bottom.
     */
    public BottomMenuFragment() {
        setShowBottom(true);
    }

    public static BottomMenuFragment newInstance(List<MenuItem> items) {
        BottomMenuFragment fragment = new BottomMenuFragment();
        Bundle args = new Bundle();
        // The copy is an ArrayList because a Bundle needs a Serializable value and the List
        // interface is not one. It also detaches the stored list from later changes to the
        // caller's list. A null list throws in the copy constructor.
        args.putSerializable(KEY_ITEMS, new ArrayList<>(items));
        fragment.setArguments(args);
        fragment.setShowBottom(true);
        return fragment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Screen density turns dp into pixels; on density 2.0 the 10dp bottom padding becomes 20px
        // and each 50dp row becomes 100px.
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, (int) (10 * d));

        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(rounded(d));
        // With no arguments the item card stays empty, but the cancel row is still shown.
        Serializable items = getArguments() == null ? null : getArguments().getSerializable(KEY_ITEMS);
        if (items != null) {
            for (final MenuItem item : (List<MenuItem>) items) {
                // A separator goes in only before rows after the first, so n items give n-1 lines;
                // 3 items leave 5 children in the list.
                if (list.getChildCount() > 0) {
                    View line = new View(getContext());
                    line.setBackgroundColor(Color.parseColor("#D9D9DD"));
                    // The height is 1 raw pixel and is not scaled by density.
                    list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                final TextView tv = row(item.getText(), Color.parseColor("#262626"), d);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener set the sheet stays open until the listener dismisses
                        // it; the listener also receives the tapped row view.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(tv, item);
                        } else {
                            dismiss();
                        }
                    }
                });
                list.addView(tv);
            }
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        // Zero height with weight 1 gives the scroll area the space left over after the cancel
        // row, so a long list scrolls while cancel stays in place.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The cancel row gets its own rounded background, so it shows as a card separate from the
        // item list.
        TextView cancel = row("取消", Color.parseColor("#2466FF"), d);
        cancel.setBackground(rounded(d));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * d));
        // An 8dp gap separates the item card from the cancel card.
        lp.topMargin = (int) (8 * d);
        root.addView(cancel, lp);
        return root;
    }

    /**
     * Shared by the item rows and the cancel row: a fixed 50dp height with centred 16sp text.
     */
    private TextView row(String text, int color, float d) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * d)));
        return tv;
    }

    /**
     * Each call makes a new drawable, so no two views share one background instance and its
     * bounds.
     */
    private static GradientDrawable rounded(float d) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * d);
        return bg;
    }

    /**
     * An implementation must call dismiss itself if the sheet should close after the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(TextView tvCenter, MenuItem item);
    }
}
