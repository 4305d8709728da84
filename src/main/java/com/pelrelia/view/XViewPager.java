package com.pelrelia.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixnevex.assembly.adapter.CatalogContentFragmentAdapter2;

/**
 * A ViewPager whose side swipes can be switched off (while the second floor is open) and whose
 * page can be replaced by another fragment.
 */
public class XViewPager extends ViewPager {

    /** When false the pager takes no touches, so the pages cannot be swiped. */
    public boolean allowLeftRightTouch = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return allowLeftRightTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return allowLeftRightTouch && super.onTouchEvent(ev);
    }

    /** Shows fragment at index in place of the page the adapter made before. */
    public void updateItemFragment(int index, Fragment fragment) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CatalogContentFragmentAdapter2) {
            ((CatalogContentFragmentAdapter2) adapter).setOverride(index, fragment);
            adapter.notifyDataSetChanged();
        }
    }
}
