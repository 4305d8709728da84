package com.ixnevex.assembly.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout that shows every row of its adapter (for short lists inside a scrolling
 * page, where a ListView would scroll on its own) and reports taps on a row.
 */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final View row = adapter.getView(i, null, this);
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(LinearListView.this, row, position, adapter.getItemId(position));
                    }
                }
            });
            addView(row);
        }
    }
}
