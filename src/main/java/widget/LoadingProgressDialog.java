/*
 * Wraps ProgressDialog with constructors that set the message, progress style and cancelability in
 * one call. The single-argument constructor shows a cancelable spinner with the
 * dialog_data_loading string. Every constructor marks the progress as determinate, and the
 * setMessage overloads forward to ProgressDialog.
 */
package widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.example.jslifelibary.R;

/**
 * Description : 自定义的加载进度框，
 */
public class LoadingProgressDialog extends ProgressDialog {
    /**
     * Only the single-argument constructor assigns this field, so it is null after the other
     * constructors.
     */
    private Context mContext;

    public LoadingProgressDialog(Context context, String msg, int style) {
        super(context);
        super.setMessage(msg);
        super.setCancelable(true);
        super.setIndeterminate(false);
        super.setProgressStyle(style);
    }

    public LoadingProgressDialog(Context context, String msg, int style,
                                 boolean isCancelable) {
        super(context);
        super.setMessage(msg);
        super.setCancelable(isCancelable);
        super.setIndeterminate(false);
        super.setProgressStyle(style);
    }

    public LoadingProgressDialog(Context context, int msgId, int style,
                                 boolean isCancelable) {
        super(context);
        String msg = context.getString(msgId);
        super.setMessage(msg);
        super.setIndeterminate(false);
        super.setProgressStyle(style);
        super.setCancelable(isCancelable);
    }

    /**
     * 普通Dialog
     */
    public LoadingProgressDialog(Context context) {
        super(context);
        mContext = context;
        super.setIndeterminate(false);
        super.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        super.setMessage(mContext.getString(R.string.dialog_data_loading));
        super.setCancelable(true);
    }

    /**
     * Resolves the id through getContext() rather than mContext, so it works whichever constructor
     * built the dialog.
     */
    public void setMessage(int resId) {
        super.setMessage(getContext().getString(resId));
    }

    public void setMessage(String message) {
        super.setMessage(message);
    }
}
