package com.ixnevex.appfactory.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: its items in a scrolling column, with offset empty rows above and below so
 * that the first and last can stand in the middle. The row in the middle when the scroll stops is
 * the selection (its index counts the empty rows above), which the listener hears.
 */
public class WheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private final LinearLayout column;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int rowHeight;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        column.removeAllViews();
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setText(item);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.DKGRAY);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            column.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        }
        getLayoutParams().height = rowHeight * (offset * 2 + 1);
        requestLayout();
    }

    /** Scrolls the item at position (not counting the empty rows) to the middle and selects it. */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        scrollTo(0, position * rowHeight);
        select(selectedIndex);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.round((float) t / rowHeight) + offset;
        if (index != selectedIndex && index >= offset && index < items.size() - offset) {
            selectedIndex = index;
            select(index);
        }
    }

    private void select(int index) {
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.LTGRAY);
        }
        if (listener != null && index < items.size()) {
            listener.onSelected(index, items.get(index));
        }
    }
}
