/*
 * Shows a borderless, undimmed loading box with a text line and an image that can spin.
 * getInstance hands out one shared dialog and rebuilds it whenever a different Context asks. The
 * setters store message, image and animation options that onCreate reads when the dialog is first
 * shown, so image and animation choices must be made before the first show. onStart starts the
 * spin and onStop clears it, so each show and hide restarts and stops the animation.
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
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jslifelibary.R;

import util.StringUtils;

/**
 *      function 等待窗口
 */

public class LoadingDialog extends Dialog {
    /**
     * Set only by the public constructor; getInstance and onCreate rely on it.
     */
    private Context context;

    /**
     * One shared instance, built with the context passed in and built again when a later call
     * passes a different context.
     */
    private static LoadingDialog instance;

    private ImageView iv_ing;

    private TextView tv_loading;

    private AnimationSet animationSet;

    private String message;

    /**
     * 是否需要加载动画
     */
    private boolean isNeedAnim = true;

    /**
     * 图片资源
     */
    private int imageResouce = -1;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    private LoadingDialog(Context context, boolean cancelable,
                          DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * context is used when no instance exists yet or the instance was built with another context.
     */
    public static LoadingDialog getInstance(Context context) {
        // Contexts are compared by identity, so any other Context object, even of the same
        // activity type, gets a fresh dialog.
        if (instance == null || instance.context != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public void setLoadingText(String string) {
        // Before onCreate the text view does not exist yet, so the call has no effect; setMessage
        // keeps the text in message for onCreate.
        if (tv_loading != null) {
            tv_loading.setText(string);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView or the window throws, hence this order.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0.0f);

        setContentView(R.layout.dialog_loading);

        // The back key can close the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        iv_ing = (ImageView) findViewById(R.id.tv_img);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        // A stored message wins; otherwise the default loading string from resources is shown.
        if (StringUtils.isNotEmpty(message)) {
            setLoadingText(message);

        } else {
            setLoadingText(context.getResources().getString(R.string.string_data_loading));
        }

        // -1 acts as the "not set" marker, selecting the default loading drawable.
        if (imageResouce == -1)
            iv_ing.setImageResource(R.drawable.ic_http_loading);
        else
            iv_ing.setImageResource(imageResouce);

        // The animation set is built only here, so onStart can start it only if isNeedAnim was
        // true when onCreate ran.
        if (isNeedAnim)
            loadIng();


    }

    @Override
    protected void onStart() {
        super.onStart();

        if (isNeedAnim)
            iv_ing.startAnimation(animationSet);
    }

    @Override
    protected void onStop() {
        super.onStop();

        iv_ing.clearAnimation();
    }

    private void loadIng() {
        animationSet = new AnimationSet(true);
        // Turns the image from 0 to 359 degrees about its own center.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 无限重复
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setStartOffset(0);
        // 重复一次的时间
        rotateAnimation.setDuration(1000);
        // 线性效果
        LinearInterpolator mLinearInterpolator = new LinearInterpolator();
        // A linear interpolator keeps the turning speed even instead of easing at each end of the
        // turn.
        animationSet.setInterpolator(mLinearInterpolator);
        // 将旋转动画加入动画集合
        animationSet.addAnimation(rotateAnimation);
    }

    /**
     * Stored for onCreate and applied at once if the text view already exists.
     */
    public void setMessage(String message) {
        this.message = message;
        setLoadingText(message);
    }

    /**
     * Read only in onCreate, so a change after the first show does not alter the image.
     */
    public void setImageResource(int resource) {
        this.imageResouce = resource;
    }

    public void setNeedAnim(boolean isNeedAnim) {
        this.isNeedAnim = isNeedAnim;
    }
}
