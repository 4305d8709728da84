package com.ixnevex.assembly.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.ixnevex.assembly.util.Utility;

/**
 * A button that changes its drawable and text colour while pressed: drawableType 0 puts the
 * drawables behind the text, 1 to 4 beside it (left, top, right, bottom). Set the fields, then
 * call updateEffDrawable.
 */
public class EffButton extends AppCompatButton {
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_NORMAL = {};
    public static final int[][] TINT_STATE_BASE = {STATE_PRESSED, STATE_NORMAL};

    public Drawable normalDrawable;
    public Drawable pressDrawable;
    public int normalTextColorX = Color.BLACK;
    public int pressTextColorX = Color.BLACK;
    public int drawableType = 0;

    private Drawable effDrawable;

    public EffButton(Context context) {
        super(context);
    }

    public EffButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateEffDrawable() {
        StateListDrawable states = new StateListDrawable();
        if (normalDrawable != null && pressDrawable != null) {
            states.addState(STATE_PRESSED, pressDrawable);
            states.addState(STATE_NORMAL, normalDrawable);
        }
        effDrawable = states;
        setTextColor(new ColorStateList(TINT_STATE_BASE, new int[]{pressTextColorX, normalTextColorX}));
        showDrawable();
    }

    /** Tints the drawables: normalColor when up, pressColor while pressed. */
    public void setTint(int normalColor, int pressColor) {
        if (effDrawable != null) {
            effDrawable = Utility.tintDrawable(new ColorStateList(TINT_STATE_BASE, new int[]{pressColor, normalColor}), effDrawable);
            showDrawable();
        }
    }

    private void showDrawable() {
        switch (drawableType) {
            case 1:
                setCompoundDrawablesRelativeWithIntrinsicBounds(effDrawable, null, null, null);
                break;
            case 2:
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, effDrawable, null, null);
                break;
            case 3:
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, effDrawable, null);
                break;
            case 4:
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, effDrawable);
                break;
            default:
                setBackground(effDrawable);
                break;
        }
        invalidate();
    }
}
