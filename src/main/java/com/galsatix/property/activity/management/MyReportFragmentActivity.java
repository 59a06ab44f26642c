/*
 * Shows task lists in a four-page pager, with a radio tab row, three count badges and a popup menu
 * that filters by task type. Pages 0 to 2 each hold one of the first three TaskStatus values and
 * page 3 holds all statuses. The code needs initView to run before initData, because initData uses
 * the views, image options and empty fragment list that initView creates. The two tab listeners
 * keep the pager and the tab row in step and share currentIndex. The menu listener pushes the
 * chosen type into every page.
 */
package com.galsatix.property.activity.management;

import android.widget.RadioButton;
import adapter.BaseFragmentAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import enums.TaskStatus;
import enums.TaskType;
import enums.UserRole;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseFragmentActivity;
import com.galsatix.property.widget.ReportMenuPopup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import log.L;

public class MyReportFragmentActivity extends PropertyBaseFragmentActivity implements BadgeCountListener {
	
	ViewPager viewPager;
	RadioGroup tabGroup;
	LinearLayout tabContainer;
	List<Fragment> fragments;
	private BaseFragmentAdapter pagerAdapter;
	/**
	 * Index of the page last selected, set by TabPageChangeListener. onActivityResult reloads the
	 * fragment at this index; it starts at 0 to match the first page.
	 */
	int currentIndex = 0;
	
	private ImageView backButton;
	private TextView titleText;
	private ReportMenuPopup popupWindow;
	private LinearLayout menuButton;
	boolean menuOpen;
	TextView headerText;
	ImageView arrowIcon;
	
	private DisplayImageOptions imageOptions;
	TextView tabTitle1, tabTitle2, tabTitle3, tabTitle4;
	/**
	 * Badges for the first three tabs, filled only by updateTaskCounts.
	 */
	private TextView badgeFirst, badgeSecond, badgeThird;
	private UserRole role;
	private View overlay;
	
	/**
	 * Called after the adapter is set. Swiping a page checks its radio, and checking a radio moves
	 * the pager.
	 */
	private void bindListeners() {
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}
	
	/**
	 * Badge text changes only when role is null; for any other role, only the three backgrounds
	 * are reset. For each count above 99 the badge shows "99+" on red, for 1 to 99 it shows the
	 * number, and for 0 it is hidden but keeps its space. For example, first=150, second=7,
	 * third=0 gives "99+" red, "7" yellow, and the third badge hidden.
	 */
	@Override
	public void updateTaskCounts(UserRole role, int first, int second, int third,
			int total) {
		// Resetting all backgrounds to yellow first lets a badge that turned red return to yellow
		// once its count drops to 99 or below.
		badgeThird.setBackgroundResource(R.drawable.word_yellow);
		badgeFirst.setBackgroundResource(R.drawable.word_yellow);
		badgeSecond.setBackgroundResource(R.drawable.word_yellow);
		if(role == null){
			if(first > 99){
				badgeFirst.setText("99+");
				badgeFirst.setBackgroundResource(R.drawable.word_red);
				badgeFirst.setVisibility(View.VISIBLE);
			} else if(first != 0 && first <= 99){
				badgeFirst.setVisibility(View.VISIBLE);
				badgeFirst.setText(first+"");
			} else if(first == 0){
				badgeFirst.setVisibility(View.INVISIBLE);
			}
			
			if(second > 99){
				badgeSecond.setText("99+");
				badgeSecond.setBackgroundResource(R.drawable.word_red);
				badgeSecond.setVisibility(View.VISIBLE);
			} else if(second != 0 && second <= 99){
				badgeSecond.setVisibility(View.VISIBLE);
				badgeSecond.setText(second+"");
			} else if(second == 0){
				badgeSecond.setVisibility(View.INVISIBLE);
			}
			
			if(third > 99){
				badgeThird.setText("99+");
				badgeThird.setBackgroundResource(R.drawable.word_red);
				badgeThird.setVisibility(View.VISIBLE);
			} else if(third != 0 && third <= 99){
				badgeThird.setVisibility(View.VISIBLE);
				badgeThird.setText(third+"");
			} else if(third == 0){
				badgeThird.setVisibility(View.INVISIBLE);
			}
		}
	}
	

