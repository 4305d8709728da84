package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;

/**
 * 干部学习's four tabs; the fragments come from GBXXMainActivity.getFragment.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final GBXXMainActivity activity;

    public MainPagerAdapter(GBXXMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
