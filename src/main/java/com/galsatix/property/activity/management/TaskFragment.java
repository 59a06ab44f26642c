/*
 * Shows one page of tasks for a given task type and status in a pull-to-refresh list, querying the
 * server through XMPPRequest and rendering the replies. newInstance packs type, status, user and
 * community into the arguments but puts the role into GlobalApplication, and initData reads both
 * back. setDisplayConfig supplies the image options and the Context used for requests and toasts.
 * loadData picks the query by role; handleMsg and handleErrorMsg end the pull gesture and either
 * replace the list (refresh) or append to it (load more). Each successful page reports badge
 * totals to the host activity through BadgeCountListener, and show() starts the first load only
 * while firstShow is true.
 */
package com.galsatix.property.activity.management;

import android.content.Intent;
import android.widget.AdapterView;
import adapter.BaseListViewAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBasePullableListViewFragment;
import com.galsatix.property.adapter.TaskListViewProvider;
import com.galsatix.property.common.GlobalApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import connective.XMPPRequest;

import entity.TaskInfo;
import entity.TotalNumberInfo;

import java.util.ArrayList;

import log.L;

import enums.TaskStatus;
import enums.TaskType;
import enums.UserRole;
import request.DispatchRequest;
import request.ReportRequest;
import util.T;

/**
 * 任务Fragment
 */
public class TaskFragment extends PropertyBasePullableListViewFragment {

	/**
	 * The role is not stored in the arguments but in the application-wide GlobalApplication, so
	 * every fragment built this way shares the role passed in the latest call; initData reads it
	 * back from there.
	 */
	public static TaskFragment newInstance(UserRole userRole, TaskType taskType, TaskStatus taskStatus, String userId, String communityId) {
		L.i("TaskFragment", "TaskFragment newInstance is run");
		TaskFragment taskFragment = new TaskFragment();
		GlobalApplication.getInstance().setOperater(userRole);
		Bundle args = new Bundle();
		args.putSerializable("taskType", taskType);
		args.putSerializable("taskStatus", taskStatus);
		args.putString("userId", userId);
		args.putString("communityId", communityId);
		taskFragment.setArguments(args);
		return taskFragment;
	}
	
	
	/** 任务数据适配器 */
	private BaseListViewAdapter<Integer, DisplayImageOptions> adapter;
	/** 任务数据列表 */
	ArrayList<TaskInfo> taskList;
	/** 任务类型 */
	private TaskType taskType;
	/** 任务状态 */
	private TaskStatus taskStatus;
	/** 用户类型 */
	private UserRole userRole;
	/** 派工查询管理类 */
	private DispatchRequest dispatchRequest;
	/**  上报查询管理类 */
	private ReportRequest reportRequest;
	/** 图片配置 */
	private DisplayImageOptions displayOptions;
	/**
	 * Owner and community identifiers taken from the arguments and sent with every query.
	 */
	private String userId, communityId;

	/** 任务数量回调接口 */
	private BadgeCountListener countCallback;

	/** 任务总数对象 */
	private TotalNumberInfo taskCounts;
	/** 上下文对象 */
	Context context;

	/**
	 * Overlay and its text, shown instead of the list when a refresh returns no tasks.
	 */
	private RelativeLayout emptyLayout;
	private TextView emptyText;

	/**
	 * While true, the next show() starts a load; show() clears it, and the host sets it again to
	 * force a reload.
	 */
	private boolean firstShow = true;
	
	@Override
	protected void loadData() {
		// A null role uses the report query, Administrator and Operater use the two dispatch
		// builders, and any other role sends nothing. In every branch the cursor is null on
		// refresh or while the list is empty. Otherwise it is the query timestamp of the last
		// loaded task, so the next page continues after it.
		if (userRole == null) {
			if (refreshing || taskList == null || taskList.size() == 0)
				XMPPRequest.addToRequestQueue(context, reportRequest.buildReportQuery(userId, communityId, pageIndex, pageSize, taskType, taskStatus, null), TaskFragment.this);
			else {
				String lastUpdatetime = taskList.get(taskList.size() - 1).getQueryTimestamp();
				XMPPRequest.addToRequestQueue(context, reportRequest.buildReportQuery(userId, communityId, pageIndex, pageSize, taskType, taskStatus, lastUpdatetime), TaskFragment.this);
			}
		} else {
			if (userRole == UserRole.Administrator) {
				if (refreshing || taskList == null || taskList.size() == 0)
					XMPPRequest.addToRequestQueue(context, dispatchRequest.buildAdministratorQuery(userId, communityId, pageIndex, pageSize, taskType, taskStatus, null), TaskFragment.this);
				else {
					String lastUpdatetime = taskList.get(taskList.size() - 1).getQueryTimestamp();
					XMPPRequest.addToRequestQueue(context, dispatchRequest.buildAdministratorQuery(userId, communityId, pageIndex, pageSize, taskType, taskStatus, lastUpdatetime), TaskFragment.this);
				}
			} else if (userRole == UserRole.Operater) {
				if (refreshing || taskList == null || taskList.size() == 0)
					XMPPRequest.addToRequestQueue(context, dispatchRequest.buildOperatorQuery(userId, communityId, pageIndex, pageSize, taskType, taskStatus, null), TaskFragment.this);
				else {
					String lastUpdatetime = taskList.get(taskList.size() - 1).getQueryTimestamp();
					XMPPRequest.addToRequestQueue(context, dispatchRequest.buildOperatorQuery(userId, communityId, pageIndex, pageSize, taskType, taskStatus, lastUpdatetime), TaskFragment.this);
				}
			}
		}
	}

