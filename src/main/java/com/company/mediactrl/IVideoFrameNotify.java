/*
 * Callback through which a capture source hands over raw frame bytes.
 */
package com.company.mediactrl;

public interface IVideoFrameNotify {
    void videoFrameNotify(byte[] frameData , int length);
}
