/*
 * Runs the main screen: a sliding side menu, the user's avatar, name and QR code, and a grid of
 * function tiles that open other screens after login and role checks. Pending bill, dispatch and
 * note counts arrive from a server reply (handleMsg) or a broadcast and are stored in preferences.
 * loadPendingCounts copies them into three fields and refreshFunctionGrid draws them on the tiles,
 * so the load must come before the redraw. Update checking reads version data from preferences,
 * toggles two badges and shows a dialog whose listeners open the download, ask first on a mobile
 * network, close the app for a forced update, or dismiss. A receiver registered in onCreate and
 * unregistered in onDestroy drives both flows.
 */
package com.galsatix.property.activity.main;

import enums.ActionType;
import enums.UserClass;
import enums.UserRole;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.AbstractSlideMemuActivity;
import com.galsatix.property.activity.assistant.CheckActivity;
import com.galsatix.property.activity.assistant.InformationReportActivity;
import com.galsatix.property.activity.assistant.ScanChargesActivity;
import com.galsatix.property.activity.homepage.ReportAndNoteActivity;
import com.galsatix.property.activity.login.LoginActivity;
import com.galsatix.property.activity.management.MyReportFragmentActivity;
import com.galsatix.property.activity.management.TaskFragmentActivity;
import com.galsatix.property.activity.myInfo.MySettingActivity;
import com.galsatix.property.activity.userinfo.UserInfoDetailActivity;
import com.galsatix.property.business.HomepageFunctionBuilder;
import com.galsatix.property.business.HomepageFunctionManager;
import com.galsatix.propertymanagement.common.AppConfig;
import com.galsatix.property.common.ServerConfig;
import com.galsatix.property.service.UpdateAPPConfigService;
import com.galsatix.property.utils.JSUtils;
import com.galsatix.property.widget.AlertDialogBuilder;
import com.slidingmenu.lib.SlidingMenu;

import common.NetChangeEvent;
import connective.HttpPostRequestCommon;
import connective.XMPPRequest;

import entity.MainFunctionInfo;
import entity.UnreadNotesAccountInfo;
import entity.UserInfo;

import request.DispatchRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import log.L;
import util.NetUtil;
import util.PreferencesUtils;
import util.ScreenUtils;
import util.StringUtils;
import util.T;
import widget.CircleImageView;

public class HomepageActivity extends AbstractSlideMemuActivity {

	/**
	 * Builds the pending-count query and parses its reply; handleMsg reads the parsed result list
	 * and the error messages from this same instance.
	 */
	private DispatchRequest homepageRequest;
	/**
	 * Update badge on the main view; checkAppUpdate shows or hides it together with
	 * menuUpdateBadge from the sliding menu.
	 */
	private ImageView updateBadge;

	private ImageView menuUpdateBadge;
	private String versionName;
	/**
	 * Running version number as a string; checkAppUpdate parses it into currentVersionCode and
	 * also uses it as the fallback when no newer number is stored.
	 */
	private String currentVersionNo;
	/**
	 * The three version codes are set only by checkAppUpdate; showMobileNetworkDialog reads the
	 * current and minimum codes, so it depends on an earlier check having parsed them.
	 */
	private Integer currentVersionCode;
	private Integer latestVersionCode;
	private Integer minUpdateVersionCode;
	private RelativeLayout settingLayout;
	private RelativeLayout userInfoLayout;
	/** 功能表格 */
	private TableLayout functionTable;
	/** 要被显示的功能列表 */
	private List<MainFunctionInfo> functionList = new ArrayList<MainFunctionInfo>();
	/**
	 * The manager supplies the ids to show and the full function map, and the builder turns the
	 * resulting list into tile views.
	 */
	private HomepageFunctionManager functionManager;
	private HomepageFunctionBuilder functionViewBuilder;
	private TextView userNameView;
	/**
	 * Created on the first check that finds a newer version and then kept, so later checks only
	 * toggle the badges and do not show the dialog again.
	 */
	private AlertDialogBuilder updateDialog;
	private CircleImageView avatarView;
	private UserInfo currentUser;
	private ImageView qrCodeView;
	/**
	 * Name of the ActionType chosen by grid case 5 or 6, sent as the 'action' extra.
	 */
	private String actionName; // 报事(修)类型Action

	private HomepageActivity$UnSortBroadcastReceiver unSortReceiver;