	public void setTaskStatus(TaskStatus taskStatus) {
		this.taskStatus = taskStatus;
	}

	public void setTaskType(TaskType taskType) {
		this.taskType = taskType;
	}

	public void setDisplayConfig(DisplayImageOptions displayOptions, Context context) {
		this.displayOptions = displayOptions;
		this.context = context;
	}
	
	public void setFirstShow(boolean firstShow) {
		this.firstShow = firstShow;
	}

	public TaskStatus getTaskStatus() {
		return taskStatus;
	}

	public void disableLazyLoading() {
		setLazyLoading(false);
	}

	/**
	 * Transport-level failure: whichever gesture was running ends with result code 1, and a failed
	 * load more also calls previousPage(). Any exception thrown here is printed and swallowed.
	 */
	@Override
	public void handleErrorMsg(ServiceResponseData msg) {
		try {
			super.handleErrorMsg(msg);
			if (refreshing) {
				refreshing = false;
				if (refreshLayout.isRefreshing()) {
					refreshLayout.refreshFinish(1);
				}
			} else {
				refreshLayout.loadmoreFinish(1);
				previousPage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMsg(ServiceResponseData msg) {
		// Replies are dispatched by service id. The two dispatch ids are parsed with
		// dispatchRequest and the report id with reportRequest, and any other id is ignored.
		// Result code 0 means success, and the refreshing flag decides whether the page replaces
		// the list or is appended to it.
		switch (msg.getServiceId()) {
		case "ac.estate.queryreportlistbydispatch":
			if (msg.getResultCode() == 0) {
				if (refreshing) {
					refreshing = false;
					if (refreshLayout.isRefreshing()) {
						refreshLayout.refreshFinish(0);
					}

					// Refresh keeps the same list object and replaces its contents, since adapters
					// are built over this very list.
					taskList.clear();
					taskList.addAll(dispatchRequest.parseTaskList(msg));
					
					// Totals are taken only on refresh; later load-more pages reuse these values
					// when they update the badges.
					taskCounts = dispatchRequest.getTotalNumberInfo();

					// Each task gets the current role's permissions before it is displayed.
					for (int i = 0; i < taskList.size(); i++) {
						TaskInfo taskInfo = taskList.get(i);
						taskInfo.setPermissions(userRole);
					}

					// The adapter is rebuilt over taskList with the current displayOptions; when
					// the fragment has no activity, no adapter is built and the field stays null.
					adapter = null;
					if (getActivity() != null) {
						adapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(getActivity(), taskList, TaskListViewProvider.class, displayOptions);
						listView.setAdapter(adapter);
					}

					// On an empty result the overlay text depends on the current status; a status
					// outside the four listed keeps whatever text was set before.
					if (taskList.size() == 0) {
						emptyLayout.setVisibility(View.VISIBLE);
						switch (taskStatus) {
						case Unprocess:
							emptyText.setText("没有未处理派工");
							break;
						case Processing:
							emptyText.setText("没有处理中派工");
							break;
						case Unevaluate:
							emptyText.setText("没有待评价派工");
							break;
						case All:
							emptyText.setText("没有派工");
							break;
						default:
							break;
						}
					} else
						emptyLayout.setVisibility(View.GONE);
					// Dispatch totals are per type: repair, patrol, advise and others fill the
					// four badge slots in that order.
					int vCounts = taskCounts.getRepair();
					int hCounts = taskCounts.getPatrol();
					int sCounts = taskCounts.getAdvise();
					int oCounts = taskCounts.getOthers();
					countCallback.updateTaskCounts(userRole, vCounts, hCounts, sCounts, oCounts);
				} else {
					// Load more parses the new page separately so that an empty page can be
					// detected.
					refreshLayout.loadmoreFinish(0);

					ArrayList<TaskInfo> taskArrays = dispatchRequest.parseTaskList(msg);
					for (int i = 0; i < taskArrays.size(); i++) {
						TaskInfo taskInfo = taskArrays.get(i);
						taskInfo.setPermissions(userRole);
					}

					taskList.addAll(taskArrays);

					adapter.notifyDataSetChanged();
					// An empty page calls previousPage() and shows a toast, and the badges are
					// left untouched.
					if (taskArrays.size() == 0) {
						previousPage();
						T.showLong(context, "没有更多任务了");
					} else {
						int vCounts = taskCounts.getRepair();
						int hCounts = taskCounts.getPatrol();
						int sCounts = taskCounts.getAdvise();
						int oCounts = taskCounts.getOthers();
						countCallback.updateTaskCounts(userRole, vCounts, hCounts, sCounts, oCounts);
					}
				}
			} else {
				// On a non-zero result code the gesture ends with code 1, a failed load more calls
				// previousPage(), and the error text for this service id and code is shown.
				if (refreshing) {
					refreshing = false;
					if (refreshLayout.isRefreshing()) {
						refreshLayout.refreshFinish(1);
					}
				} else {
					refreshLayout.loadmoreFinish(1);
					previousPage();
				}
				T.showShort(context, dispatchRequest.getErrorMessage(msg.getServiceId(), msg.getResultCode()));
			}
			break;

		case "ac.estate.dispatchqueryreportlist":
			if (msg.getResultCode() == 0) {
				if (refreshing) {
					refreshing = false;
					if (refreshLayout.isRefreshing()) {
						refreshLayout.refreshFinish(0);
					}

					taskList.clear();
					taskList.addAll(dispatchRequest.parseTaskList(msg));

					taskCounts = dispatchRequest.getTotalNumberInfo();

					for (int i = 0; i < taskList.size(); i++) {
						TaskInfo taskInfo = taskList.get(i);
						taskInfo.setPermissions(userRole);
					}

					adapter = null;
					if (getActivity() != null) {
						adapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(getActivity(), taskList, TaskListViewProvider.class, displayOptions);
						listView.setAdapter(adapter);
					}

					// This case shows one fixed empty message whatever the status is.
					if (taskList.size() == 0) {
						emptyText.setText("暂时没有任务");
						emptyLayout.setVisibility(View.VISIBLE);
					} else
						emptyLayout.setVisibility(View.GONE);
					int vCounts = taskCounts.getRepair();
					int hCounts = taskCounts.getPatrol();
					int sCounts = taskCounts.getAdvise();
					int oCounts = taskCounts.getOthers();
					countCallback.updateTaskCounts(userRole, vCounts, hCounts, sCounts, oCounts);
				} else {
					refreshLayout.loadmoreFinish(0);

					ArrayList<TaskInfo> taskArrays = dispatchRequest.parseTaskList(msg);
					for (int i = 0; i < taskArrays.size(); i++) {
						TaskInfo taskInfo = taskArrays.get(i);
						taskInfo.setPermissions(userRole);
					}

					taskList.addAll(taskArrays);
					
					adapter.notifyDataSetChanged();
					if (taskArrays.size() == 0) {
						previousPage();
						T.showLong(context, "已全部加载!");
					} else {
						emptyLayout.setVisibility(View.GONE);
						int vCounts = taskCounts.getRepair();
						int hCounts = taskCounts.getPatrol();
						int sCounts = taskCounts.getAdvise();
						int oCounts = taskCounts.getOthers();
						countCallback.updateTaskCounts(userRole, vCounts, hCounts, sCounts, oCounts);
					}
				}
			} else {
				if (refreshing) {
					refreshing = false;
					if (refreshLayout.isRefreshing()) {
						refreshLayout.refreshFinish(1);
					}
				} else {
					refreshLayout.loadmoreFinish(1);
					previousPage();
				}
				T.showShort(context, dispatchRequest.getErrorMessage(msg.getServiceId(), msg.getResultCode()));
			}
			break;

		case "ac.estate.queryreportlist":
			if (msg.getResultCode() == 0) {
				if (refreshing) {
					refreshing = false;
					if (refreshLayout.isRefreshing()) {
						refreshLayout.refreshFinish(0);
					}

					taskList.clear();
					taskList.addAll(reportRequest.parseTaskList(msg));

					taskCounts = reportRequest.getTotalNumberInfo();

					for (int i = 0; i < taskList.size(); i++) {
						TaskInfo taskInfo = taskList.get(i);
						taskInfo.setPermissions(userRole);
					}

					adapter = null;
					if (getActivity() != null) {
						adapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(getActivity(), taskList, TaskListViewProvider.class, displayOptions);
						listView.setAdapter(adapter);
					}

					if (taskList.size() == 0) {
						emptyLayout.setVisibility(View.VISIBLE);
						switch (taskStatus) {
						case Unprocess:
							emptyText.setText("没有未处理上报记录");
							break;
						case Processing:
							emptyText.setText("没有处理中上报记录");
							break;
						case Unevaluate:
							emptyText.setText("没有待评价上报记录");
							break;
						case All:
							emptyText.setText("没有上报记录");
							break;
						default:
							break;
						}
					} else {
						emptyLayout.setVisibility(View.GONE);
					}

					// The report case fills the badge slots with status totals instead: undealt,
					// dealing and awaiting appraisal, with 0 in the fourth slot.
					int wCounts = taskCounts.getUnDeal();
					int vCounts = taskCounts.getDealing();
					int gCounts = taskCounts.getWait_appraise();

					countCallback.updateTaskCounts(userRole, wCounts, vCounts, gCounts, 0);
				} else {
					refreshLayout.loadmoreFinish(0);

					ArrayList<TaskInfo> taskArrays = reportRequest.parseTaskList(msg);
					for (int i = 0; i < taskArrays.size(); i++) {
						TaskInfo taskInfo = taskArrays.get(i);
						taskInfo.setPermissions(userRole);
					}

					taskList.addAll(taskArrays);
					
					adapter.notifyDataSetChanged();
					if (taskArrays.size() == 0) {
						previousPage();
						T.showLong(context, "没有更多任务了");
					} else {
						emptyLayout.setVisibility(View.GONE);
						int wCounts = taskCounts.getUnDeal();
						int vCounts = taskCounts.getDealing();
						int gCounts = taskCounts.getWait_appraise();

						countCallback.updateTaskCounts(userRole, wCounts, vCounts, gCounts, 0);
					}
				}
			} else {
				if (refreshing) {
					refreshing = false;
					if (refreshLayout.isRefreshing()) {
						refreshLayout.refreshFinish(1);
					}
				} else {
					refreshLayout.loadmoreFinish(1);
					previousPage();
				}

				T.showShort(context, dispatchRequest.getErrorMessage(msg.getServiceId(), msg.getResultCode()));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The request helpers are created anew on each call. Type, status, user and community come
	 * from the arguments, so when arguments exist, a status set earlier through setTaskStatus is
	 * replaced here by the one from newInstance.
	 */
	@Override
	protected void initData(Bundle args) {
		L.i("TaskFragment", "initData is run");
		dispatchRequest = new DispatchRequest();
		reportRequest = new ReportRequest();

		Bundle bundle = getArguments();
		userRole = GlobalApplication.getInstance().getOperater();

		if (bundle != null) {
			taskType = (TaskType) bundle.getSerializable("taskType");
			taskStatus = (TaskStatus) bundle.getSerializable("taskStatus");

			userId = bundle.getString("userId");
			communityId = bundle.getString("communityId");
		}

		// taskList is assigned only here, so the adapters built later and the click listener all
		// read this one list.
		taskList = new ArrayList<TaskInfo>();

		if (getActivity() != null) {
			// setDisplayConfig must have been called before this point for this adapter to receive
			// the image options.
			adapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(getActivity(), taskList, TaskListViewProvider.class, displayOptions);
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(new TaskItemClickListener(this));
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		L.i("TaskFragment", "initView is run");
		// The layout must be set before the empty-state views are looked up.
		setCustomView(R.layout.fragment_issue_list);

		emptyLayout = (RelativeLayout) findContentViewById(R.id.no_message_layout);
		emptyText = (TextView) findContentViewById(R.id.no_message_misc_text);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		L.i("TaskFragment", "onAttach is run");
		// The host must implement BadgeCountListener, because every successful page calls it;
		// otherwise attaching fails with IllegalStateException.
		if (activity instanceof BadgeCountListener) {
			countCallback = (BadgeCountListener) activity;
		} else {
			throw new IllegalStateException("Activity必须实现TaskTypeCountCallback接口");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		L.i("TaskFragment", "onDetach is run");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void show() {
		// Loads at most once for each time firstShow is set: the progress indicator appears and
		// refresh() begins the load.
		if(firstShow){
			firstShow = false;
			showLoadingProgress();
			refresh();
		}
	}

	/** Opens the tapped task's detail; the host activity reloads the page when it comes back. */
	private static class TaskItemClickListener implements AdapterView.OnItemClickListener {
		private final TaskFragment fragment;

		TaskItemClickListener(TaskFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(fragment.getActivity(), TaskDetailActivity.class);
			// The tapped row's position is used directly as an index into taskList, the list the
			// adapter shows.
			intent.putExtra("taskInfo", fragment.taskList.get(position));
			// The detail is started from the host activity with request code 0, so its result
			// reaches TaskFragmentActivity.onActivityResult rather than this fragment.
			fragment.getActivity().startActivityForResult(intent, 0);
		}
	}
}
