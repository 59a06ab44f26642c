/*
 * Inserts explicit line breaks so text wraps character by character at the view's content width,
 * not at word boundaries. setAdaptiveText sets the text, rebuilds it with breaks, then sets it
 * again. The width comes from getWidth, so the view must already be laid out; before layout the
 * width is zero minus padding and every character ends up on its own line.
 */
package com.js.report.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SDAdaptiveTextView extends TextView {
    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdaptiveText(String text) {
        this.setText(text);
        String s = adaptiveText(this);
        this.setText(s);
    }

    private String adaptiveText(TextView textView) {
        String str = textView.getText().toString();
        Paint paint = textView.getPaint();
        float width ;
        width= textView.getWidth();
        width = width - textView.getPaddingLeft()-textView.getPaddingRight();
        //一级处理
        str = str.replaceAll("\r","");
        String[] strs = str.split("\n");
        StringBuilder sb = new StringBuilder();
        for (String s : strs) {
            if (paint.measureText(s) <= width) {
                sb.append(s);
            } else {
                float w = 0;
                int j = 0;
                // j advances only when a char is appended; on overflow a newline is written, w
                // resets to 0, and the same char is measured again.
                for (; j != s.length(); ) {
                    char chr = s.charAt(j);
                    float charWidth = paint.measureText(String.valueOf(chr));
                    w = w + charWidth;
                    // a character wider than the line still goes on its own line
                    if (w <= width || w == charWidth) {
                        sb.append(chr);
                        j++;
                    } else {
                        w = 0;
                        sb.append("\n");
                    }
                }
            }
            // A newline follows every source line, and the final one is removed below.
            sb.append("\n");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
