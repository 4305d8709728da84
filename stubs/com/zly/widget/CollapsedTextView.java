/* Stand-in for zly's CollapsedTextView (not served): the project's own collapsing text view (com.lanmelor.view) under the library's name. */
package com.zly.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CollapsedTextView extends com.lanmelor.view.CollapsedTextView {

    public CollapsedTextView(Context context) {
        super(context);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
