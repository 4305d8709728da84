/*
 * Stand-in for com.zcolin.gui.ZPopupMenu (ZUI library, not served): a popup list of text items
 * shown at an anchor view; a click on an item calls the item listener, which closes the menu by
 * returning true.
 */
package com.zcolin.gui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZPopupMenu {
    private final Context             context;
    private final List<Item>          items = new ArrayList<>();
    private final LinearLayout        layout;
    private final PopupWindow         popup;
    private OnItemOnClickListener     itemListener;

    public ZPopupMenu(Context context) {
        this.context = context;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
    }

    public ZPopupMenu addAction(Item item) {
        final int position = items.size();
        items.add(item);
        final Item added = item;
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setText(item.text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener == null || itemListener.onItemClick(added, position)) {
                    popup.dismiss();
                }
            }
        });
        layout.addView(view);
        return this;
    }

    public ZPopupMenu setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    public ZPopupMenu setOnItemClickListener(OnItemOnClickListener listener) {
        itemListener = listener;
        return this;
    }

    public ZPopupMenu setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
        return this;
    }

    /** Shows the menu below the anchor, moved by x and y, aligned by gravity. */
    public void show(View anchor, int x, int y, int gravity) {
        popup.showAsDropDown(anchor, x, y, gravity);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }

    /** The menu's views, one a item. */
    public LinearLayout getContentView() {
        return layout;
    }

    public static class Item {
        public CharSequence text;

        public void setText(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnItemOnClickListener {
        /** True closes the menu. */
        boolean onItemClick(Item actionItem, int position);
    }
}
