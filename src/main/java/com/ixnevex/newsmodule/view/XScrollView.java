/*
 * Scroll view that decides whether to take a vertical drag from its children, based on scroll
 * position and a threshold. With canScroll off it never intercepts a move, so children get every
 * move. With it on, it intercepts a downward drag unless already at the top, and an upward drag
 * until scrollY passes scrollDistance.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {
    private static final String TAG = "XScrollView";
    private float mLastY;
    /**
     * Threshold in pixels, compared with getScrollY(); setScrollDistance replaces it.
     */
    private int scrollDistance = 590;

    private boolean canScroll = false;


    public XScrollView(Context context) {
        super(context);


    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The raw start point is kept so deltaY measures from the touch start, not from
                // the last move. Control then falls through to the superclass call.
                mLastY = event.getRawY();
            case MotionEvent.ACTION_UP:
            default:
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (canScroll) {
                    final float deltaY = event.getRawY() - mLastY;
                    final boolean isDown = deltaY > 0;
                    if (isDown) {
                        //下滑
                        if (getScrollY() == 0) {
                            //在顶部
                            return false;

                        } else {
                            //不在顶部
                            return true;
                        }


                    } else {
                        //上滑
                        if (getScrollY() > scrollDistance) {
                            // For example, with scrollY 600 and the default 590, an upward drag
                            // goes to the child.
                            return false;
                        } else {

                            return true;
                        }
                    }

                } else {
                    return false;
                }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onTouchEvent   scrollDistance " + getScrollY() + "   " + ev);
        return super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setScrollDistance(int scrollDistance) {
        this.scrollDistance = scrollDistance;
    }
}
