package com.ixnevex.assembly.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 让横向网格整页翻动：滑动停下时对齐到最近的一页，快速滑动时翻到滑动方向的下一页。
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int width = pageWidth();
                if (width <= 0 || velocityX == 0) {
                    return false;
                }
                int page = offset() / width + (velocityX > 0 ? 1 : 0);
                scrollToOffset(page * width);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                int width = pageWidth();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && width > 0 && offset() % width != 0) {
                    scrollToOffset(Math.round(offset() * 1f / width) * width);
                }
            }
        });
    }

    /**
     * 网格的行列变了以后从第一页开始。
     */
    public void updateLayoutManger() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    private int pageWidth() {
        return recyclerView.computeHorizontalScrollExtent();
    }

    private int offset() {
        return recyclerView.computeHorizontalScrollOffset();
    }

    private void scrollToOffset(int target) {
        int range = recyclerView.computeHorizontalScrollRange() - pageWidth();
        recyclerView.smoothScrollBy(Math.max(0, Math.min(range, target)) - offset(), 0);
    }
}
