/*
 * Widget that shows up to two notice entries, each as a "【title】content" line with an arrow, and
 * hides itself when it has none. setList stores the list and sets the texts, tags and the
 * visibility of the second row and the divider. onClick reads the same stored list, so a tap on
 * row one sends entry 0 and a tap on row two sends entry 1 to the OnNoticeListener. Entries after
 * the second are never shown.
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
 * Implementing the click interface lets one onClick serve both text views and both arrows.
 */
public class ToDoView extends ConstraintLayout implements View.OnClickListener {

    private View lineToDo;
    private AppCompatTextView tvToDoMsg1;
    private AppCompatImageView imgArrow1;
    private AppCompatTextView tvToDoMsg2;
    private AppCompatImageView imgArrow2;
    private List<NoticeEntry> list;
    private OnNoticeListener listener;

    public ToDoView(@NonNull Context context) {
        this(context, null);
    }

    public ToDoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToDoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_work_to_do, this, true);
        lineToDo = findViewById(R.id.line_to_do);
        tvToDoMsg1 = findViewById(R.id.tv_to_do_msg1);
        imgArrow1 = findViewById(R.id.img_arrow1);
        tvToDoMsg2 = findViewById(R.id.tv_to_do_msg2);
        imgArrow2 = findViewById(R.id.img_arrow2);
        tvToDoMsg1.setOnClickListener(this);
        imgArrow1.setOnClickListener(this);
        tvToDoMsg2.setOnClickListener(this);
        imgArrow2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A row's text and its arrow share a case, so tapping either reports the same entry.
            case R.id.tv_to_do_msg1:
            case R.id.img_arrow1:
                if (listener != null) {
                    // With a null or empty list, a row-one tap does nothing.
                    if (list != null && list.size() > 0) {
                        listener.onNotice1(list.get(0));
                    }
                }
                break;
            case R.id.tv_to_do_msg2:
            case R.id.img_arrow2:
                if (listener != null) {
                    // Row two requires at least two entries, so with one entry a tap there is
                    // ignored even if the row is visible.
                    if (list != null && list.size() > 1) {
                        listener.onNotice2(list.get(1));
                    }
                }
                break;
        }
    }

    public List<NoticeEntry> getList() {
        return list;
    }

    /**
     * The list is stored before it is checked, so a null or empty list is kept too, and onClick's
     * guards then block both callbacks.
     */
    public void setList(List<NoticeEntry> list) {
        this.list = list;
        if (list != null && list.size() > 0) {
            setVisibility(View.VISIBLE);
            // With exactly one entry, the second row, its arrow and the divider are hidden so only
            // row one shows.
            if (list.size() == 1) {
                String msg_1 = "【" + list.get(0).getTitle() + "】" + list.get(0).getContent();
                tvToDoMsg1.setText(msg_1);
                // The tag carries the entry id, but onClick picks entries by list position and
                // never reads tags.
                tvToDoMsg1.setTag(list.get(0).getId());
                tvToDoMsg2.setVisibility(View.GONE);
                imgArrow2.setVisibility(View.GONE);
                lineToDo.setVisibility(View.GONE);
            } else if (list.size() > 1) {
                String msg_1 = "【" + list.get(0).getTitle() + "】" + list.get(0).getContent();
                tvToDoMsg1.setText(msg_1);
                tvToDoMsg1.setTag(list.get(0).getId());

                String msg_2 = "【" + list.get(1).getTitle() + "】" + list.get(1).getContent();
                tvToDoMsg2.setText(msg_2);
                tvToDoMsg2.setTag(list.get(1).getId());
                // These must be made visible again because an earlier one-entry list may have
                // hidden them.
                tvToDoMsg2.setVisibility(View.VISIBLE);
                imgArrow2.setVisibility(View.VISIBLE);
                lineToDo.setVisibility(View.VISIBLE);
            }
        } else {
            // With no entries, the whole widget is hidden; the row texts keep their previous
            // values until the next non-empty list.
            setVisibility(View.GONE);
        }
    }

    public void setOnNoticeListener(OnNoticeListener listener) {
        this.listener = listener;
    }

    /**
     * onNotice1 receives list entry 0 and onNotice2 receives list entry 1.
     */
    public interface OnNoticeListener {

        void onNotice1(NoticeEntry noticeEntry);

        void onNotice2(NoticeEntry noticeEntry);
    }
}
