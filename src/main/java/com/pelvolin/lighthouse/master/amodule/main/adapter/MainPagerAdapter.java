package com.pelvolin.lighthouse.master.amodule.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;

/**
 * The main screen's four tabs; the fragments come from MainActivity.getFragment.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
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
