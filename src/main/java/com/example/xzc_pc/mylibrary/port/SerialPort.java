package com.example.xzc_pc.mylibrary.port;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A serial device file, named "device:baud" (e.g. "/dev/ttyS1:115200"). The baud is set with
 * the system's stty; with permission the device is first made readable and writable through su.
 */
public class SerialPort extends PortObjects {

    @Override
    public int OpenPort(String portName, boolean permission) {
        ClosePort();
        String[] parts = portName.split(":");
        File device = new File(parts[0]);
        try {
            if (permission && (!device.canRead() || !device.canWrite())) {
                run("su", "-c", "chmod 666 " + device.getAbsolutePath());
            }
            if (parts.length > 1) {
                run("stty", "-F", device.getAbsolutePath(), parts[1].trim(), "raw", "-echo");
            }
            mInputStream = new FileInputStream(device);
            mOutputStream = new FileOutputStream(device);
            return 1;
        } catch (IOException | InterruptedException e) {
            ClosePort();
            return -1;
        }
    }

    private static void run(String... command) throws InterruptedException {
        try {
            new ProcessBuilder(command).redirectErrorStream(true).start().waitFor();
        } catch (IOException ignored) {
            // the tool is missing: the device keeps its current settings
        }
    }
}
