/*
 * Callback contract mirroring an RxJava observer's four events, with each next item typed as
 * ResponseBase.
 */
package mvp.base;

import httpClient.ResponseBase;

import io.reactivex.disposables.Disposable;

public interface HttpCallBack {

  public   void onSubscribe(Disposable d);

  public   void onNext(ResponseBase responseBase);

  public   void onError(Throwable e);

  public void onComplete();

}
