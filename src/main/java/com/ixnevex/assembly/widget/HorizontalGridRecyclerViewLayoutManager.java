package com.ixnevex.assembly.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向分页的网格：每页 rows 行 columns 列，按行填满一页后翻到右边的下一页。
 */
public class HorizontalGridRecyclerViewLayoutManager extends RecyclerView.LayoutManager {
    private int rows;
    private int columns;
    private int offsetX;

    public HorizontalGridRecyclerViewLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = Math.max(1, rows);
    }

    public void setColumns(int columns) {
        this.columns = Math.max(1, columns);
    }

    public int getPageSize() {
        return rows * columns;
    }

    public int getPageCount() {
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    public int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            offsetX = 0;
            return;
        }
        offsetX = Math.min(offsetX, getMaxOffset());
        int itemWidth = getPageWidth() / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / getPageSize();
            int index = i % getPageSize();
            int left = getPaddingLeft() + page * getPageWidth() + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            if (left + itemWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, getWidth() - itemWidth, getHeight() - itemHeight);
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
        }
    }

    private int getMaxOffset() {
        return Math.max(0, (getPageCount() - 1) * getPageWidth());
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(getMaxOffset(), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        offsetX = position / getPageSize() * getPageWidth();
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getPageCount() * getPageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getPageWidth();
    }
}
