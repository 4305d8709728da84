/*
 * LinearLayout that loads a divider image at construction and can share leftover width out as
 * equal start and end margins on its children. invalidateDividerGap reads measured widths, so it
 * is meant for after a measure pass; it does nothing with fewer than two children, zero width, or
 * children that already fill the space.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnevex.assemblyl.R;

public class LinearLayoutX extends LinearLayout {

    public LinearLayoutX(Context context) {
        super(context);
        initDivider();
    }

    public LinearLayoutX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDivider();
    }

    public LinearLayoutX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDivider();
    }


    public Drawable divider;
    public Bitmap dividerBitmap;

    public void initDivider() {
        divider = getResources().getDrawable(R.drawable.item_linearlayout_divider);
        // The divider resource must be a BitmapDrawable for this cast; its bitmap is kept beside
        // the drawable.
        dividerBitmap = ((BitmapDrawable) divider).getBitmap();
    }

    /**
     * Sets page divider gap according to children number and measured width.
     */
    public void invalidateDividerGap() {
        if (getChildCount() > 1 && 0 != getMeasuredWidth()) {
            // Get how long the tab strip is.
            final int screenWidth = getMeasuredWidth();
            final int now = screenWidth - getPaddingLeft() - getPaddingRight();
            int totalWith = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View radioButton = getChildAt(i);
                totalWith += radioButton.getMeasuredWidth();
            }
            if (totalWith < now) {
                final int remainWidth = now - totalWith;
                // Leftover width is split per child and halved per side: 480 inner width minus 300
                // of children leaves 180, so 3 children get 60 each, 30 as start and 30 as end
                // margin.
                int itemDividerWidth = (int) (remainWidth / getChildCount() + 0.5f);
                itemDividerWidth = itemDividerWidth / 2;
                for (int i = 0; i < getChildCount(); i++) {
                    View radioButton = getChildAt(i);
                    LinearLayout.LayoutParams layoutParams = (LayoutParams) radioButton.getLayoutParams();
                    layoutParams.setMarginStart(itemDividerWidth);
                    layoutParams.setMarginEnd(itemDividerWidth);
                    radioButton.setLayoutParams(layoutParams);
                }
            }
        }
    }

}
