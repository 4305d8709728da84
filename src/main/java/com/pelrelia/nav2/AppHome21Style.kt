/*
 * Builds the bottom tab bar of the home screen from the server navigation config and keeps it in
 * step with page selection and pull gestures. initDefaultStyle turns each navigate entry into a
 * ModuleItem, remembers the entry flagged is_home == 1 in homeIndex, and registers for LBS city
 * events, which onDestroy removes again. Checking a tab selects its page and repaints the bar
 * background from that entry's bottom_background. Tabs of type "31" open BaoLiaoActivity on touch
 * instead. During a two-level pull, the tab bar, divider and hinder view are hidden and later
 * shown again.
 */
package com.pelrelia.nav2

import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton

import com.pelrelia.fbnavsk.Fuck21SecondFloorPullListener
import com.pelrelia.fbnavsk.setFloorPullListener
import com.pelrelia.view.XSmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.ixnevex.appfactory.activity.home.HomeActivityBase
import com.ixnevex.assembly.views.RadioButtonX
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils
import com.ixnevex.model.ModuleItem
import com.ixnevex.model.R
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoActivity
import com.ixnevex.newsmodule.utils.LBSChooseListener
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.ixnevex.reslib.enums.NavigateHomeEvent

/**
 * @describe: appHome 2.1 主题.
 */
@Suppress("DEPRECATION")
class AppHome21Style : HomeActivityBase(), LBSChooseListener.LBSCityChoosed, NavigateHomeEvent, Fuck21SecondFloorPullListener {

    /**
     * Index of the navigate entry flagged is_home == 1. It stays 0 when no entry is flagged. Both
     * initDefaultStyle and chooseHomePage overwrite it.
     */
    var homeIndex = 0

    /**
     * For example, a 50 px tab height plus an 800 px measured layout gives a whenHideNavHeight of
     * 850.
     */
    override fun startTwoLevel(topLayerRefreshLayout: XSmartRefreshLayout) {
        // 隐藏底部导航所需高度：标签栏高度 + 刷新布局高度
        topLayerRefreshLayout.whenHideNavHeight = resources.getDimensionPixelOffset(R.dimen.home_table_btn_height) + topLayerRefreshLayout.measuredHeight
    }

    override fun onHeaderMove(topLayerRefreshLayout: XSmartRefreshLayout, header: RefreshHeader?, dragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
        // 二级界面展开时隐藏底部标签栏及遮挡，结束时重新显示
        val state = topLayerRefreshLayout.state
        // Hides only after release and once dragged past a third of the maximum; with
        // maxDragHeight 600 the offset must exceed 200. Any other state leaves visibility
        // unchanged.
        if (state == RefreshState.TwoLevelReleased && offset > maxDragHeight / 3) {
            homeBottomDivider.visibility = View.GONE
            hinderView.visibility = View.GONE
            homeTableContainer.visibility = View.GONE
        } else if (state == RefreshState.TwoLevelFinish) {
            homeBottomDivider.visibility = View.VISIBLE
            hinderView.visibility = View.VISIBLE
            homeTableContainer.visibility = View.VISIBLE
        }
    }

    /**
     * 尝试 切换到 [homeIndex] 位置处的table。
     * 遍历所有的标签，检验哪个是[is_home==1]的标签。
     */
    override fun chooseHomePage() {
        val appServerConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(this)
        // Every flagged entry is handled in turn, so if several are flagged the last one ends up
        // in homeIndex.
        for ((index, navigate) in appServerConfigInfo.navigates.withIndex()) {
            if (navigate.navigate.is_home == 1) {
                homeIndex = index
                changeSelectedNavBg(homeIndex)
                val childAt = homeTableGuideGroup.getChildAt(homeIndex)
                childAt as RadioButton
                //如果需要选中的标签正是 当前选中的标签，那么 就不会触发 [onCheckChanged]
                if (childAt.isChecked) {
                    // Setting isChecked to true on a button that is already checked fires no
                    // listener, so the page is selected directly here.
                    onPageSelected(homeIndex)
                } else {
                    childAt.isChecked = true
                }
            }
        }
    }

