// Stand-in for the XMPP link of the old com.galsatix.property app's back end, which can't be had:
// the link never opens and every send fails.
package com.welsara.jsif.comm.base;

import com.google.gson.Gson;
import com.welsara.jsif.comm.CommunicationException;
import com.welsara.jsif.comm.FileTransferMonitor;
import com.welsara.jsif.comm.ServiceResponseData;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * Base of an endpoint on the XMPP link to the cloud (config keys "server" and "port"). No XMPP
 * server can be reached from this build, so the link never opens: every send fails with a
 * CommunicationException, and no packet arrives for notifyDataIQ.
 */
public abstract class BaseEndPoint {
    protected final Logger logger = Logger.getLogger(getClass().getName());
    private final Gson gson = new Gson();
    private final String server;
    /** Peers that a sync request of this endpoint is still waiting on. */
    private final Set<String> waitingPeers = ConcurrentHashMap.newKeySet();

    protected BaseEndPoint(Properties config) {
        server = config.getProperty("server", "") + ":" + config.getProperty("port", "");
    }

    /** Called for each IQ that arrives over the link. */
    protected abstract void notifyDataIQ(DataIQ iq);

    protected boolean isBusy(String peerAddress) {
        return waitingPeers.contains(peerAddress);
    }

    protected void sendPacket(ServiceIQ iq) throws CommunicationException {
        throw notConnected(iq.getPacketID(), iq.getTo());
    }

    /** Sends iq and waits for the reply that filter names. */
    protected DataIQ sendSyncPacket(ServiceIQ iq, PacketIdFilter filter) throws CommunicationException {
        waitingPeers.add(iq.getTo());
        try {
            sendPacket(iq);
            throw new CommunicationException("no reply to " + filter.packetId);
        } finally {
            waitingPeers.remove(iq.getTo());
        }
    }

    protected void sendFile(String peerAddress, File file, String fdJson, FileTransferMonitor ftm)
            throws CommunicationException {
        throw notConnected(file.getName(), peerAddress);
    }

    protected void sendFile(String peerAddress, InputStream is, String fileName, long fileSize, String fdJson,
                            FileTransferMonitor ftm) throws CommunicationException {
        throw notConnected(fileName, peerAddress);
    }

    /** The reply packet to a request: same sequence id, the response as payload. */
    protected ServiceIQ createResponseIQ(String to, ServiceResponseData rd) {
        ServiceIQ iq = new ServiceIQ(to, false);
        iq.setPacketID(rd.getSeqId());
        String payload = toJSON(rd);
        iq.setPayload(payload);
        iq.setPayloadHash(payload.hashCode());
        return iq;
    }

    protected String toJSON(Object o) {
        return gson.toJson(o);
    }

    protected <T> T getServiceData(DataIQ iq, Class<T> type) {
        return gson.fromJson(iq.getPayload(), type);
    }

    private CommunicationException notConnected(String what, String to) {
        return new CommunicationException(String.format("no XMPP connection to %s: %s not sent to %s",
                server, what, to));
    }

    /** Picks out, for the endpoint waiting on it, the reply to one packet id. */
    public static class PacketIdFilter {
        final String packetId;

        public PacketIdFilter(BaseEndPoint endPoint, String packetId) {
            this.packetId = packetId;
        }
    }
}