	/**
	 * Options shared by every TaskFragment through setDisplayConfig. They give a loading
	 * placeholder and a fallback image for empty or failed URIs, cache in memory and on disk, and
	 * decode as RGB_565. This must run before initData hands the options out.
	 */
	public void initImageOptions() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_loadding_100x100)
				.showImageForEmptyUri(R.drawable.no_photo_50x50)
				.showImageOnFail(R.drawable.no_photo_50x50).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(new BitmapFactory.Options())
				.resetViewBeforeLoading(false).build();
	}
	

	public void handleMsg(ServiceResponseData data) {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The role picks the title. A role matching none of the three branches leaves the title
		// the layout already has.
		role = this.app.getOperater();
		if(role == null){
			titleText.setText("\u4e0a\u62a5\u8bb0\u5f55");
		} else if (role == UserRole.Administrator){
			titleText.setText("\u6211\u7684\u6d3e\u5de5");
		} else if (role == UserRole.Operater){
			titleText.setText("\u6211\u7684\u4efb\u52a1");
		}
		// one page per status for the first three statuses, then one page for all
		for(int i = 0; i < 3; i++){
			// Uses the enum declaration order, so the first three TaskStatus constants become
			// pages 0 to 2. Reordering the enum changes which statuses the tabs show.
			TaskFragment tf = TaskFragment.newInstance(role, TaskType.All, TaskStatus.values()[i], userId, this.areaId);
			tf.setDisplayConfig(imageOptions, this.app);
			fragments.add(tf);
		}
		TaskFragment tf = TaskFragment.newInstance(role, TaskType.All, TaskStatus.All, userId, this.areaId);
		tf.setDisplayConfig(imageOptions, app);
		fragments.add(tf);
		
		((TaskFragment) fragments.get(0)).disableLazyLoading();
	       
		// With four pages, an offscreen limit of 3 keeps every page alive once it has been
		// created.
		pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager()); 			
        pagerAdapter.setFragmentList(fragments);          	    	
    	viewPager.setAdapter(pagerAdapter);
    	viewPager.setOffscreenPageLimit(3);
		bindListeners();
   
		// The popup is neither focusable nor outside-touchable. The overlay view catches taps
		// outside it and closes it in onClick.
		popupWindow = new ReportMenuPopup(this);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(false);
		popupWindow.setOnMenuClickListener(new MenuItemClickListener(this));
		
	}
	
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		// The layout must be set before any view lookup below. The fragment list is created empty
		// here and filled in initData.
		this.setCustomView(R.layout.activity_my_report_fragment);
		initImageOptions();
		viewPager = (ViewPager) findContentViewById(R.id.viewPager);
		tabGroup = (RadioGroup) findContentViewById(R.id.radioGroup);
		tabContainer = (LinearLayout) findContentViewById(R.id.title_layout);
		
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.title_tv);
		headerText = (TextView) findViewById(R.id.tv_title_context);
		arrowIcon = (ImageView) findViewById(R.id.imageicon);
		menuButton = (LinearLayout) findViewById(R.id.linearlayout_menu);
		badgeFirst = (TextView) findViewById(R.id.textview_count_stay);
		badgeSecond = (TextView) findViewById(R.id.textview_count_finish);
		badgeThird = (TextView) findViewById(R.id.textview_ok);
		tabTitle1 = (TextView) findViewById(R.id.tv_tv01);
		tabTitle2 = (TextView) findViewById(R.id.tv_tv02);
		tabTitle3 = (TextView) findViewById(R.id.tv_tv03);
		tabTitle4 = (TextView) findViewById(R.id.tv_tv04);
		overlay = findViewById(R.id.overlay);
		overlay.setOnClickListener(this);
		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		
		fragments = new ArrayList<Fragment>();
		
		// The first title starts red because page 0 is shown first.
		tabTitle1.setTextColor(getResources().getColor(R.color.red));
		tabTitle2.setTextColor(getResources().getColor(R.color.black));
		tabTitle3.setTextColor(getResources().getColor(R.color.black));
		tabTitle4.setTextColor(getResources().getColor(R.color.black));
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request and result codes are not checked. Any returning result marks the current page as
		// first shown and calls show so it reloads.
		super.onActivityResult(requestCode, resultCode, data);
		L.d(getClass(), "onActivityResult is run");
		((TaskFragment) fragments.get(currentIndex)).setFirstShow(true);
		((TaskFragment) fragments.get(currentIndex)).show();
	}
	
	/**
	 * The menu button toggles the popup: while it is closed, the arrow points up, the overlay
	 * appears and the popup opens under the button. Otherwise all three are reversed. A tap on the
	 * overlay always closes the popup.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.linearlayout_menu:
			menuOpen = !menuOpen;
			if(popupWindow != null && !popupWindow.isShowing()){
				arrowIcon.setBackgroundResource(R.drawable.mj_guide_topbar4_up);
				this.overlay.setVisibility(View.VISIBLE);
				popupWindow.showAtAnchor(menuButton);
			} else {
				arrowIcon.setBackgroundResource(R.drawable.mj_guide_topbar4_down);
				this.overlay.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
			break;
		case R.id.overlay:
			popupWindow.dismiss();
			arrowIcon.setBackgroundResource(R.drawable.mj_guide_topbar4_down);
			this.overlay.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/** Keeps the tab row in step with the page shown: its radio checked and its title red. */
	private static class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		private final MyReportFragmentActivity activity;

		TabPageChangeListener(MyReportFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageSelected(int position) {
			// Set first so onActivityResult targets the page now visible.
			activity.currentIndex = position;
			((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
			TextView[] titles = {activity.tabTitle1, activity.tabTitle2, activity.tabTitle3, activity.tabTitle4};
			for (int i = 0; i < titles.length; i++) {
				// Only the selected tab title is red, and the other three are black.
				titles[i].setTextColor(activity.getResources().getColor(i == position ? R.color.red : R.color.black));
			}
		}
	}

	/** A tapped tab shows its page. */
	private static class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
		private final MyReportFragmentActivity activity;

		TabCheckListener(MyReportFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The checked button's position among the group's children is used as the page index,
			// so the radio order must match the fragment order.
			activity.viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
		}
	}

	/** A task type picked in the menu applies to every page; the pages already built reload. */
	private static class MenuItemClickListener implements ReportMenuPopup.OnMenuClickListener {
		private final MyReportFragmentActivity activity;

		MenuItemClickListener(MyReportFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onMenuClick(TaskType type, String label) {
			// The picked label goes into the header, and the arrow and overlay return to their
			// closed state.
			activity.headerText.setText(label);
			activity.arrowIcon.setBackgroundResource(R.drawable.mj_guide_topbar4_down);
			activity.overlay.setVisibility(View.GONE);
			// Each page gets the new type and is flagged as first shown. Pages that already have a
			// view reload now, and the others pick up the type when their view is created.
			for (Fragment fragment : activity.fragments) {
				TaskFragment taskFragment = (TaskFragment) fragment;
				taskFragment.setTaskType(type);
				taskFragment.setFirstShow(true);
				if (taskFragment.getView() != null) taskFragment.show();
			}
		}
	}
}
