/*
 * Carries the OSS bucket, endpoint, object key and STS credential values that OSSImgClient needs.
 * Every getter except getExpiration returns an empty string in place of a missing value. objectKey
 * and bucket are checked with StringUtils.isEmpty, while the keys, the token and the endpoint are
 * checked with StringUtils.isBlank.
 */
package imgUpLoad.aliOss;

import util.StringUtils;

/**
 * @description 阿里云图片信息
 */
public class OSSImgData {

	private String accessKeySecret;
	private String accessKeyId;
	private String securityToken;
	private String bucket;
	private String endpoint;
	private String expiration;
	private String objectKey;
	
	public String getObjectKey() {
		return StringUtils.isEmpty(objectKey)?"":objectKey;
	}
	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}
	public String getAccessKeySecret() {
		return StringUtils.isBlank(accessKeySecret)?"":accessKeySecret;
	}
	public void setAccessKeySecret(String accessKeySecret) {
		this.accessKeySecret = accessKeySecret;
	}
	public String getAccessKeyId() {
		return StringUtils.isBlank(accessKeyId)?"":accessKeyId;
	}
	public void setAccessKeyId(String accessKeyId) {
		this.accessKeyId = accessKeyId;
	}
	public String getBucket() {
		return StringUtils.isEmpty(bucket)?"":bucket;
	}
	public void setBucket(String bucket) {
		this.bucket = bucket;
	}
	public String getEndpoint() {
		return StringUtils.isBlank(endpoint)?"":endpoint;
	}
	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}
	public String getSecurityToken() {
		return StringUtils.isBlank(securityToken)?"":securityToken;
	}
	public void setSecurityToken(String securityToken) {
		this.securityToken = securityToken;
	}
	/**
	 * Returned exactly as stored, so it can be null.
	 */
	public String getExpiration() {
		return expiration;
	}
	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}
}
