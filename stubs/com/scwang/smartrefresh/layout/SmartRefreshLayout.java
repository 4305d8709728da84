/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served on Maven Central): a layout
 * that holds one content view between a header and a footer. Dragging the content down past the
 * header's height (times the trigger rate) and letting go refreshes; dragging it up at the end
 * loads more; autoRefresh() refreshes without a drag. The listeners hear each start, the header,
 * footer and multi-purpose listener each change of state, and finishRefresh/finishLoadMore close
 * the spinner again. Only the members that the project uses are here.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected int mSpinner;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mReboundDuration = 300;
    protected int mFloorDuration = 1000;
    protected float mHeaderTriggerRate = 1;
    protected float mFooterTriggerRate = 1;
    protected float mTouchY;
    protected boolean mIsBeingDragged;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableOverScrollDrag;
    protected boolean mEnableOverScrollBounce;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mEnableFooterFollowWhenLoadFinished;
    protected boolean mFooterNoMoreData;
    protected boolean mEnableFooterTranslationContent = true;
    protected float mHeaderMaxDragRate = 2;
    protected float mFooterMaxDragRate = 2;
    protected RefreshState mState = RefreshState.None;
    protected RefreshState mViceState = RefreshState.None;
    protected RefreshKernel mKernel = new RefreshKernelImpl();
    protected RefreshContent mRefreshContent;
    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected ValueAnimator reboundAnimator;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- content, header and footer ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                setRefreshHeader((RefreshHeader) child);
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                setRefreshFooter((RefreshFooter) child);
            } else if (mRefreshContent == null) {
                mRefreshContent = new ContentWrapper(child);
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        replace(mRefreshHeader, header);
        mRefreshHeader = header;
        header.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        replace(mRefreshFooter, footer);
        mRefreshFooter = footer;
        footer.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        return this;
    }

    private void replace(RefreshInternal old, RefreshInternal now) {
        if (old != null && old.getView().getParent() == this) {
            removeView(old.getView());
        }
        if (now.getView().getParent() != this) {
            addView(now.getView());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean edge = mRefreshHeader != null && child == mRefreshHeader.getView()
                    || mRefreshFooter != null && child == mRefreshFooter.getView();
            int childHeight = edge ? (child == headerView() ? mHeaderHeight : mFooterHeight) : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, edge ? MeasureSpec.EXACTLY : MeasureSpec.getMode(heightMeasureSpec)));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView()) {
                child.layout(0, mSpinner - mHeaderHeight, width, mSpinner);
            } else if (child == footerView()) {
                child.layout(0, height + mSpinner, width, height + mSpinner + mFooterHeight);
            } else {
                // without footer translation the content stays put while the footer is pulled up
                int top = mSpinner < 0 && !mEnableFooterTranslationContent ? 0 : mSpinner;
                child.layout(0, top, width, top + height);
            }
        }
    }

    private View headerView() {
        return mRefreshHeader == null ? null : mRefreshHeader.getView();
    }

    private View footerView() {
        return mRefreshFooter == null ? null : mRefreshFooter.getView();
    }

    // ---- settings ----

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    /** How far the header may be dragged, in times its height. */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    /** How far the footer may be dragged, in times its height. */
    public SmartRefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    /** Whether the content moves up with the footer when it is pulled. */
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    /** Whether the footer stops offering to load more. */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        mFooterTriggerRate = rate;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** One listener for both refreshes and loads. */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    // ---- RefreshLayout ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        notifyStateChanged(RefreshState.PullDownToRefresh);
        setStateRefreshing();
        return true;
    }

    /** Refreshes after delayed milliseconds, as autoRefresh() does. */
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        }, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    notifyStateChanged(RefreshState.RefreshFinish);
                    if (mRefreshHeader != null) {
                        mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                    }
                    notifyStateChanged(RefreshState.None);
                    animSpinner(0);
                }
            }
        }, delayed);
        return this;
    }

    /** Closes the header while refreshing, or the footer while loading more. */
    public RefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh();
        } else if (mState == RefreshState.Loading) {
            finishLoadMore();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, mFooterNoMoreData);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, mFooterNoMoreData);
    }

    /** noMoreData: the footer stops offering to load more. */
    public RefreshLayout finishLoadMore(int delayed, final boolean success, boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    notifyStateChanged(RefreshState.LoadFinish);
                    if (mRefreshFooter != null) {
                        mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                    }
                    notifyStateChanged(RefreshState.None);
                    animSpinner(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mFooterNoMoreData = true;
        return finishLoadMore(0);
    }

    // ---- the spinner ----

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        mViceState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    protected void setViceState(RefreshState state) {
        if (mState.isHeader() != state.isHeader() || mState == RefreshState.None) {
            mViceState = state;
        } else {
            notifyStateChanged(state);
        }
    }

    protected void setStateRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        animSpinner(mHeaderHeight);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onRefresh(this);
        }
    }

    protected void setStateLoading() {
        notifyStateChanged(RefreshState.LoadReleased);
        animSpinner(-mFooterHeight);
        notifyStateChanged(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onLoadMore(this);
        }
    }

    /** Animates the spinner to endSpinner; null when it is there already. */
    protected ValueAnimator animSpinner(int endSpinner) {
        if (mSpinner == endSpinner) {
            return null;
        }
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
        }
        reboundAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
        reboundAnimator.setDuration(mReboundDuration);
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mKernel.moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        reboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reboundAnimator = null;
            }
        });
        reboundAnimator.start();
        return reboundAnimator;
    }

    /** Follows a drag of spinner pixels (down positive), with some resistance past the header. */
    public void moveSpinnerInfinitely(float spinner) {
        int moved;
        if (spinner >= 0 && mHeaderHeight > 0 && spinner > mHeaderHeight) {
            moved = (int) (mHeaderHeight + (spinner - mHeaderHeight) / 2);
        } else if (spinner < 0 && mFooterHeight > 0 && -spinner > mFooterHeight) {
            moved = (int) (-mFooterHeight + (spinner + mFooterHeight) / 2);
        } else {
            moved = (int) spinner;
        }
        mKernel.moveSpinner(moved, true);
        if (moved > 0 && mState.isHeader() || moved > 0 && mState == RefreshState.None) {
            boolean release = moved >= mHeaderHeight * mHeaderTriggerRate;
            if (mState != RefreshState.ReleaseToTwoLevel) {
                notifyStateChanged(release ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else if (moved < 0) {
            notifyStateChanged(-moved >= mFooterHeight * mFooterTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = e.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mTouchY;
                if (!mIsBeingDragged && mState == RefreshState.None) {
                    boolean down = dy > mTouchSlop && mEnableRefresh && (mRefreshContent == null || mRefreshContent.canRefresh());
                    boolean up = dy < -mTouchSlop && mEnableLoadMore && !mFooterNoMoreData
                            && (mRefreshContent == null || mRefreshContent.canLoadMore());
                    mIsBeingDragged = down || up;
                    if (mIsBeingDragged) {
                        // the spinner follows the finger from where the drag was recognised
                        mTouchY += down ? mTouchSlop : -mTouchSlop;
                    }
                }
                if (mIsBeingDragged) {
                    moveSpinnerInfinitely(e.getY() - mTouchY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mSpinner < 0 && mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                        mOnMultiPurposeListener.onFooterReleased((RefreshFooter) mRefreshFooter, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
                    }
                    overSpinner();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** The finger left: refresh, load, open the second floor or fall back. */
    protected void overSpinner() {
        switch (mState) {
            case ReleaseToRefresh:
                setStateRefreshing();
                break;
            case ReleaseToLoad:
                setStateLoading();
                break;
            case ReleaseToTwoLevel:
                notifyStateChanged(RefreshState.TwoLevelReleased);
                break;
            case PullDownToRefresh:
            case PullUpToLoad:
                notifyStateChanged(RefreshState.None);
                animSpinner(0);
                break;
            default:
                break;
        }
    }

    protected class RefreshKernelImpl implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            switch (state) {
                case Refreshing:
                    setStateRefreshing();
                    break;
                case Loading:
                    setStateLoading();
                    break;
                case None:
                    notifyStateChanged(RefreshState.None);
                    animSpinner(0);
                    break;
                default:
                    notifyStateChanged(state);
                    break;
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            mSpinner = spinner;
            if (mRefreshHeader != null && spinner >= 0) {
                float percent = mHeaderHeight == 0 ? 0 : spinner / (float) mHeaderHeight;
                int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
                mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, maxDrag);
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onHeaderMoving((RefreshHeader) mRefreshHeader, isDragging, percent, spinner, mHeaderHeight, maxDrag);
                }
            }
            if (mRefreshFooter != null && spinner <= 0) {
                float percent = mFooterHeight == 0 ? 0 : -spinner / (float) mFooterHeight;
                int maxDrag = (int) (mFooterHeight * mFooterMaxDragRate);
                mRefreshFooter.onMoving(isDragging, percent, -spinner, mFooterHeight, maxDrag);
                if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                    mOnMultiPurposeListener.onFooterMoving((RefreshFooter) mRefreshFooter, isDragging, percent, -spinner, mFooterHeight, maxDrag);
                }
            }
            requestLayout();
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                ValueAnimator animator = animSpinner(getMeasuredHeight());
                if (animator != null) {
                    animator.setDuration(mFloorDuration);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            notifyStateChanged(RefreshState.TwoLevel);
                        }
                    });
                } else {
                    notifyStateChanged(RefreshState.TwoLevel);
                }
            } else if (animSpinner(0) == null) {
                notifyStateChanged(RefreshState.None);
            }
            return this;
        }
    }

    /** The content view: it can refresh when scrolled to its top, and load more at its end. */
    static class ContentWrapper implements RefreshContent {
        private final View view;

        ContentWrapper(View view) {
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public boolean canRefresh() {
            return !view.canScrollVertically(-1);
        }

        @Override
        public boolean canLoadMore() {
            return !view.canScrollVertically(1);
        }
    }
}
