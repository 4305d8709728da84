package com.ixnevex.model.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Takes the activity's content into itself; dragging it from the screen's edge past a third of
 * its width (or flinging it) slides it out and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /** 1: dragged from the left edge to the right; 2 (right-to-left languages): from the right edge. */
    public int TouchOutMode = 1;

    private boolean supportSwipe = true;
    private boolean transparentBackground = true;
    private Activity activity;
    private View content;
    private final ViewDragHelper dragHelper;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT);
    }

    public void setSupportSwipe(boolean supportSwipe) {
        this.supportSwipe = supportSwipe;
    }

    public void setIsTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    /** Moves the decor view's child into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        if (transparentBackground) {
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            content.setBackgroundResource(a.getResourceId(0, 0));
            a.recycle();
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    /** Stops a drag under way and lets go of the activity. */
    public void dispose() {
        dragHelper.abort();
        activity = null;
    }

    private int edge() {
        return TouchOutMode == 2 ? ViewDragHelper.EDGE_RIGHT : ViewDragHelper.EDGE_LEFT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!supportSwipe || activity == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!supportSwipe || activity == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == content && dragHelper.isEdgeTouched(edge(), pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return TouchOutMode == 2 ? Math.max(-getWidth(), Math.min(left, 0)) : Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int width = getWidth();
            int sign = TouchOutMode == 2 ? -1 : 1;
            boolean out = Math.abs(child.getLeft()) > width / 3 || xvel * sign > dragHelper.getMinVelocity() * 10;
            dragHelper.settleCapturedViewAt(out ? sign * width : 0, 0);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (activity != null && getWidth() > 0 && Math.abs(left) >= getWidth()) {
                activity.finish();
                activity = null;
            }
        }
    }
}
