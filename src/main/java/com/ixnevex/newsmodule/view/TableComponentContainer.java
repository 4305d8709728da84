/*
 * A FrameLayout with no behaviour of its own; its three constructors pass straight to
 * FrameLayout's, so it can be created in code or inflated from XML.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TableComponentContainer extends FrameLayout {

    public TableComponentContainer(Context context) {
        super(context);
    }

    public TableComponentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableComponentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
