/*
 * Lists one option per TaskType constant, starts with TaskType.All highlighted, and passes a
 * tapped type and its label to the listener.
 */
package com.galsatix.property.widget;

import android.content.Context;
import android.view.View;

import enums.TaskType;

/** Task type menu of the report records page. */
public class ReportMenuPopup extends OptionPopup<TaskType> {

    public interface OnMenuClickListener {
        void onMenuClick(TaskType type, String label);
    }

    /**
     * Indexed by ordinal, so it needs one label for each TaskType constant, in declaration order.
     */
    private static final String[] labels = {"报修", "巡查", "建议", "其他", "全部"};
    private OnMenuClickListener listener;

    public ReportMenuPopup(Context context) {
        super(context, TaskType.All);
        for (TaskType type : TaskType.values()) {
            addOption(labels[type.ordinal()], type);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void showAtAnchor(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    void onSelected(TaskType type) {
        // Without a listener, a tap only closes the popup and moves the highlight.
        if (listener != null) listener.onMenuClick(type, labels[type.ordinal()]);
    }
}
