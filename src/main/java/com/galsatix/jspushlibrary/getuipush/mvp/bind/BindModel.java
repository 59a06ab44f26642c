/*
 * Supplies the Retrofit service for binding a push client ID and maps request flags to calls on
 * that service.
 */
package com.galsatix.jspushlibrary.getuipush.mvp.bind;

import android.content.Context;

import com.galsatix.jspushlibrary.getuipush.ResquestBean.UserBindCidRequest;
import com.galsatix.jspushlibrary.getuipush.mvp.BindApiService;

import httpClient.RequestBase;

import io.reactivex.Observable;
import io.reactivex.Observer;

import mvp.BaseModel;

public class BindModel extends BaseModel<UserBindCidRequest, BindApiService> {

  @Override
  protected Class<BindApiService> getService() {
    return BindApiService.class;
  }

  @Override
  protected Observable postDataConnection(Context context, RequestBase requestBase, int flag) {
    Observable mObservable = null;
    // Only flag 31 is mapped, to bindCid with the parameter getParameter builds; any other flag
    // returns null.
    switch (flag) {


      case 31:

        mObservable = getApiService().bindCid(getParameter(context, requestBase));
        break;

    }
    return mObservable;
  }

  /**
   * 绑定Cid
   * @param context
   * @param requestBase
   * @param flag
   * @param observer
   */
  public void bindCid(Context context, UserBindCidRequest requestBase, int flag, Observer observer) {
    // The caller's observer receives the result of postData for this request and flag.
    postData(context, requestBase, flag).subscribeWith(observer);
  }
  
}
