/*
 * Sets up a two-tab pager listing the user's tip-offs, each tab a MyBaoLiaoListFragment created
 * with a different filter string. The screen title comes from the intent's "title" extra, with a
 * string resource as the fallback. The tab labels come from titles through the adapter's
 * getPageTitle.
 */
package com.ixnevex.newsmodule.fragment.baoliao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixnevex.assembly.adapter.CatalogContentFragmentAdapter;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.frag.MyBaoLiaoListFragment;
import com.ixnevex.newsmodule.utils.AppThemeTabLayoutStyle;

import java.util.ArrayList;
import java.util.List;

public class MyBaoLiaoListActivity extends BaseBackActivity {
    private List<Fragment> mFragmentList = new ArrayList<>();
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> titles ;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_bao_liao_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(MyBaoLiaoListFragment.newInstance("2"));
        // The strings "2" and "1,3,4,5" go to the fragments unchanged. Their order must match
        // titles, because both lists are read at the same pager position.
        mFragmentList.add(MyBaoLiaoListFragment.newInstance("1,3,4,5"));
        String title = "";
        try {
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers both a missing extra, which gives null, and an empty one.
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.baoliao_mine);
        }
        setTitle(title);

        titles = new ArrayList<>();
        titles.add("已发布");
        titles.add("审核");

        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = findViewById(R.id.mTabLayout);
        // Fixed mode spreads the tabs across the bar instead of letting them scroll.
        mTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        AppThemeTabLayoutStyle.setTabLayoutColor(this, mTabLayout);
        CatalogContentFragmentAdapter myPagerAdapter = new CatalogContentFragmentAdapter(getSupportFragmentManager(), mFragmentList) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Looks up titles by pager position, so titles needs one entry for every fragment
                // in mFragmentList.
                return titles.get(position);
            }
        };
        myPagerAdapter.needDestory = false;
        mViewPager.setAdapter(myPagerAdapter);
        // Runs after setAdapter so the tab layout can build one tab per page from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

    }
}
