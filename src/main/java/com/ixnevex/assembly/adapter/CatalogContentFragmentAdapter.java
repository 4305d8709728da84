package com.ixnevex.assembly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/** The catalog pager adapter for callers without a context: the fragments of the list, page by page. */
public class CatalogContentFragmentAdapter extends CatalogContentFragmentAdapter2 {
    private final FragmentManager fragmentManager;

    public CatalogContentFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(null, fm, list);
        fragmentManager = fm;
    }

    /** The tab of a page shows the title its caller put in titleList. */
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList != null && position < titleList.size() ? titleList.get(position).getTitle() : null;
    }

    public List<Fragment> getList() {
        return list;
    }

    /** Takes the pages' fragments out of the fragment manager and empties the list, as the page goes. */
    public void removeAllItem() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : list) {
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        list.clear();
    }
}
