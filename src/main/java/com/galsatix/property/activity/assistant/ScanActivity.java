/*
 * Runs a camera scan screen for codes, and can also decode a code from a picture picked in the
 * gallery. The camera opens once both the activity is resumed and the preview surface exists
 * (onResume or surfaceCreated, whichever comes last), and it closes in onPause or
 * surfaceDestroyed. Decoded text reaches handleDecodeMessage from captureHandler for live scans,
 * or from uiHandler on the main thread after DecodeImageRunnable finishes on a worker thread.
 * Subclasses act on the text through onScanResult and onIntentResult. A network listener switches
 * between a loading animation and an error layout.
 */
package com.galsatix.property.activity.assistant;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import broadcastreceiver.NetChangeReceiver;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.zbar.lib.ScanPayBizc;
import com.zbar.lib.cammer.CameraManager;
import com.zbar.lib.decode.CaptureActivityHandler;
import com.zbar.lib.decode.InactivityTimer;

import common.NetChangeEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import util.GeneralUtil;
import log.L;
import util.NetUtil;
import util.T;

public abstract class ScanActivity extends PropertyBaseActivity implements SurfaceHolder.Callback ,View.OnClickListener,NetChangeReceiver.EventHandler{
	private static String tag = ScanActivity.class.getSimpleName();
	protected CaptureActivityHandler captureHandler;
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	// 左上右下是默认是为0
	private int left = 0;
	private int top = 0;
	private int width = 0;
	private int height = 0;
	private RelativeLayout cameraFrameLayout = null;
	private RelativeLayout scanFrameLayout = null;
	private RelativeLayout errorLayout;
	private ImageView loadingImage;
	private ScaleAnimation scaleAnimation;
	protected Button lightButton,albumButton;
	/**
	 * True while the torch is off: toggleLight sets it to false when it turns the light on, and
	 * initCamera re-lights the torch when it is false.
	 */
	boolean lightOn = true;
	protected ScanPayBizc scanPayBizc;
	protected void onIntentResult(Intent data) {
	}
	/**
	 * A RESULT_OK result for this request code is passed to onIntentResult.
	 */
	final int requestCodeScan = 100;
	private final int requestCodeAlbum = 999;
	/**
	 * Written on the main thread in onActivityResult before the decode thread starts, and read by
	 * DecodeImageRunnable on that thread.
	 */
	String imagePath;
	PhotoUploadThread uiHandler;

	/**
	 * Rewinds the prepared beep after each play so the next start plays it from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new GridItemClickListener(ScanActivity.this);

	/**
	 * Maps the on-screen scan frame into camera-resolution pixels and stores it as
	 * left/top/width/height. The resolution's x and y are swapped before scaling. For example, a
	 * 1920x1080 resolution gives width 1080 and height 1920. With a 720-wide preview and a frame
	 * at left 160 that is 400 wide, x = 160*1080/720 = 240 and cropWidth = 400*1080/720 = 600.
	 * Multiplying before dividing limits integer truncation. If opening the camera fails, the
	 * method returns before a handler is created, so no live decoding starts.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			//获取分辨率大小
			Point point = CameraManager.get().getCameraResolution();
			int width = point.y;
			int height = point.x;

			int x = this.scanFrameLayout.getLeft() * width / this.cameraFrameLayout.getWidth();
			int y = this.scanFrameLayout.getTop() * height / this.cameraFrameLayout.getHeight();

			int cropWidth = this.scanFrameLayout.getWidth() * width / this.cameraFrameLayout.getWidth();
			int cropHeight = this.scanFrameLayout.getHeight() * height / this.cameraFrameLayout.getHeight();

			setLeft(x);
			setTop(y);
			setWidth(cropWidth);
			setHeight(cropHeight);
			// The driver was just reopened, so a torch the user had turned on must be lit again.
			if (!lightOn) CameraManager.get().openLight();
		} catch (IOException ioe) {
			T.showShort(this, "相机打开失败！");
			return;
		} catch (RuntimeException e) {
			T.showShort(this, "相机打开失败！");
			return;
		}
		// An existing handler is reused; onPause and surfaceDestroyed null it so a fresh one is
		// made after the camera reopens.
		if (captureHandler == null)
			captureHandler = new CaptureActivityHandler(this);
	}
	private void initBeep() {
		// Builds the player only once per instance. If loading the raw beep fails, mediaPlayer
		// stays null and beepAndVibrate plays no sound.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor can be closed once setDataSource has taken the file.
				file.close();
				mediaPlayer.setVolume(0.50f, 0.50f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private static final long VIBRATE_DURATION = 200L;

	private void beepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	public int getLeft() {
		return left;
	}

	/**
	 * Shared entry point for both decode paths. It resets the inactivity timer and beeps before
	 * the text is checked, so a failed decode also beeps. An unknown message or empty text shows a
	 * toast and asks captureHandler to restart the preview for another try. Otherwise the text
	 * goes to onScanResult.
	 */
	public void handleDecodeMessage(Message message) {
		inactivityTimer.onActivity();
		beepAndVibrate();
		String resultString = null;
		switch (message.what) {
			case R.id.decode_parse_succeeded:
				Result result = (Result) message.obj;
				resultString = result.getText();
				break;
			case R.id.decode_parse_succeeded_nozxing:
				resultString = (String) message.obj;
				break;
			default:
				break;
		}
		if (TextUtils.isEmpty(resultString)) {
			T.showShort(this, "扫描失败！");
			if (captureHandler != null) {
				captureHandler.sendEmptyMessage(R.id.restart_preview);
			}
		} else {
			onScanResult(resultString);
		}
	}