    override fun initDefaultStyle() {
        window.decorView.fitsSystemWindows = fitSystemWindow
        // 根据导航配置生成标签项
        val appServerConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(this)
        for (item in appServerConfigInfo.navigates) {
            // icon[0] is the normal icon and icon[1] the selected one; a missing icon becomes
            // null. The same pair is passed twice.
            val icoNormal = if (item.icon.size > 0) item.icon[0] else null
            val icoSelect = if (item.icon.size > 1) item.icon[1] else null
            val moduleItem = ModuleItem(item.name, icoNormal, icoSelect, icoNormal, icoSelect, item.category, item.isBigIco)
            moduleItem.navigate = item
            if (moduleItem.navigate.is_home == 1) {
                intent.putExtra("HOME_ARGS_2RD", true)
                //确定了 首页 在 标签中的位置
                val appServerConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(this)
                // Uses indexOf on a freshly fetched config, so the match depends on the entries'
                // equality.
                homeIndex = appServerConfigInfo.navigates.indexOf(item)
                intent.putExtra("shabi_benxi_nav_index", homeIndex)
            }
            // moduleItems keeps the order of navigates, which the index lookups in
            // changeSelectedNavBg and setRadionBtnListener rely on.
            moduleItems.add(moduleItem)
        }

        //装填动态标签。
        loadTabels()
        initTableFragment(AppFactoryGlobalConfig.getAppServerConfigInfo(this).navigates)

        // 这里是接收 LBS城市选择事件流程。
        LBSChooseListener.getInstance().addLBSChoosedListener(this)
        //初始化第一次 样式
        if (moduleItems.size > 0) {
            // Skipped when the config has no entries, since there is no tab to style.
            changeSelectedNavBg(homeIndex)
        }
    }

    /**
     * 给rb 设置选中监听。
     */
    override fun setRadionBtnListener(radioButtonX: RadioButtonX?, index: Int) {
        radioButtonX?.let { button ->
            val itemType = button.getTag(com.ixnevex.appfactory.R.id.tag_radio_ModuleItem_type) as String
            if ("31" == itemType) {
                // The listener returns true for every event, so a type "31" tab is never checked.
                // It clears selection on each touch and starts the activity only on ACTION_UP.
                button.setOnTouchListener { _, event ->
                    button.isSelected = false
                    if (event.action == MotionEvent.ACTION_UP) {
                        val intent = Intent(this, BaoLiaoActivity::class.java)
                        try {
                            // An exception from the name lookup is only printed, so the activity
                            // still starts without a title.
                            intent.putExtra("title", moduleItems?.get(index)?.name)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val appServerConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(this)
                        // catalogId comes from the navigate entry at the same index as the button.
                        intent.putExtra("catalogId", appServerConfigInfo.navigates[index].id)
                        startActivity(intent)
                    }
                    true
                }
            } else {
                // Only the transition to checked acts: the close-player broadcast is sent first,
                // then the page switch, then the background change.
                button.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        //发送关闭视频广播
                        MultiUtils.sendClosePlayerBrode(this)
                        onPageSelected(index)
                        //修改选中背景
                        changeSelectedNavBg(index)
                    }
                }
            }
        }
        /**
         * 监听，一级界面 和 三级 界面，处理特殊样式
         */
        setFloorPullListener(this)
    }

    /**
     * 根据选中标签的配置切换底部标签栏的背景。
     */
    private fun changeSelectedNavBg(index: Int) {
        // An out-of-range index, or an entry without bottom_background, leaves the bar unchanged.
        if (index < moduleItems.size) {
            val nav = moduleItems[index].navigate
            nav.bottom_background?.let {
                // Type "1" means a solid colour, and Color.parseColor throws on an unparseable
                // string. Any other type shows the image and makes the hinder view transparent.
                if ("1" == it.type) {
                    skinFooterImage.visibility = View.GONE
                    hinderView.setBackgroundColor(Color.parseColor(it.color))
                } else {
                    skinFooterImage.visibility = View.VISIBLE
                    skinFooterImage.load(it.img)
                    hinderView.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    /**
     * The city choice is passed straight on to the base class, which updates the tab frame.
     */
    override fun lbsCityChoosed(catalogItem: CatalogItem, old: Fragment, sameId: Boolean) {
        updateTableFrameStyleLBSItem(catalogItem, old, sameId)
    }

    override fun onDestroy() {
        //移除 LBS监听
        LBSChooseListener.getInstance().removeLBSChoosedListener(this)
        super.onDestroy()
    }

}
