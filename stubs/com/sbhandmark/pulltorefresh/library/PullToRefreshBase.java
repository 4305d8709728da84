/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.sbhandmark.pulltorefresh, a
 * copy of a library that no registry serves): holds a refreshable view; pulling down while it is
 * scrolled to the top (in a mode that allows it) starts a refresh and calls the OnRefreshListener,
 * until onRefreshComplete; a pull released (from the start, or from the end where the mode and
 * isReadyForPullEnd allow it, along the layout's orientation) is told to the OnPullEventListener as
 * State.RESET with its direction. No header animation.
 */
package com.sbhandmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullToRefresh() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is scrolled to its top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view is scrolled to its end. */
    protected boolean isReadyForPullEnd() {
        return false;
    }

    private float position(MotionEvent ev) {
        return getOrientation() == HORIZONTAL ? ev.getX() : ev.getY();
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        if (!refreshing) {
            refreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = position(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float delta = position(ev) - downY;
            return !refreshing && (mode.permitsPullToRefresh() && isReadyForPullStart() && delta > touchSlop
                    || mode.permitsPullFromEnd() && isReadyForPullEnd() && -delta > touchSlop);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float delta = position(ev) - downY;
            if (mode.permitsPullToRefresh() && delta > touchSlop) {
                setRefreshing();
                pulled(Mode.PULL_FROM_START);
            } else if (mode.permitsPullFromEnd() && -delta > touchSlop) {
                pulled(Mode.PULL_FROM_END);
            }
        }
        return true;
    }

    private void pulled(Mode direction) {
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, State.RESET, direction);
        }
    }
}
