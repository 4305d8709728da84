/*
 * Spaces items of a GridLayoutManager grid by giving each cell half the divider size on its inner
 * edges only, so neighbouring cells add up to one full divider and the outer border gets none. It
 * finds each item's 1-based row and column from its adapter position and the span count.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class XdNineGridDivider extends RecyclerView.ItemDecoration {
    protected int dividerSize;
    /** 构造方法，传入分割线尺寸 */
    public XdNineGridDivider(int size) {
        dividerSize = size;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes the RecyclerView uses a GridLayoutManager.
        int oneRawCount = ((GridLayoutManager)(parent.getLayoutManager())).getSpanCount();
        int rawCount = 0;
        // The row count is the item count divided by the span count, rounded up: 7 items in 3
        // columns give 3 rows.
        if (parent.getAdapter().getItemCount() % oneRawCount == 0) {
            rawCount = parent.getAdapter().getItemCount() / oneRawCount;
        } else {
            rawCount = parent.getAdapter().getItemCount() / oneRawCount + 1;
        }
        int position = parent.getChildAdapterPosition(view);
        int rawPosition = 0;
        // Converts to a 1-based row, rounding up: position 4 with 3 columns gives 5/3+1 = row 2.
        if ((position + 1) % oneRawCount == 0) {
            rawPosition = (position + 1) / oneRawCount;
        } else {
            rawPosition = (position + 1) / oneRawCount + 1;
        }
        int bottom = 0;
        int top = 0;
        int left = 0;
        int right = 0;
        // The last row gets no bottom offset and the first row no top offset.
        if (rawPosition != rawCount) {
            bottom = dividerSize /2;
        }
        if (rawPosition != 1) {
            top = dividerSize /2;
        }
        // Gives a 1-based column: position 4 in row 2 gives 4-3+1 = 2, a middle column with half
        // offsets on both sides. Position 6 is row 3, column 1, so it gets only a right offset
        // and, being in the last row, no bottom.
        int columPosition = position - (rawPosition -1) * oneRawCount + 1;
        if (columPosition == 1) {
            right = dividerSize /2;
        }else if (columPosition == oneRawCount) {
            left = dividerSize /2;
        } else {
            left = dividerSize /2;
            right = dividerSize /2;
        }
        outRect.set(left, top, right, bottom);
    }
}
