/*
 * Mutable bean of one picture's local path, index, size and upload flag.
 */
package entity;

/** A picture attached to a report or task, with its upload state. */
public class ServicePic {

    private String picLocalUrl;
    private int picIndex;
    /**
     * An int, so sizes above Integer.MAX_VALUE cannot be held.
     */
    private int fileSize;
    /**
     * False until setUpload(true) is called, so a new picture counts as not yet uploaded.
     */
    private boolean upload;

    public String getPicLocalUrl() {
        return picLocalUrl;
    }

    public void setPicLocalUrl(String picLocalUrl) {
        this.picLocalUrl = picLocalUrl;
    }

    public int getPicIndex() {
        return picIndex;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
