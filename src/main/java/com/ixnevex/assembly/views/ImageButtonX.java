/*
 * Builds a StateListDrawable from the normal, pressed and disabled images set in XML, shows it as
 * the image and keeps it in the drawable field. drawableStateChanged pushes the view's pressed and
 * enabled state into that drawable so the matching image shows. setTint wraps the drawable with a
 * color list over the same states. Only the two constructors that take attributes read the XML
 * images.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

public class ImageButtonX extends ImageView {

    private static final int[] STATE_UNENABLED = new int[]{-android.R.attr.state_enabled};


    private static final int[] STATE_UNPRESSED = new int[]{-android.R.attr.state_pressed};

    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};

    private static final int[] STATE_ENABLED = new int[]{android.R.attr.state_enabled};

    /**
     * Order matters, because StateListDrawable and ColorStateList both take the first entry that
     * matches. A disabled view gets the first entry when it is present, and an enabled, pressed
     * view gets the third.
     */
    public static final int[][] TINT_STATE_BASE = new int[][]{
            STATE_UNENABLED,
            STATE_UNPRESSED,
            STATE_PRESSED,
            STATE_ENABLED
    };

    public Drawable normalImg;
    public Drawable pressImg;
    public Drawable unenableImg;

    public Drawable drawable;

    public ImageButtonX(Context context) {
        super(context);
    }

    public ImageButtonX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomDrawable(context,attrs);
    }

    public ImageButtonX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomDrawable(context,attrs);
    }

    protected void initCustomDrawable(Context ctx, AttributeSet attrs){
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.ImageButtonX);
        if(ta != null){
            normalImg = ta.getDrawable(R.styleable.ImageButtonX_normalImg);
            pressImg = ta.getDrawable(R.styleable.ImageButtonX_pressImg);
            if(pressImg == null && normalImg != null){
                // With no pressed image, a new instance of the normal image fills the pressed
                // slot, so both slots show the same picture.
                pressImg = normalImg.getConstantState().newDrawable();
            }
            unenableImg = ta.getDrawable(R.styleable.ImageButtonX_unenableImg);
            ta.recycle();
            updateEffDrawable();
        }
    }

    public void updateEffDrawable(){
        // Nothing is built unless both a normal and a pressed image exist; the disabled image is
        // optional.
        if(normalImg != null && pressImg != null){
            StateListDrawable drawable =new StateListDrawable();
            if(unenableImg != null){
                drawable.addState(STATE_UNENABLED, unenableImg);
            }
            drawable.addState(STATE_UNPRESSED, normalImg);
            drawable.addState(STATE_PRESSED, pressImg);
            drawable.addState(STATE_ENABLED, normalImg);
            // Color 0 is transparent, which clears any background color behind the image.
            setBackgroundColor(0);
            this.drawable = drawable;
            invalidateDrawable();
        }
        invalidate();
    }

    public void invalidateDrawable(){
        setImageDrawable(drawable);
        // Requires drawable to be set. The one-argument constructor and missing XML images leave
        // it null.
        drawable.invalidateSelf();
    }

    @Override
    protected void drawableStateChanged() {
        if (drawable != null && drawable.isStateful()) {
            drawable.setState(getDrawableState());
            drawable.invalidateSelf();
        }
        super.drawableStateChanged();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }


    public void setTint(int colorUnPress, int colorPress) {
        // Colors map by position to TINT_STATE_BASE: gray when disabled, colorPress when pressed,
        // colorUnPress otherwise. For example, an enabled view shows colorUnPress until it is
        // touched. The drawable returned by Utility.tintDrawable replaces the field.
        drawable = Utility.tintDrawable(new ColorStateList(TINT_STATE_BASE, new int[]{Color.GRAY, colorUnPress, colorPress, colorUnPress}),
                drawable);
        invalidateDrawable();
    }
}
