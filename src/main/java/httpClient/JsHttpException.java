/*
 * Turns request failures into a numeric code plus a user-facing message. Either a caller supplies
 * the message, or the constructor maps a caught exception's type to one. Codes are compared
 * against the public constants. Both getMessage forms return an empty string for errors marked
 * silent. The Context form also checks live connectivity, which takes priority over the stored
 * code.
 */
package httpClient;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import util.NetUtil;
import util.StringUtils;

public class JsHttpException extends Exception {

	public static final int NET_NO = 100;
	
	public static final int NET_TIMEOUT = 200;
	
	public static final int NET_ERROR = 300;
	
	public static final int NO_DATA = 400;
	
	public static final int JSON_ERROR = 500;
	
	public static final int NOT_FIND_SERVICE = 600;
	
	/**
	 * Code for errors that should show no message; set when a wrapped exception's message equals
	 * EMPTY_TOAST.
	 */
	public static final int NO_EMPTY_TOAST = -9999;
	
	public static final String EMPTY_TOAST = "EMPTY_TOAST";
	
	/**
	 * Never passed to super, so Throwable's own detail message stays null and the code and message
	 * fields carry the error.
	 */
	private Exception exception;

	public int code;
	public String message;

	public JsHttpException() {
		code = JSON_ERROR;
		message = "数据异常";
	}
	
	public JsHttpException(Exception e) {
		exception = e;
		preaseException();
	}
	
	public JsHttpException(String msg) {
		message = msg;
		code = NO_DATA;
	}
    
	public boolean isNetError(Context context){
		return !NetUtil.isNetWorkConnected(context);
	}
	
	/**
	 * Checks run in order and the first match wins: the specific java.net types come first, then
	 * any exception whose message contains lowercase "json" or any RuntimeException, then the
	 * EMPTY_TOAST sentinel, and finally everything else falls to NET_ERROR.
	 */
	private void preaseException() 
	{
		if (exception instanceof ConnectException) 	
		{
		    code = NET_NO;
		    message = "当前没有网络";
		}
		else if (exception instanceof UnknownHostException) 	
		{
			code = NET_NO;
			message = "当前没有网络";
		}
		else if (exception instanceof UnknownServiceException) 	
		{
			code = NOT_FIND_SERVICE;
			message = "服务出小差了，请稍后重试";
		}
		else if (exception instanceof SocketTimeoutException) 	
		{
			code = NET_TIMEOUT;
			message = "网络超时,请重新试试";
		}
		else if ((exception.getMessage() != null && exception.getMessage().contains("json")) || exception instanceof RuntimeException )
		{
			code = JSON_ERROR;
			message = "网络异常，请稍后重试";
		}
		else
		{
			   if(StringUtils.isEquals(exception.getMessage(), EMPTY_TOAST))
			   {
				   code = NO_EMPTY_TOAST;
				   message = "";
			   }
			   else
			   {
			    	code = NET_ERROR;
			        message = "当前没有网络";
			   }
		}
	}
	
	public int getCode() 
	{
		return code;
	}

	public String getMessage() 
	{
		if(code == NO_EMPTY_TOAST  || StringUtils.isEquals(EMPTY_TOAST, message))
		{
			return "";
		}
		
		return message;
	}
	
	/**
	 * A silent error returns "", an offline device gets the network hint whatever the code, and
	 * NET_NO while online becomes the service-busy text. For example, a ConnectException with the
	 * network up returns that service text.
	 */
	public String getMessage(Context context) 
	{
		if(code == NO_EMPTY_TOAST  || StringUtils.isEquals(EMPTY_TOAST, message))
		{
			return "";
		}
		else
		if(isNetError(context))
		{
			return "网络异常,请检查下网络";
		}
		else if(code == NET_NO)
		{
			return "服务出小差了，请稍后重试";
		}
		
		return message;
	}
	
	

}
