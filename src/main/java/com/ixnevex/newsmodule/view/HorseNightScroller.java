package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The vertical scroller of the horse-night (news ticker) rows, scrolled by the view, not by touch. */
public class HorseNightScroller extends ScrollView {

    public HorseNightScroller(Context context) {
        super(context);
    }

    public HorseNightScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }
}
