/*
 * Profile screen that first fills its views from the user stored in the app and then asks the
 * server for fresh data. Both paths load the avatar the same way: from a file in the image cache
 * directory when one exists, otherwise over the network with the default avatar as placeholder. A
 * successful reply is saved back into the app with the current userId, so the cached copy shown on
 * the next visit matches the last reply.
 */
package com.galsatix.property.activity.userinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiService;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.propertymanagement.common.AppConfig;
import com.galsatix.property.common.ServerConfig;
import com.galsatix.property.utils.JSUtils;

import connective.HttpPostRequestCommon;
import connective.XMPPRequest;

import entity.UserInfo;

import java.io.File;

import log.L;
import util.StringUtils;
import util.T;

public class UserInfoDetailActivity extends PropertyBaseActivity {
	private ImageView avatarView;
	private TextView nameView;
	private TextView userCodeView;
	private TextView phoneView;
	private ApiService userApi;
	private UserInfo userInfo;
	private TextView postView;
	private TextView areaView;
	private TextView platformView;
	private TextView phoneLabelView;
	private String avatarDir;

	private void showCachedUserInfo() {
		// Only non-empty fields are written, so empty ones keep the layout's text; an empty phone
		// hides its label instead.
		UserInfo cachedUser = app.getUserInfo();
		if (!StringUtils.isEmpty(cachedUser.getAreaName())) {
			areaView.setText(cachedUser.getAreaName());
		}
		if (!StringUtils.isEmpty(cachedUser.getPost())) {
			postView.setText(cachedUser.getPost());
		}
		if (!StringUtils.isEmpty(cachedUser.getUserCode())) {
			userCodeView.setText(cachedUser.getUserCode());
		}
		if (!StringUtils.isEmpty(cachedUser.getPlatform())) {
			platformView.setText(cachedUser.getPlatform());
		}
		if (!StringUtils.isEmpty(cachedUser.getUserName())) {
			nameView.setText(cachedUser.getUserName());
		}
		if (!StringUtils.isEmpty(cachedUser.getUserPhone())) {
			phoneView.setText(JSUtils.formatPhone(cachedUser
					.getUserPhone()));
		} else {
			phoneLabelView.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(cachedUser.getUserAvatar())) {

			HttpPostRequestCommon http = new HttpPostRequestCommon(
					app, ServerConfig.SERVER_URL);
			// The cache file name is the part after the last slash; for example, a path ending in
			// "/2/a.png" gives "a.png". A path without a slash is used whole, because lastIndexOf
			// returns -1. The full path is plain concatenation, so avatarDir needs its trailing
			// separator.
			String avatarFileName = cachedUser.getUserAvatar()
					.substring(
							cachedUser.getUserAvatar()
									.lastIndexOf("/") + 1,
							cachedUser.getUserAvatar()
									.length());
			String existingAvatarPath = avatarDir + avatarFileName;
			File existingAvatar = new File(existingAvatarPath);
			if (!existingAvatar.exists()) {
				// When no cached file exists, the image is fetched from IMAGE_URL plus the path,
				// with the default avatar for both placeholder and error, and the cache directory
				// and file name are passed along.
				new HttpPostRequestCommon(
						app, ServerConfig.SERVER_URL)
						.loadImageForSingleWithCache(
								avatarView,
								ServerConfig.IMAGE_URL
										+ cachedUser.getUserAvatar(),
								R.drawable.default_avatar,
								R.drawable.default_avatar, avatarDir,
								avatarFileName);
			} else {
				// Decoded on the calling thread from the file found above.
				Bitmap bmp = BitmapFactory
						.decodeFile(avatarDir + avatarFileName);
				avatarView.setImageBitmap(bmp);
			}
		} else {
			avatarView.setImageResource(R.drawable.default_avatar);
		}
	}

