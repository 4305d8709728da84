/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout, not served on Maven Central): the support
 * library's TabLayout with the extras the project sets: bold and text size for the selected and
 * the other tabs (the fields xTabTextSelectedBold, xTabTextBold, mTabSelectedTextSize and
 * mTabTextSize, which the project writes by name) and a divider drawn between the tabs.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XTabLayout extends TabLayout {

    private boolean xTabTextSelectedBold;
    private boolean xTabTextBold;
    /** in pixels; 0 keeps the tab's own size */
    private float mTabSelectedTextSize;
    private float mTabTextSize;
    private final GradientDrawable divider = new GradientDrawable();

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                styleTabs();
            }

            @Override
            public void onTabUnselected(Tab tab) {
                styleTabs();
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        styleTabs();
    }

    /** The divider between tabs: width and height in pixels (height 0: the tabs' height). */
    public void setDividerSize(int width, int height) {
        divider.setSize(width, height);
        LinearLayout strip = (LinearLayout) getChildAt(0);
        strip.setDividerDrawable(divider);
        strip.setShowDividers(width > 0 ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
        getChildAt(0).invalidate();
    }

    /** Where a divider shorter than the tabs sits: 0 top, 1 centre, 2 bottom. */
    public void setDividerGravity(int gravity) {
        LinearLayout strip = (LinearLayout) getChildAt(0);
        strip.setGravity(gravity == 0 ? android.view.Gravity.TOP : gravity == 2 ? android.view.Gravity.BOTTOM : android.view.Gravity.CENTER_VERTICAL);
    }

    private void styleTabs() {
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < getTabCount() && i < strip.getChildCount(); i++) {
            Tab tab = getTabAt(i);
            TextView text = tab.getCustomView() instanceof TextView ? (TextView) tab.getCustomView() : firstText(strip.getChildAt(i));
            if (text == null) {
                continue;
            }
            boolean selected = tab.isSelected();
            text.setTypeface(null, (selected ? xTabTextSelectedBold : xTabTextBold) ? Typeface.BOLD : Typeface.NORMAL);
            float size = selected && mTabSelectedTextSize > 0 ? mTabSelectedTextSize : mTabTextSize;
            if (size > 0) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
