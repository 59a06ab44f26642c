/*
 * Callback that receives a device's JPEG bytes, with len valid bytes.
 */
package com.company.mediactrl;

import java.nio.ByteBuffer;

public interface IJpegNotify {
    void recvJpeg(String devId, ByteBuffer buffer, int len);
}
