/*
 * Shows a drop-down popup listing task-type options and reports the tapped one to an
 * OnSelectTypeListener as a TaskTypeEnum value. The constructor inflates the layout and finds the
 * five option TextViews. It routes their clicks, plus clicks on the root view, to this window's
 * onClick. A caller builds the window, sets a listener, then calls show with an anchor view. Each
 * click recolors the options, notifies the listener and dismisses the window. The text colors stay
 * on the instance, so a reused window opens with the last choice still highlighted.
 */
package com.galsatix.propertymanagement.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jslifelibary.R;

import enums.TaskTypeEnum;

public class SelectTaskTypePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private Context mContext;

    private View rootView;

    private LayoutInflater mLayoutInflater;

    private TextView mRepairTv;

    private TextView mPatrolTv;

    private TextView mAdviseTv;

    private TextView mOthersTv;

    private TextView mAllTv;

    /**
     * Callback that receives the chosen type; it must be set before the first click or that
     * selection is not reported.
     */
    public interface OnSelectTypeListener {
        void onSelectType(TaskTypeEnum type);
    }

    /**
     * Null until setOnSelectTypeListener is called; onClick checks it before every call.
     */
    private OnSelectTypeListener mOnSelectTypeListener;

    public void setOnSelectTypeListener(OnSelectTypeListener mOnSelectTypeListener) {
        this.mOnSelectTypeListener = mOnSelectTypeListener;
    }

    public SelectTaskTypePopupWindow(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        //利用layoutInflater得到View
        rootView = mLayoutInflater.inflate(R.layout.view_popup_window_select_task_type_new, null);

        // Each id must exist in the inflated layout, since the setOnClickListener calls below
        // dereference every one of these fields.
        mRepairTv = rootView.findViewById(R.id.tv_repair);
        mPatrolTv = rootView.findViewById(R.id.tv_patrol);
        mAdviseTv = rootView.findViewById(R.id.tv_advise);
        mOthersTv = rootView.findViewById(R.id.tv_others);
        mAllTv = rootView.findViewById(R.id.tv_all);

        mRepairTv.setOnClickListener(this);
        mPatrolTv.setOnClickListener(this);
        mAdviseTv.setOnClickListener(this);
        mOthersTv.setOnClickListener(this);
        mAllTv.setOnClickListener(this);


        // The window takes its content's size, and showAsDropDown places that under the anchor.
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with the outside-touchable and focusable settings lets a
        // touch outside the window or the back key close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(rootView);
        setOnDismissListener(this);
        // A tap on the root view outside the option rows also reaches onClick: its id matches no
        // option, so every option turns to cl_959595, the listener is not called, and the window
        // closes.
        rootView.setOnClickListener(this);

    }

    /**
     * Anchors the popup directly below the given view with no offset.
     */
    public void show(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Resets every option to cl_959595 first, so only the tapped option ends up in cl_50b017. The
     * listener is called before that option is recolored and while the window is still showing.
     * The window is dismissed whatever was tapped.
     */
    @Override
    public void onClick(View view) {
        mRepairTv.setTextColor(mContext.getResources().getColor(R.color.cl_959595));
        mPatrolTv.setTextColor(mContext.getResources().getColor(R.color.cl_959595));
        mAdviseTv.setTextColor(mContext.getResources().getColor(R.color.cl_959595));
        mOthersTv.setTextColor(mContext.getResources().getColor(R.color.cl_959595));
        mAllTv.setTextColor(mContext.getResources().getColor(R.color.cl_959595));
        int id = view.getId();
        if (id == R.id.tv_repair) {
            if (mOnSelectTypeListener != null) {
                mOnSelectTypeListener.onSelectType(TaskTypeEnum.Repair);
            }
            mRepairTv.setTextColor(mContext.getResources().getColor(R.color.cl_50b017));
        }
        if (id == R.id.tv_patrol) {
            if (mOnSelectTypeListener != null) {
                mOnSelectTypeListener.onSelectType(TaskTypeEnum.Patrol);
            }
            mPatrolTv.setTextColor(mContext.getResources().getColor(R.color.cl_50b017));
        }
        if (id == R.id.tv_advise) {
            if (mOnSelectTypeListener != null) {
                mOnSelectTypeListener.onSelectType(TaskTypeEnum.Advise);
            }
            mAdviseTv.setTextColor(mContext.getResources().getColor(R.color.cl_50b017));
        }
        if (id == R.id.tv_others) {
            if (mOnSelectTypeListener != null) {
                mOnSelectTypeListener.onSelectType(TaskTypeEnum.Others);
            }
            mOthersTv.setTextColor(mContext.getResources().getColor(R.color.cl_50b017));
        }
        if (id == R.id.tv_all) {
            if (mOnSelectTypeListener != null) {
                mOnSelectTypeListener.onSelectType(TaskTypeEnum.All);
            }
            mAllTv.setTextColor(mContext.getResources().getColor(R.color.cl_50b017));
        }

        this.dismiss();
    }

}
