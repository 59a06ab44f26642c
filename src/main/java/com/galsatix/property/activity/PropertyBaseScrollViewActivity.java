package com.galsatix.property.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.galsatix.property.R;

public abstract class PropertyBaseScrollViewActivity extends
		PropertyBaseActivity {
	protected ScrollView scrollView;
	protected FrameLayout contentContainer;

	/**
	 * Page content goes into the container inside the scroll view. contentContainer is set in
	 * initBaseView, so that must run first.
	 */
	@Override
	protected void setCustomView(int layoutResID) {
		mContentView = mLayoutInflater.inflate(layoutResID, null);
		contentContainer.addView(mContentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void initBaseView(Bundle savedInstanceState) {
		// Wraps the page in a scroll view added to flContentBase. The layout must provide
		// fl_content and scrollView.
		super.initBaseView(savedInstanceState);
		View contentLayout = mLayoutInflater.inflate(
				R.layout.activity_base_scrollview, null);
		flContentBase.addView(contentLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		contentContainer = (FrameLayout) contentLayout
				.findViewById(R.id.fl_content);
		scrollView = (ScrollView) contentLayout
				.findViewById(R.id.scrollView);
	}
}
