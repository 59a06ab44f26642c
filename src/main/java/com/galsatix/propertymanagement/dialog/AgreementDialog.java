/*
 * Shows a consent dialog whose body text carries two tappable spans that open agreement pages in
 * AgreementBaseWebActivity, and whose two buttons hand the choice to listeners set by the caller.
 * onCreate builds the text and wires the buttons on the first show(). The listeners are read only
 * at click time, so they can be set before or after show(). Neither button dismisses the dialog
 * itself, so a listener must do that if the dialog should close.
 */
package com.galsatix.propertymanagement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.AgreementBaseWebActivity;

import entity.recycle.RecycleData;

import httpClient.HttpUrl;

public class AgreementDialog extends Dialog {

    public static final String TAG = "http";
    /**
     * Kept for the spans, which need a Context to read a colour and to start an activity.
     */
    private Context context;
    private DialogInterface.OnClickListener notAgreeListener;
    private DialogInterface.OnClickListener agreeListener;

    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AgreementDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected AgreementDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setNotAgreeListener(DialogInterface.OnClickListener notAgreeListener) {
        this.notAgreeListener = notAgreeListener;
    }

    public void setAgreeListener(DialogInterface.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // The back key can still cancel the dialog, but a touch outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        TextView tvContent = findViewById(R.id.tvContent);

        String str = "感谢您的信任并使用捷服务，依据最新的法律要求，我们编写了用户协议和隐私政策，并根据您使用的服务具体功能对您的个人信息进行收集、使用、共享、转让、公开和保护。\n(1)《捷服务用户隐私协议》中关于个人设备用户信息的收集和使用的说明。\n(2)《捷服务用户隐私协议》中与第三方SDK类服务商数据共享、相关信息收集和使用说明。\n请您仔细阅读《捷服务用户隐私协议》和《用户协议》，并确认我们对您的个人信息处理原则。\n如您同意上述两项协议，请点击“同意”后使用我们的产品和服务，我们会尽全力保护您的个人信息。";
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // The span ranges are fixed character offsets into str, so any edit to the text moves what
        // they cover, and an end beyond the text length makes setSpan throw.
        ssb.setSpan(new TextAgreementClick(context, HttpUrl.http_privacy_policy, "用户隐私协议"), 165, 176, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextAgreementClick(context, HttpUrl.http_user_agreement, "用户使用协议"), 177, 183, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would draw the spans but never deliver taps to
        // their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(ssb);

        findViewById(R.id.btn_noagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notAgreeListener != null) {
                    // The not-agree button passes BUTTON_POSITIVE as which and the agree button
                    // passes BUTTON_NEGATIVE, so a listener that branches on which must expect
                    // these values.
                    notAgreeListener.onClick(AgreementDialog.this, Dialog.BUTTON_POSITIVE);
                }
            }
        });

        findViewById(R.id.btn_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeListener != null) {
                    agreeListener.onClick(AgreementDialog.this, Dialog.BUTTON_NEGATIVE);
                }

            }
        });
    }

    /**
     * Inner span that links one range of the text to a web page; it holds its own url and title,
     * so the two spans differ only in their constructor arguments.
     */
    private class TextAgreementClick extends ClickableSpan {
        private Context context;
        private String url;
        private String title;

        public TextAgreementClick(Context context, String url, String title) {
            this.context = context;
            this.url = url;
            this.title = title;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Replaces the default link look with the colour from R.color.cl_4e84fe and no
            // underline.
            ds.setColor(context.getResources().getColor(R.color.cl_4e84fe));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // The URL travels inside a RecycleData under the "data" extra, with the page title
            // under "TITLE_KEY" and "agreement_dialog" under "funcNo".
            RecycleData data = new RecycleData();
            data.setH5Url(url);
            Intent intent = new Intent();
            intent.putExtra("data", data);
            intent.putExtra("TITLE_KEY", title);
            intent.putExtra("funcNo", "agreement_dialog");
            // The dialog must be built with an Activity context, since Android rejects
            // startActivity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
            intent.setClass(context,
                    AgreementBaseWebActivity.class);
            context.startActivity(intent);
        }
    }
}
