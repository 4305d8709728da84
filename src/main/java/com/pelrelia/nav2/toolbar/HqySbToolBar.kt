/*
 * A Toolbar that puts its own layout in place of the built-in title and fills that layout with
 * controls described by a Navigate's top_bar. The constructor clears the title and insets and
 * inflates the container. Then update pads and resizes the bar for the status bar and builds the
 * views. Left items are chained from the start edge and right items from the end edge. The first
 * middle item is centered between the two chains, and the first bottom item becomes a full-width
 * search box that makes the bar taller. Every built view is kept in a map keyed by its item, and a
 * second pass gives each one a click listener chosen by its control type.
 */
package com.pelrelia.nav2.toolbar

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.nav2.generateBottomSearchBox
import com.pelrelia.nav2.generateLp
import com.pelrelia.nav2.generateView
import com.pelrelia.nav2.isImageIcon
import com.pelrelia.nav2.isSearchBox
import com.pelrelia.nav2.startActivity
import com.pelrelia.sb.live.sdk.Reflect
import com.ixnevex.model.R
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.reslib.enums.App22MenuInfo
import com.ixnevex.reslib.enums.Navigate
import com.ixnevex.reslib.enums.NavigateHomeEvent
import com.ixnevex.reslib.enums.ToolBarActionF5OrTop
import com.ixnevex.reslib.enums.TopBarControlClickType
import com.ixnevex.reslib.enums.TopBarControlType
import com.ixnevex.reslib.model.TopBarItem
import com.ixnevex.reslib.util.JiNanTenant

class HqySbToolBar : Toolbar {


