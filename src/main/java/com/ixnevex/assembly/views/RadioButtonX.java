/*
 * A RadioButton whose icon, background and text colour can each follow the checked state. The
 * values come from RadioButtonX styled attributes when attributes are given. updateEffDrawable
 * builds StateListDrawables from the public fields into drawable_2 and bgDrawable.
 * invalidateDrawable then applies them, placing drawable_2 as the button drawable or as one
 * relative compound drawable according to drawableType. drawableStateChanged and verifyDrawable
 * keep drawable_2 redrawn as the state changes, and construction ends by applying the app's Arabic
 * text mode and fonts.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

public class RadioButtonX extends RadioButton {

    /**
     * A negative attribute id means that state must be absent, so STATE_UNCHECKED matches any
     * state set without checked.
     */
    public static final int[] STATE_UNCHECKED = {-android.R.attr.state_checked};
    public static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;
    /**
     * Colour arrays built against this table list the checked colour first and the unchecked
     * colour second.
     */
    public static final int[][] TINT_STATE_BASE = {STATE_CHECKED, STATE_UNCHECKED};
    public int uncheckedTextColor = Color.BLACK;
    public int checkedTextColor = Color.BLACK;
    public Drawable uncheckedBgDrawable;
    public Drawable checkedBgDrawable;
    public int drawableType = defaultButton;//0 默认按钮,1 左,2 上,3 右,4 下

    public static final int defaultButton = 0;
    public static final int left = 1;
    public static final int top = 2;
    public static final int right = 3;
    public static final int bottom = 4;
    public static final int TAG_TWO_NAVIGATION = 1;

    public RadioButtonX(Context context) {
        super(context);
        // With no attributes only the transparent button drawable is set; drawable_2 and
        // bgDrawable stay null until updateEffDrawable is called.
        initCustomDrawable(context, null);
    }

    public RadioButtonX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomDrawable(context, attrs);
    }

    public RadioButtonX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomDrawable(context, attrs);
    }

    public void updateArabicTextDirection(Context context) {
        Utility.setArabicTxtMode(this, context);
        if (AppDoSomething.doSomething.getFontFace() != null) {
            setTypeface(AppDoSomething.doSomething.getFontFace());
        }
        try {
            // The app_font resource, when it resolves, replaces the typeface set above; any
            // failure in lookup or loading is ignored and the earlier typeface stays.
            int vInt = Utility.getResId(context, "app_font", "font");
            setTypeface(ResourcesCompat.getFont(context, vInt));
        } catch (Exception e) {
        }

    }

    protected void initCustomDrawable(Context context, AttributeSet attrs) {
        TypedArray a = null;

        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs,
                    R.styleable.RadioButtonX);
        }
        if (a != null) {
            checkedDrawable = a.getDrawable(R.styleable.RadioButtonX_checkedDrawable);
            uncheckedDrawable = a.getDrawable(R.styleable.RadioButtonX_uncheckedDrawable);
            checkedTextColor = a.getColor(R.styleable.RadioButtonX_checkedTextColor, Color.BLACK);
            uncheckedTextColor = a.getColor(R.styleable.RadioButtonX_uncheckedTextColor, Color.BLACK);

            uncheckedBgDrawable = a.getDrawable(R.styleable.RadioButtonX_uncheckedBgDrawable);
            checkedBgDrawable = a.getDrawable(R.styleable.RadioButtonX_checkedBgDrawable);
            // Defaults to 0, which places the icon as the button drawable.
            drawableType = a.getInt(R.styleable.RadioButtonX_drawablePosition, 0);
            a.recycle();

            updateEffDrawable();
        } else {
            this.setButtonDrawable(getResources().getDrawable(R.drawable.trans));
        }
        updateArabicTextDirection(context);
    }

    /**
     * Rebuilds both state lists from the public fields; call it after changing those fields, since
     * invalidateDrawable reads only the built lists.
     */
    public void updateEffDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // With either icon missing the list has no states and draws nothing.
        if (uncheckedDrawable != null && checkedDrawable != null) {
            // Paired with verifyDrawable, so invalidations from this drawable redraw the view.
            stateListDrawable.setCallback(this);
            stateListDrawable.addState(STATE_CHECKED, checkedDrawable);
            stateListDrawable.addState(STATE_UNCHECKED, uncheckedDrawable);
        }
        drawable_2 = stateListDrawable;

        drawable_2.invalidateSelf();

        // Missing backgrounds become transparent, so the background list always has both states,
        // and the public fields stay filled after the first call.
        if (checkedBgDrawable == null) {
            checkedBgDrawable = new ColorDrawable(Color.TRANSPARENT);
        }
        if (uncheckedBgDrawable == null) {
            uncheckedBgDrawable = new ColorDrawable(Color.TRANSPARENT);
        }

        StateListDrawable bgDrawable = new StateListDrawable();

        bgDrawable.addState(STATE_CHECKED, checkedBgDrawable);
        bgDrawable.addState(STATE_UNCHECKED, uncheckedBgDrawable);

        this.bgDrawable = bgDrawable;

        invalidateDrawable();
        invalidate();
    }

    /**
     * Reapplies text colours, icon placement and background from the current fields.
     */
    protected void invalidateDrawable() {
        int[][] states = TINT_STATE_BASE;

        ColorStateList colorStateList = new ColorStateList(states, new int[]{checkedTextColor, uncheckedTextColor});

        this.setTextColor(colorStateList);
        // Positions use relative slots, so left means start and right means end, and they swap in
        // right-to-left layouts. For drawableType 2 the button becomes the transparent drawable
        // and drawable_2 sits above the text; a value outside 0 to 4 leaves no icon at all.
        if (drawableType == defaultButton) {
            this.setButtonDrawable(drawable_2);
        } else {
            this.setButtonDrawable(getResources().getDrawable(R.drawable.trans));
            switch (drawableType) {
                case RadioButtonX.left:
                    this.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable_2, null, null, null);
                    break;
                case RadioButtonX.top:
                    this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable_2, null, null);
                    break;
                case RadioButtonX.right:
                    this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable_2, null);
                    break;
                case RadioButtonX.bottom:
                    this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable_2);
                    break;
                default:
                    break;
            }
        }
        setBackground(bgDrawable);
    }

    protected Drawable drawable_2;
    protected StateListDrawable bgDrawable;

    @Override
    protected void drawableStateChanged() {

        // Pushes the current state into drawable_2 whichever slot it occupies, then lets the
        // parent update its own drawables.
        if (drawable_2 != null && drawable_2.isStateful()) {
            drawable_2.setState(getDrawableState());
            drawable_2.invalidateSelf();
        }

        super.drawableStateChanged();

        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // drawable_2 counts as this view's own drawable, so its invalidateSelf calls lead to a
        // redraw.
        return who == drawable_2 || super.verifyDrawable(who);
    }

    /**
     * Tints the current drawable_2 rather than rebuilding it, then reapplies placement;
     * updateEffDrawable must have run so there is a drawable to tint.
     */
    public void setTint(int checkedColor, int unCheckColor) {
        this.drawable_2 = Utility.tintDrawable(new ColorStateList(TINT_STATE_BASE, new int[]{checkedColor, unCheckColor}), drawable_2);
        invalidateDrawable();
    }

    public void setTint(int checkedColor) {
        // Only the checked state is listed in this colour list.
        this.drawable_2 = Utility.tintDrawable(new ColorStateList(new int[][]{STATE_CHECKED}, new int[]{checkedColor}), drawable_2);
        invalidateDrawable();
    }
}
