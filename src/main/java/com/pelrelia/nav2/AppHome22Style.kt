/*
 * Hosts the app's navigates in left and right sliding menus instead of a bottom tab bar, using the
 * top-bar controls of the first configured navigate to decide what each side holds.
 * initDefaultStyle builds the menu items from the server config, picks the home index, assigns
 * leftMenu and rightMenu, and shows the home page. initMenu attaches those fragments to the
 * sliding menu frames after a delay. Local broadcasts open the menus and switch pages. LBS city
 * choices rename the matching entry in the navigate menu's adaptor. The activity registers with
 * the LBS listener singleton in initChildren and unregisters in onDestroy.
 */
package com.pelrelia.nav2

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import com.pelrelia.app.user.controller.SignInController
import com.pelrelia.app.user.model.UserInfo
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.ixnevex.appfactory.R
import com.ixnevex.appfactory.activity.home.HomeActivityBase
import com.ixnevex.appfactory.fragment.home.DoubleMenuLeftFragment
import com.ixnevex.appfactory.fragment.home.NewUserCenterHomeFragment
import com.ixnevex.model.ModuleItem
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.newsmodule.utils.LBSChooseListener
import com.ixnevex.reslib.broadcast.GeneralBroadcast
import com.ixnevex.reslib.enums.App22MenuInfo
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.ixnevex.reslib.enums.NavigateHomeEvent
import com.ixnevex.reslib.enums.TopBarControlType
import com.ixnevex.reslib.model.TopBarItem
import java.util.Collections

class AppHome22Style : HomeActivityBase(), LBSChooseListener.LBSCityChoosed, NavigateHomeEvent, App22MenuInfo {

    /**
     * The one DoubleMenuLeftFragment built in initDefaultStyle; the same instance is assigned to
     * leftMenu, rightMenu or both, and chooseHomePage and lbsCityChoosed reach the menu through
     * it.
     */
    var menuFragment: DoubleMenuLeftFragment? = null

    /**默认首页*/
    var homeIndex: Int = 0

    /**
     * First left top-bar item of type navigate on navigate 0; non-null makes menuFragment the left
     * menu.
     */
    override var containLeftNavigate: TopBarItem? = null

    override var containLeftMember: TopBarItem? = null

    /**
     * Every navigate flagged as home is shown and selected in turn, so with two flagged at 1 and
     * 3, index 3 ends up shown and selected in the menu.
     */
    override fun chooseHomePage() {
        val config = AppFactoryGlobalConfig.getAppServerConfigInfo(this)
        config.navigates.forEachIndexed { index, item ->
            val nav = item.getNavigate()
            if (nav.is_home == 1) {
                homeIndex = index
                initSingleFragment(getSecondNavaigateFragment(homeIndex))
                //通知menu选中的下标
                menuFragment?.chooseIndex(index)
            }
        }
    }

    override fun initChildren() {
        super.initChildren()
        // The base layout's tab container, divider and hinderView are hidden; pages are switched
        // only through the menu broadcasts.
        homeTableContainer.visibility = View.GONE
        homeBottomDivider.visibility = View.GONE
        hinderView.visibility = View.GONE
        // Paired with removeLBSChoosedListener in onDestroy so the singleton drops this activity
        // when it is destroyed.
        LBSChooseListener.getInstance().addLBSChoosedListener(this)
    }

