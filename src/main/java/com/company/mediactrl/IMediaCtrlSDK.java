/*
 * Java front end to a native media library that is loaded when the class initializes. Many
 * operations are native calls; this class wraps them with JPEG polling, local camera capture and a
 * second talk path through VideoTalkWX. Captured local frames arrive through videoFrameNotify and
 * reach native code through one reused direct buffer. Status events from that talk path and from
 * native callbacks go through statusChanged to the registered watcher. JPEG polling threads are
 * tracked per device id in a locked map, and the stop methods remove entries to end them.
 */
package com.company.mediactrl;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class IMediaCtrlSDK implements IVideoFrameNotify, IVideoTalkStatusWx{
	static {
        System.loadLibrary("JsstNat");
    }
	
	/**
	 * 1 MiB: the size of the shared frame buffer and of each JPEG polling buffer.
	 */
	private final int VIDEO_BUF_LEN = 1024*1024;
	private IVidoTalkStatus        statusWatcher = null;
	private IJpegNotify            jpegNotify = null;
	/**
	 * Maps each device id to the token of its current polling thread; guarded by its own lock
	 * because the polling threads also read it.
	 */
	private final Map<String, Boolean> recJpegMap = new HashMap<String, Boolean>();
	private VideoCapture       vp = null;
	private ByteBuffer mDirectByteBuffer = null;
	private VideoTalkWX mVideoTalkWX = null;
	
	public IMediaCtrlSDK() {
		mDirectByteBuffer = ByteBuffer.allocateDirect(VIDEO_BUF_LEN);
	}
	//	初始化媒体模块
	public native int initMediaSDK(String szLocLib, int callBack, String feature);
	public native int initLocalMediaSDK(String libPath, int callback, String userInfo);
	public native int initMediaSdkV2(String talkIp, int talkPort, String feature);
	public native void logoutV2();
//	销毁媒体模块
	public native int destoryMediaSDK();
//	向指定设备请求视频监控
    public native int reqVideoMonitor(String devId, Surface view, int videoType);
    public native int reqLocalVideoMonitor(String devId, Surface view, int videoType);
    public native int resetSurfaceView(String devId, Surface view);
//	停止视频监控
	public native int stopVideoMonitor(String devId);
	public native int stopLocalVideoMonitor(String devId);
	
	public void registerVoipStatusWatcher(IVidoTalkStatus watcher) {
		statusWatcher = watcher;
	}
	
	public void registerJpegNotifty(IJpegNotify watcher) {
		jpegNotify = watcher;
	}
	
	public void statusChanged(String uuid, int status) {
		if (statusWatcher != null) {
			statusWatcher.videoTalkStatusChanged(uuid , status);
		}
	}
	
	/**
	 * Each call starts its own thread with its own 1 MiB buffer; a later call for one id ends the
	 * earlier thread, and stopRecJpeg ends the current one.
	 */
	public void startRecJpeg(final String szDevId) {
		final ByteBuffer buf = ByteBuffer.allocateDirect(VIDEO_BUF_LEN);
		// A new Boolean object per call, compared by identity, so an older thread for the same id
		// sees a different token and stops; Boolean.TRUE would look the same to every thread.
		final Boolean token = new Boolean(true);

		if (buf == null) {
			return;
		}
		synchronized (recJpegMap) {
			recJpegMap.put(szDevId, token);
		}
		
		// 轮询取图，直到该设备被 stopRecJpeg 移除
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					// The native call fills buf, up to 1 MiB, and returns the byte count; 0 or
					// less means there is no image this round.
					int len = getJpegBufferData(buf, VIDEO_BUF_LEN, szDevId);
					if (len > 0 ) {
						if (jpegNotify != null) {
							jpegNotify.recvJpeg(szDevId, buf, len);
						}
					}
					// The check comes after delivery, so one last image can still reach the
					// listener after stopRecJpeg.
					synchronized (recJpegMap) {
						if(recJpegMap.get(szDevId) != token) {
							break;
						}
					}
					// Resets position and limit before the next fill.
					buf.clear();
					try {
						// The 10 ms pause limits polling to about 100 attempts per second.
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	public synchronized void stopRecJpeg(String szDevId) {
		synchronized (recJpegMap) {
			// Once the id is removed, the polling thread's lookup returns null, which differs from
			// its token, so the thread exits at its next check.
			if(recJpegMap.containsKey(szDevId)) {
				recJpegMap.remove(szDevId);
			}
		}
	}
	
	public int reqMediaTalk(String devId, SurfaceView view,
			SurfaceHolder receiverSurface, int videoType) {
		return reqMediaTalk(devId, view.getHolder().getSurface(), videoType);
	}

	//	停止对讲功能
	public int stopJsstMediaTalk() {
		stopMediaTalk();

		return 0;
	}

	public int startlocalVideoMonitor(String devId, Surface view, int videoType) {
		int nRet = reqLocalVideoMonitor(devId, view, videoType);
		// Any nonzero native result becomes -1; with a null Surface, images for the device are
		// fetched through JPEG polling.
		if (nRet != 0) return -1;
		if (view == null) {
			startRecJpeg(devId);
		}
				
		return  0;
	}
	
	public int stoplocalVideoMonitor(String devId) {
		stopRecJpeg(devId);
		return stopLocalVideoMonitor(devId);
	}
	
	public int startLocalMediaTalk(String devId, Surface view, int videoType) {
		int nRet = reqLocalMediaTalk(devId, view, videoType);
		if (nRet != 0) return -1;

		if (view == null) {
			startRecJpeg(devId);
		}
		return 0;
	}
	public int stopLocalMediaTalk(String devId) {
		stopRecJpeg(devId);
		// The native stop result is ignored; this method always returns 0.
		stopLocalMediaTalk();
		return 0;
	}
	
	public native int invite(String devId, Surface receiver, int recvType);


    public native int hanpup(String id);
    public native int reqMediaTalk(String devId, Surface view, int recvType);
    public native int reqLocalMediaTalk(String devId, Surface view, int reqType);
    public native int stopLocalMediaTalk();
    public native int stopMediaTalk();
    
    public int inviteExt(String devId, SurfaceView receiver, int recvType, SurfaceView capView) {
    	// The capture object is created once and kept until hanpupExt; registering this sends its
    	// frames to videoFrameNotify and on to native code.
    	if (vp == null) {
			vp = new VideoCapture();
			vp.regVideoFrameNotify(this);
		}
		Log.d("dead_lock", "pre startVideoCapAndPreview");
    	// Local capture and preview start before the native invite, with capture type 1 and false
    	// as the last flag.
    	if (vp != null)
    	    vp.startVideoCapAndPreview(capView.getHolder(), 1, false);
		Log.d("dead_lock", "post startVideoCapAndPreview");

		Log.d("dead_lock", "pre invite");
    	int res = invite(devId, receiver.getHolder().getSurface(), recvType);
		Log.d("dead_lock", "post invite");
		return res;
    }

	/**
	 * Works like inviteExt, but the caller chooses the capture type and flag, and there is no
	 * logging.
	 */
	public int _inviteExt(String devId, SurfaceView receiver, int recvType, SurfaceView capView,int capType,boolean isMain) {
		if (vp == null) {
			vp = new VideoCapture();
			vp.regVideoFrameNotify(this);
		}

		if (vp!=null){
			vp.startVideoCapAndPreview(capView.getHolder(), capType,isMain);
		}

		return invite(devId, receiver.getHolder().getSurface(), recvType);
	}
    
    public int hanpupExt(String devId) {
    	if (vp != null) {
			// Dropping the capture object makes the next invite create and register a fresh one.
			vp.stopVideoCapAndPreview();
			vp = null;
		}
    	
    	return hanpup(devId);
    }
    

    public int startTalkWx(Context context , ViewGroup local_container, ViewGroup remote_container) {
    	// Created once; registering this sends its status codes to statusNotify.
    	if (mVideoTalkWX == null) {
    		mVideoTalkWX = new VideoTalkWX();
    		mVideoTalkWX.regStatusWatcher(this);
		}

    	mVideoTalkWX.startVideoTalkWx(context, local_container, remote_container);
		return 0;
	}

	public void stopTalkWx() {
    	if (mVideoTalkWX == null) return;
    	mVideoTalkWX.stopVideoTalkWx();
    	mVideoTalkWX = null;
		// Hangs up the native session with the fixed id "wx_xcx".
		hanpup("wx_xcx");
	}
    public native void setTalkSilence(boolean mic, boolean Sper);
    public native void setLocalVideoFrame(Object mBuf, int len);
    public native int getJpegBufferData(Object buffer, int len, String devId);

    public void setLocalAudioSilence(boolean isSilence) {
    	if (mVideoTalkWX == null) return;
    	mVideoTalkWX.setLocalAudioMute(isSilence);
	}
    
    public void enableLoudSpeaker(boolean isLoudSper) {
    	if (mVideoTalkWX == null) return;
    	mVideoTalkWX.changeSpeaker(isLoudSper);
	}
    
    public void wxTalkCallBack(String strEvent , int talkType , int teminalType , String sign , String UserName,  boolean bIsAudio) {
    	if (mVideoTalkWX == null) return;
    	
    	// Event names match without regard to case; other events are ignored, and so is every
    	// event when no talk object exists.
    	if (strEvent.equalsIgnoreCase("invite")) {
    		mVideoTalkWX.enterRoom(talkType , teminalType, sign, UserName, bIsAudio);
    	} else if (strEvent.equalsIgnoreCase("bye")) {
    		statusChanged("" , 2103);
    	}
    }
    
    @Override
	public void videoFrameNotify(byte[] frameData , int length) {
    	// The direct buffer is reused: put fills it from position 0, native code receives length
    	// bytes, and clear resets the position for the next frame.
    	if (mDirectByteBuffer != null && frameData != null && length > 0) {
    		mDirectByteBuffer.put(frameData , 0 , length);
        	setLocalVideoFrame(mDirectByteBuffer, length);
        	mDirectByteBuffer.clear();
		 }
    }

	@Override
	public void  statusNotify(int status){
		// Maps codes to watcher statuses with an empty uuid: 2 becomes 2103, 0 and 1 become 2104,
		// and other codes are dropped.
		switch (status){
			case 2://会话被挂断
				statusChanged("" , 2103);
				break;
			case 0:
			case 1://会话被接通
				statusChanged("" , 2104);
				break;
		}
	}


	
}
