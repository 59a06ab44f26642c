/*
 * Loads one image per call on a new background thread. It writes the HTTP body to a file, decodes
 * that file and hands the result to the main thread to show. The handler built from the context's
 * main looper is the only state the instance keeps.
 */
package connective;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP helper of the old app for the image server at serverUrl. */
public class HttpPostRequestCommon {
    private final Handler mainHandler;

    public HttpPostRequestCommon(Context context, String serverUrl) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Shows loadingRes, downloads url in the background into cacheDir/fileName and shows it, or
     * failRes when the download fails.
     */
    public void loadImageForSingleWithCache(final ImageView view, final String url, int loadingRes,
                                            final int failRes, final String cacheDir, final String fileName) {
        // This runs on the calling thread, so the method must be called on the main thread.
        view.setImageResource(loadingRes);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    File file = new File(cacheDir, fileName);
                    // Creates cacheDir if it is missing. The file itself is rewritten on every
                    // call, with no check for an existing copy.
                    file.getParentFile().mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    // Any status other than 200 leaves bitmap null, so the view gets failRes.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = connection.getInputStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                        // Decodes from the saved file rather than from the stream; a file that
                        // does not decode also yields null and so failRes.
                        bitmap = BitmapFactory.decodeFile(file.getPath());
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) view.setImageBitmap(result);
                        else view.setImageResource(failRes);
                    }
                });
            }
        }).start();
    }
}
