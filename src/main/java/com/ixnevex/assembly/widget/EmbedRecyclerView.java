/*
 * RecyclerView that lays out all its items at full height inside a nested scrolling parent:
 * onMeasure measures against a large AT_MOST bound, copies the measured height into the layout
 * params and turns off nested scrolling so the outer parent scrolls.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 嵌套在nestedscrollview中的recycleview
 */
public class EmbedRecyclerView extends RecyclerView {
    public EmbedRecyclerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public EmbedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public EmbedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /***置recycleview的height**/
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);

            // Layout params must already exist here; the copied height keeps the list at full
            // height on later passes.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
            requestLayout();

        this.setNestedScrollingEnabled(false);
    }
}
