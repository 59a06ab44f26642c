/*
 * Shows one image, taken either from a web URL or from a local file path. onCreateView finds the
 * ImageView, wraps it in ImageAwareWrapper and then calls loadImage, which picks a route from the
 * path. A web address is fetched through the shared ImageLoader with a NonViewAware target, and
 * ImageLoadListener puts the result into imageView. Any other path is decoded at once by
 * BitmapDecoder, using screen bounds and EXIF rotation. remoteAware keeps the web task so
 * onDestroy can cancel it, while onPause and onStop cancel tasks keyed by imageView.
 */
package com.galsatix.propertymanagement.pictureBrowse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsatix.propertymanagement.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import java.io.IOException;

@SuppressLint("ValidFragment")
public class ImageDetailFragment extends Fragment implements DialogInterface.OnClickListener {
    /**
     * Set only in onCreateView; ImageLoadListener checks it for null before use.
     */
    ImageView imageView;
    ImageAwareWrapper imageAware;
    /**
     * Cleared by ImageAwareCallback whenever the wrapper puts a bitmap into the view.
     */
    private boolean pending = false;
    private String caption = "";
    private int pageNum = 1;

    private String imageUrl;
    /**
     * Set only on the remote branch of loadImage, so it stays null for local files and onDestroy
     * skips the cancel.
     */
    private NonViewAware remoteAware;
    
    /**
     * The string may be a URL or a file path; loadImage chooses the route by what it contains.
     */
    public ImageDetailFragment(String imageUrl) {
		this.imageUrl = imageUrl;
	}
    
    /**
     * 按屏幕尺寸解码本地图片，文件不存在时返回 null
     * @param sRes
     * @return
     */
    public static Bitmap decodeLocalBitmap(Activity context, String sRes) {
    	// Opening the stream acts as the existence check. A missing file goes to the catch, so
    	// null is returned.
    	FileInputStream opt;
    	Bitmap bitmap = null;
    	try {
    		opt = new FileInputStream(sRes);
    		// The stream only checks that the file opens; BitmapFactory reopens the file by path
    		// later.
    		opt.close();
    		DisplayMetrics dm = new DisplayMetrics();
    	    context.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	    int screenWidth = dm.widthPixels;
    	    int screenHeight = dm.heightPixels;
    		// The decoded bitmap is bounded by screen size and turned by the rotation read from
    		// the file.
    		int rotation = BitmapDecoder.readRotation(sRes);
    		bitmap = BitmapDecoder.decodeBitmap(sRes,rotation,screenWidth,screenHeight);

    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	return bitmap;
    }
    
    
    public void loadImage() {

        // contains is used rather than startsWith, so the scheme text may appear anywhere in the
        // string.
        if(imageUrl.contains("http://") || imageUrl.contains("https://")){

        	DisplayMetrics dm = new DisplayMetrics();
        	
        	getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        	
        	// The target is 60% of the screen. For example, 1080x1920 gives 648x1152.
        	int maxWidth = (int)(dm.widthPixels*0.6);
        	int maxHeight = (int)(dm.heightPixels*0.6);
        	imageView.setMaxHeight(maxHeight);
        	imageView.setMaxWidth(maxWidth);
        	
        	ImageSize imageSize  = new ImageSize(maxWidth, maxHeight);
        	
        	// This local NonViewAware is separate from the imageAware field. ImageLoader decodes
        	// to this size, and the result goes to ImageLoadListener, not straight into imageView.
        	NonViewAware imageAware = new NonViewAware(imageSize, ViewScaleType.CROP);
        	// Kept so onDestroy can cancel this exact task, because cancelDisplayTask matches on
        	// the aware object.
        	remoteAware = imageAware;
        	// The call returns before loading finishes; the listener keeps a reference to this
        	// fragment until it is called.
        	ImageLoader.getInstance().displayImage(imageUrl,imageAware,new ImageLoadListener(this));
        }else{
            Bitmap bitmap = decodeLocalBitmap(getActivity(),imageUrl);
            // A null bitmap from a missing file leaves imageView empty.
            imageView.setImageBitmap(bitmap);
        }
    }


	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.common_image_detail_fragment,
				container, false);

