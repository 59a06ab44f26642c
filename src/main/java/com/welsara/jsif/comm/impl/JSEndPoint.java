package com.welsara.jsif.comm.impl;

import com.welsara.jsif.comm.base.BaseEndPoint;
import com.welsara.jsif.comm.base.DataIQ;
import com.welsara.jsif.comm.base.ServiceIQ;
import com.welsara.jsif.comm.CommunicationException;
import com.welsara.jsif.comm.EndpointBusyException;
import com.welsara.jsif.comm.FileDescription;
import com.welsara.jsif.comm.FileTransferMonitor;
import com.welsara.jsif.comm.JSConnection;
import com.welsara.jsif.comm.RequestMode;
import com.welsara.jsif.comm.ServiceRequestParam;
import com.welsara.jsif.comm.ServiceResponseData;
import com.welsara.util.TimeoutCache;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Endpoint for service requests and file sends to peers. Asynchronous requests are paced per peer
 * by that peer's last measured response time.
 */
public class JSEndPoint extends BaseEndPoint implements JSConnection {
    /**
     * Static, so it is shared by every endpoint and keyed by peer address. Each value is {time the
     * reply arrived, round trip in ms}, so one slow reply slows async sends from all endpoints to
     * that peer.
     */
    private final static TimeoutCache responseTimes = new TimeoutCache(300);
    /**
     * Keyed by packet id. Holds the send time of an async request until its reply is seen in
     * notifyDataIQ.
     */
    private final TimeoutCache requestStartTimes = new TimeoutCache(300);

    public JSEndPoint(Properties config) {
        super(config);
    }

    private DataIQ sendSync(ServiceIQ reqIq)
            throws CommunicationException {
        return (DataIQ) super.sendSyncPacket(reqIq, new BaseEndPoint.PacketIdFilter(this,
                reqIq.getPacketID()));
    }

    static Object lock = new Object();

    /**
     * Acts as a bounded sleep: any notify on lock ends it early, and exceptions are swallowed.
     * timeout must be above 0, because wait(0) blocks until notified.
     */
    private static void waitLock(long timeout) {
        synchronized (lock) {
            try {
                lock.wait(timeout);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the caller until delayTime ms after the peer's last reply. Example: a 3000 ms reply
     * arriving at t=10000 gives delay 500, so a call at t=10200 waits 300 ms. A peer with no entry
     * passes at once.
     */
    private static void throttle(String endpoint) {
        Long[] s = (Long[]) responseTimes.peek(endpoint);
        if (s != null) {
            long startTime = s[0], costTime = s[1];
            long delayTime;
            if (costTime < 1000) {
                delayTime = 1;
            } else if (costTime < 2000) {
                delayTime = 50;
            } else if (costTime < 5000) {
                delayTime = 500;
            } else if (costTime < 10000) {
                delayTime = 1000;
            } else {
                delayTime = 3000;
            }
            long timeout = startTime + delayTime - System.currentTimeMillis();
            if (timeout > 0)
                waitLock(timeout);
        }
    }

    @Override
    public void deliverResponseData(String to, ServiceResponseData rd)
            throws CommunicationException {
        if (rd == null)
            throw new CommunicationException("null ServiceResponseData.");
        //create response iq.
        ServiceIQ iq = createResponseIQ(to, rd);
        //send the iq.
        sendPacket(iq);
    }

    @Override
    protected void notifyDataIQ(DataIQ iq) {
        if (iq.isRequest() == false) {
            // take removes the entry, so a repeated reply with the same id is timed only once.
            // Sync requests never record a start time, so their replies are not timed.
            Long startTime = (Long) requestStartTimes.take(iq.getPacketID());
            if (startTime != null) {
                String from = iq.getFrom();
                long endTime = System.currentTimeMillis();
                long costTimes = endTime - startTime;

                // Keyed by the sender address, which throttle looks up through iq.getTo(). The two
                // must match for pacing to apply.
                responseTimes.put(from, new Long[]{endTime, costTimes});
                logger.log(Level.INFO, "{0} {1} used ms: {2}", new Object[]{from, iq.getPacketID(), costTimes});
            }
        }
    }

    @Override
    public ServiceResponseData requestService(String peerAddress,
                                              ServiceRequestParam srp, RequestMode requestMode)
            throws CommunicationException {
        if (srp == null)
            throw new CommunicationException("null ServiceRequestParam.");
        //判断是否可以发送，不可以则抛忙异常
        if (isBusy(peerAddress))
            throw new EndpointBusyException("%s is busy.", peerAddress);

        //create request iq.
        ServiceIQ iq = new ServiceIQ(peerAddress);
        // Sync replies are matched on this id by PacketIdFilter, and async timing uses it as the
        // key.
        iq.setPacketID(srp.getSeqId());
        iq.setRequestMode(requestMode);
        String payload = toJSON(srp);
        iq.setPayload(payload);
        iq.setPayloadHash(payload.hashCode());

        ServiceResponseData resp = null;
        // SYNC mode does not throw on a communication failure. It returns a response with result
        // code 1 and the error message. A busy peer still throws.
        if (requestMode == RequestMode.SYNC) {
            try {
                //send iq and return ServiceResponseData.
                DataIQ ret = sendSync(iq);
                resp = getServiceData(ret, ServiceResponseData.class);
            } catch (CommunicationException e) {
                resp = srp.createServiceResponse();
                resp.setResultCode(1);
                resp.setMessage(e.getMessage());
            }
        } else {
            // Pacing runs before the start time is stored, so the wait is not counted in the
            // measured round trip.
            throttle(iq.getTo());
            //异步请求
            requestStartTimes.put(iq.getPacketID(), System.currentTimeMillis());
            super.sendPacket(iq);
            //返回空数据.
            resp = srp.createServiceResponse();
        }
        return resp;
    }

    @Override
    public void sendFile(String peerAddress, File file, FileDescription fd,
                         FileTransferMonitor ftm) throws CommunicationException {
        // An empty file is rejected with an exception, while the stream overload below returns
        // silently on size 0.
        if (file.length() == 0) {
            String emasg = String.format("\u7ecc\u70d8\u6783\u6d60\u6735\u7b09\u8e47\u546c\u7d36\u6748\u64c4\u7d30%s", file);
            throw new CommunicationException(emasg);
        }
        //判断是否可以发送，不可以则抛忙异常
        if (isBusy(peerAddress))
            throw new EndpointBusyException("%s is busy.", peerAddress);
        super.sendFile(peerAddress, file, super.toJSON(fd), ftm);
    }

    @Override
    public void sendFile(String peerAddress, InputStream is,
                         FileDescription fd, FileTransferMonitor ftm)
            throws CommunicationException {
        // A zero size returns without sending anything or touching ftm.
        if (fd.getFileSize() == 0)
            return;
        //判断是否可以发送，不可以则抛忙异常
        if (isBusy(peerAddress))
            throw new EndpointBusyException("%s is busy.", peerAddress);
        String fdString = super.toJSON(fd);
        super.sendFile(peerAddress, is, fd.getFileName(), fd.getFileSize(),
                fdString, ftm);
    }
}
