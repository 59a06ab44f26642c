/*
 * Shows a read-only pager over the photo URLs passed in the "photoUrl" intent extra, with one
 * fragment per URL, a page counter and a back button. The start page comes from the "position"
 * extra, or from the saved "STATE_POSITION" after re-creation. TaskPageChangeListener keeps
 * currentPosition and the counter in step with swipes.
 */
package com.galsatix.propertymanagement.pictureBrowse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import ui.base.ComBaseActivity;
import com.galsatix.property.widget.ViewPagerFixed;
import com.galsatix.propertymanagement.R;

import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ImageDetailPagerTaskActivity extends ComBaseActivity {

	ViewPagerFixed viewPager;
	TextView pageCounter;

	TaskImagePagerAdapter pagerAdapter;

	/* 标题栏 */
	private ImageView backButton;
	private int pageNum = 1;

	private int currentPosition;
	/**
	 * Public so the adapter can read it; it stays null when the extra is missing.
	 */
	public List<String> photoUrls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_image_pager);


		backButton = (ImageView) findViewById(R.id.btn_back);

		backButton.setOnClickListener(this);

		currentPosition = getIntent().getIntExtra("position", 0);
		// Must be set before setAdapter below, because the adapter reads this list for its count
		// as soon as it is attached.
		photoUrls = (List<String>) getIntent().getSerializableExtra("photoUrl");

		viewPager = (com.galsatix.property.widget.ViewPagerFixed) findViewById(R.id.pager);
		pagerAdapter = new TaskImagePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(9);

		pageCounter = (TextView) findViewById(R.id.pageCounter);
		// Shows page 1 until the listener fires for a different start page; with no URLs the
		// arguments are 1 and 0.
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		pageCounter.setText(text);

		this.viewPager.setOnPageChangeListener(new TaskPageChangeListener(this));

		if (savedInstanceState != null)
			currentPosition = savedInstanceState.getInt("STATE_POSITION");

		viewPager.setCurrentItem(currentPosition);

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	public void handleMsg(ServiceResponseData data) {
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_back:
				finish();
				break;
		}
	}

	/** Pages over the photo URLs passed in "photoUrl". */
	static class TaskImagePagerAdapter extends FragmentStatePagerAdapter {
		private final ImageDetailPagerTaskActivity activity;

		TaskImagePagerAdapter(ImageDetailPagerTaskActivity activity, FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public Fragment getItem(int position) {
			// Reached only for positions below getCount, which is 0 when photoUrls is null, so the
			// list is not read when the extra is absent.
			return new ImageDetailFragment(activity.photoUrls.get(position));
		}

		@Override
		public int getCount() {
			// A missing extra yields an empty pager rather than an exception.
			return activity.photoUrls == null ? 0 : activity.photoUrls.size();
		}
	}

	static class TaskPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		private final ImageDetailPagerTaskActivity activity;

		TaskPageChangeListener(ImageDetailPagerTaskActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageSelected(int position) {
			activity.currentPosition = position;
			// The count comes from the adapter rather than the list, so a null list still gives 0.
			activity.pageCounter.setText(activity.getString(R.string.viewpager_indicator, position + 1,
					activity.pagerAdapter.getCount()));
		}
	}
}
