/*
 * A LinearLayout subclass that adds no behaviour of its own: each of its four constructors passes
 * its arguments straight to the matching LinearLayout constructor, so it inflates and lays out
 * exactly like a plain LinearLayout.
 */
package com.ixnevex.model.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FuckHeaderAndFooterContainer extends LinearLayout
{
    public FuckHeaderAndFooterContainer(Context context)
    {
        super(context);
    }

    public FuckHeaderAndFooterContainer(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FuckHeaderAndFooterContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument form needs the LinearLayout constructor that takes a default style
     * resource, which exists only from API 21.
     */
    public FuckHeaderAndFooterContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
