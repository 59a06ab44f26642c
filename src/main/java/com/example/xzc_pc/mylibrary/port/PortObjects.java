package com.example.xzc_pc.mylibrary.port;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A printer port: a subclass opens it and sets the two streams; reading and writing go through
 * those streams. Reads never block: they return 0 when nothing has arrived yet.
 */
public abstract class PortObjects {
    public InputStream mInputStream;
    public OutputStream mOutputStream;

    /** Returns 1 when the port is open. */
    public abstract int OpenPort(String portName, boolean permission);

    public void ClosePort() {
        try {
            if (mInputStream != null) mInputStream.close();
            if (mOutputStream != null) mOutputStream.close();
        } catch (IOException ignored) {
        }
        mInputStream = null;
        mOutputStream = null;
    }

    /** Returns the number of bytes written, or -1 on failure. */
    public int WriteToPort(byte[] data, int offset, int length) {
        try {
            mOutputStream.write(data, offset, length);
            mOutputStream.flush();
            return length;
        } catch (IOException | NullPointerException e) {
            return -1;
        }
    }

    public int ReadFromPort(byte[] buf) {
        return ReadFromPort(buf, buf.length);
    }

    /** Reads what has arrived, at most length bytes; 0 when nothing is waiting, -1 on failure. */
    public int ReadFromPort(byte[] buf, int length) {
        try {
            int available = mInputStream.available();
            return available > 0 ? mInputStream.read(buf, 0, Math.min(available, length)) : 0;
        } catch (IOException | NullPointerException e) {
            return -1;
        }
    }
}
