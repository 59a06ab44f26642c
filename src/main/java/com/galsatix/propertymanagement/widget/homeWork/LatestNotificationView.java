/*
 * Shows up to two latest notices, each as "【title】content". setList fills the rows and hides the
 * whole card when there are no notices. With exactly one notice it also hides the second row, its
 * arrow and the divider. Taps on a row's text or arrow go to OnNoticeListener with the entry at
 * that row's index, but only when a listener is set and the list is long enough.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;

import entity.work.NoticeEntry;

import java.util.List;

/**
 * 最新消息
 */
public class LatestNotificationView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Notices as last passed to setList; rows read index 0 and 1 only, and any further entries are
     * ignored.
     */
    private List<NoticeEntry> list;

    private OnNoticeListener listener;

    private AppCompatTextView tvLatestNotificationMsg1, tvLatestNotificationMsg2;

    private View lineLatestNotification;

    private AppCompatImageView imgArrow1, imgArrow2;

    public LatestNotificationView(@NonNull Context context) {
        this(context, null);
    }

    public LatestNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LatestNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_work_latest_notification, this, true);
        lineLatestNotification = findViewById(R.id.line_latest_notification);
        tvLatestNotificationMsg1 = findViewById(R.id.tv_latest_notification_msg1);

        imgArrow1 = findViewById(R.id.img_arrow1);
        tvLatestNotificationMsg2 = findViewById(R.id.tv_latest_notification_msg2);
        imgArrow2 = findViewById(R.id.img_arrow2);

        tvLatestNotificationMsg1.setOnClickListener(this);
        imgArrow1.setOnClickListener(this);
        tvLatestNotificationMsg2.setOnClickListener(this);
        imgArrow2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_arrow1:
            case R.id.tv_latest_notification_msg1:
                // Needs a listener and at least one notice; otherwise the tap is dropped.
                if (listener != null && list != null && list.size() > 0)
                    listener.onNotice1(list.get(0));
                break;
            case R.id.img_arrow2:
            case R.id.tv_latest_notification_msg2:
                // The second row needs at least two notices.
                if (listener != null && list != null && list.size() > 1)
                    listener.onNotice2(list.get(1));
                break;
        }
    }

    public List<NoticeEntry> getList() {
        return list;
    }

    /**
     * 公告数据
     */
    public void setList(List<NoticeEntry> list) {
        this.list = list;
        if (list != null && list.size() > 0) {
            this.setVisibility(VISIBLE);
            if (list.size() == 1) {
                // For title "Water" and content "Off at 9" the row reads "【Water】Off at 9".
                String title = "【" + list.get(0).getTitle() + "】" + list.get(0).getContent();
                tvLatestNotificationMsg1.setText(title);
                // The notice id is stored as the view's tag; nothing in this class reads it back.
                tvLatestNotificationMsg1.setTag(list.get(0).getId());

                tvLatestNotificationMsg2.setVisibility(View.GONE);
                imgArrow2.setVisibility(View.GONE);
                // Hides the second row's divider as well, so no empty separator remains under the
                // single notice.
                lineLatestNotification.setVisibility(View.GONE);

            } else if (list.size() > 1) {
                String title = "【" + list.get(0).getTitle() + "】" + list.get(0).getContent();
                tvLatestNotificationMsg1.setText(title);
                tvLatestNotificationMsg1.setTag(list.get(0).getId());

                String title2 = "【" + list.get(1).getTitle() + "】" + list.get(1).getContent();
                tvLatestNotificationMsg2.setText(title2);
                tvLatestNotificationMsg2.setTag(list.get(1).getId());

                // Shows the second row again in case an earlier one-notice list hid it.
                tvLatestNotificationMsg2.setVisibility(View.VISIBLE);
                imgArrow2.setVisibility(View.VISIBLE);
                lineLatestNotification.setVisibility(View.VISIBLE);
            }
        } else {
            // A null or empty list hides the whole card.
            this.setVisibility(View.GONE);
        }

    }

    public void setOnNoticeListener(OnNoticeListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per row, each receiving the notice shown in that row.
     */
    public interface OnNoticeListener {

        void onNotice1(NoticeEntry message);
        void onNotice2(NoticeEntry message);

    }


}
