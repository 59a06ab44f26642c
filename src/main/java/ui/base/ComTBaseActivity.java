/*
 * Base activity whose common title bar is built in initView only when showTitle returns true;
 * subclasses can override showTitle to skip it. The bar offers a centered text title, a custom
 * layout slot and a right text button, and showCustomTitle keeps either the slot or the centered
 * text visible. Back and right-button clicks come back through onClick to onClickBackBtn, which
 * finishes the activity, and onClickRightButton, which is empty by default.
 */
package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jslifelibary.R;

import ui.BaseActivity;

/**
 * 基础ACTIVITY
 */
public abstract class ComTBaseActivity extends BaseActivity {
	/**
	 * These views are looked up only when showTitle is true. Otherwise they stay null, and the
	 * title methods below must not be called.
	 */
	private TextView tv_right_button;
	private FrameLayout fl_button_right;
	private RelativeLayout rlayout_title;
	private RelativeLayout custom_title;
	protected View customView;

	protected TextView tv_title;

	@Override
	protected void initView(Bundle savedInstanceState) {
		if (showTitle()) {
			setCustomTitleBar(R.layout.view_common_title);
			findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
			rlayout_title = (RelativeLayout)findViewById(R.id.rlayout_title);
			custom_title = (RelativeLayout) findViewById(R.id.custom_title);
			tv_title = (TextView) findViewById(R.id.tv_title);
			fl_button_right = (FrameLayout)findViewById(R.id.fl_button_right);
			tv_right_button = (TextView)findViewById(R.id.tv_right_button);
		}

	}

	protected void showCenterTitle(String title) {
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(title);
	}

	protected void setCustomTitle(int layoutResID,String title) {
		showCustomTitle(true);
		customView = LayoutInflater.from(this).inflate(layoutResID, null);
		// Each call appends another inflated layout; customView keeps the latest one for
		// findTitleView.
		custom_title.addView(customView);
	}
	
	protected void setTitleBarBackground(int color){
		rlayout_title.setBackgroundResource(color);
	}

	/**
	 * Forces text mode: it hides the custom slot, shows the centered title and right button, and
	 * makes this activity the right button's listener.
	 */
	protected void showCenterTitleAndRightButton(String text,String text1) {
		custom_title.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		fl_button_right.setVisibility(View.VISIBLE);
		tv_right_button.setVisibility(View.VISIBLE);
		tv_title.setText(text);
		tv_right_button.setText(text1);
		tv_right_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// library R ids are not constant, so no switch here
		int id = v.getId();
		if (id == R.id.iv_titlebar_back) {
			onClickBackBtn();
		} else if (id == R.id.tv_right_button) {
			onClickRightButton(v);
		}
	}

	protected void setTitleShow(boolean isShow) {
		if (isShow) {
			findViewById(R.id.ll_titlebar).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ll_titlebar).setVisibility(View.GONE);
		}


	}

	/** 设置自定义标题栏 */
	@Override
	protected void setCustomTitle(int layoutResID) {
		showCustomTitle(true);
		customView = LayoutInflater.from(this).inflate(layoutResID, null);
		custom_title.addView(customView);
	}

	/** 根据Id,在标题栏内查找控件view */
	protected View findTitleView(int id) {
		return customView.findViewById(id);
	}
	

	private void showCustomTitle(boolean customTitle) {
		if (customTitle) {
			custom_title.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.GONE);
		} else {
			custom_title.setVisibility(View.GONE);
			tv_title.setVisibility(View.VISIBLE);
		}
	}
	

	@Override
	public void refreshLoadData() {

	}

	protected void onClickBackBtn() {
		finish();
	}

	protected void onClickRightButton(View v) {
	}

	/**是否显示标题*/
	protected boolean showTitle() {
		// Defaults to true; returning false leaves the title bar uninstalled by initView.
		return true;
	}
}
