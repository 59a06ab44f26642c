/*
 * Hosts four MyReportFragment pages in a ViewPager, one per bill type, with four tab buttons and a
 * status filter. A tab click moves the pager. Each page selection underlines the matching tab,
 * recomputes billType from the page index and calls show() on that fragment, which reloads it from
 * page 1. The status popup writes billStatus, which every fragment reads through the shared
 * callback when it builds a request, and then reloads the current page. The first page is shown
 * after an 800 ms delay.
 */
package com.js.report.ui.reportList;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.js.report.adapter.BaseTaskFragmentAdapter;
import com.js.report.comm.TaskTypeCountCallback;
import com.js.report.ui.taskDispatchList.BillBaseFragment;
import com.js.report.widget.BillStatusPopWindon;
import com.js.report.widget.TabRadioButton;
import com.jswg.report.R;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.project.ProjectContract;

import ui.base.ComBaseFragmentActivity;

import util.StringUtils;

/**
 * 工单列表的Activity
 *改变类型：工单类型多样，做成fragment滑动效果
 */
public class ReportListActivity extends ComBaseFragmentActivity implements TaskTypeCountCallback, ProjectContract.View {

	private TextView mTvStatus;//记录筛选状态的标签
	private LinearLayout mLlayoutStatus;//即点击触发弹出筛选框的部件
	private ImageView mIvTaskArrow;//记录记录筛选状态的标签的右侧箭头图片
	//左上角的返回
    private RelativeLayout  msg_back;
	/*******************************自定义组件区************************************/
	/**
	 * 声明tab的BTN和集合，以及页面的fragment容器和适配器使用
	 */
	//工单的报修、巡检、建议、其他
	private TabRadioButton tabBtn01;
	private TabRadioButton tabBtn02;
	private TabRadioButton tabBtn03;
	private TabRadioButton tabBtn04;

	/**
	 * 展示的类型集合
	 */
	private List<TabRadioButton> tabList = new ArrayList<TabRadioButton>();

	/******************************自定义fragment区********************************/
	
	/**
	 * 用于Fragment切换的ViewPaper
	 */
	private ViewPager mTaskViewPager;
	/**
	 * 用于fragment展示的adapter
	 */
	private BaseTaskFragmentAdapter mFragmentAdapter;
	/**
	 * fragment的集合，用于设置fragment
	 */
	private List<BillBaseFragment> mFragmentList = new ArrayList<BillBaseFragment>();
	
	/*********************************标记状态的属性区*******************************/
	
	/**
	 * 工单状态，默认为全部状态
	 */
	private String billStatus = "WF-HANDLING,HANDLING,WF_FEEDBACK,COMPLETED";


	/**
	 * 报修、巡检、建议、其他
	 */
	private String billType = "REPAIR";// 工单类型
	
	/******************************接口回调区********************************/
	
	private BillBaseFragment.BillBaseFragmentCallback callback= new BillBaseFragment.BillBaseFragmentCallback() {
		
		@Override
		public String getBillStatus() {
			// Read on every fragment request, so a new filter reaches the other pages the next
			// time they load.
			return billStatus;
		}
	};

