package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a vertical divider after each column and a horizontal one below each row; either may be
 * null.
 */
public class ComposeDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mVertical;
    private final Drawable mHorizontal;

    public ComposeDividerItemDecoration(Drawable vertical, Drawable horizontal) {
        mVertical = vertical;
        mHorizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mVertical == null ? 0 : mVertical.getIntrinsicWidth(),
                mHorizontal == null ? 0 : mHorizontal.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mHorizontal != null) {
                mHorizontal.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + mHorizontal.getIntrinsicHeight());
                mHorizontal.draw(c);
            }
            if (mVertical != null) {
                mVertical.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + mVertical.getIntrinsicWidth(), child.getBottom());
                mVertical.draw(c);
            }
        }
    }
}
