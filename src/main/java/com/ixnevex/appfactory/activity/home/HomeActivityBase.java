/*
 * Runs the home screen: a bottom tab bar built from the server-configured navigate list, plus a
 * frame layout that gets one fragment per tab, added the first time and then shown or hidden. init
 * looks up views, then lets the subclass fill moduleItems, load the tabs and choose the first tab
 * in initDefaultStyle, then calls setListener. Checking a tab leads to onPageSelected, which hides
 * every cached fragment, sets the status bar mode and shows the fragment for that index. Fragments
 * are kept in mSecondNavigateBuffer by tab index, so a tab's fragment is reused until a location
 * choice replaces it.
 */
package com.ixnevex.appfactory.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.jaeger.library.StatusBarUtil;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.home.NewUserCenterHomeFragment;
import com.ixnevex.appfactory.view.HomeNavigateRadioBtn;
import com.ixnevex.appfactory.view.HomeNavigateRadioGroup;
import com.ixnevex.assembly.broadcast.NetStatusBroadcast;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoActivity;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.broadcast.GeneralBroadcast;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class HomeActivityBase extends AbstractHomeActivity implements GeneralBroadcast.BroadcastReciveHandle, ViewPager.OnPageChangeListener, NetStatusBroadcast.NetStatusHandle {
  /**
   * Made visible and loaded in loadTabels, and only when the server config gives a non-empty
   * footer value.
   */
  protected NetImageView skinFooterImage;

  @Override
  public int getLayoutResID() {
    return R.layout.activity_home_base;
  }

  /**
   * 底部导航条，
   */
  protected HomeNavigateRadioGroup homeTableGuideGroup;
  /** 中间部分 **/
  protected FrameLayout fragmentLayout;
  /** 底部导航条的容器 **/
  protected View homeTableContainer;

  /*** 不允许滑动的底部，用来占位 */
  protected View hinderView;
  /** 底部分割线，用于控制隐藏显示底部导航条 **/
  protected View homeBottomDivider;


  /**
   * Filled by the subclass before loadTabels. Position i here, the navigate at position i in the
   * server config and buffer key i all refer to the same tab.
   */
  public ArrayList<ModuleItem> moduleItems = new ArrayList<>();

  //导航缓冲区
  protected Map<Integer, Fragment> mSecondNavigateBuffer = new HashMap<>();

  @Override
  protected void init() {
    // Views are looked up first because the subclass's initDefaultStyle uses homeTableGuideGroup
    // and fragmentLayout through loadTabels and chooseDefaultTable.
    initChildren();
    initDefaultStyle();
    setListener();
  }

  /**
   * 界面控件初始化
   */
  protected void initChildren() {
    homeTableGuideGroup = (HomeNavigateRadioGroup) Utility.findViewById(mRootView, R.id.homeTableGuideGroup);
    skinFooterImage = (NetImageView) Utility.findViewById(mRootView, R.id.skinFooterImage);
    fragmentLayout = (FrameLayout) findViewById(R.id.fragmentLayout);

    homeTableContainer = Utility.findViewById(mRootView, R.id.homeTableContainer);
    homeBottomDivider = Utility.findViewById(mRootView, R.id.homeBottomDivider);
    hinderView = Utility.findViewById(mRootView, R.id.hinderView);
  }

  protected void setListener() {
  }

  //滑动时隐藏fragment
  @Override
  public void onPageSelected(int position) {
    // All cached fragments are hidden in one transaction, and INaviateState ones are told they are
    // unchosen, so only the target fragment is left to show.
    FragmentManager fg = getSupportFragmentManager();
    FragmentTransaction transactionX = fg.beginTransaction();
    for (Integer index : mSecondNavigateBuffer.keySet()) {
      Fragment f = mSecondNavigateBuffer.get(index);
      if (f != null && f instanceof INaviateState) {
        ((INaviateState) f).unChosoed();
      }
      transactionX.hide(f);
    }
    transactionX.commitAllowingStateLoss();

    // This lookup also sets the title and may create and add the fragment. Unless the bar text
    // color is the default, the user-center fragment gets light mode and every other tab gets dark
    // mode.
    Fragment secondNavigateFragment = getSecondNavaigateFragment(position);
    if (!getBarTextColorIsDefault()) {
      if (secondNavigateFragment instanceof NewUserCenterHomeFragment) {
        StatusBarUtil.setLightMode(this);
      } else {
        StatusBarUtil.setDarkMode(this);
      }
    }

    // Shows the fragment and marks it chosen. A null result from an out-of-range index is ignored
    // there.
    initSingleFragment(secondNavigateFragment);
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }
  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * 初始化底部选项卡
   */
  protected void loadTabels() {

    // Clearing first lets the tabs be rebuilt without duplicate buttons.
    homeTableGuideGroup.removeAllViews();
    homeTableGuideGroup.setVisibility(View.VISIBLE);
    List<HomeNavigateRadioBtn> radioBtns = homeTableGuideGroup.loadTabels(moduleItems);

    // Each button captures its own position, so its check event selects the navigate at that same
    // index.
    for (int i = 0; i < radioBtns.size(); i++) {
      HomeNavigateRadioBtn radioBtn = radioBtns.get(i);
      setRadionBtnListener(radioBtn, i);
    }
    homeTableGuideGroup.invalidate();
    if (!TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getFooter())) {
      skinFooterImage.setVisibility(View.VISIBLE);
      skinFooterImage.load(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getFooter());
    }

  }

  protected abstract void initDefaultStyle();

  /**
   * 为选项卡注册监听,实现选项卡与滑动信息同步
   */
  protected void setRadionBtnListener(RadioButtonX radioBtn, final int index) {

    // 类型 "31" 的选项卡点击后打开报料页面
    if (radioBtn.getTag(R.id.tag_radio_ModuleItem_type).equals("31")) {
      // For these tabs the touch listener returns true, which consumes every event. The button
      // then never gets checked and only opens BaoLiaoActivity on finger lift, passing the id of
      // navigate[index] as "catalogId".
      radioBtn.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          radioBtn.setSelected(false);
          if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(HomeActivityBase.this, BaoLiaoActivity.class);
            intent.putExtra("catalogId", AppFactoryGlobalConfig.getAppServerConfigInfo(HomeActivityBase.this).getNavigates().get(index).getId());
            startActivity(intent);
          }
          return true;
        }
      });
    }
    // Unchecks are ignored, so each switch acts once: it broadcasts a close request to the player,
    // then selects the page.
    radioBtn.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          MultiUtils.sendClosePlayerBrode(HomeActivityBase.this);
          onPageSelected(index);
        }
      }
    });
  }

  /**
   * 初始化表格一页面
   */
  protected List<Fragment> initTableFragment(List<Navigate> navigates) {
    // Always returns an empty list. Its real effect is choosing the initial tab, so it must run
    // after loadTabels has created the buttons.
    List<Fragment> tableFragments = new ArrayList<Fragment>();
    chooseDefaultTable();
    return tableFragments;
  }