    /**
     * Holds every generated control and the middle wrapper. If the inflated layout lacks this id
     * it stays null, and the safe-call addView calls then add nothing.
     */
    var container: RelativeLayout? = null
    /**
     * Passes the appcompat toolbarStyle attribute as the default style, so a toolbar inflated from
     * XML keeps standard toolbar styling.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle)
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        super.setTitle("")
        this.id = com.ixnevex.model.R.id.hqysb_toolbar
        // Zero insets let the container start at the bar's very edge instead of after the
        // toolbar's default start inset.
        setContentInsetsAbsolute(0, 0)
        setContentInsetsRelative(0, 0)
        this.setContentInsetStartWithNavigation(0)
        // Because this toolbar is passed as the root, the layout is attached to it and the toolbar
        // itself is returned, so the findViewById below searches the inflated layout.
        val inflate = LayoutInflater.from(context).inflate(com.ixnevex.model.R.layout._newnavtoolbarcontainer, this)
        container = inflate.findViewById(com.ixnevex.model.R.id.toolbarContainer)
    }


    /**
     * When addChildView is false, only padding and height change. Views are appended without
     * clearing the container. The fragment is only used for refresh and top clicks.
     */
    fun update(navigate: Navigate, fragment: Any? = null, addChildView: Boolean = true) {
        // On API 19 and above the bar gets top padding equal to the status bar and grows by the
        // same amount. For example, a 72px status bar plus a 144px bar height gives 216px.
        if (Build.VERSION.SDK_INT >= 19) {
            val statusBarHeight = ViewUtils.getStatusBarHeight(context.resources)
            setPaddingRelative(0, statusBarHeight, 0, 0)
            val heightNew = (statusBarHeight + context.resources.getDimension(R.dimen.top_action_bar_height)).toInt()
            // layoutParams must already be set, either by a parent or by the caller, before update
            // runs.
            layoutParams.height = heightNew
            requestLayout()
        }

        if (addChildView) {

            // These hold the ids of previously placed views for relative rules. A value of 0 means
            // no previous view, so chaining only works when generated views have positive ids.
            var lastID = 0
            var startID = 0
            var endID = 0

            // Views are collected here so listeners can be attached in a separate pass after all
            // layout is done.
            val cacheViews = HashMap<TopBarItem, View>()

            // For left items A, B, C: A aligns to the parent start, B goes END_OF A, C goes END_OF
            // B. startID ends as C's id, the innermost left view, which the middle wrapper uses.
            navigate.top_bar?.left?.let {
                for (item in it) {
                    val generateView = item.generateView(context)
                    // An item whose view cannot be generated is skipped, and the chain continues
                    // from the last view that was placed.
                    generateView ?: continue
                    lastID = generateView.id
                    generateView.contentDescription = item.content
                    val generateLp = generateLp(context, false)
                    if (startID > 0) {
                        generateLp.addRule(RelativeLayout.END_OF, startID)
                    } else {
                        generateLp.addRule(RelativeLayout.ALIGN_PARENT_START)
                    }

                    // Image icons get a square width equal to the bar height.
                    if (item.isImageIcon()) {
                        generateLp.width =
                            context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                    }
                    startID = generateView.id
                    cacheViews[item] = generateView
                    container?.addView(generateView, generateLp)
                }
            }

            // The right chain starts fresh, so its first view pins to the parent end rather than
            // to a left view.
            lastID = 0
            // For right items X, Y: X aligns to the parent end and Y goes START_OF X, so list
            // order runs from the edge inward. endID ends as Y's id, the innermost right view.
            navigate.top_bar?.right?.let {
                for (item in it) {
                    val generateView = item.generateView(context)
                    generateView ?: continue
                    endID = generateView.id
                    generateView.contentDescription = item.content
                    val generateLp = generateLp(context, false)
                    if (lastID > 0) {
                        generateLp.addRule(RelativeLayout.START_OF, lastID)
                    } else {
                        generateLp.addRule(RelativeLayout.ALIGN_PARENT_END)
                    }

                    if (item.isImageIcon()) {
                        generateLp.width =
                            context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                    }
                    lastID = generateView.id
                    cacheViews[item] = generateView
                    container?.addView(generateView, generateLp)
                }
            }


            // Only the first middle item is used. Its wrapper spans from the innermost left view,
            // or the parent start, to the innermost right view, or the parent end, and centers its
            // content.
            var containerCenter: RelativeLayout? = null
            navigate.top_bar?.middle?.let {
                for ((index, item) in it.withIndex()) {
                    if (index != 0) {
                        continue
                    }
                    containerCenter = RelativeLayout(context).apply {
                        this.gravity = Gravity.CENTER
                    }
                    val generateLp1 = generateLp(context, false)
                    if (startID > 0) generateLp1.addRule(RelativeLayout.END_OF, startID) else generateLp1.addRule(
                        RelativeLayout.ALIGN_PARENT_START
                    )
                    if (endID > 0) generateLp1.addRule(RelativeLayout.START_OF, endID) else generateLp1.addRule(
                        RelativeLayout.ALIGN_PARENT_END
                    )
                    // The wrapper is added before the null check below, so an empty wrapper stays
                    // in the container if the view cannot be generated.
                    container?.addView(containerCenter, generateLp1)

                    val generateView = item.generateView(context, true)
                    generateView ?: continue
                    generateView.contentDescription = item.content

                    val generateLp = generateLp(context, false)
                    // Full width is the default. Image icons replace it with a square width, while
                    // search boxes keep it and get a fixed dimen28 height.
                    generateLp.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    generateLp.addRule(RelativeLayout.CENTER_IN_PARENT)
                    cacheViews[item] = generateView
                    if (item.isImageIcon()) {
                        generateLp.width =
                            context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                    } else if (item.isSearchBox()) {
                        generateLp.height =context.resources.getDimensionPixelOffset(R.dimen.dimen28)
                    }
                    containerCenter?.addView(generateView, generateLp)
                }
            }

            navigate.top_bar?.bottom?.let {
                for ((index, item) in it.withIndex()) {
                    if (index != 0) {
                        continue
                    }
                    // Changing the item's type makes the listener pass treat this view as a search
                    // box, so tapping it opens the search screen.
                    item.type = TopBarControlType.searchBox.name
                    val generateView = item.generateBottomSearchBox(context)
                    generateView ?: continue
                    generateView.id

                    generateView.contentDescription = item.content

                    // The box spans the full width and is pinned to the container bottom, with
                    // dimen10 side margins and a dimen8 bottom margin.
                    val generateLp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    generateLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    generateLp.marginStart = generateView.resources.getDimension(R.dimen.dimen10).toInt()
                    generateLp.marginEnd = generateView.resources.getDimension(R.dimen.dimen10).toInt()
                    generateLp.bottomMargin = generateView.resources.getDimension(R.dimen.dimen8).toInt()

                    generateView.id
                    cacheViews[item] = generateView

                    container?.addView(generateView, generateLp)


                    // The logged search-box height is normally 0 here, since no layout pass has
                    // run yet.
                    Log.d("HqySbToolBar", "HqySbToolBar height =${layoutParams.height} searchbox H:${generateView.height}")
                    // Because the box's real height is unknown, the bar grows by dimen30 plus
                    // dimen8 instead. For example, with those at 90px and 24px, a height of 216
                    // becomes 330.
                    layoutParams.height = layoutParams.height + (generateView.resources.getDimension(R.dimen.dimen30)+generateView.resources.getDimension(R.dimen.dimen8)).toInt()

                    requestLayout()
                    Log.d("HqySbToolBar", "HqySbToolBar reset height =${layoutParams.height}  searchbox H:${generateView.height}")

                }
            }



            // TopBarControlType.valueOf throws for a type string that is not an enum name. That
            // call sits outside any try, so the exception leaves update.
            cacheViews.entries.forEach {
                val viewItem = it.key
                val view = it.value
                val controlType = TopBarControlType.valueOf(viewItem.type)

                when (controlType) {
                    // Search buttons and search boxes both open the search activity by class name
                    // through the startActivity extension.
                    TopBarControlType.searchBtn -> {
                        view.setOnClickListener {
                            context.startActivity("com.ixnevex.appfactory.activity.search.SearchActivity")
                        }
                    }
                    TopBarControlType.searchBox -> {
                        view.setOnClickListener {
                            context.startActivity("com.ixnevex.appfactory.activity.search.SearchActivity")
                        }
                    }
                    // When the context implements App22MenuInfo, tapping sends a local broadcast.
                    // Its action is SYNC by default, OpenLeftMenu if a left member is set, and
                    // OpenRightMenu if a right one is set. Right wins when both are set because it
                    // is checked last.
                    TopBarControlType.member -> {
                        view.setOnClickListener {
                            if (context is App22MenuInfo) {
                                val intent = Intent()
                                intent.action = "android.intent.action.SYNC"
                                val app22MenuInfo = context as App22MenuInfo
                                if (app22MenuInfo.containLeftMember != null) {
                                    intent.action = "OpenLeftMenu"
                                }
                                if (app22MenuInfo.containRightMember != null) {
                                    intent.action = "OpenRightMenu"
                                }
                                //广播发送数据
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                            } else {
                                //================ 直接登录 ===============
                                val cls = "com.ixnevex.newsmodule.utils.LoginUtils"
                                val on = Reflect.on(cls)
                                val userInfo = UserInfo.getUserInfo(context)
                                if (!userInfo.isLogin && JiNanTenant.isParty(context)) {
                                    on.callBest("invokeLightTower", context)
                                } else {
                                    val intent = Intent()
                                    val className = "com.ixnevex.appfactory.activity.UserCeneterHomeActivity"
                                    intent.setClassName(context, className)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                    TopBarControlType.navigate -> {
                        // A listener is attached only when the view is an ImageView and the
                        // context is App22MenuInfo. Otherwise this view gets no click handler.
                        if (view is ImageView && context is App22MenuInfo) {
                            view.setOnClickListener {
                                val intent = Intent()
                                intent.action = "android.intent.action.SYNC"
                                val app22MenuInfo = context as App22MenuInfo
                                if (app22MenuInfo.containLeftNavigate != null) {
                                    intent.action = "OpenLeftMenu"
                                }
                                if (app22MenuInfo.containRightNavigate != null) {
                                    intent.action = "OpenRightMenu"
                                }
                                //广播发送数据
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                            }
                        }
                    }
                    TopBarControlType.qrCode -> {
                        view.setOnClickListener {
                            context.startActivity("com.ixnevex.cloud.qrcodescan.MipcaActivityCapture")
                        }
                    }
                    else -> {
                        // Other types are handled by parsing item.click into a click action. If
                        // parsing throws, the exception is swallowed and the view is left without
                        // a listener.
                        try {
                            val click = viewItem.click
                            val controlClick = TopBarControlClickType.valueOf(click)
                            view.setOnClickListener {
                                // The host activity is looked up at click time, and a home click
                                // only works if it implements NavigateHomeEvent.
                                val topContext = ViewUtils.searchTintContextHostActivity(context)
                                when (controlClick) {
                                    TopBarControlClickType.home -> {
                                        if (topContext is NavigateHomeEvent) {
                                            topContext.chooseHomePage()
                                        }
                                    }
                                    TopBarControlClickType.refresh -> {
                                        // Refresh and top act on the fragment passed to update. If
                                        // it is null or does not implement ToolBarActionF5OrTop,
                                        // the click does nothing.
                                        if (fragment is ToolBarActionF5OrTop) {
                                            fragment.f5()
                                        }
                                    }
                                    TopBarControlClickType.top -> {
                                        if (fragment is ToolBarActionF5OrTop) {
                                            fragment.gun()
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }


        }
    }

}
