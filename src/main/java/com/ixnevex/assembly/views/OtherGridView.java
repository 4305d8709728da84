package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that shows all its rows, for use inside a ScrollView. */
public class OtherGridView extends GridView {

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
