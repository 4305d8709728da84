/*
 * Hosts the e-branch module's five-page screen, which pairs a ViewPager filled by
 * EBranchPagerAdapter with a ZTabView bar of icon tabs bound to it. The adapter is built with this
 * activity. getFragment lazily creates one fragment per page index and caches it in the fragments
 * array, so the tab order in initTabs must match the index order in createFragment. Creating the
 * activity registers module entry under the "sdezb" key, and destroying it reports module exit
 * under the same key.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.ActivityStackUtil;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.EBranchPagerAdapter;
import com.pelvolin.lighthouse.ebranch.amodule.fragment.BranchLogFragment;
import com.pelvolin.lighthouse.ebranch.amodule.fragment.HomeFragment;
import com.pelvolin.lighthouse.ebranch.amodule.fragment.InteractionFragment;
import com.pelvolin.lighthouse.ebranch.amodule.fragment.OrgLifeFragment;
import com.pelvolin.lighthouse.ebranch.amodule.fragment.StudyGardenFragment;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZTabView.ZTab;
import com.zcolin.gui.ZViewPager;

@ActivityParam(isShowToolBar = false)
public class EBranchMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {//e支部首页

    private ZTabView tabView;
    private ZViewPager viewPager;

    /**
     * One slot per tab. A slot stays null until getFragment first asks for that position, and from
     * then on it holds the same instance for later calls.
     */
    private BaseFrameFrag fragments[] = new BaseFrameFrag[5];
    /**
     * Set by onPageSelected to the index of the page selected last.
     */
    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_main);

        initViews();
        initPager();
        // Paired with onModuleExit in onDestroy under the same "sdezb" key; change both together.
        ActivityStackUtil.onModuleEnter("sdezb");
    }

    @Override
    protected void onDestroy() {
        ActivityStackUtil.onModuleExit(this, "山东e支部", "sdezb");
        super.onDestroy();
    }

    private void initViews() {
        viewPager = getView(R.id.view_pager);
        tabView = getView(R.id.view_tabview);
    }

    private void initPager() {
        EBranchPagerAdapter adapter = new EBranchPagerAdapter(this, getSupportFragmentManager());

        // Swiping between pages is switched off here, so the page changes only through the tab bar
        // or setCurrentPage.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // Tabs are added only after the adapter is set, because initTabs binds the tab view to
        // this pager.
        initTabs();
    }

    public void initTabs() {
        // Binds the tab bar to the pager before any tab exists. Each addZTab after it appends one
        // tab, and the n-th tab added corresponds to page n in createFragment.
        tabView.initAsTabIcon(viewPager);

        tabView.addZTab(createTab("e支部", R.drawable.lighthouse_icon_ebranch_tab_home, R.drawable.lighthouse_icon_ebranch_tab_home_s));
        tabView.addZTab(createTab("组织生活", R.drawable.lighthouse_icon_ebranch_tab_org, R.drawable.lighthouse_icon_ebranch_tab_org_s));
        tabView.addZTab(createTab("学习园地", R.drawable.lighthouse_icon_ebranch_tab_study, R.drawable.lighthouse_icon_ebranch_tab_study_s));
        tabView.addZTab(createTab("互动交流", R.drawable.lighthouse_icon_ebranch_tab_chat, R.drawable.lighthouse_icon_ebranch_tab_chat_s));
        tabView.addZTab(createTab("支部日志", R.drawable.lighthouse_icon_ebranch_tab_log, R.drawable.lighthouse_icon_ebranch_tab_log_s));
    }

    private ZTab createTab(String title, int normal, int selected) {
        float textSize = getResources().getDimension(R.dimen.lighthouse_textsize_small);
        ZTab iconTab = tabView.getNewIconTab(normal, selected, title);
        //getDimension 返回的是像素值，因此按 px 设置字号
        iconTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Five dp converted to pixels for this screen. The same value is used for all four
        // paddings and for the gap between the icon and the label.
        int padding = DisplayUtil.dip2px(this, 5);
        iconTab.setPadding(padding, padding, padding, padding);
        iconTab.setCompoundDrawablePadding(padding);

        // A color state list lets the label color follow the tab's selected state, matching the
        // normal and selected icon pair.
        iconTab.setTextColor(getResources().getColorStateList(R.color.lighthouse_tab_mainfrag_text_selector));
        return iconTab;
    }

    public BaseFrameFrag getFragment(int position) {
        // Position must be 0 to 4. Any other value falls outside the five-slot array and throws
        // ArrayIndexOutOfBoundsException.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }

        return fragments[position];
    }


    private BaseFrameFrag createFragment(int index) {
        // Indices follow the tab order: 0 home, 1 organization life, 2 study garden, 3
        // interaction, 4 branch log. An index with no matching branch returns null.
        BaseFragment baseFragment = null;
        if (index == 0) {//e支部首页
            baseFragment = HomeFragment.newInstance();

        } else if (index == 1) {//组织生活
            baseFragment = OrgLifeFragment.newInstance();
        } else if (index == 2) {//学习园地
            baseFragment = StudyGardenFragment.newInstance();
        } else if (index == 3) {//互动交流
            baseFragment = InteractionFragment.newInstance();
        } else if (index == 4) {//支部日志
            baseFragment = BranchLogFragment.newInstance();
        }
        return baseFragment;
    }


    public void setCurrentPage(int position) {
        // Moves the pager to the given page. The pager then reports the selection through
        // onPageSelected, which stores it in currentPage.
        viewPager.setCurrentItem(position);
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
