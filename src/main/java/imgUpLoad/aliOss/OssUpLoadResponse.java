package imgUpLoad.aliOss;

import httpClient.ResponseBase;

/**
 * @description 获取阿里云存储信息
 */
public class OssUpLoadResponse extends ResponseBase{
}
