/*
 * Uploads a list of pictures to object storage one at a time, driving a modal progress dialog and
 * reporting through UpLoadPicClientCallBack. startUpLoad begins at index 0. Each picture not yet
 * marked uploaded first fetches fresh credentials through ImgUpLoadLogic and is then put with
 * OSSImgClient. The success callback advances upLoadIndex and starts the next picture, so uploads
 * do not overlap. At the end of the list the collected object keys go to upLoadFinish, while any
 * failure shows a toast and stops the chain without calling it.
 */
package imgUpLoad.jsUpload;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import entity.ServicePic;

import httpClient.JsHttpException;
import httpClient.QueryLogicCallBack;

import imgUpLoad.aliOss.OSSImgClient;
import imgUpLoad.aliOss.OSSImgData;
import imgUpLoad.aliOss.OssUpLoadRequest;

import java.util.ArrayList;
import java.util.List;

import log.L;
import util.ListUtils;
import util.T;

import widget.LoadingProgressDialog;

public class UpLoadPicClient {
	
	private Activity activity;
	/**
	 * Pictures to upload, replaced as a whole by addData; the indices passed to notifyItem refer
	 * to this list.
	 */
	private List<ServicePic> imgList = new ArrayList<>();
	/**
	 * Position of the picture being handled; it is also the index passed to notifyItem.
	 */
	private int upLoadIndex = 0;
	private LoadingProgressDialog mLoadingDialog;
	private UpLoadPicClientCallBack callBack;
	/**
	 * Object keys of the pictures put successfully, in upload order; nothing in this class clears
	 * it, so keys accumulate across runs of the same instance.
	 */
	private List<String> upLoadUrl = new ArrayList<>();
	public UpLoadPicClient(Activity activity, UpLoadPicClientCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		initDialog();
	}
	
	/**
	 * The elements are copied into this client's own list, so later changes to the caller's list
	 * do not affect a run.
	 */
	public void addData(List<ServicePic> list){
		imgList.clear();
		imgList.addAll(list);
	}
	
	public void startUpLoad() {
		// An empty list does nothing: no dialog is shown and upLoadFinish is not called.
		if (ListUtils.isNotEmpty(imgList)) {
			upLoadIndex = 0;
			getPicOssInfoAction(0);
		}
	}
	
	private void getPicOssInfoAction(final int i) {
		// The message uses a 1-based number, so index 0 shows as picture 1.
		showLoadingDialog("上传第 " + (i + 1) + " 图片...");
		final ServicePic pic = imgList.get(i);
		// Pictures already marked uploaded are skipped and add no key. Example with three pictures
		// where the second is marked: index 0 is put and reported via notifyItem(0), index 1 is
		// skipped here, index 2 is put, and upLoadFinish receives two keys.
		if (pic.isUpload()) {
			// Pre-increment: the index moves past this picture before it is compared with the
			// size.
			if (++upLoadIndex >= imgList.size()) {
				dismissLoadingDialog();
				if(callBack != null){
					callBack.upLoadFinish(upLoadUrl);
				}
			} else {
				getPicOssInfoAction(upLoadIndex);
			}
		}else{
			final String newImgUrl = pic.getPicLocalUrl();
			
			L.d("http", " newImgUrl: "+newImgUrl);
			
			ImgUpLoadLogic.getOssInfoAciton(activity, new QueryLogicCallBack<OssInfoResponse>() {
				@Override
				public void finishEnd(OssInfoResponse response) {
					L.d("http", " finishEnd: "+response);
					// A failed response, or one without credential data, stops the run here
					// without telling the callback.
					if (!response.isSuccess()||response.getRespData()==null) {
						dismissLoadingDialog();
						T.showShort(activity, "上传失败");
					}else{
						// The object key is recorded in upLoadUrl only after the put succeeds.
				
						OSSImgData ossImgData = response.getRespData();
						//开始上传图片
						upLoadImgByOss(newImgUrl,ossImgData,pic);
					}
				}

				@Override
				public void errorEnd(JsHttpException exception) {
					L.d("http","errorEnd dismissLoadingDialog: ");
					dismissLoadingDialog();
					T.showShort(activity, exception.getMessage(activity));
				}
			});
		}
	}
	
