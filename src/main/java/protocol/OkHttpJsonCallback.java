/*
 * Adapts the okhttputils AbsCallback to JSON bodies. parseNetworkResponse turns the response body
 * into a JSONObject, and onResponse hands it to the subclass's onJsonResponse. Transport errors
 * and exceptions thrown while handling a response both end in the single onJsonError hook.
 */
package protocol;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okhttputils.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OkHttpJsonCallback extends AbsCallback<JSONObject>
{
	 public abstract void onJsonError(boolean is304, Call call, Response response, Exception e);
	 
	 public abstract void onJsonResponse(boolean is304, JSONObject t, Request request, Response response) throws JSONException;
	 
	 public void onError(boolean is304, Call call, Response response, Exception e)
	 {
	  super.onError(is304, call, response, e);
	  // The superclass handler runs first, then the subclass hook.
	  onJsonError(is304, call, response, e);
	}

	public void onResponse(boolean is304, JSONObject t, Request request, Response response)
	{
	  // An exception thrown by onJsonResponse is logged here and passed to onJsonError.
	  try
	  {
      onJsonResponse(is304, t, request, response);
	  }
	  catch (Exception localException)
	  {
	    Log.e("JSONERROR", localException.getMessage());
		localException.printStackTrace();
		// No Call is available on this path, so subclasses must accept a null call in onJsonError.
		onJsonError(is304, null, response, localException);
	   }
	}
	
	public JSONObject parseNetworkResponse(Response response)
			throws Exception {
		// The body can be read only once; it is consumed here.
		String responseData = response.body().string();
		// An empty body yields null, so onJsonResponse can receive a null object.
		if (TextUtils.isEmpty(responseData))
			return null;
		// Text that is not a JSON object throws JSONException from here.
		return new JSONObject(responseData);
	}
}
