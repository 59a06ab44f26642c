/*
 * Shows a two-button message dialog whose text, button labels and cancel-button visibility come
 * from the caller, and whose buttons report to two listeners. Constructors and setters only store
 * values, and onCreate applies them on the first show(). Text and labels set after that have no
 * effect, while listeners are read at click time. With isShowCancelBtn false, the positive button
 * and its divider are hidden and the back key is swallowed, leaving the negative button as the
 * only control.
 */
package com.galsatix.propertymanagement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;

import log.L;
import util.StringUtils;

public class ChangePwdTipsDialog extends Dialog {

    public static final String TAG = "http";
    private Context context;
    private String content;
    private DialogInterface.OnClickListener notAgreeListener;
    private DialogInterface.OnClickListener agreeListener;
    private String negetiveTxt;
    private String positiveTxt;

    /**
     * Defaults to true, so only the four-argument constructor can hide the positive button and
     * block the back key.
     */
    private boolean isShowCancelBtn = true;

    public ChangePwdTipsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ChangePwdTipsDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public ChangePwdTipsDialog(Context context, int theme, String content) {
        super(context, theme);
        this.context = context;
        this.content = content;
    }

    public ChangePwdTipsDialog(Context context, int theme, String content, boolean isShowCancelBtn) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.isShowCancelBtn = isShowCancelBtn;
    }

    protected ChangePwdTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setNotAgreeListener(DialogInterface.OnClickListener notAgreeListener) {
        this.notAgreeListener = notAgreeListener;
    }

    public void setAgreeListener(DialogInterface.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public void setNegetiveTxt(String negetiveTxt) {
        this.negetiveTxt = negetiveTxt;
    }

    public void setPositiveTxt(String positiveTxt) {
        this.positiveTxt = positiveTxt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_pwd);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        TextView tvContent = findViewById(R.id.tvContent);

        // A null or empty content leaves the text blank instead of passing null to setText.
        String str = "";
        if (StringUtils.isNotEmpty(content)) {
            str = content;
        }

        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(str);

        Button btnPositive = findViewById(R.id.btn_positive);
        Button btnNegative = findViewById(R.id.btn_negative);

        // Each label replaces the layout's button text only when it is non-empty; otherwise the
        // layout text stays.
        if(StringUtils.isNotEmpty(negetiveTxt)){
            btnNegative.setText(negetiveTxt);
        }
        if(StringUtils.isNotEmpty(positiveTxt)){
            btnPositive.setText(positiveTxt);
        }

        // btn_positive reports to notAgreeListener and btn_negative to agreeListener, both with
        // BUTTON_NEGATIVE as which. Listeners therefore cannot tell the buttons apart by which,
        // and neither handler dismisses the dialog.
        findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notAgreeListener != null) {
                    notAgreeListener.onClick(ChangePwdTipsDialog.this, Dialog.BUTTON_NEGATIVE);
                }
            }
        });

        findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeListener != null) {
                    agreeListener.onClick(ChangePwdTipsDialog.this, Dialog.BUTTON_NEGATIVE);
                }

            }
        });

        // The divider is hidden together with the positive button, so a single button remains
        // without a stray line.
        if(isShowCancelBtn){
            findViewById(R.id.btn_positive).setVisibility(View.VISIBLE);
            findViewById(R.id.v_centerLine).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.btn_positive).setVisibility(View.GONE);
            findViewById(R.id.v_centerLine).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs whether the key is back, followed directly by the flag; for example, back with the
        // button hidden logs "onKeyDown = truefalse".
        L.d("zzz","onKeyDown = "+ (keyCode== KeyEvent.KEYCODE_BACK)+isShowCancelBtn);
        // Consuming the back key-down while the cancel button is hidden keeps setCancelable(true)
        // from letting back close the dialog. Other keys, and back while the button is shown, go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isShowCancelBtn) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
