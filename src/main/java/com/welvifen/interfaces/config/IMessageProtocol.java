package com.welvifen.interfaces.config;

import java.nio.ByteOrder;

/**
 * Frame layout for the reader: a fixed-length header that states the body length.
 */
public interface IMessageProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
