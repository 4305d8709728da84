/*
 * A RelativeLayout container for the second pull-to-refresh header that differs from a plain
 * RelativeLayout only by centring its children vertically.
 */
package com.ixnevex.assembly.pbl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

/**
 * 重写继承下拉刷新第二个头的容器。
 *
 */
public class XListViewSuspendHeaderWrapper extends RelativeLayout
{

    public XListViewSuspendHeaderWrapper(Context context)
    {
        super(context);
        // Every constructor sets the same gravity, so wrappers inflated from XML and wrappers
        // built in code behave alike.
        setGravity(Gravity.CENTER_VERTICAL);

    }

    public XListViewSuspendHeaderWrapper(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public XListViewSuspendHeaderWrapper(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER_VERTICAL);
    }

}
