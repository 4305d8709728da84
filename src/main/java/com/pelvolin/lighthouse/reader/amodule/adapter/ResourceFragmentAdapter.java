package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvolin.lighthouse.reader.amodule.fragment.ResourceListFragment;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCategoryReply;

import java.util.ArrayList;

/**
 * One tab a category, titled by its name, each listing the category's resources.
 */
public class ResourceFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<ReaderCategoryReply.ResourceItem> items;
    private final int                                         resourceType;

    public ResourceFragmentAdapter(ArrayList<ReaderCategoryReply.ResourceItem> items, int resourceType, FragmentManager fm) {
        super(fm);
        this.items = items == null ? new ArrayList<ReaderCategoryReply.ResourceItem>() : items;
        this.resourceType = resourceType;
    }

    @Override
    public Fragment getItem(int position) {
        return ResourceListFragment.newInstance(resourceType, items.get(position).id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).name;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
