package mvp.base;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

/**
 * Every callback carries the request code, so one view can tell its different requests apart.
 */
public interface IBaseView {
    /**
     * 成功返回
     *
     * @param requestCode 请求码
     * @param bean        通用bean
     */
    void successAction(int requestCode, ResponseBase bean);

    /**
     * 错误返回
     *
     * @param requestCode      请求码
     * @param responeThrowable 异常对象
     */
    void failAction(int requestCode, ExceptionHandle.ResponeThrowable responeThrowable);

    /**
     * 请求开始
     */
    void showLoading(int requestCode);

    /**
     * 请求完成
     *
     * @param requestCode 请求码
     */
    void hideLoading(int requestCode);
}
