package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose minimum height only ever grows to the tallest height measured, so the view
 * does not shrink when shorter items scroll in.
 */
public class HorzionalRecyclerView extends RecyclerView {
    int lastHeight = 0;
    public HorzionalRecyclerView(Context context) {
        super(context);
        initLayoutManager();
    }

    public HorzionalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager();
    }

    public HorzionalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutManager();
    }
    private void initLayoutManager() {
       // The layout manager built here is never set on the view, so callers must still set their
       // own.
       LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }
    /**
     * Method that allows widgets to decide their own size.
     *
     * @param widthMeasureSpec  Width requirements as enforced by a parent. Use
     *                          {@link MeasureSpec} to decode the actual value
     * @param heightMeasureSpec Height requirements as enforced by a parent. Use
     *                          {@link MeasureSpec} to decode the actual value
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Minimum height only rises, never falls; a view reused for shorter content keeps the
        // larger height.
        if (getMeasuredHeight() > lastHeight) {
            lastHeight = getMeasuredHeight();
            setMinimumHeight(lastHeight);
        }
    }
}
