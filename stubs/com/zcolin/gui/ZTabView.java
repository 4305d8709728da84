/*
 * Stand-in for com.zcolin.gui.ZTabView (ZUI library, not served): a row of tabs, each an icon over
 * a title, tied to a ViewPager: a click shows its page, a page change selects its tab.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZTabView extends LinearLayout {
    private ViewPager viewPager;

    public ZTabView(Context context) {
        this(context, null);
    }

    public ZTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Ties the tabs to the pager. */
    public void initAsTabIcon(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public ZTab getNewIconTab(int iconRes, int iconSelectedRes, String title) {
        ZTab tab = new ZTab(getContext());
        StateListDrawable icon = new StateListDrawable();
        icon.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(iconSelectedRes));
        icon.addState(new int[]{}, getResources().getDrawable(iconRes));
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        tab.setText(title);
        return tab;
    }

    public void addZTab(final ZTab tab) {
        final int index = getChildCount();
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index, false);
                }
                select(index);
            }
        });
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /** The tab at index. */
    public ZTab getTabAtPosition(int index) {
        return (ZTab) getChildAt(index);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public static class ZTab extends TextView {
        public ZTab(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }
    }
}
