package com.pelvolin.lighthouse.master.amodule.personal.collect.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;

import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;

import java.util.ArrayList;

/**
 * The collect screen's tabs; the fragments come from CollectActivity.getFragment.
 */
public class CollectPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Pair<Integer, CharSequence>> titles;
    private final CollectActivity                        activity;

    public CollectPagerAdapter(ArrayList<Pair<Integer, CharSequence>> titles, FragmentManager fm, CollectActivity activity) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).second;
    }
}
