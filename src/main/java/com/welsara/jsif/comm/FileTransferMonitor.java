package com.welsara.jsif.comm;

/** Handed along with a file send to follow that transfer; its callers use no member of it. */
public interface FileTransferMonitor {
}
