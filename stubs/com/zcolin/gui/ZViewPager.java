/*
 * Stand-in for com.zcolin.gui.ZViewPager (ZUI library, not served): a ViewPager whose swiping can
 * be turned off and whose touch exceptions (pinch-zoomed photos) can be swallowed.
 */
package com.zcolin.gui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZViewPager extends ViewPager {
    private boolean canScroll = true;
    private boolean catchTouchException;

    public ZViewPager(Context context) {
        super(context);
    }

    public ZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCatchTouchException(boolean catchTouchException) {
        this.catchTouchException = catchTouchException;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            if (!catchTouchException) {
                throw e;
            }
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return canScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            if (!catchTouchException) {
                throw e;
            }
            return false;
        }
    }
}
