package imgUpLoad.aliOss;

/**
 * What to put where on OSS: the bucket, the object key and the local file.
 */
public class OssUpLoadRequest {
    private String ossBucket;
    private String ossObjectKey;
    private String uploadFilePath;

    public String getOssBucket() {
        return ossBucket;
    }

    public void setOssBucket(String ossBucket) {
        this.ossBucket = ossBucket;
    }

    public String getOssObjectKey() {
        return ossObjectKey;
    }

    public void setOssObjectKey(String ossObjectKey) {
        this.ossObjectKey = ossObjectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }
}
