/*
 * Shows a single page and no tab bar: only the first server navigate, rendered as one fragment
 * added to fragmentLayout. The activity registers with LBSChooseListener in init and unregisters
 * in onDestroy. A city choice with a different id removes the old fragment and adds one built from
 * the chosen catalog.
 */
package com.ixnevex.appfactory.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixnevex.appfactory.R;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.newsmodule.fragment.newslist.TableCatalogItemsFragmentBase;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityStyle9 extends AbstractHomeActivity implements LBSChooseListener.LBSCityChoosed {

  @Override
  public int getLayoutResID() {
    return R.layout.activitystyle9;
  }

  @Override
  void init() {
    // Any exception while building the page is printed, not thrown, so registration for city
    // choices still happens.
    try {
      initDefaultStyle();
    } catch (Exception e) {
      e.printStackTrace();
    }
    LBSChooseListener.getInstance().addLBSChoosedListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LBSChooseListener.getInstance().removeLBSChoosedListener(this);
  }

  boolean getIsMember() {
    return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0;
  }

  /**
   * 只显示第一个导航；没有子分类时用导航本身作为唯一子分类
   */
  protected void initDefaultStyle() {
    // get(0) throws on an empty navigate list; the catch in init absorbs that.
    Navigate navigate = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().get(0);
    // When the navigate has no children, one child copied from the navigate itself is added, so
    // the fragment built below always sees at least one child entry.
    if (navigate.getCategoryChildren() == null || navigate.getCategoryChildren().size() == 0) {
      List<Navigate.CategoryChildren> children = new ArrayList<>();
      Navigate.CategoryChildren child = new Navigate.CategoryChildren();
      child.setAfpAdCatalog(navigate.getAfpAdCatalog());
      child.setCategory(navigate.getCategory());
      child.setId(navigate.getId());
      child.setLbsNavigateDataId(navigate.getLbsNavigateDataId());
      child.setName(navigate.getName());
      child.setStyle(navigate.getStyle());
      child.setStyleOther(navigate.getStyleOther());
      children.add(child);
      navigate.setCategoryChildren(children);
    }
    Fragment fragment = AppModuleUtils.getNavigateFragment(navigate, 0, this, 0);
    initSingleFragment(fragment);
  }

  /**
   * 显示子页
   */
  protected void initSingleFragment(Fragment fragment) {
    if (fragment != null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // Unlike the base class, the fragment is added on every call and is neither cached nor
      // hidden.
      transaction.add(R.id.fragmentLayout, fragment);
      transaction.commitAllowingStateLoss();
      if (fragment != null && fragment instanceof INaviateState) {
        // For TableCatalogItemsFragmentBase fragments, hadChooseZero is set to true before choosed
        // is called.
        if (fragment instanceof TableCatalogItemsFragmentBase) {
          ((TableCatalogItemsFragmentBase) fragment).hadChooseZero = true;
        }
        ((INaviateState) fragment).choosed();
      }
    }
  }

  @Override
  public void lbsCityChoosed(CatalogItem lbsX, Fragment old, boolean sameId) {
    // When the same catalog id is chosen again, the current page is kept as it is.
    if (!sameId) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.remove(old);
      transaction.commitAllowingStateLoss();
      fm.executePendingTransactions();
      // A new Navigate is built here, whereas the base class overwrites the entry in the server
      // config. The shared navigate list is left unchanged.
      Navigate newentity = new Navigate();
      newentity.setId(lbsX.getCatid());
      newentity.setCategory(lbsX.getCatalog_type());
      newentity.setName(lbsX.getCatname());
      newentity.setLbs_ide(lbsX.getLbs_ide());
      newentity.setLbsItem(lbsX.getLbsItem());
      newentity.setLbsItemList(lbsX.getLbsItemList());
      newentity.setStyle(lbsX.getCatalogStyle());
      newentity.setStyleOther(lbsX.getStyleOther());
      newentity.setAfpAdCatalog(lbsX.getAfpAdCatalog());
      Fragment fragment = AppModuleUtils.getNavigateFragment(newentity, 0, this);
      initSingleFragment(fragment);
    }
  }
}
