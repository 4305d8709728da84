/*
 * A ViewPager that catches IllegalArgumentException from the parent's touch interception and touch
 * handling and returns false instead. Such an event is then neither intercepted nor consumed,
 * rather than crashing the app.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PictureChildViewPager extends ViewPager {


	public PictureChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PictureChildViewPager(Context context) {
		super(context);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Only the intercept path prints the stack trace; the touch path drops it silently.
			e.printStackTrace();
		}
		return false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
		}
		return false;
	}


}
