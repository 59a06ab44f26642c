/*
 * Shows one property-management task: who reported it, its photos, its latest processing step and
 * its rating, plus the action buttons allowed for the current user's role and the task's status.
 * initView looks up the views and wires their clicks. initData reads a record id from the
 * launching intent and queues a detail request. handleMsg parses the reply into taskInfo, asks
 * innerHandler to fill the views and calls initDataView to set which layouts show. Each action
 * button opens a child screen carrying taskInfo; when any child returns, this screen finishes with
 * RESULT_OK.
 */
package com.galsatix.property.activity.management;

import android.widget.AdapterView;
import com.galsatix.property.common.ServerConfig;
import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerTaskActivity;
import adapter.BaseListViewAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.adapter.ShowPhotoGridViewProvider;
import com.galsatix.property.widget.dispatchPerson.DispatchPersonActivity;

import enums.TaskStatus;
import enums.UserRole;
import request.DispatchRequest;

import common.InnerHandlerInterface;

import connective.XMPPRequest;

import entity.TaskInfo;
import entity.TaskTraceInfo;

import java.util.ArrayList;

import util.GeneralUtil;
import log.L;
import util.PreferencesUtils;
import util.StringUtils;
import util.T;

import widget.MyGridView;

public class TaskDetailActivity extends PropertyBaseActivity implements InnerHandlerInterface {
	
	/**
	 * Builds the detail request, parses its reply into a TaskInfo and maps failed result codes to
	 * messages.
	 */
	private DispatchRequest taskService;
	private GeneralUtil.InnerHandler innerHandler;//消息处理句柄
	/**
	 * Comes first from the "taskInfo" intent extra unless the launch is from a push; handleMsg
	 * replaces it with the parsed server reply.
	 */
	private TaskInfo taskInfo;
	
	//游客角色
	private LinearLayout guestLayout; //游客布局
	/**
	 * Guest-side views: filled by innerHandlerDo for every viewer, though only visible when no
	 * role is set.
	 */
	private TextView contentText,typeText,reportCodeText,createTimeText,statusText;
	private MyGridView photoGrid;
	private BaseListViewAdapter<Integer, String> photoAdapter;
	
	//操作员角色
	private LinearLayout operatorLayout;//操作员布局
	/**
	 * Operator-side views: the latest trace step is shown in the result views, and the rating
	 * views come from the task's evaluation fields.
	 */
	private TextView detailCreateTimeText,personNameText,personTelText;
	private TextView callButton;
	private TextView resultTitleText;
	private TextView resultDetailText;
	private TextView resultTimeText;
	private MyGridView resultPhotoGrid;
	private BaseListViewAdapter<Integer, String> resultPhotoAdapter;
	private RelativeLayout traceLayout;
	
	//评价
	private LinearLayout ratingLayout;
	private TextView evaluationText,evaluationTimeText;
	private RatingBar ratingBar;
	
	//任务操作
	private LinearLayout adminActionLayout;
	private LinearLayout dispatchLayout;
	private Button dispatchButton;
	private LinearLayout processLayout;
	private Button completeButton,rejectButton;
	private LinearLayout evaluateLayout;
	private Button supplementButton,transferButton;
	
	//内容总布局
	private LinearLayout contentLayout;
	//任务状态
	private TaskStatus taskStatus;
	//用户角色类型
	private UserRole userRole;

	//操作类型
	private final int processTypeComplete = 0;
	/**
	 * Sent to TaskProcessActivity as the "task_process_type" extra to choose which process form it
	 * shows, together with processTypeComplete (0).
	 */
	private final int processTypeReject = 1;
	private final int processTypeSupplement = 2;
	private final int processTypeTransfer = 3;
	
	/**
	 * Each child screen is started with its own request code, but onActivityResult handles every
	 * code the same way.
	 */
	private final int requestCodeComplete = 88;
	private final int requestCodeDispatch = 99;
	private final int requestCodeSupplement = 77;
	private final int requestCodeReject = 66;
	private final int requestCodeTransfer = 55;
	
