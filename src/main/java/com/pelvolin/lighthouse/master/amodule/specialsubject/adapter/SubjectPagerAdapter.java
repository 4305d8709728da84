package com.pelvolin.lighthouse.master.amodule.specialsubject.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvolin.lighthouse.master.amodule.specialsubject.fragment.SubjectNewsFragment;
import com.pelvolin.lighthouse.master.entity.SpecialSubjectTypeBean;

import java.util.List;

/**
 * One page per type of a special subject, listing that type's news.
 */
public class SubjectPagerAdapter extends FragmentStatePagerAdapter {
    private final List<SpecialSubjectTypeBean> types;
    private final String                       subjectId;

    public SubjectPagerAdapter(List<SpecialSubjectTypeBean> types, String subjectId, FragmentManager fm) {
        super(fm);
        this.types = types;
        this.subjectId = subjectId;
    }

    @Override
    public Fragment getItem(int position) {
        return SubjectNewsFragment.newInstance(subjectId, types.get(position).id);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).title;
    }
}
