/*
 * Lets the user close out a work order in one of four modes chosen by the "task_process_type"
 * extra: complete, reject, evaluate or mark as dissatisfied. Each mode takes a description, and
 * the photo grid is shown for complete and dissatisfied. initView must run before initData,
 * because initData uses the grid view, taskInfo and request builder that initView sets up.
 * submitTask queues one XMPP request, and handleMsg receives the reply by service id, records the
 * returned record id, and then either finishes or starts PhotoUploadThread. That thread posts each
 * photo over HTTP and feeds a built UPLOAD_PIC reply back into handleMsg on the UI thread, while
 * the photo selection lives in the PhotoSelectManager singleton, cleared in initData and
 * onDestroy.
 */
package com.galsatix.property.activity.management;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.text.Editable;
import android.widget.AdapterView;
import com.galsatix.propertymanagement.localPhotoSelect.LocalAlbumActivity;
import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerActivity;
import db.Constants;
import adapter.BaseListViewAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import androidx.collection.ArrayMap;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.adapter.SelectedPhotoGridViewProvider;
import com.galsatix.property.widget.InputViewHelper;
import com.galsatix.propertymanagement.localPhotoSelect.LocalPhoto;
import com.galsatix.propertymanagement.localPhotoSelect.PhotoSelectManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import connective.XMPPRequest;

import entity.ServicePic;
import entity.TaskInfo;
import entity.TaskTraceInfo;

import request.DispatchRequest;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import util.FileUtils;
import log.L;
import util.ListUtils;
import util.StringUtils;
import util.T;

import widget.MyGridView;

/***
 * 工单编写任务完成
 * 
 **/
public class TaskProcessActivity extends PropertyBaseActivity {

	/** 任务完成 **/
	private final int typeComplete = 0;
	/** 任务拒绝 **/
	private final int typeReject = 1;
	/** 任务评估 **/
	private final int typeEvaluate = 2;
	/** 任务不满意评价 **/
	private final int typeDissatisfy = 3;

	/**
	 * Static stream used by every uploadImage call; it is opened only when a bitmap is given and
	 * closed again in the finally block.
	 */
	private static OutputStream out;
	/**
	 * Response text of the most recent uploadImage call, written by the upload thread and shown in
	 * the UPLOAD_PIC success toast and failure message.
	 */
	static String result = "";

	private MyGridView imageGridView;
	private BaseListViewAdapter<Integer, DisplayImageOptions> imageAdapter;
	private TaskInfo taskInfo;
	private int taskProcessType;
	private LinearLayout ratingLayout;
	private LinearLayout imageLayout;
	private EditText contentEdit;
	private Button submitButton;
	private RatingBar ratingBar;
	private DispatchRequest taskRequester;
	// 照片列表
	ArrayList<LocalPhoto> imageItems;
	/**
	 * Decoded camera shots keyed by their saved file path; filled in onActivityResult.
	 */
	ArrayMap<String, Bitmap> bitmapArrayMap;
	TextView tipTextView;
	// 提交需要的照片信息
	ArrayList<ServicePic> servicePics;
	// 任务编号
	String recordId;
	/**
	 * Index into the trace list of the last trace whose status is "NORMAL"; it keeps its previous
	 * value (0 at start) when no trace matches, and complete, reject and dissatisfy send that
	 * trace's task id.
	 */
	private int normalTraceIndex;
	private int counter;
	/**
	 * Positions 0 and 1 into the efficiency and effect label arrays, used by the first two radio
	 * buttons of those groups.
	 */
	private final int defaultIndex = 0;
	private final int alternateIndex = 1;

	/**
	 * Star score sent with an evaluation; it stays 3 unless the rating bar is moved.
	 */
	float score = 3f;;
	/**
	 * Chosen label per group: index 0 attitude, 1 efficiency, 2 effect; an entry stays null until
	 * its radio button is clicked, which submitTask checks for evaluations.
	 */
	private String[] ratings = new String[3];
	private String[] attitudeTypes = new String[] { "态度很好", "态度一般", "态度很差" };
	private String[] efficiencyTypes = new String[] { "效率很快", "效率一般", "效率很慢" };
	private String[] effectTypes = new String[] { "效果很满意", "效果一般", "没有效果" };