	@Override
	protected void initView(Bundle savedInstanceState) {
		/**
		 * 根据布局文件设置界面
		 */
		setCustomView(R.layout.report_list_activity_view);
		
		/**
		 * 初始化按钮组件以及findviewById的使用
		 */
		tabBtn01 = (TabRadioButton) findContentViewById(R.id.report_list_activity_view_tab01);
		tabBtn02 = (TabRadioButton) findContentViewById(R.id.report_list_activity_view_tab02);
		tabBtn03 = (TabRadioButton) findContentViewById(R.id.report_list_activity_view_tab03);
		tabBtn04 = (TabRadioButton) findContentViewById(R.id.report_list_activity_view_tab04);
		
		mLlayoutStatus  = (LinearLayout) findContentViewById(R.id.llayout_status);
		mTvStatus 	    = (TextView) 	 findContentViewById(R.id.tv_status);
		mIvTaskArrow    = (ImageView) 	 findContentViewById(R.id.iv_task_arrow);

		// A non-empty "title" extra replaces the default heading.
		String title = getIntent().getStringExtra("title");
		if(StringUtils.isNotEmpty(title)){
			showCenterTitle(title);
		}else{
			showCenterTitle(getResources().getString(R.string.string_home_report_record));
		}

		msg_back=(RelativeLayout) findContentViewById(R.id.msg_back);//返回按钮

		/*****************此处为fragment容器设置id**************************/
		mTaskViewPager  = (ViewPager) 	 findContentViewById(R.id.viewPaper_task);
		//设置fragment最大缓存数
        mTaskViewPager.setOffscreenPageLimit(3);
		  
		/**
		 * 初始化展示的tabBar上面名称
		 */
		tabBtn01.setTitleText(this.getString(R.string.button_repair));
	  	tabBtn02.setTitleText(this.getString(R.string.button_search));
	  	tabBtn03.setTitleText(this.getString(R.string.button_advice));
	  	tabBtn04.setTitleText(this.getString(R.string.button_other));
	    	
	  	//给集合加入按钮
	  	tabList.add(tabBtn01);
	  	tabList.add(tabBtn02);
	  	tabList.add(tabBtn03);
	  	// Filling ends before the setTabBtnBg(0) call below, and the add order must match the page
	  	// order, because setTabBtnBg underlines tabList.get(position).
	  	tabList.add(tabBtn04);
	  	
	  	//设置默认展示
	  	setTabBtnBg(0);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 设置默认展示
		mTvStatus.setText(R.string.string_all);
		mLlayoutStatus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showStatusPop();
			}
		});
		  
        //设置首页展示的类型按钮的点击事件监听
        tabBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	viewPageClickAction(0);
            }
        });

        tabBtn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	viewPageClickAction(1);            	
            }
        });

        tabBtn03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	viewPageClickAction(2);
            }
        });

        tabBtn04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	viewPageClickAction(3);
            }
        });
        
        setAdapter();

		//延时展示当前的fragment
		new Handler().postDelayed(new Runnable() {
            // Delayed 800 ms to give the first fragment time to be attached, since
            // MyReportFragment.show() does nothing until the fragment is added; the isShow guard
            // skips the call when that flag is already set.
            @Override
            public void run() {
            	//获取当前展示的fragment
            	BillBaseFragment currentFragment = mFragmentList.get(mTaskViewPager.getCurrentItem());
            	
            	//设置当前任务类型
            	currentFragment.setBillType(billType);
                if(!currentFragment.isShow){
                	currentFragment.show();
                }
            }
		}, 800);
	}
	
	/**
	 * 顶部类型选择按钮的点击事件
	 * @param position
	 */
	private void viewPageClickAction(int position){
		// Smooth-scrolls to the page; the resulting onPageSelected updates the tab underline and
		// reloads the data.
		mTaskViewPager.setCurrentItem(position, true);
	}

	/**
	 * 按当前页设置工单类型并刷新当前fragment
	 */
	private void showPagerCurrentItem() {
		//获取当前的fragment的页码
		int currentItem = mTaskViewPager.getCurrentItem();
		// billType is recomputed from the index instead of read from the fragment, so page 1 gives
		// "PATROL"; show() then restarts that fragment at page 1 with the current billStatus.
		this.billType = this.getBillType(currentItem);//设置当前的工单类型
		BillBaseFragment currentFragment = mFragmentList.get(currentItem);
		
		//设置任务类型
		currentFragment.setBillType(billType);
		//刷新数据 
		currentFragment.show();
	}
	
	/**
	 * 设置fragment的集合数据
	 */
	private void setAdapter(){  	
	 	// 依照tabBar上面的button数量，设置fragment的数量
    	for (int i = 0; i  <4; i++) {
			// Four iterations to match the four tabs; page i gets getBillType(i), so page order,
			// tab order and the type mapping line up.
			BillBaseFragment fragment =  new MyReportFragment();//设置使用哪一种fragment
    		
			//设置 父类传入子类时的回调
			fragment.setCallback(callback);
			//设置工单类型
			fragment.setBillType(this.getBillType(i));
			mFragmentList.add(fragment);
		}
		  
    	// The adapter gets the fragments in index order. With the offscreen limit of 3 set below,
    	// all three other pages stay within range of the current one, so all four fragments are
    	// kept once created.
    	mFragmentAdapter= new BaseTaskFragmentAdapter(getSupportFragmentManager());
    	// 设置fragment集合
    	mFragmentAdapter.setFragmentList(mFragmentList);
    	// 设置适配器
    	mTaskViewPager.setAdapter(mFragmentAdapter);
    	//设置缓存条数
    	mTaskViewPager.setOffscreenPageLimit(3);
    	
    	//给pager监听页面切换事件
    	mTaskViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// Runs for both tab clicks and swipes, keeping the tab underline and the data in step
			// with the visible page.
			@Override
			public void onPageSelected(int position) {
				//设置样式背景
				setTabBtnBg(position);
				//刷新数据
				showPagerCurrentItem();		
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}
	
	//设置tab按钮的背景
	private void setTabBtnBg(int position){
		for(int i = 0; i < tabList.size(); i++){
			// Exactly one tab is underlined for a position in 0..3; any other value leaves every
			// tab plain.
			if(i == position){
				
				//设置底部展示并变色
				tabList.get(i).setLineStatus(true);
				
					
			}else{
				//设置底部不展示并变色
				tabList.get(i).setLineStatus(false);
			}
		}
	}
	
	/**
	 * 显示处理类型
	 */
	private void showStatusPop() {
		List<String> contentList = new ArrayList<String>();
		// Five labels for the popup, ending with the all-statuses option that matches the default
		// label set in initData.
		contentList.add(this.getString(R.string.string_unprocess));    	//1	未处理
		contentList.add(this.getString(R.string.string_processing)); 	//2	正在处理
		contentList.add(this.getString(R.string.string_unevaluate));	//3	已完成,未评价
		contentList.add(this.getString(R.string.string_completion));	//4 已完成(已评价)	
		contentList.add(this.getString(R.string.string_all));			//5 全部

		//显示每一条数据
		new BillStatusPopWindon(ReportListActivity.this, contentList, new BillStatusPopWindon.BillStatusPopWindonCallBack() {
			
			@Override
			public void dissMiss(String statusStr) {
				// An empty selection text keeps the current label; the arrow flips back down in
				// either case.
				if(StringUtils.isNotEmpty(statusStr)){
					mTvStatus.setText(statusStr);//设置相应的显示
				}
				//筛选弹框消失后
				mIvTaskArrow.setBackground(ReportListActivity.this.getResources().getDrawable(R.drawable.ic_drop_down_arrow));
			}
			
			@Override
			public void clickAction(String billStatus) {
				// Only the visible page reloads now; the other pages pick up the new status when
				// they are next selected.
				ReportListActivity.this.billStatus = billStatus;
				
				//选择状态后
			    ReportListActivity.this.showPagerCurrentItem();
			}
		}).showAsDropDown(mLlayoutStatus);

		//当弹出筛选框后，换成上箭头图标
		mIvTaskArrow.setBackground(getResources().getDrawable(R.drawable.ic_drop_up_arrow));
	}
	

	/**
	 * 获取工单类型
	 * @param currentItem	当前的item的id
	 */
	private String getBillType(int currentItem){
		// Indices outside 0..3 fall back to "REPAIR", the same type as page 0.
		String billType = "REPAIR";
		switch (currentItem) {
		case 0:
			//报修
			billType = "REPAIR";
			break;
		case 1:
			//巡检
			billType = "PATROL";
			break;
		case 2:
			//建议
			billType = "ADVISE";
			break;
		case 3:
			//其他
			billType = "OTHERS";
			
			break;
			
		}
		return billType;
	}

	/**
	 * Left empty: the type counts and the project view callbacks below do nothing in this screen.
	 */
	@Override
	public void getTaskTypeCount(int faultCount, int patrolCount, int adviseCount, int otherCount) {
	}

	@Override
	public void showLoading(int requestCode) {

	}

	@Override
	public void hideLoading(int requestCode) {

	}

	@Override
	public void successAction(int requestCode, ResponseBase responseBase) {

	}

	@Override
	public void failAction(int requestCode, ExceptionHandle.ResponeThrowable throwable) {

	}
}
