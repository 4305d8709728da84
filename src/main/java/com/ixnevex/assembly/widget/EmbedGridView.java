/*
 * Grid view that grows to the full height of its rows instead of scrolling, for use inside a
 * scrolling parent. onMeasure measures with a large AT_MOST height, then fixRealyHeightDimension
 * sets the height to each row's tallest child plus spacing and padding. A pre-draw listener from
 * the first setAdapter repeats that sum before draws. layoutChildren restacks child tops by those
 * row heights and posts run for a new layout when the total changes.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 嵌套在scrollview中的gridview
 */

public class EmbedGridView extends GridView implements Runnable {
    /**
     * Row height total from the last relayoutChildren pass; a layout is posted only when it
     * differs, so a stable height stops posting.
     */
    int oldHeight = 0;

    /** Single pre-draw listener, kept so it is registered once and can be removed at detach. */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    /**
     * Every constructor blocks descendant focus, so the grid takes focus before its items and the
     * items never get it.
     */
    public EmbedGridView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public EmbedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public EmbedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }


    /***置gridveiw的height**/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 still fits the size bits of a MeasureSpec; as an AT_MOST bound it lets
        // the grid report its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        fixRealyHeightDimension();

    }

    /**
     * Reads each child's measured height, so it runs after super.onMeasure and again from the
     * pre-draw listener; with no children the size super set is kept.
     */
    protected void fixRealyHeightDimension() {
        if (getChildCount() > 0) {
            int colums = getNumColumns();
            int vspace = getVerticalSpacing();//获取行间距
            int currentH = 0, prevHeight = 0, totalHeight = 0;            //本项高度，本行最高项高度，总高度
            int numRow;
            // Row count rounds up: 7 children in 3 columns give 7 / 3 + 1 = 3 rows, so two
            // vertical gaps.
            if (getChildCount() % getNumColumns() == 0) {//多少行
                numRow = getChildCount() / getNumColumns();
            } else {
                numRow = getChildCount() / getNumColumns() + 1;
            }
            int allVspace = (numRow - 1) * vspace;//总行间距
            // Each row counts as its tallest child; heights 40, 60, 50, 30 in three columns give
            // 60 + 30, the short last row added by the else branch.
            for (int i = 0; i < getChildCount(); i++) {
                currentH = getChildAt(i).getMeasuredHeight();
                if (currentH > prevHeight) {
                    prevHeight = currentH;
                }
                if ((i + 1) % colums == 0) //换行
                {
                    totalHeight += prevHeight;
                    prevHeight = 0;
                } else if (i == getChildCount() - 1) {
                    totalHeight += prevHeight;
                }
            }
            totalHeight += allVspace;
            int realyHeight = getPaddingTop() + totalHeight + getPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), realyHeight);

            // Writing the height into the layout params too keeps a parent that reads params from
            // shrinking the grid back; only a changed height is written, as each write asks for
            // another layout pass.
            if (getLayoutParams() != null && getLayoutParams().height != realyHeight) {
                ViewGroup.LayoutParams constraintLayout = getLayoutParams();
                constraintLayout.height = realyHeight;
                setLayoutParams(constraintLayout);
                setMinimumHeight(realyHeight);
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Recomputes the height before each draw, so late child size changes are picked up; the
        // listener is registered once and removed when the view leaves the window.
        if (preDrawListener == null) {
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                fixRealyHeightDimension();

                // Returning true lets the draw go on; once the view has no parent the listener
                // takes itself off the observer.
                if (getParent() == null) {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;

            }
        };
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        super.setAdapter(adapter);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a single registration even if the listener is still on this
        // observer.
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        super.onDetachedFromWindow();
    }

    /***重新布局子项的纵向位置**/
    @Override
    protected void layoutChildren() {
        // Super places children in its usual grid first; only their vertical positions are changed
        // afterwards.
        super.layoutChildren();
        relayoutChildren();
    }

    protected void relayoutChildren() {
        if (getChildCount() > 0) {
            int colums = getNumColumns();
            int row = 0, column = 0;//行，列
            int currentH = 0, prevHeight = 0, totalHeight = 0;            //本项高度，本行最高项高度，总高度
            int width = 0;

            View childView;

            for (int i = 0; i < getChildCount(); i++) {
                childView = getChildAt(i);
                childView.setClickable(false);
                currentH = childView.getMeasuredHeight();
                if (currentH > prevHeight) {
                    prevHeight = currentH;
                }
                // Top is the heights of completed rows plus one spacing per row above plus top
                // padding: with rows 60 high, spacing 8 and padding 4, the second row starts at 60
                // + 8 + 4 = 72.
                int top = totalHeight + getVerticalSpacing() * row + getPaddingTop();
                int bottom = top + currentH;

                int left = getHorizontalSpacing() * column + width;
                width += childView.getMeasuredWidth();

                // Left and right stay where super placed them; only top and bottom move.
                childView.layout(childView.getLeft(), top, childView.getRight(), bottom);

                column++;  //换行
                if ((i + 1) % colums == 0) {
                    totalHeight += prevHeight;
                    prevHeight = 0;
                    row++;
                    column = 0;
                    width = 0;
                } else if (i == getChildCount() - 1) {
                    totalHeight += prevHeight;
                }
            }

            if (oldHeight != totalHeight) {
                oldHeight = totalHeight;
                this.post(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void run() {
        requestLayout();
        postInvalidate();
    }

}
