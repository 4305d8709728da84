/*
 * Builds one bottom tab per server navigate, using its first icon as the normal image and its
 * second as the chosen image. It then loads the tabs, selects the start tab through
 * initTableFragment and registers for city choices. A city choice goes to the base class, which
 * swaps the matching tab's fragment.
 */
package com.ixnevex.appfactory.activity.home;

import android.support.v4.app.Fragment;

import com.ixnevex.appfactory.R;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

public class HomeActivityStyle8 extends HomeActivityBase implements LBSChooseListener.LBSCityChoosed {

  @Override
  protected void initDefaultStyle(){
    int maxCount = getResources().getInteger(R.integer.bottom_table_maxcount);

    String text;
    String imgUrlDefault;
    String imgUrlChoosed;
    String imgTouchDefault;
    String imgTouchChoosed;

    for (Navigate navigate: AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates()) {
      text = navigate.getName();
      imgUrlDefault = null;
      imgUrlChoosed = null;
      // Icons are optional. With one icon the chosen image stays null, and the touch images reuse
      // the same pair.
      if (navigate.getIcon().size() > 0) {
        imgUrlDefault = navigate.getIcon().get(0);
      }
      if (navigate.getIcon().size() > 1) {
        imgUrlChoosed = navigate.getIcon().get(1);
      }
      imgTouchDefault = imgUrlDefault;
      imgTouchChoosed = imgUrlChoosed;
      ModuleItem moduleItem = null;

      moduleItem = new ModuleItem(text, imgUrlDefault, imgUrlChoosed, imgTouchDefault, imgTouchChoosed, navigate.getCategory(), navigate.isBigIco());
      moduleItems.add(moduleItem);
    }

    loadTabels();

    initTableFragment(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates());

    LBSChooseListener.getInstance().addLBSChoosedListener(this);
  }

  @Override
  public void lbsCityChoosed(CatalogItem lbsX, Fragment old, boolean sameId) {
    updateTableFrameStyleLBSItem(lbsX, old, sameId);
  }
}
