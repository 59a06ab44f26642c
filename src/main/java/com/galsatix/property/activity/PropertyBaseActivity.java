package com.galsatix.property.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsatix.property.R;
import com.galsatix.property.common.GlobalApplication;

import ui.BaseActivity;

/**
 * Base activity that sets up the default title bar, routes title and tip clicks, and caches user
 * and area ids from the application.
 */
public abstract class PropertyBaseActivity extends BaseActivity  {
	public GlobalApplication app;
	public String userId;
	public String areaId;

	/*
	 * 设置 标题栏为自定义的
	 */
	@Override
	protected void setCustomTitle(String title) {
		// initBaseView hides the title frame; it becomes visible the first time a title is set.
		findViewById(R.id.flTitleDefault).setVisibility(View.VISIBLE);
		TextView titleTxtTv = (TextView) findViewById(R.id.tvTitle);
		titleTxtTv.setText(title);
	}
	
	/**
	 * A tap on the tip reaches onClick, which routes tvTip to onActionClick.
	 */
	protected void showTip(String tip){
		TextView tvTip = (TextView) this.findViewById(R.id.tvTip);
		tvTip.setOnClickListener(this);
		tvTip.setText(tip);
		tvTip.setVisibility(View.VISIBLE);
	}
	
	protected void showTip(int resId){
		TextView tvTip = (TextView) this.findViewById(R.id.tvTip);
		tvTip.setOnClickListener(this);
		tvTip.setText(resId);
		tvTip.setVisibility(View.VISIBLE);
	}

	protected void closeActivity() {
		this.finish();
	}

	/** These screens load in initData and never show the base error page, whose retry calls this. */
	@Override
	public void refreshLoadData() {
	}

	/*
	 * 设置 标题栏的标题资源id
	 */
	@Override
	protected void setCustomTitle(int titleResId) {
		findViewById(R.id.flTitleDefault).setVisibility(View.VISIBLE);
		TextView titleTxtTv = (TextView) findViewById(R.id.tvTitle);
		titleTxtTv.setText(titleResId);
	}
	
	/*
	 * 标题栏动作按钮的点击方法
	 */
	protected void onActionClick(View v){
		
	}
	
	/*
	 * 初始化基本数据,主要是从application global 中获取所有可能用到的基本数据
	 */
	@Override
	protected void initBaseData(Bundle savedInstanceState) {
		super.initBaseData(savedInstanceState);
		// The application object must be a GlobalApplication with user info loaded before this
		// activity starts.
		app = (GlobalApplication) this.getApplicationContext();
		userId = app.getUserInfo().getUserId();
		areaId = app.getUserInfo().getAreaId();
	}

	/*
	 * 初始化基本视图, 设置默认的标题栏
	 */
	@Override
	protected void initBaseView(Bundle savedInstanceState) {
		super.initBaseView(savedInstanceState);
		// The title bar layout has to be set before flTitleDefault and ivTitleDefaultL, which it
		// contains, can be found.
		setCustomTitleBar(R.layout.title_bar_default);
		//初始化默认的标题
		findViewById(R.id.flTitleDefault).setVisibility(View.GONE);
		findViewById(R.id.ivTitleDefaultL).setOnClickListener(this);
	}

	
	/*
	 * 默认绑定所有的view 的onClickListener在此实现
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ivTitleDefaultL:
			closeActivity();
			break;

		case R.id.tvTitleDefaultR:
			onActionClick(v);
			break;
		// A tap on the tip is handled the same way as a tap on the title action button.
		case R.id.tvTip:
			onActionClick(v);
			break;
		default:
			
			break;
		}
	}
	
	
	
	protected void enableButton(Button btn){
		btn.setClickable(true);
		// Uses app, so only valid after initBaseData has run.
		btn.setTextColor(app.getResources().getColor(R.color.white));
	}
	
	protected void disableButton(Button btn){
		btn.setClickable(false);
		btn.setTextColor(app.getResources().getColor(R.color.gray_light));
	}

}
