/*
 * Builds the directory path where images are saved: a hidden image folder inside a hidden app
 * folder under external storage, or under the device data directory when external storage is both
 * unmounted and removable.
 */
package imgUpLoad;

import android.os.Environment;

import java.io.File;

/**
 * 文件的路径
 * 
 */
public class FilePathTools {

	/**
	 * 存放图片的路径
	 */
	public static String getSDCardImgPath() {
		return getSDCardRegPath() + "/.billImg/";
	}


	/**
	 * 注册软件的路径
	 */
	private static String getSDCardRegPath() {
		return FilePathTools.getSDCardPath() + "/.jsBill";
	}

	
	

	/**
	 * 获取SDCard的目录路径功能
	 * 
	 * @return
	 */
	private static String getSDCardPath() {
		// The fallback needs both conditions; storage that is unmounted but not removable still
		// gets the external storage directory.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.isExternalStorageRemovable()) {
			// 如果没有sd卡就存放在手机内部存储里面
			String cacheDir = getPhoneCardPath();
			return cacheDir;
		}
		String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		return cacheDir;
	}

	/** 获取手机内部存储根目录的路径 */
	private static String getPhoneCardPath() {
		/** 手机内部存储根目录 */
		File rootDataDir = Environment.getDataDirectory();
		return rootDataDir.getPath();
	}

}
