package com.lanmelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws a drawable between the rows (or columns, for a horizontal list) of a list. */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;
    private final int size;

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        divider = ContextCompat.getDrawable(context, drawableId);
        int s = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        size = s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size);
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
