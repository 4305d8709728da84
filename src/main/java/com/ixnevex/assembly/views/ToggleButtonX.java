/*
 * ToggleButton whose background switches between two drawables from XML attributes according to
 * its checked state, with optional colour tinting per state. initCustomDrawable reads the pair,
 * and updateEffDrawable wraps them in a StateListDrawable set as the background.
 * drawableStateChanged pushes each new view state into that drawable, and setTint replaces it with
 * the result of Utility.tintDrawable. If either attribute is missing, or the view is built with
 * the one-argument constructor, no drawable is created and both setTint calls do nothing.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

public class ToggleButtonX extends ToggleButton {
    public Drawable      toggleChecked;
    public Drawable      toggleUnChecked;
    protected Drawable   drawable;
    /**
     * A negative attribute id in a state set means that state must be absent, so this entry
     * matches unchecked views.
     */
    public static final int[]   STATE_UNCHECKED     = { -android.R.attr.state_checked };
    public static final int[]   STATE_CHECKED       = { android.R.attr.state_checked };
    /**
     * StateListDrawable and ColorStateList both take the first matching entry, so checked comes
     * first here; the colour array in setTint follows the same order.
     */
    public static final int[][] TINT_STATE_BASE     = new int[][] {STATE_CHECKED, STATE_UNCHECKED };

    public ToggleButtonX(Context context) {
        super(context);
    }

    public ToggleButtonX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomDrawable(context, attrs);
    }

    public ToggleButtonX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCustomDrawable(context, attrs);
    }

    protected void initCustomDrawable(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonX);
        if(null!=typedArray){
            toggleUnChecked = typedArray.getDrawable(R.styleable.ToggleButtonX_toggleUnChecked);
            toggleChecked = typedArray.getDrawable(R.styleable.ToggleButtonX_toggleChecked);
            typedArray.recycle();
        }
        updateEffDrawable();
    }

    public void updateEffDrawable() {
        // Both drawables are required; with only one of them set, the background stays as the
        // superclass left it.
        if (null != toggleUnChecked && null != toggleChecked) {
            StateListDrawable stateDrawable = new StateListDrawable();
            // The callback lets the drawable ask this view to redraw, and verifyDrawable accepts
            // it so those requests are honoured.
            stateDrawable.setCallback(this);
            stateDrawable.addState(STATE_CHECKED, toggleChecked);
            stateDrawable.addState(STATE_UNCHECKED, toggleUnChecked);
            this.drawable = stateDrawable;
            this.drawable.invalidateSelf();
            setBackgroundDrawable(this.drawable);
        }
    }

    /**
     * Example: toggling on puts state_checked into getDrawableState(), so the list switches to
     * toggleChecked before the superclass handles the change.
     */
    @Override protected void drawableStateChanged() {
        if (drawable != null && drawable.isStateful()) {
            drawable.setState(getDrawableState());
            drawable.invalidateSelf();
        }
        super.drawableStateChanged();
        invalidate();
    }

    @Override protected boolean verifyDrawable(Drawable who) {
        return (who == drawable || super.verifyDrawable(who));
    }

    public void setTint(int checkedColor ,int unCheckColor){
        if(null!=drawable){
            ColorStateList cslist = new ColorStateList(TINT_STATE_BASE, new int[] { checkedColor,unCheckColor } );
            drawable =  Utility.tintDrawable(cslist, drawable);
            setBackgroundDrawable(drawable);
        }
    }


    /**
     * With a single entry, ColorStateList also uses checkedColor as its default, so the unchecked
     * state gets the same tint.
     */
    public void setTint(int checkedColor ){
        if(null!=drawable){
            ColorStateList cslist = new ColorStateList(new int[][] { STATE_CHECKED},new int[] { checkedColor} );
            drawable =  Utility.tintDrawable(cslist, drawable);
            setBackgroundDrawable(drawable);
        }
    }
    
}
