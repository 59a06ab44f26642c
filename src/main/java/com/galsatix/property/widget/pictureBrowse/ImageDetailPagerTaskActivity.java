package com.galsatix.property.widget.pictureBrowse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.activity.PropertyBaseFragmentActivity;
import com.galsatix.property.widget.ViewPagerFixed;
import com.galsatix.propertymanagement.R;

import java.util.List;

/**
 * Read-only pager over a list of photo URLs passed in the intent, starting at the "position"
 * extra.
 */
public class ImageDetailPagerTaskActivity extends PropertyBaseFragmentActivity {

	ViewPagerFixed viewPager;
	TextView pageCounter;

	TaskImagePagerAdapter pagerAdapter;

	/* 标题栏 */
	private ImageView backButton;
	private int pageNum = 1;

	private int currentPosition;
	public List<String> photoUrls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_image_pager);


		backButton = (ImageView) findViewById(R.id.btn_back);

		backButton.setOnClickListener(this);

		currentPosition = getIntent().getIntExtra("position", 0);
		// Taken from the "photoUrl" extra before the adapter is built and its page count is read.
		photoUrls = (List<String>) getIntent().getSerializableExtra("photoUrl");

		viewPager = (com.galsatix.property.widget.ViewPagerFixed) findViewById(R.id.pager);
		pagerAdapter = new TaskImagePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to 9 pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(9);

		pageCounter = (TextView) findViewById(R.id.pageCounter);
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
		pageCounter.setText(text);

		// Registered before setCurrentItem, so the initial jump is reported.
		this.viewPager.setOnPageChangeListener(new TaskPageChangeListener(this));

		// A saved position overrides the intent extra.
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
		// Same key that onCreate restores from.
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
}
