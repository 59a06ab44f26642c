/*
 * Shows the startup screen and then opens either the main screen or the login screen. onCreate
 * registers with EventBus, goes full screen and picks a layout based on whether the main activity
 * is already alive. It also keeps any "payload" extra and schedules loadingRunnable on mHandler
 * after LOADING_TIME. onNewIntent can replace the kept payload before the runnable fires. The
 * runnable routes the user, and this screen stays open until a CommonEvent carrying FINISH_EVENT
 * arrives. onDestroy unregisters from EventBus and drops pending callbacks.
 */
package com.galsatix.property.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.login.UserLoginActivity;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.utils.HookUtils;

import common.CommonEvent;

import de.greenrobot.event.EventBus;

import java.util.Date;

import protocol.UserComConfig;

import util.DateUtil;
import util.ScreenUtils;
import com.galsatix.jsyundesk.utils.ShowTipUtil;
import util.StringUtils;
import util.SystemUtils;

/**
 * 加载页
 */
public class LoadingActivity extends Activity
{
	/**
	 * Delay in milliseconds between onCreate and running loadingRunnable.
	 */
	private static final int					LOADING_TIME			= 200;

	/**
	 * Class name passed to SystemUtils.isActivityAlive to choose between the layout with and
	 * without the loading image.
	 */
	public static final String					mainActivityName		= "com.galsatix.jslife.activity.common.MainFragmentActivity";
	/**
	 * Read when loadingRunnable fires, not when it is posted, so an onNewIntent arriving within
	 * the delay changes what is forwarded as PUSH_MSG.
	 */
	private String								mPushMsg;

	private Handler								mHandler;

	public static final String					FINISH_EVENT			= "FINISH_EVENT";
	public static final String					PUSH_MSG				= "PUSH_MSG";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Needed so onEventMainThread can close this screen on FINISH_EVENT; onDestroy undoes it.
		EventBus.getDefault().register(this);
		SystemUtils.fullScreen(this);
		// Must exist before clearLoading and postDelayed below, which both use it.
		mHandler = new Handler();
		HookUtils.closeHookMacAddress();
		//加载界面存在一个主页，表示可能APP已启动
		boolean isMainActivityAlive = SystemUtils.isActivityAlive(this, mainActivityName);
		ShowTipUtil.sendLog(this, "isMainActivityAlive = " + isMainActivityAlive);
		if (isMainActivityAlive)
		{
		    //主页已启动，不再显示加载图，避免闪屏现象
            setContentView(R.layout.activity_loading_no_image);
        }else{
            //主页没启动，显示加载图，等待主页启动
	        setContentView(R.layout.activity_loading_new);
        }
        
		Intent mIntent = getIntent();
		
		ShowTipUtil.sendLog(this, "加载页 LoadingActivity 初始化 intent != null? --> " + String.valueOf(mIntent != null) );
        // A missing or empty payload leaves mPushMsg null.
        if (mIntent != null && StringUtils.isNotEmpty(mIntent.getStringExtra("payload"))) {
			mPushMsg = mIntent.getStringExtra("payload");
    		ShowTipUtil.sendLog(this, "            " + DateUtil.getDateTimes(new Date()) +" loading页 收到离线的个推消息为： " + mPushMsg);
        }
        
		// Removes any run already queued so exactly one is pending after postDelayed.
		clearLoading();
		mHandler.postDelayed(loadingRunnable, LOADING_TIME);
	}

    //设置titlebar与status重合
    public void setStatusBarHeight(){
        // Sizes the top view to the status bar height; does nothing if the current layout lacks
        // that view id.
        View titlebar_withStatus = findViewById(R.id.titlebar_loading_top_view);
        if(titlebar_withStatus != null){
            titlebar_withStatus.setVisibility(View.VISIBLE);
            titlebar_withStatus.getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
            //设置status的透明效果和文字颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShowTipUtil.sendLog(this, "加载页 LoadingActivity onNewIntent 中 intent == null? --> " + String.valueOf(intent != null) );
        if(intent != null){
            // Unlike onCreate, this assigns even when the extra is absent, so a new intent without
            // "payload" resets mPushMsg to null.
            mPushMsg = intent.getStringExtra("payload");
            ShowTipUtil.sendLog(this, "loading页 onNewIntent 收到离线的个推消息为： " + mPushMsg);
        }
    }

    private Runnable loadingRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// A stored "N" flag logs the user out first, and the same check below then forces the
			// login branch.
			if (StringUtils.isEquals(UserComConfig.getUserPWDIsSafe(LoadingActivity.this), "N")) {
				UserComConfig.logout(LoadingActivity.this);
			}

			// Example: account and token non-empty with the flag "Y" opens the main screen; an
			// empty token or a flag of "N" opens login.
			if (StringUtils.isNotEmpty(UserComConfig.getUserAccount(LoadingActivity.this))
					&&StringUtils.isNotEmpty(UserComConfig.getUserToken(LoadingActivity.this))
					&&!StringUtils.isEquals(UserComConfig.getUserPWDIsSafe(LoadingActivity.this), "N")
					) {
                Intent intent = new Intent(LoadingActivity.this, JWGMainActivity.class);
                intent.putExtra(PUSH_MSG,mPushMsg);
                startActivity(intent);
            }else{
                // Neither branch calls finish here; this screen closes only through FINISH_EVENT
                // or the system.
                Intent intent = new Intent(LoadingActivity.this, UserLoginActivity.class);
                startActivity(intent);
            }

		}

	};

	public void onEventMainThread(CommonEvent event)
	{
		// Other CommonEvent values are ignored.
		if (StringUtils.isEquals(event.getEvent(), FINISH_EVENT))
		{
			finish();
		}
	}

	private void clearLoading()
	{
		mHandler.removeCallbacks(loadingRunnable);
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		// Removing callbacks keeps the runnable from starting another activity after this screen
		// is destroyed.
		clearLoading();
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		super.onDestroy();
		ShowTipUtil.sendLog(this, ".activity.common.LoadingActivity ----------------  onDestroy ");
	}
}
