package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** The comment count beside the comment button, on a round badge of the given colour. */
public class CommentBadgetTextView extends TextView {

    public CommentBadgetTextView(Context context) {
        super(context);
    }

    public CommentBadgetTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The badge's colour. */
    public void setBackground(int color) {
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(color);
        badge.setCornerRadius(getResources().getDisplayMetrics().density * 8);
        setBackground(badge);
    }
}
