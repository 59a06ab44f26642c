/*
 * Hosts four task lists in a ViewPager, one TaskFragment per TaskType in declaration order 0 to 3,
 * under a row of radio tabs and a status filter popup. initView looks up the views and builds the
 * image options. initData reads the role from app to choose the title, the first-tab label and the
 * starting status, then creates the fragments and wires the pager, tabs and popup. The fragments
 * report totals back through updateTaskCounts, which drives the four badges. Pager and tabs follow
 * each other through two listener classes, and a status picked in the popup is pushed to every
 * fragment.
 */
package com.galsatix.property.activity.management;

import android.widget.RadioButton;
import adapter.BaseFragmentAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseFragmentActivity;
import com.galsatix.property.widget.FilterPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import log.L;

import enums.TaskStatus;
import enums.TaskType;
import enums.UserRole;

public class TaskFragmentActivity extends PropertyBaseFragmentActivity implements BadgeCountListener {
	/** 遮罩View */
	View overlayView;
	/** ViewPager隔页面滑动控件 */
	ViewPager viewPager;
	/** ViewPagerFragment列表 */
	List<Fragment> fragments;
	/** ViewPagerFragment适配器 */
	private BaseFragmentAdapter pagerAdapter;
	/** 导航Tabs组 */
	RadioGroup tabGroup;
	/** 导航Tabs容器View */
	LinearLayout tabContainer;

	private UserRole userRole;
	private DisplayImageOptions options;

	private ImageView backButton;
	private TextView titleText;
	TextView firstTabText;
	private LinearLayout filterBar;
	private FilterPopupWindow filterPopup;
	private TaskStatus taskStatus;

	private TextView badgeRepair;
	private TextView badgePatrol;
	private TextView badgeAdvise;
	private TextView badgeOthers;
	
	TextView tabFirst;
	TextView tabSecond;
	TextView tabThird;
	TextView tabFourth;
	
	ImageView arrowIcon;

	/**
	 * Index of the page on screen, kept by PageChangeListener; it picks the fragment to reload
	 * after a result and seeds the filter popup's status.
	 */
	int currentPage = 0;
	/** 筛选按钮状态 true 打开*/
	private boolean filterOpen = false;

	/** viewPager 标签切换监听对象 */
	@SuppressWarnings("deprecation")
	private void bindListeners() {
		// Page changes update the tab row and checked tabs move the pager, so checking a tab from
		// onPageSelected calls setCurrentItem with the page already shown.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));;
	}

	@Override
	protected void closeActivity() {
		// RESULT_OK is set before closing so the caller receives it; onKeyDown does the same for
		// key presses.
		setResult(Activity.RESULT_OK);
		super.closeActivity();
	}
	
