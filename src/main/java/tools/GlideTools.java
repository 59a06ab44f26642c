/*
 * Wraps Glide image loading and adds byte-conversion and integer-parsing helpers. The
 * setImgByGlide overloads load a bitmap with source-only disk caching and resId as both
 * placeholder and error image, differing in decode size, memory-cache use and whether the result
 * goes to an ImageView or a GlideCallBack. saveImageAndGetPathByGlide, saveImageByTargetSize and
 * getBitmapImage block on a Glide future, so they belong on a background thread.
 */
package tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * @description 图片加载工具类，使用glide作为图片框架
 */

public class GlideTools {

    private static final String TAG = "SDK_Sample.Util";

    /**
     * Default 500 by 500 pixel size used by the skipMmemory overload and by
     * saveImageAndGetPathByGlide.
     */
    private static final int defualtW = 500;

    private static final int defualtH = 500;

    private static final int MAX_DECODE_PICTURE_SIZE = 2160 * 1280;

    /**
     * Callback for the listener-based overload: loadErrer is called from the request listener on
     * failure, loadFinish from the SimpleTarget on success.
     */
    public interface GlideCallBack{
        void loadFinish(Bitmap mBitmap);
        void loadErrer(Exception e);
    }

    /**
     * 跳过内存缓存- diskCacheStrategy(DiskCacheStrategy.NONE)
     * 硬盘缓存配置：ALL使用DATA和RESOURCE缓存远程数据，仅使用RESOURCE来缓存本地数据。
     * NONE不使用磁盘缓存
     * SOURCE只在磁盘缓存原始数据
     * RESULT只在磁盘缓存最终规格要求的不同大小的图片；默认模式RESULT
     * @param context
     * @param url
     * @param resId
     * @param img
     */

    public static void setImgByGlide(Context context, String url, int resId, ImageView img){
        // The application context ties the request to the app's lifetime rather than a screen, so
        // leaving an activity does not cancel it; SIZE_ORIGINAL decodes at the source's full
        // dimensions whatever the view size.
        Glide.with(context.getApplicationContext()).load(url)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .skipMemoryCache(false)//使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只在磁盘缓存原始数据
                .placeholder(resId)
                .error(resId)
                .into(img);
    }

    /**
     * 跳过内存缓存- diskCacheStrategy(DiskCacheStrategy.NONE)
     * 硬盘缓存配置：ALL使用DATA和RESOURCE缓存远程数据，仅使用RESOURCE来缓存本地数据。
     * NONE不使用磁盘缓存
     * SOURCE只在磁盘缓存原始数据
     * RESULT只在磁盘缓存最终规格要求的不同大小的图片；默认模式RESULT
     * @param context
     * @param url
     * @param resId
     * @param img
     */

    public static void setImgByGlide(Context context, String url, int resId, ImageView img, boolean skipMmemory){
        // Always decodes at 500 by 500 regardless of the view; with skipMmemory true the bitmap is
        // neither read from nor written to the memory cache, so each call goes to the disk cache
        // or network.
        Glide.with(context.getApplicationContext()).load(url)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .override(defualtW,defualtH)
                .skipMemoryCache(skipMmemory)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只在磁盘缓存原始数据
                .placeholder(resId)
                .error(resId)
                .into(img);
    }

    /**
     * 跳过内存缓存- diskCacheStrategy(DiskCacheStrategy.NONE)
     * 硬盘缓存配置：ALL使用DATA和RESOURCE缓存远程数据，仅使用RESOURCE来缓存本地数据。
     * NONE不使用磁盘缓存
     * SOURCE只在磁盘缓存原始数据
     * RESULT只在磁盘缓存最终规格要求的不同大小的图片；默认模式RESULT
     * @param context
     * @param url
     * @param resId
     * @param w
     * @param h
     */