	/**
	 * Copies of the counts stored under BILL_NO_DEAL_ACCOUNT, DISPATCH_NO_DEAL_ACCOUNT and
	 * NOTE_NO_DEAL_ACCOUNT, refreshed by loadPendingCounts and handed to the tile builder.
	 */
	private int pendingBillCount;
	private int pendingDispatchCount;
	private int pendingNoteCount;

	/**
	 * 退出提示计时
	 */
	private static final long timePeriod = 2000;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always show the hint.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Starts the config update service under its own action string, then registers the
		// receiver for HOMEPAGE_NUMBER and UPDATE_VERSION; the receiver stays registered until
		// onDestroy.
		Intent updateConfigIntent = new Intent(this,
				UpdateAPPConfigService.class);
		updateConfigIntent
				.setAction("com.galsatix.property.update.appconfig");
		this.startService(updateConfigIntent);

		registerBroadcastReceiver();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		homepageRequest = new DispatchRequest();

		functionManager = new HomepageFunctionManager(app);
		functionViewBuilder = new HomepageFunctionBuilder(app);
		// 获取当前的版本信息
		currentVersionNo = AppConfig.getInstance().getVersionNo();
		versionName = AppConfig.getInstance().getVersionName();
		// Counts are loaded before the grid is drawn because refreshFunctionGrid passes the three
		// count fields to the builder; drawing also needs functionTable, which initView assigns.
		loadPendingCounts();
		refreshFunctionGrid();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initView(Bundle savedInstanceState) {

		setCustomView(R.layout.activity_homepage);

		// The badge is looked up in the whole window, while the table comes from the content view
		// through findContentViewById.
		this.updateBadge = (ImageView) this.findViewById(R.id.view_update_badge);
		this.functionTable = (TableLayout) this.findContentViewById(R.id.tl_function);

		// Assigns menuUpdateBadge, which checkAppUpdate later toggles.
		initSlidingMenu();

		qrCodeView = (ImageView) this.findViewById(R.id.iv_qr_code);

		avatarView = (CircleImageView) findViewById(R.id.portrait_image);
		userNameView = (TextView) this.findViewById(R.id.user_name_id);

		settingLayout = (RelativeLayout) findViewById(R.id.rl_setting);
		userInfoLayout = (RelativeLayout) findViewById(R.id.rl_userinfo);

		// Both rows go through onClick, which requires a login before opening the detail or
		// settings screen.
		settingLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// When logged out, any click that reaches here opens LoginActivity instead, whatever the
		// view id.
		if (app.isLoggedIn()) {
			switch (view.getId()) {
				case R.id.rl_userinfo:
					startActivity(new Intent(this, UserInfoDetailActivity.class));
					break;
				case R.id.rl_setting:
					startActivity(new Intent(this, MySettingActivity.class));
					break;
				default:
					break;
			}
		} else {
			Intent unLoginIntent = new Intent();
			unLoginIntent.setClass(this, LoginActivity.class);
			startActivity(unLoginIntent);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		L.i(this.getClass(), "onStart is run");
		// User info is read again on every start, so the avatar, QR code and name pick up changes
		// made in other screens.
		currentUser = app.getUserInfo();
		// 加载用户头像
		loadUserAvatar();
		// 显示用户二维码信息
		showUserQrCode();
		this.userNameView.setText(currentUser.getUserName() + "");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		L.i(this.getClass(), "onRestart is run");
	}

	@Override
	protected void onPause() {
		super.onPause();
		L.i(this.getClass(), "onPause is run");
	}

	@Override
	protected void onStop() {
		super.onStop();
		L.i(this.getClass(), "onStop is run");
	}

	/**
	 * 加载用户头像
	 */
	private void loadUserAvatar() {
		// 设置本地路径
		String pathFile = AppConfig.getInstance().getImageCachePath();

		String imageFileName = currentUser.getUserAvatar();

		if (!StringUtils.isEmpty(imageFileName)) {

			HttpPostRequestCommon imageLoader = new HttpPostRequestCommon(app,
					ServerConfig.SERVER_URL);
			// Keeps only the part after the last '/', e.g. 'upload/head/u12.jpg' gives 'u12.jpg';
			// with no slash lastIndexOf returns -1 and the whole string is kept.
			String fileName = imageFileName.substring(
					imageFileName.lastIndexOf("/") + 1, imageFileName.length());
			// The cache directory and the file name are joined with no separator added, so the
			// cache path must end with one for an existing file to be found.
			File file = new File(pathFile + fileName);

			// If the file is not cached yet, the loader fetches IMAGE_URL plus the stored path,
			// uses pic_profile as both placeholder and error image, and saves the result in the
			// cache folder under the same file name.
			if (!file.exists()) {
				imageLoader.loadImageForSingleWithCache(avatarView,
						ServerConfig.IMAGE_URL + imageFileName,
						R.drawable.pic_profile,
						R.drawable.pic_profile, pathFile, fileName);
			} else {
				// If the file is cached, it is decoded straight from disk with no network call.
				avatarView.setImageBitmap(BitmapFactory.decodeFile(pathFile + fileName));
			}
		} else {
			// No avatar path stored: the default profile picture is shown.
			avatarView.setImageResource(R.drawable.pic_profile);
		}

	}

	/**
	 * 显示用户二维码信息
	 */
	private void showUserQrCode() {
		// 用户二维码包括 姓名，手机号，员工编号，所属社区和物业公司
		StringBuilder qrInfo = new StringBuilder();
		// Each field adds a 'label:value,' segment, so the text always ends with a comma; with a
		// null user the text is empty.
		qrInfo.append(currentUser != null ? "姓名:" + currentUser.getUserName()
				+ "," : "");
		qrInfo.append(currentUser != null ? "手机号:" + currentUser.getUserPhone()
				+ "," : "");
		qrInfo.append(currentUser != null ? "员工编号:" + currentUser.getUserCode()
				+ "," : "");
		qrInfo.append(currentUser != null ? "所属社区:" + currentUser.getAreaName()
				+ "," : "");
		qrInfo.append(currentUser != null ? "物业公司:" + currentUser.getPlatform()
				+ "," : "");
		// 200 dp is converted to pixels for a square code, e.g. 400 px at a density of 2.
		int qrCodeWidth = ScreenUtils.dip2px(app, 200);
		int qrCodeHeight = ScreenUtils.dip2px(app, 200);

		// 生成二维码
		Bitmap qrCodeImage = JSUtils.createQrCode(qrInfo.toString(),
				qrCodeWidth, qrCodeHeight);
		try {
			qrCodeView.setImageBitmap(qrCodeImage);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 刷新九宫格控件
	 */
	final void refreshFunctionGrid() {
		// 获取要被显示的功能列表
		List<String> showIDs = functionManager.getShowFunctionIds("0,1,2,3,4,5,6,7");
		// 获取所有的功能列表
		HashMap<String, MainFunctionInfo> functionMap = functionManager.getAllFunctions();
		// The list is rebuilt on every call, so tiles dropped from the show list disappear.
		functionList.clear();
		// Keeps the order of showIDs. Ids missing from the map are skipped, and an exception on
		// one id is printed while the loop moves on.
		for (int i = 0; i < showIDs.size(); ++i) {
			try {
				MainFunctionInfo info = (MainFunctionInfo) functionMap
						.get(showIDs.get(i));
				// 如果在所有的功能列表中找到了该功能，则添加到要被显示的功能列表中
				if (info != null) {
					functionList.add(info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Old rows are removed before new ones are added, so repeated refreshes do not stack
		// grids.
		functionTable.removeAllViews();
		// 创建views
		ArrayList<View> itemList = functionViewBuilder.buildFunctionViews(app,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The Integer tag set by the builder is the index that openFunction
						// switches on.
						int index = ((Integer) view.getTag()).intValue();
						openFunction(index);
					}
				}, functionList, this.pendingBillCount, this.pendingDispatchCount, this.pendingNoteCount);

		// Row count is a ceiling division by three: 7 tiles give (7-1)/3+1 = 3 rows holding 3, 3
		// and 1. With no tiles, Java's truncating division gives -1/3 = 0, so there is one empty
		// row.
		TableRow[] rows = new TableRow[(itemList.size() - 1) / 3 + 1];
		for (int i = 0; i < rows.length; ++i) {
			rows[i] = new TableRow(this);
		}
		for (int i = 0; i < itemList.size(); ++i) {
			// Tile i goes into row i/3, filling each row left to right.
			rows[(i / 3)].addView((View) itemList.get(i));
		}
		for (int i = 0; i < rows.length; ++i) {
			functionTable.addView(rows[i]);
		}
	}

	protected void openFunction(int index) {
		// bForResult selects startActivityForResult with requestCode. flag stays true for every
		// listed index and turns false only in the default branch.
		boolean bForResult = false;
		Intent intent = new Intent();
		boolean flag = true;
		int requestCode = -1;

		switch (index){
			case 0: {

			// Case 0 needs an area id; CheckActivity gets a raw flag value and the FROM_HOME_PAGE
			// extra.
			if (StringUtils.isEmpty(app.getUserInfo().getAreaId())){
				T.showShort(app,R.string.cant_use_function_hint);
				return;
			}

			intent.setClass(this.app, CheckActivity.class);

			intent.addFlags(0x10000000);

			intent.putExtra("FROM_HOME_PAGE",true);

			break;
		}
			case 1: {

			// Case 1 is closed to HighManager users.
			if (app.getUserInfo().getUserClass() == UserClass.HighManager){
				T.showShort(app,R.string.cant_use_function_hint);
				return;
			}

			intent.setClass(this.app, InformationReportActivity.class);

			intent.putExtra("FROM_HOME_PAGE",true);
			intent.addFlags(0x400000);
			break;
		}
			case 2: {

			// Case 2 needs an area id and a non-HighManager user, and it clears the current
			// operator role before opening the report list.
			if (StringUtils.isEmpty(app.getUserInfo().getAreaId())){
				T.showShort(app,R.string.cant_use_function_hint);
				return;
			}
			if (app.getUserInfo().getUserClass() == UserClass.HighManager){
				T.showShort(app,R.string.cant_use_function_hint);
				return;
			}
			app.setOperater((UserRole) null);
			intent.setClass(app,MyReportFragmentActivity.class);
			intent.addFlags(0x400000);
			break;
		}
			case 3: {

			// Case 3 opens the task screen as Operater; request code 100 makes onActivityResult
			// query the counts again.
			if (StringUtils.isEmpty(app.getUserInfo().getAreaId())){
				T.showShort(app,R.string.cant_use_function_hint);
				return;
			}

			app.setOperater(UserRole.Operater);
			intent.setClass(app,TaskFragmentActivity.class);
			bForResult = true;
			intent.addFlags(0x400000);
			requestCode = 100;
			break;
		}
			case 4: {

			// Case 4 needs an area id and a user class other than Common, and opens the same task
			// screen as Administrator with request code 110.
			if (StringUtils.isEmpty(app.getUserInfo().getAreaId())){
				T.showShort(app,R.string.cant_use_function_hint);
				return;
			}
			if (app.getUserInfo().getUserClass() == UserClass.Common){
				T.showShort(app,R.string.cant_use_function_hint);
				return;
			}

			app.setOperater(UserRole.Administrator);
			intent.setClass(app,TaskFragmentActivity.class);
			bForResult = true;
			intent.addFlags(0x400000);
			requestCode = 110;
			break;
		}
		case 5: {
			// A fast repeated click is dropped before any other check.
			if (JSUtils.isFastClick()) {
				L.i(getClass(), "JSUtils.isFastClick() is run");
				return;
			}

			//记录当前Action
			actionName = ActionType.note.name();

			// Cases 5 and 6 open the same screen and differ only in the ActionType name passed as
			// 'action'; case 6 also excludes Common users.
			intent.setClass(this.app, ReportAndNoteActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("action", actionName);
			break;
		}

		case 6: {
			if (JSUtils.isFastClick()) {
				L.i(getClass(), "JSUtils.isFastClick() is run");
				return;
			}

			if (app.getUserInfo().getUserClass() == UserClass.Common){
				T.showShort(app,R.string.cant_use_function_hint);
				return;
			}

			//记录当前Action
			actionName = ActionType.report.name();

			intent.setClass(this.app, ReportAndNoteActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("action", actionName);
			break;
		}

		default:
			flag = false;
			break;
		}

		// Login is checked last, after the eligibility checks above. A logged-out user gets
		// LoginActivity for any index, including one that set flag to false.
		if (app.isLoggedIn()) {
			if (flag && !bForResult) {
				startActivity(intent);
			}
			if (flag && bForResult) {
				startActivityForResult(intent, requestCode);
			}
		} else {
			Intent unLoginIntent = new Intent();
			unLoginIntent.setClass(this, LoginActivity.class);
			startActivity(unLoginIntent);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//执行二次查询操作
		if (requestCode == 100 ||
				requestCode == 110 ||
				requestCode == 120){
			// Request codes 100 and 110 come from openFunction cases 3 and 4; for these, or 120,
			// the counts are queried again so the tiles reflect work done on the task screen.
			sendHomepageRequest();
		}
	}


	/**
	 * 初始化侧滑菜单
	 */
	private void initSlidingMenu() {

		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflated with no parent; the menu badge is found in this view before the view becomes
		// the behind content.
		View slidingMenu = inflater.inflate(R.layout.sliding_menu, null);
		this.menuUpdateBadge = (ImageView) slidingMenu
				.findViewById(R.id.view_menu_update_badge);

		setBehindContentView(slidingMenu);

		SlidingMenu menu = getSlidingMenu();
		// 设置滑动的模式为左侧
		menu.setMode(SlidingMenu.LEFT);

		// 设置可侧滑的作用模式, SlidingMenu.TOUCHMODE_FULLSCREEN,
		// SlidingMenu.TOUCHMODE_MARGIN, SlidingMenu.TOUCHMODE_NONE三种模式.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// The content stays visible for a quarter of the screen width while the menu is open, e.g.
		// 270 px on a 1080 px wide screen.
		int screenWidth = ScreenUtils.getScreenW(this);
		menu.setBehindOffset(screenWidth / 4);

		// 设置渐变值
		menu.setFadeDegree(0.5f);
	}

	/**
	 * 显示侧边栏
	 * 
	 * @param view
	 */
	public void showLeftMenu(View view) {
		getSlidingMenu().showMenu(true);
	}

	/**
	 * 扫码缴费
	 * 
	 * @param view
	 */
	public void startScan(View view) {
		// Scan-to-pay requires login; otherwise LoginActivity opens.
		if (app.isLoggedIn()) {
			startActivity(new Intent(this, ScanChargesActivity.class));
		} else {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean consumed;

		// Only back-key down events are handled here; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two presses within 2000 ms leave the app. For example, a press at 10000 ms shows the
			// hint and stores 10000; a press at 11500 ms, 1500 ms later, moves the task to the
			// background; a press at 12500 ms instead shows the hint again.
			long time = System.currentTimeMillis() - lastBackPressTime;
			L.i(this.getClass(), "time===" + time);
			// 如果两次按键时间间隔大于2秒，则不退出
			if ((System.currentTimeMillis() - lastBackPressTime) > timePeriod) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				L.i(this.getClass(), "moveTaskToBack is run");
				// 两次按键小于2秒时，退出程序
				this.moveTaskToBack(true);

			}
			// The back press is always consumed, so it never finishes the activity itself.
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	/**
	 * 收到新的Intent时结束当前页面，登出时先跳转到登录页
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Any new intent finishes this screen; when isLogout is true, LoginActivity is started
		// first so that it takes the screen's place.
		Boolean isLogout = intent.getBooleanExtra("isLogout", false);
		if (isLogout) {

			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
		}
		finish();
	}

	@Override
	public void handleMsg(ServiceResponseData responseData) {

		// Dispatches on the service id; replies with any other id are ignored.
		switch (responseData.getServiceId()) {
			case "ac.estate.queryamount":

				homepageRequest.parseResponse(responseData);

				// Result code 0 means success. The three counts of the first parsed entry are
				// saved to preferences, then copied into the fields and drawn.
				if (responseData.getResultCode() == 0) {

					UnreadNotesAccountInfo info = new UnreadNotesAccountInfo();
					info = (UnreadNotesAccountInfo) homepageRequest.getResultList().get(0);
					if(info != null){
						PreferencesUtils.putAppInt(this, "BILL_NO_DEAL_ACCOUNT", info.getBillNoDeal());
						PreferencesUtils.putAppInt(this,"DISPATCH_NO_DEAL_ACCOUNT",info.getDispatchNoDeal());
						PreferencesUtils.putAppInt(this,"NOTE_NO_DEAL_ACCOUNT",info.getNoteNoDeal());
					}

					// Reload, then redraw: the same order the broadcast receiver uses.
					loadPendingCounts();
					refreshFunctionGrid();
				} else {

					// On failure, the error text for this service id and code is shown, and the
					// stored counts stay unchanged.
					String errorMsg = homepageRequest.getErrorMessage(
							"ac.estate.queryamount",
							responseData.getResultCode());

					Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
				}

				break;

			case "ac.estate.updatenotestatus":

				// A successful note status update clears only the stored note count; the fields
				// and the grid keep the old value until the next load and refresh.
				if (responseData.getResultCode() == 0) {

					PreferencesUtils.putAppInt(this,
							"NOTE_NO_DEAL_ACCOUNT", 0);
				} else {

					String errorMsg = homepageRequest.getErrorMessage(
							"ac.estate.updatenotestatus",
							responseData.getResultCode());

					Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	/**
	 * 读取账单、派工和便签的未处理数量
	 */
	final void loadPendingCounts() {

		// Missing keys read as 0, so before any stored reply every tile gets a zero count.
		pendingBillCount = PreferencesUtils.getAppInt(app, "BILL_NO_DEAL_ACCOUNT", 0);
		pendingDispatchCount = PreferencesUtils.getAppInt(app, "DISPATCH_NO_DEAL_ACCOUNT", 0);
		pendingNoteCount = PreferencesUtils.getAppInt(app, "NOTE_NO_DEAL_ACCOUNT", 0);
	}

	/**
	 * 比较版本
	 */
	final void checkAppUpdate() {
		// The stored version number and name fall back to the running version, so with nothing
		// stored the latest equals the current and no update is offered.
		String newVerNo = PreferencesUtils.getAppString(app,
				"VERSION_NO", currentVersionNo);
		String versionName = PreferencesUtils.getAppString(app,
				"VERSION_NAME", this.versionName);
		String versionDownloadUrl = PreferencesUtils.getAppString(app,
				"VERSION_DOWNLOAD_URL", "");
		String versionInfo = PreferencesUtils.getAppString(app,
				"VERSION_INFO", "");
		boolean flag = PreferencesUtils.getAppBoolean(app,
				"IS_FORCED");
		String str = PreferencesUtils.getAppString(app,
				"MIN_UPDATE_VERSION_NO");

		try {
			// All three numbers are parsed here; if any of them is not an integer, the catch hides
			// both badges and no dialog appears.
			latestVersionCode = Integer.valueOf(newVerNo);
			currentVersionCode = Integer.valueOf(currentVersionNo);
			minUpdateVersionCode = Integer.valueOf(str);
			// An update is offered only when the stored number is strictly greater than the
			// running one.
			if (latestVersionCode.intValue() > currentVersionCode.intValue()) {
				updateBadge.setVisibility(View.VISIBLE);
				menuUpdateBadge.setVisibility(View.VISIBLE);
				if (updateDialog == null) {
					updateDialog = new AlertDialogBuilder(this);
					updateDialog.setTitle(
							"发现新版本:" + versionName).setMessage(
							"新版特性：\n" + versionInfo)
							.setPositiveButton("马上体验",
							new UpdateDownloadListener(this,
									newVerNo, versionDownloadUrl,
									flag));

					// Forced mode needs IS_FORCED and a minimum version at or above the running
					// one. With current 5, minimum 6 and forced set, the dialog cannot be
					// cancelled and its negative button exits. With current 7 and minimum 6, it
					// gets the dismissible postpone button.
					if ((minUpdateVersionCode.intValue() >= currentVersionCode
							.intValue()) && flag) {
						updateDialog.setCancelable(false);

						updateDialog.setNegativeButton(
								"退出",
								new ForceExitListener(this))
								.create().show();
					} else {
						updateDialog.setNegativeButton(
								"下次再说",
								new LaterUpdateListener(this,
										newVerNo)).create().show();
					}
				}
			} else {
				updateBadge.setVisibility(View.GONE);
				menuUpdateBadge.setVisibility(View.GONE);
			}
		} catch (Exception exception) {
			updateBadge.setVisibility(View.GONE);
			menuUpdateBadge.setVisibility(View.GONE);
		}
	}

	/**
	 * 当前网络为2G/3G/4G的确认对话框
	 */
	public void showMobileNetworkDialog() {
		// Reads the same stored version data as checkAppUpdate, and the forced decision reuses the
		// codes that method parsed.
		String newVerNo = PreferencesUtils.getAppString(app,
				"VERSION_NO", currentVersionNo);
		String versionDownloadUrl = PreferencesUtils.getAppString(app,
			"VERSION_DOWNLOAD_URL", "");
		boolean flag = PreferencesUtils.getAppBoolean(app,
				"IS_FORCED");
// 显示下载对话框
		AlertDialogBuilder builder = new AlertDialogBuilder(
				this);
		// Touches outside do not close this dialog; confirming opens the download directly, with
		// no further network check.
		builder.setMessage("当前网络为2G/3G/4G，是否继续下载？").setCanceledOnTouchOutside(false)
				.setPositiveButton("确定",
						new DownloadConfirmListener(this, newVerNo,
								versionDownloadUrl, flag));
		// Same forced rule as the update dialog: in forced mode the negative button exits instead
		// of postponing.
		if ((minUpdateVersionCode.intValue() >= currentVersionCode
				.intValue()) && flag) {
			builder.setCancelable(false);
			builder.setNegativeButton("退出",
			new ExitListener(this)).create()
			.show();
		} else {
			builder.setNegativeButton("下次再说",
		new LaterDownloadListener(this, newVerNo)).create().show();
		}
	}

	/**
	 * 注册广播以便接收action为HOMEPAGE_NUMBER的更新数量的广播及UPDATE_VERSION的版本更新广播
	 */
	public void registerBroadcastReceiver() {
		// Both actions go to one receiver instance, which keeps a reference to this activity until
		// onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("HOMEPAGE_NUMBER");
		intentFilter.addAction("UPDATE_VERSION");
		unSortReceiver = new HomepageActivity$UnSortBroadcastReceiver(this);
		this.registerReceiver(unSortReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(unSortReceiver);
	}

	/**
	 * 发送首页未处理数量的请求
	 */
	private void sendHomepageRequest() {
		// Queues the pending-count query built for userId, passing this activity both as the
		// context and as the last argument.
		XMPPRequest.addToRequestQueue(this,
				homepageRequest.buildQueryAmountRequest(userId), this);
	}

	/** Opens the new version's download address; a forced update then closes the app. */
	static void openDownload(HomepageActivity activity, String url, boolean forced) {
		// The URL goes to whichever app handles ACTION_VIEW; in forced mode, finishAffinity then
		// ends this activity and the ones below it that share its affinity.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		if (forced) {
			activity.finishAffinity();
		}
	}

	/** Update now: on a mobile network the user is asked first, otherwise the download opens. */
	private static class UpdateDownloadListener extends DownloadConfirmListener {
		UpdateDownloadListener(HomepageActivity activity, String versionNo, String url, boolean forced) {
			super(activity, versionNo, url, forced);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// On a mobile data connection the user is asked first through showMobileNetworkDialog;
			// otherwise the inherited onClick opens the download.
			if (NetUtil.getNetworkState(activity) == NetChangeEvent.CONNECT_TO_GPRS) {
				activity.showMobileNetworkDialog();
			} else {
				super.onClick(dialog, which);
			}
		}
	}

	/** Download on the mobile network confirmed. */
	private static class DownloadConfirmListener implements DialogInterface.OnClickListener {
		/**
		 * The version number is accepted but not kept; only the URL and the forced flag affect the
		 * click.
		 */
		final HomepageActivity activity;
		private final String url;
		private final boolean forced;

		DownloadConfirmListener(HomepageActivity activity, String versionNo, String url, boolean forced) {
			this.activity = activity;
			this.url = url;
			this.forced = forced;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			openDownload(activity, url, forced);
		}
	}

	/** Declining a forced update (ForceExitListener) or its download (ExitListener) closes the app. */
	private static class ForceExitListener implements DialogInterface.OnClickListener {
		private final HomepageActivity activity;

		ForceExitListener(HomepageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// finishAffinity ends this activity together with the activities below it that share
			// its affinity.
			activity.finishAffinity();
		}
	}

	private static class ExitListener extends ForceExitListener {
		ExitListener(HomepageActivity activity) {
			super(activity);
		}
	}

	/** Update later (LaterUpdateListener) or download later (LaterDownloadListener): closes the dialog. */
	private static class LaterUpdateListener implements DialogInterface.OnClickListener {
		/**
		 * Both arguments are ignored; the click only dismisses the dialog.
		 */
		LaterUpdateListener(HomepageActivity activity, String versionNo) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	private static class LaterDownloadListener extends LaterUpdateListener {
		LaterDownloadListener(HomepageActivity activity, String versionNo) {
			super(activity, versionNo);
		}
	}
}
