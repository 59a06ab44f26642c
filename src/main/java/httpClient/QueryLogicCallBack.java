package httpClient;

/**
 * Query outcome. Failures arrive with code and message already mapped.
 */
public interface QueryLogicCallBack<T>
{
	/**
	 * @param t  
	 * @description  完成回调接口
	 */
	void finishEnd(T t);
	
	/**
	 * @param exception  
	 * @description 错误回调接口
	 */
	void errorEnd(JsHttpException exception);

}
