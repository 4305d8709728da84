/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh, not served on Maven Central):
 * a vertical layout holding a label header above the refreshable view. Children declared in XML go
 * into the refreshable view. setRefreshing() starts a refresh from the start (the listener's
 * onPullDownToRefresh), onRefreshComplete() ends it; there is no touch gesture.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private CharSequence mPullLabel = "", mRefreshingLabel = "";
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setVisibility(GONE);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /** Shows the refreshing header and calls the listener as a pull from the start would. */
    public final void setRefreshing() {
        if (!mMode.permitsPullToRefresh() || mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHeader.setText(mRefreshingLabel);
        mHeader.setVisibility(VISIBLE);
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setText(mPullLabel);
        mHeader.setVisibility(GONE);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                mPullLabel = pullLabel;
                if (!mRefreshing) mHeader.setText(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                mRefreshingLabel = refreshingLabel;
                if (mRefreshing) mHeader.setText(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
            }
        };
    }
}
