/*
 * Shows the photos held in LocalPhotoUtil's shared list one page at a time, with a page counter
 * and a delete action. The adapter reads the list live for both its count and its paths, so a
 * removal through the confirm dialog changes what the pager shows once the pager is told the data
 * changed. The page-change and delete listeners keep the counter and currentPosition in step with
 * the pager. The start page comes from the "position" extra, or from the saved "STATE_POSITION"
 * after re-creation.
 */
package com.galsatix.propertymanagement.pictureBrowse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import ui.base.ComBaseActivity;
import com.galsatix.property.widget.ViewPagerFixed;
import com.galsatix.propertymanagement.R;
import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import tools.LocalPhotoUtil;

public class ImageDetailPagerActivity extends ComBaseActivity {
	
	ViewPagerFixed viewPager;
    TextView pageCounter;

    ImagePagerAdapter pagerAdapter;
    
    /* 标题栏 */
    private RelativeLayout toolbar;
    private ImageView backButton;
    private TextView deleteButton;
    private int pageNum = 1;
    
    /**
     * Index of the page on screen, seeded from the intent or the saved state and updated by
     * PageChangeListener.
     */
    int currentPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		toolbar = (RelativeLayout) findViewById(R.id.toolbarLayout);


        backButton = (ImageView) findViewById(R.id.btn_back);
		deleteButton = (TextView) findViewById(R.id.btn_deDelete);
		
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		currentPosition = getIntent().getIntExtra("position", 0);
		
		viewPager = (com.galsatix.property.widget.ViewPagerFixed) findViewById(R.id.pager);
		pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to nine pages on each side of the current one alive instead of rebuilding them
		// on every swipe.
		viewPager.setOffscreenPageLimit(9);

        pageCounter = (TextView) findViewById(R.id.pageCounter);
        // Always shows page 1 at first; the listener below corrects it when the start page is
        // different.
        String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        pageCounter.setText(text);
        
        // Registered before setCurrentItem, so jumping from page 0 to, say, index 2 of 5 fires
        // onPageSelected and the counter reads page 3 of 5.
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        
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
		case R.id.btn_deDelete:
			this.showDeleteConfirm();
			break;
		}
	}
	
	/**
	 * 显示删除确认框
	 */
	protected void showDeleteConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认删除相片？");
		builder.setPositiveButton("删除", new DeleteClickListener(this));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		
        AlertDialog alertDialog = builder.create();
		
        alertDialog.show();
	}

	/** Pages over the photos picked for upload (LocalPhotoUtil). */
	static class ImagePagerAdapter extends FragmentStatePagerAdapter {
		ImagePagerAdapter(ImageDetailPagerActivity activity, FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets a new fragment for the path at that index, read from the list at the
			// time the pager asks.
			return new ImageDetailFragment(LocalPhotoUtil.getInstance().getPhotoList().get(position).getImagePath());
		}

		@Override
		public int getCount() {
			return LocalPhotoUtil.getInstance().getPhotoList().size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Rebuild every page after a delete.
			return POSITION_NONE;
		}
	}

	static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		private final ImageDetailPagerActivity activity;

		PageChangeListener(ImageDetailPagerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageSelected(int position) {
			activity.currentPosition = position;
			activity.pageCounter.setText(activity.getString(R.string.viewpager_indicator, position + 1,
					activity.pagerAdapter.getCount()));
		}
	}

	/** Removes the photo on screen from the upload list; the page closes when none are left. */
	static class DeleteClickListener implements DialogInterface.OnClickListener {
		private final ImageDetailPagerActivity activity;

		DeleteClickListener(ImageDetailPagerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			LocalPhotoUtil.getInstance().removePhoto(activity.viewPager.getCurrentItem());
			// The count is read after the removal, so deleting the only photo gives 0 and closes
			// the screen before the pager is refreshed.
			int count = activity.pagerAdapter.getCount();
			if (count == 0) {
				activity.finish();
				return;
			}
			activity.pagerAdapter.notifyDataSetChanged();
			// ViewPager clamps its index to the new count, so deleting page 5 of 5 leaves index 3,
			// shown as 4 of 4. The counter is set here because an unchanged index brings no
			// page-selected event.
			int position = activity.viewPager.getCurrentItem();
			activity.pageCounter.setText(activity.getString(R.string.viewpager_indicator, position + 1, count));
		}
	}

	static class CancelClickListener implements DialogInterface.OnClickListener {
		CancelClickListener(ImageDetailPagerActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
