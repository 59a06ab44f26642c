/*
 * Builds each row of a task list from a TaskInfo: a status button, a type badge or elapsed-time
 * line, the content, the creation time, the first photo and a separator. The button's label, style
 * and click action depend on the task status together with the current user's role. Because rows
 * are recycled, bindTaskView first restores the button's original look and removes its listener,
 * and then applies the status-specific changes. The three listener classes capture the list,
 * position and context, and all of them go through openTask, which starts DispatchPersonActivity
 * or TaskProcessActivity with the row's TaskInfo.
 */
package com.galsatix.property.adapter;

import android.app.Activity;
import android.content.Intent;
import com.galsatix.property.activity.management.TaskProcessActivity;
import com.galsatix.property.widget.dispatchPerson.DispatchPersonActivity;
import enums.TaskStatus;
import enums.TaskType;
import enums.UserRole;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatix.property.R;
import com.galsatix.property.common.ServerConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.CallbackBundle;
import common.ViewHolder;
import common.ViewProvider;

import entity.TaskInfo;

import java.util.List;

public class TaskListViewProvider implements ViewProvider<Integer, DisplayImageOptions> {

	public View bindTaskView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, List<?> items,
			DisplayImageOptions options, CallbackBundle<Integer> callbackBundle) {

		ViewHolder holder = ViewHolder.get(cx, cv, parent,
				R.layout.property_task_view_content, position);

		TaskInfo taskInfo = (TaskInfo) items.get(position);

		TextView tvDispatch = (TextView) holder.getView(R.id.btn_dispatch);
		ImageView ivCompleted = (ImageView) holder
				.getView(R.id.iv_task_completed);
		ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_task_photo);
		TextView tvContent = (TextView) holder.getView(R.id.tv_task_content);
		TextView tvCreateTime = (TextView) holder
				.getView(R.id.tv_task_createtime);
		TextView tvDurationTime = (TextView) holder
				.getView(R.id.tv_task_duration_time);
		TextView tvTaskType = (TextView) holder.getView(R.id.tv_task_type);

		UserRole currentUserRole = taskInfo.getPermissions();
		TaskType taskType = taskInfo.getType();
		TaskStatus taskStatus = taskInfo.getStatus();

		// Defaults are restored on every bind so that a row reused from a completed or highlighted
		// task does not keep that task's state.
		tvDispatch.setVisibility(View.VISIBLE);
		ivCompleted.setVisibility(View.GONE);
		// The first time a button is bound, its layout text colors and background are saved in a
		// tag keyed by R.id.btn_dispatch. Later binds restore from that tag, so a blue action
		// button from one row returns to the plain look for the next row. Without the saved copy,
		// the original styling would be lost after the first setTextColor.
		if (tvDispatch.getTag(R.id.btn_dispatch) == null) {
			tvDispatch.setTag(R.id.btn_dispatch, new Object[] {
					tvDispatch.getTextColors(), tvDispatch.getBackground() });
		}
		Object[] dispatchDefaults = (Object[]) tvDispatch.getTag(R.id.btn_dispatch);
		tvDispatch.setTextColor((ColorStateList) dispatchDefaults[0]);
		tvDispatch.setBackgroundDrawable((Drawable) dispatchDefaults[1]);
		// View.setOnClickListener marks a view clickable even when the listener is null. That is
		// why setClickable(false) must come after it, leaving only the role-specific branches
		// below clickable.
		tvDispatch.setOnClickListener(null);
		tvDispatch.setClickable(false);

		if (taskStatus != null) {
			switch (taskStatus) {
			// Only an administrator gets the dispatch action here; every other role, or no role,
			// sees a plain status label.
			case Unprocess:
				tvDispatch.setText("未处理");
				if (currentUserRole != null
						&& currentUserRole == UserRole.Administrator) {
					tvDispatch.setText("分派");
					tvDispatch.setTextColor(cx.getResources().getColor(
							R.color.custom_font_blue));
					tvDispatch.setBackgroundResource(R.drawable.btn_rounded_angle_blue_selector);
					tvDispatch.setOnClickListener(new MenuItemClickListener(
							this, items, position, cx));
				}
				break;
			// Only an operator gets an action on a task in progress. It opens TaskProcessActivity
			// with process type 0.
			case Processing:
				tvDispatch.setText("处理中");
				if (currentUserRole != null
						&& currentUserRole == UserRole.Operater) {
					tvDispatch.setText("完成");
					tvDispatch.setTextColor(cx.getResources().getColor(
							R.color.custom_font_blue));
					tvDispatch.setBackgroundResource(R.drawable.btn_rounded_angle_blue_selector);
					tvDispatch.setOnClickListener(new TabPageChangeListener(
							this, items, position, cx));
				}
				break;
			// Comparing the enum with == is null-safe, so a null role simply gets the plain label.
			// The administrator's action opens TaskProcessActivity with process type 2.
			case Unevaluate:
				tvDispatch.setText("待评价");
				if (currentUserRole == UserRole.Administrator) {
					tvDispatch.setText("评价");
					tvDispatch.setTextColor(cx.getResources().getColor(
							R.color.custom_font_blue));
					tvDispatch.setBackgroundResource(R.drawable.btn_rounded_angle_blue_selector);
					tvDispatch.setOnClickListener(new TabCheckListener(this, items,
							position, cx));
				}
				break;
			// A completed task swaps the button for the completed icon; no listener is attached.
			case Completion:
				tvDispatch.setVisibility(View.GONE);
				ivCompleted.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

		// A null role shows the type badge and hides the duration. With any role, the badge is
		// hidden and the duration shows unless the task is complete.
		if (currentUserRole == null) {
			tvDurationTime.setVisibility(View.GONE);
			tvTaskType.setVisibility(View.VISIBLE);

			if (taskType != null) {
				switch (taskType) {
				case Repair:
					tvTaskType
							.setBackgroundResource(R.drawable.tenant_task_list_repair_type_item_images);
					tvTaskType.setText("报修");
					// Badge colors are ARGB literals with full alpha (0xff). Each type sets its
					// own color so that a recycled badge is recolored.
					tvTaskType.setTextColor(0xff308812);
					break;
				case Advise:
					tvTaskType
							.setBackgroundResource(R.drawable.tenant_task_list_advise_type_item_images);
					tvTaskType.setText("建议");
					tvTaskType.setTextColor(0xffe5561d);
					break;
				case Patrol:
					tvTaskType
							.setBackgroundResource(R.drawable.tenant_task_list_patrol_type_item_images);
					tvTaskType.setText("巡查");
					tvTaskType.setTextColor(0xff0c9eab);
					break;
				case Others:
					tvTaskType
							.setBackgroundResource(R.drawable.tenant_task_list_others_type_item_images);
					tvTaskType.setText("其他");
					tvTaskType.setTextColor(0xffb79700);
					break;
				default:
					break;
				}
			}

		} else {
			if (taskStatus == TaskStatus.Completion) {
				tvDurationTime.setVisibility(View.GONE);
				tvTaskType.setVisibility(View.GONE);
			} else {
				tvDurationTime.setVisibility(View.VISIBLE);
				tvTaskType.setVisibility(View.GONE);
				// An administrator sees the "has lasted" phrasing. Any other non-null role sees
				// the "you received this task" phrasing, built from the same duration value.
				if (currentUserRole == UserRole.Administrator
						&& taskInfo.getDurationTime() != null) {
					tvDurationTime.setText("该任务已持续"
							+ taskInfo.getDurationTime());
				} else {
					if (taskInfo.getDurationTime() != null) {
						tvDurationTime.setText("你已接到该任务"
								+ taskInfo.getDurationTime());
					}
				}
			}
		}

		if (taskInfo.getContent() != null) {
			tvContent.setText(taskInfo.getContent());
		} else {
			tvContent.setText("");
		}
		if (taskInfo.getCreateTime() != null) {
			tvCreateTime.setText(taskInfo.getCreateTime());
		} else {
			tvCreateTime.setText("");
		}
		// getPhotoUrls must return a non-null array. Only the first path is shown, prefixed with
		// ServerConfig.imageUrlPrefix and loaded with the caller's options.
		String[] taskPhotoUrls = taskInfo.getPhotoUrls();
		if (taskPhotoUrls.length != 0 && taskPhotoUrls[0] != null) {
			ImageLoader.getInstance().displayImage(
					ServerConfig.imageUrlPrefix + taskPhotoUrls[0],
					ivPhoto, options);
		} else {
			ivPhoto.setImageResource(R.drawable.property_customer_cardno_photo_default);
		}
		
		//设置item分割线
		if (position != items.size() - 1) {
			holder.getView(R.id.view_gap).setVisibility(
					View.VISIBLE);
			holder.getView(R.id.ll_task_item).setVisibility(View.GONE);
		} else {
			holder.getView(R.id.view_gap).setVisibility(View.GONE);
			holder.getView(R.id.ll_task_item).setVisibility(View.VISIBLE);
		}

		return holder.getConvertView();
	}

	@Override
	public View getItemView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, List<?> items,
			DisplayImageOptions options, CallbackBundle<Integer> callbackBundle) {
		return bindTaskView(cx, position, cv, parent, inflater, items,
				(DisplayImageOptions) options, callbackBundle);
	}

	/**
	 * Opens target for the task at position; started from an activity it is opened for a result, so
	 * the list reloads when it comes back.
	 */
	private static void openTask(Context cx, Class<?> target, List<?> items, int position, int processType) {
		// Putting TaskInfo into the Intent requires it to be Serializable or Parcelable.
		// task_process_type is 0 from the dispatch and completion listeners and 2 from the
		// evaluation listener.
		Intent intent = new Intent(cx, target).putExtra("taskInfo", (TaskInfo) items.get(position))
				.putExtra("task_process_type", processType);
		if (cx instanceof Activity) {
			((Activity) cx).startActivityForResult(intent, 0);
		} else {
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK, and no result comes back on this path.
			cx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/** "分派": the administrator picks who handles the task. */
	private static class MenuItemClickListener implements View.OnClickListener {
		/**
		 * The task is read from the captured list with items.get(position) when the button is
		 * clicked, not when the row is bound. If the list changes in between, a different element
		 * is sent.
		 */
		private final List<?> items;
		private final int position;
		private final Context cx;

		MenuItemClickListener(TaskListViewProvider provider, List<?> items, int position, Context cx) {
			this.items = items;
			this.position = position;
			this.cx = cx;
		}

		@Override
		public void onClick(View v) {
			openTask(cx, DispatchPersonActivity.class, items, position, 0);
		}
	}

	/** "完成": the operator reports the task done. */
	private static class TabPageChangeListener implements View.OnClickListener {
		private final List<?> items;
		private final int position;
		private final Context cx;

		TabPageChangeListener(TaskListViewProvider provider, List<?> items, int position, Context cx) {
			this.items = items;
			this.position = position;
			this.cx = cx;
		}

		@Override
		public void onClick(View v) {
			openTask(cx, TaskProcessActivity.class, items, position, 0);
		}
	}

	/** "评价": the administrator evaluates the finished task. */
	private static class TabCheckListener implements View.OnClickListener {
		private final List<?> items;
		private final int position;
		private final Context cx;

		TabCheckListener(TaskListViewProvider provider, List<?> items, int position, Context cx) {
			this.items = items;
			this.position = position;
			this.cx = cx;
		}

		@Override
		public void onClick(View v) {
			openTask(cx, TaskProcessActivity.class, items, position, 2);
		}
	}
}
