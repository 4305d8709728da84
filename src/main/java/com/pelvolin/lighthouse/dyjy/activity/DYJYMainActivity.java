/*
 * Main screen of the module: four tabs are linked to a ViewPager that cannot be swiped, so pages
 * change only through the tabs. The pager adapter is given this activity, and getFragment creates
 * each page's fragment the first time it is asked for and caches it in a four-slot array. onCreate
 * and onDestroy tell ActivityStackUtil that the module has been entered and left. The order of
 * tabs in setupTabs must match the positions in createFragment, because tab i shows page i.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.dyjy.adapter.MainPagerAdapter;
import com.pelvolin.lighthouse.dyjy.fragment.ArchivesFragment;
import com.pelvolin.lighthouse.dyjy.fragment.ClassListFragment;
import com.pelvolin.lighthouse.dyjy.fragment.ExamListFragment;
import com.pelvolin.lighthouse.dyjy.fragment.HomeFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = false)
public class DYJYMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * One cached fragment per tab; a slot stays null until that page is first requested.
     */
    private BaseFrameFrag[] fragments   = new BaseFrameFrag[4];
    private ZTabView        tabView;
    private ZViewPager      viewPager;
    /**
     * Updated on every page change through onPageSelected.
     */
    private int             currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_main);
        bindViews();
        setupPager();
        // Called after the views and pager are ready, and paired with onModuleExit in onDestroy
        // under the same key.
        ActivityStackUtil.onModuleEnter("dyjy");
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtil.onModuleExit(this, "党员教育", "dyjy");
        super.onDestroy();
    }

    private void bindViews() {
        viewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
    }

    private void setupPager() {
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        // With swiping turned off, tab clicks are the only way to change pages.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    public void setupTabs() {
        // The tab view has to be linked to the pager before tabs are added, so each added tab maps
        // to the pager position with the same index.
        tabView.initAsTabIcon(viewPager);
        tabView.addZTab(createTab("首页", R.drawable.lighthouse_icon_tab_dyjy_main, R.drawable.lighthouse_icon_tab_dyjy_main_s));
        tabView.addZTab(createTab("网上班级", R.drawable.lighthouse_icon_tab_dyjy_class, R.drawable.lighthouse_icon_tab_dyjy_class_s));
        tabView.addZTab(createTab("统一考试", R.drawable.lighthouse_icon_tab_dyjy_exam, R.drawable.lighthouse_icon_tab_dyjy_exam_s));
        tabView.addZTab(createTab("参学档案", R.drawable.lighthouse_icon_tab_dyjy_archives, R.drawable.lighthouse_icon_tab_dyjy_archives_s));
    }

    private ZTabView.ZTab createTab(String text, int iconRes, int iconSelectedRes) {
        // getDimension returns pixels, which is why the size is set with COMPLEX_UNIT_PX and not
        // as sp.
        float textSize = getResources().getDimension(R.dimen.lighthouse_textsize_small);

        ZTabView.ZTab tab = tabView.getNewIconTab(iconRes, iconSelectedRes, text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 5dp is converted to pixels once and used for the tab's padding on all four sides and for
        // the gap between icon and text.
        int padding = DisplayUtil.dip2px(this, 5);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);

        tab.setTextColor(getResources().getColorStateList(R.color.lighthouse_tab_mainfrag_text_selector));
        return tab;
    }

    public BaseFrameFrag getFragment(int position) {
        // The fragment is made lazily and reused after that, so each tab keeps one instance; a
        // position outside 0–3 throws on the array access.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    private BaseFrameFrag createFragment(int position) {
        BaseFragment frag = null;
        // Positions 0 to 3 match the tab order in setupTabs; the exam list page gets the argument
        // "1", while the standalone exam list screen uses "0".
        if (position == 0) {
            frag = HomeFragment.newInstance();
        } else if (position == 1) {
            frag = ClassListFragment.newInstance();
        } else if (position == 2) {
            frag = ExamListFragment.newInstance("1");
        } else if (position == 3) {
            frag = ArchivesFragment.newInstance();
        }
        return frag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
