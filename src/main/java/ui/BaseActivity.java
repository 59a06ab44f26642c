/*
 * Supplies a shared screen frame for activities: onCreate inflates a base layout with a title-bar
 * slot, a content frame, a bottom bar, a loading overlay and an error/empty panel, then hands off
 * to the subclass hooks initView and initData. Subclasses fill the content and title slots through
 * the setCustom methods, and toggle the overlay, dialogs and panels while loading. Clicks on the
 * back icon, the title-bar more controls and the error panel's retry button all route through the
 * shared onClick. A local broadcast receiver, registered at the end of onCreate and unregistered
 * in onDestroy, lets other code force this screen offline, to login, or closed.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.jslifelibary.R;
import com.welsara.jsif.comm.ServiceResponseData;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import common.CommonEvent;
import common.ResponseMessageInterface;

import de.greenrobot.event.EventBus;

import util.GeneralUtil;
import log.L;
import util.NetUtil;
import util.ScreenUtils;
import util.StringUtils;
import util.SystemUtils;

import widget.UserOfflineDialog;
import widget.dialog.LoadingDialog;
import widget.dialog.LoadingDialogNew;

/**
 * Subclasses must implement initView, initData and refreshLoadData; the response callbacks are
 * left empty for them to override.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements
		View.OnClickListener, ResponseMessageInterface {

	/**
	 * Assigned in onResume to the runtime subclass's simple name, so it is null until the first
	 * resume; the receiver logs it and passes it to the offline dialog.
	 */
	protected String mClassSimpleName;
	/**
	 * 是否设置标题
	 */
	protected boolean isSetTitle = false;


	protected ImageView mIvBack;

	protected RelativeLayout llTitlebar;// 标题栏

	protected LoadingDialog mLoadingDialog;// 自定义等待中对话框
	protected LoadingDialogNew mLoadingDialogNew;// 提交数据时自定义等待中对话框

	protected GeneralUtil.MainHandler1 mMainHandler; // 主线程handler
	/**
	 * A snapshot taken once in initBaseData; nothing in this class updates it when connectivity
	 * changes later.
	 */
	protected int mNetworkStatus;// 0--网络不可用，1--网络可用
	/**
	 * When true, onCreate skips full-screen mode and the status-bar spacer setup; it is read right
	 * after initBaseView, so a subclass must set it before then, for example in a field
	 * initializer.
	 */
	protected boolean useOwnImmersionBar;

	protected TextView mTvMore;
	protected ImageView mIvMore;
	protected View flTitleMore;

	protected FrameLayout flContentBase;
	protected LayoutInflater mLayoutInflater;

	/**
	 * Null until setCustomView runs, so findContentViewById must not be called before that.
	 */
	protected View mContentView;// 自定义内容区域布局对象，用于findViewById()方法
	protected View viewTitleBar;// 自定义标题栏布局对象
	/**
	 * Guards initTitleBar so the title view is added to the title container only once, even though
	 * several setters call it.
	 */
	private boolean isInitTitleBar = false;// 标题栏是否已经初始化标记
	protected boolean canToast = true;
	private View mStatusBarView;
	protected View mLoadingView;
	protected ImageView ig_loading;


	/**
	 * Reacts to the four actions registered in registerOfflineReceiver: forced offline shows the
	 * offline dialog, logout sends the user to login, and both finish actions close this activity;
	 * the dialog and login steps are skipped once the activity is finishing.
	 */
	private BroadcastReceiver mOfflineReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String ACTION_NAME = intent.getAction();
			if (ACTION_NAME.equals("com.galsatix.jslife.forceoffline")) {
				L.d("dev", "收到下线通知--------------BaseActivity");
				if(!isFinishing()){
					UserOfflineDialog.offlineDialogShow(BaseActivity.this,mClassSimpleName);
				}
			} else if (ACTION_NAME.equals("com.galsatix.jslife.logout")) {
				if(!isFinishing()){
					UserOfflineDialog.goLogin(BaseActivity.this);
				}
			} else if (ACTION_NAME.equals("com.galsatix.jslife.finish")) {
				L.d("dev", "页面结束---- mClassSimpleName = "+mClassSimpleName);
				BaseActivity.this.finish();
			}else if (ACTION_NAME.equals("com.galsatix.jslife.baseactivity.finish")) {
				L.d("dev", "页面结束---- mClassSimpleName = "+mClassSimpleName);
				BaseActivity.this.finish();
			}
		}
	};

	/**
	 * Order matters: the base layout comes first so the status-bar spacer and slots can be found,
	 * then subclass views, then the common handler and network flag before subclass data, and the
	 * receiver last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBaseView(savedInstanceState);
		if (!useOwnImmersionBar) {
			SystemUtils.fullScreen(this);
			setStatusBarHeight();
		}
		initView(savedInstanceState);
		initBaseData(savedInstanceState);
		initData(savedInstanceState);
		registerOfflineReceiver();
	}


	/**
	 * Shows the spacer at the top of the base layout and sizes it to the system status-bar height,
	 * so content drawn full-screen under the status bar starts below it; the light-status-bar flag
	 * asks for dark icons. Does nothing if the layout has no spacer.
	 */
	protected void setStatusBarHeight() {
		mStatusBarView = findViewById(R.id.titlebar_top_view);
		if (mStatusBarView != null) {
			mStatusBarView.setVisibility(View.VISIBLE);
			mStatusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}


	/**
	 * Has an effect only after setStatusBarHeight has found the spacer; with useOwnImmersionBar
	 * set the field stays null and this does nothing.
	 */
	public void setStatusBarShow(boolean flag) {
		if (mStatusBarView != null) {
			if (flag) {
				mStatusBarView.setVisibility(View.VISIBLE);
			} else {
				mStatusBarView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * color is a color resource id, not an ARGB value, since it is resolved through
	 * getResources().getColor.
	 */
	protected void setStatusBarColor(int color) {
		if (mStatusBarView != null) {
			int statusColor = getResources().getColor(color);
			mStatusBarView.setBackgroundColor(statusColor);
		}
	}

	/**
	 * Besides setting the layout, creates both loading dialogs up front, so the show methods
	 * normally reuse them.
	 */
	protected void initBaseView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_base);
		flContentBase = (FrameLayout) findViewById(R.id.fl_content_base);
		mLayoutInflater = getLayoutInflater();
		// 初始化自定义对话框
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialogNew = new LoadingDialogNew(this);
		
		mLoadingView = findViewById(R.id.layout_loading);
		ig_loading = (ImageView) findViewById(R.id.ig_loading);
		// 拦截遮罩层的点击
		mLoadingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}
	
	/**
	 * 网络错误提示
	 * @param show
	 */
	protected void showNetErrorView(boolean show) {
		// A missing view or failed cast is caught and printed, leaving the panel as it was.
		try {
			findViewById(R.id.layout_error).setVisibility(show ? View.VISIBLE : View.GONE);
			Button mButton = ((Button) findViewById(R.id.layout_error_btn));
			// A retry click reaches onClick, which calls initNecessaryData and so refreshLoadData.
			mButton.setOnClickListener(this);
			ImageView mImageView = ((ImageView)findViewById(R.id.layout_error_img));
			TextView mTextView = ((TextView)findViewById(R.id.layout_error_text));
			mButton.setVisibility(View.VISIBLE);
			mImageView.setImageResource(R.drawable.ic_menu_error);
			mTextView.setText(getString(R.string.prompt_network_unusual));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 空数据提示
	 * @param show
	 */
	protected void showDataEmptyView(boolean show, String emptyMsg) {
		try {
			findViewById(R.id.lin_data_empty).setVisibility(show ? View.VISIBLE : View.GONE);

			TextView mTextView = ((TextView)findViewById(R.id.tv_no_data));
			// A null or empty message keeps the text already in tv_no_data.
			if(StringUtils.isNotEmpty(emptyMsg)){
				mTextView.setText(emptyMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * 服务器错误提示
	 * @param show
	 */
	protected void showServiceErrorView(boolean show) {
		try {
			findViewById(R.id.layout_error).setVisibility(show ? View.VISIBLE : View.GONE);
			Button mButton = ((Button) findViewById(R.id.layout_error_btn));
			mButton.setOnClickListener(this);
			ImageView mImageView = ((ImageView)findViewById(R.id.layout_error_img));
			TextView mTextView = ((TextView)findViewById(R.id.layout_error_text));
			mButton.setVisibility(View.VISIBLE);
			mImageView.setImageResource(R.drawable.ic_service_error);
			mTextView.setText(getString(R.string.prompt_serice_unusual));
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 空数据提示
	 * @param show
	 */
	protected void showEmptyView(boolean show) {
		try {
			findViewById(R.id.layout_error).setVisibility(show ? View.VISIBLE : View.GONE);
			Button mButton = ((Button) findViewById(R.id.layout_error_btn));
			// Shares the same panel as the network and server variants but hides the retry button,
			// so this state offers no retry.
			mButton.setVisibility(View.GONE);
			ImageView mImageView = ((ImageView)findViewById(R.id.layout_error_img));
			TextView mTextView = ((TextView)findViewById(R.id.layout_error_text));
			mImageView.setImageResource(R.drawable.ic_empty_error);
			mTextView.setText(getString(R.string.prompt_empty_unusual));
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * 关闭错误提示
	 */
	protected void dismissErrorPrompt() {
		if (!isFinishing()) {
			View _view = findViewById(R.id.layout_error);
			if (_view != null) {
				
				_view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 标题栏右侧功能按钮点击事件
	 * 
	 * @param view
	 */
	protected void titleBarDoMore(View view) {

	}

	/**
	 * 数据加载
	 * @param savedInstanceState
	 */
	protected abstract void initData(Bundle savedInstanceState);

	/**
	 * 页面初始化
	 * @param savedInstanceState
	 */
	protected abstract void initView(Bundle savedInstanceState);

	/**
	 * 公共数据的加载.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	protected void initBaseData(Bundle savedInstanceState) {
		// 记录网络状态
		mNetworkStatus = NetUtil.isNetWorkConnected(getApplicationContext()) ? 1 : 0;
		// 初始化主线程Handler对象，用于子线程和主线程通信
		mMainHandler = new GeneralUtil.MainHandler1(this);
	}

	/**
	 * 设置自定义内容区域布局
	 * 
	 * @param layoutResID
	 */
	protected void setCustomView(int layoutResID) {
		// Inflated with no parent, so the layout root's own size params are dropped and replaced
		// by match-parent (-1) on both axes.
		mContentView = mLayoutInflater.inflate(layoutResID, null);
		flContentBase.addView(mContentView, new ViewGroup.LayoutParams(-1, -1));
	}

	/**
	 * 设置自定义标题栏
	 */
	protected void setCustomTitleBar(int layoutResID) {
		// Only the first inflated title view is kept; a later call with another layout id, or
		// after setCustomTitle has already inflated the default, reuses the existing view.
		if (viewTitleBar == null) {
			viewTitleBar = mLayoutInflater.inflate(layoutResID, null);
		}
		initTitleBar();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		if (!isInitTitleBar) {
			mIvBack = (ImageView) viewTitleBar.findViewById(R.id.iv_back);
			if (mIvBack != null) {
				mIvBack.setOnClickListener(this);
			}

			// The container comes from the activity's base layout, not from the inflated title
			// view.
			llTitlebar = (RelativeLayout) this
					.findViewById(R.id.ll_titlebar);
			llTitlebar.addView(viewTitleBar, new ViewGroup.LayoutParams(-1, -1));
			llTitlebar.setVisibility(View.VISIBLE);
			isInitTitleBar = true;
		}
	}

	/**
	 * 设置自定义标题（布局使用默认）
	 * 
	 * @param title
	 */
	protected void setCustomTitle(String title) {
		// Inflates the default title layout only if no title view exists yet, so after
		// setCustomTitleBar the custom layout must itself contain tv_title.
		isSetTitle = true;
		if (viewTitleBar == null) {
			viewTitleBar = mLayoutInflater.inflate(R.layout.view_titlebar, null);
		}
		initTitleBar();
		((TextView) viewTitleBar.findViewById(R.id.tv_title)).setText(title);
	}

	/**
	 * 设置自定义标题（布局使用默认）
	 * 
	 * @param titleId
	 */
	protected void setCustomTitle(int titleId) {
		isSetTitle = true;
		if (viewTitleBar == null) {
			viewTitleBar = mLayoutInflater.inflate(R.layout.view_titlebar, null);
		}
		initTitleBar();
		((TextView) viewTitleBar.findViewById(R.id.tv_title)).setText(titleId);
	}

	/**
	 * 设置自定义底部栏布局
	 * 
	 * @param layoutResID
	 */
	protected void setCustomBottomView(int layoutResID) {
		((LinearLayout) findViewById(R.id.ll_bottom)).addView(mLayoutInflater
				.inflate(layoutResID, null));
	}

	/**
	 * 设置自定义标题栏背景颜色（布局使用默认）
	 * 
	 * @param color
	 */
	protected void setCustomTitleBockgroudColor(int color) {
		// Unlike the title setters this does not call initTitleBar, so the colored bar appears
		// only once a title setter or setCustomTitleBar attaches it.
		if (viewTitleBar == null) {
			viewTitleBar = mLayoutInflater.inflate(R.layout.view_titlebar, null);
		}
		((RelativeLayout) viewTitleBar.findViewById(R.id.rlayout_common_title))
				.setBackgroundColor(color);
	}

	/**
	 * 根据自定义内容区域布局对象查找内部控件，用于简化使用
	 * 
	 * @param id
	 * @return
	 */
	protected <T extends View> T findContentViewById(int id) {
		// The generic return lets callers skip the cast; it relies on mContentView having been set
		// by setCustomView.
		return mContentView.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		// Both more controls go to titleBarDoMore with the clicked view, so an override can tell
		// them apart by id.
		int vId = v.getId();
		if (vId == R.id.iv_back) {
			doBack();
		} else if (vId == R.id.iv_more) {
			titleBarDoMore(v);
		} else if (vId == R.id.tv_more) {
			titleBarDoMore(v);
		}else if (vId == R.id.layout_error_btn) {
			initNecessaryData();
		}
	}

	/**
	 * 初始化必要的数据
	 */
	protected void initNecessaryData() {
		// Default retry path; a subclass can override initNecessaryData to reload more than
		// refreshLoadData does.
		refreshLoadData();//刷新数据
	}
	public abstract void refreshLoadData() ;

	protected void setCustomTxtDoMore(int strId) {
		// Looks the views up in the whole activity tree, so the view holding tv_more must already
		// be attached, for example by a title setter.
		flTitleMore = findViewById(R.id.fl_title_more);
		mTvMore = (TextView) findViewById(R.id.tv_more);
		mTvMore.setOnClickListener(this);
		mTvMore.setText(strId);
		mTvMore.setVisibility(View.VISIBLE);
	}
	protected void setCustomTxtDoMore(String txtMore) {
		flTitleMore = findViewById(R.id.fl_title_more);
		mTvMore = (TextView) findViewById(R.id.tv_more);
		mTvMore.setOnClickListener(this);
		mTvMore.setText(txtMore);
		mTvMore.setVisibility(View.VISIBLE);
	}

	protected void setCustomImgDoMore(int imgId) {
		flTitleMore =  findViewById(R.id.fl_title_more);
		mIvMore = (ImageView) findViewById(R.id.iv_more);
		mIvMore.setOnClickListener(this);
		mIvMore.setImageResource(imgId);
		mIvMore.setVisibility(View.VISIBLE);
	}

	/**
	 * Default action of the back icon; subclasses override it to intercept going back.
	 */
	protected void doBack() {
		finish();
	}

	/**
	 * 显示加载进度条
	 */
	protected void showLoadingProgress() {
		// Uses a light opaque backdrop that covers the page for an initial load, unlike the dimmed
		// backdrop of showLoadingProgressSubmit.
		mLoadingView.setBackgroundColor(getResources().getColor(R.color.cl_ededed));
		if(mLoadingView != null)
			mLoadingView.setVisibility(View.VISIBLE);
	}
	/**
	 * 显示提交数据，不能点击屏幕的遮罩层.
	 */
	protected void showLoadingProgressSubmit(){
		// The translucent backdrop keeps the page visible behind it; the linear interpolator keeps
		// the spin of ig_loading at a constant speed.
		mLoadingView.setBackgroundColor(getResources().getColor(R.color.cl_4c000000));
		mLoadingView.setVisibility(View.VISIBLE);
		Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator(); 
        rotateAnim.setInterpolator(lin);    
        ig_loading.startAnimation(rotateAnim); 
	}
	
	/**
	 * 关闭加载进度条
	 */
	protected void dismissLoadingProgress() {
		// Only hides the overlay; the rotation started by showLoadingProgressSubmit is cleared in
		// onDestroy.
		if (mLoadingView != null)
			mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * 显示加载对话框
	 * 
	 * @param message
	 */
	protected void showLoadingDialog(String message) {
		// A new dialog is built only if the field was nulled; otherwise the one from initBaseView
		// is reused, keeping any image or cancel settings that earlier calls gave it.
		if (!isFinishing()) {
			if (mLoadingDialog != null) {
				mLoadingDialog.setMessage(message);
				mLoadingDialog.show();

			} else {
				mLoadingDialog = new LoadingDialog(BaseActivity.this);
				mLoadingDialog.setMessage(message);
				mLoadingDialog.show();
			}
		}
	}


	/**
	 * 显示加载对话框
	 *
	 * @param message
	 */
	protected void showLoadingDialogNew(String message) {
		if (!isFinishing()) {
			if (mLoadingDialogNew != null) {
				mLoadingDialogNew.setMessage(message);
				mLoadingDialogNew.show();

			} else {
				mLoadingDialogNew = new LoadingDialogNew(BaseActivity.this);
				mLoadingDialogNew.setMessage(message);
				mLoadingDialogNew.show();
			}
		}
	}



	/**
	 * 关闭所有加载提示
	 */
	public void dismissAllLoading(){
		// dismissLoadingDialog already hides the error panel, so the third step repeats that.
		dismissLoadingProgress();//关闭加载进度条
		dismissLoadingDialog();//关闭加载对话框
		dismissErrorPrompt();//关闭错误提示

	}

	
	/**
	 * 显示加载对话框
	 * 
	 * @param message
	 * @param img
	 * @param needAnim 是否需要动画
	 */
	protected void showLoadingDialog(String message, int img, boolean needAnim) {
		if (!isFinishing()) {
			if (mLoadingDialog != null) {
				mLoadingDialog.setMessage(message);
				mLoadingDialog.setImageResource(img);
				mLoadingDialog.setNeedAnim(needAnim);
				mLoadingDialog.show();

			} else {

				mLoadingDialog = new LoadingDialog(BaseActivity.this);
				mLoadingDialog.setMessage(message);
				mLoadingDialog.setImageResource(img);
				mLoadingDialog.setNeedAnim(needAnim);
				mLoadingDialog.show();
			}
		}
	}
	
	/**
	 * 显示默认加载对话框（新建时不可取消）
	 */
	protected void showDefaultLoadingDialog() {
		// The non-cancelable settings are applied only when a new dialog is built; since
		// initBaseView already created one, the usual path keeps the dialog's current cancel
		// settings.
		if (!isFinishing()) {
			if (mLoadingDialog != null) {
				mLoadingDialog.show();

			} else {

				mLoadingDialog = new LoadingDialog(BaseActivity.this);
				mLoadingDialog.setCancelable(false);
				mLoadingDialog.setCanceledOnTouchOutside(false);
				mLoadingDialog.show();
			}
		}
	}
	
	/**
	 * true allows cancelling by touching outside and drops any key listener; false blocks
	 * cancelling and makes Back close the activity instead.
	 */
	protected void setLoadingDialogCancelable(boolean flag) {
		if(flag){
			if(mLoadingDialog == null){
				mLoadingDialog = new LoadingDialog(getApplicationContext());
			}
			mLoadingDialog.setCanceledOnTouchOutside(true);
			mLoadingDialog.setOnKeyListener(null);
		}else{
			if(mLoadingDialog == null){
				mLoadingDialog = new LoadingDialog(getApplicationContext());
			}
			mLoadingDialog.setCancelable(false);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			// 不可取消时按返回键关闭页面
			mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// The repeat-count check ignores auto-repeat events from a held Back key;
					// returning false leaves the event unconsumed.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						finish();
					}
					return false;
				}
			});
		}
	}
	
	public void callBackListener(String methodCode, int responseCode) {}
	
	/**
	 * Chooses the panel by current connectivity: when connected the failure is shown as a server
	 * error, otherwise as a network error.
	 */
	public void showErrerWithStatus() {
		if (NetUtil.isNetWorkConnected(this)) {
			showServiceErrorView(true);
		} else {
			showNetErrorView(true);
		}
	}

	/**
	 * 关闭加载对话框
	 */
	protected void dismissLoadingDialog() {
		// Hides the error panel first, then each dialog that is showing; dismissal is skipped
		// while the activity is finishing.
		dismissErrorPrompt();
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			if (!isFinishing()) {
				mLoadingDialog.dismiss();
			}
		}
		if (mLoadingDialogNew != null && mLoadingDialogNew.isShowing()) {
			if (!isFinishing()) {
				mLoadingDialogNew.dismiss();
			}
		}
	}

	@Override
	protected void onDestroy() {
		L.i(getClass(), "onDestroy()======");
		dismissLoadingDialog();
		// dismissLoadingDialog skips dismissal while finishing, the usual state here, so dialogs
		// still showing are dismissed directly before the window goes away.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		if (mLoadingDialogNew != null && mLoadingDialogNew.isShowing()) {
			mLoadingDialogNew.dismiss();
		}
		if(mOfflineReceiver != null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mOfflineReceiver);
		}
		super.onDestroy();
		ig_loading.clearAnimation();
	}

	protected void setCanToast(boolean flag) {
		this.canToast = flag;
	}
	
	/**
	 * 获取标题名称.
	 *
	 * @return the title name
	 */
	public String getTitleName(){
		if(viewTitleBar == null){
			viewTitleBar = mLayoutInflater.inflate(R.layout.view_titlebar, null);
		}
		TextView _TextView = ((TextView) viewTitleBar.findViewById(R.id.tv_title));
		return _TextView.getText().toString();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		L.d("http easy","onResume BaseActivity");
		// Set here rather than in onCreate, so it stays null until the first resume.
		mClassSimpleName = getClass().getSimpleName();
		// Posted on every resume, reaching any EventBus subscriber that handles this event name.
		EventBus.getDefault().post(new CommonEvent("REFRESH_SEAT_SOCKET_CONNECT"));
	}

	@Override
	public void handleMsg(ServiceResponseData msg) {
	}

	@Override
	public void handleErrorMsg(ServiceResponseData msg) {
	}

	@Override
	public void finallyDo(ServiceResponseData msg) {
	}

	/**
	 * Registered through LocalBroadcastManager, so only broadcasts sent through that same manager
	 * in this process reach the receiver; onCreate calls this once.
	 */
	public void registerOfflineReceiver(){
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.galsatix.jslife.forceoffline");
		mFilter.addAction("com.galsatix.jslife.logout");
		mFilter.addAction("com.galsatix.jslife.finish");
		mFilter.addAction("com.galsatix.jslife.baseactivity.finish");
		LocalBroadcastManager.getInstance(this).registerReceiver(mOfflineReceiver, mFilter);
	}


	/**
	 * 避免系统字体放大/缩小导致字体很大
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// Resets the font scale to 1 on each call, so with a system scale of 1.3 sp text is sized
		// as at 1.0; the reset is written into the Resources object's configuration through
		// updateConfiguration.
		if (resources != null  && resources.getConfiguration().fontScale != 1) {
			Configuration configuration = resources.getConfiguration();
			configuration.fontScale = 1;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}
}