    override fun initMenu() {
        super.initMenu()
        // Runs 1500 ms after posting so leftMenu and rightMenu, set in initDefaultStyle, exist; a
        // null side leaves its frame empty, while the mode is set to LEFT_RIGHT either way.
        mRootView.postDelayed({
            if (null != leftMenu) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.menu_frame_left, leftMenu!!).commitNowAllowingStateLoss()
            }
            if (null != rightMenu) {
                // The secondary layout has to be set before the replace below, because it supplies
                // the menu_frame_right container.
                mSliding.setSecondaryMenu(R.layout.sliding_frameright)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.menu_frame_right, rightMenu!!).commitNowAllowingStateLoss()
            }
            mSliding.mode = SlidingMenu.LEFT_RIGHT
        }, 1500L)
    }

    override fun initBroadcaseReciver() {
        //普通的广播处理
        broadcast = GeneralBroadcast()

        // Each action added here is dispatched to broadcastRecivehandle through the handle set
        // below.
        val filter = IntentFilter()
        filter.addAction("OpenLeftMenu")    //打开左侧menu
        filter.addAction("OpenRightMenu")    //打开右侧menu
        filter.addAction("CloseLeftMenu")    //关闭左侧menu

        filter.addAction("CloseRightMenu")   //关闭右侧menu
        filter.addAction("ChoosedMenuItem")   //menu的item选中监听

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast, filter)
        broadcast.handle = this
    }

    override fun initDefaultStyle() {
        val config = AppFactoryGlobalConfig.getAppServerConfigInfo(this)

        val data = Collections.synchronizedCollection(config.navigates)
        data.forEachIndexed { index, item ->

            val icon = if (item.icon.size > 0) item.icon[0] else null
            val icon2 = if (item.icon.size > 1) item.icon[1] else null

            val moduleItem = ModuleItem(
                item.name,
                icon,
                icon2,
                icon,
                icon2,
                item.category,
                item.isBigIco
            )
            moduleItem.navigate = item
            moduleItems.add(moduleItem)

            val nav = moduleItem.navigate
            if (nav.getIs_home() == 1) {
                this.homeIndex =
                    AppFactoryGlobalConfig.getAppServerConfigInfo(this).navigates.indexOf(item)
            }

            // Top-bar controls are read from the first navigate only. A type string that matches
            // no enum constant matches neither navigate nor member.
            if (index == 0) {
                // 按枚举名匹配类型，类型为空时按 fuck 处理
                this.containLeftNavigate =
                    item.top_bar?.left?.firstOrNull { TopBarControlType.navigate.value == (it?.type ?: TopBarControlType.fuck.value) }
                this.containRightNavigate =
                    item.top_bar?.right?.firstOrNull { TopBarControlType.navigate.value == (it?.type ?: TopBarControlType.fuck.value) }

                this.containLeftMember =
                    item.top_bar?.left?.firstOrNull { TopBarControlType.member.value == (it?.type ?: TopBarControlType.fuck.value) }
                this.containRightMember =
                    item.top_bar?.right?.firstOrNull { TopBarControlType.member.value == (it?.type ?: TopBarControlType.fuck.value) }
            }
        }

        val args = Bundle()
        args.putParcelableArrayList("data", moduleItems)   //菜单项目数据
        args.putInt("HOME_ARGS_2RD", homeIndex)

        menuFragment = DoubleMenuLeftFragment()
        menuFragment?.arguments = args

        // Member checks run after navigate checks, so if navigate 0's left side has both a
        // navigate and a member item, the member center becomes the left menu.
        if (containLeftNavigate != null) {
            leftMenu = menuFragment

        }
        if (containLeftMember != null) {
            leftMenu = NewUserCenterHomeFragment().apply { isMenu = true }
        }
        if (containRightNavigate != null) {
            rightMenu = menuFragment
            // If navigate items sit on both sides, leftMenu and rightMenu are the same
            // menuFragment and this flag leaves it marked as a right menu.
            rightMenu!!.isLeftMenu = false
        }
        if (containRightMember != null) {
            rightMenu = NewUserCenterHomeFragment().apply { isMenu = true }
            rightMenu!!.isLeftMenu = false
        }

        val homeNavigate = AppFactoryGlobalConfig.getAppServerConfigInfo(this).navigates
        // With an empty navigate list no page is shown, because homeIndex 0 would have no navigate
        // to point at.
        if (homeNavigate.size > 0) {
            initSingleFragment(getSecondNavaigateFragment(homeIndex))
        }

    }

    override fun broadcastRecivehandle(intent: Intent) {
        super.broadcastRecivehandle(intent)

        val type = intent.action
        if ("ChoosedMenuItem" == type) {
            //leftMenu切换内容页面切换
            val index = intent.getIntExtra("data", 0)
            val fms = supportFragmentManager.beginTransaction()
            val keys = mSecondNavigateBuffer.keys
            keys.forEach {
                fms.hide(mSecondNavigateBuffer[it])
            }
            fms.commitAllowingStateLoss()
            initSingleFragment(getSecondNavaigateFragment(index))
        } else if ("OpenLeftMenu" == type) {
            if (null != this.mSliding && null != leftMenu) {
                val user = UserInfo.getUserInfo(this)
                // A logged-in member center gets fresh user info each time it opens; other menu
                // types are opened unchanged.
                if (user.isLogin && leftMenu is NewUserCenterHomeFragment) {
                    (leftMenu as NewUserCenterHomeFragment).refreshLoginInfo(user)
                    (leftMenu as NewUserCenterHomeFragment).isMenu = true
                }
                // A second OpenLeftMenu while the menu is showing goes through toggle and closes
                // it.
                if (!mSliding.isMenuShowing) {
                    mSliding.showMenu(true)
                } else {
                    mSliding.toggle()
                }
            }

        } else if ("OpenRightMenu" == type) {
            // Unlike the left branch, the user is read before mSliding and rightMenu are checked.
            val user = UserInfo.getUserInfo(this)
            if (user.isLogin && rightMenu is NewUserCenterHomeFragment) {
                (rightMenu as NewUserCenterHomeFragment).refreshLoginInfo(user)
                (rightMenu as NewUserCenterHomeFragment).isMenu = true
            }
            if (null != this.mSliding && null != rightMenu) {
                // Same open-or-toggle rule as the left menu, using the secondary menu state.
                if (!mSliding.isSecondaryMenuShowing) {
                    mSliding.showSecondaryMenu(true)
                } else {
                    mSliding.toggle()
                }
            }
        }
    }

    override fun lbsCityChoosed(catalogItem: CatalogItem, old: Fragment, sameId: Boolean) {
        val index = super.updateTableFrameStyleLBSItem(catalogItem, old, sameId)

        // The item is updated in the navigate menu fragment, whichever side holds it; with no
        // navigate menu shown (no adaptor) there is nothing to update. The index comes from the
        // base class and must be valid for the adaptor.
        val adaptor = menuFragment?.adaptor ?: return
        val item = adaptor.getItem(index)
        // For example, if the base class returns 2, adaptor item 2 takes the city's catname and
        // catalog_type, then the list redraws.
        item!!.name = catalogItem.catname
        item.type = catalogItem.catalog_type
        adaptor.notifyDataSetChanged()

    }

    override var containRightNavigate: TopBarItem? = null
    override var containRightMember: TopBarItem? = null

    /**
     * The listener is removed and the controller destroyed before the base teardown runs.
     */
    override fun onDestroy() {
        LBSChooseListener.getInstance().removeLBSChoosedListener(this)
        signInController.destory()
        super.onDestroy()
    }

    /**
     * Created with the activity; in this class its only use is destory in onDestroy.
     */
    private val signInController: SignInController = SignInController()

}
