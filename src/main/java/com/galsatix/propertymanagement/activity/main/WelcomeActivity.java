/*
 * Runs at launch and either forwards straight to LoadingActivity or, on the first start after an
 * install or version change, shows three swipeable guide pages first. onCreate compares the stored
 * SETUP_VERSION with the configured version number; on a mismatch it opens the LitePal database
 * and resets START_COUNT to 0. A "tName" intent extra, or a nonzero START_COUNT, sends the user on
 * immediately. Otherwise the guide is built. GuidePageAdapter serves the pages from mViewList and
 * GuidePageChangeListener hides the skip button and indicator on the last page. START_COUNT is
 * incremented on each of these paths, so the guide appears only once per version.
 */
package com.galsatix.propertymanagement.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.ImmersionBar;
import com.galsatix.property.activity.login.LoadingActivity;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.common.AppConfig;
import com.galsatix.propertymanagement.widget.indicator.SpringIndicator;
import com.galsatix.propertymanagement.widget.viewpager.ScrollerViewPager;

import java.util.ArrayList;

import org.litepal.tablemanager.Connector;

import util.PreferencesUtils;
import util.StringUtils;

public class WelcomeActivity extends Activity {
    private Context mContext;

    private ScrollerViewPager viewPager;
    private SpringIndicator indicator;
    private ImageView mIvGuidePast;
    private ArrayList<View> mViewList = new ArrayList<>();
    private ViewGroup main;
    private Button btn_enter;
    private ImageView imageView;
    private ImageView[] imageViews;
    private LayoutInflater mLayoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置状态栏黑色字体
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();

        // The application context is used for every preference read and write here, so the stored
        // values do not depend on this activity instance.
        mContext = getApplicationContext();
        String oldVersionNo = PreferencesUtils.getAppString(mContext, "SETUP_VERSION");// 已安装的版本号
        String newVersionNo = AppConfig.getInstance().getVersionNo();// 版本号
        int startCount = 0;
        // A differing or missing stored version counts as a fresh install or upgrade; for example,
        // stored "A" against configured "B" resets START_COUNT to 0 and stores "B", so the next
        // comparison matches.
        if (!StringUtils.isEquals(newVersionNo, oldVersionNo)) {
            // 创建或升级数据库
            Connector.getDatabase();
            // 第一次安装 标识变为0
            PreferencesUtils.putAppInt(mContext, "START_COUNT", startCount);
            PreferencesUtils.putAppString(mContext, "SETUP_VERSION", newVersionNo);
        }

        // Read after the reset above, so a version change always yields 0 here even if the old
        // count was, say, 5.
        startCount = PreferencesUtils.getAppInt(mContext, "START_COUNT", 0);

        Intent mIntent = getIntent();
        if (null != mIntent) {
            String mTname = mIntent.getStringExtra("tName");
            if (null!=mTname){
                // The count is bumped before forwarding so that this launch is recorded even
                // though the guide is skipped.
                PreferencesUtils.putAppInt(mContext, "START_COUNT", startCount + 1);
                Intent intent = new Intent();
                intent.setClass(mContext, LoadingActivity.class);
                intent.putExtra("tName",mTname);
                startActivity(intent);
                finish();
                return;
            }else {
                // A count of 0 means the guide has not yet been shown for this version; any other
                // value, e.g. 1 after the first guide run, skips straight to loading and stores 2.
                if ((startCount != 0)) {
                    PreferencesUtils.putAppInt(mContext, "START_COUNT", startCount + 1);
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadingActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }

        // Reaching this point with a count of 0 stores 1, so the next launch takes the nonzero
        // branch above and never rebuilds the guide.
        PreferencesUtils.putAppInt(getApplicationContext(), "START_COUNT", startCount + 1);


        mLayoutInflater = getLayoutInflater();
        int index = 0;
        View[] mPageList = new View[3];
        Integer[] mGuideImageList = new Integer[3];
        mGuideImageList[0] = R.drawable.ic_guide_01;
        mGuideImageList[1] = R.drawable.ic_guide_02;
        mGuideImageList[2] = R.drawable.ic_guide_03;
        // Builds the three pages in order and pairs each with the drawable at the same index in
        // mGuideImageList; pages are appended to mViewList, which the adapter reads by position.
        for (index = 0; index < mPageList.length; index++) {
            // Only the final page (index 2) uses the layout with the enter button; the first two
            // share the plain image layout.
            if (index == mPageList.length - 1) {
                mPageList[index] = mLayoutInflater.inflate(
                        R.layout.welcome_page_2_new, null);
                ImageView iv = mPageList[index]
                        .findViewById(R.id.welcome_page);
                iv.setBackgroundResource(mGuideImageList[index]);
                btn_enter = mPageList[index].findViewById(R.id.btn_enter);
                // Tapping enter leaves the guide the same way the skip button does: it opens
                // LoadingActivity and finishes this activity so Back does not return to the guide.
                btn_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(WelcomeActivity.this,
                                LoadingActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            } else {
                mPageList[index] = mLayoutInflater.inflate(
                        R.layout.welcome_page_1_new, null);
                ImageView iv = mPageList[index]
                        .findViewById(R.id.welcome_page);
                iv.setBackgroundResource(mGuideImageList[index]);
            }
            mViewList.add(mPageList[index]);
        }
        imageViews = new ImageView[mPageList.length];

        // The root view is kept in main so the pager and skip button are looked up within it; the
        // pages themselves were inflated with no parent and are attached later by the adapter.
        setContentView(main = (ViewGroup) mLayoutInflater.inflate(
                R.layout.activity_welcome_new, null));
        viewPager = (ScrollerViewPager) main.findViewById(R.id.guidePages);
        indicator = findViewById(R.id.springIndicator);
        mIvGuidePast = (ImageView) main.findViewById(R.id.ic_guide_past);
        mIvGuidePast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLoadingActivity();
            }
        });
        viewPager.setAdapter(new GuidePageAdapter());
        // The indicator is bound to the pager before the page-change listener is registered
        // through it, and that listener then drives the visibility of the skip button and
        // indicator.
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new GuidePageChangeListener());

    }


    /**
     * Shared by the skip button; it finishes this activity after starting LoadingActivity, so the
     * welcome screen is removed from the back stack.
     */
    private void gotoLoadingActivity() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), LoadingActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Drops the references to the inflated page views when the activity is destroyed.
        mViewList.clear();
        imageViews = null;
        super.onDestroy();
    }

    /**
     * Pages are the fixed views in mViewList, so the count is always the list size (3), and each
     * page view doubles as its own key object.
     */
    class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the very view it adds.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(mViewList.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mViewList.get(arg1));
            return mViewList.get(arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * With three pages the last index is 2: selecting it hides the skip button and indicator,
         * leaving only the enter button, and swiping back to page 0 or 1 shows them again.
         */
        @Override
        public void onPageSelected(int arg0) {
            Log.d("bbbbb","welcome onPageSelected arg0 = "+arg0);
            if (arg0==mViewList.size()-1){
                mIvGuidePast.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }else {
                mIvGuidePast.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }

        }
    }

}
