/*
 * Shows a camera preview and, once recording starts, encodes preview frames into an H.264 stream
 * written to a file. The camera callback thread copies each NV21 frame into the static queue. A
 * separate encoder thread drains the queue, converts each frame to NV12, rotates it 90° clockwise
 * and feeds the encoder, which is sized for the rotated 480x640 frame. The volatile flag is read
 * by the callback and encoder paths and cleared by stopPreView. previewCamera must run before
 * snapPic, because enc uses the codec it creates.
 */
package com.company.mediactrl;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ICameraPreview implements Camera.PreviewCallback {
    /**
     * Static, so every instance shares one queue of up to 20 copied frames; at 640x480 NV21 each
     * frame is 640*480*3/2 = 460800 bytes.
     */
    public static ArrayBlockingQueue<byte[]> yuvQueue = new ArrayBlockingQueue<>(20);
    private Camera mCamera = null;// 声明相机变量
    /**
     * Set by snapPic and cleared by stopPreView; it gates both the queuing of preview frames and
     * the encoder loop, and volatile makes each change visible across those threads.
     */
    private volatile boolean bSnap = false;
    private String picFilePath = null;
    private String vidFilePath = null;
    private MediaFormat mFormat = null;//媒体格式
    private MediaCodec mCodec = null;//编解码器类
    private FileOutputStream viFs = null;
    private Thread encThrd = null;

	public int previewCamera(SurfaceHolder mSurfaceHolder, int facing) {
		// Returns -1 for a null holder or a null camera; exceptions during setup are only printed,
		// so a return of 0 does not prove the preview started.
		if (mSurfaceHolder == null) return -1;

		System.out.println("xxxxx = " +facing);
	    mCamera = Camera.open(facing);
        Log.v("tm","camera direct "+facing);
        if (mCamera == null) return -1;

        try {
            mCamera.setPreviewDisplay(mSurfaceHolder); // 设置用来显示拍摄影像的SurfaceHolder物件

            Camera.Parameters parameters = mCamera.getParameters();//获取相机参数类
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setPreviewFormat(ImageFormat.NV21);//设置预览数据格式
            parameters.setPreviewSize(640, 480);//设置相机预览界面大小
            parameters.setPictureSize(640, 480);
            parameters.getSupportedPreviewSizes();
            parameters.getSupportedVideoSizes();
            // 预览帧旋转90度后再编码，所以宽高互换
            initMediaCodec(480, 640);//初始化编码器
            mCamera.setParameters(parameters);//设置包含数据格式的参数到相机内
            mCamera.setPreviewCallback(this);//设置回调函数
            mCamera.startPreview();//开始预览
        }
        catch(Exception err) {
            err.printStackTrace();
        }

        return 0;
	}

    public void stopPreView() {
        if (mCamera == null) return;
        // Clearing the flag first stops new frames from being queued and lets the encoder thread
        // leave its loop within one 10 ms poll after its current frame.
        bSnap = false;

        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();// 释放相机资源
        mCamera=null;
        // Joining before the file is closed and the codec released means the encoder thread is no
        // longer writing to the file or feeding the codec.
        if (encThrd != null) {
            try{
                encThrd.join();
            } catch (InterruptedException err) {
                err.printStackTrace();
            }
            encThrd = null;
        }
        if (viFs != null) {
            try {
                viFs.close();
            } catch (IOException err) {
                err.printStackTrace();
            }
            viFs = null;
        }
        if (mCodec != null) {
            mCodec.release();
            mCodec = null;
        }
    }

    public void snapPic(String fileName) {
        bSnap = true;
        picFilePath = fileName;
        // The encoded stream goes to the given name plus ".264"; enc opens that file lazily on the
        // first frame.
        vidFilePath = fileName + ".264";

        encThrd = new Thread(new Runnable() {
            @Override
            public void run() {
                while (bSnap) {
                    try {
                        // The 10 ms timeout, rather than a blocking take, makes the loop recheck
                        // bSnap regularly so it can end after stopPreView.
                        byte[] buffer = yuvQueue.poll(10, TimeUnit.MILLISECONDS);
                        if (buffer == null) continue;
                        if (buffer != null) {
                            byte[] descBuffer = new byte[buffer.length];
                            System.out.println("yyyyyyyyyyyyyyyyyyyyyyyyyyyy");
                            // 640x480 is the camera's preview size; the rotation turns it into a
                            // 480x640 NV12 frame, which matches the size the encoder was
                            // configured with.
                            NV21ToNV12(buffer, descBuffer, 640, 480);
                            System.out.println("yyyyyyyyyyyyyyyyyyyyyyyyyyyy");
                            byte[] rotatedData = rotateNV290(descBuffer, 640, 480);
                            enc(rotatedData);
                        }
                    } catch (InterruptedException err) {
                        err.printStackTrace();
                    }
                }
            }
        });
        encThrd.start();
    }

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
        if (bSnap) {
            // Copies the frame so the array in the queue is independent of the callback's array.
            byte[] buffer = new byte[data.length];
            System.arraycopy(data, 0, buffer, 0, data.length);
            try {
                // add throws when all 20 slots are full; the catch then drops this frame instead
                // of blocking the camera thread.
                yuvQueue.add(buffer);
            } catch (Exception err) {
                System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx aaaaaaaaaaaaa");
                err.printStackTrace();
            }
            System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx 1111111111111");
		}
	}
    
    /**
     * Splits NV12's interleaved chroma into planes: Y is copied as is, even (U) bytes go to the
     * plane at w*h and odd (V) bytes to the plane at w*h*5/4. For 640x480 the planes start at
     * 307200 and 384000 and hold 76800 bytes each, so out needs w*h*3/2 bytes.
     */
    public void nv12ToYuv420p(byte[] in, byte[] out, int w, int h) {
        int zoomW = w;
        int zoomH = h;
        int idx = 0;

        for (int i = 0; i < zoomW * zoomH; i ++) {
            out[i] = in[i];
        }

        int idx1 = 0, idx2 = 0;
        // i advances twice per pass (once in the header and once in the body), so this copies
        // w*h/4 bytes, taking every second chroma byte.
        for (int i = 0; i < idx + zoomW * zoomH / 2; i ++) {
            out[zoomW * zoomH + idx1] = in[zoomW * zoomH  + idx2];
            idx1 ++;
            idx2 += 2;
            i ++;
        }

        idx1 = idx2 = 0;
        for (int i = 1 + idx; i < idx + (zoomW * zoomH) / 2; i += 2) {
            out[zoomW * zoomH * 5 / 4 + idx1] = in[zoomW * zoomH + i];
            idx1 ++;
        }
    }

    /**
     * Called with the rotated size, width 480 and height 640.
     */
    public void initMediaCodec(int w,int h) {
        mFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
        // Semi-planar YUV420 is the NV12 layout (a Y plane, then interleaved U,V), which is why
        // frames are converted from NV21 before encoding.
        mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // Two bits per pixel per second: for 480x640 this gives 614400 bits/s.
        mFormat.setInteger(MediaFormat.KEY_BIT_RATE, w*h*2);
        mFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        // One key frame every second.
        mFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        //创建编码器
        try {
            mCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) { e.printStackTrace(); }

        //初始化编码器
        mCodec.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mCodec.start();
    }

    /**
     * Feeds one frame, then writes whatever encoded output is ready; output can lag input, so a
     * frame's bytes may be written on a later call.
     */
    public void enc(byte[] data) {
        if (viFs == null) {
            try {
                viFs = new FileOutputStream(vidFilePath);
            } catch (FileNotFoundException err) {
                err.printStackTrace();
            }
        }
        
        ByteBuffer[] inputBuffers = mCodec.getInputBuffers();
        ByteBuffer[] outputBuffers = mCodec.getOutputBuffers();
        // A timeout of -1 waits without limit for a free input buffer.
        int inputBufferId = mCodec.dequeueInputBuffer(-1);
        if(inputBufferId >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferId];
            inputBuffer.clear();
            inputBuffer.put(data);
            // The presentation time is the current time in microseconds.
            mCodec.queueInputBuffer(inputBufferId, 0, data.length, System.nanoTime() / 1000, 0);
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // The first dequeue waits up to 5 microseconds and later ones don't wait; a negative id
        // (try again later, or a format or buffer change) ends the drain loop.
        int outputBufferId = mCodec.dequeueOutputBuffer(bufferInfo, 5);
        while (outputBufferId >= 0) {
            ByteBuffer outputBuffer = outputBuffers[outputBufferId];
            byte[] ba = new byte[bufferInfo.size];
            outputBuffer.get(ba);
            try {
                if (viFs != null) viFs.write(ba, 0, bufferInfo.size);
            } catch (IOException err) {
                err.printStackTrace();
            }
            // Each output buffer has to be handed back, or the codec runs out of buffers to fill.
            mCodec.releaseOutputBuffer(outputBufferId, false);
            outputBufferId = mCodec.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

	/**
	 * NV21 stores chroma as V,U pairs and NV12 stores them as U,V, so Y is copied and each pair is
	 * swapped. For 640x480 the chroma starts at 307200, and j walks its 153600 bytes in steps of
	 * 2.
	 */
	private void NV21ToNV12(byte[] nv21, byte[] nv12, int width, int height) {
		if (nv21 == null || nv12 == null) return;

		int frameSize = width * height;
		int uvBegin = frameSize;

		System.arraycopy(nv21, 0, nv12, 0, frameSize);
		for (int i = 0; i < frameSize; ++i) {
			nv12[i] = nv21[i];
		}
		for (int j = 0; j < frameSize / 2; j += 2) {
			nv12[j + uvBegin + 1] = nv21[j + uvBegin];
		}
		for (int j = 0; j < frameSize / 2; j += 2) {
			nv12[j + uvBegin] = nv21[j + uvBegin + 1];
		}
	}

    /**
     * Rotates an NV12 frame 90° clockwise: the output pixel at row i and column height-1-j is
     * taken from input row j, column i, so the result is height pixels wide and width pixels tall.
     */
    private byte[] rotateNV290(byte[] input, int width, int height) {
        int frameSize = width * height;
        // Chroma is filled backwards from the last index, which is 460799 for 640x480.
        int nCount = frameSize * 3 / 2 - 1;
        byte[] descBuffer = new byte[frameSize * 3 / 2];
        int index = 0;

        for (int i = 0; i < width; ++i) {
            for (int j = height - 1; j >= 0; --j) {
                descBuffer[index ++] = input[j * width + i];
            }
        }

        // Walks chroma column pairs from the right (i = 639, 637, …, 1) and rows from the top,
        // writing V and then U backwards so they land in U,V order; the rightmost pair of row 0
        // ends up last in the output.
        for (int i = width - 1; i > 0; i = i - 2) {
            for (int j = 0; j < height / 2; ++ j) {
                descBuffer[nCount --] = input[frameSize + j * width + i];
                descBuffer[nCount --] = input[frameSize + j * width + i - 1];
            }
        }

        return descBuffer;
    }
}
