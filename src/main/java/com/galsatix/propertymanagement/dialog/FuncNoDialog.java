/*
 * Builds a dialog that shows a four-column grid of RecycleData items through FuncManageAdapter,
 * lets the user pick one, and hands the picked item and its position to a positive-button
 * callback. Builder collects the title, button texts, colors, listeners and a copy of the item
 * list through chained setters. create() then inflates dialog_funcno, sizes the window, wires the
 * grid and buttons, and returns the dialog. The adapter callback writes the latest pick into
 * Builder fields, and the positive button reads those fields later, so the Builder carries the
 * selection between the two.
 */
package com.galsatix.propertymanagement.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.FuncManageAdapter;

import entity.recycle.RecycleData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only constructors to Dialog; all layout and wiring is done by Builder.create().
 */
public class FuncNoDialog extends Dialog implements DialogInterface{
    public FuncNoDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * create() uses this constructor with R.style.dialog_base.
     */
    public FuncNoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Every setter except the listener and text setters returns this for chaining; create() reads
     * all fields once, so configure before calling it.
     */
    public static class Builder{
        private Context mContext;
        /**
         * Defaults to true, and create() applies it only when false, so the Dialog keeps its own
         * cancel behaviour otherwise.
         */
        private Boolean isCancelable = true;
        private DialogInterface.OnCancelListener mCancelListener;
        private DialogInterface.OnDismissListener mDismissListener;
        private String mDialogTitle;
        private String mDialogMessage;
        private String mPositiveBtnText;
        private String mNegativeBtnText;
        private DialogInterface.OnClickListener mPositiveBtnListener;
        private DialogInterface.OnClickListener mNegativeBtnListener;
        private DialogInterface.OnClickListener mNetrualBtnListener;
        private String nNeturalBtnText;
        /**
         * Zero means unset: create() skips the color and size when they are 0, leaving whatever
         * the layout defines.
         */
        private int mTitleColor;
        private int mTitleSize;
        private String clickText;

        private int positiveBtnColor;
        private int negativeBtnColor;

        private String dialogWarning;
        /**
         * Assigned inside create(), so anything that touches it needs create() to have run first.
         */
        Button positivieBtn;
        private View.OnClickListener onClickListener;// 按钮点击事件监听器对象

        private OnPositiveListener onPositiveListener;

        /**
         * Owned by the builder and handed to the adapter as is, so the grid shows exactly these
         * elements.
         */
        protected List<RecycleData> usualList=new ArrayList<>();

        private FuncManageAdapter funcManageAdapter;

        /**
         * Written by the adapter callback when an item is picked and read by the positive button;
         * recycleData stays null and position stays 0 until the first pick.
         */
        protected RecycleData recycleData;
        protected int position;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        private View contentView;

        public Builder setContentView(View contentView){
            this.contentView=contentView;
            return this;
        }

        public Builder setTitle(String title) {
            this.mDialogTitle = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.mTitleColor = color;
            return this;
        }

        /**
         * Copies the elements into the builder's own list, so later changes to the caller's list
         * do not reach the grid; a null argument makes addAll throw.
         */
        public Builder setUsualList(List<RecycleData> usualList){
            this.usualList.clear();
            this.usualList.addAll(usualList);
            return this;
        }

        public Builder setTitleSize(int size) {
            this.mTitleSize = size;
            return this;
        }

        public Builder setClickText(String text) {
            this.clickText = text;
            return this;
        }

        /**
         * Returns the item last picked in the grid, or null if nothing has been picked yet.
         */
        public RecycleData getRecycleData(){
            return recycleData;
        }

        public String getDialogWarning() {
            return dialogWarning;
        }

        public Builder setDialogWarning(String dialogWarning){
            this.dialogWarning = dialogWarning;
            return this;
        }

        /**
         * The int overloads resolve a string resource through mContext at the moment of the call.
         */
        public Builder setDialogWarning(int dialogWarning){
            this.dialogWarning = mContext.getString(dialogWarning);
            return this;
        }


        public Builder setTitle(int title) {
            this.mDialogTitle = mContext.getString(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.mDialogMessage = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.mDialogMessage = mContext.getString(message);
            return this;
        }

        public Builder setCancelable(boolean bl)
        {
            isCancelable = bl;
            return this;
        }

        public Builder setPositiveBtnColor(int nConfirmBtnColor){
            positiveBtnColor = nConfirmBtnColor;
            return this;
        }

        /**
         * Set the Ok button and its listener
         */
        public Builder setPositiveButton(String positiveBtnText, OnClickListener listener) {
            this.mPositiveBtnText = positiveBtnText;
            this.mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveBtnText, OnClickListener listener) {
            this.mPositiveBtnText = mContext.getString(positiveBtnText);
            this.mPositiveBtnListener = listener;
            return this;
        }

        /**
         * When both this listener and an OnClickListener are set, create() wires only this one.
         */
        public Builder setPositiveButton(String positiveBtnText, OnPositiveListener listener) {
            this.mPositiveBtnText = positiveBtnText;
            this.onPositiveListener = listener;
            return this;
        }

        /**
         * Set the Cancel button and its listener
         */
        public Builder setNegativeButton(String negativeBtnText, OnClickListener listener) {
            this.mNegativeBtnText = negativeBtnText;
            this.mNegativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeBtnText, OnClickListener listener) {
            this.mNegativeBtnText = mContext.getString(negativeBtnText);
            this.mNegativeBtnListener = listener;
            return this;
        }

        /**
         * These two return void, so they cannot sit inside a setter chain.
         */
        public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener)
        {
            mCancelListener = onCancelListener;
        }