	public void setLeft(int left) {
		this.left = left;
	}

	protected void onScanResult(String results) {

	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		try {
			CameraManager.init(this);
			hasSurface = false;
			scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 2.0f);
			scaleAnimation.setRepeatCount(Animation.INFINITE);
			scaleAnimation.setRepeatMode(Animation.RESTART);
			scaleAnimation.setInterpolator(new LinearInterpolator());
			scaleAnimation.setDuration(1000);
			loadingImage.startAnimation(scaleAnimation);
			scanPayBizc = new ScanPayBizc();
			uiHandler = new PhotoUploadThread(this);
			NetChangeReceiver.mListeners.add(this);
			// Sets the initial view state; later changes arrive through onNetChange.
			if (!NetUtil.isNetWorkConnected(app)) {
				loadingImage.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			} else {
				loadingImage.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
			}
		}catch (Exception e){
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.scan_activity);
		setCustomTitle(R.string.scan_title);
		showTip(R.string.scan_tips);
		inactivityTimer = new InactivityTimer(this);
		cameraFrameLayout = (RelativeLayout) findContentViewById(R.id.preview_container);
		scanFrameLayout = (RelativeLayout) findContentViewById(R.id.preview_view);
		errorLayout = (RelativeLayout) findContentViewById(R.id.loading_prompt_screen);
		loadingImage = (ImageView) findContentViewById(R.id.loading_image);
		lightButton = (Button) findContentViewById(R.id.model_third_linear_btn_light);
		albumButton = (Button) findContentViewById(R.id.model_third_linear_btn_album);
		lightButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case requestCodeScan:
					onIntentResult(data);
					break;
				case requestCodeAlbum:
					String[] proj = {MediaStore.Images.Media.DATA};
					/**
					 * 获取选中的照片的绝对路径，大多数情况下是这样，但是在有的版本上面获取不到
					 */
					imagePath = null;
					Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
					// If the query returns no row, imagePath stays null and decoding reports a
					// failed scan.
					if (cursor != null && cursor.moveToFirst()) {
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						imagePath = cursor.getString(column_index);
						/**
						 * 如果上面的方式获取不到,可以使用下面的方式获取绝对路径
						 */
						if (imagePath == null) {
							imagePath = GeneralUtil.getPath(getApplicationContext(), data.getData());
							L.i(getClass(), "==============" + imagePath);
						}
						L.d(getClass(), "==============" + imagePath);
					}
					showLoadingDialog("正在 解析图片，请稍后...");
					if (cursor != null) {
						cursor.close();
					}
					// Started after the loading dialog is shown, so the dialog is visible while the
					// image decodes on a worker thread.
					new Thread(new DecodeImageRunnable(this)).start();
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.model_third_linear_btn_light:
				toggleLight();
				break;
			case R.id.model_third_linear_btn_album:
				openGallery();
				break;
		}
	}
	/**
	 * Below API 19 the picker uses ACTION_GET_CONTENT, and from 19 on ACTION_OPEN_DOCUMENT. The
	 * picked URI comes back to onActivityResult under requestCodeAlbum.
	 */
	void openGallery(){
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		// 使用intent调用系统提供的相册功能，使用startActivityForResult是为了获取用户选择的图片
		if (Build.VERSION.SDK_INT < 19) {
			intent.setAction(Intent.ACTION_GET_CONTENT);
		} else {
			intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
		}
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), requestCodeAlbum);
	}

	/**
	 * Returns null while the camera is closed, for example after onPause and before the next
	 * initCamera.
	 */
	public Handler getHandler() {
		return captureHandler;
	}
	protected void toggleLight() {
		if (lightOn) {
			lightOn = false;
			lightButton.setBackgroundResource(R.drawable.btn_scan_light2);
			CameraManager.get().openLight();
		} else {
			lightOn = true;
			lightButton.setBackgroundResource(R.drawable.btn_scan_light1);
			CameraManager.get().offLight();
		}
	}
	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		EventBus.getDefault().unregister(this);
		NetChangeReceiver.mListeners.remove(this);
		super.onDestroy();
	}
	@Override
	public void onNetChange(int netType) {
		// On disconnect the animation is cleared as well as hidden; on a GPRS or Wi-Fi connection
		// it is restarted. Other net types leave the views as they are.
		if(netType == NetChangeEvent.DISCONNECTED){
			loadingImage.clearAnimation();
			loadingImage.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}else if(netType == NetChangeEvent.CONNECT_TO_GPRS||netType == NetChangeEvent.CONNECT_TO_WIFI){
			loadingImage.startAnimation(scaleAnimation);
			loadingImage.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (captureHandler != null) {
				captureHandler.quitSynchronously();
				captureHandler = null;
			}
			CameraManager.get().closeDriver();
		} catch (Exception e) {
		}
		Log.w("info", "onPause is run");
	}
	@Override
	protected void onResume() {
		super.onResume();

		L.d("info", "onResume is run");
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view_s);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// When the surface survived the pause, the camera can reopen at once. Otherwise the
		// callback is registered and surfaceCreated opens it later.
		if (hasSurface == true) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is off in silent and vibrate ringer modes, but vibration stays on in every
		// mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeep();
		vibrate = true;
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		L.i(tag, "surfaceChanged is run");
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The hasSurface guard keeps a repeated callback from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			// Clearing the flag makes the next onResume wait for surfaceCreated instead of opening
			// the camera on a surface that is gone.
			hasSurface = false;
			if (captureHandler != null) {
				captureHandler.quitSynchronously();
				captureHandler = null;
			}
			CameraManager.get().closeDriver();
			L.i(tag, "CameraManager is destroy");
		} catch (Exception e) {
		}
	}

	/** Rewinds the beep after it played. */
	private static class GridItemClickListener implements MediaPlayer.OnCompletionListener {
		GridItemClickListener(ScanActivity activity) {
		}

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	}

	/** Main-thread handler of the album decode: the loading dialog closes and the result is handled like a scan. */
	private static class PhotoUploadThread extends Handler {
		private final ScanActivity activity;

		PhotoUploadThread(ScanActivity activity) {
			// Bound to the main looper, so dismissing the dialog and the subclass's result
			// handling run on the UI thread even though the message is sent from the decode
			// thread.
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			activity.dismissAllLoading();
			activity.handleDecodeMessage(msg);
		}
	}

	/** Decodes the code in the picture at imagePath, scaled down to at most 1200 px, with ZXing. */
	private static class DecodeImageRunnable implements Runnable {
		private final ScanActivity activity;

		DecodeImageRunnable(ScanActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// First decodes only the bounds, then doubles inSampleSize until the longer side fits.
			// For a 4000x3000 image: 4000/1 and 4000/2 = 2000 are over 1200, and 4000/4 = 1000 is
			// not, so the image loads at about 1000x750. The ARGB pixels are converted to
			// luminance and binarized for MultiFormatReader. The bitmap is recycled once its
			// pixels have been copied into the array.
			Result result = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(activity.imagePath, options);
			options.inSampleSize = 1;
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1200) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			Bitmap bitmap = activity.imagePath == null ? null : BitmapFactory.decodeFile(activity.imagePath, options);
			if (bitmap != null) {
				int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
				try {
					result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
							new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
				} catch (ReaderException e) {
					L.i(ScanActivity.class, "no code in " + activity.imagePath);
				}
				bitmap.recycle();
			}
			// Without a code the message carries no text, which handleDecodeMessage reports as a failed scan.
			activity.uiHandler.obtainMessage(result != null ? R.id.decode_parse_succeeded
					: R.id.decode_parse_succeeded_nozxing, result).sendToTarget();
		}
	}
}
