/*
 * Provides a tabbed home screen with one side menu on the left. initDefaultStyle converts each
 * configured navigate into a ModuleItem and builds the tabs and their fragments. It then picks a
 * user-center or settings fragment as the menu and subscribes to LBS city changes. initMenu
 * commits that menu into the left frame, and the "OpenLeftMenu" broadcast opens or closes it.
 */
package com.ixnevex.appfactory.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.home.MoreSettingFragment;
import com.ixnevex.appfactory.fragment.home.NewUserCenterHomeFragment;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

/**
 * 普通导航启动模式 左滑动界面切换
 */
public class HomeLeftMenuActivity extends HomeActivityBase implements LBSChooseListener.LBSCityChoosed {

    /**
     * Each navigate supplies up to two icons, normal first and chosen second. Missing entries stay
     * null, so a one-icon navigate has no chosen icon. The LBS subscription made at the end is
     * undone in onDestroy.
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

        // Members, meaning an is_member value greater than zero, get the user center in menu mode.
        // Everyone else gets the settings page, and both are marked as the left menu.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(HomeLeftMenuActivity.this).getIs_member() > 0) {
            leftMenu = new NewUserCenterHomeFragment();
            ((NewUserCenterHomeFragment) leftMenu).setMenu(true);
            leftMenu.setLeftMenu(true);
        } else {
            leftMenu = new MoreSettingFragment();
            leftMenu.setLeftMenu(true);
        }

        LBSChooseListener.getInstance().addLBSChoosedListener(this);
    }

    /**
     * Commits the menu right away so it is attached before the sliding layout is used. An Arabic
     * layout switches the sliding mode so the menu comes from the other side.
     */
    @Override
    protected void initMenu() {
        super.initMenu();
        if (leftMenu != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_left, leftMenu)
                    .commitNowAllowingStateLoss();
        }

        if (isArable()) {
            // right-to-left layout: menu slides in from the right
            mSliding.setMode(1);
        }

    }

    /**
     * The base handler runs first. The menu opens if hidden, and toggle() closes it if already
     * showing. A null sliding layout or menu makes this a no-op.
     */
    @Override
    public void broadcastRecivehandle(Intent intent) {
        super.broadcastRecivehandle(intent);
        if ("OpenLeftMenu".equals(intent.getAction())) {
            if (mSliding != null && leftMenu != null) {
                if (!mSliding.isMenuShowing()) {
                    mSliding.showMenu(true);
                } else {
                    mSliding.toggle();
                }
            }

        }

    }

    /**
     * Delegates the city change to the tab frame and ignores the returned index.
     */
    @Override
    public void lbsCityChoosed(CatalogItem catalogItem, Fragment old, boolean isCurrentId) {
        updateTableFrameStyleLBSItem(catalogItem, old, isCurrentId);

    }

    /**
     * Removes the LBS subscription before calling the base teardown.
     */
    @Override
    protected void onDestroy() {
        LBSChooseListener.getInstance().removeLBSChoosedListener(this);
        super.onDestroy();
    }
}
