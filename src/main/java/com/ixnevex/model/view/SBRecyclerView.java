/*
 * A RecyclerView whose canScrollVertically always returns the base class result for every
 * direction. The only change is that downward checks also write the current scroll offset, range,
 * extent and the horizontal range minus extent to the log under the tag "FUCK".
 */
package com.ixnevex.model.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class SBRecyclerView extends RecyclerView
{
    public SBRecyclerView(Context context)
    {
        super(context);
    }

    public SBRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SBRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean canScrollVertically(int direction)
    {
        // Zero or negative directions take this branch: a negative direction means upward, and 0
        // is handled the same way.
        if (direction < 1)
        {
            boolean original = super.canScrollVertically(direction);
            // Upward checks defer to the base RecyclerView.
            return original;
        } else
        {
            if (getChildCount() > 0)
            {
                View lastChild = getChildAt(getChildCount() -1);
            }
            // Logging happens on every positive-direction query, which RecyclerView and its
            // scrolling parents can make frequently.
            Log.w("FUCK","当前滚动位置：" + computeVerticalScrollOffset()
                    + " 最大滚动滚动范围:" + computeVerticalScrollRange()
                    + " view可视区域高度：" + computeVerticalScrollExtent() + "  range：" + (computeHorizontalScrollRange() -
                    computeHorizontalScrollExtent()));
            return super.canScrollVertically(direction);
        }
    }
}
