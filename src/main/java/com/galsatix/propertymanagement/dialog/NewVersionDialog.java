/*
 * Shows an app update prompt with a version label, update notes and two buttons whose clicks are
 * forwarded to caller-supplied listeners. Content and version name come only from the constructors
 * and are applied in onCreate. The listener fields are read at click time, so listeners can be set
 * before or after show(). Neither button dismisses the dialog itself, so the listeners must do it.
 * When showCancelBtn is false, the back key is swallowed and the prompt can only be left through a
 * button listener.
 */
package com.galsatix.propertymanagement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;

import log.L;
import util.StringUtils;

/**
 * 版本更新dialog
 */
public class NewVersionDialog extends Dialog {

    public static final String TAG = "http";
    private Context context;
    private String positiveTxt;
    private String negetiveTxt;
    private DialogInterface.OnClickListener notAgreeListener;
    private DialogInterface.OnClickListener agreeListener;
    /**
     * Defaults to true; only the constructor taking a boolean can set it to false.
     */
    private boolean showCancelBtn = true;
    private String versionName;
    private String content;

    public NewVersionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NewVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public NewVersionDialog(Context context, int themeResId, String content, String versionName) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.versionName = versionName;
    }

    public NewVersionDialog(Context context, int themeResId, String content, boolean showCancelBtn) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.showCancelBtn = showCancelBtn;
    }

    protected NewVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
        setContentView(R.layout.dialog_new_version);

        // The btn_positive view drives notAgreeListener and btn_negative drives agreeListener.
        Button btnNotAgree = (Button) findViewById(R.id.btn_positive);
        Button btnAgree = (Button) findViewById(R.id.btn_negative);

        TextView tvAppVersion = (TextView) findViewById(R.id.tvAppVersion);
        TextView tvContent = (TextView) findViewById(R.id.tvContent);

        // Text is replaced only when StringUtils.isNotEmpty accepts it; otherwise the layout's own
        // text stays.
        if (StringUtils.isNotEmpty(content)) {
            tvContent.setText(content);
        }

        if (StringUtils.isNotEmpty(versionName)) {
            tvAppVersion.setText(versionName);
        }

        findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notAgreeListener != null) {
                    // Both buttons pass which = -2 (DialogInterface.BUTTON_NEGATIVE), so the two
                    // can be told apart only by which listener is called.
                    notAgreeListener.onClick(NewVersionDialog.this, -2);
                }
            }
        });
        findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeListener != null) {
                    agreeListener.onClick(NewVersionDialog.this, -2);
                }
            }
        });
        // The back key may cancel the dialog unless onKeyDown intercepts it; touches outside never
        // cancel it.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        L.d("zzz", "onKeyDown = " + (keyCode == KeyEvent.KEYCODE_BACK) + showCancelBtn);
        // Returning true consumes the back key when showCancelBtn is false, so the dialog stays
        // open. Other keys, and the back key when it is allowed, go to Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !showCancelBtn) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
