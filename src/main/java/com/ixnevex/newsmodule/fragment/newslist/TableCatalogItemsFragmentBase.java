/*
 * Builds a tab strip over a ViewPager, with one page per catalog item. initView finds the views,
 * then reads the catalog list, attaches the page listener, lets subclasses add views and finally
 * builds the pages through the subclass's getViewContentFragment. That order matters because
 * setTabLayoutData needs both navigateItems and the pager. On each page selection the current
 * INaviateState page is told choosed and every other one unChosoed, but only while this fragment
 * has itself been marked chosen through its own choosed and unChosoed. The catalog list is written
 * to the saved state under the catalogs key.
 */
package com.ixnevex.newsmodule.fragment.newslist;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.ixnevex.assembly.adapter.CatalogContentFragmentAdapter;
import com.ixnevex.assembly.adapter.IAdapterTitle;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.model.fragment.BaseNavigateFragment;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.AppThemeTabLayoutStyle;
import com.ixnevex.reslib.enums.Navigate;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 一个展示目录和和展示视图的Tabfragment.<br/>
 * 包含左右滑动，手动点击RadioButton的选择方式<br/>
 * 该类主要操作一个目录可以引导的一个视图内容，在子类中选择展示什么内容
 */

public abstract class TableCatalogItemsFragmentBase<E extends Parcelable & IAdapterTitle> extends BaseNavigateFragment implements ViewPager.OnPageChangeListener {
    public static final String Catatlogs = "catalogs";
    protected ViewPager mContentViewPager;
    protected XTabLayout mCatalogItemContainer; // 用于显示多个目录
    protected List<E> navigateItems;// 目录列表
    /**
     * -1 means nothing has been selected yet; setCatalogItemContentList sets it to 0 and the radio
     * listener sets it to the checked index.
     */
    public int lastSelectIndex = -1;
    public boolean hadChooseZero = false;
    protected View topContainer;// 用于增加导航栏和其他提示类文字
    /**
     * Both text sizes are read from dimension resources in onCreate.
     */
    protected float appfactory_topcatalog_unchecked_textsize;
    protected float appfactory_topcatalog_checked_textsize;
    protected CatalogContentFragmentAdapter contentFragmentAdapter;
    protected Navigate mNavigate;//导航
    /**
     * Gates choosedIndexNavigate, so page changes notify the child pages only while this fragment
     * is chosen.
     */
    protected boolean isChoosed = false;//该页面是否被选中状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appfactory_topcatalog_unchecked_textsize = getResources().getDimension(R.dimen.appfactory_topcatalog_unchecked_textsize);
        appfactory_topcatalog_checked_textsize = getResources().getDimension(R.dimen.appfactory_topcatalog_checked_textsize);
    }


    @Override
    public void initView() {
        mContentViewPager = Utility.findViewById(mRootView, R.id.mContentViewPager);
        mCatalogItemContainer = mRootView.findViewById(R.id.mCatalogItemContainer);
        topContainer = mRootView.findViewById(R.id.topContainer);
        getArgs();
        setListener();
        initTableView();
        setTabLayoutData();
    }

    protected void setTabLayoutData() {
        List<Fragment> items = new ArrayList<>();
        List<E> shownItems = new ArrayList<>();
        // Catalogs whose getViewContentFragment returns null are dropped from the pages, and
        // their titles are dropped with them, so the tab titles stay aligned with the pages.
        for (int i = 0; navigateItems != null && i < navigateItems.size(); ++i) {
            Fragment catalogfragment = getViewContentFragment(navigateItems.get(i));
            if (catalogfragment != null) {
                items.add(catalogfragment);
                shownItems.add(navigateItems.get(i));
            }
        }
        try {
            // When no catalog yields a page, no adapter is created, so onPageSelected and
            // choosedIndexNavigate do nothing.
            if (items.size() > 0) {
                setCatalogItemContentList(getChildFragmentManager(), items);
                List<IAdapterTitle> titles = new ArrayList<>();
                titles.addAll(shownItems);// titles会传递到fragmentadapter中
                // The titles are assigned after setCatalogItemContentList creates the adapter and
                // before the tab layout is attached to the pager.
                contentFragmentAdapter.titleList = titles;
                AppThemeTabLayoutStyle.setTabLayoutStyle(getActivity(), mCatalogItemContainer, 0);
                mCatalogItemContainer.setupWithViewPager(mContentViewPager);
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
                Log.e(TAG, "" + e.getMessage());
            }
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    /**
     * 在取得参数和设置监听后调用这个函数，子类可在此初始化额外视图
     */
    protected void initTableView() {

    }


    /**
     * 获得参数，如果没有目录列表那么就取单个目录
     */
    protected void getArgs() {
        try {
            // Fragment arguments take precedence over the activity intent when looking for the
            // catalog list.
            if (getFragmentArguments() != null) {
                navigateItems = getFragmentArguments().getParcelableArrayList(Catatlogs);
            } else {
                if (getActivity() != null) {
                    navigateItems = getActivity().getIntent().getParcelableArrayListExtra(Catatlogs);
                }
            }
            // With no list, a single "catalog" item becomes a one-item list; if that extra is also
            // absent, the list holds a null entry.
            if (null == navigateItems) {
                navigateItems = new ArrayList<>();
                if (getFragmentArguments() != null) {
                    E catalogfragment = getFragmentArguments().getParcelable("catalog");
                    navigateItems.add(catalogfragment);
                } else {
                    if (getActivity() != null) {
                        E catalogfragment =  getActivity().getIntent().getParcelableExtra("catalog");
                        navigateItems.add(catalogfragment);
                    }
                }
            }
            // The navigate value is read only once, from the fragment arguments, and is kept after
            // that.
            if (mNavigate == null) {
                mNavigate = (Navigate) getFragmentArguments().getSerializable("navigate");
                Log.i("test", "mNavigate:" + mNavigate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
    }


    /**
     * 添加页卡切换监听
     */
    protected void setListener() {

        mContentViewPager.setOnPageChangeListener(this);
    }


    /**
     * 当选择了目标视图后所需要的内容
     *
     * @param position 页面id
     */
    @Override
    public void onPageSelected(int position) {
        // Selections reported before the adapter exists are ignored.
        if (contentFragmentAdapter != null) {
            choosedIndexNavigate(position);
        }
    }

    /**
     * With 3 pages and page 1 selected, page 1 gets choosed and pages 0 and 2 get unChosoed. Pages
     * that are not INaviateState are skipped, and when the current page is not one, no page is
     * notified at all.
     */
    protected void choosedIndexNavigate(int position) {
        if (!isChoosed) return;
        if (contentFragmentAdapter != null) {
            Fragment currentFragment = contentFragmentAdapter.getItem(position);
            if (currentFragment != null && currentFragment instanceof INaviateState) {
                ((INaviateState) currentFragment).choosed();
                List<Fragment> list = contentFragmentAdapter.getList();
                for (Fragment fragment : list) {
                    if (fragment != null && fragment instanceof INaviateState && fragment != currentFragment) {
                        ((INaviateState) fragment).unChosoed();
                    }
                }
            }
        }
    }

    /**
     * 根据catalogItem来加载对应的fragment
     */
    public abstract Fragment getViewContentFragment(E catalogItem);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * 获得每个目录选择按钮的布局参数
     *
     * @return RadioGroup.LayoutParams 在RadioGroup中的Look参数
     */
    protected RadioGroup.LayoutParams getItemRadioButtonLayoutParams() {
        // Each button wraps its text width, fills the group height and is centred.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * Each button gets its own listener that carries the button's index.
     */
    protected RadioButtonCheckeChangedListener getRadioButtonCheckeChangedListener(RadioButtonX radioButtonX, int index) {
        return new RadioButtonCheckeChangedListener(radioButtonX, index);
    }

    protected RadioButtonX createRadioButtonItem(E catalogfragment) {
        RadioButtonX item = new RadioButtonX(getActivity());
        item.setGravity(Gravity.CENTER);
        item.setSingleLine(true);
        // Both states use transparent backgrounds.
        item.uncheckedDrawable = new ColorDrawable(Color.TRANSPARENT);
        item.checkedDrawable = new ColorDrawable(Color.TRANSPARENT);
        item.drawableType = 4;
        return item;
    }

    public class RadioButtonCheckeChangedListener implements CompoundButton.OnCheckedChangeListener {
        protected final RadioButtonX radioButtonX;
        protected final int index;

        public RadioButtonCheckeChangedListener(RadioButtonX radioButtonX, int index) {
            this.radioButtonX = radioButtonX;
            this.index = index;
        }

        @Override
        public synchronized void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Only the button being checked acts; the button being unchecked in the same group
            // change does nothing.
            if (isChecked) {
                lastSelectIndex = index;
                scroll2ChoosedIndex();
            }
        }

        /**
         * Utility.isBirdLanguageConfig decides which scroll method runs; nothing happens once the
         * fragment is detached from its activity.
         */
        protected final void scroll2ChoosedIndex() {
            if (getActivity() != null) {
                if (Utility.isBirdLanguageConfig(getActivity())) {
                    arabicModeScroll();
                } else {
                    normalModeScroll();
                }
            }
        }
    }

    private void normalModeScroll() {

    }

    private void arabicModeScroll() {

    }


    /**
     * Subclasses must call this because it creates contentFragmentAdapter, which the rest of the
     * class checks for.
     */
    @CallSuper
    protected void setCatalogItemContentList(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        contentFragmentAdapter = new CatalogContentFragmentAdapter(fragmentManager, fragmentList);
        lastSelectIndex = 0;
        mContentViewPager.setAdapter(contentFragmentAdapter);
        mContentViewPager.setCurrentItem(0);
        // A limit of 1 keeps one page on each side of the current page alive.
        mContentViewPager.setOffscreenPageLimit(1);
        // Calls the selection logic for page 0 directly rather than relying on the pager to report
        // the item it already shows; it still has no effect unless isChoosed is true.
        onPageSelected(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The scroll for the last selection runs 100 ms after the configuration change, and only
        // when a selection has been made.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastSelectIndex != -1) {
                    if (Utility.isBirdLanguageConfig(getActivity())) {
                        arabicModeScroll();
                    } else {
                        normalModeScroll();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (navigateItems != null) {
            // Releases the catalog list when the fragment is destroyed.
            navigateItems = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (navigateItems != null) {
            ArrayList<E> catalogs = new ArrayList<>();
            // The list is copied into an ArrayList because putParcelableArrayList needs one; it
            // uses the same catalogs key that getArgs reads.
            catalogs.addAll(navigateItems);
            outState.putParcelableArrayList(Catatlogs, catalogs);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void choosed() {
        // Only sets the flag; the child pages are told on the next page selection.
        isChoosed = true;
    }

    @Override
    public void unChosoed() {
        isChoosed = false;
    }
}