	@Override
	protected void initData(Bundle arg0) {

		// Drops photos left over from an earlier screen, so the grid starts with only the
		// placeholder.
		PhotoSelectManager.getInstance().clear();
		imageItems = new ArrayList<LocalPhoto>();
		servicePics = new ArrayList<ServicePic>();
		// The list always ends with an empty LocalPhoto that the grid shows as the add-photo cell;
		// loops over real photos stop at size() - 1 to skip it.
		imageItems.add(new LocalPhoto());
		bitmapArrayMap = new ArrayMap<String, Bitmap>();
		imageAdapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(this, imageItems,
				SelectedPhotoGridViewProvider.class);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(new GridItemClickListener(this));
		// The two true flags pause image loading while the grid scrolls and while it flings.
		imageGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

		// With no trace list in the passed task, the trace request fetches details; its reply
		// arrives as "ac.estate.queryreportdetail" and replaces taskInfo.
		if (taskInfo.getTaskTraceList() == null)
			XMPPRequest.addToRequestQueue(this, taskRequester.buildTraceRequest(userId, areaId, taskInfo.getRecordId()),
					this);
	}

	@Override
	protected void initView(Bundle arg0) {
		L.d(getClass(), "onCreate is run===");
		setCustomView(R.layout.activity_task_process);
		taskRequester = new DispatchRequest();
		taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
		// A missing extra defaults to 0, the complete mode.
		taskProcessType = getIntent().getIntExtra("task_process_type", 0);
		// All nine radio buttons route to onClick, which stores the chosen label in ratings.
		findViewById(R.id.task_rating1_radio_1).setOnClickListener(this);
		findViewById(R.id.task_rating1_radio_2).setOnClickListener(this);
		findViewById(R.id.task_rating1_radio_3).setOnClickListener(this);
		findViewById(R.id.task_rating2_radio_1).setOnClickListener(this);
		findViewById(R.id.task_rating2_radio_2).setOnClickListener(this);
		findViewById(R.id.task_rating2_radio_3).setOnClickListener(this);
		findViewById(R.id.task_rating3_radio_1).setOnClickListener(this);
		findViewById(R.id.task_rating3_radio_2).setOnClickListener(this);
		findViewById(R.id.task_rating3_radio_3).setOnClickListener(this);
		ratingLayout = (LinearLayout) findViewById(R.id.task_rating_layout);
		imageLayout = (LinearLayout) findViewById(R.id.task_image_prompt_layout);
		contentEdit = (EditText) findViewById(R.id.task_describe_edit);
		submitButton = (Button) findViewById(R.id.task_process_button);
		submitButton.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		contentEdit.addTextChangedListener(contentWatcher);
		tipTextView = (TextView) findViewById(R.id.title_tip);
		if (taskProcessType != typeEvaluate) {
			InputViewHelper.bindInput(this, submitButton, contentEdit);
		}
		// Each mode sets its title and hint and hides the sections it does not use: ratings show
		// only for evaluate, and photos are hidden for reject and evaluate.
		switch (taskProcessType) {
		case typeComplete:
			setCustomTitle("任务完成");
			ratingLayout.setVisibility(View.GONE);
			contentEdit.setHint("请填写处理结果");
			break;
		case typeReject:
			setCustomTitle("任务拒绝");
			ratingLayout.setVisibility(View.GONE);
			imageLayout.setVisibility(View.GONE);
			contentEdit.setHint("请填写拒绝原因");
			break;
		case typeEvaluate:
			setCustomTitle("任务评估");
			imageLayout.setVisibility(View.GONE);
			contentEdit.setHint("请填写对本次服务的评价");
			break;
		case typeDissatisfy:
			setCustomTitle("任务不满意");
			ratingLayout.setVisibility(View.GONE);
			contentEdit.setHint("请填写不满意原因");
			break;
		}
		// Found here, so initData, which sets its adapter, must run after initView.
		imageGridView = (MyGridView) findContentViewById(R.id.task_image_prompt_gridview);
		ratingBar = (RatingBar) findViewById(R.id.task_rating_bar);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
	}

	/**
	 * Rebuilds servicePics for upload from the photos now held by PhotoSelectManager; with none
	 * selected it only empties servicePics and leaves imageItems as it is.
	 */
	public void loadSelectedPhotos() {
		if (ListUtils.isEmpty(PhotoSelectManager.getInstance().getSelectedPhotos())) {
			servicePics.clear();
		} else {
			imageItems.clear();
			servicePics.clear();
			imageItems.addAll(PhotoSelectManager.getInstance().getSelectedPhotos());
			// Re-adds the placeholder after the real photos.
			imageItems.add(new LocalPhoto());
			for (int i = 0; i < imageItems.size() - 1; i++) {
				String path = imageItems.get(i).getPath();
				ServicePic servicePic = new ServicePic();
				servicePic.setFileSize(Integer.parseInt(FileUtils.getFileSize(path) + ""));
				servicePic.setPicLocalUrl(path);
				servicePic.setPicIndex(++counter);
				servicePics.add(servicePic);
			}
		}
	}

