/*
 * Application subclass that sets up the app once per process and holds the logged-in user's state.
 * onCreate publishes the instance for getInstance, initialises app config, the image loader and
 * AppInitializer, and starts the XMPP service. It then restores the last logged-in user id from
 * the LitePal database. User details live in two places, the userInfo field and user preferences:
 * saveUserInfo writes both, and getUserInfo rebuilds the field from preferences when it is null.
 */
package com.galsatix.property.common;

import com.galsatix.propertymanagement.common.AppConfig;

import enums.UserClass;
import enums.UserRole;

import android.content.Intent;

import com.galsatix.property.init.AppInitializer;
import com.galsatix.property.service.XMPPService;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import entity.UserInfo;

import java.io.File;

import org.litepal.LitePalApplication;
import org.litepal.crud.DataSupport;

import util.ListUtils;
import util.ObjectUtils;
import util.PreferencesUtils;
import util.StringUtils;

public class GlobalApplication extends LitePalApplication{

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static GlobalApplication instance = null;
	private UserInfo userInfo;
	private boolean loggedIn = false;
	/**
	 * Replaced in onCreate by the database lookup, which can leave it null.
	 */
	private UserInfo currentUser = new UserInfo();
	private String userId = "";

	private UserRole operater;
	public static GlobalApplication getInstance(){
		return instance;
	}
	
