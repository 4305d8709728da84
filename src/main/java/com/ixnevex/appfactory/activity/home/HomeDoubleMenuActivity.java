/*
 * Builds a home screen with a sliding menu on each side and no bottom tab bar. initDefaultStyle
 * turns the server-configured navigates into ModuleItems, hands them to a DoubleMenuLeftFragment,
 * picks a user-center or settings fragment for the other side, and shows the first navigate's
 * content. initMenu then places the two fragments into the left and right frames, swapping sides
 * when isArable() is true. Local broadcasts open or toggle either menu and switch the content
 * fragment. A chosen LBS city renames the matching row in the navigation list.
 */
package com.ixnevex.appfactory.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.pelrelia.app.user.controller.SignInController;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.home.DoubleMenuLeftFragment;
import com.ixnevex.appfactory.fragment.home.MoreSettingFragment;
import com.ixnevex.appfactory.fragment.home.NewUserCenterHomeFragment;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.broadcast.GeneralBroadcast;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

import java.util.Collection;
import java.util.Collections;

@SuppressLint("UseSparseArrays")
public class HomeDoubleMenuActivity extends HomeActivityBase implements LBSChooseListener.LBSCityChoosed {


    /**
     * Released through destory() in onDestroy.
     */
    private SignInController signInController = new SignInController();


    /**
     * super.initChildren() runs first so the inherited views exist before they are hidden. The
     * bottom tab container, its divider and hinderView are hidden because switching happens
     * through the side menus. The LBS listener added here is removed again in onDestroy.
     */
    @Override
    protected void initChildren() {
        super.initChildren();
        homeTableContainer.setVisibility(View.GONE);
        homeBottomDivider.setVisibility(View.GONE);
        hinderView.setVisibility(View.GONE);
        LBSChooseListener.getInstance().addLBSChoosedListener(this);
    }

