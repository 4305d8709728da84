/*
 * Shows a TextView over a tinted rectangle background. When inflated from XML, it loads a fixed
 * drawable and reads line colour, thickness, corner radii and rect padding from the RectTextView
 * styleable. update() then tints the drawable with lineColor and installs it as the background.
 * The colour only appears after update() is called, so call it after construction and again after
 * changing lineColor.
 */
package com.ixnevex.assembly.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

@SuppressLint("DrawAllocation") public class RectTextView extends TextView {
    /**
     * This default holds only with the one-argument constructor; XML inflation overwrites it, with
     * -1 (opaque white as ARGB) when the attribute is absent.
     */
    public int lineColor = 0xffff0000;
    public float lineThickness = 2.0f;
    public float rectPaddingLeft;
    public float rectPaddingTop;
    public float rectPaddingBottom;
    public float rectPaddingRight;
    public float radiusX = 0;
    public float radiusY = 0;
    protected Drawable backgroundDrawable;

    public RectTextView(Context context) {
        super(context);
    }

    public RectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getStyleFromAttr(context,attrs);
    }

    public RectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getStyleFromAttr(context,attrs);
    }
    
    protected void getStyleFromAttr(Context context,AttributeSet attrs){
        // The drawable is loaded before the attributes are read, so update() has something to tint
        // even when obtainStyledAttributes gives no values.
        backgroundDrawable = context.getResources().getDrawable(R.drawable.list_newstype_rect);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectTextView);
        if(null!=typedArray){
            lineColor = typedArray.getColor(R.styleable.RectTextView_lineColor, -1);
            // getDimensionPixelSize rounds to whole pixels, so this float always holds an integer
            // value, or -1 when the attribute is missing.
            lineThickness = typedArray.getDimensionPixelSize(R.styleable.RectTextView_lineThickness, -1);
            radiusX = typedArray.getDimensionPixelSize(R.styleable.RectTextView_radiusX, -1);
            radiusY =  typedArray.getDimensionPixelSize(R.styleable.RectTextView_radiusY, -1);
            rectPaddingTop = typedArray.getDimensionPixelSize(R.styleable.RectTextView_rectPaddingTop, 0);
            rectPaddingBottom= typedArray.getDimensionPixelSize(R.styleable.RectTextView_rectPaddingBottom, 0);
            rectPaddingLeft  = typedArray.getDimensionPixelSize(R.styleable.RectTextView_rectPaddingLeft, 0);
            rectPaddingRight = typedArray.getDimensionPixelSize(R.styleable.RectTextView_rectPaddingRight, 0);
            // Recycling hands the TypedArray back to the framework, so it must not be read after
            // this line.
            typedArray.recycle();
        }
    }


    /**
     * Feeds the drawable stored by the previous call back into Utility.tintDrawable and keeps the
     * result, so each call starts from what the last one produced.
     */
    public void update() {
        backgroundDrawable = Utility.tintDrawable(lineColor, backgroundDrawable);
        setBackgroundDrawable(backgroundDrawable);
    }
}
