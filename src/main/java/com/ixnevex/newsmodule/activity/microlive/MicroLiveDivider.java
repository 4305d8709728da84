package com.ixnevex.newsmodule.activity.microlive;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A space of the given size between the items of a list, in the list's direction. */
public class MicroLiveDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public MicroLiveDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            boolean horizontal = manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
            if (horizontal) {
                outRect.left = space;
            } else {
                outRect.top = space;
            }
        }
    }
}
