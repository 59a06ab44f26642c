/*
 * Shows a task's whole processing history as a list. TaskDetailActivity passes the event log as a
 * Serializable extra, initView prepares the list view, and initData reads the extra and binds it
 * through TaskTraceAdapter.
 */
package com.js.report.ui.taskInfo;

import android.os.Bundle;
import android.widget.ListView;

import com.js.report.adapter.TaskTraceAdapter;
import com.js.report.bean.ReportTaskEventLog;
import com.jswg.report.R;

import java.util.ArrayList;
import java.util.List;

import ui.base.ComBaseActivity;

import util.ListUtils;

public class TaskTraceActivity extends ComBaseActivity {
    public static final String TaskTraceActivity_log_list = "TaskTraceActivity_log_list";
    private TaskTraceAdapter traceAdapter;
    private List<ReportTaskEventLog> eventLogList = new ArrayList<>();
    private ListView mTaskTraceListView;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_task_trace_new);
        setCustomTitle("处理过程");

        mTaskTraceListView = findViewById(R.id.listview_task_trace);
        mTaskTraceListView.setFocusable(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast is unchecked. The sender stores an ArrayList of ReportTaskEventLog under this
        // key.
        eventLogList = (List<ReportTaskEventLog>) getIntent().getSerializableExtra(TaskTraceActivity_log_list);
        // An empty or missing history closes the screen.
        if(ListUtils.isEmpty(eventLogList)) {
            finish();
        }
        traceAdapter = new TaskTraceAdapter(this,eventLogList);
        mTaskTraceListView.setAdapter(traceAdapter);

    }


}