/**
   * 获取表格一子页
   *
   * @param index 索引
   */
  protected synchronized Fragment getSecondNavaigateFragment(int index) {
    // The title changes only for a valid index. For example, with 4 navigates, index 4 or -1
    // leaves it as it was.
    if (index > -1 && index < AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().size()) {
      setTitle(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().get(index).getName());
    }
    Fragment fragment = null;
    // On a cache hit the existing fragment is returned with no transaction.
    if (mSecondNavigateBuffer.containsKey(index) && mSecondNavigateBuffer.get(index) != null) {
      fragment = mSecondNavigateBuffer.get(index);
    } else {

      List<Navigate> navigates = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates();

      // An index past the end returns null instead of building a fragment.
      if (index >= navigates.size()) {
        return fragment;
      }

      fragment = AppModuleUtils.getNavigateFragment(navigates.get(index), index, this);
      if (fragment != null) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Pending commits are flushed so that isAdded and getTag reflect what is really attached
        // before deciding whether to add.
        fm.executePendingTransactions();
        if (TextUtils.isEmpty(fragment.getTag()) && (!fragment.isAdded())) {
          // The fragment's toString value is used as its tag. A fragment that already has a tag or
          // is already added is not added again.
          transaction.add(R.id.fragmentLayout, fragment, fragment.toString());
        }
        transaction.commitAllowingStateLoss();
        // Caching by index is what makes later selections of this tab reuse the same instance.
        mSecondNavigateBuffer.put(index, fragment);
        fragment = mSecondNavigateBuffer.get(index);
      }
    }
    return fragment;
  }

  protected void chooseDefaultTable() {

    // Either boolean extra makes the tab at "shabi_benxi_nav_index" (default 0) the start tab.
    // Otherwise tab 0 is chosen.
    boolean isFromSbBenXi = getIntent().getBooleanExtra("shabi_benxi", false);
    boolean is2rd = getIntent().getBooleanExtra("HOME_ARGS_2RD", false);
    int sbBenXiNavIndex = getIntent().getIntExtra("shabi_benxi_nav_index", 0);
    Log.w("SBBENXI", "isFromSbBenXi:" + isFromSbBenXi + " sbBenXiNavIndex:" + sbBenXiNavIndex);
    if (isFromSbBenXi || is2rd) {
      // Falls back to tab 0 when there are no buttons or the index is past the end. For example,
      // with 5 buttons, index 5 selects tab 0.
      if (homeTableGuideGroup.getChildCount() <= 0 || sbBenXiNavIndex >= homeTableGuideGroup.getChildCount()) {
        onPageSelected(0);
      } else {
        RadioButton selectedBtn = (RadioButton) homeTableGuideGroup.getChildAt(sbBenXiNavIndex);
        if (selectedBtn != null) {
          // setChecked on an already checked button fires no change callback, so the page is
          // selected directly. Otherwise setChecked fires the listener, which calls
          // onPageSelected.
          if (selectedBtn.isChecked()) {
            onPageSelected(sbBenXiNavIndex);
          } else {
            selectedBtn.setChecked(true);
          }
        }
      }
    } else {
      onPageSelected(0);
    }
  }

  /**
   * 显示子页
   */
  protected void initSingleFragment(Fragment fragment) {
    if (fragment != null) {
      fragmentLayout.setVisibility(View.VISIBLE);
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      // Flushing pending transactions makes isHidden reflect the hide committed just before in
      // onPageSelected.
      fm.executePendingTransactions();
      if (fragment.isHidden()) {
        transaction.show(fragment);
      }
      transaction.commitAllowingStateLoss();
      // Pairs with unChosoed in onPageSelected: the shown fragment is told it is now the active
      // tab.
      if(fragment!=null&&fragment instanceof INaviateState) {
        ((INaviateState) fragment).choosed();
      }
    }
  }

  /**
   * 根据真实LBS重置表格对应频道
   */
  protected final int updateTableFrameStyleLBSItem(CatalogItem lbsNavigateDataId, Fragment old, boolean sameId) {
    Fragment fragment = null;
    int cacheIndex = -1;
    boolean alreadyReleaseCache = false;
    // Finds the tab index whose cached fragment is old. The loop stops at the match, so cacheIndex
    // and fragment describe that entry.
    Iterator<Map.Entry<Integer, Fragment>> iterator = mSecondNavigateBuffer.entrySet().iterator();
    while (iterator != null && iterator.hasNext()) {
      Map.Entry<Integer, Fragment> item = iterator.next();
      cacheIndex = item.getKey();
      fragment = item.getValue();
      if (old == fragment) {
        alreadyReleaseCache = true;
        break;
      }
    }
    // The same catalog id means nothing is rebuilt; the current index is simply returned.
    if (sameId)
      return cacheIndex;
    // Removing the fragment from the manager and the buffer forces the next
    // getSecondNavaigateFragment call to build a new one.
    if (alreadyReleaseCache && fragment != null) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      ((ViewGroup) fragment.getView()).removeView(old.getView());
      transaction.remove(fragment).commitAllowingStateLoss();
      fm.executePendingTransactions();
      mSecondNavigateBuffer.remove(cacheIndex);
    }
    // The navigate at this index in the shared server config is overwritten with the chosen
    // catalog's fields. The new fragment, the title and the tab click handlers then all read the
    // new catalog.
    Navigate newentity = AppFactoryGlobalConfig.getAppServerConfigInfo(HomeActivityBase.this).getNavigates().get(cacheIndex);
    if (newentity == null) {
      newentity = new Navigate();
    }
    newentity.setLbsNavigateDataId(lbsNavigateDataId.getLbsNavigateDataId());
    newentity.setId(lbsNavigateDataId.getCatid());
    newentity.setCategory(lbsNavigateDataId.getCatalog_type());
    newentity.setName(lbsNavigateDataId.getCatname());
    newentity.setLbs_ide(lbsNavigateDataId.getLbs_ide());
    newentity.setLbsItem(lbsNavigateDataId.getLbsItem());
    newentity.setLbsItemList(lbsNavigateDataId.getLbsItemList());
    newentity.setStyle(lbsNavigateDataId.getCatalogStyle());
    newentity.setStyleOther(lbsNavigateDataId.getStyleOther());
    newentity.setAfpAdCatalog(lbsNavigateDataId.getAfpAdCatalog());
    AppFactoryGlobalConfig.getAppServerConfigInfo(HomeActivityBase.this).getNavigates().set(cacheIndex, newentity);

    // Hides every remaining cached fragment so that only the rebuilt one is visible.
    FragmentManager fg = getSupportFragmentManager();
    FragmentTransaction transactionX = fg.beginTransaction();
    for (Integer index : mSecondNavigateBuffer.keySet()) {
      Fragment f = mSecondNavigateBuffer.get(index);
      transactionX.hide(f);
    }
    transactionX.commitAllowingStateLoss();
    Fragment newFragment = getSecondNavaigateFragment(cacheIndex);
    initSingleFragment(newFragment);
    // Sets hadHandle to true on the shared LBSChooseListener instance once the swap is done.
    LBSChooseListener.getInstance().hadHandle = true;
    return cacheIndex;
  }

  @Override
  protected boolean getFitSystemWindow() {
    return false;
  }

  @Override
  public int getStatusBarColor() {
    return 0;
  }
}
