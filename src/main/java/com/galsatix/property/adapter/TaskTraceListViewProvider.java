/*
 * Renders a task's history as a vertical timeline, one TaskTraceInfo per row. Every row except the
 * last is described by its trace status, with a memo line, a time and a nested photo grid. The
 * last row is always the original report with the reporter's details. The nested grids use
 * BaseListViewAdapter with ShowPhotoGridViewProvider. PhotoItemClickListener opens
 * ImageDetailPagerTaskActivity on the tapped photo, using the context field that each bind
 * refreshes.
 */
package com.galsatix.property.adapter;

import android.content.Intent;
import android.widget.AdapterView;
import com.galsatix.property.common.ServerConfig;
import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerTaskActivity;
import constant.TaskTraceStatus;
import adapter.BaseListViewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatix.property.R;

import common.CallbackBundle;
import common.ViewHolder;
import common.ViewProvider;

import entity.TaskTraceInfo;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import widget.MyGridView;

public class TaskTraceListViewProvider implements ViewProvider<Integer, String> {

	public View bindTaskTraceView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, List<?> items,
			String photoUrlPrefix,
			CallbackBundle<Integer> callbackBundle) {
		// The context field is overwritten on every bind, and the listeners read it at click time,
		// so they always use the context from the latest bind.
		context = cx;
		ViewHolder holder = ViewHolder.get(cx, cv, parent,
				R.layout.property_task_trace_content, position);
		ImageView ivTopLine = (ImageView) holder
				.getView(R.id.iv_trace_circle_topline);
		ImageView ivBottomLine = (ImageView) holder
				.getView(R.id.iv_trace_circle_bottomline);
		TextView tvContent = (TextView) holder
				.getView(R.id.tv_trace_content);
		TextView tvTraceMemo = (TextView) holder
				.getView(R.id.tv_task_trace_memo);
		MyGridView gvTaskPhotoList = (MyGridView) holder.getView(R.id.gv_task_list);
		TextView tvTime = (TextView) holder
				.getView(R.id.tv_trace_time);
		View viewGap = (View) holder.getView(R.id.view_gap);
		TaskTraceInfo taskTraceInfo = (TaskTraceInfo) items.get(position);
		// A fresh listener is attached on each bind, capturing this row's entry and whether it is
		// the last row.
		gvTaskPhotoList.setOnItemClickListener(new PhotoItemClickListener(this, position, items, taskTraceInfo));
		// Row 0 draws the upper connector and every other row draws the lower one.
		if (position != 0) {
			ivBottomLine.setVisibility(View.VISIBLE);
			ivTopLine.setVisibility(View.GONE);
		} else {
			ivBottomLine.setVisibility(View.GONE);
			ivTopLine.setVisibility(View.VISIBLE);
		}
		// The gap, memo and grid are made visible first because views are recycled. Each branch
		// below then hides only what its entry lacks.
		viewGap.setVisibility(View.VISIBLE);
		tvTraceMemo.setVisibility(View.VISIBLE);
		gvTaskPhotoList.setVisibility(View.VISIBLE);
		// Only the last element is the report entry; every earlier element is a status change.
		if(position != items.size() - 1){
			switch(taskTraceInfo.getTaskTraceStatus()) {
			case Processing:
				StringBuffer processStr = new StringBuffer();
				processStr.append("任务已受理(工单号:").append(taskTraceInfo.getTaskCode())
				.append(",分派人员:").append(taskTraceInfo.getDispatchPersonName())
				.append(";处理人员:").append(taskTraceInfo.getReceiveUserName())
				.append(",电话:").append(taskTraceInfo.getReceiveUserPhone()).append(")");
				tvContent.setText(processStr.toString());
				// The memo line is hidden when StringUtils.isEmpty reports the dispatch memo as
				// empty.
				if(!StringUtils.isEmpty(taskTraceInfo.getDipatchMemo())){
					tvTraceMemo.setText("备注:" + taskTraceInfo.getDipatchMemo());
				}else{
					tvTraceMemo.setVisibility(View.GONE);
				}
				gvTaskPhotoList.setVisibility(View.GONE);
				tvTime.setText(taskTraceInfo.getReceiveTime());
				break;
			case Reprocessing:
				StringBuffer reprocessStr = new StringBuffer();
				reprocessStr.append("任务已重新受理(工单号:").append(taskTraceInfo.getTaskCode())
				.append(",分派人员:").append(taskTraceInfo.getDispatchPersonName())
				.append(";处理人员:").append(taskTraceInfo.getReceiveUserName())
				.append(",电话:").append(taskTraceInfo.getReceiveUserPhone()).append(")");
				tvContent.setText(reprocessStr.toString());
				if(!StringUtils.isEmpty(taskTraceInfo.getDipatchMemo())){
					tvTraceMemo.setText("备注:" + taskTraceInfo.getDipatchMemo());
				}else{
					tvTraceMemo.setVisibility(View.GONE);
				}
				gvTaskPhotoList.setVisibility(View.GONE);
				tvTime.setText(taskTraceInfo.getReceiveTime());
				break;
			case Reject:
				StringBuffer rejectStr = new StringBuffer();
				rejectStr.append("任务已被拒绝，等待重新分派(拒绝人员:").append(taskTraceInfo.getReceiveUserName())
				.append(",电话:").append(taskTraceInfo.getReceiveUserPhone())
				.append(")");
				tvContent.setText(rejectStr.toString());
				tvTraceMemo.setText("拒绝原因:"+taskTraceInfo.getRejectContent());

				//设置照片列表
				if(!StringUtils.isEmpty(taskTraceInfo.getTaskRejectPhotoUrls()[0])){
					List<String> taskRejectPhotoUrls = new ArrayList<String>();
					for (int i = 0; i < taskTraceInfo.getTaskRejectPhotoUrls().length; i++) {
						taskRejectPhotoUrls.add(taskTraceInfo.getTaskRejectPhotoUrls()[i]);
					}
					// ShowPhotoGridViewProvider prefixes each path with
					// ServerConfig.imageUrlPrefix, so raw server paths are passed here.
					gvTaskPhotoList.setAdapter(new BaseListViewAdapter(context, taskRejectPhotoUrls, ShowPhotoGridViewProvider.class));
				}else{
					gvTaskPhotoList.setVisibility(View.GONE);
				}
				tvTime.setText(taskTraceInfo.getRejectTime());
				break;
			case Complete:
				StringBuffer completeStr = new StringBuffer();
				completeStr.append("任务已处理完毕(处理人员:").append(taskTraceInfo.getReceiveUserName())
				.append(",电话:").append(taskTraceInfo.getReceiveUserPhone())
				.append(")");
				tvContent.setText(completeStr.toString());
				tvTraceMemo.setText("处理记录:" + taskTraceInfo.getCompleteContent());
				//设置照片列表
				if(!StringUtils.isEmpty(taskTraceInfo.getTaskPhotoUrls()[0])){
					List<String> completeTaskPhotoUrls = new ArrayList<String>();
					for (int i = 0; i < taskTraceInfo.getTaskPhotoUrls().length; i++) {
						completeTaskPhotoUrls.add(taskTraceInfo.getTaskPhotoUrls()[i]);
					}
					gvTaskPhotoList.setAdapter(new BaseListViewAdapter(context, completeTaskPhotoUrls, ShowPhotoGridViewProvider.class));
				}else{
					gvTaskPhotoList.setVisibility(View.GONE);
				}
				tvTime.setText(taskTraceInfo.getCompleteTime());
				break;
			case Dissatisfy:
				tvContent.setText("处理结果不满意,待重新处理");
				tvTraceMemo.setText("不满意原因:"+taskTraceInfo.getRejectContent());
				//设置照片列表
				if(!StringUtils.isEmpty(taskTraceInfo.getTaskRejectPhotoUrls()[0])){
					List<String> taskRejectPhotoUrls = new ArrayList<String>();
					for (int i = 0; i < taskTraceInfo.getTaskRejectPhotoUrls().length; i++) {
						taskRejectPhotoUrls.add(taskTraceInfo.getTaskRejectPhotoUrls()[i]);
					}
					gvTaskPhotoList.setAdapter(new BaseListViewAdapter(context, taskRejectPhotoUrls, ShowPhotoGridViewProvider.class));
				}else{
					gvTaskPhotoList.setVisibility(View.GONE);
				}
				tvTime.setText(taskTraceInfo.getRejectTime());
				break;
			default:
				break;
			}
		}else{
			// The report row has no gap below it. The phone is appended only when present: an
			// empty phone gives "(上报人员:name)", otherwise "(上报人员:name,电话:phone)".
			viewGap.setVisibility(View.GONE);
			if(StringUtils.isEmpty(taskTraceInfo.getPersonTel())){
				tvContent.setText("任务已上报，等待分派(上报人员:" + taskTraceInfo.getPersionName() + ")");
			}else{
				tvContent.setText("任务已上报，等待分派(上报人员:" + taskTraceInfo.getPersionName() + ",电话:" + taskTraceInfo.getPersonTel()+")");
			}
			tvTraceMemo.setVisibility(View.GONE);
			//设置照片列表
			if(!StringUtils.isEmpty(taskTraceInfo.getTaskPhotoUrls()[0])){
				List<String> taskPhotoUrls = new ArrayList<String>();
				for (int i = 0; i < taskTraceInfo.getTaskPhotoUrls().length; i++) {
					taskPhotoUrls.add(taskTraceInfo.getTaskPhotoUrls()[i]);
				}
				gvTaskPhotoList.setAdapter(new BaseListViewAdapter(context, taskPhotoUrls, ShowPhotoGridViewProvider.class));
			}else{
				gvTaskPhotoList.setVisibility(View.GONE);
			}
			tvTime.setText(taskTraceInfo.getCreateTime());
		}
		return holder.getConvertView();
	}

	@Override
	public View getItemView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, List<?> items,
			String photoUrlPrefix, CallbackBundle<Integer> callbackBundle) {
		return bindTaskTraceView(cx, position, cv, parent, inflater, items,
				(String) photoUrlPrefix, callbackBundle);
	}
	
	/**
	 * context is set by each bindTaskTraceView call and read by PhotoItemClickListener.
	 */
	Context context;
	ArrayList<Object> items;

	/** Opens the viewer on the tapped entry's photos: its reject photos for a reject or an unsatisfied result. */
	private static class PhotoItemClickListener implements AdapterView.OnItemClickListener {
		private final TaskTraceListViewProvider provider;
		private final boolean last;
		private final TaskTraceInfo trace;

		PhotoItemClickListener(TaskTraceListViewProvider provider, int position, List<?> items, TaskTraceInfo trace) {
			this.provider = provider;
			// last is fixed from the list size at bind time, so it matches the branch the row was
			// drawn with.
			this.last = position == items.size() - 1;
			this.trace = trace;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TaskTraceStatus status = trace.getTaskTraceStatus();
			// The choice of array mirrors the bind logic: reject photos for a non-last Reject or
			// Dissatisfy entry, and the task photos for everything else.
			boolean rejected = !last && (status == TaskTraceStatus.Reject || status == TaskTraceStatus.Dissatisfy);
			ArrayList<String> urls = new ArrayList<String>();
			for (String photo : rejected ? trace.getTaskRejectPhotoUrls() : trace.getTaskPhotoUrls()) {
				// The full URLs are built here because the viewer receives complete addresses,
				// whereas the grid cells add the prefix themselves.
				urls.add(ServerConfig.imageUrlPrefix + photo);
			}
			Intent intent = new Intent(provider.context, ImageDetailPagerTaskActivity.class);
			// position is the tapped photo's index within the nested grid, so the viewer opens on
			// that photo.
			intent.putExtra("position", position);
			intent.putExtra("photoUrl", urls);
			provider.context.startActivity(intent);
		}
	}
}