	private void applyUserInfo(ServiceResponseData msg) {
		userInfo = userApi
				.parseUserInfo(msg);
		// A null parse result changes nothing on screen and is only logged.
		if (userInfo == null) {
			L.d(getClass(), "User = null ==============================");
		} else {
			UserInfo newUser = userInfo;
			// The reply is tagged with the current userId before saving, so the stored user stays
			// tied to this login.
			newUser.setUserId(userId);
			app.saveUserInfo(newUser);
			// String.valueOf turns a null field into the text "null", unlike the cached path,
			// which skips empty fields.
			nameView.setText(String.valueOf(newUser.getUserName()));
			phoneView.setText(String.valueOf(JSUtils.formatPhone(newUser
					.getUserPhone())));
			postView.setText(String.valueOf(newUser.getPost()));
			userCodeView.setText(String.valueOf(newUser.getUserCode()));
			areaView.setText(String.valueOf(newUser.getAreaName()));
			platformView.setText(String.valueOf(newUser.getPlatform()));
			String avatarPath = newUser.getUserAvatar();
			// Same cache-or-download avatar logic as showCachedUserInfo, using the fresh path.
			if (!StringUtils.isEmpty(avatarPath)) {
				HttpPostRequestCommon http = new HttpPostRequestCommon(
						app, ServerConfig.SERVER_URL);
				String avatarFileName = avatarPath.substring(
						avatarPath.lastIndexOf("/") + 1, avatarPath.length());
				String existingAvatarPath = avatarDir + avatarFileName;
				File existingAvatar = new File(existingAvatarPath);
				if (!existingAvatar.exists()) {
					new HttpPostRequestCommon(
							app,
							ServerConfig.SERVER_URL)
							.loadImageForSingleWithCache(
									avatarView,
									ServerConfig.IMAGE_URL
											+ avatarPath,
									R.drawable.default_avatar,
									R.drawable.default_avatar, avatarDir,
									avatarFileName);
				} else {
					Bitmap bmp = BitmapFactory
							.decodeFile(avatarDir + avatarFileName);
					avatarView.setImageBitmap(bmp);
				}
			} else {
				avatarView.setImageResource(R.drawable.default_avatar);
			}
		}
	}

	private void requestUserInfo() {
		XMPPRequest.addToRequestQueue(
				app,
				userApi.buildUserInfoRequest(userId),
				this);
	}

	@Override
	public void handleMsg(ServiceResponseData msg) {
		switch (msg.getServiceId()) {
		case "ac.estate.queryjwguserinfo":
			// Only result 0 updates the screen; other codes show the message userApi maps for this
			// service.
			if (msg.getResultCode() == 0) {
				applyUserInfo(msg);
			} else {
				T.showShort(
						app,
						userApi.getErrorMessage(
										"ac.estate.queryjwguserinfo",
										msg.getResultCode()));
				return;
			}
			break;
		default:
			return;
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
		userApi = new ApiService();

		userInfo = new UserInfo();
		// Must be set before showCachedUserInfo, which builds avatar paths from it.
		avatarDir = AppConfig.getInstance().getImageCacheDir();
		showCachedUserInfo();
		// The request goes out after the cached data is shown, so the reply overwrites it.
		requestUserInfo();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.activity_user_info_detail);
		setCustomTitle(R.string.my_title_user_detail);
		avatarView = (ImageView) findViewById(R.id.iv_avatar_icon);
		nameView = (TextView) findViewById(R.id.tv_user_name);
		phoneView = (TextView) findViewById(R.id.tv_phone_num);
		postView = (TextView) findViewById(R.id.tv_post);
		userCodeView = (TextView) findViewById(R.id.tv_user_code);
		areaView = (TextView) findViewById(R.id.tv_area_name);
		platformView = (TextView) findViewById(R.id.tv_platform);
		phoneLabelView = (TextView) findViewById(R.id.tv_phone);
		findViewById(R.id.iv_mine_right).setVisibility(View.GONE);
		((RelativeLayout) findViewById(R.id.rl_control))
				.setBackgroundColor(getResources().getColor(
						R.color.progress_color));
	}
}
