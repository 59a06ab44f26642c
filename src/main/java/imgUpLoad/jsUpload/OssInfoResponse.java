package imgUpLoad.jsUpload;

import httpClient.ResponseBase;

import imgUpLoad.aliOss.OSSImgData;

/**
 * OSS upload credentials handed out by the upload service.
 */
public class OssInfoResponse extends ResponseBase {
    private OSSImgData respData;

    public OSSImgData getRespData() {
        return respData;
    }
}
