/*
 * Collects a service report (a description capped at 220 characters, a report type picked by radio
 * buttons, and photos from the camera or album) and sends it through XMPPRequest. The
 * PhotoSelectManager singleton holds the selected photos; photoList copies them and adds an empty
 * LocalPhoto, which the grid shows as its add cell. On submit, picList is rebuilt from photoList
 * without that last entry and the report is queued. A success reply yields a record id, and if
 * photos exist a worker thread posts each one over HTTP, then returns an UPLOAD_PIC reply to
 * handleMsg on the UI thread. Back and close ask before discarding a form that differs from its
 * starting state.
 */
package com.galsatix.property.activity.assistant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.text.Editable;
import android.widget.AdapterView;
import com.galsatix.propertymanagement.localPhotoSelect.LocalAlbumActivity;
import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerActivity;
import db.Constants;
import adapter.BaseListViewAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import request.ReportRequest;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseScrollViewActivity;
import com.galsatix.property.adapter.SelectedPhotoGridViewProvider;
import com.galsatix.property.widget.AlertDialogBuilder;
import com.galsatix.property.widget.InputViewHelper;
import com.galsatix.propertymanagement.localPhotoSelect.LocalPhoto;
import com.galsatix.propertymanagement.localPhotoSelect.PhotoSelectManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import connective.XMPPRequest;

import entity.ReportInfo;
import entity.ServicePic;
import entity.UserInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.FileUtils;
import util.ListUtils;
import util.PreferencesUtils;
import util.StringUtils;
import util.T;

import widget.MyGridView;

