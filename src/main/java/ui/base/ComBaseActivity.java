/*
 * Base activity that installs a title bar, keeps it hidden until a title is set or showTitleView
 * is called, and routes title-bar clicks to overridable hooks. The back controls and each right
 * button register this activity as their click listener. onClick then sends back clicks to
 * onClickBackBtn, which finishes the activity, and right-button clicks to onClickRightButton,
 * which is empty by default.
 */
package ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jslifelibary.R;

import ui.BaseActivity;

/**
 * 基础ACTIVITY
 */
public abstract class ComBaseActivity extends BaseActivity {

	@Override
	protected void initBaseView(Bundle savedInstanceState) {
		super.initBaseView(savedInstanceState);
		setCustomTitleBar(R.layout.view_titlebar_new);
		// The bar starts hidden, so a screen without a title shows none; setCustomTitle and
		// showTitleView make it visible again.
		findViewById(R.id.ll_titlebar).setVisibility(View.GONE);
		findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
		findViewById(R.id.rl_back).setOnClickListener(this);
	}

	protected void setTitleGone() {
		findViewById(R.id.ll_titlebar).setVisibility(View.GONE);
	}

	protected void showTitleView() {
		findViewById(R.id.ll_titlebar).setVisibility(View.VISIBLE);
	}

	@Override
	protected void initBaseData(Bundle savedInstanceState) {
		super.initBaseData(savedInstanceState);

	}

	@Override
	protected void setCustomTitle(String title) {
		findViewById(R.id.ll_titlebar).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_title)).setText(title);
	}

	@Override
	protected void setCustomTitle(int titleId) {
		findViewById(R.id.ll_titlebar).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_title)).setText(titleId);
	}

	/**
	 * Each call makes this activity the button's listener, so its clicks reach onClickRightButton
	 * through onClick.
	 */
	protected void setCustomTextButtonRight(int rightTextResId) {
		TextView tvTitleBarRight = (TextView) findViewById(R.id.tv_titlebar_right);
		tvTitleBarRight.setOnClickListener(this);
		tvTitleBarRight.setText(rightTextResId);
		tvTitleBarRight.setVisibility(View.VISIBLE);
	}

	protected void setCustomTextButtonRight(String rightText) {
		TextView tvTitleBarRight = (TextView) findViewById(R.id.tv_titlebar_right);
		tvTitleBarRight.setOnClickListener(this);
		tvTitleBarRight.setText(rightText);
		tvTitleBarRight.setVisibility(View.VISIBLE);
	}

	protected void setCustomImageButtonRight(int rightImageResId) {
		ImageView ivTitleBarRight = (ImageView) findViewById(R.id.iv_titlebar_right);
		ivTitleBarRight.setOnClickListener(this);
		ivTitleBarRight.setImageResource(rightImageResId);
		ivTitleBarRight.setVisibility(View.VISIBLE);
	}

	@Override
	public void refreshLoadData() {

	}

	@Override
	public void onClick(View v) {
		// The parent handler runs first, then the id checks. Both right buttons share one hook,
		// which gets the clicked view so an override can tell them apart.
		super.onClick(v);
		// library R ids are not constant, so no switch here
		int id = v.getId();
		if (id == R.id.iv_titlebar_back || id == R.id.rl_back) {
			onClickBackBtn();
		} else if (id == R.id.tv_titlebar_right) {
			onClickRightButton(v);
		} else if (id == R.id.iv_titlebar_right) {
			onClickRightButton(v);
		}

	}

	protected void onClickBackBtn() {
		finish();
	}

	protected void onClickRightButton(View v) {
	}

	protected void setSubmitBtnNoEnable(Button btn) {
		// Only clickability changes, not the enabled state. The dimmer text color is the visible
		// sign, and setSubmitBtnEnable reverses both.
		btn.setClickable(false);
		btn.setTextColor(getResources().getColor(R.color.cl_7bffffff));
	}

	protected void setSubmitBtnEnable(Button btn) {
		btn.setClickable(true);
		btn.setTextColor(getResources().getColor(R.color.white));
	}

}
