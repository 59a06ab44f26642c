/*
 * Keeps the Activity so subclasses can post work to its UI thread, and parses JSON into a given
 * class with Gson.
 */
package imgUpLoad.aliOss;

import android.app.Activity;

import com.google.gson.Gson;

/**
 * @description 基础类
 */
public abstract class BaseLogic {

	protected Activity context;
	
	public BaseLogic(Activity context) {
		this.context = context;
	}
	
	public void runOnUiThread(Runnable runnable) {
		// With a null context the runnable is silently dropped.
		if(context != null){
			context.runOnUiThread(runnable);
		}
	}
	
	/**
	 * @description 转化JSON为实体
	 * @param json
	 * @param classOfT
	 * @return
	 */
	public <T> T praseJson(String json, Class<T> classOfT) {
		return new Gson().fromJson(json, classOfT);
	}
	
}
