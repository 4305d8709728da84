package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;

/**
 * The class's three tabs; fragments and titles come from GBXXClassActivity.
 */
public class ClassPagerAdapter extends FragmentPagerAdapter {
    private final GBXXClassActivity activity;

    public ClassPagerAdapter(GBXXClassActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getTabTitle(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
