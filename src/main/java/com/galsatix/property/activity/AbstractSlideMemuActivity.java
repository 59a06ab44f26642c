package com.galsatix.property.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welsara.jsif.comm.ServiceResponseData;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivityHelper;

/**
 * Activity with a sliding menu. Lifecycle, key and content calls are forwarded to
 * SlidingActivityHelper.
 */
public class AbstractSlideMemuActivity extends PropertyBaseActivity {

	private SlidingActivityHelper slidingMenuHelper;

	/**
	 * Returns the sliding menu
	 * 
	 * @return The sliding menu
	 */
	public SlidingMenu getSlidingMenu() {
		return slidingMenuHelper.getSlidingMenu();
	}

	/**
	 * Set the behind view content to an explicit view. This view is placed
	 * directly into the behind view 's view hierarchy. It can itself be a complex
	 * view hierarchy.
	 * 
	 * @param view The desired content to display.
	 * @param layoutParams Layout parameters for the view.
	 */
	public void attachBehindView(View view, ViewGroup.LayoutParams layoutParams) {
		slidingMenuHelper.setBehindContentView(view, layoutParams);
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// Views in the behind menu are outside the activity's own hierarchy, so the lookup falls
		// back to the helper.
		return (v != null) ? v : slidingMenuHelper.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The helper must exist before super.onCreate, because any setContentView or findViewById
		// reached from there uses it.
		slidingMenuHelper = new SlidingActivityHelper(this);
		slidingMenuHelper.onCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The helper's post-create step runs only after the activity's own.
		slidingMenuHelper.onPostCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean b = slidingMenuHelper.onKeyUp(keyCode, event);
		// The menu sees the key first; the activity gets it only if the menu did not handle it.
		return (b) ? b : super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingMenuHelper.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int id) {
		// All setContentView overloads end in the two-argument one, so the helper registers every
		// above view.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		slidingMenuHelper.registerAboveContentView(v, params);
	}

	/**
	 * Set the behind view content to the given View. The behind will be sized to
	 * MATCH_PARENT by default. To use your own LayoutParams, use
	 * attachBehindView(View, LayoutParams) instead.
	 * 
	 * @param view The desired content to display.
	 */
	public void setBehindContentView(View view) {
		attachBehindView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Empty hooks required by the base class; subclasses override the ones they need.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

	@Override
	public void handleMsg(ServiceResponseData rd) {
		
	}
}
