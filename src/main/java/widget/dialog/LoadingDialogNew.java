/*
 * Text-only loading dialog built like LoadingDialog, with no image or animation. getInstance keeps
 * one shared dialog and rebuilds it when a different Context object is passed. onCreate sets up a
 * transparent, undimmed, title-less window and shows the stored message or the default loading
 * string.
 */
package widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.jslifelibary.R;

import util.StringUtils;

/**
 *     function 等待窗口
 */

public class LoadingDialogNew extends Dialog {
    private Context context;

    /**
     * One shared instance; rebuilt when a different context asks for it.
     */
    private static LoadingDialogNew instance;

    private TextView tv_loading;

    private String message;

    public static LoadingDialogNew getInstance(Context context) {
        // Identity comparison: a different Context object always replaces the shared dialog.
        if (instance == null || instance.context != context) {
            instance = new LoadingDialogNew(context);
        }
        return instance;
    }

    public LoadingDialogNew(Context context) {
        super(context);
        this.context = context;
    }

    private LoadingDialogNew(Context context, int theme) {
        super(context, theme);
    }

    private LoadingDialogNew(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setLoadingText(String string) {
        if (tv_loading != null) {
            tv_loading.setText(string);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature has to be requested before content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().setDimAmount(0.0f);

        setContentView(R.layout.dialog_loading_new);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        tv_loading = (TextView) findViewById(R.id.tv_loading);
        // With no message set, the default string from resources is shown.
        if (StringUtils.isNotEmpty(message)) {
            setLoadingText(message);

        } else {
            setLoadingText(context.getResources().getString(R.string.string_data_loading));
        }
    }

    /**
     * Before onCreate the text is only stored; afterwards it is also applied to the view at once.
     */
    public void setMessage(String message) {
        this.message = message;
        setLoadingText(message);
    }
}
