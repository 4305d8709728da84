/*
 * Radio group that widens itself to the space it is given and lays its children out as a centered
 * row when they are narrower than that space; otherwise it measures and lays out as a plain
 * RadioGroup. onMeasure and onLayout compute the same children width, start margins plus measured
 * widths. So the width used to decide stretching matches the width used for centering.
 * getRadionButtonPostionWidth reports a child's horizontal offset.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class RadioGroupX extends RadioGroup {
    public RadioGroupX(Context context) {
        super(context);
    }

    public RadioGroupX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void centerOrLeftHandle(int parentWidth) {
    }

    /**
     * Sums the measured widths of the children before index, adding the start and end margins of
     * the child at index once per earlier child; an out-of-range index gives 0.
     */
    public int getRadionButtonPostionWidth(int index) {
        int w = 0;
        if (index >= getChildCount() || index < 0) {

        } else {
            for (int i = 0; i < index; i++) {
                w += getChildAt(i).getMeasuredWidth();
                try {
                    RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) getChildAt(index).getLayoutParams();
                    w += layoutParams.getMarginStart() + layoutParams.getMarginEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自定义测量，获取原始测量数据
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the width the parent offers (a HorizontalScrollView offers its width with an
        // unspecified mode); only a spec without a size falls back to the parent's measured width,
        // and a null parent makes that throw.
        ViewGroup parent = (ViewGroup) getParent();
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) == 0
                ? parent.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);

        // End margins are counted neither here nor in onLayout.
        int childTotalWidth = 0;

        for (int index = 0; index < getChildCount(); index++) {
            LayoutParams childLayout = (RadioGroup.LayoutParams) getChildAt(index).getLayoutParams();
            childTotalWidth += childLayout.getMarginStart() + getChildAt(index).getMeasuredWidth();
        }


        // Children narrower than the parent: stretch to the parent's width
        if (childTotalWidth < parentWidth) {

            // Measuring again with an EXACTLY spec makes the group take the full parentWidth,
            // while the height spec passes through unchanged.
            int wms = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
            setMeasuredDimension(parentWidth, MeasureSpec.getSize(heightMeasureSpec));
            super.onMeasure(wms, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ViewGroup parent = (ViewGroup) getParent();

        // After the stretch in onMeasure, this is the width the children are centered in.
        int parentWidth = getMeasuredWidth();

        int childTotalWidth = 0;

        for (int index = 0; index < getChildCount(); index++) {
            LayoutParams childLayout = (RadioGroup.LayoutParams) getChildAt(index).getLayoutParams();
            childTotalWidth += childLayout.getMarginStart() + getChildAt(index).getMeasuredWidth();
        }

        // Center the children horizontally when they fit inside the parent
        if (childTotalWidth < parentWidth) {

            // Example: width 1000 and children totalling 600 start the row at 200. Each child then
            // moves right by its start margin and is placed at its top margin, without applying
            // the group's padding.
            int leftStep = (parentWidth - childTotalWidth) / 2;
            int start = leftStep;

            for (int index = 0; index < getChildCount(); index++) {
                View childView = getChildAt(index);
                LayoutParams childLayout = (RadioGroup.LayoutParams) childView.getLayoutParams();
                int startPosition = childLayout.getMarginStart();

                start += startPosition;

                childView.layout(start, childLayout.topMargin, start + childView.getMeasuredWidth(), childLayout.topMargin + childView.getMeasuredHeight());
                start += childView.getMeasuredWidth();
            }

            postInvalidate();
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
