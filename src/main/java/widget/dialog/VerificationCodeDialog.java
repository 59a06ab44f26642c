/*
 * Builds a dialog for entering a picture verification code. The Builder inflates the layout, wires
 * refresh, close and code-entry handlers to a VerificationCodeCallback, and returns the dialog for
 * the caller to show. The image view and code view are only available from the Builder after
 * onCreate has run, and each onCreate call builds a new dialog and replaces them.
 */
package widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.jslifelibary.R;

import widget.VerificationCodeView;
import widget.dialog.listener.VerificationCodeCallback;

/**
 * @Description 图形验证码dialog
 */

public class VerificationCodeDialog extends Dialog {

    public VerificationCodeDialog(Context context) {
        super(context);
    }

    public VerificationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        private Context context;
        private ImageView mIvImage;
        private VerificationCodeView mVerificationcodeview;

        /**
         * May be set before or after onCreate, since the handlers read it when clicked.
         */
        VerificationCodeCallback mCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置验证码回调
         *
         * @param callback
         * @return
         */

        public Builder setOnClickListener(VerificationCodeCallback callback) {
            this.mCallback = callback;
            return this;
        }

        /**
         * Null until onCreate has run; the caller loads the code picture into it.
         */
        public ImageView getIvImage() {
            return mIvImage;
        }

        public VerificationCodeView getVerificationCodeView() {
            return mVerificationcodeview;
        }

        /**
         * Builds a new dialog with the dialog_base theme each time it is called; the dialog is not
         * shown here.
         */
        public VerificationCodeDialog onCreate() {
            // instantiate the dialog with the custom Theme
            final VerificationCodeDialog dialog = new VerificationCodeDialog(context, R.style.dialog_base);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService("layout_inflater");
            View layout = inflater.inflate(R.layout.view_verification_code, null);
            dialog.setContentView(layout);
            RelativeLayout refreshLayout = layout.findViewById(R.id.layout_refresh);
            mIvImage = layout.findViewById(R.id.iv_image);
            RelativeLayout closeLayout = layout.findViewById(R.id.layout_close);
            mVerificationcodeview = (VerificationCodeView) layout.findViewById(R.id.verificationcodeview);

            mVerificationcodeview.setmEtTextSize(18);

            refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refresh clears the typed code and asks the callback for a new picture.
                    mVerificationcodeview.clearText();
                    if(mCallback != null){
                        mCallback.refreshCode();
                    }
                }
            });

            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                }
            });

            mVerificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
                @Override
                public void onComplete(String content) {
                    // Finishing entry and pressing the enter key both hand the typed code and the
                    // dialog to backCode, so the callback can dismiss it.
                    if(mCallback != null){
                        mCallback.backCode(dialog, content);
                    }
                }

                @Override
                public void clickEnterKey(String content) {
                    if(mCallback != null){
                        mCallback.backCode(dialog, content);
                    }
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing on dismiss means the next show starts with an empty entry.
                    mVerificationcodeview.clearText();
                }
            });

            // Back key and outside touches both close the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }
    }
}