	//上传图片
	private synchronized void upLoadImgByOss(String imgPath,final OSSImgData imgData, final ServicePic pic){
		OssUpLoadRequest ossUpLoadRequest = new OssUpLoadRequest();
		ossUpLoadRequest.setOssBucket(imgData.getBucket());
		ossUpLoadRequest.setOssObjectKey(imgData.getObjectKey());
		ossUpLoadRequest.setUploadFilePath(imgPath);
		
		// Bucket and object key both come from the credentials just fetched, so each picture goes
		// to the key the server issued for it.
		new OSSImgClient(activity,imgData)
				.upLoadImgAction(ossUpLoadRequest,new OSSProgressCallback<PutObjectRequest>(){

					@Override
					public void onProgress(PutObjectRequest putObjectRequest, long l, long l1) {

					}
				},new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request,
										  PutObjectResult result) {
						// The result is handled on the UI thread because it changes the dialog and
						// the shared index.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Marking the picture lets a later startUpLoad skip it.
								pic.setUpload(true);
								upLoadUrl.add(imgData.getObjectKey());
								if(callBack != null){
									// notifyItem gets the index before it is advanced, which is
									// the picture just finished.
									callBack.notifyItem(upLoadIndex);
								}
								
								upLoadIndex++;
								if(upLoadIndex >= imgList.size()){
									dismissLoadingDialog();
									if(callBack != null){
										callBack.upLoadFinish(upLoadUrl);
									}
								}else{
									getPicOssInfoAction(upLoadIndex);
								}
							}
						});
					}

					@Override
					public void onFailure(PutObjectRequest request,
										  ClientException clientException,
										  ServiceException serviceException) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The run stops here: the picture stays unmarked, upLoadIndex is
								// not advanced and upLoadFinish is not called.
								T.showShort(activity, "图片上传失败");
								dismissLoadingDialog();
							}
						});
					}
				});
	}
	
	
	private void initDialog() {
		mLoadingDialog = new LoadingProgressDialog(activity);  
		// With cancelling disabled and the back press consumed below, the user cannot close the
		// dialog while uploads run.
		mLoadingDialog.setCancelable(false);
		mLoadingDialog.setCanceledOnTouchOutside(false);
		mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog,
					int keyCode, KeyEvent event) {
				// Only the initial back press (repeat count 0) is consumed; repeated key events
				// fall through.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					return true;
				} else {
					return false;
				}
			}
		});
	}
	
	private void showLoadingDialog(String msg) {
		// Nothing is shown while the activity is finishing.
		if (!activity.isFinishing()) {
			if (mLoadingDialog != null) {
				mLoadingDialog.setMessage(msg);
				mLoadingDialog.show();
			} else {
				// A dialog recreated here lacks the cancel settings and key listener applied in
				// initDialog.
				mLoadingDialog = new LoadingProgressDialog(activity);  
				mLoadingDialog.setMessage(msg);
				mLoadingDialog.show();
			}
		}
	}
	
	private void dismissLoadingDialog() {
		// Dismissing is skipped when the dialog is not showing or the activity is finishing.
		if (mLoadingDialog != null
				&& mLoadingDialog.isShowing()
				&& !activity.isFinishing()) {
			mLoadingDialog.dismiss();
		}
	}
	
	/**
	 * notifyItem fires after each successful put with that picture's index; upLoadFinish fires
	 * once, when the end of the list is reached.
	 */
	public interface UpLoadPicClientCallBack{
		void notifyItem(int index);
		void upLoadFinish(List<String> upLoadUrl);
	}
	
	
}