	//图片地址列表
	ArrayList<String> photoUrls;
	/**
	 * Package-private so the nested click listeners can read them; each holds server-side paths,
	 * and showPhotos adds the image prefix only when opening the viewer.
	 */
	ArrayList<String> redispatchPhotos;
	ArrayList<String> completePhotos;
	ArrayList<String> rejectPhotos;
	
	/**
	 * Identifies the task for the detail request; taken from taskInfo or from the
	 * "taskInfoRecordId" extra of a push launch.
	 */
	private String recordId;
	
	/**
	 * Chooses which layouts and buttons show from the role returned by app.getOperater() and the
	 * task status. A null role means a guest, who sees guestLayout instead of operatorLayout.
	 * Status then fixes the label text and colour and opens the matching action group. For
	 * example, an Administrator on an Unprocess task sees the dispatch group, while on a
	 * Processing task the action area is made invisible but keeps its space.
	 */
	private void initDataView(){
		L.d(getClass(),"initDataView is run===");
		taskStatus = taskInfo.getStatus();
		userRole = app.getOperater();
		if (userRole == null) {
			guestLayout.setVisibility(View.VISIBLE);
			operatorLayout.setVisibility(View.GONE);
		}else {
			guestLayout.setVisibility(View.GONE);
			operatorLayout.setVisibility(View.VISIBLE);
		}
		// An unrecognised or null status leaves every layout as the XML declared it.
		if (taskStatus!=null) {
			switch (taskStatus) {
			case Unprocess:
				statusText.setText("未处理");
				statusText.setBackgroundColor(getResources().getColor(R.color.type_repair));
				ratingLayout.setVisibility(View.GONE);
				if (userRole == null) {
					evaluateLayout.setVisibility(View.GONE);
				}
				if (userRole == UserRole.Administrator) {
					adminActionLayout.setVisibility(View.VISIBLE);
					dispatchLayout.setVisibility(View.VISIBLE);
				}
				break;
			case Processing:
				statusText.setText("处理中");
				statusText.setBackgroundColor(getResources().getColor(R.color.orange));
				ratingLayout.setVisibility(View.GONE);
				if (userRole == UserRole.Administrator) {
					adminActionLayout.setVisibility(View.INVISIBLE);
				}else if (userRole == UserRole.Operater) {
					//仅任务接收人可处理
					String userCode = PreferencesUtils.getUserString(app, "USER_ACCOUNT");
					if (taskInfo.getTaskTraceList().get(0).getReceiveUserCode().equals(userCode)) {
						adminActionLayout.setVisibility(View.VISIBLE);
						processLayout.setVisibility(View.VISIBLE);
					}else {
						adminActionLayout.setVisibility(View.GONE);
						processLayout.setVisibility(View.GONE);
					}
				}
				break;
			case Unevaluate:
				statusText.setText("待评价");
				statusText.setBackgroundColor(getResources().getColor(R.color.yellow));
				ratingLayout.setVisibility(View.GONE);
				// Guests keep the layout's space but see no evaluation buttons; only an
				// Administrator gets the supplement and transfer buttons at this status.
				if (userRole == null) {
					adminActionLayout.setVisibility(View.INVISIBLE);
					evaluateLayout.setVisibility(View.INVISIBLE);
				}
				if (userRole == UserRole.Administrator) {
					adminActionLayout.setVisibility(View.VISIBLE);
					evaluateLayout.setVisibility(View.VISIBLE);
				}else if (userRole == UserRole.Operater) {
					adminActionLayout.setVisibility(View.GONE);
					processLayout.setVisibility(View.GONE);
				}
				break;
			//流程结束状态
			case Completion:
				statusText.setText("已结束");
				statusText.setBackgroundColor(getResources().getColor(R.color.green));
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void closeActivity() {
		setResult(RESULT_OK);
		super.closeActivity();
	}
	
	@Override
	public void handleErrorMsg(ServiceResponseData msg) {
		// After the base handling, the content area is hidden so no half-filled task is shown.
		super.handleErrorMsg(msg);
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void handleMsg(ServiceResponseData msg) {		
		switch (msg.getServiceId()) {
			case "ac.estate.queryreportdetail":
				if (msg.getResultCode() == 0) {
					contentLayout.setVisibility(View.VISIBLE);
					// Parse before anything else, because both innerHandlerDo and initDataView
					// read the new taskInfo.
					taskInfo  = taskService.parseTaskDetail(msg);
					taskStatus = taskInfo.getStatus();
					innerHandler.sendEmptyMessage(0);
					initDataView();
				}else {
					// A non-zero result code hides the content and shows a short toast with the
					// mapped error text.
					contentLayout.setVisibility(View.GONE);
					T.showShort(this, taskService.getErrorMessage(msg.getServiceId(), msg.getResultCode()));
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		taskService = new DispatchRequest();
		innerHandler = new GeneralUtil.InnerHandler(this);
		L.d(getClass(),"onResume is run===");
		showLoadingProgress();
		Intent intent  = getIntent();
		// A normal launch carries the whole TaskInfo, so its record id is used. A push launch
		// carries only "taskInfoRecordId", and taskInfo stays null until the reply is parsed.
		if (!intent.getBooleanExtra("isPushInfo", false)) {
			taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
			recordId = taskInfo.getRecordId();
		}else {
			recordId = intent.getStringExtra("taskInfoRecordId");
		}
		// Sends the request through the XMPP queue with this activity as the listener, scoped by
		// the user and area ids.
		XMPPRequest.addToRequestQueue(app, taskService.createTaskDetailRequest(userId, areaId,recordId), this);
		
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.activity_task_detail);
		setCustomTitle("任务详情");
		L.i(getClass(),"onCreate is run===");
		//游客层
		guestLayout = (LinearLayout) findViewById(R.id.guest_layout);
		contentText = (TextView) findViewById(R.id.task_detail_content_text);
		typeText = (TextView) findViewById(R.id.task_detail_type_text);
		reportCodeText = (TextView) findViewById(R.id.task_detail_reportCode_text);
		createTimeText = (TextView) findViewById(R.id.task_detail_createTime_text);
		statusText = (TextView) findViewById(R.id.task_status_text);
		photoGrid = (MyGridView) findViewById(R.id.task_detail_photo_layout);
		//内容层
		contentLayout = (LinearLayout)findViewById(R.id.task_detail_content_layout);
		//操作员层
		operatorLayout = (LinearLayout) findViewById(R.id.task_detail_operator_layout);
		detailCreateTimeText = (TextView) findViewById(R.id.task_detail_time_text);
		personNameText = (TextView) findViewById(R.id.task_detail_person_text);
		personTelText = (TextView) findViewById(R.id.task_detail_tel_text);
		callButton = (TextView) findViewById(R.id.task_detail_call_button);
		callButton.setOnClickListener(this);
		resultTitleText = (TextView) findViewById(R.id.task_detail_result_text);
		resultDetailText = (TextView) findViewById(R.id.task_detail_comment_text);
		resultTimeText = (TextView) findViewById(R.id.task_detail_resultTime_text);
		resultPhotoGrid = (MyGridView) findViewById(R.id.task_detail_result_photo);
		traceLayout = (RelativeLayout) findViewById(R.id.task_trace_layout);
		traceLayout.setOnClickListener(this);
		//评价
		ratingLayout = (LinearLayout) findViewById(R.id.task_rate_layout);
		evaluationText = (TextView) findViewById(R.id.task_detail_rate_text);
		evaluationTimeText = (TextView) findViewById(R.id.task_detail_rateTime_text);
		ratingBar = (RatingBar) findViewById(R.id.task_rating_bar);
		//任务操作
		adminActionLayout = (LinearLayout) findViewById(R.id.task_detail_action_layout);
		dispatchLayout = (LinearLayout) findViewById(R.id.dispatch_action_layout);
		dispatchButton = (Button) findViewById(R.id.dispatch_action_button);
		dispatchButton.setOnClickListener(this);
		processLayout = (LinearLayout) findViewById(R.id.deal_action_layout);
		completeButton = (Button) findViewById(R.id.deal_complete_button);
		completeButton.setOnClickListener(this);
		rejectButton = (Button) findViewById(R.id.deal_reject_button);
		rejectButton.setOnClickListener(this);
		evaluateLayout = (LinearLayout) findViewById(R.id.task_evaluate_action_layout);
		supplementButton = (Button) findViewById(R.id.supplement_operator_button);
		supplementButton.setOnClickListener(this);
		transferButton = (Button) findViewById(R.id.transfer_operator_button);
		transferButton.setOnClickListener(this);
	}


	@Override
	public void innerHandlerDo(Message msg) {
		if (taskInfo.getContent()!=null) {
			contentText.setText(taskInfo.getContent());
		}
		if (taskInfo.getType()!=null) {
			switch (taskInfo.getType()) {
			case Repair:
				typeText.setText("报修");
				break;
			case Patrol:
				typeText.setText("巡查");
				break;
			case Advise:
				typeText.setText("建议");
				break;
			case Others:
				typeText.setText("其他");
				break;
			default:
				break;
			}
		}
		if (taskInfo.getReportCode()!=null) {
			reportCodeText.setText(taskInfo.getReportCode());
		}
		if (taskInfo.getCreateTime()!=null) {
			createTimeText.setText(taskInfo.getCreateTime());
			detailCreateTimeText.setText(taskInfo.getCreateTime());
		}
		if (taskInfo.getPersonName()!=null) {
			personNameText.setText(taskInfo.getPersonName());
		}
		if (taskInfo.getPersonTel()!=null) {
			personTelText.setText(taskInfo.getPersonTel());
		}
		// An empty first photo path means the report has no photos, and the grid is hidden.
		// Otherwise every path is copied into photoUrls, which backs both the adapter and the
		// click listener.
		if (!StringUtils.isEmpty(taskInfo.getPhotoUrls()[0])) {
			photoUrls = new ArrayList<String>();
			for (int i = 0; i < taskInfo.getPhotoUrls().length; i++) {
				photoUrls.add(taskInfo.getPhotoUrls()[i]);
			}
			photoAdapter = new BaseListViewAdapter<Integer, String>(app, photoUrls, ShowPhotoGridViewProvider.class);
			photoGrid.setAdapter(photoAdapter);
		}else {
			photoGrid.setVisibility(View.GONE);
		}
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		
		
		// Shows only the newest trace entry, index 0, and the branches are tested in order. Reject
		// and complete text together mean the requester was not satisfied with the result.
		// Complete text alone means done. Reject text alone means waiting to be dispatched again.
		// With neither text, a list longer than one entry reads as re-accepted and a single entry
		// reads as first accepted.
		if (taskInfo.getTaskTraceList().size()>0) {
			TaskTraceInfo traceInfo = taskInfo.getTaskTraceList().get(0);
			if (!StringUtils.isEmpty(traceInfo.getRejectContent())&& !StringUtils.isEmpty(traceInfo.getCompleteContent())) {
				resultTitleText.setText("处理结果不满意,待重新处理");
				resultDetailText.setText("不满意原因:"+traceInfo.getRejectContent());
				resultTimeText.setText(traceInfo.getRejectTime());
				if (!StringUtils.isEmpty(traceInfo.getTaskRejectPhotoUrls()[0])) {
					rejectPhotos = new ArrayList<String>();
					for (int i = 0; i < traceInfo.getTaskRejectPhotoUrls().length; i++) {
						rejectPhotos.add(traceInfo.getTaskRejectPhotoUrls()[i]);
					}
					resultPhotoAdapter = new BaseListViewAdapter<Integer, String>(app,rejectPhotos,ShowPhotoGridViewProvider.class);
					resultPhotoGrid.setAdapter(resultPhotoAdapter);
				} else {
					resultPhotoGrid.setVisibility(View.GONE);
				}
				// Each branch sets the listener that reads the same list its adapter was given, so
				// a tap opens the matching photos.
				resultPhotoGrid.setOnItemClickListener(new UserInfoClickListener(this));
			}else if (!StringUtils.isEmpty(traceInfo.getCompleteContent())) {
				resultTitleText.setText("任务已处理完毕");
				resultDetailText.setText("处理记录:" + traceInfo.getCompleteContent());
				resultTimeText.setText(traceInfo.getCompleteTime());
				if (!StringUtils.isEmpty(traceInfo.getTaskPhotoUrls()[0])) {
					completePhotos = new ArrayList<String>();
					for (int i = 0; i < traceInfo.getTaskPhotoUrls().length; i++) {
						completePhotos.add(traceInfo.getTaskPhotoUrls()[i]);
					}
					resultPhotoAdapter = new BaseListViewAdapter<Integer, String>(app,completePhotos,ShowPhotoGridViewProvider.class);
					resultPhotoGrid.setAdapter(resultPhotoAdapter);
				} else {
					resultPhotoGrid.setVisibility(View.GONE);
				}
				resultPhotoGrid.setOnItemClickListener(new CompletePhotoClickListener(this));
			}else if (!StringUtils.isEmpty(traceInfo.getRejectContent())&& StringUtils.isEmpty(traceInfo.getCompleteContent())) {
				resultTitleText.setText("任务已被拒绝，等待重新分派");
				resultDetailText.setText("拒绝原因:"+traceInfo.getRejectContent());
				resultTimeText.setText(traceInfo.getRejectTime());
				if (!StringUtils.isEmpty(traceInfo.getTaskRejectPhotoUrls()[0])) {
					redispatchPhotos = new ArrayList<String>();
					for (int i = 0; i < traceInfo.getTaskRejectPhotoUrls().length; i++) {
						redispatchPhotos.add(traceInfo.getTaskRejectPhotoUrls()[i]);
					}
					resultPhotoAdapter = new BaseListViewAdapter<Integer, String>(app,redispatchPhotos,ShowPhotoGridViewProvider.class);
					resultPhotoGrid.setAdapter(resultPhotoAdapter);
				} else {
					resultPhotoGrid.setVisibility(View.GONE);
				}
				resultPhotoGrid.setOnItemClickListener(new RedispatchPhotoClickListener(this));
			}else if (taskInfo.getTaskTraceList().size()>1) {
				StringBuffer sb = new StringBuffer();
				sb.append("任务已重新受理(工单号:").append(traceInfo.getTaskCode()).append(",处理人员:")
				.append(traceInfo.getReceiveUserName()).append(",电话:")
				.append(traceInfo.getReceiveUserPhone()).append(")");
				resultTitleText.setText(sb.toString());
				if (!StringUtils.isEmpty(traceInfo.getDipatchMemo())) {
					resultDetailText.setText("备注:"+traceInfo.getDipatchMemo());
				} else {
					resultDetailText.setVisibility(View.GONE);
				}
				resultTimeText.setText(traceInfo.getReceiveTime());
				resultPhotoGrid.setVisibility(View.GONE);
			}else {
				StringBuffer sb = new StringBuffer();
				sb.append("任务已受理(工单号:").append(traceInfo.getTaskCode()).append(",处理人员:")
				.append(traceInfo.getReceiveUserName()).append(",电话:")
				.append(traceInfo.getReceiveUserPhone()).append(")");
				resultTitleText.setText(sb.toString());
				if (!StringUtils.isEmpty(traceInfo.getDipatchMemo())) {
					resultDetailText.setText("备注:"+traceInfo.getDipatchMemo());
				} else {
					resultDetailText.setVisibility(View.GONE);
				}
				resultTimeText.setText(traceInfo.getReceiveTime());
				resultPhotoGrid.setVisibility(View.GONE);
			}
		}else {
			// No trace entries means nobody has been dispatched yet, so the create time stands in
			// for the result time.
			resultTitleText.setText("任务已上报，等待分派");
			resultDetailText.setVisibility(View.GONE);
			resultTimeText.setText(taskInfo.getCreateTime());
			resultPhotoGrid.setVisibility(View.GONE);
		}
		
		evaluationText.setText(taskInfo.getEvaluation());
		evaluationTimeText.setText(taskInfo.getEvaluationTime());
		// The evaluation level arrives as text. "4" gives four stars, while null or non-numeric
		// text throws, and the rating bar is then hidden.
		try {
			int rating = Integer.valueOf(taskInfo.getEvaluationLevel());
			ratingBar.setRating(rating);
		} catch (Exception e) {
			ratingBar.setVisibility(View.GONE);
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		setResult(RESULT_OK);
		finish();
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		intent.putExtra("taskInfo", taskInfo);
		switch (v.getId()) {
		/*************查看与联系************/
		case R.id.task_trace_layout:
			intent.setClass(app, TaskTraceActivity.class);
			startActivity(intent);
			break;
		case R.id.task_detail_call_button:
			// Calling needs a non-empty phone number; otherwise a long toast says the customer has
			// no number.
			if (!StringUtils.isEmpty(taskInfo.getPersonTel())) {
				startActivity(new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + taskInfo.getPersonTel().toString())));
			}else {
				T.showLong(app, "抱歉，没有该客户的联系电话!");
			}
			break;
		/************任务处理操作*************/
		case R.id.dispatch_action_button:
			intent.setClass(app, DispatchPersonActivity.class);
			startActivityForResult(intent, requestCodeDispatch);
			break;
		case R.id.deal_complete_button:
			intent.putExtra("task_process_type", processTypeComplete);
			intent.setClass(app, TaskProcessActivity.class);
			startActivityForResult(intent, requestCodeComplete);
			break;
		case R.id.deal_reject_button:
			intent.putExtra("task_process_type", processTypeReject);
			intent.setClass(app, TaskProcessActivity.class);
			startActivityForResult(intent, requestCodeReject);
			break;
		case R.id.supplement_operator_button:
			intent.putExtra("task_process_type", processTypeSupplement);
			intent.setClass(app, TaskProcessActivity.class);
			startActivityForResult(intent, requestCodeSupplement);
			break;
		case R.id.transfer_operator_button:
			intent.putExtra("task_process_type", processTypeTransfer);
			intent.setClass(app, TaskProcessActivity.class);
			startActivityForResult(intent, requestCodeTransfer);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets RESULT_OK on any key press before normal handling, so leaving with Back also
		// reports success to the opener.
		setResult(RESULT_OK);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		L.d(getClass(),"onPause is run===");
		super.onPause();
	}

	/** Opens the photo viewer on photos (paths on the image server) at position. */
	void showPhotos(ArrayList<String> photos, int position) {
		ArrayList<String> urls = new ArrayList<String>();
		for (String photo : photos) {
			urls.add(ServerConfig.imageUrlPrefix + photo);
		}
		Intent intent = new Intent(this, ImageDetailPagerTaskActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("photoUrl", urls);
		startActivity(intent);
	}

	/** The report's photos. */
	private static class PhotoItemClickListener implements AdapterView.OnItemClickListener {
		private final TaskDetailActivity activity;

		PhotoItemClickListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.showPhotos(activity.photoUrls, position);
		}
	}

	/** The photos of a result found unsatisfactory. */
	private static class UserInfoClickListener implements AdapterView.OnItemClickListener {
		private final TaskDetailActivity activity;

		UserInfoClickListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.showPhotos(activity.rejectPhotos, position);
		}
	}

	/** The photos of the completed task. */
	private static class CompletePhotoClickListener implements AdapterView.OnItemClickListener {
		private final TaskDetailActivity activity;

		CompletePhotoClickListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.showPhotos(activity.completePhotos, position);
		}
	}

	/** The photos of a rejected task waiting to be dispatched again. */
	private static class RedispatchPhotoClickListener implements AdapterView.OnItemClickListener {
		private final TaskDetailActivity activity;

		RedispatchPhotoClickListener(TaskDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.showPhotos(activity.redispatchPhotos, position);
		}
	}
}
