/*
 * Uploads local files to Alibaba Cloud OSS using the temporary STS credentials and endpoint held
 * in an OSSImgData. The constructor builds the OSSClient at once, so the data must be filled in
 * before construction. Each upLoadImgAction call then issues one asynchronous put of a single
 * file, reporting progress and completion through the callbacks passed in.
 */
package imgUpLoad.aliOss;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;

import log.L;

/**
 * @description 阿里云对象存储上传工具类
 */
public class OSSImgClient extends  BaseLogic{
	
	/** 阿里云图片信息 */
	private OSSImgData ossImgData;
	private OSSClient ossClient;
	
	public OSSImgClient(Activity modelHubActivity, OSSImgData ossImgData) {
		super(modelHubActivity);
		this.ossImgData = ossImgData;
		initOssNetConf();
	}

	/**
	 * 阿里云对象存储参数配置
	 */
	private void initOssNetConf(){
		OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossImgData.getAccessKeyId(), ossImgData.getAccessKeySecret(), ossImgData.getSecurityToken());
		
		ClientConfiguration conf = new ClientConfiguration();
		// Both timeouts are in milliseconds: 30 * 1000 is 30 seconds.
		conf.setConnectionTimeout(30 * 1000); // 连接超时
		conf.setSocketTimeout(30 * 1000); // socket超时
		// Up to 6 uploads run at once, and each failed request is retried up to 3 times.
		conf.setMaxConcurrentRequest(6); // 最大并发请求数
		conf.setMaxErrorRetry(3); // 失败后最大重试次数

		OSSLog.enableLog();
		
		ossClient = new OSSClient(context, ossImgData.getEndpoint(), credentialProvider, conf);
		// Replaces the provider with a new one built from the same three values.
		ossClient.updateCredentialProvider(new OSSStsTokenCredentialProvider(ossImgData.getAccessKeyId(), ossImgData.getAccessKeySecret(), ossImgData.getSecurityToken()));
	}
	
	
	public void upLoadImgAction(OssUpLoadRequest upLoadRequest,OSSProgressCallback<PutObjectRequest> progressCallback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback){
		// Logs the whole request as JSON under the "http" tag.
		L.i("http","ali图片上传---> "+new Gson().toJson(upLoadRequest));
		
		PutObjectRequest put = new PutObjectRequest(upLoadRequest.getOssBucket(), upLoadRequest.getOssObjectKey(), upLoadRequest.getUploadFilePath());
		put.setProgressCallback(progressCallback);
		// Returns at once; the callbacks fire later from the SDK, so UI work in them should go
		// through runOnUiThread.
		ossClient.asyncPutObject(put, callback);
	}
	
}
