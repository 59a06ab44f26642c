/*
 * Request for the upload-credential call: it supplies the endpoint from HttpUrl.ossInfo_upload,
 * logging it on each call, plus a log tag, and inherits all else from RequestBase.
 */
package imgUpLoad.jsUpload;

import httpClient.HttpUrl;
import httpClient.RequestBase;

import log.L;

public class OssInfoRequest extends RequestBase {

    @Override
    public String getUrl() {
        L.d("http", " 图片上传 ossUrl: "+HttpUrl.ossInfo_upload);
        return HttpUrl.ossInfo_upload;
    }

    @Override
    public String getLogTag() {
        return "获取阿里云图片服务器信息";
    }
}
