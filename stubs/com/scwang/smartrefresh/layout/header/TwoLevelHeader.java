/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served on Maven Central): a header
 * with a second floor. It wraps an ordinary header; pulled past mFloorRate times its height it
 * offers the second floor (ReleaseToTwoLevel), and once released it asks the OnTwoLevelListener
 * and has the layout open the floor.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    protected RefreshHeader mRefreshHeader;
    protected RefreshKernel mRefreshKernel;
    protected OnTwoLevelListener mTwoLevelListener;
    protected int mFloorDuration = 1000;
    protected float mFloorRate = 1.9f;
    protected int mSpinner;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    /** How far, in times the header's height, a pull must go to offer the second floor. */
    public TwoLevelHeader setFloorRage(float rate) {
        mFloorRate = rate;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    public TwoLevelHeader finishTwoLevel() {
        if (mRefreshKernel != null) {
            mRefreshKernel.setState(RefreshState.TwoLevelFinish);
            mRefreshKernel.startTwoLevel(false);
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        moveSpinner(offset);
        if (mRefreshHeader != null) {
            mRefreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && mRefreshKernel != null && percent >= mFloorRate) {
            mRefreshKernel.setState(RefreshState.ReleaseToTwoLevel);
        }
    }

    protected void moveSpinner(int spinner) {
        mSpinner = spinner;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
        if (newState == RefreshState.TwoLevelReleased && mRefreshKernel != null) {
            mRefreshKernel.startTwoLevel(mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout));
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(refreshLayout, success);
    }
}
