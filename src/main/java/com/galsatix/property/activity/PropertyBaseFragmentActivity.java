package com.galsatix.property.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galsatix.property.R;
import com.galsatix.property.common.GlobalApplication;

import ui.BaseFragmentActivity;

public abstract class PropertyBaseFragmentActivity extends BaseFragmentActivity {
	public GlobalApplication app;
	protected String userId;
	protected String areaId;

	/*
	 * 设置 标题栏为自定义的
	 */
	@Override
	protected void setCustomTitle(String title) {
		findViewById(R.id.flTitleDefault).setVisibility(View.VISIBLE);
		// tvTitle is searched within viewTitleBar, not the whole window as in
		// PropertyBaseActivity.
		TextView titleTxtTv = (TextView) viewTitleBar.findViewById(R.id.tvTitle);
		titleTxtTv.setText(title);
	}

	protected void closeActivity() {
		this.finish();
	}

	@Override
	public String getTitleName() {
		return ((TextView) viewTitleBar.findViewById(R.id.tvTitle)).getText().toString();
	}

	/*
	 * 设置 标题栏的标题资源id
	 */
	@Override
	protected void setCustomTitle(int titleResId) {
		findViewById(R.id.flTitleDefault).setVisibility(View.VISIBLE);
		TextView titleTxtTv = (TextView) viewTitleBar.findViewById(R.id.tvTitle);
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
		// The application must be a GlobalApplication with user info already loaded.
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
		// The title bar must be in place before the lookups below, which find views inside it.
		setCustomTitleBar(R.layout.title_bar_default);
		//初始化时默认隐藏
		findViewById(R.id.flTitleDefault).setVisibility(View.GONE);
		findViewById(R.id.ivTitleDefaultL).setOnClickListener(this);
	}
	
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
		// The tip and the title action button share onActionClick.
		case R.id.tvTip:
			onActionClick(v);
			break;
		default:
			break;
		}
	}

}
