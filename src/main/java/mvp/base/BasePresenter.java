package mvp.base;

import android.content.Context;
import android.text.TextUtils;

import httpClient.ExceptionHandle;
import httpClient.RequestBase;
import httpClient.ResponseBase;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Base presenter. It is itself the Rx observer the models subscribe, so every reply of this
 * presenter's requests comes back here and is handed to the view with the caller's int flag.
 * A request's flag is registered under its url by setFlag; the reply finds it again through
 * getTypeKey (a url), else through its type's name (XxxResponse answers XxxRequest, so replies of
 * overlapping requests keep their own flags), or else is given the flag of the latest request.
 */
public abstract class BasePresenter<V extends IBaseView, T extends ResponseBase> implements Observer<T> {

    protected Context context;
    protected V mView;
    protected CompositeDisposable mDisposables = new CompositeDisposable();

    private final Map<String, Integer> flags = new HashMap<>();
    private final Map<String, Integer> typeFlags = new HashMap<>();
    private int currentFlag = -1;
    private Integer replyFlag;
    private RequestBase requestBase;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        this.mView = view;
    }

    /** Drops the view and cancels the requests still running. */
    public void detachView() {
        mView = null;
        mDisposables.clear();
    }

    public <M extends IBaseModel> M getModel(Class<M> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setFlag(RequestBase request, int flag) {
        flags.put(request.getUrl(), flag);
        typeFlags.put(request.getClass().getSimpleName().replaceAll("Request$", ""), flag);
        currentFlag = flag;
    }

    public int getFlag(String url) {
        Integer flag = flags.get(url);
        return flag != null ? flag : currentFlag;
    }

    public void setRequestBase(RequestBase requestBase) {
        this.requestBase = requestBase;
    }

    public RequestBase getRequestBase() {
        return requestBase;
    }

    /** The url whose flag a reply belongs to; null means the latest request's flag. */
    protected String getTypeKey(T response) {
        return null;
    }

    public void onSuccess(int flag, T response) {
        if (mView != null) {
            mView.successAction(flag, response);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposables.add(d);
        if (mView != null) {
            mView.showLoading(currentFlag);
        }
    }

    @Override
    public void onNext(T response) {
        String key = getTypeKey(response);
        Integer byType = response == null ? null : typeFlags.get(response.getClass().getSimpleName().replaceAll("Response$", ""));
        int flag = !TextUtils.isEmpty(key) ? getFlag(key) : byType != null ? byType : currentFlag;
        replyFlag = flag;
        onSuccess(flag, response);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (mView != null) {
            int flag = failedFlag(e);
            mView.hideLoading(flag);
            mView.failAction(flag, ExceptionHandle.handleException(e));
        }
    }

    /** An HTTP error names its request, so it goes back under that request's flag; else the latest. */
    private int failedFlag(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response() != null) {
            String path = ((HttpException) e).response().raw().request().url().encodedPath();
            for (Map.Entry<String, Integer> f : flags.entrySet()) {
                String key = f.getKey();
                if (key != null && (key.endsWith(path) || path.endsWith("/" + key))) {
                    return f.getValue();
                }
            }
        }
        return currentFlag;
    }

    @Override
    public void onComplete() {
        int flag = replyFlag != null ? replyFlag : currentFlag;
        replyFlag = null;
        if (mView != null) {
            mView.hideLoading(flag);
        }
    }
}
