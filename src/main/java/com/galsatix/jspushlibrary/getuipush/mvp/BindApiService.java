/*
 * Retrofit declaration of the bind-client-ID call: it POSTs the request object as the body to
 * jwg_user/bind_cid and returns the response as an RxJava Observable.
 */
package com.galsatix.jspushlibrary.getuipush.mvp;

import com.galsatix.jspushlibrary.getuipush.ResponseBean.UserBindCidResponse;
import com.galsatix.jspushlibrary.getuipush.ResquestBean.UserBindCidRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BindApiService {

    @POST("jwg_user/bind_cid")
    Observable<UserBindCidResponse> bindCid(@Body UserBindCidRequest userBindCidRequest);

}
