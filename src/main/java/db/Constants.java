/*
 * Holds server addresses as static strings, and builds the request, upload, download and page URLs
 * by appending fixed paths to selectService. Static initializers build those seven URLs from
 * selectService's starting value, and setSelectService rebuilds all seven whenever the server
 * changes. Callers must switch servers through setSelectService; assigning selectService directly
 * leaves the derived URLs pointing at the old server. Each _PUB constant is final and holds the
 * same text as the starting value of its non-final namesake. PATH_APK is fixed once at class load
 * from FileUtils.getSDCardPath().
 */
package db;

import util.FileUtils;

public class Constants {

	public static String BASE_HTTP_URL = "http://api.vendor.example/jsestate-service";


	public final static String BASE_HTTP_URL_PUB = "http://api.vendor.example/jsestate-service";
	public final static String WEB_BASE_URL_PUB =  "http://wx.vendor.example/jwg";
	/** 页面基地址*/
	public static String WEB_BASE_URL =  "http://wx.vendor.example/jwg";
	/** 页面基地址的域名*/
	public static String WEB_BASE_URL_DOMAIN =  "https://portal.vendor.example";
	/** PUB版本页面基地址的域名*/
	public final static String WEB_BASE_URL_DOMAIN_PUB =  "https://portal.vendor.example";
	/**选择的服务器地址*/
	public static String selectService = "http://app.vendor.example/jsstApp";
	public static String getSelectService() {
		return selectService;
	}

	/** 切换服务器地址，并重新生成依赖它的各个地址 */
	public static void setSelectService(String selectService) {
		// The field is assigned first because every line below reads Constants.selectService; the
		// parameter shadows the field, hence the class qualifier.
		Constants.selectService = selectService;
		// Each derived URL is the new base plus a fixed path, e.g. setSelectService(s) sets
		// HTTP_URL to s + "/jsaims/jsServer4MobileApp", so a trailing slash in s would give a
		// doubled slash.
		USER_PROTOCOL_URL = Constants.selectService + "/jsstApp/jsp/version/userProtocol.html";
		APP_DOWNLOAD_URL = Constants.selectService + "/jsstApp/jsp/version/downloadApp.html";
		HTTP_URL = Constants.selectService + "/jsaims/jsServer4MobileApp";
		UPLOAD_HTTP_URL = Constants.selectService + "/jsaims/appInfoPicServlet";
		FTP_PIC_URL = Constants.selectService + "/jsstApp/image.servlet?filePath=";
		UPLOAD_PICTURE_HTTP_URL = Constants.selectService + "/jsaims/media/add";//上传图片
		DOWNLOAD_PICTURE_HTTP_URL = Constants.selectService + "/jsaims/media/get";//获取图片流
	}
	//点对点基地址
	public final static String VOIP_SERVER_ADDRESS_PUB = "203.0.113.20:7781";
	public static String MONITOR_VIDEO_ADDRESS = "203.0.113.10";
	/**
	 * VoIP 服务器地址
	 */
	public static String VOIP_SERVER_ADDRESS = "203.0.113.20:7781";
	/**
	 * 中台外网地址
	 * */
	public static String SERVICE_ZT = "http://app.vendor.example/jsstApp";//外网
	public static String SERVICE_NAME_ZT = "syx-of-c";
	public static String OPENFIRE_ZT = "im.vendor.example";//地址
	public static String OPENFIRE_PORT_ZT = "5222";//端口
	/**
	 * openfire服务器
	 */
	public static String OPENFIRE = "im.vendor.example";
	/**
	 * openfire服务器的主机名称
	 */
	public static String SERVICE_NAME = "syx-of-c";

	/**
	 * 端口号
	 */
	public static String PORT = "5222";

	//OSS 图片上传的路径
	public static String OSS_URL_UPLOAD = "http://oss.vendor.example";
	public final static String OSS_URL_UPLOAD_PUB =  "http://oss.vendor.example";

	/**用户协议的地址*/
	public static String USER_PROTOCOL_URL = Constants.selectService+"/jsstApp/jsp/version/userProtocol.html";
	/**下载应用的地址*/
	public static String APP_DOWNLOAD_URL = Constants.selectService+"/jsstApp/jsp/version/downloadApp.html";
	/**http请求地址*/
	public static String HTTP_URL = Constants.selectService+"/jsaims/jsServer4MobileApp";
	/**图片上传的地址*/
	public static String UPLOAD_HTTP_URL = Constants.selectService+"/jsaims/appInfoPicServlet";
	/**图片下载的地址*/
	public static String FTP_PIC_URL = Constants.selectService+"/jsstApp/image.servlet?filePath=";
	/**下载文件保存路径*/
	public static final String PATH_APK = FileUtils.getSDCardPath() + "/galsatix/galsatixPropertyApk/";
	/**
	 * Like the other derived URLs, this initializer reads selectService, so selectService must
	 * stay declared above them; a forward reference through Constants would read null and produce
	 * a URL starting with "null".
	 */
	public static String UPLOAD_PICTURE_HTTP_URL = Constants.selectService+"/jsaims/media/add";//上传图片
	public static String DOWNLOAD_PICTURE_HTTP_URL = Constants.selectService+"/jsaims/media/get";//获取图片流
}
