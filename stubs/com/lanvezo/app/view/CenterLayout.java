/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the layout that holds the video view, centred. */
package com.lanvezo.app.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class CenterLayout extends RelativeLayout {
    public CenterLayout(Context context) {
        super(context);
    }
}
