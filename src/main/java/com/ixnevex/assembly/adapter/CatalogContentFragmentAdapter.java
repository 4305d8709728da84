package com.ixnevex.assembly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** The catalog pager adapter for callers without a context: the fragments of the list, page by page. */
public class CatalogContentFragmentAdapter extends CatalogContentFragmentAdapter2 {

    public CatalogContentFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(null, fm, list);
    }
}
