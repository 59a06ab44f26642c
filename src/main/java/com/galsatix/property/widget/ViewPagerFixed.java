/*
 * Wraps ViewPager's touch intercept and touch handling so that an IllegalArgumentException from
 * the superclass is printed instead of thrown.
 */
package com.galsatix.property.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerFixed(Context context) {
		super(context);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean value = false;
		try {
			value = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}

		// After a caught exception this stays false, so the event is not intercepted and goes on
		// to the page's child views.
		return value;
	}

	/**
	 * Swallows the IllegalArgumentException thrown by ViewPager's touch handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		boolean value = false;
		try {
			value = super.onTouchEvent(arg0);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}

		return value;
	}
}
