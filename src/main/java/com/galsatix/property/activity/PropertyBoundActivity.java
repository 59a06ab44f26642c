package com.galsatix.property.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsatix.property.R;

import widget.ReboundScrollView;

/**
 * 带边缘效果的基础activity
 */
public abstract class PropertyBoundActivity extends PropertyBaseActivity {

	private widget.ReboundScrollView reboundScrollView;
	private FrameLayout contentContainer;

	/**
	 * Content is placed inside the rebound container. contentContainer is assigned in
	 * initBaseView, which must run before this.
	 */
	@Override
	protected void setCustomView(int layoutResID) {
		mContentView = mLayoutInflater.inflate(layoutResID, null);
		contentContainer.addView(mContentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void initBaseView(Bundle savedInstanceState) {
		// Adds the rebound wrapper to flContentBase. The layout must provide rsvContainer and
		// frameLayoutContainer.
		super.initBaseView(savedInstanceState);
		View contentLayout = mLayoutInflater.inflate(
				R.layout.activity_base_bound, null);
		flContentBase.addView(contentLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		reboundScrollView = (ReboundScrollView) contentLayout
				.findViewById(R.id.rsvContainer);
		contentContainer = (FrameLayout) contentLayout
				.findViewById(R.id.frameLayoutContainer);
	}
}
