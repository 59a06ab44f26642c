/*
 * Declares four operations of a peer connection: a service request sent in a RequestMode, delivery
 * of a reply to an address, and a file send from either a File or an InputStream, each with its
 * FileDescription. Each of the four may throw CommunicationException.
 */
package com.welsara.jsif.comm;

import java.io.File;
import java.io.InputStream;

/** Service requests, replies and file sends between peers of the cloud. */
public interface JSConnection {
    ServiceResponseData requestService(String peerAddress, ServiceRequestParam srp, RequestMode requestMode)
            throws CommunicationException;

    void deliverResponseData(String to, ServiceResponseData rd) throws CommunicationException;

    void sendFile(String peerAddress, File file, FileDescription fd, FileTransferMonitor ftm)
            throws CommunicationException;

    void sendFile(String peerAddress, InputStream is, FileDescription fd, FileTransferMonitor ftm)
            throws CommunicationException;
}
