package com.welsara.jsif.comm;

/** A request, reply or file could not be carried to or from a peer. */
public class CommunicationException extends Exception {
    public CommunicationException(String message) {
        super(message);
    }
}
