/*
 * Builds a bottom-tab home screen from the configured navigates and keeps the tabs in step with
 * LBS city choices. It registers for city changes while initialising and unregisters in onDestroy.
 */
package com.ixnevex.appfactory.activity.home;

import android.support.v4.app.Fragment;

import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

public class HomeTableWithSearchUserActivity extends HomeActivityBase implements LBSChooseListener.LBSCityChoosed {

    /**
     * Icon 0 is the normal image and icon 1 the chosen image; a shorter icon list leaves them
     * null. The tabs and their fragments are built only after moduleItems has been filled.
     */
    @Override
    protected void initDefaultStyle() {
        for (Navigate navigate : AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates()) {
            String normalicon = null;
            String chooseicon = null;
            if (navigate.getIcon().size() > 0) {
                normalicon = navigate.getIcon().get(0);
            }
            if (navigate.getIcon().size() > 1) {
                chooseicon = navigate.getIcon().get(1);
            }
            moduleItems.add(new ModuleItem(navigate.getName(), normalicon, chooseicon, normalicon, chooseicon, navigate
                    .getCategory(), navigate.isBigIco()));
        }

        loadTabels();
        initTableFragment(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates());

        LBSChooseListener.getInstance().addLBSChoosedListener(this);
    }


    /**
     * Delegates to the base tab update and discards the returned index.
     */
    @Override
    public void lbsCityChoosed(CatalogItem catalogItem, Fragment old, boolean isCurrentId) {
        updateTableFrameStyleLBSItem(catalogItem, old, isCurrentId);
    }

    /**
     * Removes this activity from the LBS listeners so that the shared listener instance does not
     * keep it after destruction.
     */
    @Override
    protected void onDestroy() {
        LBSChooseListener.getInstance().removeLBSChoosedListener(this);
        super.onDestroy();
    }

}