        public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener)
        {
            mDismissListener = onDismissListener;
        }

        /**
         * Requires create() to have run, because positivieBtn is only assigned there.
         */
        public void setPositiveBtnText(String text) {
            positivieBtn.setText(text);
        }

        public FuncNoDialog create() {
            final FuncNoDialog dialog = new FuncNoDialog(mContext, R.style.dialog_base);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            View layout =  inflater.inflate(R.layout.dialog_funcno, null);

            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            WindowManager m = ((WindowManager) mContext.getSystemService( Context.WINDOW_SERVICE ));
            Display d = m.getDefaultDisplay();
            android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Width is 90% of the display width, e.g. a 1080 px wide display gives 972 px; the
            // height keeps the style's value.
            p.width = (int) (d.getWidth() * 0.9);// 宽度为屏幕宽度的0.9
            dialogWindow.setAttributes(p);

            TextView title = (TextView) layout.findViewById(R.id.dialog_title);
            positivieBtn = (Button) layout.findViewById(R.id.btn_positive);
            Button negativeBtn = (Button) layout.findViewById(R.id.btn_negative);

            RecyclerView mUsualRecyclerView = (RecyclerView) layout.findViewById(R.id.mUsualRecyclerView);
            // 2.设置固定大小
            mUsualRecyclerView.setHasFixedSize(true);
            // Span count 4 lays items out in rows of four, so 10 items take three rows.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,4);
            mUsualRecyclerView.setLayoutManager(gridLayoutManager);
            // 4.创建适配器
            funcManageAdapter = new FuncManageAdapter(mContext, usualList);
            // Delete icons are hidden and selection is enabled, which makes the grid a picker
            // rather than an editor.
            funcManageAdapter.setShowDeleteIcon(false);
            funcManageAdapter.setCanSelect(true);
            mUsualRecyclerView.setAdapter(funcManageAdapter);
            funcManageAdapter.setCallBackListener(new FuncManageAdapter.CallBackListener() {
                @Override
                public void addAction(int position, RecycleData data) throws CloneNotSupportedException {
                    recycleData = data;

                    // The qualified name is needed because the callback parameter position shadows
                    // the builder field.
                    FuncNoDialog.Builder.this.position = position;
                }
            });

            if(positiveBtnColor!=0){
                positivieBtn.setTextColor(positiveBtnColor);
            }

            if(negativeBtnColor!=0){
                negativeBtn.setTextColor(positiveBtnColor);
            }

            if(mTitleColor!=0)
            {
                title.setTextColor(mTitleColor);
            }

            if(mTitleSize!=0)
            {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
            }

            // Cancel by back key and by touching outside are both turned off together.
            if(isCancelable==false)
            {
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);
            }

            // TextUtils.isEmpty treats null and "" alike, so either hides the whole title row, not
            // just the text.
            if (!TextUtils.isEmpty(mDialogTitle)) {
                layout.findViewById(R.id.ll_dialog_title).setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                title.setText(mDialogTitle);
            } else {
                layout.findViewById(R.id.ll_dialog_title).setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mPositiveBtnText)) {
                positivieBtn.setText(mPositiveBtnText);
                // The click handler comes from the OnPositiveListener if one was given, else from
                // the OnClickListener.
                if(onPositiveListener!=null){
                    positivieBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The picked item's selected flag is cleared before the listener
                                // runs; with no pick the listener gets null and position 0.
                                if(recycleData!=null){
                                    recycleData.setSelected(false);
                                }
                                onPositiveListener.onClick(position, recycleData, dialog);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (mPositiveBtnListener != null) {
                    positivieBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPositiveBtnListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positivieBtn.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mNegativeBtnText)) {
                negativeBtn.setText(mNegativeBtnText);
                // Without a listener the negative button is still shown with its text but does
                // nothing when clicked.
                if (mNegativeBtnListener != null)
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNegativeBtnListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE );
                        }
                    });
            } else {
                negativeBtn.setVisibility(View.GONE);
            }

            // The bottom bar is hidden only when every text is null; an empty string hides the
            // single button but keeps the bar.
            if (mPositiveBtnText == null && nNeturalBtnText == null
                    && mNegativeBtnText == null)
                (layout.findViewById(R.id.ll_dialog_bottom)).setVisibility(View.GONE);

            // The cancel and dismiss listeners are attached only when set, leaving the Dialog's
            // own defaults otherwise.
            if(mCancelListener != null)
            {
                dialog.setOnCancelListener(mCancelListener);
            }
            if(mDismissListener != null)
            {
                dialog.setOnDismissListener(mDismissListener);
            }

            dialog.setContentView(layout);
            return dialog;
        }

    }

    /**
     * Receives the grid position, the picked item (possibly null) and the dialog, so the caller
     * decides whether to dismiss.
     */
    public interface OnPositiveListener{
        void onClick(int pos, RecycleData recycleData, Dialog dialog) throws CloneNotSupportedException;
    }
}
