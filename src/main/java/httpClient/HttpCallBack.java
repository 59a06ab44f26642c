package httpClient;

import org.json.JSONObject;

/**
 * Result of HttpClient.postConnectionByJson; both methods run on OkHttp's worker thread.
 */
public interface HttpCallBack {
    void SuccessAction(JSONObject object);

    void failAction(JsHttpException e);
}