    @Override
    protected void initMenu() {
        super.initMenu();
        // set the left menu

        if (leftMenu != null) {
            // In a non-Arabic layout the navigation list goes in the left frame. In an Arabic
            // layout it moves to the right frame, so the secondary menu layout is set before the
            // transaction targets menu_frame_right. commitNowAllowingStateLoss applies the
            // replacement synchronously.
            if (!isArable()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_left, leftMenu)
                        .commitNowAllowingStateLoss();
            } else {
                mSliding.setSecondaryMenu(R.layout.sliding_frameright);
                getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_right, leftMenu)
                        .commitNowAllowingStateLoss();
            }
        }

        // 添加右视图
        if (rightMenu != null) {
            // The other menu takes whichever frame the navigation list left free. The secondary
            // menu layout is set on this side only when the layout is non-Arabic.
            if (!isArable()) {
                mSliding.setSecondaryMenu(R.layout.sliding_frameright);
                getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_right, rightMenu)
                        .commitNowAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_left, rightMenu)
                        .commitNowAllowingStateLoss();
            }

        }
        // menus on both sides
        mSliding.setMode(2);

    }

    /**
     * Replaces the inherited setup rather than extending it: one GeneralBroadcast on
     * LocalBroadcastManager listens for the open, close and menu-item-chosen actions. handle is
     * pointed back at this activity after registration.
     */
    @Override
    protected void initBroadcaseReciver() {

        broadcast = new GeneralBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("OpenLeftMenu");
        filter.addAction("OpenRightMenu");

        filter.addAction("CloseLeftMenu");
        filter.addAction("CloseRightMenu");
        filter.addAction("ChoosedMenuItem");

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast, filter);

        broadcast.handle = this;

    }

    /**
     * For each navigate, icon 0 is the normal icon and icon 1 is the chosen icon. With a single
     * icon, the chosen icon stays null; with none, both are null. The same pair fills both icon
     * slots of the ModuleItem.
     */
    @Override
    protected void initDefaultStyle() {
        Collection<Navigate> navigates = Collections.synchronizedCollection(AppFactoryGlobalConfig
                .getAppServerConfigInfo(this).getNavigates());
        for (Navigate navigate : navigates) {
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

        // The navigation list fragment gets the whole moduleItems list under the "data" argument.
        // Its rows therefore share indexes with the navigates.
        leftMenu = new DoubleMenuLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", moduleItems);
        leftMenu.setArguments(bundle);
        // init user info menu

        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
            rightMenu = new NewUserCenterHomeFragment();
            ((NewUserCenterHomeFragment) rightMenu).setMenu(true);
            rightMenu.setLeftMenu(false);
        } else {
            rightMenu = new MoreSettingFragment();
            rightMenu.setLeftMenu(false);
        }

        // default start nav
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates().size() > 0) {
            Fragment frag = getSecondNavaigateFragment(0);
            initSingleFragment(frag);
        }

    }

    /**
     * The base handler runs first for shared actions. On ChoosedMenuItem, every buffered navigate
     * fragment is hidden in one transaction, and then the fragment for the "data" position is
     * shown. The position defaults to 0, so an intent without the extra shows the first navigate.
     * For example, position 2 shows the third navigate.
     */
    @Override
    public void broadcastRecivehandle(Intent intent) {
        super.broadcastRecivehandle(intent);
        if ("ChoosedMenuItem".equals(intent.getAction())) {
            int position = intent.getIntExtra("data", 0);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            for (Integer key : mSecondNavigateBuffer.keySet()) {
                transaction.hide(mSecondNavigateBuffer.get(key));
            }
            transaction.commitAllowingStateLoss();
            Fragment fragment = getSecondNavaigateFragment(position);
            initSingleFragment(fragment);
        } else if ("OpenLeftMenu".equals(intent.getAction())) {
            if (mSliding != null && leftMenu != null) {
                UserInfo userInfo = UserInfo.getUserInfo(this);
                if (userInfo.isLogin() && leftMenu instanceof NewUserCenterHomeFragment) {
                    ((NewUserCenterHomeFragment) rightMenu).refreshLoginInfo(userInfo);
                    ((NewUserCenterHomeFragment) rightMenu).setMenu(true);
                }
                // In an Arabic layout the navigation list sits in the secondary frame, so the
                // secondary menu is opened. Otherwise the primary menu is opened. If the targeted
                // menu is already showing, toggle() closes it.
                if (isArable()) {
                    if (!mSliding.isSecondaryMenuShowing()) {
                        mSliding.showSecondaryMenu(true);
                    } else {
                        mSliding.toggle();
                    }
                } else {
                    if (!mSliding.isMenuShowing()) {
                        mSliding.showMenu(true);
                    } else {
                        mSliding.toggle();
                    }
                }
            }

        } else if ("OpenRightMenu".equals(intent.getAction())) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            if (userInfo.isLogin() && rightMenu instanceof NewUserCenterHomeFragment) {
                ((NewUserCenterHomeFragment) rightMenu).refreshLoginInfo(userInfo);
                ((NewUserCenterHomeFragment) rightMenu).setMenu(true);
            }
            if (mSliding != null && rightMenu != null) {
                // This mirrors the left-menu case. In an Arabic layout the user or settings menu
                // sits in the primary frame; otherwise it sits in the secondary one. A menu that
                // is already open is toggled closed.
                if (isArable()) {
                    if (!mSliding.isMenuShowing()) {
                        mSliding.showMenu(true);
                    } else {
                        mSliding.toggle();
                    }
                } else {
                    if (!mSliding.isSecondaryMenuShowing()) {
                        mSliding.showSecondaryMenu(true);
                    } else {
                        mSliding.toggle();
                    }
                }

            }
        }

    }

    /**
     * The base method returns the index of the updated navigate. That same index addresses the
     * adapter row, because the list was built from moduleItems in navigate order. The row's name
     * and type are replaced, and notifyDataSetChanged redraws it. The cast relies on leftMenu
     * having been created as DoubleMenuLeftFragment in initDefaultStyle.
     */
    @Override
    public void lbsCityChoosed(CatalogItem catalogItem, Fragment old, boolean isCurrentId) {
        int index = super.updateTableFrameStyleLBSItem(catalogItem, old, isCurrentId);
        ModuleItem item = ((DoubleMenuLeftFragment) leftMenu).adaptor.getItem(index);
        item.name = catalogItem.getCatname();
        item.type = catalogItem.getCatalog_type();
        ((DoubleMenuLeftFragment) leftMenu).adaptor.notifyDataSetChanged();
    }

    /**
     * The LBS listener is removed and the sign-in controller released before the base teardown
     * runs.
     */
    @Override
    protected void onDestroy() {
        LBSChooseListener.getInstance().removeLBSChoosedListener(this);
        signInController.destory();
        super.onDestroy();
    }
}
