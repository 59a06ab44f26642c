/*
 * Runs service requests one at a time through a single background thread, and builds the XMPP
 * endpoint from AppConfig on first use. Each outcome is posted back to the caller's main looper. A
 * send failure becomes a built response, so both outcomes reach the screen through the same
 * callbacks.
 */
package connective;

import android.content.Context;
import android.os.Handler;

import com.welsara.jsif.comm.CommunicationException;
import com.welsara.jsif.comm.RequestMode;
import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.jsif.comm.impl.JSEndPoint;

import java.lang.ref.WeakReference;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.AppConfig;
import common.Constants;
import common.ResponseMessageInterface;

/**
 * Queue of the old app's service requests to the cloud peer (Constants.CLOUD_JID) over the XMPP
 * endpoint. Requests run one at a time in SYNC mode; each reply goes to its screen on the main
 * thread: handleMsg (or handleErrorMsg when the request could not be sent), then finallyDo.
 */
public class XMPPRequest {
    /**
     * One worker thread: requests run in submission order, and a slow synchronous call delays
     * every request queued after it.
     */
    private static final ExecutorService queue = Executors.newSingleThreadExecutor();
    private static JSEndPoint endPoint;

    /**
     * Synchronized so that concurrent first calls build only one endpoint; AppConfig is read at
     * that moment and never again.
     */
    private static synchronized JSEndPoint endPoint() {
        if (endPoint == null) {
            Properties config = new Properties();
            config.setProperty("server", AppConfig.XMPP_SERVER);
            config.setProperty("port", AppConfig.XMPP_SERVER_PORT);
            endPoint = new JSEndPoint(config);
        }
        return endPoint;
    }

    public static void addToRequestQueue(Context context, final ServiceRequestParam request,
                                         ResponseMessageInterface owner) {
        final Handler mainHandler = new Handler(context.getMainLooper());
        // Held weakly so a queued request does not keep the screen alive; if the screen has been
        // collected by the time the reply is posted, no callback runs.
        final WeakReference<ResponseMessageInterface> ownerRef = new WeakReference<>(owner);
        queue.execute(new Runnable() {
            @Override
            public void run() {
                ServiceResponseData response;
                boolean failed = false;
                try {
                    // Checked when the request runs, not when it is queued, so a sign-in that
                    // finishes in between still lets the request through.
                    if (Constants.CLOUD_JID == null) {
                        throw new CommunicationException("no cloud peer: not signed in to XMPP");
                    }
                    response = endPoint().requestService(Constants.CLOUD_JID, request, RequestMode.SYNC);
                } catch (CommunicationException e) {
                    // The failure reply is built from the request, with result code 1 and the
                    // exception text as its message.
                    response = request.createServiceResponse();
                    response.setResultCode(1);
                    response.setMessage(e.getMessage());
                    failed = true;
                }
                final ServiceResponseData reply = response;
                final boolean error = failed;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ResponseMessageInterface target = ownerRef.get();
                        if (target == null) return;
                        if (error) target.handleErrorMsg(reply);
                        else target.handleMsg(reply);
                        target.finallyDo(reply);
                    }
                });
            }
        });
    }
}
