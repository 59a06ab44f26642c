/*
 * Sends a whole stream to a receiver as one YModem batch. send reads all the data into memory and
 * waits for the receiver's 'C'. It then sends block 0 with the fixed name and decimal size, the
 * data blocks numbered from 1, an EOT and finally an empty block 0. Each block and the EOT is sent
 * up to RETRIES times until an ACK comes back, and a CAN aborts. readByte polls available() every
 * 10 ms instead of blocking, so every wait has a deadline even on streams without read timeouts.
 */
package com.example.xzc_pc.mylibrary.ymode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * YModem (CRC, 1024-byte blocks) sender over a port's streams: header block with name and
 * size, the data blocks, EOT, then the empty header that ends the batch.
 */
public class YModem {
    private static final byte SOH = 0x01, STX = 0x02, EOT = 0x04, ACK = 0x06, NAK = 0x15, CAN = 0x18, CRC = 'C';
    private static final int RETRIES = 10;
    private static final String FILE_NAME = "update.bin";

    private final InputStream in;
    private final OutputStream out;

    public YModem(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    /** Returns -2 when the receiver has taken the whole file, -1 on cancel, timeout or IO error. */
    public int send(InputStream data) {
        try {
            byte[] file = readAll(data);
            if (!waitFor(CRC, 60000)) return -1;
            // The name is followed by a NUL and the decimal length; a 5000-byte file gives
            // "update.bin", NUL, "5000". sendBlock fills the rest of the 128 bytes with zeros.
            byte[] header = (FILE_NAME + "\0" + file.length).getBytes("US-ASCII");
            if (!sendBlock(0, header, 128) || !waitFor(CRC, 10000)) return -1;
            int seq = 1;
            // Example: 5000 bytes go out as blocks 1 to 4 of 1024 bytes, then block 5 with 904
            // bytes padded with 0x1A to 1024. A last piece of 128 bytes or fewer goes in a
            // 128-byte SOH block. seq wraps past 255 through the byte cast in sendBlock.
            for (int off = 0; off < file.length; off += 1024, seq++) {
                byte[] chunk = new byte[Math.min(1024, file.length - off)];
                System.arraycopy(file, off, chunk, 0, chunk.length);
                if (!sendBlock(seq, chunk, chunk.length <= 128 ? 128 : 1024)) return -1;
            }
            if (!sendEot() || !waitFor(CRC, 10000)) return -1;
            // -2 is the success code. The empty block 0 tells the receiver that no further files
            // follow.
            return sendBlock(0, new byte[0], 128) ? -2 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private boolean sendBlock(int seq, byte[] payload, int size) throws IOException {
        // The block is laid out as start byte, seq, the complement of seq, size payload bytes,
        // then the CRC high and low bytes, so size + 5 bytes in all.
        byte[] block = new byte[size + 5];
        block[0] = size == 128 ? SOH : STX;
        block[1] = (byte) seq;
        block[2] = (byte) ~seq;
        System.arraycopy(payload, 0, block, 3, payload.length);
        // data blocks are padded with CPMEOF, the header block with zeros
        for (int i = 3 + payload.length; i < 3 + size; i++) block[i] = seq == 0 ? 0 : (byte) 0x1A;
        int crc = crc16(block, 3, size);
        block[size + 3] = (byte) (crc >> 8);
        block[size + 4] = (byte) crc;
        // Any reply other than ACK or CAN, including NAK or no byte within 10 s, resends the same
        // block.
        for (int i = 0; i < RETRIES; i++) {
            out.write(block);
            out.flush();
            int reply = readByte(10000);
            if (reply == ACK) return true;
            if (reply == CAN) return false;
        }
        return false;
    }

    private boolean sendEot() throws IOException {
        for (int i = 0; i < RETRIES; i++) {
            out.write(EOT);
            out.flush();
            int reply = readByte(10000);
            if (reply == ACK) return true;
            if (reply == CAN) return false;
        }
        return false;
    }

    private boolean waitFor(int wanted, long timeoutMs) throws IOException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            int b = readByte(end - System.currentTimeMillis());
            // Any byte that is neither wanted nor CAN is skipped, and the wait continues until the
            // deadline.
            if (b == wanted) return true;
            if (b == CAN) return false;
        }
        return false;
    }

    /** One byte from the receiver, or -1 when none comes within the time. */
    private int readByte(long timeoutMs) throws IOException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (in.available() <= 0) {
            if (System.currentTimeMillis() >= end) return -1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("interrupted while waiting for the receiver");
            }
        }
        // available() was above zero, so this read returns at once.
        return in.read();
    }

    private static byte[] readAll(InputStream data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = data.read(buf)) != -1; ) bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }

    /** CRC-16/XMODEM (polynomial 0x1021, initial 0). */
    private static int crc16(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }
}
