/*
 * A LinearLayoutCompat that lays out its children vertically and keeps the Context it was built
 * with in mContext for subclasses. Each of the three constructors, whether called from code or
 * from XML inflation, sets vertical orientation after the super call.
 */
package com.ixnevex.newsmodule.newsdetail_component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

public class NewsDetailComponentContainer extends LinearLayoutCompat {
    protected Context mContext;
    public NewsDetailComponentContainer(Context context) {
        super(context);
        mContext = context;
        this.setOrientation(VERTICAL);
    }

    public NewsDetailComponentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Runs after super has read the XML attributes, so any orientation given in layout XML is
        // overridden with vertical.
        this.setOrientation(LinearLayoutCompat.VERTICAL);
    }

    public NewsDetailComponentContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        this.setOrientation(LinearLayoutCompat.VERTICAL);
    }
}
