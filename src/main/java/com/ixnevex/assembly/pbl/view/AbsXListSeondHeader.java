/*
 * Abstract base for a second pull-to-refresh header view held in a RelativeLayout; subclasses
 * decide how setVisiableHeight changes, and getVisibleHeight reports, the part of the view that is
 * shown.
 */
package com.ixnevex.assembly.pbl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 下拉刷新第二个头组件,使用RelativeLayout 做容器，可实现充 headview
 * 
 */
public abstract class AbsXListSeondHeader extends RelativeLayout
{

    /**
     * The constructors only pass their arguments through to RelativeLayout.
     */
    public AbsXListSeondHeader(Context context)
    {
        super(context);
    }

    public AbsXListSeondHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public AbsXListSeondHeader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 设置可用高度
     * 
     * @param height
     */
    public abstract void setVisiableHeight(int height);

    /**
     * 获取已经用高度
     * 
     * @return 已用高度
     */
    public abstract int getVisibleHeight();

}