	/**
	 * Posts one image to newPath and returns the server's reply lines trimmed and joined, a "链接失败"
	 * message with the status code for a non-200 reply, or whatever had been read when an
	 * exception was caught; with a null bitmap nothing is sent and the result is empty.
	 */
	public static String uploadImage(Bitmap bitmap, String imageName, int position, String newPath) {
		String response = "";
		try {
			URL url = new URL(newPath);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setReadTimeout(20000);// 设置超时时间
			httpURLConnection.setConnectTimeout(20000);
			httpURLConnection.setDoInput(true);// 打开输入流，以便从服务器获取数据
			httpURLConnection.setDoOutput(true);// 打开输出流，以便向服务器提交数据
			httpURLConnection.setUseCaches(false);// 使用Post方式不能使用缓存
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Charset", "utf-8");
			httpURLConnection.setRequestProperty("connection", "keep-alive");
			if (bitmap != null) {
				// 先写参数头，再以'|'分隔写入图片
				out = httpURLConnection.getOutputStream();
				// 此处为二进制流
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Recompresses at JPEG quality 100 whatever the source file's format.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] imgBytes = baos.toByteArray();
				// Body header is "3*", the name, "*" and the 1-based position; e.g. record id "R7"
				// with position 1 gives "3*R7*2", followed by '|' and the raw JPEG bytes.
				String fileFlag = "3*" + imageName + "*" + (position + 1);
				byte[] mySendBytes = fileFlag.getBytes();
				out.write(mySendBytes);
				out.write('|');
				out.write(imgBytes);
				out.flush();
				out.close();
				int code = httpURLConnection.getResponseCode();

				// Only HTTP 200 reads the body; empty lines are skipped and the rest are trimmed
				// and concatenated with no separator.
				if (code == HttpURLConnection.HTTP_OK) {
					InputStream inputStream = httpURLConnection.getInputStream();
					BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
					String str;
					while ((str = bf.readLine()) != null) {
						if (str.length() > 0) {
							response += str.trim();
						}
					}
				} else {
					response = "链接失败，错误代码：" + code;
				}
				System.out.println(response);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the stream again if it was opened, also when writing failed part way.
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return response;
	}

	@Override
	public void handleMsg(ServiceResponseData data) {
		// Dispatches on the service id: three submit replies, the detail reply requested in
		// initData, and the UPLOAD_PIC reply built by PhotoUploadThread.
		String servceIdString = data.getServiceId();
		switch (servceIdString) {
		case "ac.estate.completebill":
			if (data.getResultCode() == 0) {
				taskRequester.parseComplete(data);
				// The upload uses this record id as the image name, so it must be set before
				// PhotoUploadThread starts.
				recordId = taskRequester.getLastResult().getRecordId();
				loadSelectedPhotos();
				// Only the placeholder has an empty path, so an empty first item means there is no
				// photo to upload and the screen closes at once.
				if (StringUtils.isEmpty(imageItems.get(0).getPath())) {
					T.showShort(app, "任务完成成功!");
					enableButton(submitButton);
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					showLoadingDialog("正在上传");
					// The network upload runs off the UI thread; its outcome comes back through
					// handleMsg as UPLOAD_PIC.
					new PhotoUploadThread(this).start();
				}

			} else {
				enableButton(submitButton);
				Toast.makeText(this, taskRequester.getErrorText("ac.estate.completebill", data.getResultCode()),
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Evaluation reply; it follows the same flow as completion.
		case "ac.estate.billappraise":
			if (data.getResultCode() == 0) {
				taskRequester.parseAppraise(data);
				recordId = taskRequester.getLastResult().getRecordId();
				loadSelectedPhotos();
				if (StringUtils.isEmpty(imageItems.get(0).getPath())) {
					T.showShort(app, "任务评价成功!");
					enableButton(submitButton);
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					showLoadingDialog("正在上传");
					new PhotoUploadThread(this).start();
				}

			} else {
				enableButton(submitButton);
				Toast.makeText(this, taskRequester.getErrorText("ac.estate.billappraise", data.getResultCode()),
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Reject and dissatisfy both submit through buildTaskRequest and come back under this id,
		// parsed with parseAppraise; only the toast text depends on the mode.
		case "ac.estate.afreshassignbill":
			if (data.getResultCode() == 0) {
				taskRequester.parseAppraise(data);
				recordId = taskRequester.getLastResult().getRecordId();
				loadSelectedPhotos();
				if (StringUtils.isEmpty(imageItems.get(0).getPath())) {
					switch (taskProcessType) {
					case typeReject:
						T.showShort(app, "拒绝任务成功!");
						break;
					case typeDissatisfy:
						T.showShort(app, "处理结果不满意评价成功!");
						break;
					}
					enableButton(submitButton);
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					showLoadingDialog("正在上传");
					new PhotoUploadThread(this).start();
				}

			} else {
				enableButton(submitButton);
				Toast.makeText(this,
						taskRequester.getErrorText("ac.estate.afreshassignbill", data.getResultCode()),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case "ac.estate.queryreportdetail":
			if (data.getResultCode() == 0) {
				// Replaces the passed task with the fetched details, which supply the trace list
				// submitTask needs.
				taskInfo = taskRequester.parseTaskInfo(data);
			} else {
				T.showShort(this,
						taskRequester.getErrorText("ac.estate.queryreportdetail", data.getResultCode()));
			}
			break;
		// On failure the message is shown and submit is enabled again.
		case "UPLOAD_PIC":
			if (data.getResultCode() == 0) {
				// result holds the last photo's server reply, appended to the success toast.
				T.showShort(app, "提交成功,图片上传" + result);
				setResult(Activity.RESULT_OK);
				finish();
				dismissLoadingDialog();
				enableButton(submitButton);
			} else {
				T.showShort(this, "" + data.getMessage());
				enableButton(submitButton);
			}
			break;
		}
	}

	@Override
	protected void closeActivity() {
		// Every exit reports RESULT_OK, so the caller gets it even when nothing was submitted.
		setResult(Activity.RESULT_OK);
		super.closeActivity();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same for any key press, including back.
		setResult(Activity.RESULT_OK);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * As a field initializer it exists at construction, before initView attaches it to the edit
	 * box.
	 */
	private TextWatcher contentWatcher = new ContentTextWatcher(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		// Each radio overwrites its group's slot, so only the latest choice per group is sent.
		case R.id.task_rating1_radio_1:
			ratings[0] = attitudeTypes[0];
			break;
		case R.id.task_rating1_radio_2:
			ratings[0] = attitudeTypes[1];
			break;
		case R.id.task_rating1_radio_3:
			ratings[0] = attitudeTypes[2];
			break;
		case R.id.task_rating2_radio_1:
			ratings[1] = efficiencyTypes[defaultIndex];
			break;
		case R.id.task_rating2_radio_2:
			ratings[1] = efficiencyTypes[alternateIndex];
			break;
		case R.id.task_rating2_radio_3:
			ratings[1] = efficiencyTypes[2];
			break;
		case R.id.task_rating3_radio_1:
			ratings[2] = effectTypes[defaultIndex];
			break;
		case R.id.task_rating3_radio_2:
			ratings[2] = effectTypes[alternateIndex];
			break;
		case R.id.task_rating3_radio_3:
			ratings[2] = effectTypes[2];
			break;
		case R.id.task_process_button:
			submitTask();
			break;
		}
	}

	private void submitTask() {
		// Hides the keyboard first, even when validation then stops the submit.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		// Evaluation needs one choice in each of the three groups, checked in order, so only the
		// first missing one is reported.
		if (StringUtils.isEmpty(ratings[0]) && taskProcessType == typeEvaluate) {
			T.showLong(app, "请选择态度评价");
			return;
		} else if (StringUtils.isEmpty(ratings[1]) && taskProcessType == typeEvaluate) {
			T.showLong(app, "请选择效率评价");
			return;
		} else if (StringUtils.isEmpty(ratings[2]) && taskProcessType == typeEvaluate) {
			T.showLong(app, "请选择效果评价");
			return;
		}
		// Every mode needs a non-empty trace list, evaluate included, though evaluate sends
		// taskInfo's record id rather than a trace's task id.
		if (taskInfo.getTaskTraceList() != null && taskInfo.getTaskTraceList().size() != 0) {
			// 取最后一条状态为NORMAL的跟踪记录
			for (int i = 0; i < taskInfo.getTaskTraceList().size(); i++) {
				if ("NORMAL".equals(taskInfo.getTaskTraceList().get(i).getTaskStatus()))
					normalTraceIndex = i;
			}
		} else {
			T.showShort(this, "工单号为空");
			return;
		}
		// Indexes start at 1, and the placeholder is skipped. servicePics is rebuilt on every
		// submit.
		servicePics.clear();
		for (int i = 0; i < imageItems.size() - 1; i++) {
			String path = imageItems.get(i).getPath();
			ServicePic servicePic = new ServicePic();
			servicePic.setFileSize(Integer.parseInt(FileUtils.getFileSize(path) + ""));
			servicePic.setPicLocalUrl(path);
			servicePic.setPicIndex(i + 1);
			servicePics.add(servicePic);
		}
		L.i(getClass(), "position>>>>>>>>>>>>=" + normalTraceIndex);
		// The non-cancelable dialog and disabled button block a second submit until a reply or
		// error handler enables the button again.
		showLoadingDialog("正在提交");
		disableButton(submitButton);
		setLoadingDialogCancelable(false);
		switch (taskProcessType) {
		case typeComplete: // 任务完成
			XMPPRequest.addToRequestQueue(TaskProcessActivity.this,
					taskRequester.buildCompleteRequest(areaId,
							taskInfo.getTaskTraceList().get(normalTraceIndex).getTaskId(),
							contentEdit.getText().toString(), servicePics),
					TaskProcessActivity.this);
			break;
		case typeReject: // 任务拒绝
			XMPPRequest.addToRequestQueue(TaskProcessActivity.this,
					taskRequester.buildTaskRequest(userId, areaId,
							taskInfo.getTaskTraceList().get(normalTraceIndex).getTaskId(),
							contentEdit.getText().toString(), servicePics),
					TaskProcessActivity.this);
			break;
		case typeEvaluate: // 任务评估
			// Joins the three labels with commas and appends the description directly after the
			// effect label.
			String satisfaction = ratings[0] + "," + ratings[1] + "," + ratings[2] + contentEdit.getText().toString();
			XMPPRequest.addToRequestQueue(TaskProcessActivity.this,
					taskRequester.buildEvaluateRequest(areaId, taskInfo.getRecordId(), satisfaction, score),
					TaskProcessActivity.this);
			break;
		case typeDissatisfy: // 任务不满意
			XMPPRequest.addToRequestQueue(TaskProcessActivity.this,
					taskRequester.buildTaskRequest(userId, areaId,
							taskInfo.getTaskTraceList().get(normalTraceIndex).getTaskId(),
							contentEdit.getText().toString(), servicePics),
					TaskProcessActivity.this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
		// requestCode 0 is the camera and 1 the local album, as started from
		// GridItemClickListener.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				String status = Environment.getExternalStorageState();
				// Without mounted external storage the shot is dropped with no message.
				if (status.equals(Environment.MEDIA_MOUNTED)) {
					if (imageReturnIntent != null) {
						Bitmap photo = (Bitmap) imageReturnIntent.getExtras().get("data"); // 在小图中拿出来图形
						FileOutputStream b = null;
						File file = new File("/sdcard/myImage/");
						file.mkdirs();// 创建文件夹
						SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
						String date = sDateFormat.format(new java.util.Date());
						String fileName = "/sdcard/myImage/" + date + ".jpg";
						try {
							b = new FileOutputStream(fileName);
							photo.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把图片写入SD卡
																				// 格式JPEG
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} finally {
							try {
								if (b != null) {
									b.flush();
									b.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						if (imageReturnIntent != null) {
							Bitmap bitmap = (Bitmap) imageReturnIntent.getExtras().get("data");
						}
						// The photo is registered with PhotoSelectManager rather than added to
						// imageItems; onResume rebuilds the grid from the manager when it reports
						// a change.
						bitmapArrayMap.put(fileName, BitmapFactory.decodeFile(fileName));
						LocalPhoto photoItem = new LocalPhoto();
						photoItem.setPath(fileName);
						PhotoSelectManager.getInstance().addPhoto(photoItem);
					} else {
						T.showLong(app, "相片保存在本地失败，请重新拍照！");
					}
				}
			} else if (requestCode == 1) {
				// Album choices are already in PhotoSelectManager; imageItems is rebuilt from them
				// with the placeholder last.
				imageItems.clear();
				imageItems.addAll(PhotoSelectManager.getInstance().getSelectedPhotos());
				imageItems.add(new LocalPhoto());
			}
		}
	}

	@Override
	protected void onPause() {
		L.d(getClass(), "onPause is run===");
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		L.d(getClass(), "onResume is run===");
		// Rebuilds the list and adapter only when the selection changed, then resets the flag so
		// the next resume skips this.
		if (PhotoSelectManager.getInstance().isChanged()) {
			imageItems.clear();
			imageItems.addAll(PhotoSelectManager.getInstance().getSelectedPhotos());
			imageItems.add(new LocalPhoto());
			imageAdapter = null;
			imageAdapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(this, imageItems,
					SelectedPhotoGridViewProvider.class);
			imageGridView.setAdapter(imageAdapter);
			PhotoSelectManager.getInstance().setChanged(false);
		}
	}

	@Override
	protected void onDestroy() {
		L.d(getClass(), "onDestroy is run===");
		super.onDestroy();
		// Clears the shared selection so the next screen using PhotoSelectManager starts empty.
		PhotoSelectManager.getInstance().clear();
	}

	@Override
	public void finallyDo(ServiceResponseData data) {
		// PhotoUploadThread also calls this after handing its UPLOAD_PIC reply to handleMsg.
		dismissLoadingDialog();
	}

	@Override
	public void handleErrorMsg(ServiceResponseData data) {
		super.handleErrorMsg(data);
		// After a failed request the submit button becomes usable again.
		enableButton(submitButton);
	}

	/** The last cell adds a photo (camera or album); any other cell opens the selected photos. */
	private static class GridItemClickListener implements AdapterView.OnItemClickListener {
		private final TaskProcessActivity activity;

		GridItemClickListener(TaskProcessActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Any cell but the last opens the image pager at that position; the last is always the
			// placeholder.
			if (position != activity.imageItems.size() - 1) {
				activity.startActivity(new Intent(activity, ImageDetailPagerActivity.class).putExtra("position", position));
				return;
			}
			new AlertDialog.Builder(activity).setItems(new String[]{"拍照", "从手机相册获取"},
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								// These request codes must match the ones checked in
								// onActivityResult.
								activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
							} else {
								activity.startActivityForResult(new Intent(activity, LocalAlbumActivity.class), 1);
							}
						}
					}).show();
		}
	}

	/** The star rating is sent as the evaluation score. */
	private static class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
		private final TaskProcessActivity activity;

		RatingChangeListener(TaskProcessActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			// Stored on every change, whether or not it came from the user.
			activity.score = rating;
		}
	}

	/** Caps the description at 250 characters; the tip shows once the cap is reached. */
	private static class ContentTextWatcher implements TextWatcher {
		private static final int maxLength = 250;
		private final TaskProcessActivity activity;

		ContentTextWatcher(TaskProcessActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The tip shows at 250 or more characters; trimming an over-long paste, e.g. 260
			// characters, deletes down to 250 and triggers this method again, which keeps the tip
			// shown.
			activity.tipTextView.setVisibility(s.length() >= maxLength ? View.VISIBLE : View.GONE);
			if (s.length() > maxLength) {
				s.delete(maxLength, s.length());
			}
		}
	}

	/**
	 * Uploads the task's photos to the picture servlet under its record id, then hands an
	 * UPLOAD_PIC reply (code 0 when every photo went up) to handleMsg on the main thread.
	 */
	private static class PhotoUploadThread extends Thread {
		private final TaskProcessActivity activity;

		PhotoUploadThread(TaskProcessActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Stays true only while every reply is non-empty and not a "链接失败" message; a failure
			// does not stop the loop.
			boolean uploaded = true;
			for (ServicePic picture : activity.servicePics) {
				Bitmap bitmap = BitmapFactory.decodeFile(picture.getPicLocalUrl());
				// picIndex is 1-based and uploadImage adds 1 back, so the header number equals
				// picIndex.
				result = uploadImage(bitmap, activity.recordId, picture.getPicIndex() - 1, Constants.UPLOAD_HTTP_URL);
				uploaded &= !StringUtils.isEmpty(result) && !result.startsWith("链接失败");
			}
			final ServiceResponseData reply = new ServiceResponseData("UPLOAD_PIC", activity.recordId);
			// On failure the code is 1 and the message ends with the last photo's reply, even if
			// an earlier photo was the one that failed.
			if (!uploaded) {
				reply.setResultCode(1);
				reply.setMessage("图片上传失败" + result);
			}
			// handleMsg and finallyDo touch views, so both run on the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.handleMsg(reply);
					activity.finallyDo(reply);
				}
			});
		}
	}
}
