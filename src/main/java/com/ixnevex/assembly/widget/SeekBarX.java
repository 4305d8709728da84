package com.ixnevex.assembly.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A SeekBar that gives its thumb (null once the thumb is taken away). */
public class SeekBarX extends SeekBar {

    public SeekBarX(Context context) {
        super(context);
    }

    public SeekBarX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawable getSeekBarThumb() {
        return getThumb();
    }
}
