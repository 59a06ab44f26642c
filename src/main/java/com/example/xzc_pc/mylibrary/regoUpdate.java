/*
 * Runs a printer firmware update and a version query over one shared serial port object.
 * UpdatePrinter works in two phases, each opening and closing the port itself. updataMode writes
 * comein at the caller's port settings, and only its -2 result lets updatePrinter reopen the same
 * device at 115200 baud. updatePrinter then writes send and reardy, streams the firmware with
 * YModem and writes end. getVersion separately opens the port, writes query, polls for the reply
 * and closes it.
 */
package com.example.xzc_pc.mylibrary;

import android.content.Context;
import android.util.Log;

import com.example.xzc_pc.mylibrary.port.PortObjects;
import com.example.xzc_pc.mylibrary.port.SerialPort;
import com.example.xzc_pc.mylibrary.ymode.YModem;

import java.io.InputStream;

public class regoUpdate {
    /**
     * Command bytes written in the order comein, send, reardy, then end after the transfer;
     * getVersion uses query.
     */
    private byte[] comein = {0x1b, 0x09, 0x1b, (byte) 0xfa, 0x75, 0x70, 0x67, 0x72, 0x61, 0x64, 0x65};
    private byte[] send = {0x55};
    private byte[] end = {0x32};
    private byte[] reardy = {0x31};
    private byte[] query = {0x1d, 0x49, 0x41};
    private byte[] self = {0x1d, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02};
    private byte[] rev;
    /**
     * Used only as a target for draining pending input; the bytes read into it are ignored.
     */
    private byte[] clear = new byte[900];
    private int num = 0;
    private String portName;
    private YModem yModem;
    Context mContext;
    boolean sendt = true;
    int result = 0;
    private PortObjects port = new SerialPort();
    /**
     * Passed to every OpenPort call, so setPermission takes effect on the next open.
     */
    boolean per = false;

    public void setPermission(boolean permission) {
        per = permission;
    }

    /**
     * Returns 0 with the reply in buf, 1 if OpenPort does not return 1, 2 on a short write and 3
     * when nothing arrives; the port is closed in every case.
     */
    public int getVersion(String portName, byte[] buf) {
        int port_result;
        int result = 0;
        port_result = port.OpenPort(portName, per);
        int i = 0;
        if (port_result == 1) {
            // Discards anything already buffered so the poll below only sees the reply to query.
            port.ReadFromPort(new byte[1024]);
            if (port.WriteToPort(query, 0, query.length) == query.length) {
                try {
                    Thread.sleep(100);
                    // 轮询等待应答，最多60次
                    while (port.ReadFromPort(buf, buf.length) == 0) {
                        // With 100 ms per retry plus the first sleep, a silent printer is given up
                        // on after about 6.1 s.
                        Thread.sleep(100);
                        if (++i == 60) {
                            result = 3;
                            break;
                        }
                    }
                } catch (InterruptedException ex) {
                }
            } else {
                result = 2;
            }
        } else {
            result = 1;
        }
        port.ClosePort();
        return result;
    }

    /**
     * Returns the updataMode result unless it is -2, in which case the updatePrinter transfer
     * result is returned instead.
     */
    public int UpdatePrinter(String PortName, final InputStream ins) {
        int port_result = updataMode(PortName);

        if (port_result == -2) {
            port_result = updatePrinter(false, ins, PortName);
        }
        return port_result;
    }

    /**
     * Returns -2 once comein is fully written, 3 on a short write, and 0 if OpenPort does not
     * return 1.
     */
    private int updataMode(String portName) {
        int result = 0;
        int port_result = port.OpenPort(portName, per);
        if (port_result == 1) {
            if (port.WriteToPort(comein, 0, comein.length) == comein.length) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                port.ReadFromPort(clear);
                Log.d("updata", "1 writer shengji moshi ");
                result = -2;
            } else
                result = 3;
        }
        port.ClosePort();
        return result;
    }

    private int updatePrinter(boolean restart, InputStream ins, String portName) {
        num = 0;
        int baud = 115200;
        // Keeps the part before the first colon and replaces the rest with the fixed baud, e.g.
        // ttyS1:9600 becomes ttyS1:115200; a name without a colon just gets :115200 appended.
        int port_result = port.OpenPort(portName.split(":")[0] + ":" + baud, per);
        if (port_result == 1) {
            port.ReadFromPort(clear);
            Log.d("updata", "2 con 115200 ");
            if (port.WriteToPort(send, 0, send.length) == send.length) {
                rev = new byte[900];
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                }
                // The reply to send is read into rev but not checked; a 0 result only means the
                // write completed.
                port.ReadFromPort(rev);
                Log.d("updata", "3 writer 0x55 ");
                port_result = 0;
            } else {
                port_result = -1;
            }
        } else {
            port_result = 2;
        }

        if (port_result == 0) {
            port.WriteToPort(reardy, 0, reardy.length);
            Log.d("updata", "4 writer 0x31 ");
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ex) {
            }
            port.ReadFromPort(rev);
            // YModem uses the port's raw streams directly, so it is created while the port is
            // still open from the steps above.
            yModem = new YModem(port.mInputStream, port.mOutputStream);

            int res = yModem.send(ins);
            // The end byte is written only when YModem returns -2; any other result skips it and
            // is returned unchanged.
            if (res == -2) {
                port.WriteToPort(end, 0, 1);
            }
            Log.d("updata", "5 writer 0x32 ");
            port.ReadFromPort(clear);
            port.ClosePort();
            sendt = true;
            num = 0;
            return res;
        }
        port.ClosePort();
        return port_result;
    }
}
