/*
 * Shows text cut to a character limit, read from the limit_length attribute with a default of 8,
 * and setLimitText does the cutting.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.jslifelibary.R;

public class LimitTextView extends TextView {
    protected String mText;
    protected int mLimitSize;
    protected Paint mPaint;

    public LimitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitTextView);
        mLimitSize = ta.getInt(R.styleable.LimitTextView_limit_length, 8);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        ta.recycle();
    }

    public void setLimitText(String text) {
        int length;
        if (text != null) {
            length = text.length();
            if (length <= mLimitSize) {
                setText(text);
            } else {
                // Keeps mLimitSize - 1 chars and appends three dots, so with the default of 8 a
                // 10-char string becomes its first 7 chars plus "...". A null text leaves the
                // current text unchanged.
                text = text.substring(0, mLimitSize - 1) + "...";
                setText(text);
            }
        }
    }
}
