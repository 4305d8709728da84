/*
 * Keeps all behaviour of GroupingPalaceAtapter and only changes the item layout returned by
 * getResId; both constructors just forward.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;

import com.ixnevex.newsmodule.R;

public class Table1ListAtapter extends GroupingPalaceAtapter {
    public Table1ListAtapter() {
        super();
    }

    public Table1ListAtapter(Context context) {
        super(context);
    }
    @Override
    public int getResId() {
        return R.layout.component_table1style_listitem;
    }
}
