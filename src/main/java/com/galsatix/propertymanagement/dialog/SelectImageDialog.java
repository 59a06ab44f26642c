/*
 * Offers camera, file and cancel choices in a dialog 90% of the screen wide, built through a
 * Builder that stores one click listener per choice. create() inflates the layout and wires each
 * text view to its listener, passing BUTTON_POSITIVE for camera, BUTTON_NEGATIVE for file and
 * BUTTON_NEUTRAL for cancel. Each listener must be set before its view is tapped, because the
 * handlers call it without a null check. No handler dismisses the dialog, so that is left to the
 * listeners.
 */
package com.galsatix.propertymanagement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;

public class SelectImageDialog extends Dialog implements DialogInterface {

    public SelectImageDialog(Context context) {
        super(context);
    }

    public SelectImageDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static class Builder {
        private Context mContext;
        /**
         * The click handlers read these fields through the Builder at tap time, so setting a
         * listener after create() still takes effect.
         */
        private DialogInterface.OnClickListener mCameraBtnListener;
        private DialogInterface.OnClickListener mFileBtnListener;
        private DialogInterface.OnClickListener mCancleBtnListener;

        /**
         * 通过构造方法将上下文传入进来
         *
         * @param context
         */
        public Builder(Context context) {
            mContext = context;
        }


        /**
         * 设置拍照按钮的点击事件
         *
         * @return
         */
        public Builder setCameraButton(DialogInterface.OnClickListener listener) {
            mCameraBtnListener = listener;
            return this;
        }

        /**
         * 设置文件按钮的点击事件
         *
         * @return
         */
        public Builder setFileButton(DialogInterface.OnClickListener listener) {
            mFileBtnListener = listener;
            return this;
        }

        /**
         * 设置取消按钮的点击事件
         *
         * @return
         */
        public Builder setCancleButton(DialogInterface.OnClickListener listener) {
            mCancleBtnListener = listener;
            return this;
        }

        public SelectImageDialog create() {
            final SelectImageDialog dialog = new SelectImageDialog(mContext, R.style.dialog_base);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_select_image, null);
            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 90% of the default display width in pixels, truncated; a 720 px wide screen
            // gives 648.
            params.width = (int) (display.getWidth() * 0.9);
            window.setAttributes(params);

            TextView btCamera = (TextView) layout.findViewById(R.id.bt_camera);
            TextView btgallery = (TextView) layout.findViewById(R.id.bt_file);
            TextView btcancled = (TextView) layout.findViewById(R.id.bt_cancle);


            btCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null camera listener throws a NullPointerException here. The dialog stays
                    // open after the call unless the listener dismisses it.
                    mCameraBtnListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            btgallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFileBtnListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            btcancled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel also leaves dismissal to its listener; this handler does not close
                    // the dialog.
                    mCancleBtnListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });


            dialog.setContentView(layout);
            return dialog;

        }

    }
}
