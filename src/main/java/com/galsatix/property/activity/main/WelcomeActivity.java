/*
 * Decides at launch whether to show a three-page guide or go straight to LoadingActivity. A stored
 * setup version and a start counter in preferences drive the choice: a changed version initialises
 * the LitePal database and resets the counter to 0. A notification launch (tName extra) or a
 * counter above 0 forwards at once, and only a zero counter shows the guide. The guide builds one
 * page view per image, the last with a start button, plus one indicator dot per page, and hands
 * them to a ViewPager through an adapter and a page-change listener that both receive this
 * activity.
 */
package com.galsatix.property.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsatix.property.R;
import com.galsatix.property.activity.login.LoadingActivity;
import com.galsatix.propertymanagement.common.AppConfig;

import java.util.ArrayList;

import org.litepal.tablemanager.Connector;

import util.PreferencesUtils;
import util.StringUtils;

public class WelcomeActivity extends Activity{
	
	/**
	 * One view per guide page in display order; cleared in onDestroy.
	 */
	ArrayList<View> pageViews;  
	private ViewGroup dotContainer ;  
	private Button startButton ;
	private ImageView dotView;  
    /**
     * One dot per page, indexed like pageViews; the first starts out selected.
     */
    ImageView[] dots ;
	
	private Context appContext;
	
	private ViewGroup rootView;
	
	private LayoutInflater inflater;
	
	private ViewPager viewPager;
	
	public WelcomeActivity(){
		
		 pageViews = new ArrayList<View>(); 		 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		appContext = this.getApplicationContext();
		
		//版本变化时初始化数据库并重置启动次数
		String oVersion = PreferencesUtils.getAppString(appContext, "SETUP_VERSION");
		String newVersion = AppConfig.getInstance().getVersionNo();
		
		// A stored version that differs from the running one resets START_COUNT, so the guide
		// shows again after a version change.
		if (!StringUtils.isEquals(newVersion, oVersion)) {

			Connector.getDatabase();
			PreferencesUtils.putAppInt(appContext ,"START_COUNT", 0);
			PreferencesUtils.putAppString(appContext, "SETUP_VERSION", newVersion);
		}

		int startCount = PreferencesUtils.getAppInt(appContext
				, "START_COUNT", 0);
		
		//如果是点击通知的跳转
		Intent intent = getIntent();
		if (intent != null) {
			String tName = intent.getStringExtra("tName");
			// Notification launch: the counter is bumped and tName is forwarded to
			// LoadingActivity, skipping the guide even when the counter is 0.
			if (tName != null) {

				PreferencesUtils.putAppInt(appContext ,"START_COUNT", ++startCount);
				Intent intentStart = new Intent();
				intentStart.setClass(appContext, LoadingActivity.class);
				intentStart.putExtra("tName", tName);
				startActivity(intentStart);
				finish();

				return;
			}else {
				//通过这个判断是否进入欢迎页面
				if (startCount != 0) {

					// A counter above 0 means the guide has been shown since the last version
					// change; e.g. 1 becomes 2 and loading opens.
					PreferencesUtils.putAppInt(appContext ,"START_COUNT", ++startCount);
					Intent intentStart = new Intent();
					intentStart.setClass(appContext, LoadingActivity.class);

					startActivity(intentStart);
					finish();

					return;
				}
			}
		}

		
		// Reached only with a counter of 0 or with no intent; the counter becomes 1 so the next
		// launch skips the guide.
		PreferencesUtils.putAppInt(this.getApplicationContext() ,"START_COUNT", ++startCount);
		
	    inflater = getLayoutInflater();		
	    View[] views = new View[3];
	    Integer[] imagesIds = new Integer[]{
	    	R.drawable.start_page_01,
	    	R.drawable.start_page_02,
	    	R.drawable.start_page_03
	    };
	    for(int i=0; i<views.length; i++){
			
			// Every page but the last uses the plain item layout; the last uses the finish layout,
			// whose start button gets the click listener.
			if (i != views.length - 1) {
				
				views[i] = inflater.inflate(R.layout.welcome_item, null);
				ImageView img = (ImageView)views[i].findViewById(R.id.page_banner);
				img.setBackgroundResource(imagesIds[i]);

			} else {
				
				views[i] = inflater.inflate(R.layout.welcome_item_finish, null);				
				ImageView img = (ImageView)views[i].findViewById(R.id.page_banner);
				img.setBackgroundResource(imagesIds[i]);

				startButton = (Button)views[i].findViewById(R.id.start_button);
				startButton.setOnClickListener(new StartClickListener(this));

			}
			
			pageViews.add(views[i]);
		}
	    
	    //创建导航图标
	    dots = new ImageView[pageViews.size()];	
		rootView = (ViewGroup)inflater.inflate(
				R.layout.activity_welcome, null); 
		dotContainer = (ViewGroup)rootView
				.findViewById(R.id.dot_container_id);
		//创建 viewpager
		viewPager = (ViewPager) rootView.findViewById(R.id.welcome_page_id);
		
		
        // Dots are added in page order with a 10 px left margin; dot_choose marks page 0 to match
        // the pager's first page.
        for (int i = 0; i < pageViews.size(); i++) {  			  
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);  
            params.setMargins(10, 0, 0, 0); 
        	dotView = new ImageView(appContext);  
        	dotView.setLayoutParams(new ViewGroup.LayoutParams(100,100));  
            dots[i] = dotView;                
            if (i == 0) {  
                //默认选中第一页  
            	dots[i].setBackgroundResource(R.drawable.dot_choose);  
            } else {  
            	dots[i].setBackgroundResource(R.drawable.dot_normal); 
            }  
            dotContainer.addView(dots[i], params);  
        }  
         
        // The content view is set only after the pages and dots exist.
        setContentView(rootView); 
		//绑定适配器
		viewPager.setAdapter(new WelcomePagerAdapter(this));
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
		
	}

	@Override
    protected void onDestroy() {
        // References are released before the superclass teardown runs.
        pageViews.clear();  
        dots = null;        
        super.onDestroy();
    }
}
