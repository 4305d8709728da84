package com.lanmelor.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A bar of height pixels in color below each row of a list, inset by inset pixels at both sides. */
public class LanmeLorAttentionDivider extends RecyclerView.ItemDecoration {
    private final int height;
    private final int inset;
    private final Paint paint = new Paint();

    public LanmeLorAttentionDivider(int height, int color, int inset) {
        this.height = height;
        this.inset = inset;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight() - inset,
                    child.getBottom() + height, paint);
        }
    }
}
