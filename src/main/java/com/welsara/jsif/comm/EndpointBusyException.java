package com.welsara.jsif.comm;

/** The peer still has a request of this endpoint outstanding. */
public class EndpointBusyException extends CommunicationException {
    public EndpointBusyException(String format, String peerAddress) {
        super(String.format(format, peerAddress));
    }
}
