package com.ixnevex.assembly.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CatalogContentFragmentAdapter2 extends FragmentStatePagerAdapter {

    private final Context context;

    public boolean needDestory;

    public List<Fragment> list;

    @NotNull
    public List<IAdapterTitle> titleList;
    /**
     * Used to keep track of explicitly overridden fragments by {@link #setOverride(int, Fragment)}
     */
    private final Map<Integer, Fragment> fragmentOverrides;
    /**
     * Used to keep track of all fragment references.
     */
    private final Map<Integer, Fragment> fragmentReferences;

    private final Map<Integer, Fragment> fragments;

    public CatalogContentFragmentAdapter2(final Context context, final FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.context = context;
        this.list = list;
        fragmentOverrides = new HashMap<>();
        fragmentReferences = new HashMap<>();
        fragments = new HashMap<>();
        // The list is copied into a position-keyed map once, so an empty list gives zero pages.
        for (int i = 0, size = list.size(); i < size; i++) {
            fragments.put(i, list.get(i));
        }
    }

    /**
     * @param position The position to retrieve the {@link Fragment}.
     *
     * @return The {@link Fragment} that was overriden by {@link #setOverride(int, Fragment)} at {@code position}, or
     * the initial {@link Fragment}.
     */
    private Fragment getItemAt(int position) {
        // Check for an overridden fragment at this position
        Fragment fragment = fragmentOverrides.remove(Integer.valueOf(position));

        // If there wasn't an overridden fragment, return the initial fragment class
        if (fragment == null) {
            fragment = fragments.get(position);
        }

        return fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment item = getItemAt(position);

        // Add the fragment reference to the references map
        fragmentReferences.put(position, item);
        return item;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged makes the pager drop and request
        // each fragment again instead of keeping the old ones.
        return POSITION_NONE;
    }

    /**
     * 获取正在显示的对象
     * @param position The position of the desired displayed {@link Fragment} reference.
     *
     * @return The displayed {@link Fragment}.
     */
    public final Fragment getFragment(int position) {
        return fragmentReferences.get(position);
    }

    public final Fragment getInitialFragmentClass(int position) {
        return fragments.get(position);
    }

    /**
     * 仅在 needDestory 为 true 时销毁页面
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // While needDestory is false, pages that scroll out of range stay attached and keep their
        // entries in fragmentReferences.
        if (needDestory) {
            fragmentReferences.remove(Integer.valueOf(position));
            super.destroyItem(container, position, object);
        }
    }

    public int getCount() {
        // The page count is fixed when the adapter is built; later changes to the public list
        // field are not picked up.
        return fragments.size();
    }

    /**
     * 设置某个替代某个fragment
     */
    public void setItem(int position, @Nullable Fragment fragment) {
        // The new fragment goes into fragmentReferences and the overrides, so getItem returns it
        // when the pager rebuilds the page.
        final Fragment item = fragmentReferences.get(position);
        fragmentReferences.put(position, fragment);
        fragmentOverrides.put(position, fragment);
        // Called with a null container; this goes straight to the base class even when needDestory
        // is false.
        super.destroyItem(null, position, item);
        notifyDataSetChanged();
    }

    public final boolean isInitialFragment(Class<? extends Fragment> moduleId) {
        for (Fragment f : fragments.values()) {
            if (f != null && f.getClass().equals(moduleId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set the {@link Fragment override} at the given {@code position}.
     *
     */
    public final void setOverride(int position, Fragment fragment) {
        // Set the override
        fragmentOverrides.put(position, fragment);

    }
}
