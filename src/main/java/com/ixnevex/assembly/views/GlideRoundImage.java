/*
 * Loads an image from a URL into itself by calling GlideUtils.loadUrl with this view as the
 * target, the given Drawable, and fixed null, false and true arguments; the constructors add
 * nothing to AppCompatImageView.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ixnevex.assembly.util.GlideUtils;

public class GlideRoundImage extends AppCompatImageView {
    public GlideRoundImage(Context context) {
        super(context);
    }

    public GlideRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideRoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void load(String url, Drawable drawable){
        GlideUtils.loadUrl(url,this,null,drawable,false,true);
    }
}
