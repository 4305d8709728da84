package com.ralnodor.movie.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The drawable's lines right of and below each cell of a grid. */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerGridItemDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + divider.getIntrinsicWidth(),
                    child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            divider.draw(c);
        }
    }
}
