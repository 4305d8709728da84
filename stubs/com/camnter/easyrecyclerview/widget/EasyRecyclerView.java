/* Stand-in for EasyRecyclerView's view (com.camnter.easyrecyclerview, not served): a RecyclerView laid out by its own vertical LinearLayoutManager. */
package com.camnter.easyrecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EasyRecyclerView extends RecyclerView {
    private final LinearLayoutManager linearLayoutManager;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }
}
