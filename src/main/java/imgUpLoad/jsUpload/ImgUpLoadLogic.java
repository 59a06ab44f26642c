/*
 * Fetches image-upload credentials by posting an OssInfoRequest through BaseProtocol and hands the
 * outcome back to the caller on the activity's UI thread. On success the returned JSON is parsed
 * into an OssInfoResponse with Gson and passed to finishEnd. A parsing error and a transport
 * failure both end in errorEnd. A null callback is tolerated on every path.
 */
package imgUpLoad.jsUpload;

import android.app.Activity;

import com.google.gson.Gson;

import httpClient.HttpCallBack;
import httpClient.JsHttpException;
import httpClient.QueryLogicCallBack;

import org.json.JSONObject;

import protocol.BaseProtocol;

import log.L;

//图片上传
public class ImgUpLoadLogic {
	
	
	
	/**
	 * 获取阿里云图片上传认证信息
	 *
	 * @param activity
	 * @param callBack
	 */
	public static void getOssInfoAciton(final Activity activity,
			final QueryLogicCallBack<OssInfoResponse> callBack) {
		OssInfoRequest ossInfoRequest = new OssInfoRequest();
		BaseProtocol.postConnection(activity, ossInfoRequest, new HttpCallBack() {
			@Override
			public void SuccessAction(final JSONObject object) {
				// Parsing and the callback both run on the UI thread, so the callback may touch
				// views directly.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							OssInfoResponse response = new Gson().fromJson(object.toString(), OssInfoResponse.class);
							L.d("http", " response: " + response + " ; callBack: " + callBack);
							if (callBack != null) {
								callBack.finishEnd(response);
							}
						}catch (Exception e){
							e.printStackTrace();
							L.d("http",  "SuccessAction e: " + e.toString()+ " ; callBack: " + callBack);
							if (callBack != null) {
								callBack.errorEnd(new JsHttpException(e));
							}
						}
					}
				});
			}
			
			@Override
			public void failAction(final JsHttpException e) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						L.d("http", "failAction e: " + e.toString()+ " ; callBack: " + callBack);
						if (callBack != null) {
							callBack.errorEnd(e);
						}
					}
				});
			}
		}); 
	}
}
