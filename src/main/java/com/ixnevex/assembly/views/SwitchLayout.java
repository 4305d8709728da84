package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;

/**
 * Pages side by side, each as wide as the layout: a swipe goes to the next or previous page, and
 * the listener hears the page shown. A tap on the last page is told as endEmlementClick.
 */
public class SwitchLayout extends ViewGroup {

    public interface OnViewChangeListener {
        void onViewChange(int pos);

        void endEmlementClick();
    }

    private OnViewChangeListener listener;
    private int current;
    private final GestureDetector gestures;

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    snapToScreen(velocityX < 0 ? current + 1 : current - 1);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (current == getChildCount() - 1 && listener != null) {
                    listener.endEmlementClick();
                }
                return false;
            }
        });
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.listener = listener;
    }

    /** Lays the pages out again, e.g. after one of them changed its content. */
    public void changeChildLayout() {
        requestLayout();
        scrollTo(current * getWidth(), 0);
    }

    /** Shows the page (clamped to the pages there are). */
    public void snapToScreen(int page) {
        int target = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(target * getWidth(), 0);
        if (target != current) {
            current = target;
            if (listener != null) {
                listener.onViewChange(current);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(current * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestures.onTouchEvent(ev) && ev.getAction() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
