/*
 * Stand-in for HListView (it.sephiroth.android.library.widget, not served): lays out every item
 * of its ListAdapter in one horizontal row (rebuilt when the data change) and scrolls it; a tap on
 * an item goes to the OnItemClickListener. Items are dividerWidth apart; it has no header or
 * footer views, so their dividers don't apply.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout row;
    private ListAdapter adapter;
    private int dividerWidth;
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

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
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

    private void fill() {
        int old = row.getChildCount();
        View[] recycled = new View[old];
        for (int i = 0; i < old; i++) {
            recycled[i] = row.getChildAt(i);
        }
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, i < old ? recycled[i] : null, row);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(child, position, adapter.getItemId(position));
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = i > 0 ? dividerWidth : 0;
            row.addView(child, params);
        }
    }

    /** The space (pixels) between two items. */
    public void setDividerWidth(int width) {
        dividerWidth = width;
        fill();
    }

    public void setHeaderDividersEnabled(boolean enabled) {
    }

    public void setFooterDividersEnabled(boolean enabled) {
    }

    /** Items are not chosen here (android.widget.AbsListView's CHOICE_MODE_*). */
    public void setChoiceMode(int mode) {
    }

    /** Scrolls so that the item at position starts x pixels from the left. */
    public void setSelectionFromLeft(final int position, final int x) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < row.getChildCount()) {
                    scrollTo(Math.max(0, row.getChildAt(position).getLeft() - x), 0);
                }
            }
        });
    }
}
