/*
 * Stand-in for com.zcolin.gui.zrecyclerview.ZRecyclerView (ZUI library, not served): a vertical
 * list under a pull-to-refresh layout that scrolls together with header views above it, an empty
 * view when the list is empty, and load-more when it is scrolled to its end, until setNoMore(true).
 */
package com.zcolin.gui.zrecyclerview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ZRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final NestedScrollView   scrollView;
    private final LinearLayout       headerLayout;
    private final RecyclerView       recyclerView;
    private final TextView           noMoreView;
    private final FrameLayout        emptyLayout;
    private PullLoadMoreListener     listener;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    private boolean                  isRefreshEnabled = true;
    private boolean                  isShowNoMore     = true;
    private boolean                  isLoadMoreEnabled = true;
    private boolean                  noMore;
    private boolean                  loading;

    public ZRecyclerView(Context context) {
        this(context, null);
    }

    public ZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        noMoreView = new TextView(context);
        noMoreView.setText("没有更多了");
        noMoreView.setGravity(Gravity.CENTER);
        noMoreView.setVisibility(GONE);
        emptyLayout = new FrameLayout(context);
        emptyLayout.setVisibility(GONE);
        content.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(emptyLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(noMoreView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView = new NestedScrollView(context);
        scrollView.addView(content);
        refreshLayout.addView(scrollView);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY && scrollY + v.getHeight() >= v.getChildAt(0).getHeight()) {
                    loadMore();
                }
            }
        });
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /** The click listener of the items; handed to the adapter, now or when it is set. */
    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
        if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) recyclerView.getAdapter()).setOnItemClickListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        if (itemClickListener != null && adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setOnItemClickListener(itemClickListener);
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showEmpty(adapter.getItemCount() == 0);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showEmpty(adapter.getItemCount() == 0);
            }
        });
        showEmpty(adapter.getItemCount() == 0);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addHeaderView(View header) {
        headerLayout.addView(header);
    }

    public void setEmptyView(View emptyView) {
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
    }

    public void setIsRefreshEnabled(boolean enabled) {
        isRefreshEnabled = enabled;
        refreshLayout.setEnabled(enabled);
    }

    /** False: the list never asks for a next page. */
    public void setIsLoadMoreEnabled(boolean enabled) {
        isLoadMoreEnabled = enabled;
    }

    public void setIsShowNoMore(boolean show) {
        isShowNoMore = show;
    }

    /** Nested scrolling is handed to the parent when the list sits in another scrolling view. */
    public void setIsProceeConflict(boolean proceed) {
        scrollView.setNestedScrollingEnabled(!proceed);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        noMoreView.setVisibility(noMore && isShowNoMore ? VISIBLE : GONE);
    }

    /** No more pages; the hint shows only when the list holds at least minCount items. */
    public void setNoMore(boolean noMore, int minCount, List<?> datas) {
        this.noMore = noMore;
        noMoreView.setVisibility(noMore && isShowNoMore && datas != null && datas.size() >= minCount ? VISIBLE : GONE);
    }

    public boolean isNoMore() {
        return noMore;
    }

    /** Shows the refresh spinner and refreshes. */
    public void refreshWithPull() {
        if (isRefreshEnabled) {
            refreshLayout.setRefreshing(true);
        }
        refresh();
    }

    public void refresh() {
        loading = true;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Asks for the next page, unless there is none or one is on its way. */
    public void loadMore() {
        if (isLoadMoreEnabled && !loading && !noMore && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void setPullLoadMoreCompleted() {
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    private void showEmpty(boolean empty) {
        emptyLayout.setVisibility(empty && emptyLayout.getChildCount() > 0 ? VISIBLE : GONE);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
