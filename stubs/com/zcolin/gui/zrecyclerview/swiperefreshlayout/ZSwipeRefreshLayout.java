/*
 * Stand-in for com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout (ZUI library,
 * not served): the pull-to-refresh layout that, when told to, leaves sideways drags to its
 * children (a pager or a calendar inside it).
 */
package com.zcolin.gui.zrecyclerview.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean isProceeConflict;
    private float   downX;
    private float   downY;

    public ZSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ZSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsProceeConflict(boolean proceed) {
        isProceeConflict = proceed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isProceeConflict) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