	@Override
	public void updateTaskCounts(UserRole userRole, int vCounts, int hCounts, int sCounts, int oCounts) {
		// Backgrounds are reset to the red badge first, so a badge that showed 99+ earlier returns
		// to the normal look when its count drops.
		badgeRepair.setBackgroundResource(R.drawable.bg_red_badge);
		badgePatrol.setBackgroundResource(R.drawable.bg_red_badge);
		badgeAdvise.setBackgroundResource(R.drawable.bg_red_badge);
		badgeOthers.setBackgroundResource(R.drawable.bg_red_badge);
		
		// A null role only resets backgrounds, and the badges keep their previous text and
		// visibility. Administrator and Operater apply the same rule to each count: above 99 shows
		// 99+ on the over-more background, a non-zero value up to 99 shows the number, and 0 hides
		// the badge while keeping its space. For example, 150 gives 99+ and 7 gives 7. A negative
		// count falls into the number branch and is shown as it is.
		if (userRole != null) {
			if (userRole == UserRole.Administrator) {

				if (vCounts > 99) {
					badgeRepair.setText("99+");
					badgeRepair.setBackgroundResource(R.drawable.bg_over_more_badge);
					badgeRepair.setVisibility(View.VISIBLE);
				} else if (vCounts != 0 && vCounts <= 99) {
					badgeRepair.setVisibility(View.VISIBLE);
					badgeRepair.setText(String.valueOf(vCounts));
				} else if (vCounts == 0) {
					badgeRepair.setVisibility(View.INVISIBLE);
				}

				if (hCounts > 99) {
					badgePatrol.setText("99+");
					badgePatrol.setBackgroundResource(R.drawable.bg_over_more_badge);
					badgePatrol.setVisibility(View.VISIBLE);
				} else if (hCounts == 0) {
					badgePatrol.setVisibility(View.INVISIBLE);
				} else if (hCounts != 0 && hCounts <= 99) {
					badgePatrol.setVisibility(View.VISIBLE);
					badgePatrol.setText(String.valueOf(hCounts));
				}

				if (sCounts > 99) {
					badgeAdvise.setText("99+");
					badgeAdvise.setBackgroundResource(R.drawable.bg_over_more_badge);
					badgeAdvise.setVisibility(View.VISIBLE);
				} else if (sCounts != 0 && sCounts <= 99) {
					badgeAdvise.setVisibility(View.VISIBLE);
					badgeAdvise.setText(String.valueOf(sCounts));
				} else if (sCounts == 0) {
					badgeAdvise.setVisibility(View.INVISIBLE);
				}

				if (oCounts > 99) {
					badgeOthers.setText("99+");
					badgeOthers.setBackgroundResource(R.drawable.bg_over_more_badge);
					badgeOthers.setVisibility(View.VISIBLE);
				} else if (oCounts != 0 && oCounts <= 99) {
					badgeOthers.setVisibility(View.VISIBLE);
					badgeOthers.setText(String.valueOf(oCounts));
				} else if (oCounts == 0) {
					badgeOthers.setVisibility(View.INVISIBLE);
				}

			} else if (userRole == UserRole.Operater) {
				if (vCounts > 99) {
					badgeRepair.setText("99+");
					badgeRepair.setBackgroundResource(R.drawable.bg_over_more_badge);
					badgeRepair.setVisibility(View.VISIBLE);
				} else if (vCounts != 0 && vCounts <= 99) {
					badgeRepair.setVisibility(View.VISIBLE);
					badgeRepair.setText(String.valueOf(vCounts));
				} else if (vCounts == 0) {
					badgeRepair.setVisibility(View.INVISIBLE);
				}

				if (hCounts > 99) {
					badgePatrol.setText("99+");
					badgePatrol.setBackgroundResource(R.drawable.bg_over_more_badge);
					badgePatrol.setVisibility(View.VISIBLE);
				} else if (hCounts == 0) {
					badgePatrol.setVisibility(View.INVISIBLE);
				} else if (hCounts != 0 && hCounts <= 99) {
					badgePatrol.setVisibility(View.VISIBLE);
					badgePatrol.setText(String.valueOf(hCounts));
				}

				if (sCounts > 99) {
					badgeAdvise.setText("99+");
					badgeAdvise.setBackgroundResource(R.drawable.bg_over_more_badge);
					badgeAdvise.setVisibility(View.VISIBLE);
				} else if (sCounts != 0 && sCounts <= 99) {
					badgeAdvise.setVisibility(View.VISIBLE);
					badgeAdvise.setText(String.valueOf(sCounts));
				} else if (sCounts == 0) {
					badgeAdvise.setVisibility(View.INVISIBLE);
				}

				if (oCounts > 99) {
					badgeOthers.setText("99+");
					badgeOthers.setBackgroundResource(R.drawable.bg_over_more_badge);
					badgeOthers.setVisibility(View.VISIBLE);
				} else if (oCounts != 0 && oCounts <= 99) {
					badgeOthers.setVisibility(View.VISIBLE);
					badgeOthers.setText(String.valueOf(oCounts));
				} else if (oCounts == 0) {
					badgeOthers.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/** 初始化加载图片配置 */
	public void initImageOptions() {
		// Images are cached in memory and on disk, stretched to the target size and decoded as
		// RGB_565. A placeholder shows while loading, and one fallback image serves both an empty
		// URI and a failed load.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.image_none_show).showImageOnFail(R.drawable.image_none_show)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(new BitmapFactory.Options()).resetViewBeforeLoading(false).build();
	}

	/**
	 * Replies addressed to this activity are ignored; each fragment handles its own.
	 */
	public void handleMsg(ServiceResponseData msg) {}

	@Override
	protected void initData(Bundle savedInstanceState) {
		L.i(getClass(), "initView is initData");
		// This role is passed to every newInstance call, which writes it back to the same global,
		// so all four pages share it. A role other than null, Administrator or Operater leaves
		// taskStatus null.
		userRole = app.getOperater();
		// 设置标题
		if (userRole == null) {
			titleText.setText("上报记录");
			firstTabText.setText("全部");
			taskStatus = TaskStatus.All;
		} else {
			if (userRole == UserRole.Administrator) {
				titleText.setText("我的派工");
				firstTabText.setText("未处理");
				taskStatus = TaskStatus.Unprocess;
			} else if (userRole == UserRole.Operater) {
				titleText.setText("我的任务");
				firstTabText.setText("处理中");
				taskStatus = TaskStatus.Processing;
			}
		}

		// fragments内容填充
		for (int i = 0; i < 4; i++) {
			TaskFragment taskFragment = null;
			//设置跳转过来的任务状态
			taskFragment = TaskFragment.newInstance(userRole, TaskType.values()[i], taskStatus, userId, areaId);
			// Without image options the fragments get no Context either, because setDisplayConfig
			// is the only place that sets it.
			if (options != null) {
				taskFragment.setDisplayConfig(options, app);
			}
			
			if(userRole == null){
				taskFragment.setTaskStatus(TaskStatus.All);
			}else{
				if (userRole == UserRole.Administrator) {
					taskFragment.setTaskStatus(TaskStatus.Unprocess);
				} else if (userRole == UserRole.Operater)
					taskFragment.setTaskStatus(TaskStatus.Processing);
			}
			
			fragments.add(taskFragment);
		}
		
		// 第一页默认显示,禁用延迟加载
		TaskFragment taskFragment = (TaskFragment) fragments.get(0);
		taskFragment.disableLazyLoading();

		pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
		pagerAdapter.setFragmentList(fragments);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 3 with four pages keeps every page alive once it is created, so the views
		// stay in place and the filter listener can reload them directly.
		viewPager.setOffscreenPageLimit(3);
		// 绑定监听器
		bindListeners();
		// 弹出框
		filterPopup = new FilterPopupWindow(this, ((TaskFragment) fragments.get(currentPage)).getTaskStatus());
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setOutsideTouchable(false);
		filterPopup.setFocusable(false);

		filterPopup.setPopupListener(new PopupDismissListener(this));
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		L.i(getClass(), "initView is run");
		// The fragments list and every view used by initData are created here, so this method must
		// run before initData.
		setCustomView(R.layout.frame_tabhost_layout);
		// 初始化图片显示设置
		initImageOptions();
		
		viewPager = (ViewPager) findContentViewById(R.id.view_pager);
		tabGroup = (RadioGroup) findContentViewById(R.id.tab_group);
		tabContainer = (LinearLayout) findContentViewById(R.id.tab_container);

		backButton = (ImageView) findViewById(R.id.image_summary_back);
		titleText = (TextView) findViewById(R.id.text_frame_title);
		firstTabText = (TextView) findViewById(R.id.task_first_tab);
		arrowIcon = (ImageView) findViewById(R.id.overdue_arrow);
		filterBar = (LinearLayout) findViewById(R.id.task_filter_bar);

		badgeRepair = (TextView) findViewById(R.id.badge_repair_tasks);
		badgePatrol = (TextView) findViewById(R.id.badge_patrol_tasks);
		badgeAdvise = (TextView) findViewById(R.id.badge_advise_tasks);
		badgeOthers = (TextView) findViewById(R.id.badge_other_tasks);
		
		tabFirst = (TextView) findViewById(R.id.task_tab_first);
		tabSecond = (TextView) findViewById(R.id.task_tab_second);
		tabThird = (TextView) findViewById(R.id.task_tab_third);
		tabFourth = (TextView) findViewById(R.id.task_tab_fourth);

		overlayView = findViewById(R.id.task_overlay);

		overlayView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		filterBar.setOnClickListener(this);

		fragments = new ArrayList<Fragment>();

		// The first tab starts highlighted, matching page 0.
		tabFirst.setTextColor(this.getResources().getColor(R.color.white));
		tabSecond.setTextColor(this.getResources().getColor(R.color.color_tags_gray));
		tabThird.setTextColor(this.getResources().getColor(R.color.color_tags_gray));
		tabFourth.setTextColor(this.getResources().getColor(R.color.color_tags_gray));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning result, whatever its request or result code, reloads the page on screen by
		// setting firstShow again and calling show().
		super.onActivityResult(requestCode, resultCode, data);
		L.i(getClass(), "onActivityResult is run");
		((TaskFragment)fragments.get(currentPage)).setFirstShow(true);
		((TaskFragment)fragments.get(currentPage)).show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.image_summary_back:
			finish();
			break;
		case R.id.task_filter_bar:
			// filterOpen flips on each tap, but the action depends on whether the popup is
			// showing. A hidden popup opens below the bar with the overlay and the down arrow;
			// otherwise the popup closes and the overlay is hidden.
			filterOpen = !filterOpen;
			if (filterPopup != null && !filterPopup.isShowing()) {
				arrowIcon.setBackgroundResource(R.drawable.overdun_down_arrow);
				overlayView.setVisibility(View.VISIBLE);
				filterPopup.showBelow(filterBar);
			} else {
				arrowIcon.setBackgroundResource(R.drawable.overdue_up_arrow);
				overlayView.setVisibility(View.GONE);
				filterPopup.dismiss();
			}
			break;

		case R.id.task_overlay:
			// A tap on the overlay outside the popup closes it, since the popup is neither
			// focusable nor outside-touchable.
			filterPopup.dismiss();
			arrowIcon.setBackgroundResource(R.drawable.overdue_up_arrow);
			overlayView.setVisibility(View.GONE);
			break;
		
		default:
			break;
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		L.d(getClass(), "onDestroy is run");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press sets RESULT_OK, so leaving with the back key also reports OK.
		setResult(Activity.RESULT_OK);
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		L.d(getClass(), "onPause is run===");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		L.i(getClass(), "onRestart is run");
	}

	@Override
	protected void onResume() {
		super.onResume();
		L.d(getClass(), "onResume is run");
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		L.i(getClass(), "onResumeFragments is run");
	}

	@Override
	public void onStart() {
		super.onStart();
		L.i(getClass(), "onStart() is run");
	}

	@Override
	protected void onStop() {
		super.onStop();
		L.d(getClass(), "onStop is run");
	}

	/** Keeps the tab row in step with the page shown: its radio checked and its title white. */
	private static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		private final TaskFragmentActivity activity;

		PageChangeListener(TaskFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageSelected(int position) {
			// position is also used as the radio child index, so the tab group's children must be
			// radio buttons in page order.
			activity.currentPage = position;
			((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
			// The array order must match the page order for the highlight to land on the right
			// title.
			TextView[] titles = {activity.tabFirst, activity.tabSecond, activity.tabThird, activity.tabFourth};
			for (int i = 0; i < titles.length; i++) {
				titles[i].setTextColor(activity.getResources().getColor(i == position ? R.color.white : R.color.color_tags_gray));
			}
		}
	}

	/** A tapped tab shows its page. */
	private static class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		private final TaskFragmentActivity activity;

		CheckedChangeListener(TaskFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The index of the checked button within the group is the page number.
			activity.viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
		}
	}

	/** A status picked in the filter applies to every page; the pages already built reload. */
	private static class PopupDismissListener implements FilterPopupWindow.PopupListener {
		private final TaskFragmentActivity activity;

		PopupDismissListener(TaskFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onStatusSelected(TaskStatus status, String label) {
			// The picked label replaces the first tab's text. Every fragment gets the new status
			// and has firstShow set again; only those that already have a view reload now, and the
			// rest load when first shown.
			activity.taskStatus = status;
			activity.firstTabText.setText(label);
			activity.arrowIcon.setBackgroundResource(R.drawable.overdue_up_arrow);
			activity.overlayView.setVisibility(View.GONE);
			for (Fragment fragment : activity.fragments) {
				TaskFragment taskFragment = (TaskFragment) fragment;
				taskFragment.setTaskStatus(status);
				taskFragment.setFirstShow(true);
				if (taskFragment.getView() != null) taskFragment.show();
			}
		}
	}
}
