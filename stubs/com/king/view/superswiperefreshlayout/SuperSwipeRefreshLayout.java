/*
 * Stand-in for jenly's SuperSwipeRefreshLayout (not served): the support library's
 * SwipeRefreshLayout, which refreshes on a pull down from the top (Direction.TOP), plus a refresh
 * from the bottom (Direction.BOTTOM) when the list, already at its end, is dragged up.
 */
package com.king.view.superswiperefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    public enum Direction {
        TOP, BOTTOM, BOTH
    }

    public interface OnRefreshListener {
        void onRefresh(Direction direction);
    }

    private Direction direction = Direction.BOTH;
    private OnRefreshListener listener;
    private float downY;
    private final int touchSlop;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(Direction.TOP);
                }
            }
        });
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean canChildScrollUp() {
        return direction == Direction.BOTTOM || super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (direction != Direction.TOP && !isRefreshing() && downY - event.getY() > touchSlop && atEnd()) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh(Direction.BOTTOM);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean atEnd() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getClass().getName().contains("CircleImageView")) {
                continue;
            }
            if (child.getVisibility() == VISIBLE) {
                return !child.canScrollVertically(1);
            }
        }
        return false;
    }
}
