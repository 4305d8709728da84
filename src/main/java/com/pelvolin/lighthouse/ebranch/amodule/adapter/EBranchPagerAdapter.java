package com.pelvolin.lighthouse.ebranch.amodule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.ebranch.amodule.activity.EBranchMainActivity;

/**
 * e支部's five tabs; the fragments come from EBranchMainActivity.getFragment.
 */
public class EBranchPagerAdapter extends FragmentPagerAdapter {
    private final EBranchMainActivity activity;

    public EBranchPagerAdapter(EBranchMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
