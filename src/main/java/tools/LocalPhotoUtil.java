/*
 * Holds one shared list of chosen local photos, an upload limit and a refresh flag that each
 * successful add or remove sets, to be read through isRefresh and cleared with setRefresh.
 * revitionImageSize separately decodes an image file downsampled until neither side exceeds 240
 * pixels.
 */
package tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import entity.com.LocalPhoto;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalPhotoUtil {
    // 这个ArrayList用来保存描述照片信息的LocalPhoto对象。
    private List<LocalPhoto> photoList = null;
    // 用这个整数来表示最多可以上传多少张图片
    private int photoAmountMax;
    // 判断photo_amount_holder是否需要刷新
    private boolean refresh;

    // 用于返回实例的成员变量
    private static LocalPhotoUtil instance;

    private LocalPhotoUtil() {
        // The default limit is 3; setPhotoAmountMax only stores a new value, and nothing in this
        // class compares the list size with it.
        photoAmountMax = 3;
        refresh = false;
        photoList = new ArrayList<LocalPhoto>();
    }

    public static LocalPhotoUtil getInstance() {
        // Creates the instance on first call, and again after close has cleared it.
        if (instance == null) {
            instance = new LocalPhotoUtil();
        }
        return instance;
    }

    public List<LocalPhoto> getPhotoList() {

        // Rebuilds the list if it has been set to null, for example through setPhotoList(null);
        // the other methods use the field directly.
        if (photoList == null) {
            photoList = new ArrayList<LocalPhoto>();
        }
        return photoList;
    }

    public int getPhotoAmount() {
        return photoList.size();
    }

    public int getPhotoAmountMax() {
        return photoAmountMax;
    }

    public void setPhotoAmountMax(int amount) {
        photoAmountMax = amount;
    }

    public void setPhotoList(List<LocalPhoto> photoList) {
        // Keeps the caller's list by reference, so later adds and removes here change that list
        // too; refresh is not set.
        this.photoList = photoList;
    }

    public void addPhoto(LocalPhoto localPhoto) {
        photoList.add(localPhoto);
        refresh = true;
    }

    public void addAllPhoto(List<LocalPhoto> list) {
        photoList.addAll(list);
        refresh = true;
    }

    // 按序号删除，序号越界时返回false
    public boolean removePhoto(int index) {
        if (index < photoList.size() && index >= 0) {
            photoList.remove(index);
            refresh = true;
            return true;
        }
        return false;
    }

    public boolean removePhoto(LocalPhoto localPhoto) {
        // Matches by equals and removes only the first equal element.
        if (photoList.contains(localPhoto)) {
            photoList.remove(localPhoto);
            refresh = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * 缩放
     *
     * @param pictureName
     * @return
     * @throws IOException
     */

    public static Bitmap revitionImageSize(String pictureName) throws IOException {
        BufferedInputStream in = new BufferedInputStream(
                new FileInputStream(new File(pictureName)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 先解析图片的边缘
        BitmapFactory.decodeStream(in, null, options);
        // 关闭刚才的输入流。需要重新获取后才能使用。
        in.close();
        // 缩放倍数的指数
        int i = 0;
        Bitmap bitmap = null;
        // 循环缩放，直到获得合适大小。
        while (true) {
            // Finds the smallest i for which both sides shifted right by i are at most 240: for
            // 1000 by 600, i = 2 gives 250 (too wide) and i = 3 gives 125 by 75, so inSampleSize
            // becomes 8.
            if ((options.outWidth >> i <= 240)
                    && (options.outHeight >> i <= 240)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(pictureName)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                break;
            }
            i += 1;
        }
        return bitmap;
    }

    /**
     * Unlike the add and remove methods, clearing does not set refresh.
     */
    public void clear(){
        photoList.clear();
    }

    public void close(){
        // Anyone still holding this object afterwards sees a null list; the next getInstance
        // returns a new object.
        photoList.clear();
        photoList = null;
        instance = null;
    }


}
