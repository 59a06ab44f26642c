package com.welsara.jsif.comm;

/** Name and size of a file sent to a peer; travels as JSON beside the file. */
public class FileDescription {
    private final String fileName;
    private final long fileSize;

    public FileDescription(String fileName, long fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }
}
