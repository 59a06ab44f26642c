/*
 * Lays out four single-character EditTexts in a centred row and wires them so they act as one
 * input. A text watcher advances focus and reports a complete code, a key listener handles
 * backspace across boxes, and the IME action forwards whatever has been typed. The code is rebuilt
 * each time by joining all the boxes, so the listener sees the current contents regardless of
 * which box changed. If no listener is set, these events are ignored.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of one-character boxes for a graphic verification code. Typing moves to the next box,
 * delete on an empty box moves back; a full row is reported through {@link OnCodeFinishListener}.
 */
public class VerificationCodeView extends LinearLayout {

    /**
     * Box count. Completion compares the joined text length with this value, so changing it also
     * changes when onComplete fires.
     */
    private static final int CODE_LENGTH = 4;
    private final EditText[] boxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Captured per box so its listeners can reach their neighbours in boxes.
            final int index = i;
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setSingleLine();
            box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // One character per box. Extra characters typed or pasted are cut by the filter rather
            // than spread over the following boxes.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTextColor(Color.parseColor("#333333"));
            box.setImeOptions(EditorInfo.IME_ACTION_DONE);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke((int) Math.max(1, d), Color.parseColor("#CCCCCC"));
            bg.setCornerRadius(4 * d);
            box.setBackground(bg);
            box.setPadding(0, 0, 0, 0);
            // Each box is a 40dp square with 5dp on either side, so the row is 200dp wide: on a
            // density-3 screen that is 120px boxes and 600px in all.
            LayoutParams lp = new LayoutParams((int) (40 * d), (int) (40 * d));
            lp.setMargins((int) (5 * d), 0, (int) (5 * d), 0);
            addView(box, lp);
            boxes[i] = box;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box, by backspace or clearText, also fires this; returning early
                    // keeps a deletion from moving focus forward.
                    if (s.length() == 0) {
                        return;
                    }
                    // Completion is judged on all boxes, not just this one. If box 2 is filled
                    // last while boxes 0, 1 and 3 are already filled, the code is still reported
                    // and focus stays put.
                    if (getText().length() == CODE_LENGTH) {
                        if (onCodeFinishListener != null) {
                            onCodeFinishListener.onComplete(getText());
                        }
                    } else if (index < CODE_LENGTH - 1) {
                        // Otherwise focus moves to the next box. The last box keeps focus even
                        // when earlier boxes are still empty.
                        boxes[index + 1].requestFocus();
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Backspace on an empty box clears the previous box and focuses it, so one
                    // press deletes the prior character. In box 0 the key passes on to default
                    // handling.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                            && box.getText().length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Fires for any editor action, not only done, and passes the code even when it
                    // is incomplete. Returning true consumes the action.
                    if (onCodeFinishListener != null) {
                        onCodeFinishListener.clickEnterKey(getText());
                    }
                    return true;
                }
            });
        }
    }

    /** The code typed so far. */
    private String getText() {
        // Empty boxes add nothing, so gaps collapse: boxes holding "A", "", "C", "" give "AC".
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public void setmEtTextSize(int sp) {
        for (EditText box : boxes) {
            box.setTextSize(sp);
        }
    }

    public void clearText() {
        // Clears from the last box to the first. Each setText("") hits the early return in
        // afterTextChanged, so no focus moves or completion calls happen; focus is then placed on
        // the first box.
        for (int i = CODE_LENGTH - 1; i >= 0; i--) {
            boxes[i].setText("");
        }
        boxes[0].requestFocus();
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        onCodeFinishListener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);

        void clickEnterKey(String content);
    }
}
