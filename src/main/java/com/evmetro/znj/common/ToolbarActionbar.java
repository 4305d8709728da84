package com.evmetro.znj.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/** The screens' title bar; its navigation button closes the screen. */
public class ToolbarActionbar extends Toolbar {
    public ToolbarActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNavigationOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }
}
