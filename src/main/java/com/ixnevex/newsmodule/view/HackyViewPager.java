/*
 * Creates a full-size `ViewPager` with a black background that never lets an
 * `IllegalArgumentException` from its parent's intercept logic escape touch handling.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.ixnevex.newsmodule.R;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
        LayoutParams params = new LayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        setBackgroundColor(getResources().getColor(R.color.black));
        this.setLayoutParams(params);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        {
            // If the superclass throws, the exception is printed and false is returned, so the
            // touch is not intercepted and passes on to the children.
            boolean result = false;
            try {
                result = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException x) {
                x.printStackTrace();
            }
            return result;
        }
    }
}
