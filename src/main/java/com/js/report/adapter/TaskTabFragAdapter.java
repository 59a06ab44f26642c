/*
 * Feeds a list view of repair bills: each row shows the reporter, the content, a photo grid and,
 * for bills not yet completed, their duration, plus a dispatch button for bills in the WF-HANDLING
 * state. getView binds one BillData through the Holder cache, then hands the photo grid to
 * setImgData and the status view to setBtnStatus. setProjectNo should be called before any
 * dispatch click, since the button passes projectNo on to DispatchPersonActivity.
 */
package com.js.report.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerTaskActivity;
import com.js.report.bean.BillData;
import com.js.report.ui.taskOptions.DispatchPersonActivity;
import com.jswg.report.R;

import java.util.ArrayList;
import java.util.List;

import util.ListUtils;

import widget.MyGridView;

/**
 * 物业管理员-移动维修页面-适配器
 */
public class TaskTabFragAdapter extends BaseAdapter {

	private static final int FLAG_START_ACTIVITY_TASKJUDGE = 0;

	/**
	 * Request code passed to startActivityForResult when opening DispatchPersonActivity; the
	 * hosting activity gets it back in onActivityResult to recognise the dispatch result.
	 */
	private static final int FLAG_START_ACTIVITY_TASKDISPATHPERSON = 0;			//派工的Activity

	private static final int FLAG_START_ACTIVITY_TASKDETAIL = 10;

	private Activity activity;
	/**
	 * Kept by reference, so the caller changes this list and then calls notifyDataSetChanged to
	 * refresh the rows.
	 */
	private List<BillData> infoList;
	/**
	 * Null until setProjectNo is called; it is read only when a dispatch button is clicked, so the
	 * latest value set is the one sent.
	 */
	private String projectNo;

	public TaskTabFragAdapter(Activity activity, List<BillData> infoList) {
		this.activity = activity;
		this.infoList = infoList;
	}

	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}

	@Override
	public int getCount() {
		return infoList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change whenever items are inserted or removed
		// before a row.
		return position;
	}
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views are looked up only when there is no
		// convertView; the Holder is then stored as the view tag so later calls on a recycled row
		// reuse the lookups.
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_task_tab_pro, null);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.tast_tab_tv_task_name_tv);
			holder.statusTv = (TextView) convertView
					.findViewById(R.id.tast_tab_tv_task_status);
			holder.gridView = (MyGridView) convertView
					.findViewById(R.id.tast_tab_iv_task_photo_grid);
			holder.contentTv = (TextView) convertView
					.findViewById(R.id.tast_tab_tv_task_content);
			holder.durationTv = (TextView) convertView
					.findViewById(R.id.tast_tab_tv_task_duration);
			holder.durationView = convertView
					.findViewById(R.id.tast_tab_tv_task_duration_view);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		BillData data = infoList.get(position);
		holder.nameTv.setText(data.getReporterName());
		// Both branches set visibility because a recycled row may still carry the state of a
		// previous bill; getStatus must be non-null here.
		if (data.getStatus().equalsIgnoreCase("COMPLETED")) {
			holder.durationView.setVisibility(View.GONE);
		} else {
			holder.durationView.setVisibility(View.VISIBLE);
			holder.durationTv.setText(data.getLongTime());
		}
			
		holder.contentTv.setText(data.getContent());
		setImgData(holder.gridView, data.getPhotoList());
		setBtnStatus(holder.statusTv, (data.getStatus()), data);

		return convertView;
	}
	


	/**
	 * 设置多张图片数据
	 * @param gridView
	 * @param urlList 
	 */
	private void setImgData(MyGridView gridView, final ArrayList<String> urlList) {
		try {
			// An empty photo list, or any exception while wiring the grid, hides the grid so a
			// recycled row does not show another bill's photos.
			if(ListUtils.isNotEmpty(urlList)){
				if (ListUtils.isNotEmpty(urlList)) {
					gridView.setAdapter(new CustomPhotoAdapter(activity, urlList));
					gridView.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
						@Override
						public boolean onTouchInvalidPosition(int motionEvent) {
							return false;
						}
					});
					// A tap opens ImageDetailPagerTaskActivity at the tapped index with the whole
					// URL list; tapping the third of five photos sends position 2 and all five
					// URLs.
					gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(activity,  ImageDetailPagerTaskActivity.class);
							intent.putExtra("position", position);
							intent.putExtra("photoUrl", urlList);
							activity.startActivity(intent);
						}
					});
					gridView.setVisibility(View.VISIBLE);
				} else {
					gridView.setVisibility(View.GONE);
				}
			}else{
				gridView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			gridView.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置右边的按钮状态
	 *
	 * @param view
	 * @param status
	 */
	private void setBtnStatus(TextView view, final String status, final BillData mSelectTaskInfo) {
			// Only bills in WF-HANDLING get the dispatch button, and every other status hides it.
			// The click listener is set anew on each bind, so a recycled row always dispatches its
			// current bill.
			if (status.equalsIgnoreCase("WF-HANDLING")) {
				view.setVisibility(View.VISIBLE);
				view.setText("分派");
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Sends the bill's area id, the adapter's projectNo and the record id,
						// under the key DispatchPersonActivity_String, to the dispatch screen.
						Intent intent = new Intent(activity, DispatchPersonActivity.class);
						String areaId = mSelectTaskInfo.getAreaId();
						intent.putExtra("areaId",areaId );
						intent.putExtra("projectNo", projectNo);
						//这是报事ID
						intent.putExtra("DispatchPersonActivity_String", mSelectTaskInfo.getRecordId());
						activity.startActivityForResult(intent, FLAG_START_ACTIVITY_TASKDISPATHPERSON);
					}
				});

			} else {
				view.setVisibility(View.GONE);
			}

	}

	/**
	 * Caches the child views of one row so getView skips findViewById when a row is recycled.
	 */
	private static final class Holder {
		private TextView nameTv;
		private TextView statusTv;
		private TextView durationTv;
		private View durationView;
		private TextView contentTv;
		private MyGridView gridView;

	}

}
