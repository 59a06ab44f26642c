/*
 * Builds a rounded white panel in code: a centred message, a 1px divider and a row of two
 * equal-width buttons, and sizes the window to 80% of the screen width. The setters only change
 * text or the OK listener on views created in the constructor, so they can be called before or
 * after show(). Until a listener is set, tapping OK does nothing.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plain confirm dialog: a message and two buttons. Cancel just dismisses; OK runs the listener
 * set with {@link #setOkBtnListner}, which dismisses the dialog itself if it wants to.
 */
public class StandardDialog extends Dialog {

    private final TextView tvContent;
    private final TextView btnCancel;
    private final TextView btnOk;

    public StandardDialog(Context context) {
        super(context);
        // Requested before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Density converts dp to pixels: on a density-2 screen the 8dp corner radius is 16px and
        // the 24dp padding is 48px.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);

        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTextSize(16);
        tvContent.setGravity(Gravity.CENTER);
        int p = (int) (24 * d);
        tvContent.setPadding(p, p, p, p);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        // Height 1 is in raw pixels, not dp, so the divider stays one pixel thick at any density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        btnCancel = makeButton(context, "取消", Color.parseColor("#666666"));
        btnOk = makeButton(context, "确定", Color.parseColor("#2466FF"));
        // Width 0 with weight 1 on each button splits the row evenly; the row height is 48dp.
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, (int) (48 * d), 1));
        buttons.addView(btnOk, new LinearLayout.LayoutParams(0, (int) (48 * d), 1));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // A GradientDrawable with no colour replaces the window's default background, so the
            // rounded panel's own background is what shows.
            getWindow().setBackgroundDrawable(new GradientDrawable());
            // The width is 80% of the screen: a 1080px-wide display gives an 864px dialog. The
            // height wraps the content.
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static TextView makeButton(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setContentStr(String content) {
        tvContent.setText(content);
    }

    public void setCancelBtnStr(String text) {
        btnCancel.setText(text);
    }

    public void setOkBtnStr(String text) {
        btnOk.setText(text);
    }

    /**
     * Replaces any earlier listener; the listener must call dismiss() itself to close the dialog.
     */
    public void setOkBtnListner(View.OnClickListener listener) {
        btnOk.setOnClickListener(listener);
    }
}
