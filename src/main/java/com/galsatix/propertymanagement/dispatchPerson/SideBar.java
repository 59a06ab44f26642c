/*
 * Custom view that draws 27 index labels stacked in equal slots over its full height and maps a
 * touch's y position to one of them. The touch handler keeps the chosen index in choose, which
 * onDraw reads to highlight that label. It notifies the listener and the optional hint TextView
 * only when the chosen index changes. Lifting or cancelling the touch clears the choice, hides the
 * hint and removes the tinted background.
 */
package com.galsatix.propertymanagement.dispatchPerson;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z (and #) index bar. Touching or sliding over a letter reports it and shows it in the
 * hint TextView until the finger lifts.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the label under the finger; -1 means none is chosen, so no label is
     * highlighted.
     */
    private int choose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 multiplied by scaledDensity gives 12sp, so the labels follow the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal slot, for example a height of 540 gives 540 / 27 = 20 px per
        // slot.
        float single = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2466FF") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // Subtracting half of (descent + ascent) moves the baseline so the glyph is centred in
            // its slot. With 20 px slots the first label is centred at y = 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, single * i + single / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The y position scales to an index: with y = 100 and a height of 540, 100 / 540 * 27 = 5,
        // which is "F".
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(INVISIBLE);
            }
        } else {
            setBackgroundColor(Color.parseColor("#1A000000"));
            // Calls are made only when the index changes, so sliding inside one slot does not
            // repeat them. Positions below the bottom give an index of 27 or more and are ignored.
            if (c != choose && c >= 0 && c < LETTERS.length) {
                choose = c;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[c]);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(LETTERS[c]);
                    mTextDialog.setVisibility(VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view, so sliding and the
        // final UP event are delivered here.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
