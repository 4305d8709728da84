/*
 * Fragment pager adapter over a given fragment list; page titles come from the titile sparse
 * array.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.SparseArrayCompat;

import com.ixnevex.assembly.adapter.CatalogContentFragmentAdapter;

import java.util.List;

public class MicroLiveTableAdaptor extends CatalogContentFragmentAdapter {

    public SparseArrayCompat<String> titile = new SparseArrayCompat<>();

    public MicroLiveTableAdaptor(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
        needDestory = false;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // valueAt reads by index in key order, not by key, so titles must be stored under keys
        // that sort in page order.
        return titile.valueAt(position);
    }
}
