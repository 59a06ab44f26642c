/*
 * Builds the timeline of a work order from the task in the "taskInfo" extra and shows it in a
 * list. Each trace expands, in trace order, into two or three rows tagged by TaskTraceStatus. One
 * last row holds the original report's time, person, phone and photos. initView must run first,
 * since initData sets the adapter on the list view it finds.
 */
package com.galsatix.property.activity.management;

import adapter.BaseListViewAdapter;

import android.os.Bundle;
import android.widget.ListView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.adapter.TaskTraceListViewProvider;

import entity.TaskInfo;
import entity.TaskTraceInfo;

import constant.TaskTraceStatus;

import java.util.ArrayList;

import util.ListUtils;
import util.StringUtils;

/***
 * 工单编写任务跟踪
 * 
 **/
public class TaskTraceActivity extends PropertyBaseActivity {

	private ListView traceListView;
	private BaseListViewAdapter<Integer, String> traceAdapter;
	private ArrayList<TaskTraceInfo> traceItems;
	private TaskInfo taskInfo;

	@Override
	protected void initData(Bundle arg0) {
		taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
		ArrayList<TaskTraceInfo> oldTraces = taskInfo.getTaskTraceList();
		traceItems = new ArrayList<TaskTraceInfo>();
		if (!ListUtils.isEmpty(oldTraces)) {
			for (int i = 0; i < oldTraces.size(); i++) {
				TaskTraceInfo taskTraceInfo = oldTraces.get(i);
				// A trace with both reject and complete text yields Dissatisfy then Complete;
				// complete text alone yields Complete; reject text alone yields Reject.
				if (!StringUtils.isEmpty(taskTraceInfo.getRejectContent())
						&& !StringUtils.isEmpty(taskTraceInfo.getCompleteContent())) {
					TaskTraceInfo newTaskTraceInfo = new TaskTraceInfo(taskTraceInfo);
					newTaskTraceInfo.setTaskTraceStatus(TaskTraceStatus.Dissatisfy);
					traceItems.add(newTaskTraceInfo);
				}
				if (!StringUtils.isEmpty(taskTraceInfo.getCompleteContent())) {
					TaskTraceInfo newTaskTraceInfo = new TaskTraceInfo(taskTraceInfo);
					newTaskTraceInfo.setTaskTraceStatus(TaskTraceStatus.Complete);
					traceItems.add(newTaskTraceInfo);
				}
				if (!StringUtils.isEmpty(taskTraceInfo.getRejectContent())
						&& StringUtils.isEmpty(taskTraceInfo.getCompleteContent())) {
					TaskTraceInfo rejectTraceItem = new TaskTraceInfo(taskTraceInfo);
					rejectTraceItem.setTaskTraceStatus(TaskTraceStatus.Reject);
					traceItems.add(rejectTraceItem);
				}
				// Each trace then gets a closing row: Processing for the last trace, Reprocessing
				// for earlier ones. E.g. traces A (reject and complete text) and B (neither) give
				// Dissatisfy, Complete, Reprocessing, Processing, then the report row.
				if (i == oldTraces.size() - 1) {
					TaskTraceInfo taskTraceItem = new TaskTraceInfo(taskTraceInfo);
					taskTraceItem.setTaskTraceStatus(TaskTraceStatus.Processing);
					traceItems.add(taskTraceItem);
				} else {
					TaskTraceInfo taskTraceItem = new TaskTraceInfo(taskTraceInfo);
					taskTraceItem.setTaskTraceStatus(TaskTraceStatus.Reprocessing);
					traceItems.add(taskTraceItem);
				}
			}
		}
		// Row for the report itself, added even when there are no traces.
		TaskTraceInfo unDistributedTraceInfo = new TaskTraceInfo();
		unDistributedTraceInfo.setCreateTime(taskInfo.getCreateTime());
		unDistributedTraceInfo.setPersionName(taskInfo.getPersonName());
		unDistributedTraceInfo.setPersonTel(taskInfo.getPersonTel());
		unDistributedTraceInfo.setTaskPhotoUrls(taskInfo.getPhotoUrls());
		traceItems.add(unDistributedTraceInfo);
		traceAdapter = new BaseListViewAdapter<Integer, String>(this, traceItems,
				TaskTraceListViewProvider.class);
		traceListView.setAdapter(traceAdapter);
	}

	@Override
	protected void initView(Bundle arg0) {
		setCustomView(R.layout.activity_task_trace);
		setCustomTitle("任务跟踪");
		traceListView = (ListView) findViewById(R.id.task_trace_listview);
	}

	@Override
	public void handleMsg(ServiceResponseData data) {

	}

}
