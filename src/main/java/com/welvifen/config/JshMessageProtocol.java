/*
 * Tells the reader that every header is 8 bytes and that the body length is the big-endian int in
 * header bytes 4 to 7; the byteOrder argument is ignored.
 */
package com.welvifen.config;

import com.welvifen.interfaces.config.IMessageProtocol;

import java.nio.ByteOrder;

public class JshMessageProtocol implements IMessageProtocol {


    // 消息体长度：头部第4~7字节，大端序
    public int getBodyLengths(byte[] header) {
        int ch1 = header[4] & 0xFF;
        int ch2 = header[5] & 0xFF;
        int ch3 = header[6] & 0xFF;
        int ch4 = header[7] & 0xFF;
        return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        return getBodyLengths(header);
    }

    @Override
    public int getHeaderLength() {
        return 8;
    }


}
