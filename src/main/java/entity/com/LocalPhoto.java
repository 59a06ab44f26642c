package entity.com;

/** A photo picked or taken for a report, with its upload state. */
public class LocalPhoto {

    private String imagePath;
    private boolean upload;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
