package com.ixnevex.assembly.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 组件里横向分页的recycleview。
 */
public class RecyclerViewX extends RecyclerView {
    public RecyclerViewX(Context context) {
        super(context);
    }

    public RecyclerViewX(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewX(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
