/*
 * Activity base that puts page content inside a scroll view. initBaseView adds a scroll layout to
 * flContentBase, and setCustomView inflates the page layout into that layout's inner frame instead
 * of the base content area.
 */
package ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.example.jslifelibary.R;

public abstract class PropertyBaseScrollViewActivity extends ComBaseActivity {

	protected FrameLayout flContent;
	protected ScrollView scrollView;

	@Override
	protected void initBaseView(Bundle savedInstanceState) {
		super.initBaseView(savedInstanceState);
		View body = mLayoutInflater.inflate(R.layout.activity_base_scrollview, null);
		flContentBase.addView(body, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		flContent = (FrameLayout) body.findViewById(R.id.fl_content);
		scrollView = (ScrollView) body.findViewById(R.id.scrollView);
	}

	@Override
	protected void setCustomView(int layoutResID) {
		// Depends on flContent, so it works only after initBaseView has run.
		mContentView = mLayoutInflater.inflate(layoutResID, null);
		flContent.addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected void setBackgroundColor(int colorID)
	{
		// The argument is applied as a color value, not looked up as a resource.
		scrollView.setBackgroundColor(colorID);
	}
}