	/**
	 * Three loader threads at priority NORM_PRIORITY - 2 (5 - 2 = 3) take requests last-in
	 * first-out, so the newest requested images load first. The memory cache is 2*1024*1024 =
	 * 2,097,152 bytes, and downloads time out after 5 s to connect and 30 s to read.
	 */
	private void initImageLoader() {
		 // Disk cache files go under the app's own cache directory "imageloader/Cache". Each file
		 // is named by the MD5 of its URI, so any URL maps to a fixed-length file name.
		 File cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache"); // 获取到缓存的目录地址  
         //创建配置ImageLoader(所有的选项都是可选的,只使用那些你真的想定制)，这个可以设定在APPLACATION里面，设置为全局的配置参数  
		 ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)  
		         .memoryCacheExtraOptions(480, 800) // 内存缓存文件的最大长宽  
		         .threadPoolSize(3)//线程池内加载的数量  
		         .threadPriority(Thread.NORM_PRIORITY - 2) 
		         .denyCacheImageMultipleSizesInMemory()  
		         .memoryCache(new UsingFreqLimitedMemoryCache(2*1024*1024))
		         .memoryCacheSize(2 * 1024 * 1024)    
		         .discCacheSize(50 * 1024 * 1024)    
		         .discCacheFileNameGenerator(new Md5FileNameGenerator())//将保存的时候的URI名称用MD5 加密  
		         .tasksProcessingOrder(QueueProcessingType.LIFO)  
		         .discCacheFileCount(100) //缓存的文件数量  
		         .discCache(new UnlimitedDiskCache(cacheDir))//自定义缓存路径  
		         .defaultDisplayImageOptions(DisplayImageOptions.createSimple())  
		         .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间  
		         .writeDebugLogs()
		         .build();
		 //Initialize ImageLoader with configuration. 
		 ImageLoader.getInstance().init(config);
	}
	
	public void setOperater(UserRole operater) {
		this.operater = operater;
	}

	/**
	 * Caches the object and, when it is non-null, copies each field into user preferences. Passing
	 * null clears only the cache, so the next getUserInfo rebuilds the user from the stored
	 * preferences.
	 */
	public void saveUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		if(userInfo != null) {
			
			//保存用户信息
			PreferencesUtils.putUserString(this, "USER_ID", userInfo.getUserId());
			PreferencesUtils.putUserString(this, "AREA_ID", userInfo.getAreaId());
			
			PreferencesUtils.putUserString(this, "AREA_NAME", userInfo.getAreaName());
			PreferencesUtils.putUserString(this, "PARK_CODE", userInfo.getParkCode());
			PreferencesUtils.putUserString(this, "NISSP_URL", userInfo.getNisspUrl());
			PreferencesUtils.putUserString(this, "USER_CODE", userInfo.getUserCode());
			PreferencesUtils.putUserString(this, "USER_NAME", userInfo.getUserName());
			PreferencesUtils.putUserString(this, "USER_GENDER", userInfo.getUserGender());
			PreferencesUtils.putUserString(this, "USER_PHONE", userInfo.getUserPhone());
			PreferencesUtils.putUserString(this, "USER_AVATAR", userInfo.getUserAvatar());
			PreferencesUtils.putUserString(this, "USER_POST", userInfo.getPost());
			PreferencesUtils.putUserString(this, "USER_PLATFORM", userInfo.getPlatform());
			// The enum is stored as an upper-case string that getUserInfo maps back. A null class,
			// or a value with no case, writes nothing and leaves any earlier USER_CLASS in place.
			if (userInfo.getUserClass() != null) {
				switch (userInfo.getUserClass()) {
				case HighManager:
					PreferencesUtils.putUserString(this, "USER_CLASS", "HIGHMANAGER");
					break;
				case Manager:
					PreferencesUtils.putUserString(this, "USER_CLASS", "MANAGER");
					break;
				case Common:
					PreferencesUtils.putUserString(this, "USER_CLASS", "COMMON");
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * 设置当前登录用户ID.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public UserRole getOperater() {
		return operater;
	}

	/** Not named getUserId: that would clash with ContextWrapper's hidden int getUserId(). */
	public String getCurrentUserId() {
		return userId;
	}

	/**
	 * Rebuilds the user from preferences on the first call after the cache is cleared, then
	 * returns that same object until saveUserInfo replaces it.
	 */
	public UserInfo getUserInfo() {
		if(userInfo == null) {
			userInfo = new UserInfo();
			
			userInfo.setUserId(PreferencesUtils.getUserString(this, "USER_ID"));
			
			userInfo.setAreaId(PreferencesUtils.getUserString(this, "AREA_ID"));
			
			userInfo.setAreaName(PreferencesUtils.getUserString(this, "AREA_NAME"));
			userInfo.setParkCode(PreferencesUtils.getUserString(this, "PARK_CODE"));
			userInfo.setNisspUrl(PreferencesUtils.getUserString(this, "NISSP_URL"));
			userInfo.setUserCode(PreferencesUtils.getUserString(this, "USER_CODE"));
			userInfo.setUserName(PreferencesUtils.getUserString(this, "USER_NAME"));
			userInfo.setUserGender(PreferencesUtils.getUserString(this, "USER_GENDER"));
			userInfo.setUserPhone(PreferencesUtils.getUserString(this, "USER_PHONE"));
			userInfo.setUserAvatar(PreferencesUtils.getUserString(this, "USER_AVATAR"));
			userInfo.setPost(PreferencesUtils.getUserString(this, "USER_POST"));
			userInfo.setPlatform(PreferencesUtils.getUserString(this, "USER_PLATFORM"));
			String userClass = ObjectUtils.nullStrToEmpty(PreferencesUtils.getUserString(this, "USER_CLASS"));
			if (userClass != null) {
				// An unknown or empty stored class leaves the user class unset.
				switch (userClass) {
				case "HIGHMANAGER":
					userInfo.setUserClass(UserClass.HighManager);
					break;
				case "MANAGER":
					userInfo.setUserClass(UserClass.Manager);
					break;
				case "COMMON":
					userInfo.setUserClass(UserClass.Common);
					break;
				default:
					break;
				}
			}
			
		}
		return userInfo;
	}

	/** The user's car park: its code and id are kept with the user. */
	public UserInfo getParkInfo() {
		// Returns the same object as getUserInfo, built the same way.
		return getUserInfo();
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set first, so getInstance already returns this object while the initialisers below run.
		instance = this;
		
		AppConfig.getInstance().init(getApplicationContext());
		
		initImageLoader();

		AppInitializer appInitializer = AppInitializer.getInstance();
		appInitializer.init(getApplicationContext());
		appInitializer.start();

		Intent intent = new Intent(this, XMPPService.class);
		// Setting the package keeps the intent addressed to this app's own service.
		intent.setAction("com.jslife.action.startxmpp");
		intent.setPackage(getPackageName());
		startService(intent);

		//如果当前用户为空，从本地账户数据库获取上次登录用户信息.
		if (!StringUtils.isEmpty(userId) || loggedIn){
			return;
		}

		UserInfo user;
		// Takes the first UserInfo row whose islogin column is "1", running the query a second
		// time to fetch it. If no row matches, userId becomes "" and currentUser becomes null.
		if (ListUtils.isEmpty(DataSupport.where("islogin = ? ", "1").find(UserInfo.class))) {
			user = null;
		} else {
			user = DataSupport.where("islogin = ? ", "1").find(UserInfo.class).get(0);
		}
		userId = user == null ? "" : user.getUserId();
		currentUser = user;
	}
}
