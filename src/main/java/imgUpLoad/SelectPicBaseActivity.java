/*
 * Base activity for screens that pick photos and upload them. mLocalPhotoList always ends with an
 * empty placeholder entry added in initData. showSelectDialog opens the camera or the local album.
 * onActivityResult saves camera pictures as JPEG files and registers them with LocalPhotoUtil.
 * upLoadImgAction turns each real entry into a ServicePic and hands the batch to a reused
 * UpLoadPicClient, whose callbacks mark entries uploaded and pass the result paths to the
 * subclass's upLoadFinishAction.
 */
package imgUpLoad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.galsatix.propertymanagement.localPhotoSelect.LocalAlbumActivity;
import com.galsatix.propertymanagement.pictureBrowse.ImageDetailPagerActivity;

import entity.ServicePic;
import entity.com.LocalPhoto;

import httpClient.ResponseBase;

import imgUpLoad.jsUpload.UpLoadPicClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mvp.base.BaseMvpActivity;
import mvp.base.BasePresenter;
import mvp.base.IBaseView;

import tools.LocalPhotoUtil;

import util.FileUtils;
import util.ListUtils;
import util.T;

/**
 * 
 * @description 选择照片上传的基类activity
 * @param <P>
 */
public abstract class SelectPicBaseActivity<P extends BasePresenter<? extends IBaseView,
		? extends ResponseBase>> extends BaseMvpActivity<P> {

	/** 选择的图片列表 */
	protected ArrayList<LocalPhoto> mLocalPhotoList;

	/**
	 * Request codes for startActivityForResult; onActivityResult acts only on the camera code, and
	 * album results fall through to default.
	 */
	public final int RET_CODE_CAMERA = 0, RET_CODE_PHOTO = 1;
	
	/** 上传图片 */
	protected List<ServicePic> upLoadImgList = new ArrayList<>();
	
	protected UpLoadPicClient upLoadPicClient;
	
	@Override
	protected void onDestroy(){
		//清除缓存
		LocalPhotoUtil.getInstance().close();
		super.onDestroy();
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		LocalPhotoUtil.getInstance().close();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		//填充初始化数据
		mLocalPhotoList = new ArrayList<>();
		// This empty LocalPhoto is the placeholder that must stay last, because isHaveSelectPic
		// and upLoadImgAction both treat the final element as a non-image.
		mLocalPhotoList.add(new LocalPhoto());
	}

	/**
	 * 判断是否包含了，选中的图片列表
	 * @return
	 */
	public boolean isHaveSelectPic(){
		//列表中始终有一个不是图片的占位项
		if(!ListUtils.isEmpty(mLocalPhotoList) && mLocalPhotoList.size() != 1){
			// Size 1 means only the placeholder; two photos plus the placeholder give size 3 and
			// true.
			return true;
		}
		return false;
	}
	
	
	/**
	 * Requires initData to have run, since mLocalPhotoList is null before that; upLoadImgList is
	 * rebuilt from scratch on every call.
	 */
	protected void upLoadImgAction(){
		upLoadImgList.clear();
		// Stops one short of the end to skip the placeholder: for [a, b, placeholder] only indices
		// 0 and 1 are sent.
		for (int i = 0; i < mLocalPhotoList.size() - 1; i++) {
			String picLocalUrl = mLocalPhotoList.get(i).getImagePath();

			ServicePic servicePic = new ServicePic();
			// The uploaded flag set by notifyItem on an earlier run is carried into the ServicePic
			// for the client to read.
			servicePic.setUpload(mLocalPhotoList.get(i).isUpload());
			servicePic.setFileSize(Integer.parseInt(""
					+ FileUtils.getFileSize(picLocalUrl)));
			servicePic.setPicLocalUrl(picLocalUrl);
			// picIndex is 1-based, so list position 0 becomes index 1.
			servicePic.setPicIndex(i + 1);
			upLoadImgList.add(servicePic);
		}
		
		// Created once and reused, so later calls keep the same callback and only add new data.
		if(upLoadPicClient == null){
			upLoadPicClient = new UpLoadPicClient(this, new UpLoadPicClient.UpLoadPicClientCallBack() {
				
				@Override
				public void notifyItem(int index) {
					// The index is used directly as a position in mLocalPhotoList.
					mLocalPhotoList.get(index).setUpload(true);
				}
				
				@Override
				public void upLoadFinish(List<String> imgResultPathList) {
					upLoadFinishAction(imgResultPathList);
				}
			});
		}
		
		// Data must be added before startUpLoad is called.
		upLoadPicClient.addData(upLoadImgList);
		upLoadPicClient.startUpLoad();
	}
	
	/**
	 * 上传图片完毕之后，处理的事项
	 * @param imgResultPathList
	 */
	protected abstract void upLoadFinishAction(List<String> imgResultPathList);
	
	
	/**
	 * 图片详情逻辑
	 * @param position
	 */
	public void imageDetailAction(int position) {
		Intent intent = new Intent(this, ImageDetailPagerActivity.class);
		intent.putExtra("position", position);
		startActivity(intent);
	}
	
	

	public void showSelectDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(new String[] { "拍照", "从手机相册获取" },
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// which is the position in the items array: 0 is the camera, 1 is the
						// album.
						switch (which) {
						case 0: // 拍照
							if (FileUtils.checkSDcard()) {
								Intent camera = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								startActivityForResult(camera, RET_CODE_CAMERA);
							} else {
								T.show(SelectPicBaseActivity.this, "手机无SD卡", 1);
							}
							break;
						case 1: // 从手机相册获取
							Intent intentPhoto = new Intent(SelectPicBaseActivity.this,
									LocalAlbumActivity.class);
							startActivityForResult(intentPhoto, RET_CODE_PHOTO);
							break;
						}
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 跳转到setResult的时候，直接跳转过过来
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK, so cancelled or failed results are ignored.
		if (resultCode != -1) {
			return;
		}

		// Extract the data returned from the child Activity.
		Bitmap bitmap = null;
		FileOutputStream fos = null;
		String picName = null;
		
		
		switch (requestCode) { // 判断是哪个请求的数据
		case RET_CODE_CAMERA: // 调用相机拍照
			
			String state = Environment.getExternalStorageState(); // 拿到sdcard是否可用的状态码
			if (!state.equals(Environment.MEDIA_MOUNTED)) { // 如果sd卡不可用
				T.showLong(this, "手机SD卡不可用！");
				return;
			}
			
			if (data != null) {// 防止没有返回结果
				// Without an output URI, ACTION_IMAGE_CAPTURE returns only a thumbnail Bitmap in
				// the "data" extra, and that thumbnail is what gets saved.
				bitmap = (Bitmap) data.getExtras().get("data");

				// 创建文件路径
				File f = new File(FilePathTools.getSDCardImgPath());
				// The mkdirs result is ignored; an existing directory is fine.
				f.mkdirs();

				Date date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				// Names have one-second resolution, so two captures in the same second get the
				// same file name and the later one overwrites the earlier.
				picName = sdf.format(date) + ".jpg";

				picName = FilePathTools.getSDCardImgPath() + picName; // 获取到图片的真正的名称

				try {
					fos = new FileOutputStream(picName);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					T.showLong(this, "相片保存在本地失败，请重新拍照！");
					// Returning here skips adding the photo, while the finally block still runs
					// first.
					return;
				} finally {
					try {
						if (fos != null) {
							fos.flush();
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					if (data != null) {// 防止没有返回结果
						bitmap = (Bitmap) data.getExtras().get("data");
					}
					
				}

				LocalPhoto localPhoto = new LocalPhoto();
				localPhoto.setImagePath(picName);
				// The photo goes into the LocalPhotoUtil singleton, not into mLocalPhotoList.
				LocalPhotoUtil.getInstance().addPhoto(localPhoto);
				
			} else {
				T.showLong(this, "相片保存在本地失败，请重新拍照！");
			}

			break;

		default:
			break;
		}

	}

	
	

}
