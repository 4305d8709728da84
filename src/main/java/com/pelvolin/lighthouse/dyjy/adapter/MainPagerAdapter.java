package com.pelvolin.lighthouse.dyjy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;

/**
 * The education module's four tabs; the fragments come from DYJYMainActivity.getFragment.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final DYJYMainActivity activity;

    public MainPagerAdapter(DYJYMainActivity activity, FragmentManager fm) {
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