    public static void setImgByGlide(Context context, String url, final int resId, int w, int h, final GlideCallBack lin){
        Glide.with(context.getApplicationContext()).load(url)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .override(w,h)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只在磁盘缓存原始数据
                .placeholder(resId)
                .error(resId)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.i("Glide", "onException----");
                        if (lin!=null){
                            lin.loadErrer(e);
                        }
                        // Returning false leaves the failure to Glide's normal handling, which
                        // passes it on to the target after loadErrer has been told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.i("Glide", "onResourceReady----");
                        // Returning false lets Glide go on to deliver the bitmap to the
                        // SimpleTarget below, which is what calls loadFinish; returning true would
                        // stop that delivery and loadFinish would never run.
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (lin!=null){
                            lin.loadFinish(resource);
                        }
                    }
                });
    }

    /**
     * 跳过内存缓存- diskCacheStrategy(DiskCacheStrategy.NONE)
     * 硬盘缓存配置：ALL使用DATA和RESOURCE缓存远程数据，仅使用RESOURCE来缓存本地数据。
     * NONE不使用磁盘缓存
     * SOURCE只在磁盘缓存原始数据
     * RESULT只在磁盘缓存最终规格要求的不同大小的图片；默认模式RESULT
     * @param context
     * @param url
     * @param resId
     * @param img
     * @param w 自定义宽
     * @param h 自定义高
     */

    public static void setImgByGlide(Context context, String url, final int resId, ImageView img, int w, int h){
        // Same as the first overload except that the bitmap is decoded at the caller's w by h.
        Glide.with(context.getApplicationContext()).load(url)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .override(w,h)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只在磁盘缓存原始数据
                .placeholder(resId)
                .error(resId)
                .into(img);
    }

    /**
     * 跳过内存缓存- diskCacheStrategy(DiskCacheStrategy.NONE)
     * 硬盘缓存配置：ALL使用DATA和RESOURCE缓存远程数据，仅使用RESOURCE来缓存本地数据。
     * NONE不使用磁盘缓存
     * SOURCE只在磁盘缓存原始数据
     * RESULT只在磁盘缓存最终规格要求的不同大小的图片；默认模式RESULT
     * @param context
     * @param uri 图片路径
     * @param resId
     * @param img
     */

    public static void setImgByGlide(Context context, Uri uri, int resId, ImageView img, int w, int h){
        // Takes a Uri, such as a local file or content Uri, instead of a URL string; the rest
        // matches the sized String overload.
        Glide.with(context.getApplicationContext()).load(uri)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .override(w,h)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只在磁盘缓存原始数据
                .placeholder(resId)
                .error(resId)
                .into(img);
    }

    /**
     * Downloads the source data into Glide's disk cache and returns that cached file's path;
     * target.get() blocks until then, and the result is null when the wait is interrupted or the
     * load fails.
     */
    public static String saveImageAndGetPathByGlide(Context context, String url) {
        FutureTarget<File> target = Glide.with(context)
                .load(url)
                .downloadOnly(defualtW,defualtH);
        try {
            File imageFile = target.get();
            return imageFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清空当前缓存
     * Clear Cache
     */
    public static void clearCacheData(Context context){
        // Glide clears memory on the main thread only and the disk cache off it only.
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).clearMemory());
        // The two clears run independently, so neither is guaranteed to have finished when this
        // method returns.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }


    /**
     * Same blocking download as saveImageAndGetPathByGlide but requests the original size; returns
     * null on interruption or failure.
     */
    public static String saveImageByTargetSize(Context context, String url) {
        FutureTarget<File> target = Glide.with(context)
                .load(url)
                .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
        try {
            File imageFile = target.get();
            return imageFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取bitmap
     * @param mContext
     * @param url
     * @return
     */
    public static Bitmap getBitmapImage(final Context mContext, String url){
        Bitmap bmp = null;
        try {
            // Blocks until Glide returns a 100 by 100 center-cropped bitmap; bmp stays null when
            // loading fails or the wait is interrupted.
            bmp = Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(100,100)
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * bitmap to byte[] <br>
     * @param bm valid Bitmap instance, must not be null
     * @param isRecycled 是否清除bitmap资源
     * @return byte[] obj
     */
    public static byte[] bmpToByteArray(Bitmap bm, boolean isRecycled) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (isRecycled) {
            // Recycling after compress works because the encoded bytes are already in baos; the
            // caller must not use bm afterwards.
            bm.recycle();
        }
        byte[] imgBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgBytes;
    }
    public static byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            // Reads one byte per call until end of stream; is is not closed here, so closing it
            // stays with the caller, and any exception makes the method return null.
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /***
     * convert String to Integer
     */
    public static int parseInt(String value, int defaultValue) {
        try {
            // Null or empty input returns defaultValue without parsing; for example "42" gives 42,
            // while "4x" or "99999999999" (beyond int range) throw NumberFormatException, which is
            // caught, so defaultValue is returned.
            if (value != null && value.length() > 0) {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality 50 is ignored for PNG, so the bytes match bmpToByteArray's output; unlike
        // that method, bm is never recycled.
        bm.compress(Bitmap.CompressFormat.PNG, 50, baos);
        return baos.toByteArray();
    }
}
