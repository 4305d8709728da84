/*
 * Image view whose setAlpha, setVisibility and setScaleType overrides forward unchanged to
 * AppCompatImageView.
 */
package com.pelrelia.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ToolBarBgImage extends AppCompatImageView {


    public ToolBarBgImage(Context context) {
        super(context);
    }

    public ToolBarBgImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBarBgImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each override only calls super, so behaviour matches the parent exactly.
     */
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
    }
}
