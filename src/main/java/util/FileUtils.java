package util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** Creates the folder (and parents) of filePath; a path ending in '/' is itself the folder. */
    public static boolean makeFolders(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File folder = filePath.endsWith(File.separator) ? new File(filePath) : new File(filePath).getParentFile();
        if (folder == null) {
            return false;
        }
        return (folder.exists() && folder.isDirectory()) || folder.mkdirs();
    }

    /** Size in bytes, or -1 when the file does not exist. */
    public static long getFileSize(String path) {
        if (StringUtils.isBlank(path)) {
            return -1;
        }
        File file = new File(path);
        return file.exists() && file.isFile() ? file.length() : -1;
    }

    public static boolean checkSDcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @SuppressWarnings("deprecation")
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
