/*
 * Hosts a two-tab pager of collected items, content and books, with a toolbar toggle between
 * browsing and edit mode. The edit-mode flag is kept in shared preferences under
 * COLLECT_IS_CHECKED rather than in a field. It is reset to false on create, on each page change
 * and on leaving. getFragment creates each fragment lazily and caches it in a field. The delete
 * button and the toolbar click act only on the cached fragment that matches currentTab, and do
 * nothing while that fragment is still null.
 */
package com.pelvolin.lighthouse.master.amodule.personal.collect.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.adapter.CollectPagerAdapter;
import com.pelvolin.lighthouse.master.amodule.personal.collect.fragment.CollectBookFragment;
import com.pelvolin.lighthouse.master.amodule.personal.collect.fragment.CollectContentFragment;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private ArrayList<Pair<Integer, CharSequence>> tabTitles;
    /**
     * Index of the selected page, 0 for content and 1 for books; it is changed only in
     * onPageSelected.
     */
    private int currentTab = 0;
    private TextView deleteButton;

    private CollectContentFragment contentFragment;
    private CollectBookFragment bookFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_collect);
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
        setToolbarTitle("我的收藏");
        setToolbarRightText("编辑");

        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.viewpager);
        deleteButton = getView(R.id.tv_delete);

        // Deleting needs at least one checked item. Once the fragment reports the deletion through
        // DeleteCallback, toggleEditMode flips the stored flag, the toolbar label and the button
        // back.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 0 && contentFragment != null) {
                    if (!contentFragment.hasChecked()) {
                        ToastUtil.toastShort("没有选中任何新闻!");
                    } else {
                        contentFragment.deleteChecked(new DeleteCallback() {
                            @Override
                            public void onDeleted() {
                                toggleEditMode();
                            }
                        });
                    }
                } else if (currentTab == 1 && bookFragment != null) {
                    if (!bookFragment.hasChecked()) {
                        ToastUtil.toastShort("没有选中任何图书!");
                    } else {
                        bookFragment.deleteChecked(new DeleteCallback() {
                            @Override
                            public void onDeleted() {
                                toggleEditMode();
                            }
                        });
                    }
                }
            }
        });

        // tabTitles must exist before the adapter is built and before setupTabs, which sizes the
        // tab strip from it.
        initTabTitles();
        CollectPagerAdapter adapter = new CollectPagerAdapter(tabTitles, getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        setupTabs();
        viewPager.addOnPageChangeListener(this);
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.size(); i++) {
            // One empty tab is added per title, then setupWithViewPager ties the strip to the
            // pager's adapter.
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        // Each pair holds a numeric id (1 or 2) and a tab label, and list order matches pager
        // positions 0 and 1, which getFragment maps to the content and book fragments.
        Pair<Integer, CharSequence> pair1 = new Pair(1, "内容");
        Pair<Integer, CharSequence> pair2 = new Pair(2, "书籍");
        tabTitles.add(pair1);
        tabTitles.add(pair2);
    }

    /**
     * Any position other than 0 yields the book fragment. Each fragment is created once and
     * reused, so the cached fields are the instances the other handlers talk to.
     */
    public BaseFrameFrag getFragment(int position) {
        if (position == 0) {
            if (this.contentFragment == null)
                this.contentFragment = CollectContentFragment.newInstance();

            return this.contentFragment;
        } else {
            if (bookFragment == null)
                this.bookFragment = CollectBookFragment.newInstance();

            return bookFragment;
        }
    }

    /**
     * 切换编辑状态，返回切换后是否处于编辑状态
     */
    private boolean toggleEditMode() {
        // The stored flag is the source of truth. For example, a stored false becomes true, the
        // toolbar shows the finish label, the delete button becomes visible, and true is returned.
        boolean isChecked = SPUtil.getBoolean("COLLECT_IS_CHECKED", false);
        if (isChecked == true) {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", false);

            setToolbarRightText("编辑");
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            SPUtil.putBoolean("COLLECT_IS_CHECKED", true);

            setToolbarRightText("完成");
            deleteButton.setVisibility(View.VISIBLE);
        }
        return !isChecked;
    }

    @Override
    protected void onToolbarRightClick() {
        super.onToolbarRightClick();

        // The new state is pushed only to the current tab's fragment.
        boolean isChecked = toggleEditMode();

        if (currentTab == 0 && contentFragment != null) {
            contentFragment.setEditMode(isChecked);
        } else if (currentTab == 1 && bookFragment != null) {
            bookFragment.setEditMode(isChecked);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Switching tabs always drops edit mode: the flag, toolbar label and delete button are
        // reset, and the newly shown fragment is told to leave edit mode.
        currentTab = position;

        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
        setToolbarRightText("编辑");
        deleteButton.setVisibility(View.INVISIBLE);

        if (position == 0 && contentFragment != null) {
            contentFragment.setEditMode(false);
        } else if (position == 1 && bookFragment != null) {
            bookFragment.setEditMode(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        // The flag is cleared on leaving so the next visit starts outside edit mode, and onCreate
        // clears it again as well.
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SPUtil.putBoolean("COLLECT_IS_CHECKED", false);
    }

    /**
     * Passed to a fragment's deleteChecked so the activity can reset the toolbar and delete button
     * after the deletion finishes.
     */
    public interface DeleteCallback {
        void onDeleted();
    }
}
