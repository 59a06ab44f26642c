/*
 * Base activity that builds a shared screen frame from one base layout and lets subclasses fill
 * it. The frame holds a title bar slot, a content frame, a bottom bar, and loading and error
 * overlays. onCreate runs a fixed order: inflate the base layout, apply full-screen and status-bar
 * spacing, call the subclass's initView, then initBaseData, then the subclass's initData, and
 * finally register a local broadcast receiver for forced-offline, logout and finish actions. Title
 * bar setters inflate a title view lazily and attach it once, while the overlay and dialog helpers
 * toggle views or show and dismiss two lazily created dialogs. onDestroy dismisses any showing
 * dialog before it unregisters the receiver.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.jslifelibary.R;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import log.L;
import util.NetUtil;
import util.ScreenUtils;
import util.SystemUtils;

import widget.LoadingProgressDialog;
import widget.UserOfflineDialog;
import widget.dialog.LoadingDialogNew;

/**
 * Acts as the click listener for the back, more and error views it wires up. Each subclass must
 * implement initView, initData and getTitleName.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
	
	protected View mErrorView;
	protected View mLoadingView;
	
	/**
	 * Makes initTitleBar attach the title view only once, because adding a view that already has a
	 * parent throws.
	 */
	private boolean isInitTitleBar = false;
	protected TextView mTvMore;
	protected ImageView mIvMore;
	protected ImageView mIvBack;
	protected View flTitleMore;
	
	protected FrameLayout flContentBase;
	protected LinearLayout mBottomLayout;
	
	protected View mContentView;
	protected LayoutInflater mLayoutInflater;
	protected LoadingProgressDialog mLoadingDialog;

	protected LoadingDialogNew loadingDialogNew;
	protected RelativeLayout llTitlebar;
	protected View viewTitleBar;
	protected boolean canToast = true;//是否弹出吐司提示
	/**
	 * Set in onResume and passed to the offline dialog and the receiver's log lines, so it is null
	 * until the first onResume.
	 */
	private String mClassSimpleName; //当前类名

	private View mStatusBarView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset on each creation so that toasts start enabled even if a subclass turned them off
		// through setCanToast.
		canToast = true;
		// Must run first, because it sets the content view in which setStatusBarHeight and the
		// subclass's initView look up their views.
		initBaseView(savedInstanceState);
		SystemUtils.fullScreen(this);// 沉浸式状态栏
		setStatusBarHeight();
		initView(savedInstanceState);
		initBaseData(savedInstanceState);
		initData(savedInstanceState);
		//接收离线通知
		registerOfflineReceiver();

	}

	protected void showLoadingDialogNew() {
		// Skips showing while the activity is finishing. Otherwise it creates the dialog once as
		// non-cancelable and reuses it on later calls.
		if(!isFinishing()) {
			if (null != loadingDialogNew) {
				loadingDialogNew.show();
			} else {
				loadingDialogNew = new LoadingDialogNew(this);
				loadingDialogNew.setCancelable(false);
				loadingDialogNew.setCanceledOnTouchOutside(false);
				loadingDialogNew.show();
			}
		}
	}

	protected void setStatusBarHeight() {
		// The spacer view is optional. Layouts without it leave mStatusBarView null, which turns
		// setStatusBarColor and setStatusBarShow into no-ops.
		mStatusBarView = findViewById(R.id.titlebar_top_view);
		if (mStatusBarView != null) {
			mStatusBarView.setVisibility(View.VISIBLE);
			// Sizes the spacer to the status bar height so content below it starts under the bar
			// once fullScreen is applied.
			mStatusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
			// Lets the layout draw behind the status bar and asks for dark status bar icons.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	public void setStatusBarColor(int colorRes){
		if (mStatusBarView !=null){
			// colorRes is a color resource id, not a color value; it is resolved through the
			// resources.
			mStatusBarView.setBackgroundColor(getResources().getColor(colorRes));
		}
	}


	/*
	 * 初始化基本视图
	 */
	protected void initBaseView(Bundle savedInstanceState){
		setContentView(R.layout.activity_base);
		flContentBase=(FrameLayout)findViewById(R.id.fl_content_base);
		mLayoutInflater=getLayoutInflater();
		mLoadingDialog=new LoadingProgressDialog(this);
		mLoadingView = (View) findViewById(R.id.layout_loading);
		// 拦截加载视图的点击，避免点击穿透到下层
		mLoadingView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/*
	 * 初始化错误提示的相关视图
	 */
	protected void initErrorAndLoadingView(){
		try{
		// Both overlays come from the base layout. If the error view is missing,
		// setOnClickListener throws and the catch only prints the stack trace.
		mErrorView = (View) findViewById(R.id.layout_error);
		mLoadingView = (View) findViewById(R.id.layout_loading);
		mErrorView.setOnClickListener(this);
		//如果没有网络，则显示网络失败界面
		if(!NetUtil.isNetWorkConnected(getApplicationContext())){
			mErrorView.setVisibility(View.VISIBLE);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setStatusBarShow(boolean show){
		if (mStatusBarView != null) {
			if (show) {
				mStatusBarView.setVisibility(View.VISIBLE);
			}else{
				mStatusBarView.setVisibility(View.GONE);
			}

		}
	}

	/*
	 * 设置自定义的主体内容
	 */
	protected void setCustomView(int layoutResID){
		// Inflated without a parent, so the root's layout params are dropped and match-parent
		// params are supplied on addView.
		mContentView=mLayoutInflater.inflate(layoutResID, null);
		flContentBase.addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/*
	 * 设置自定义的TitleBar
	 */
	protected void setCustomTitleBar(int layoutResID){

		// Only the first layout id takes effect, and later calls reuse the bar that was already
		// inflated.
		if(viewTitleBar==null){
			viewTitleBar = mLayoutInflater.inflate(layoutResID, null);
		}
		initTitleBar();
	}
	/*
	 * 设置自定义的Title
	 */
	protected void setCustomTitle(String title){
		// Falls back to the default title layout when no custom bar was set. Whichever layout is
		// used must contain tv_title.
		if(viewTitleBar==null){
			viewTitleBar= mLayoutInflater.inflate(R.layout.view_titlebar, null);
		}
		initTitleBar();
		TextView tvTitle=(TextView)viewTitleBar.findViewById(R.id.tv_title);
		tvTitle.setText(title);
	}
	/*
	 * 设置自定义的Title
	 */
	protected void setCustomTitle(int resId){
		if(viewTitleBar==null){
			viewTitleBar= mLayoutInflater.inflate(R.layout.view_titlebar, null);
		}
		initTitleBar();
		TextView tvTitle=(TextView)viewTitleBar.findViewById(R.id.tv_title);

		tvTitle.setText(resId);
	}

	protected void setHideTitle(){
		if(null == viewTitleBar){
			viewTitleBar= mLayoutInflater.inflate(R.layout.view_titlebar, null);
		}
		initTitleBar();
		// llTitlebar is assigned only inside initTitleBar, so that call has to come first.
		llTitlebar.setVisibility(View.GONE);
	}
	protected void setShowTitle(){
		if(null == viewTitleBar){
			viewTitleBar= mLayoutInflater.inflate(R.layout.view_titlebar, null);
		}
		initTitleBar();
		llTitlebar.setVisibility(View.VISIBLE);
	}
	/*
	 * 初始化通用的TitleBar
	 */
	private void initTitleBar(){
		// Looks up the back button inside the title view but looks up the container in the
		// activity layout, then attaches the title view and sets the flag.
		if(!isInitTitleBar){
		mIvBack = (ImageView) viewTitleBar.findViewById(R.id.iv_back);
		if(null!=mIvBack){
			mIvBack.setOnClickListener(this);
		}
		llTitlebar=(RelativeLayout) findViewById(R.id.ll_titlebar);
		llTitlebar.addView(viewTitleBar,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		llTitlebar.setVisibility(View.VISIBLE);
		isInitTitleBar=true;
		}
	}

	/*
	 * 设置自定义的底部视图
	 */
	protected void setCustomBottomView(int layoutResID){
		LinearLayout mBottomLayout = (LinearLayout) findViewById(R.id.ll_bottom) ;
		// Each call appends another inflated view to the bottom bar and removes nothing.
		mBottomLayout.addView(mLayoutInflater.inflate(layoutResID, null));
	}
	/*
	 * 查找自定义视图中的控件
	 */
	protected View findContentViewById(int id){
		// Valid only after setCustomView, since mContentView is null until then.
		return mContentView.findViewById(id);
	}
	/*
	 * 初始化基本数据
	 */
	protected void initBaseData(Bundle savedInstanceState){
	}
	
	/*
	 * 初始化视图，该方法在initBaseData前被执行
	 */
	protected abstract void initView(Bundle savedInstanceState);
	/*
	 * 初始化数据，该方法在initView后被执行
	 */
	protected abstract void initData(Bundle savedInstanceState);
	
	@Override
	public void onClick(View v) {
		// Dispatches on view id. iv_more and tv_more both reach titleBarDoMore with the clicked
		// view, so an override can tell them apart.
		int id=v.getId();
		if (id == R.id.iv_back) {
			doBack();
		}else if (id == R.id.iv_more) {
			titleBarDoMore(v);
		} else if (id == R.id.layout_error) {
			// 错误视图的点击不做处理
		}else if(id == R.id.tv_more){
			titleBarDoMore(v);
		}else if(id == R.id.layout_error)
		{
			initNecessaryData();
		}
	}

	protected void initNecessaryData() {
		// Default retry step that hides the error overlay and shows the loading overlay.
		// Subclasses add the actual reload.
		dismissErrorPrompt();
		showLoadingProgress();
	}
	

	/**
	 * 标题栏更多按钮的点击回调
	 * @param v
	 */
	protected void titleBarDoMore(View v) {
	}
	
	/*
	 * title 右图标
	 */
	protected void setCustomImgDoMore(int imgResId){
		mIvMore = (ImageView) findViewById(R.id.iv_more);
		mIvMore.setOnClickListener(this);
		mIvMore.setImageResource(imgResId);
		mIvMore.setVisibility(View.VISIBLE);
	}
	/*
	 * title 右文字
	 */
	protected void setCustomTxtDoMore(int textId){
		flTitleMore = (View) findViewById(R.id.fl_title_more);
		mTvMore = (TextView) findViewById(R.id.tv_more);
		mTvMore.setOnClickListener(this);
		mTvMore.setText(textId);
		mTvMore.setVisibility(View.VISIBLE);
	}
	protected void setCustomTxtDoMore(String text){
		flTitleMore = (View) findViewById(R.id.fl_title_more);
		mTvMore = (TextView) findViewById(R.id.tv_more);
		mTvMore.setOnClickListener(this);
		mTvMore.setText(text);
		mTvMore.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Default back action, which a subclass can override to intercept back from the title bar.
	 */
	protected void doBack() {
		finish();
	}
	
	protected void showLoadingProgress() {
		// Differs from showLoadingProgressSubmit only in the background color resource it applies
		// to the same overlay.
		mLoadingView.setBackgroundColor(getResources().getColor(R.color.cl_ededed));
		if(null!=mLoadingView){
			mLoadingView.setVisibility(View.VISIBLE);
		}
	}
	/*
	 * 提交时的加载视图
	 */
	protected void showLoadingProgressSubmit() {
		mLoadingView.setBackgroundColor(getResources().getColor(R.color.cl_4c000000));
		mLoadingView.setVisibility(View.VISIBLE);
	}
	
	protected void dismissLoadingProgress() {
		if(null!=mLoadingView){
			mLoadingView.setVisibility(View.GONE);
		}
	}
	
	protected void dismissErrorPrompt() {
		if(null!=mErrorView){
			mErrorView.setVisibility(View.GONE);
		}
	}
	protected void showErrorPrompt() {
		if(null!=mErrorView){
			mErrorView.setVisibility(View.VISIBLE);
		}
	}
	
	protected void showLoadingDialog(String msg) {
		// Creates the dialog if none exists, otherwise reuses it. Either way it replaces the
		// message before showing.
		if (null != mLoadingDialog) {
			mLoadingDialog.setMessage(msg);
			mLoadingDialog.show();
		} else {
			mLoadingDialog = new LoadingProgressDialog(this);
			mLoadingDialog.setMessage(msg);
			mLoadingDialog.show();
		}
	}

	/**
	 * 显示loading
	 */
	protected void showDefaultLoadingDialog(){
		// Does not touch the message, so text set by an earlier showLoadingDialog call stays.
		if(!this.isFinishing()) {
			if (null != mLoadingDialog) {
				mLoadingDialog.show();
			} else {
				mLoadingDialog = new LoadingProgressDialog(this);
				mLoadingDialog.show();
			}
		}
	}
	
	protected void showLoadingDialog(int id) {
		if (null != mLoadingDialog) {
			mLoadingDialog.setMessage(getString(id));
			mLoadingDialog.show();
		} else {
			mLoadingDialog = new LoadingProgressDialog(this);
			mLoadingDialog.setMessage(getString(id));
			mLoadingDialog.show();
		}
	}
	
	protected void setLoadingDialogCancelable(boolean cancelable){
		// The cancelable branch removes any back-key listener left by the other branch and lets a
		// touch outside cancel the dialog.
		if (cancelable) {
			if (null == mLoadingDialog) {
				mLoadingDialog = new LoadingProgressDialog(getApplicationContext());
			}
			mLoadingDialog.setCanceledOnTouchOutside(true);
			mLoadingDialog.setOnKeyListener(null);
		} else {
			if (null == mLoadingDialog) {
				mLoadingDialog = new LoadingProgressDialog(getApplicationContext());
			}
			mLoadingDialog.setCancelable(false);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			// A back press while the dialog is up finishes the whole activity. The repeat-count
			// check ignores auto-repeat events from a held key, and returning false leaves the
			// default key handling in place.
			mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
						finish();
					}
					return false;
				}
			});
		}
	}
	
	protected void dismissLoadingDialog() {
		// Posted to the UI thread so callers on any thread can use it. It dismisses both dialogs,
		// and if that throws, it retries with cancel on mLoadingDialog only.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}

					if (null != loadingDialogNew && loadingDialogNew.isShowing()) {
						loadingDialogNew.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					try {
						if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
							mLoadingDialog.cancel();
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Each subclass must supply its screen's title name.
	 */
	public abstract String getTitleName();
	
	
	@Override
	protected void onDestroy() {
		L.i(getClass(), "onDestroy()======");
		// Dismisses dialogs before super.onDestroy so none outlives the activity window.
		dismissLoadingDialog();
		if (mOfflineReceiver != null) {
			// Unregisters the receiver added in onCreate so the manager stops delivering to, and
			// referencing, the destroyed activity.
			localBroadcastManager.unregisterReceiver(mOfflineReceiver);
		}
		super.onDestroy();
	}
	
	protected void setCanToast(boolean canToast){
		this.canToast = canToast;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		L.i(getClass(), "onResume()======");
		// Captures the concrete subclass's simple name for the offline dialog and the receiver
		// logs.
		mClassSimpleName = getClass().getSimpleName();
		L.d("http easy", "onResume BaseFragmentActivity");
		// Posts a CommonEvent with a fixed key to EventBus subscribers on every resume, before
		// super.onResume.
		EventBus.getDefault().post(new CommonEvent("REFRESH_SEAT_SOCKET_CONNECT"));
		super.onResume();
	}
	/*
	 * 广播通知是否被迫下线
	 */
	//声明广播
	private BroadcastReceiver mOfflineReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			//被迫下线-通知
			if(action.equals("com.galsatix.jslife.forceoffline")){
				L.d("offline","收到下线通知--------------BaseFragmentActivity");
				// Skips the dialog when the activity is already finishing.
				if(!BaseFragmentActivity.this.isFinishing()){
					UserOfflineDialog.offlineDialogShow(BaseFragmentActivity.this, mClassSimpleName);
				}
			}else if(action.equals("com.galsatix.jslife.logout")){ //退出登录
				if(!BaseFragmentActivity.this.isFinishing()){
					UserOfflineDialog.goLogin(BaseFragmentActivity.this);
					doOtherAction();
				}
			}else if(action.equals("com.galsatix.jslife.finish")){ //页面跳转到指定页面的时候finish其他页面
				L.d("offline", "页面结束---- mClassSimpleName = "+mClassSimpleName);
				BaseFragmentActivity.this.finish();
			}else if(action.equals("com.galsatix.jslife.baseactivity.finish")){
				L.d("offline", "页面结束---- mClassSimpleName = "+mClassSimpleName);
				if(setCanFinish()){
					BaseFragmentActivity.this.finish();
				}
			}
		}
	};

	/**
	 * Hook for the second finish action. Return false to keep this screen open when that broadcast
	 * arrives.
	 */
	protected boolean setCanFinish(){
		return true;
	}

	/**
	 * Hook run after the logout redirect, empty by default.
	 */
	public void doOtherAction(){
	}
	/**
	 * 注册下线广播
	 */
	public void registerOfflineReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galsatix.jslife.forceoffline");
		filter.addAction("com.galsatix.jslife.logout");
		filter.addAction("com.galsatix.jslife.finish");
		filter.addAction("com.galsatix.jslife.baseactivity.finish");
		// Registers with the process-local manager, so only broadcasts sent through the same
		// manager inside this app reach the receiver.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(mOfflineReceiver, filter);
	}
	
	private LocalBroadcastManager localBroadcastManager;
}