@SuppressLint("HandlerLeak")
public class InformationReportActivity extends PropertyBaseScrollViewActivity
        implements View.OnLongClickListener {

    private EditText contentInput;
    private RadioButton repairRadio;
    private RadioButton adviseRadio;
    private RadioButton patrolRadio;
    private RadioButton othersRadio;

    private MyGridView photoGrid;
    private BaseListViewAdapter<Integer, DisplayImageOptions> photoAdapter;
    private Button submitButton;
    private TextView phoneText;
    private ReportRequest reportService;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera result from the
     * album result by them.
     */
    private final int cameraRequest = 0;
    private final int albumRequest = 1;
    private ReportInfo reportInfo;
    private RelativeLayout telLayout;

    private String bookingTime;
    /**
     * Camera shots decoded from their saved file, keyed by that file path.
     */
    private ArrayMap<String, Bitmap> bitmapCache;
    /**
     * Static so the upload thread can write it and the UI-thread toast can read it; after a run it
     * holds the reply for the last photo sent.
     */
    static String picUploadHint = "";// 上传图片的响应返回信息
    /**
     * Selected photos plus a trailing empty LocalPhoto; each place that rebuilds this list appends
     * that last entry, so its real photo count is size() - 1.
     */
    ArrayList<LocalPhoto> photoList;
    /**
     * One ServicePic per real photo, rebuilt from photoList with 1-based indexes; the upload
     * thread reads it.
     */
    List<ServicePic> picList;
    private TextWatcher textWatcher = new TaskItemClickListener(this);
    TextView wordCountText;
    /**
     * Record id from the report reply; the upload thread sends it as the id in each picture
     * header.
     */
    String recordId;
    /**
     * Starts as "REPAIR" to match the repair radio that initView checks; closeActivity and
     * onKeyDown treat this value as untouched.
     */
    private String typeCode = "REPAIR";
    /**
     * Position 0 opens the camera and position 1 opens the album, matching the which value in
     * BadgeCountListener.
     */
    final String[] photoMenuItems = new String[]{"拍照", "从手机相册获取"};

    /**
     * Sends one JPEG as a raw POST body: an ASCII header "3*<sessionID>*<index>", a '|' byte, then
     * the image bytes at quality 100. For example, sessionID "R1" with picIndex 0 sends "3*R1*1|"
     * followed by the JPEG. On HTTP 200 it returns the non-empty response lines, trimmed and
     * joined; on other codes it returns "fail". A null bitmap or an exception leaves the result as
     * "". It blocks on the network, so it must run off the main thread.
     */
    public static String uploadPicture(Bitmap bitmap, String sessionID,
                                       int picIndex, String url) {
        String result = "";
        HttpURLConnection connection = null;
        OutputStream out = null;
        BufferedReader br = null;
        try {
            connection = (HttpURLConnection) new URL(url)
                    .openConnection();
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(20000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", "utf-8");

            connection.setRequestProperty("connection", "keep-alive");
            // With no bitmap nothing is written or read and the method returns "".
            if (bitmap != null) {
                out = connection.getOutputStream();
                ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputSteam);
                byte[] buffer = outputSteam.toByteArray();

                // 请求头部信息
                StringBuilder sb = new StringBuilder();
                sb.append("3");
                sb.append("*");
                sb.append(sessionID);
                sb.append("*");
                // The header index is one-based, so a picIndex of 0 is sent as 1.
                sb.append(picIndex + 1);// 图片索引从1开始
                out.write(sb.toString().getBytes());
                out.write('|');
                out.write(buffer);
                out.flush();
                // The body must be fully written and closed before getResponseCode, which waits
                // for the server's reply.
                out.close();
                // 查看返回的状态码
                if (connection.getResponseCode() == 200) {
                    InputStream is = connection.getInputStream();
                    br = new BufferedReader(
                            new InputStreamReader(is));
                    String line;
                    while ((line = br.readLine()) != null) {
                        if (line.length() > 0) {
                            result += line.trim();
                        }
                    }
                } else {
                    result = "fail";
                }
                System.out.println(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close errors are printed and not thrown, so the finally block always goes on to
            // disconnect.
            closeQuietly(out);
            closeQuietly(br);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Closes a stream that may be null, printing an IOException so a close failure never stops
     * later cleanup.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    boolean allowExit = true;

    /**
     * The discard dialog's cancel button calls this; it only clears allowExit.
     */
    final synchronized void finishEditing() {
        allowExit = false;
    }

    /**
     * Rebuilds picList, fills reportInfo, validates, then queues the report. The reply arrives in
     * handleMsg. Checks run in order: an empty typeCode stops first, then an empty description, so
     * reportInfo may be partly filled when a check fails.
     */
    private void submitReport() {
        picList.clear();
        // Stops one short of the end to skip the trailing placeholder; with two photos, size is 3
        // and the loop covers indexes 0 and 1, which get picIndex 1 and 2.
        for (int i = 0; i < photoList.size() - 1; i++) {
            String path = photoList.get(i).getPath();
            ServicePic picture = new ServicePic();
            // The size is turned into a decimal string and parsed, so it must fit in an int or
            // parseInt throws.
            picture.setFileSize(Integer.parseInt("" + FileUtils.getFileSize(path)));
            picture.setPicLocalUrl(path);
            picture.setPicIndex(i + 1);
            picList.add(picture);
        }

        String value = contentInput.getText().toString();
        reportInfo.setContent(value);
        if (StringUtils.isEmpty(typeCode)) {
            T.showShort(this, 2131230824);
            return;
        } else {
            reportInfo.setType_code(typeCode);
        }
        if (!StringUtils.isEmpty(bookingTime)) {
            reportInfo.setBooking_time(bookingTime);
        }
        reportInfo.setServicePicList(picList);
        if (StringUtils.isEmpty(value)) {
            T.showShort(this, 2131230866);
            return;
        } else {
            // The dialog cannot be cancelled and the button stays disabled until handleMsg or
            // handleErrorMsg gives control back, so one report is not sent twice.
            showLoadingProgressSubmit();
            setLoadingDialogCancelable(false);
            submitButton.setClickable(false);
            submitButton.setTextColor(app.getResources().getColor(2131165361));
            XMPPRequest.addToRequestQueue(app,
                    reportService.createReportRequest(areaId, userId, reportInfo), this);
            // 清除SharedPreferences中暂存的信息
            PreferencesUtils.putUserString(this, "USER_REQUEST_SERVICE_TEMP", "");
        }
    }

    /**
     * Both buttons only act on the dialog: exit finishes the activity and cancel dismisses it and
     * calls finishEditing.
     */
    public void showDiscardDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this)
                .setMessage("放弃此次编辑？").setCancelable(false).setCanceledOnTouchOutside(false)
                .setPositiveButton("退出", new PageChangeListener(this))
                .setNegativeButton("取消", new CheckedChangeListener(this));
        alertDialogBuilder.build().show();
    }

    @Override
    protected void closeActivity() {
        // Closes without asking only when there is no text, photoList holds nothing but the
        // placeholder, and typeCode is still the default.
        if (TextUtils.isEmpty(contentInput.getText().toString())
                && (photoList.size() - 1) == 0
                && "REPAIR".equals(typeCode)) {
            super.closeActivity();
        } else {
            showDiscardDialog();
        }

    }

    /**
     * Syncs photoList and picList with the manager before an upload. When the manager holds
     * nothing, only picList is cleared and photoList is left as it was. Otherwise both are
     * rebuilt; for example, two selected photos give a photoList of three entries and a picList
     * with indexes 1 and 2.
     */
    public void refreshPhotoList(){
        if (ListUtils.isEmpty(PhotoSelectManager.getInstance().getSelectedPhotos())) {
            picList.clear();
        }else{
            photoList.clear();
            picList.clear();
            photoList.addAll(PhotoSelectManager.getInstance().getSelectedPhotos());
            photoList.add(new LocalPhoto());
            for (int i = 0; i < photoList.size() - 1; i++) {
                String path = photoList.get(i).getPath();
                ServicePic picture = new ServicePic();
                picture.setFileSize(Integer.parseInt("" + FileUtils.getFileSize(path)));
                picture.setPicLocalUrl(path);
                picture.setPicIndex(i + 1);
                picList.add(picture);
            }
        }
    }

    @Override
    public void finallyDo(ServiceResponseData msg) {
        // The upload thread calls this after handleMsg, so the progress shown by submitReport is
        // dismissed once the photos finish.
        dismissLoadingProgress();
    }

    @Override
    public void handleErrorMsg(ServiceResponseData msg) {
        super.handleErrorMsg(msg);
        submitButton.setClickable(true);
        submitButton.setTextColor(app.getResources().getColor(2131165184));
    }

    /**
     * True while photos upload; onKeyDown then shows the discard dialog and does not finish
     * straight away.
     */
    private Boolean uploading = false;

    @Override
    public void handleMsg(ServiceResponseData msg) {
        switch (msg.getServiceId()) {
            case "ac.estate.reportinfo":
                switch (msg.getResultCode()) {
                    case 0:
                        reportService.parseResponse(msg);
                        submitButton.setClickable(false);
                        submitButton.setTextColor(app.getResources().getColor(2131165361));
                        // Takes the first result's record id, or null when there are none; the
                        // upload thread uses it as the id in each picture header.
                        recordId = ListUtils.isEmpty(reportService.getResultList()) ? null : reportService.getResultList().get(0).getRecord_id();
                        refreshPhotoList();
                        // A path on the first entry means at least one real photo comes before the
                        // placeholder, so an upload is needed.
                        if (!StringUtils.isEmpty(photoList.get(0).getPath())) {
                            showLoadingDialog("正在上传");
                            uploading = true;
                            // The thread ends by calling handleMsg with an UPLOAD_PIC reply, which
                            // finishes the activity on success.
                            new RatingChangeListener(this).start();
                            submitButton.setClickable(false);
                            submitButton.setTextColor(app.getResources().getColor(2131165361));
                        } else {
                            T.showShort(app, "提交成功");
                            uploading = false;
                            submitButton.setClickable(true);
                            // Without photos the report is done, so the activity closes right
                            // away.
                            finish();
                        }
                        break;
                    default:
                        T.showShort(this,
                                reportService.getErrorMessage(
                                        "ac.estate.reportinfo",
                                        msg.getResultCode()));
                        dismissLoadingProgress();
                        submitButton.setClickable(true);
                        submitButton.setTextColor(app.getResources().getColor(2131165184));

                        break;
                }

                break;
            // Success clears the input and finishes; failure only shows the server's error and
            // enables the button again.
            case "JSCSP_REQSERVICE_UPDATPICSTATUS":
                switch (msg.getResultCode()) {
                    case 0:
                        contentInput.setText("");
                        T.showShort(app, "上报成功,图片上传" + picUploadHint);
                        submitButton.setClickable(true);
                        finish();
                        break;
                    default:
                        T.showShort(app,
                                reportService.getErrorMessage(
                                        "JSCSP_REQSERVICE_UPDATPICSTATUS",
                                        msg.getResultCode()));
                        submitButton.setClickable(true);
                        break;
                }
                break;
            case "UPLOAD_PIC":
                // On failure the loading dialog stays up showing the error, and the activity stays
                // open; finallyDo still dismisses the separate progress dialog.
                if (msg.getResultCode() != 0) {
                    showLoadingDialog("" + msg.getMessage());
                    break;
                }
                contentInput.setText("");
                T.showShort(app, "上报成功,图片上传" + picUploadHint);
                submitButton.setClickable(false);
                submitButton.setTextColor(app.getResources().getColor(2131165361));
                dismissLoadingDialog();
                // Success clears the input, reports the last upload reply and closes the activity.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        reportService = new ReportRequest();
        picList = new ArrayList<ServicePic>();
        reportInfo = new ReportInfo();
        bitmapCache = new ArrayMap<String, Bitmap>();
        // 读取SharedPreferences中存储的信息
        String userRequestServiceTemp = PreferencesUtils.getUserString(InformationReportActivity.this, "USER_REQUEST_SERVICE_TEMP");
        UserInfo mUserInfo = app.getUserInfo();
        // With no stored draft the counter starts at "0/220".
        if(StringUtils.isEmpty(userRequestServiceTemp)){
            wordCountText.setText("0/220");
        }else{
            wordCountText.setText(userRequestServiceTemp);
        }
        // The property phone row shows only when the user's area has a phone number.
        if (StringUtils.isEmpty(mUserInfo.getAreaTel())) {
            telLayout.setVisibility(View.GONE);
        } else {
            telLayout.setVisibility(View.VISIBLE);
            phoneText.setText(mUserInfo.getAreaTel());
        }

        // Clears selections left by an earlier report, so the grid starts with only the
        // placeholder add cell.
        PhotoSelectManager.getInstance().clear();
        photoList = new ArrayList<LocalPhoto>();
        photoList.add(new LocalPhoto());
        // The adapter gets this same photoList instance, so later in-place rebuilds change the
        // list it shows.
        photoAdapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(
                this, photoList,
                SelectedPhotoGridViewProvider.class);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new BadgeCountListener(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Layout and title are set by numeric resource id before any view lookups, which need the
        // layout in place.
        setCustomView(2130903075);
        setCustomTitle(2131230822);
        contentInput = (EditText) findViewById(R.id.servicereport_content_input);
        submitButton = (Button) findViewById(R.id.servicereport_submit_btn);
        repairRadio = (RadioButton) findViewById(R.id.servicereport_type_repair_radio);
        adviseRadio = (RadioButton) findViewById(R.id.servicereport_type_advise_radio);
        patrolRadio = (RadioButton) findViewById(R.id.servicereport_type_patrol_radio);
        othersRadio = (RadioButton) findViewById(R.id.servicereport_type_others_radio);
        othersRadio.setOnClickListener(this);
        adviseRadio.setOnClickListener(this);
        repairRadio.setOnClickListener(this);
        patrolRadio.setOnClickListener(this);
        findViewById(R.id.servicereport_phone).setOnClickListener(this);
        // Checking the repair radio here keeps the screen in step with the default typeCode.
        repairRadio.setChecked(true);
        telLayout = (RelativeLayout) findViewById(R.id.servicereport_rl_property_telephone);
        phoneText = (TextView) findViewById(R.id.property_telephone_info_tv);
        wordCountText = (TextView) findViewById(R.id.servicereport_word_count);
        submitButton.setOnClickListener(this);
        contentInput.addTextChangedListener(textWatcher);
        photoGrid = (MyGridView) findContentViewById(R.id.servicereport_photo_grid);
        // The type radios, submit button, phone row and this view all send clicks to onClick.
        findViewById(2131099854).setOnClickListener(this);

        InputViewHelper.bind(this, submitButton, contentInput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or album, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequest) {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    if (data != null) {
                        // The camera result's "data" extra is the bitmap saved here; a missing
                        // intent shows a retry message.
                        Bitmap bitmapSave = (Bitmap) data.getExtras().get(
                                "data");
                        FileOutputStream fos = null;
                        File parent = new File("/sdcard/myImage/");
                        parent.mkdirs();
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyyMMddHHmmss");
                        // The file is named by the time down to the second, so two shots in the
                        // same second write to the same file.
                        String filename = "/sdcard/myImage/"
                                + format.format(new Date()) + ".jpg";
                        try {
                            // 首先保存图片
                            fos = new FileOutputStream(filename);
                            bitmapSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (fos != null) {
                                    fos.flush();
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (data != null)
                                bitmapSave = (Bitmap) data.getExtras().get(
                                        "data");
                        }
                        // The saved file is decoded back so the cached bitmap matches what is on
                        // disk.
                        bitmapCache.put(filename, BitmapFactory.decodeFile(filename));
                        LocalPhoto localPhoto = new LocalPhoto();
                        localPhoto.setPath(filename);
                        // The photo goes to the manager only, not to photoList; the grid picks it
                        // up when onResume sees the manager marked as changed.
                        PhotoSelectManager.getInstance().addPhoto(localPhoto);
                    } else {
                        T.showLong(app, "相片保存在本地失败，请重新拍照！");
                    }
                }
            } else if (requestCode == albumRequest) {
                // 选择相册图片完成后的回调
                photoList.clear();
                // The album screen has already updated the manager, so photoList is rebuilt from
                // it with the placeholder added at the end.
                photoList.addAll(PhotoSelectManager.getInstance().getSelectedPhotos());
                photoList.add(new LocalPhoto());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then this switch handles the views of this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.servicereport_submit_btn:
                submitReport();
                break;
            case R.id.servicereport_phone:
                // ACTION_CALL dials the displayed property number straight away, not through the
                // dialer.
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phoneText.getText().toString()));
                startActivity(intent);
                break;
            // Each type radio sets the code sent as the report type; submitReport rejects an empty
            // one.
            case R.id.servicereport_type_repair_radio:
                typeCode = "REPAIR";
                break;
            case R.id.servicereport_type_advise_radio:
                typeCode = "ADVISE";
                break;
            case R.id.servicereport_type_patrol_radio:
                typeCode = "PATROL";
                break;
            case R.id.servicereport_type_others_radio:
                typeCode = "OTHERS";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared singleton so this report's photos do not show up in the next screen
        // that uses it.
        PhotoSelectManager.getInstance().clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts; held-key repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // The same untouched-form check as closeActivity, and it also needs no upload in
            // progress.
            if (TextUtils.isEmpty(contentInput.getText().toString())
                    && (photoList.size() - 1) == 0
                    && "REPAIR".equals(typeCode) && !uploading) {
                finish();
            } else {
                showDiscardDialog();
            }
            // Returning true consumes the back key, so leaving only happens through finish or the
            // dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves long clicks unconsumed, so normal handling goes ahead.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds only when the manager reports a change, then resets the flag so later resumes
        // keep the grid as it is.
        if (PhotoSelectManager.getInstance().isChanged()) {
            photoList.clear();
            photoList.addAll(PhotoSelectManager.getInstance().getSelectedPhotos());
            photoList.add(new LocalPhoto());
            photoAdapter = null;
            // A new adapter is set so the grid shows the rebuilt list.
            photoAdapter = new BaseListViewAdapter<Integer, DisplayImageOptions>(this, photoList, SelectedPhotoGridViewProvider.class);
            photoGrid.setAdapter(photoAdapter);
            PhotoSelectManager.getInstance().setChanged(false);
        }
    }

	/** Shows the description's length against its 220-character cap, which it enforces. */
	private static class TaskItemClickListener implements TextWatcher {
		/**
		 * The cap is enforced here; the counter label shows the same limit.
		 */
		private static final int maxLength = 220;
		private final InformationReportActivity activity;

		TaskItemClickListener(InformationReportActivity activity) {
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
			// Deleting inside afterTextChanged triggers this method once more; on that pass the
			// length is within the cap and only the label updates. Pasting 230 characters removes
			// the last 10 and shows "220/220".
			if (s.length() > maxLength) {
				s.delete(maxLength, s.length());
			}
			activity.wordCountText.setText(s.length() + "/" + maxLength);
		}
	}

	/** The last cell adds a photo (camera or album); any other cell opens the selected photos. */
	private static class BadgeCountListener implements AdapterView.OnItemClickListener {
		private final InformationReportActivity activity;

		BadgeCountListener(InformationReportActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The last position is the placeholder. With two photos, size is 3, so positions 0 and
			// 1 open the pager and position 2 opens the add menu.
			if (position != activity.photoList.size() - 1) {
				// The pager gets the tapped position.
				activity.startActivity(new Intent(activity, ImageDetailPagerActivity.class).putExtra("position", position));
				return;
			}
			new AlertDialog.Builder(activity).setItems(activity.photoMenuItems, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						// The camera and album results come back to onActivityResult under these
						// request codes.
						activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), activity.cameraRequest);
					} else {
						activity.startActivityForResult(new Intent(activity, LocalAlbumActivity.class), activity.albumRequest);
					}
				}
			}).show();
		}
	}

	/** "退出" in the discard dialog: the edit is dropped. */
	private static class PageChangeListener implements DialogInterface.OnClickListener {
		private final InformationReportActivity activity;

		PageChangeListener(InformationReportActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Calls finish directly rather than closeActivity, so the untouched-form check is not
			// run again.
			activity.finish();
		}
	}

	/** "取消" in the discard dialog: editing goes on. */
	private static class CheckedChangeListener implements DialogInterface.OnClickListener {
		private final InformationReportActivity activity;

		CheckedChangeListener(InformationReportActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Editing goes on; finishEditing only clears allowExit before the dialog closes.
			activity.finishEditing();
			dialog.dismiss();
		}
	}

	/**
	 * Uploads the report's photos to the picture servlet under its record id, then hands an
	 * UPLOAD_PIC reply (code 0 when every photo went up) to handleMsg on the main thread.
	 */
	private static class RatingChangeListener extends Thread {
		private final InformationReportActivity activity;

		RatingChangeListener(InformationReportActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Starts true and is ANDed with each photo's result, so one empty or "fail" reply
			// marks the whole batch as failed.
			boolean uploaded = true;
			for (ServicePic picture : activity.picList) {
				Bitmap bitmap = BitmapFactory.decodeFile(picture.getPicLocalUrl());
				// picIndex is 1-based and uploadPicture adds one, so the value is lowered first;
				// the first photo has picIndex 1, is passed 0 and is sent as 1.
				picUploadHint = uploadPicture(bitmap, activity.recordId, picture.getPicIndex() - 1, Constants.UPLOAD_HTTP_URL);
				uploaded &= !StringUtils.isEmpty(picUploadHint) && !"fail".equals(picUploadHint);
			}
			final ServiceResponseData reply = new ServiceResponseData("UPLOAD_PIC", activity.recordId);
			// For example, with three photos and a "fail" on the second, the reply gets code 1 and
			// the message holds the third photo's reply.
			if (!uploaded) {
				reply.setResultCode(1);
				reply.setMessage("图片上传失败" + picUploadHint);
			}
			// handleMsg and finallyDo change views, so they run on the UI thread; finallyDo comes
			// second to dismiss the progress dialog.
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