		imageView = (ImageView) v.findViewById(R.id.image);


		// The wrapper reports each bitmap it sets through ImageAwareCallback, which clears
		// pending.
		imageAware  = new ImageAwareWrapper(imageView);
		imageAware.setCallback(new ImageAwareCallback(this));

		// Needs imageView, so it must come after findViewById.
		loadImage();
		
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (remoteAware != null) {
			ImageLoader.getInstance().cancelDisplayTask(remoteAware);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels any display task that the loader has keyed to imageView.
		ImageLoader.getInstance().cancelDisplayTask(imageView);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
		// The cache is enabled only around the getDrawingCache call and disabled again straight
		// after.
		imageView.setDrawingCacheEnabled(true);
		// caption starts empty, so the cache fetch runs only once caption is non-empty.
		if ((this.caption != null) && (!this.caption.equals(""))) {
			imageView.getDrawingCache();
		}
		imageView.setDrawingCacheEnabled(false);
	}

	@Override
	public void onStop() {
		super.onStop();
		ImageLoader.getInstance().cancelDisplayTask(imageView);
	}

    /** Decodes local photos no larger than the screen, turned upright by their EXIF rotation. */
    static class BitmapDecoder {
        static int readRotation(String path) {
            try {
                // A file without the tag gets ORIENTATION_NORMAL, which maps to 0 below.
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }

        static Bitmap decodeBitmap(String path, int rotation, int maxWidth, int maxHeight) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // For 90 or 270 degrees the sides are swapped, so the limits are checked against the
            // upright size. For example, 3000x4000 at 90 degrees is checked as 4000x3000.
            int width = rotation % 180 == 0 ? options.outWidth : options.outHeight;
            int height = rotation % 180 == 0 ? options.outHeight : options.outWidth;
            int sample = 1;
            // Doubles sample while halving once more would still meet either limit. For example,
            // 4000x3000 against 1080x1920 gives 2000 >= 1080, so sample becomes 2; then 1000 and
            // 750 are both under the limits, so it stops, and the decode is 2000x1500.
            while (width / (sample * 2) >= maxWidth || height / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A failed decode (null) or an unrotated image is returned without creating a new
            // bitmap.
            if (bitmap == null || rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Filtering is on (true) to smooth the rotated pixels; createBitmap can hand back the
            // same instance.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The source is recycled only when a separate rotated copy exists, so the returned
            // bitmap is never recycled.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }

    /** ImageViewAware that reports each bitmap it puts into the view. */
    static class ImageAwareWrapper extends ImageViewAware {
        private ImageAwareCallback callback;

        ImageAwareWrapper(ImageView imageView) {
            super(imageView);
        }

        void setCallback(ImageAwareCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void setImageBitmapInto(Bitmap bitmap, View view) {
            super.setImageBitmapInto(bitmap, view);
            // setCallback is optional, so a wrapper without a callback just sets the bitmap.
            if (callback != null) {
                callback.onImageSet(bitmap);
            }
        }
    }

    static class ImageAwareCallback {
        private final ImageDetailFragment fragment;

        ImageAwareCallback(ImageDetailFragment fragment) {
            this.fragment = fragment;
        }

        void onImageSet(Bitmap bitmap) {
            fragment.pending = false;
        }
    }

    /** Puts a downloaded image into the fragment's view. */
    static class ImageLoadListener extends SimpleImageLoadingListener {
        private final ImageDetailFragment fragment;

        ImageLoadListener(ImageDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // imageView is still null if the download finishes before onCreateView has run.
            if (fragment.imageView != null) {
                fragment.imageView.setImageBitmap(loadedImage);
            }
        }
    }
}
