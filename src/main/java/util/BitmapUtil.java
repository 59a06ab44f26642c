package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /** JPEG (quality 100) as Base64 text without line breaks. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Decodes Base64 image text; a "data:image/...;base64," prefix is allowed. */
    public static Bitmap base64ToBitmap(String base64) {
        if (StringUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf("base64,");
        String data = comma >= 0 ? base64.substring(comma + 7) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Scales the bitmap down (keeping its aspect) until it encodes in format to at most maxSizeKb
     * kilobytes. A bitmap already small enough is returned as it is.
     */
    public static Bitmap compressBitmapByMatrix(Bitmap bitmap, int maxSizeKb, Bitmap.CompressFormat format) {
        Bitmap result = bitmap;
        for (int i = 0; i < 10; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            result.compress(format, 100, out);
            double kb = out.size() / 1024.0;
            if (kb <= maxSizeKb || result.getWidth() < 2 || result.getHeight() < 2) {
                break;
            }
            float scale = (float) Math.sqrt(maxSizeKb / kb);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
        }
        return result;
    }
}
