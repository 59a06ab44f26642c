/*
 * Composite widget that inflates a service-ticket summary layout with four text fields and two
 * tappable areas, exposes each field's text through string getters and setters, and forwards taps
 * to listeners. A tap on the arrow area calls arrowListener.onClickAction(), and a tap on the tip
 * area passes the stored tip string to OnTipListener.onTipDialog. Both listeners and the tip are
 * read only when a tap happens, so they can be set, replaced or cleared in any order after
 * construction.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;

public class ServiceTicketView extends ConstraintLayout {

    private AppCompatTextView tvUnfinishedOrder;
    private AppCompatTextView tvPendingService;
    private AppCompatTextView tvPendingPayment;
    private AppCompatTextView tvPendingComment;
    private RelativeLayout rlArrow;//查看工单详情
    private RelativeLayout rlTip;//释义按钮
    /**
     * Receives tip-area taps; while null, tip taps do nothing.
     */
    private OnTipListener listener;
    /**
     * Only stored and handed to OnTipListener on a tip tap; no view in this widget displays it.
     */
    private String tip;//释义按钮点击内容
    private OnViewListener arrowListener;

    public ServiceTicketView(@NonNull Context context) {
        this(context, null);
    }

    public ServiceTicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceTicketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is why findViewById on this works on the next lines.
        LayoutInflater.from(context).inflate(R.layout.layout_work_service_ticket, this, true);
        tvUnfinishedOrder = findViewById(R.id.tv_unfinished_order);
        tvPendingService = findViewById(R.id.tv_pending_service);
        tvPendingPayment = findViewById(R.id.tv_pending_payment);
        tvPendingComment = findViewById(R.id.tv_pending_comment);
        rlArrow = findViewById(R.id.rl_arrow);
        // The null check makes arrow taps before setOnViewListener, or after it is set to null, a
        // no-op.
        rlArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrowListener!=null) {
                    arrowListener.onClickAction();
                }
            }
        });
        rlTip = findViewById(R.id.rl_tip);
        rlTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Passes the tip value current at tap time, which is null if setTip was never
                    // called.
                    listener.onTipDialog(tip);
                }
            }
        });
    }

    /**
     * Returns the displayed text trimmed, so a field showing " 12 " yields "12"; the other getters
     * work the same way for their fields.
     */
    public String getUnfinishedOrder() {
        return tvUnfinishedOrder.getText().toString().trim();
    }

    public void setUnfinishedOrder(String unfinishedOrder) {
        tvUnfinishedOrder.setText(unfinishedOrder);
    }

    public String getPendingService() {
        return tvPendingService.getText().toString().trim();
    }

    public void setPendingService(String pendingService) {
        tvPendingService.setText(pendingService);
    }

    public String getPendingPayment() {
        return tvPendingPayment.getText().toString().trim();
    }

    public void setPendingPayment(String pendingPayment) {
        tvPendingPayment.setText(pendingPayment);
    }

    public String getPendingComment() {
        return tvPendingComment.getText().toString().trim();
    }

    public void setPendingComment(String pendingComment) {
        tvPendingComment.setText(pendingComment);
    }

    public String getTip() {
        return tip;
    }

    /**
     * Changing the tip updates only what the next tip tap delivers; nothing on screen is redrawn.
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setOnTipListener(OnTipListener listener){
        this.listener = listener;
    }

    public void setOnViewListener(OnViewListener onViewListener){
        this.arrowListener = onViewListener;
    }

    /**
     * Callback for the tip area; receives the string last given to setTip.
     */
    public interface OnTipListener{
        public void onTipDialog(String tip);
    }
}
