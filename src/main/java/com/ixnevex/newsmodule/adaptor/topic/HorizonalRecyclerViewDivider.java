package com.ixnevex.newsmodule.adaptor.topic;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表的间距：除第一项外，每项左侧空出给定的像素。
 */
public class HorizonalRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizonalRecyclerViewDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
