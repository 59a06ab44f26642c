/*
 * Saves a media file to public storage and reports its Uri. Below Android Q, saveMediaToSdCard
 * copies the asset named fileName into an Image, Music or Video folder at the external storage
 * root, under the name imgName, and asks the media scanner to index it. On Q and above, it deletes
 * MediaStore rows whose display name equals fileName, inserts a new row named imgName in DCIM,
 * Music or Movies, and writes the bitmap into it as a PNG. miniType selects the folder, collection
 * and columns, and must equal one of the three type constants for any branch to apply.
 * getMediaUriFromSdCard returns the Uri kept by the last Q-and-above save, or rebuilds a file Uri
 * from fileName.
 */
package com.galsatix.jscamera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 保存照片或录音、视频到公用目录图库
 */
public class SdCardManager {

    public static final String TAG = "SdCardManager";

    //图片、音频、视频类型
    public static final String TYPE_IMAGE = "image/jpeg";
    public static final String TYPE_AUDIO = "audio/mpeg";
    public static final String TYPE_VIDEO = "video/mp4";

    //图片、音频、视频保存路径
    public static final String SAVE_PATH_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Image";
    public static final String SAVE_PATH_AUDIO = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Music";
    public static final String SAVE_PATH_VIDEO = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Video";

    /**
     * Set only by the Q-and-above branch of saveMediaToSdCard, including to null when the insert
     * fails; it stays null until then.
     */
    private Uri mediaUri = null;
    /**
     * Copy buffer of 4096 bytes for the asset stream.
     */
    public static final int BUFFER_SIZE = 4 * 1024;
    private Context context = null;
    private String fileName = null;
    private String miniType = null;

    /**
     * fileName serves three roles: the asset copied below Q, the display name deleted on Q and
     * above, and the file name used by getMediaUriFromSdCard below Q.
     */
    public SdCardManager(Context context, String fileName, String miniType) {
        this.context = context;
        this.fileName = fileName;
        this.miniType = miniType;
    }

    /**
     * 从Assets中读取文件
     */
    private InputStream getInputStreamFromAssets() throws IOException {
        return context.getResources().getAssets().open(fileName);
    }

    /**
     * Builds the MediaStore row for the new item. RELATIVE_PATH exists only from Q on, which is
     * the only branch that calls this. An unknown type gives null.
     */
    private ContentValues getContentValuesByMiniType(String imageName) {

        if (miniType.equals(TYPE_IMAGE)) {
            ContentValues contentValuesImage = new ContentValues();
            contentValuesImage.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            contentValuesImage.put(MediaStore.MediaColumns.MIME_TYPE, miniType);
            contentValuesImage.put(MediaStore.Images.ImageColumns.DESCRIPTION, "This is a picture");
            contentValuesImage.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            return contentValuesImage;

        } else if (miniType.equals(TYPE_AUDIO)) {
            ContentValues contentValuesAudio = new ContentValues();
            contentValuesAudio.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            contentValuesAudio.put(MediaStore.MediaColumns.MIME_TYPE, miniType);
            contentValuesAudio.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC);

            return contentValuesAudio;
        } else if (miniType.equals(TYPE_VIDEO)) {
            ContentValues contentValuesVideo = new ContentValues();
            contentValuesVideo.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            contentValuesVideo.put(MediaStore.MediaColumns.MIME_TYPE, miniType);
            contentValuesVideo.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);

            return contentValuesVideo;
        }
        return null;
    }

    private Uri getUriByMiniType() {
        if (miniType.equals(TYPE_IMAGE)) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (miniType.equals(TYPE_AUDIO)) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else if (miniType.equals(TYPE_VIDEO)) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        return null;
    }

    /**
     * Removes earlier rows in the matching collection whose display name equals fileName, so a
     * save whose imgName equals fileName replaces the old entry instead of adding another.
     */
    private void deleteFileByMiniType() {
        if (miniType.equals(TYPE_IMAGE)) {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{fileName});
        } else if (miniType.equals(TYPE_AUDIO)) {
            context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{fileName});
        } else if (miniType.equals(TYPE_VIDEO)) {
            context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{fileName});
        }
    }

    /**
     * 保存到公共目录：Android Q以下复制Assets中的文件，Q及以上写入bitmap
     */
    public void saveMediaToSdCard(Bitmap bitmap, String imgName) {
        try {
            // Below Q the bitmap argument is not written; the bytes come from the asset.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String savePath = getSavePathByMiniType();

                File dir = new File(savePath);
                if (!dir.exists()) {
                    // mkdir creates only the last folder level beneath the storage root.
                    dir.mkdir();
                }

                File file = new File(dir, imgName);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    InputStream inputStream = getInputStreamFromAssets();
                    try {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int byteCount = 0;
                        // read returns -1 at end of stream; each pass writes only the byteCount
                        // bytes actually read.
                        while ((byteCount = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, byteCount);
                        }
                        fos.flush();
                    } finally {
                        inputStream.close();
                    }

                    //保存图片后发送广播通知更新数据库
                    Uri uri = Uri.fromFile(file);
                    // Broadcasting the file Uri asks the media scanner to add the new file to the
                    // media database.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } finally {
                    // The nested finally blocks close the asset stream and then the output, even
                    // when a read or write throws.
                    fos.close();
                }
            } else {

                //设置保存参数到ContentValues中
                ContentValues contentValues = getContentValuesByMiniType(imgName);

                //获取ContentResolver
                ContentResolver contentResolver = context.getContentResolver();
                deleteFileByMiniType();

                //插入媒体记录，并将bitmap写入该Uri
                Uri uri = contentResolver.insert(getUriByMiniType(), contentValues);
                mediaUri = uri;
                if (uri != null) {
                    //打开文件
                    ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, "w");
                    //创建相关流
                    FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());

                    try {
                        // Writes lossless PNG through the descriptor opened for writing; PNG
                        // ignores the quality value of 100.
                        if(bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream))
                        {
                            fileOutputStream.flush();
                        }
                    } finally {
                        fileOutputStream.close();
                        pfd.close();
                    }
                }

            }

        } catch (Exception e) {
            // A failure in either branch is logged and swallowed, so the caller gets no signal.
            e.printStackTrace();
            Log.e(TAG, "------ save Exception : " + e.getMessage());
        }
    }

    private String getSavePathByMiniType() {
        if (miniType.equals(TYPE_IMAGE)) {
            return SAVE_PATH_IMAGE;
        } else if (miniType.equals(TYPE_AUDIO)) {
            return SAVE_PATH_AUDIO;
        } else if (miniType.equals(TYPE_VIDEO)) {
            return SAVE_PATH_VIDEO;
        }
        return "";
    }

    /**
     * 获取已保存媒体的Uri
     */
    public Uri getMediaUriFromSdCard() {
        // On Q and above this returns whatever the last save stored, so it is null before any
        // save.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return mediaUri;
        }
        File dir = new File(getSavePathByMiniType());
        File file = new File(dir, fileName);
        return Uri.fromFile(file);
    }
}
