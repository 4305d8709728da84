/*
 * Radio group that spreads its buttons across the screen by widening each button's padding, its
 * margins, or the dividers drawn between buttons, and reports how far a given button lies from
 * either end. Every layout method reads the children's measured widths, so it only gives sensible
 * results after the children have been measured. Several methods also divide by the child count
 * and throw ArithmeticException on an empty group. isPaddingMode is set by invalidatePadding and
 * cleared by the margin methods and invalidatePadding2; the offset methods add margins only when
 * it is false. bitmap and divider hold the current divider image, which the divider methods
 * rescale and tint.
 */
package com.ixnevex.assembly.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.assemblyl.R;

public class RadioButtonGroupX extends RadioGroup {
    /**
     * Divider image; it is replaced by a rescaled copy whenever a divider method needs a different
     * width, so the next call compares against the latest width.
     */
    protected Bitmap bitmap;
    protected Drawable divider;
    protected boolean isPaddingMode = false;

    public RadioButtonGroupX(Context context) {
        super(context);
        initDivider();
    }

    public RadioButtonGroupX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDivider();
    }

    public boolean isPaddingMode() {
        return isPaddingMode;
    }

    protected void initDivider() {
        // The resource must be a BitmapDrawable or this cast throws ClassCastException.
        divider = getResources().getDrawable(R.drawable.item_linearlayout_divider);
        bitmap = ((BitmapDrawable) divider).getBitmap();
    }

    /**
     * Spreads the buttons with padding sized from an equal share of the screen width per button.
     * Children must be RadioButtons, and with no children the share is a division by zero.
     */
    public void invalidatePadding() {
        isPaddingMode = true;

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int totalWith = 0;
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            // Each button is counted without its start compound padding.
            totalWith += radioButton.getMeasuredWidth() - radioButton.getCompoundPaddingLeft();

        }

        int singleWidth = screenWidth / getChildCount();
        int topcatalog_minheight = getResources().getDimensionPixelSize(R.dimen.topcatalog_minheight);
        int btnMinGap = getResources().getDimensionPixelSize(R.dimen.topcatalog_btn_mingap);
        if (totalWith <= screenWidth) {
            for (int i = 0; i < getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) getChildAt(i);
                int gap = radioButton.getMeasuredWidth();
                gap -= singleWidth;

                int p = radioButton.getCompoundPaddingLeft();
                // Example: a 1080-pixel screen with 4 buttons gives a share of 270; a button
                // measured at 200 with compound left padding 20 gets gap (20-(200-270))/2 = 45 on
                // each side. The result never falls below btnMinGap.
                gap = (p - gap) / 2;
                if (gap < btnMinGap) gap = btnMinGap;
                // Top and bottom padding are a quarter of the catalog minimum height in both
                // branches.
                radioButton.setPaddingRelative(gap, topcatalog_minheight / 4, gap, topcatalog_minheight / 4);
                radioButton.invalidate();
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) getChildAt(i);
                int p = radioButton.getCompoundPaddingLeft();
                // When the buttons do not fit, each side gets half of the current left compound
                // padding, with no minimum.
                radioButton.setPaddingRelative(p / 2, topcatalog_minheight / 4, p / 2, topcatalog_minheight / 4);
                radioButton.invalidate();
            }
        }
        invalidate();
    }

    /**
     * Spreads the buttons by margins within the screen width minus otherGap and returns the
     * resulting row width. Example: 1000 pixels available, buttons summing to 800 and 4 buttons
     * give itemMargin 50, half 25; with minMargin 20, each side gets 25 and 1000 is returned.
     */
    public int invalidateMargin2(int minMargin, int otherGap) {
        isPaddingMode = false;

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenWidth -= otherGap;
        int totalWith = 0;
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            totalWith += radioButton.getMeasuredWidth();
        }

        int afterInvalidateWidth = totalWith;

        if (totalWith < screenWidth) {
            int remainWidth = screenWidth - totalWith;
            // With no children and a positive available width, this divides by zero.
            int itemMargin = remainWidth / getChildCount();

            // If half the even share is below minMargin, the fallback loop below is used instead.
            if (itemMargin / 2 >= minMargin) {
                for (int i = 0; i < getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) getChildAt(i);
                    LayoutParams layoutParams = (LayoutParams) radioButton.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    layoutParams.topMargin = 0;
                    layoutParams.setMarginStart(itemMargin / 2);
                    layoutParams.setMarginEnd(itemMargin / 2);
                    radioButton.setLayoutParams(layoutParams);
                    radioButton.invalidate();

                    afterInvalidateWidth += itemMargin;
                }
                return afterInvalidateWidth;
            }
        }

        // Reached when the buttons fill the width or the even share is too small; every button
        // gets minMargin on each side, while the returned width adds one minMargin per button.
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) radioButton.getLayoutParams();

            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.setMarginStart(minMargin);
            layoutParams.setMarginEnd(minMargin);
            radioButton.setLayoutParams(layoutParams);
            radioButton.invalidate();

            afterInvalidateWidth += minMargin;
        }
        invalidate();
        return afterInvalidateWidth;
    }

    /**
     * Margin form of invalidatePadding: it uses the same equal share per button, but the gap
     * becomes start and end margins, each half of it.
     */
    public void invalidateMargin() {
        isPaddingMode = false;

        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int totalWith = 0;
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            totalWith += radioButton.getMeasuredWidth() - radioButton.getCompoundPaddingLeft();
        }

        int singleWidth = screenWidth / getChildCount();
        int btnMinGap = getResources().getDimensionPixelSize(R.dimen.topcatalog_btn_mingap);
        if (totalWith <= screenWidth) {
            for (int i = 0; i < getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) getChildAt(i);
                LayoutParams layoutParams = (LayoutParams) radioButton.getLayoutParams();
                int gap = radioButton.getMeasuredWidth();
                // abs gives a button wider or narrower than its share the same gap. Example: share
                // 270 and measured width 200 give 70, so 35 on each side; the gap is floored at
                // btnMinGap before halving.
                gap = Math.abs(gap - singleWidth);
                if (gap < btnMinGap) gap = btnMinGap;
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.setMarginStart(gap / 2);
                layoutParams.setMarginEnd(gap / 2);
                radioButton.setLayoutParams(layoutParams);
                radioButton.invalidate();
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) getChildAt(i);
                LayoutParams layoutParams = (LayoutParams) radioButton.getLayoutParams();
                // Buttons that overflow use their compound left padding as the gap, floored at
                // btnMinGap.
                int gap = radioButton.getCompoundPaddingLeft();
                if (gap < btnMinGap) gap = btnMinGap;
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.setMarginStart(gap / 2);
                layoutParams.setMarginEnd(gap / 2);
                radioButton.setLayoutParams(layoutParams);
                radioButton.invalidate();
            }
        }
        invalidate();
    }

    /**
     * Returns the distance from the start of the group to the button at index. It adds the
     * measured widths of all earlier children and, when not in padding mode, a left and right
     * margin per earlier child taken from the child at index. An out-of-range index, or index 0,
     * gives 0.
     */
    public int getRadionButtonPostionWidth(int index) {
        int w = 0;
        if (index >= getChildCount() || index < 0) {

        } else {
            for (int i = 0; i < index; i++) {
                w += getChildAt(i).getMeasuredWidth();
                try {
                    RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) getChildAt(index).getLayoutParams();
                    if ((layoutParams != null) & (!isPaddingMode)) {
                        w += layoutParams.leftMargin + layoutParams.rightMargin;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return w;
    }

    /**
     * Mirror of getRadionButtonPostionWidth: it sums the children after index, counting from the
     * last one, with margins again taken from the child at index.
     */
    public int getRadionButtonPostionWidthReverse(int index) {
        int w = 0;
        if (index >= getChildCount() || index < 0) {

        } else {
            for (int i = getChildCount() - 1; i > index; i--) {
                w += getChildAt(i).getMeasuredWidth();
                try {
                    RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) getChildAt(index).getLayoutParams();
                    if ((layoutParams != null) & (!isPaddingMode)) {
                        w += layoutParams.leftMargin + layoutParams.rightMargin;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return w;
    }


    /**
     * Strips each button's checked and unchecked drawables and its start and end padding, keeping
     * top and bottom, then measures it again so its measured width reflects only its content.
     * Children must be RadioButtonX.
     */
    public void resetPaddingRelativelr() {
        if (getChildCount() == 0) return;
        for (int i = 0; i < getChildCount(); i++) {

            RadioButtonX radioButton = (RadioButtonX) getChildAt(i);

            try {
                int index = (int) radioButton.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }

            radioButton.checkedDrawable = null;
            radioButton.uncheckedDrawable = null;
            radioButton.updateEffDrawable();

            radioButton.setPaddingRelative(0, radioButton.getPaddingTop(), 0, radioButton.getPaddingBottom());
            // Both specs use UNSPECIFIED as mode, so the child is measured to its wanted size.
            radioButton.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            radioButton.invalidate();
        }
    }

    /**
     * Padding form of invalidateMargin2. It returns 0 for an empty group; otherwise it returns the
     * row width computed from the measured widths plus the padding added. Buttons are not measured
     * again here.
     */
    public int invalidatePadding2(int minPadding, int otherGap, boolean needAverage) {

        if (getChildCount() == 0) return 0;
        isPaddingMode = false;
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenWidth -= otherGap;
        int totalWith = 0;
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            totalWith += radioButton.getMeasuredWidth();
        }

        int afterInvalidateWidth = totalWith;

        // Even spreading happens only when needAverage is set and the buttons fit in the screen
        // width minus otherGap.
        if (needAverage && (totalWith < screenWidth)) {
            int remainWidth = screenWidth - totalWith;
            int itemMargin = remainWidth / getChildCount();

            if (itemMargin / 2 >= minPadding) {
                for (int i = 0; i < getChildCount(); i++) {
                    RadioButtonX radioButton = (RadioButtonX) getChildAt(i);

                    try {
                        int index = (int) radioButton.getTag();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A button whose checked drawable is a BitmapDrawable gets minPadding/2 less
                    // on each side. Example: itemMargin 60 and minPadding 20 give 30 per side for
                    // a plain button and 20 for one with a bitmap.
                    if ((radioButton.checkedDrawable != null) && (radioButton.checkedDrawable instanceof BitmapDrawable)) {
                        radioButton.setPaddingRelative(itemMargin / 2 - minPadding / 2, radioButton.getPaddingTop(), itemMargin / 2 - minPadding / 2, radioButton.getPaddingBottom());
                    } else {
                        radioButton.setPaddingRelative(itemMargin / 2, radioButton.getPaddingTop(), itemMargin / 2, radioButton.getPaddingBottom());
                    }

                    radioButton.invalidate();

                    afterInvalidateWidth += itemMargin;
                }
                return afterInvalidateWidth;
            }
        }

        // Fallback: each side gets minPadding, or minPadding/2 for buttons with a bitmap checked
        // drawable; the returned width adds one minPadding per button.
        for (int i = 0; i < getChildCount(); i++) {
            RadioButtonX radioButton = (RadioButtonX) getChildAt(i);

            if ((radioButton.checkedDrawable != null) && (radioButton.checkedDrawable instanceof BitmapDrawable)) {
                radioButton.setPaddingRelative(minPadding / 2, radioButton.getPaddingTop(), minPadding / 2, radioButton.getPaddingBottom());
            } else {
                radioButton.setPaddingRelative(minPadding, radioButton.getPaddingTop(), minPadding, radioButton.getPaddingBottom());
            }
            radioButton.invalidate();

            afterInvalidateWidth += minPadding;
        }
        return afterInvalidateWidth;
    }

    /**
     * Sets the width of the dividers between buttons so the row fills the group's inner width. It
     * needs at least two children and a measured group, and otherwise returns without change.
     */
    public void invalidateDividerGap(int gapSize) {
        if ((getChildCount() <= 1) || (getMeasuredWidth() == 0)) {
            return;
        }

        int screenWidth = getMeasuredWidth();
        screenWidth = screenWidth - this.getPaddingLeft() - this.getPaddingRight();

        int totalWith = 0;
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            totalWith += radioButton.getMeasuredWidth();
        }

        if (totalWith < screenWidth) {
            int remainWidth = screenWidth - totalWith;
            // There are count-1 dividers because only middle dividers are shown. Example: inner
            // width 1000, buttons summing to 700 and 4 buttons give 300/3 = 100, which is then
            // floored at gapSize.
            int itemDividerWidth = (int) (remainWidth / (getChildCount() - 1) + 0.5f);
            if (itemDividerWidth < gapSize) {
                itemDividerWidth = gapSize;
            }
            // The divider is rebuilt only when its width changes: the new width goes to
            // BitmapUtil.zoomBitmap and the result is tinted opaque white (0xffffffff in ARGB).
            if (bitmap.getWidth() != itemDividerWidth) {
                bitmap = BitmapUtil.zoomBitmap(bitmap, itemDividerWidth, bitmap.getWidth());
                divider = new BitmapDrawable(getResources(), bitmap);
                divider = Utility.tintDrawable(0xffffffff, divider);
            }
            setShowDividers(this.SHOW_DIVIDER_MIDDLE);
            setDividerDrawable(divider);
        } else {
            //宽度不够时，所有分割线统一设置成最小宽度（即：gapSize）
            int itemDividerWidth = gapSize;
            if (bitmap.getWidth() != itemDividerWidth) {
                bitmap = BitmapUtil.zoomBitmap(bitmap, itemDividerWidth, bitmap.getWidth());
                divider = new BitmapDrawable(getResources(), bitmap);
                divider = Utility.tintDrawable(0xffffffff, divider);
            }
            setShowDividers(this.SHOW_DIVIDER_MIDDLE);
            setDividerDrawable(divider);
        }
    }

    /**
     * Like invalidateDividerGap(int) but with no minimum width and any child type; it changes
     * nothing when the children already fill the inner width.
     */
    public void invalidateDividerGap() {
        if ((getChildCount() <= 1) || (getMeasuredWidth() == 0)) {
            return;
        }

        int screenWidth = getMeasuredWidth();
        screenWidth = screenWidth - this.getPaddingLeft() - this.getPaddingRight();

        int totalWith = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View radioButton = getChildAt(i);
            totalWith += radioButton.getMeasuredWidth();
        }

        if (totalWith < screenWidth) {
            int remainWidth = screenWidth - totalWith;
            int itemDividerWidth = (int) (remainWidth / (getChildCount() - 1) + 0.5f);
            if (bitmap.getWidth() != itemDividerWidth) {
                bitmap = BitmapUtil.zoomBitmap(bitmap, itemDividerWidth, bitmap.getWidth());
                divider = new BitmapDrawable(getResources(), bitmap);
                divider = Utility.tintDrawable(0xffffffff, divider);
            }
            setShowDividers(this.SHOW_DIVIDER_MIDDLE);
            setDividerDrawable(divider);
        }
    }

}
