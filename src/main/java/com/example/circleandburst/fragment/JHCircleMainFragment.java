/*
 * Hosts two tabs, "all circles" and the friend-circle feed, as child fragments in a ViewPager tied
 * to a TabLayout. The base title bar, refresh and load-more are turned off, so scrolling and
 * refreshing happen inside each child page.
 */
package com.example.circleandburst.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHShareGridBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子主页Fragment
 */
public class JHCircleMainFragment extends JHABaseFragment {

    /**
     * Titles are read by page position, so their order must match the order in which fragments are
     * added to mFragmentList.
     */
    public static final String[] tabTitles = new String[]{"全部圈子", "朋友圈"};
    private ViewHolder mViewHolder;
    private List<Fragment> mFragmentList = null;

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_circle_main;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setTitleLayVisibile(View.GONE);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mViewHolder = new ViewHolder(mRootView);
        //tab分页
        initTab();
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    private void initData() {
    }

    private void initEvent() {

    }

    private void initTab() {
        // Linking the tab layout and pager first lets the tabs be built from getPageTitle once the
        // adapter below is set.
        mViewHolder.mTabLayout.setupWithViewPager(mViewHolder.mViewPage);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new JHCircleAllFragment());
        mFragmentList.add(new JHCircleFriendFragment());
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        mViewHolder.mViewPage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built in initTab instead of creating a new fragment for
                // each call.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        mViewHolder.mViewPage.setCurrentItem(0);
    }

    static class ViewHolder {
        View view;
        TabLayout mTabLayout;//tab分页导航
        ViewPager mViewPage;//viewPager分页

        ViewHolder(View view) {
            this.view = view;
            mTabLayout = view.findViewById(R.id.tab_layout);
            mViewPage = view.findViewById(R.id.view_page);
        }
    }
}
