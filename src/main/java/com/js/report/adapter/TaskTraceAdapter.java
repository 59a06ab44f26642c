/*
 * Shows a task's trace log as a vertical timeline. Each row inflates a BillTraceItemView, flags it
 * as the top or bottom entry, and hands it the ReportTaskEventLog to display.
 */
package com.js.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.js.report.bean.ReportTaskEventLog;
import com.js.report.ui.taskInfo.traceWidget.BillTraceItemView;
import com.jswg.report.R;

import java.util.List;

/**
 * 
 * <P>类描述：任务追踪内的列表 </P>
 * 
 */
public class TaskTraceAdapter extends BaseAdapter {
	private Context context;
	private List<ReportTaskEventLog> list;


	public TaskTraceAdapter(Context context,List<ReportTaskEventLog> list){
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row view from the layout.
		View inflate=LayoutInflater.from(context).inflate(R.layout.item_listview_task_trace_new, null);
		//控件声明
		BillTraceItemView billTraceBaseView = (BillTraceItemView) inflate.findViewById(R.id.item_listview_task_trace_BillTraceBaseView);

		ReportTaskEventLog mWfTaskEventLog = list.get(position);
		// Top and bottom are decided from the log's stored index, not the row position, so entries
		// must be numbered 0 to size-1. With three entries, index 0 is top, 2 is bottom and 1 is
		// neither.
		int index = mWfTaskEventLog.getIndex();
		if (index == 0){
			billTraceBaseView.setTopItem(true);
		}else{
			billTraceBaseView.setTopItem(false);
		}

		if (index == list.size() -1){
			billTraceBaseView.setBottomItem(true);
		}else{
			billTraceBaseView.setBottomItem(false);
		}


		billTraceBaseView.setViewInfo(mWfTaskEventLog);

		return inflate;
	}


}
