/*
 * Lists one option per TaskStatus constant, highlights the status passed in, and reports a tap to
 * the listener with the status and its label.
 */
package com.galsatix.property.widget;

import android.content.Context;
import android.view.View;

import enums.TaskStatus;

/** Task status filter shown below the filter bar of the task lists. */
public class FilterPopupWindow extends OptionPopup<TaskStatus> {

    public interface PopupListener {
        void onStatusSelected(TaskStatus status, String label);
    }

    /**
     * Indexed by ordinal, so it needs one label per TaskStatus constant, in declaration order; the
     * constant with ordinal 0 gets the first label.
     */
    private static final String[] labels = {"未处理", "处理中", "待评价", "已结束", "全部"};
    private PopupListener listener;

    public FilterPopupWindow(Context context, TaskStatus current) {
        super(context, current);
        for (TaskStatus status : TaskStatus.values()) {
            addOption(labels[status.ordinal()], status);
        }
    }

    public void setPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    void onSelected(TaskStatus status) {
        if (listener != null) listener.onStatusSelected(status, labels[status.ordinal()]);
    }
}
