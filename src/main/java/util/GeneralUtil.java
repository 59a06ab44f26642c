/*
 * Main-thread message delivery and Uri path lookup. Both handlers take their owner from getOwner
 * and drop the message when it is null. MainHandler1 delivers a ServiceResponseData to handleMsg
 * and then to finallyDo, in that order. getPath turns a file Uri into its path directly and asks
 * the content resolver for the others.
 */
package util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.welsara.jsif.comm.ServiceResponseData;

import common.InnerHandlerInterface;
import common.ResponseMessageInterface;

public class GeneralUtil {

    /** Hands every message to its owner's innerHandlerDo on the main thread. */
    public static class InnerHandler extends WeakHandler<InnerHandlerInterface> {
        public InnerHandler(InnerHandlerInterface owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null owner means the message is dropped.
            InnerHandlerInterface owner = getOwner();
            if (owner != null) {
                owner.innerHandlerDo(msg);
            }
        }
    }

    /** Delivers a server response posted as msg.obj to its owner on the main thread. */
    public static class MainHandler1 extends WeakHandler<ResponseMessageInterface> {
        public MainHandler1(ResponseMessageInterface owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            ResponseMessageInterface owner = getOwner();
            // A message whose obj is not a ServiceResponseData is ignored, and finallyDo is not
            // called for it.
            if (owner != null && msg.obj instanceof ServiceResponseData) {
                ServiceResponseData data = (ServiceResponseData) msg.obj;
                // handleMsg always runs before finallyDo for the same response.
                owner.handleMsg(data);
                owner.finallyDo(data);
            }
        }
    }

    /** File path behind a file:// or content:// (media store) Uri; null when unknown. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }
}
