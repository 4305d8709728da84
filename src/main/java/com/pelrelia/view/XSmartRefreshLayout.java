/*
 * Extends SmartRefreshLayout with fixed defaults and a custom kernel whose two-level open animates
 * to the taller of the measured height and whenHideNavHeight. Public fields gate touches. With
 * touchEnable false every event is reported as handled, and with fuck set, touches in the TwoLevel
 * state above a bottom strip are reported as unhandled. setViceState adds a notification for the
 * PullUpToLoad to None change. setState writes the main and vice state fields directly, without
 * notifying listeners.
 */
package com.pelrelia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelrelia.view.basicstyle.BasicStyleFooter;
import com.pelrelia.view.basicstyle.BasicStyleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ixnevex.model.R;

public class XSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Kept so the default header and footer are built with the constructor's context.
     */
    Context mContext;

    public String name;

    boolean isInit = false;


    public XSmartRefreshLayout(Context context) {
        super(context);
        init(context, null);
    }

    public XSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getHeaderHeight(){
        return mHeaderHeight;
    }

    public int getFooterHeight(){
        return mFooterHeight;
    }

    private void init(Context context, AttributeSet attrs) {
        if (!isInit) {
            mReboundDuration = 200;
            // Swapping the kernel here makes later calls through mKernel, including startTwoLevel
            // from the header, reach XRefreshKernelImpl.
            mKernel = new XRefreshKernelImpl();
            mContext = context;
            setRefreshHeader(new BasicStyleHeader(mContext));
            setRefreshFooter(new BasicStyleFooter(mContext));
            setEnableAutoLoadMore(true);
            setEnableOverScrollDrag(false);
            setEnableOverScrollBounce(false);
            setEnableScrollContentWhenLoaded(true);
            setEnableFooterFollowWhenLoadFinished(true);
            // Both rates are 0.25.
            setHeaderTriggerRate(0.25f);
            setFooterTriggerRate(0.25f);
        }
    }


    /**
     * Target height for opening the second floor when it exceeds the measured height; at 0 the
     * measured height is always used.
     */
    public int whenHideNavHeight = 0;
    /**
     * When false, dispatchTouchEvent skips super and returns true, so no child or refresh logic
     * sees the event.
     */
    public boolean touchEnable = true;
    public boolean fuck = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean result;
        if (touchEnable) {
            result =  super.dispatchTouchEvent(e);
            // Example: measured height 1000, a dimen10 of 20 px and a touch at y 900 in TwoLevel
            // give false; y 990 keeps super's result.
            if (fuck) {
                // In the second floor, touches above the bottom strip are not reported as handled
                if (mState == RefreshState.TwoLevel && mTouchY < getMeasuredHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen10)) {
                    result = false;
                }
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void setViceState(RefreshState state) {
        // The listener is told about this change before super runs, with the old vice state still
        // in mViceState.
        if (mViceState == RefreshState.PullUpToLoad && state == RefreshState.None) {
            if (mOnMultiPurposeListener != null)
                mOnMultiPurposeListener.onStateChanged(this, mViceState, state);
        }
        super.setViceState(state);
    }

    /**
     * Sets the drag flag directly, with no event or state change.
     */
    public void isBeingDragged(boolean value) {
        mIsBeingDragged = value;
    }

    public RefreshContent getRefreshContent() {
        return mRefreshContent;
    }

    @Override
    public void moveSpinnerInfinitely(float spinner) {
        super.moveSpinnerInfinitely(spinner);
    }

    /**
     * Sets both states at once, bypassing the notifications that setViceState and
     * notifyStateChanged send.
     */
    public void setState(RefreshState state) {
        mState = state;
        mViceState = state;
    }


    class XRefreshKernelImpl extends RefreshKernelImpl {

        public RefreshKernel setState(@NonNull RefreshState state) {
            return super.setState(state);
        }

        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            return super.moveSpinner(spinner, isDragging);
        }

        /**
         * Example: whenHideNavHeight 1200 and a measured height of 1100 animate to 1200. The
         * duration and listener are attached only when the returned animator is the layout's
         * current reboundAnimator; otherwise TwoLevel is set at once.
         */
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mKernel.setState(RefreshState.TwoLevel);
                    }
                };
                // Open to whichever is larger: the layout height or the height with the nav bar hidden
                ValueAnimator animator = animSpinner(whenHideNavHeight >= XSmartRefreshLayout.this.getMeasuredHeight() ? whenHideNavHeight : XSmartRefreshLayout.this.getMeasuredHeight());
                if (animator != null && animator == reboundAnimator) {
                    animator.setDuration(mFloorDuration);
                    animator.addListener(listener);
                } else {
                    listener.onAnimationEnd(null);
                }
            } else if (animSpinner(0) == null) {
                notifyStateChanged(RefreshState.None);
            }
            return this;
        }
    }

}
