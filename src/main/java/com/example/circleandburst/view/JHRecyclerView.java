package com.example.circleandburst.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A recycler view inside a list row: it is as tall as its content and leaves scrolling to the
 * list.
 */
public class JHRecyclerView extends RecyclerView {

    public JHRecyclerView(Context context) {
        this(context, null);
    }

    public JHRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
