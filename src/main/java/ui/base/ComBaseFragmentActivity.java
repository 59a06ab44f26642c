/*
 * Base fragment-hosting activity whose title bar has two modes: a plain centered text view, or a
 * slot that holds an inflated custom layout. initBaseView looks up both, and the custom-title
 * methods switch visibility so only one shows. Right text and image buttons appear on demand.
 * Their clicks, like the back image's, go through onClick to onClickBackBtn or onClickRightButton.
 */
package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jslifelibary.R;

import ui.BaseFragmentActivity;

/**
 * 基础ACTIVITY
 */
public abstract class ComBaseFragmentActivity extends BaseFragmentActivity {

	/**
	 * Found on the whole window in initBaseView, while setCustomTitle and getTitleName look up
	 * tv_title inside viewTitleBar.
	 */
	protected TextView tv_title;

	private RelativeLayout custom_title;

	/**
	 * Holds the last layout inflated by setCustomTitleNew. It is null until that call, so
	 * findTitleView must not run before it.
	 */
	protected View customView;

	@Override
	protected void initBaseView(Bundle savedInstanceState) {
		super.initBaseView(savedInstanceState);
		setCustomTitleBar(R.layout.view_common_title);
		findViewById(R.id.iv_titlebar_back).setOnClickListener(this);

		custom_title = (RelativeLayout) findViewById(R.id.custom_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	protected void showCenterTitle(String title) {
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(title);
	}
	
	/** 设置自定义标题栏 */
	protected void setCustomTitleNew(int layoutResID) {
		showCustomTitle(true);
		// The layout is inflated without a parent and appended. Calling this twice leaves both
		// layouts in the slot, while customView points only at the second.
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
	protected void setCustomTitle(String title) {
		findViewById(R.id.ll_titlebar).setVisibility(View.VISIBLE);
		((TextView) viewTitleBar.findViewById(R.id.tv_title)).setText(title);
	}

	@Override
	public String getTitleName() {
		// Reads the current text of the title view inside viewTitleBar, whichever setCustomTitle
		// overload set it.
		return ((TextView) viewTitleBar.findViewById(R.id.tv_title)).getText().toString();
	}

	@Override
	protected void setCustomTitle(int titleId) {
		findViewById(R.id.ll_titlebar).setVisibility(View.VISIBLE);
		((TextView) viewTitleBar.findViewById(R.id.tv_title)).setText(titleId);
	}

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
	public void onClick(View v) {
		// Only the back image is handled here; both right buttons share onClickRightButton and
		// pass the clicked view.
		super.onClick(v);
		// library R ids are not constant, so no switch here
		int id = v.getId();
		if (id == R.id.iv_titlebar_back) {
			onClickBackBtn();
		} else if (id == R.id.iv_titlebar_right) {
			onClickRightButton(v);
		} else if (id == R.id.tv_titlebar_right) {
			onClickRightButton(v);
		}

	}

	protected void onClickBackBtn() {
		finish();
	}

	protected void onClickRightButton(View v) {
	}

}
