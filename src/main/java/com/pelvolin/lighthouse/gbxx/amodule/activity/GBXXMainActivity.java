/*
 * Hosts the module's four-tab home screen: a pager that cannot be swiped, with pages created
 * lazily and cached by position, and a tab bar bound to it. The tabs are added in the same order
 * as the positions createFragment maps (home, course list, exam list, archives), so tab i selects
 * page i. Entry into and exit from the module are reported to ActivityStackUtil in onCreate and
 * onDestroy.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.MainPagerAdapter;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.ArchivesFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.CourseListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.ExamListFragment;
import com.pelvolin.lighthouse.gbxx.amodule.fragment.HomeFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

/**
 * <p><b>Description:</p>  干部学习导航首页
 */
@ActivityParam(isShowToolBar = false)
public class GBXXMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private View       divider;
    private ZViewPager viewPager;
    private ZTabView   tabView;

    private int currentPage;

    /**
     * One cached fragment per tab position; each entry stays null until it is first requested.
     */
    private BaseFrameFrag[] fragments = new BaseFrameFrag[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_main);
        initViews();
        initPager();

        // This is paired with onModuleExit in onDestroy under the same "gbxx" key.
        ActivityStackUtil.onModuleEnter("gbxx");
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtil.onModuleExit(this, "干部学习", "gbxx");
        super.onDestroy();
    }

    private void initViews() {
        viewPager = (ZViewPager) getView(R.id.view_pager);
        tabView = (ZTabView) getView(R.id.view_tabview);
        divider = getView(R.id.divider);

    }

    private void initPager() {
        // The adapter is given this activity along with the support fragment manager.
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setCanScroll(false);  // 禁止滑动
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        initTabs();
    }


    public void initTabs() {
        // Binds the tab bar to the pager before any tab is added; the order of the addZTab calls
        // below fixes each tab's position.
        tabView.initAsTabIcon(viewPager);
        tabView.addZTab(createTab("首页",
                R.drawable.lighthouse_icon_tab_dyjy_main,
                R.drawable.lighthouse_icon_tab_dyjy_main_s));

        tabView.addZTab(createTab("网上班级",
                R.drawable.lighthouse_icon_tab_dyjy_class,
                R.drawable.lighthouse_icon_tab_dyjy_class_s));
        tabView.addZTab(createTab("统一考试",
                R.drawable.lighthouse_icon_tab_dyjy_exam,
                R.drawable.lighthouse_icon_tab_dyjy_exam_s));
        tabView.addZTab(createTab("参学档案",
                R.drawable.lighthouse_icon_tab_dyjy_archives,
                R.drawable.lighthouse_icon_tab_dyjy_archives_s));
    }

    private ZTabView.ZTab createTab(String text, int resNormal, int resSelect) {
        // getDimension returns pixels, hence the pixel unit on setTextSize, so the size is not
        // scaled a second time.
        float textSize = this.getResources().getDimension(R.dimen.lighthouse_textsize_small);

        ZTabView.ZTab tab = tabView.getNewIconTab(resNormal, resSelect, text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // 5 dp converted to pixels (10 px at density 2) is used for all four paddings and for the
        // gap between icon and text.
        int padding = DisplayUtil.dip2px(this, 5f);
        tab.setPadding(padding, padding, padding, padding);
        tab.setCompoundDrawablePadding(padding);
        tab.setTextColor(this.getResources().getColorStateList(R.color.lighthouse_tab_mainfrag_text_selector));
        return tab;
    }

    /**
     * Creates the fragment on the first request and returns the same instance afterwards; a
     * position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public BaseFrameFrag getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * A position not in 0 to 3 leaves frag null, and null is returned.
     */
    private BaseFrameFrag createFragment(int pos) {
        BaseFragment frag = null;
        if (pos == 0) {
            frag = HomeFragment.newInstance();
        } else if (pos == 1) {
            frag = CourseListFragment.newInstance();
        } else if (pos == 2) {
            // The exam list here is created with "1", while GBXXMyExamListActivity passes "0".
            frag = ExamListFragment.newInstance("1");
        } else if (pos == 3) {
            frag = ArchivesFragment.newInstance();
        }
        return frag;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the selected page; the scroll callbacks are left empty.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
