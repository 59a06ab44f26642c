/*
 * Captures camera preview frames at a fixed 320x240, converts them to the layout the H.264 (AVC)
 * encoder was configured for, encodes them with MediaCodec and hands encoded output buffers to the
 * registered IVideoFrameNotify. startVideoCapAndPreview opens the camera, configures the encoder
 * and starts the worker thread through videoEnc. onPreviewFrame copies frames into the static
 * yuvQueue, and the worker drains that queue into enc. The volatile bRun flag gates both the
 * callback and the worker loop. m_bTmjl selects a YV12 path reordered to I420 or an NV21 path
 * converted to NV12 and rotated.
 */
package com.company.mediactrl;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class VideoCapture implements android.hardware.Camera.PreviewCallback {

    /**
     * Non-null only between a successful open in startVideoCapAndPreview and
     * stopVideoCapAndPreview; stop does nothing at all while it is null.
     */
    private android.hardware.Camera mCamera = null;
    /**
     * Written on the caller's thread and read by the camera preview callback and the encoder
     * thread, hence volatile; false makes onPreviewFrame drop frames and ends the encoder loop.
     */
    private volatile boolean bRun = false;
    private String picFilePath = null;
    private String vidFilePath = null;
    /**
     * Fixed preview, picture and conversion size; with m_bTmjl false the encoded frames come out
     * rotated, as mHeight x mWidth (240x320).
     */
    private int mWidth = 320;
    private int mHeight = 240;
    private boolean m_bTmjl = false;

    private MediaFormat mFormat = null;
    /**
     * Created and started by initMediaCodec, fed only from the encoder thread through enc, and
     * stopped in stopVideoCapAndPreview only after that thread has been joined.
     */
    private MediaCodec mCodec = null;
    private FileOutputStream viFs = null;

    /**
     * Non-null while a worker thread exists; videoEnc will not start a second one.
     */
    private Thread encThrd = null;

    /**
     * Receives each encoded output buffer copied out in enc; while null, encoded data is
     * discarded.
     */
    private IVideoFrameNotify notify = null;

    public void regVideoFrameNotify(IVideoFrameNotify n)
    {
        notify = n;
    }
    public VideoCapture() {

    }


    /**
     * Returns -1 when no SurfaceHolder is given or the camera cannot be opened, otherwise 0, even
     * when configuring the preview or encoder throws, because that exception is only printed and
     * videoEnc still runs. Calling it while a camera is open first tears down the previous camera,
     * thread and codec.
     */
    public int startVideoCapAndPreview(SurfaceHolder sh, int cam_id, boolean bTmjl) {
        if (sh == null) {
            return -1;
        } else {
            m_bTmjl = bTmjl;
            if (mCamera != null)
            {
                Log.d("dead_lock","1111111");
               stopVideoCapAndPreview();
            }
            mCamera = Camera.open(cam_id);
            if (mCamera == null) {
                return -1;
            } else {
                try {
                    Log.d("dead_lock","222222222");
                    mCamera.setPreviewDisplay(sh);

                    android.hardware.Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setPictureFormat(ImageFormat.JPEG);
                    // YV12 frames are later reordered to I420 and NV21 frames to NV12, matching
                    // the colour format chosen in initMediaCodec.
                    if (m_bTmjl) {
                        parameters.setPreviewFormat(ImageFormat.YV12);
                    } else {
                        parameters.setPreviewFormat(ImageFormat.NV21);
                    }

                    parameters.setPreviewSize(mWidth, mHeight);
                    parameters.setPictureSize(mWidth, mHeight);
                    // Only the NV21 path turns the displayed preview by 90 degrees; that path also
                    // rotates each frame in software, in nv12rote270, before encoding.
                    if (!m_bTmjl) {
                        mCamera.setDisplayOrientation(90);
                    }
                    List<android.hardware.Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                    List<android.hardware.Camera.Size> supportedVideoSizes = parameters.getSupportedVideoSizes();
                    if (m_bTmjl) {
                        initMediaCodec(mWidth, mHeight);
                    } else {
                        // The NV21 path encodes rotated frames, so the encoder gets width and
                        // height swapped: 240 wide by 320 high for the default 320x240.
                        initMediaCodec(mHeight, mWidth);
                    }
                    mCamera.setParameters(parameters);
                    // Preview starts after the codec is running, but bRun is set only by videoEnc
                    // below, so frames arriving before that are dropped when bRun was false.
                    mCamera.setPreviewCallback(this);
                    mCamera.startPreview();
                    Log.d("dead_lock","33333333");

                }catch (Exception ex)

                {
                    ex.printStackTrace();
                }


                videoEnc();

                return 0;
            }
        }
    }

    /**
     * Order matters here. bRun goes false first so the callback drops frames and the worker loop
     * can exit. The callback is removed before the camera is released. The codec is stopped only
     * after join returns, so enc can no longer be using it.
     */
    public void stopVideoCapAndPreview()
    {
        if (mCamera == null)
            return;
        Log.d("dead_lock","7777777");
        bRun = false;
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        Log.d("dead_lock","8888888");
        if(encThrd!=null) {
            try {
                encThrd.join();
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
            encThrd = null;
            }
            // stop may throw IllegalStateException when the codec is not in a stoppable state;
            // that is printed and release still runs.
            if (mCodec != null) {
                try {
                    mCodec.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mCodec.release();
                mCodec = null;
            }
            Log.d("dead_lock","9999999");
    }

    /**
     * bRun is set before the existing-thread check, so a call while a worker exists only
     * re-enables frame intake. The worker polls with a 10 ms timeout, so while the queue is empty
     * it rechecks bRun at least that often.
     */
    public void videoEnc() {
        bRun = true;
        if (encThrd != null) {
            System.out.println("xxxxxx");
            return;
        }
        Log.d("dead_lock","44444444");
        encThrd = new Thread(new Runnable() {
            @Override
            public void run() {

                while (bRun) {
                    try {

                        byte[] yuv420sp = yuvQueue.poll(10, TimeUnit.MILLISECONDS);
                        if (yuv420sp == null)
                            continue;
                        if (yuv420sp != null) {
                            if (m_bTmjl) {
                                // YV12 stores V before U; swapping the two chroma planes gives the
                                // planar I420 layout the encoder expects.
                                byte[] imageData = swapYV12toI420(yuv420sp, mWidth, mHeight);
                                enc(imageData);
                            } else {

                                // NV21 becomes NV12 (U/V order swapped) and is then rotated; the
                                // rotated 240x320 frame has the same byte count, so both buffers
                                // take the source length.
                                byte[] nv12 = new byte[yuv420sp.length];
                                NV21ToNV12(yuv420sp, nv12, mWidth, mHeight);
                                byte[] nv12Rote90 = new byte[yuv420sp.length];
                                nv12rote270(nv12, nv12Rote90, mWidth, mHeight);
                                enc(nv12Rote90);
                            }
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                System.out.println("quit enc thread ...");

            }
        });

        encThrd.start();

        Log.d("dead_lock","555555");
    }
    /**
     * Static, so shared by all instances. It holds at most 20 frames; when full, add throws
     * IllegalStateException, which onPreviewFrame catches, so the newest frame is dropped.
     */
    public static ArrayBlockingQueue<byte[]> yuvQueue = new ArrayBlockingQueue<byte[]>(20);

    @Override
    public void onPreviewFrame(byte[] data, android.hardware.Camera camera){

        if(bRun == false)
            return;



        // The frame is copied so the queued array is separate from the one handed to this
        // callback.
        byte[] filpData = new byte[data.length];
        System.arraycopy(data, 0, filpData, 0, data.length);

        try {
            yuvQueue.add(filpData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Splits NV12's interleaved UV plane into planar I420: even chroma offsets go to the U plane
     * at width*height, odd ones to the V plane at width*height*5/4. For a 4x2 frame, length is 8
     * and chroma bytes 8..11 are U,V,U,V, giving U at 8,9 and V at 10,11.
     */
    public void nv12ToYuv420p(byte[] nv12Yuv, byte[] yuv420p, int width, int height){
        int length = width*height;
        int index = 0;
        //写入y
        for(int i=0;i<length;i++){
            yuv420p[i] = nv12Yuv[i];
        }
        //写入u
        for(int k=0;k<length/2;k=k+2){
            yuv420p[length+index] = nv12Yuv[length + k];
            index++;
        }
        index = 0;
        //写入v
        for(int k=1;k<length/2;k=k+2){
            yuv420p[length*5/4+index] = nv12Yuv[length + k];
            index++;
        }
    }

    /**
     * Configures an AVC encoder for w x h at 256000 bit/s, 25 frames per second and a key frame
     * every 12 seconds. The colour format must match what the worker thread feeds enc: planar I420
     * for m_bTmjl and semi-planar NV12 otherwise. An IOException from creating the encoder is only
     * printed.
     */
    public void initMediaCodec(int w,int h){

        mFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);

        if (m_bTmjl) {
            mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);//YUV-I420
        } else {
            mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);//YUV-NV12
        }

        mFormat.setInteger(MediaFormat.KEY_BIT_RATE, 256000);
        mFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        mFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 12);
        try {
            mCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mCodec.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mCodec.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits one raw frame, then drains whatever encoded output is ready. dequeueInputBuffer(-1)
     * blocks until an input buffer is free, and the presentation time is System.nanoTime converted
     * to microseconds.
     */
    public void enc(byte[] yuv420sp) {
        try {
            //接收待编码YUV数据并编码
            ByteBuffer[] inputBuffers = mCodec.getInputBuffers();
            ByteBuffer[] outputBuffers = mCodec.getOutputBuffers();
            int inputBufferIndex = mCodec.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(yuv420sp);
                mCodec.queueInputBuffer(inputBufferIndex, 0, yuv420sp.length, System.nanoTime() / 1000, 0);
            }

            //查询编码结果
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // The first output wait is 5 microseconds and later ones 0. The loop therefore ends at
            // the first negative status, such as try-again-later or format-changed, so output for
            // this frame may come out on a later call.
            int outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 5);
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                // Each encoded buffer is copied into its own array before releaseOutputBuffer
                // hands the buffer back to the codec.
                byte[] outData = new byte[bufferInfo.size];
                outputBuffer.get(outData);


                if (notify != null) {
                    notify.videoFrameNotify(outData, outData.length);
                }


                mCodec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 0);
            }
        }catch(Exception e){
            // Any exception here is printed and the frame is lost, while the worker thread keeps
            // running.
            e.printStackTrace();
            System.out.println("enc(byte[] rawVidData) exception");
        }
    }


    //把yuv数据转换成nv12
    private void NV21ToNV12(byte[] nv21, byte[] nv12, int width, int height) {
        // NV21 stores chroma as V,U pairs and NV12 as U,V pairs, so after the Y plane is copied
        // each pair is swapped: chroma bytes V0 U0 V1 U1 become U0 V0 U1 V1. Returns without
        // writing when either array is null.
        if (nv21 == null || nv12 == null) return;
        int frameSize = width * height;
        int i, j;
        System.arraycopy(nv21, 0, nv12, 0, frameSize);
        for (i = 0; i < frameSize; i++) {
            nv12[i] = nv21[i];
        }
        for (j = 0; j < frameSize / 2; j += 2) {
            nv12[frameSize + j + 1] = nv21[j + frameSize];
        }
        for (j = 0; j < frameSize / 2; j += 2) {
            nv12[frameSize + j] = nv21[j + frameSize + 1];
        }
    }

    //宽高颠倒的顺时针旋转90度
    private byte[] rotateNV290(byte[] data, int width, int height) {
        // Y plane: each source column x, read from the bottom row up, becomes one output row, a
        // clockwise turn; for a 4x2 frame the first output row is data[4], data[0]. The chroma
        // pass then fills from the end backwards, walking source byte pairs from the right edge.
        byte[] rotatedData = new byte[width * height * 3 / 2];

        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                rotatedData[i] = data[y * width + x];
                i++;
            }
        }

        i = rotatedData.length - 1;
        for (int x = width - 1; x > 0; x = x - 2) {
            for (int y = 0; y < height / 2; y++) {
                rotatedData[i] = data[(width * height) + (y * width) + x];
                i--;
                rotatedData[i] = data[(width * height) + (y * width) + (x - 1)];
                i--;
            }
        }
        return rotatedData;
    }

    private byte[] rotateYV90(byte[] data, int width, int height) {
        // Uses the same index steps as rotateNV290, including its pairwise chroma pass.
        byte[] rotatedData = new byte[width * height * 3 / 2];

        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                rotatedData[i] = data[y * width + x];
                i++;
            }
        }

        i = rotatedData.length - 1;
        for (int x = width - 1; x > 0; x = x - 2) {
            for (int y = 0; y < height / 2; y++) {
                rotatedData[i] = data[(width * height) + (y * width) + x];
                i--;
                rotatedData[i] = data[(width * height) + (y * width) + (x - 1)];
                i--;
            }
        }
        return rotatedData;
    }

    //宽高颠倒的顺时针旋转90度
    private byte[] rotateYuv90(byte[] data, int width, int height) {
        // The output holds width*height*3/2 bytes, a 4:2:0 frame, and the Y loop turns the plane
        // clockwise the same way as rotateNV290.
        int y_size = width * height;
        int buffser_size = y_size * 3 / 2;
        byte[] yuv = new byte[buffser_size];
        int k = 0;
        for (int i = 0; i < width; i++) {
            //y数据旋转
            for (int j = height - 1; j >= 0; j--) {
                yuv[k++] = data[width * j + i];
            }
        }
        for (int i = 0; i < width / 2; i++) {
            for (int j = 1; j <= height / 2; j++) {
                yuv[k++] = yuv[y_size + (j * width / 2 - i)];
            }
        }
        for (int i = 0; i < width / 2; i++) {
            for (int j = 1; j <= height / 2; j++) {
                yuv[k++] = yuv[y_size * 5 / 4 + (j * width / 2 - i)];
            }
        }
        return yuv;
    }

    /**
     * Rotates an NV12 frame 90 degrees counter-clockwise into pDst, which must hold
     * width*height*3/2 bytes; the result is height wide and width high. Source pixel (i, j) lands
     * at row width-1-i, column j: for 4x2, pixel (0,0) goes to index 3*2+0 = 6, the bottom-left.
     * Always returns 0.
     */
    int nv12rote270(byte[] pSrc, byte[] pDst, int width, int height) {
        int y_size = width * height;

        for (int j = 0; j < height; ++j) {
            for (int i = 0; i < width; ++i) {
                //y
                int ncol = width - i - 1;
                int nondex = ncol * height + j;
                int idx = j * width + i;
                pDst[nondex] = pSrc[idx];


                //uv
                int new_o = ((ncol / 2) * (height / 2) + j / 2) * 2 + y_size;
                int old_o = ((j / 2) * (width / 2) + i / 2) * 2 + y_size;
                pDst[new_o] = pSrc[old_o];
                pDst[new_o + 1] = pSrc[old_o + 1];


            }
        }
        return 0;


    }

    /**
     * Copies Y unchanged and swaps the two quarter-size chroma planes, since YV12 stores V before
     * U and I420 stores U before V. For 320x240 each chroma plane is 19200 bytes, starting after
     * 76800 Y bytes.
     */
    private void yv12ToI420(byte[] src, int w, int h, byte[] dst) {
        int y_size = w * h;
        int cb_cr_size = y_size / 4;
        System.arraycopy(src, 0, dst, 0, y_size);
        System.arraycopy(src, y_size, dst, y_size + cb_cr_size, cb_cr_size);
        System.arraycopy(src, y_size + cb_cr_size, dst, y_size, cb_cr_size);
    }

    /**
     * Builds NV21 by interleaving, for each of the w*h/4 chroma samples, the V byte from YV12's
     * first chroma plane and then the U byte from its second.
     */
    private void YV12toNV21(final byte[] input, final byte[] output, int w, int h) {
        final int frameSize = w * h;
        final int qFrameSize = frameSize / 4;

        System.arraycopy(input, 0, output, 0, frameSize); // Y

        for (int i = 0; i < qFrameSize; i++) {
            output[frameSize + i * 2] = input[frameSize + i]; // Cr (V)
            output[frameSize + i * 2 + 1] = input[frameSize + i + qFrameSize]; // Cb (U)
        }
    }

    /**
     * Same plane swap as yv12ToI420, but into a new array the size of the input. w/2*h/2 evaluates
     * as ((w/2)*h)/2, which is 19200 for 320x240, so bytes 76800 to 95999 take the source's second
     * chroma plane and 96000 to 115199 its first.
     */
    private byte[] swapYV12toI420(byte[] yv12bytes, int w, int h)
    {
        byte[] i420bytes = new byte[yv12bytes.length];
        for (int i = 0; i < w * h; i++)
            i420bytes[i] = yv12bytes[i];
        for (int i = w * h; i < w * h + (w/2*h/2); i++)
            i420bytes[i] = yv12bytes[i + (w/2*h/2)];
        for (int i = w * h + (w/2*h/2); i < w * h + 2*(w/2*h/2); i++)
            i420bytes[i] = yv12bytes[i - (w/2*h/2)];
        return i420bytes;
    }

}
