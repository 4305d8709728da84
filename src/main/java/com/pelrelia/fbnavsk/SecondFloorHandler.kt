/*
 * Builds the pull-down effects for a news fragment from the fragment's `navigate.special_effect`
 * value. `initFStyle` is the entry point. It first sets the content's top padding through
 * `navPaddingTopMatch`, then picks a path: `initSecondFloor` for SECONDFLOOR, `initSouHuStyle` for
 * TRANSBG, and nothing more for any other value. Both paths inflate the same `secondFloorStub`
 * with different layouts, look up the lower `secondFloorRefresh` layout and hang listeners on the
 * upper and lower refresh layouts. On the SECONDFLOOR path, pulling the upper layout fades the
 * toolbar and tab row out while the lower layer fades in, and pulling the lower layer back up
 * closes it. The module-level `floorPullListener` is shared by every fragment and receives the
 * upper layout's pull callbacks.
 */
package com.pelrelia.fbnavsk

import android.os.Build
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.ImageView

import com.pelrelia.nav2.fragment.HqySBFragment
import com.pelrelia.nav2.toolbar.HqySbToolBar
import com.pelrelia.view.XSmartRefreshLayout
import com.pelrelia.view.basicstyle.BasicStyleHeader
import com.pelrelia.view.twolevel.XTrans2Footer
import com.pelrelia.view.twolevel.XTwoLevelFooter
import com.pelrelia.view.twolevel.XTwoLevelHeader
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.TwoLevelHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.fragment.navigate.IHammerNavigate4LBS
import com.ixnevex.reslib.enums.secondNavOnToolBar
import java.util.concurrent.atomic.AtomicReference

/**
 * Values compared against `navigate.special_effect`; a null `navigate` or effect is treated as
 * NONE.
 */
const val NONE = 0
const val TRANSBG = 1
const val SECONDFLOOR = 2
/**
 * Log tag used by the header and footer movement traces below.
 */
const val SecondTag = "SecondTag"

/**
 * Runs the padding step for every fragment, including NONE ones, before the style checks. Only
 * TRANSBG and SECONDFLOOR go on to build a lower layer under `topLayerRefreshLayout`; `header` is
 * used only by the TRANSBG path.
 */
fun HqySBFragment.initFStyle(topLayerRefreshLayout: XSmartRefreshLayout, header: View?) {
    val hqySBFragment = this
    hqySBFragment.navPaddingTopMatch()

    // Fragments nested under an IHammerNavigate4LBS parent keep the padding step but get no pull
    // effect.
    if (hqySBFragment.parentFragment is IHammerNavigate4LBS) {
        return
    }
    val navigate = hqySBFragment.navigate
    val style = navigate?.special_effect ?: 0
    if (style == TRANSBG || style == SECONDFLOOR) {
        // When hosted in a SecondNav, the divider under its tab row is hidden so the layer behind
        // shows through without a line.
        if (hqySBFragment.rootFragment is SecondNav) {
            (hqySBFragment.rootFragment as SecondNav).setTableBottomDivideVisible(false)
        }

        // `0xffffffff` is a Long literal; `toInt()` turns it into -1, which is opaque white in
        // ARGB. The content covers the lower layer, and the layer is seen only where the content
        // has been pulled away.
        topLayerRefreshLayout.refreshContent?.view?.setBackgroundColor(0xffffffff.toInt())

        // Gives the upper layout a name distinct from the one the lower layout gets in either
        // path.
        topLayerRefreshLayout.name = "上层刷新"

        if (style == SECONDFLOOR) {
            hqySBFragment.initSecondFloor(topLayerRefreshLayout)
        } else {
            hqySBFragment.initSouHuStyle(topLayerRefreshLayout, header)
        }
    }
}

/**
 * 2楼下拉监听
 */
var floorPullListener: Fuck21SecondFloorPullListener? = null

// The property's own JVM setter already has this name.
@JvmName("changeFloorPullListener")
fun setFloorPullListener(listener: Fuck21SecondFloorPullListener?) {
    floorPullListener = listener
}

/**
 * Inflates the lower layer and attaches a two-level header to the upper layout. The header is
 * fired when the pull passes the floor rate, which opens the floor. The upper layout's movement
 * cross-fades the two layers. The lower layout's footer drag pushes the upper layout back up to
 * close the floor.
 */
fun HqySBFragment.initSecondFloor(topLayerRefreshLayout: XSmartRefreshLayout) {
    val hqySBFragment = this
    val mSecondFloorStub = hqySBFragment.mRootView?.findViewById<ViewStub>(R.id.secondFloorStub)
    // The layout resource must be set before `inflate()`. Once inflated, the stub is no longer in
    // the hierarchy, so a later lookup of `secondFloorStub` returns null and the `?.` calls do
    // nothing.
    mSecondFloorStub?.layoutResource = R.layout._fhssecondfloorlevel
    mSecondFloorStub?.inflate()
    val mSecondFloorRefresh: XSmartRefreshLayout? =
        hqySBFragment.mRootView.findViewById(R.id.secondFloorRefresh)
    // The lower layer starts hidden; `onHeaderMoving` makes it visible once the pull percent is
    // above zero.
    mSecondFloorRefresh?.visibility = View.GONE
    mSecondFloorRefresh?.name = "下层刷新"
    val recyclerView: RecyclerView? = hqySBFragment.mRootView.findViewById(R.id.secondFloorRecyclerView)
    // Top padding equals the status bar height, so the first item of the lower list is not drawn
    // under the status bar.
    recyclerView?.setPaddingRelative(
        recyclerView.paddingStart,
        ViewUtils.getStatusBarHeight(topLayerRefreshLayout.context.resources),
        recyclerView.paddingEnd,
        recyclerView.paddingBottom
    )
    // The views that fade while pulling default to this fragment's own toolbar, root and
    // background. Inside a SecondNav they are swapped for the host's views, because the host draws
    // the visible toolbar and tab row.
    var fgToolBar = hqySBFragment.toolbar
    var fgRootView = hqySBFragment.mRootView
    var top_back_ground = hqySBFragment.top_back_ground
    if (hqySBFragment.rootFragment is SecondNav) {
        fgToolBar = (hqySBFragment.rootFragment as SecondNav).toolbar
        fgRootView = (hqySBFragment.rootFragment as SecondNav).mRootView
        top_back_ground = (hqySBFragment.rootFragment as SecondNav).top_back_ground
    }
    // Loads data into the lower list; `onStateChanged` reloads it each time the upper layout
    // reaches RefreshFinish.
    val specialEffectDataUtils =
        SpecialEffectDataUtils(recyclerView, hqySBFragment.nid)
    specialEffectDataUtils.setCatalog(hqySBFragment.fragmentArguments?.getParcelable("catalog"))
    val twoLevelHeader = XTwoLevelHeader(topLayerRefreshLayout.context)
    twoLevelHeader.setFloorRage(1.25f)
    // Runs each time the floor opens. Returning true lets the header go on into the two-level
    // state.
    twoLevelHeader.setOnTwoLevelListener {
        Log.w(SecondTag, "onTwoLevel")
        // The click listener is set again on every opening and replaces the earlier one. A tap
        // closes the floor and resets the lower spinner to 0.
        twoLevelHeader.view.findViewById<View>(R.id.secondFloorIconLayer)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    twoLevelHeader.finishTwoLevel()
                    mSecondFloorRefresh?.moveSpinnerInfinitely(0F)
                }

            })
        // Horizontal paging is blocked while the floor is open, so a sideways swipe cannot switch
        // tabs underneath it. It is re-enabled in `onStateChanged` on TwoLevelFinish → None.
        if (hqySBFragment.rootFragment is SecondNav)
            (hqySBFragment.rootFragment as SecondNav)?.viewPager?.allowLeftRightTouch = false//进入2楼屏蔽viewPager的触摸


        // The lower layer accepts touches only while the floor is open; the reset in
        // `onStateChanged` turns this off again.
        mSecondFloorRefresh?.touchEnable = true
        floorPullListener?.startTwoLevel(topLayerRefreshLayout)

        // The floating window is hidden while the floor is open and shown again when the floor
        // closes.
        if (hqySBFragment.haveFloat()) {
            hqySBFragment.setFloatWinVisible(View.GONE)//进入2楼屏蔽漂浮窗口
        }
        true
    }
    twoLevelHeader.setRefreshHeader(XTwoLevelHeader.SecondFloorHeader(topLayerRefreshLayout.context))
    topLayerRefreshLayout.setRefreshHeader(twoLevelHeader)
    // Drives the cross-fade from the pull percent and reloads or resets state on state changes.
    topLayerRefreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
        override fun onHeaderMoving(
            header: RefreshHeader?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int
        ) {
            super.onHeaderMoving(
                header,
                isDragging,
                percent,
                offset,
                headerHeight,
                maxDragHeight
            )
            // Forwards every header movement to the shared listener, if one is set, along with the
            // upper layout it came from.
            floorPullListener?.onHeaderMove(
                topLayerRefreshLayout, header, isDragging, percent, offset, headerHeight,
                maxDragHeight
            )
            Log.w(
                SecondTag,
                "headerMoving" +
                        " isDragging:" + isDragging +
                        "  percent:" + percent +
                        " offset:" + offset +
                        " headerHeight:" + headerHeight +
                        " maxDragHeight:" + maxDragHeight
            )

            // Example: percent 0.4 gives alpha 0.6, so the toolbar, background and tab row sit at
            // 0.6 and the lower layer at 0.4. Percent 1 or more gives alpha 0, which hides the top
            // views and shows the lower layer fully. Percent 0 hides the lower layer.
            val alpha = 1 - minOf(percent, 1f)
            fgToolBar?.alpha = alpha
            fgToolBar?.visibility = if (alpha <= 0) View.GONE else View.VISIBLE
            top_back_ground?.alpha = alpha
            top_back_ground?.visibility = if (alpha <= 0) View.GONE else View.VISIBLE
            mSecondFloorRefresh?.alpha = 1 - alpha
            mSecondFloorRefresh?.visibility = if (1 - alpha <= 0) View.GONE else View.VISIBLE
            // The tab row is looked up in the root view on each movement, once for the alpha and
            // once for the visibility.
            fgRootView?.findViewById<View>(R.id.table_layout)?.alpha = alpha
            fgRootView?.findViewById<View>(R.id.table_layout)?.visibility =
                if (alpha <= 0) View.GONE else View.VISIBLE

        }

        override fun onFooterMoving(
            footer: RefreshFooter?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            footerHeight: Int,
            maxDragHeight: Int
        ) {
            super.onFooterMoving(
                footer,
                isDragging,
                percent,
                offset,
                footerHeight,
                maxDragHeight
            )
        }

        override fun onStateChanged(
            refreshLayout: RefreshLayout,
            oldState: RefreshState,
            newState: RefreshState
        ) {
            super.onStateChanged(refreshLayout, oldState, newState)
            // A finished plain refresh of the upper layout also reloads the lower layer's data.
            if (newState == RefreshState.RefreshFinish) {
                specialEffectDataUtils.refresh(hqySBFragment.nid)
            }
            // TwoLevelFinish → None is the moment the floor has fully closed. The lower list is
            // scrolled to its top so the next opening starts there, and the touch blocks set on
            // opening are undone.
            if (oldState == RefreshState.TwoLevelFinish && newState == RefreshState.None) {
                recyclerView?.scrollToPosition(0)
                if (hqySBFragment.rootFragment is SecondNav)
                    (hqySBFragment.rootFragment as SecondNav)?.viewPager?.allowLeftRightTouch = true//退出2楼恢复viewPager的触摸

                mSecondFloorRefresh?.touchEnable = false
                if (hqySBFragment.haveFloat()) {
                    hqySBFragment.setFloatWinVisible(View.VISIBLE)//退出2楼恢复漂浮窗口
                }

            }
        }
    })

    // The lower layout never refreshes. Load-more is enabled only so its footer can be dragged,
    // and that drag is the gesture that pulls the upper layout back down over the floor.
    when {
        mSecondFloorRefresh != null -> {
            mSecondFloorRefresh.setEnableRefresh(false)
            mSecondFloorRefresh.setEnableOverScrollBounce(false)
            mSecondFloorRefresh.setEnableAutoLoadMore(false)
            mSecondFloorRefresh.setEnableOverScrollDrag(false)
            mSecondFloorRefresh.setEnableLoadMore(true)
            val footer = XTwoLevelFooter(topLayerRefreshLayout.context)
            mSecondFloorRefresh.setRefreshFooter(footer)
            // Two seconds after setup, the layouts are expected to be measured. Then load-more is
            // marked as having no more data, and both drag rates are set from the measured
            // heights.
            mSecondFloorRefresh.postDelayed({
                mSecondFloorRefresh.finishLoadMoreWithNoMoreData()//关闭Footer全局的加载
                // The heights are divided as floats, so the rate is not truncated. Example: 1920 /
                // 160 gives 12.0, and 1920 / 500 gives 3.84. A rate is set only when its header or
                // footer height has been measured as non-zero.
                if (topLayerRefreshLayout.headerHeight > 0) topLayerRefreshLayout.setHeaderMaxDragRate(topLayerRefreshLayout.measuredHeight.toFloat() / topLayerRefreshLayout.headerHeight)//重置HeaderMaxDragRate
                if (footer.measuredHeight > 0) mSecondFloorRefresh.setFooterMaxDragRate(mSecondFloorRefresh.measuredHeight.toFloat() / footer.measuredHeight)//重置FooterMaxDragRate
            }, 2000)//延时关闭Footer全局的加载，并重置HeaderMaxDragRate、FooterMaxDragRate
            mSecondFloorRefresh.setOnMultiPurposeListener(object :
                SimpleMultiPurposeListener() {
                // Last pull percent seen while the finger was down; `finish()` reads it and then
                // resets it to 0.
                var percent = 0f
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    super.onLoadMore(refreshLayout)
                    // Any load-more that starts is ended at once, so the footer only ever acts as
                    // a drag handle.
                    mSecondFloorRefresh.finishLoadMoreWithNoMoreData()
                }

                override fun onFooterMoving(
                    footer: RefreshFooter?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    footerHeight: Int,
                    maxDragHeight: Int
                ) {
                    super.onFooterMoving(
                        footer,
                        isDragging,
                        percent,
                        offset,
                        footerHeight,
                        maxDragHeight
                    )

                    Log.w(
                        SecondTag,
                        "footer moving " +
                                " isDragging:" + isDragging +
                                "  percent:" + percent +
                                " offset:" + offset +
                                " footerHeight:" + footerHeight +
                                " maxDragHeight:" + maxDragHeight
                    )

                    if (isDragging) {
                        this.percent = percent
                        // Once the drag passes the footer's height, the upper layout's spinner
                        // follows the finger back up. Example: measuredHeight 1920, footerHeight
                        // 160 and offset 400 give a spinner of 1680.
                        if (offset > footerHeight) {
                            topLayerRefreshLayout.moveSpinnerInfinitely(
                                (topLayerRefreshLayout.measuredHeight + footerHeight).toFloat() - offset
                            )
                        }
                    }
                }

                override fun onFooterReleased(
                    footer: RefreshFooter?,
                    footerHeight: Int,
                    maxDragHeight: Int
                ) {
                    super.onFooterReleased(
                        footer,
                        footerHeight,
                        maxDragHeight
                    )
                    // Both a release and the PullUpToLoad → None change call `finish()`, so the
                    // pull is settled on either path.
                    finish()
                }

                override fun onStateChanged(
                    refreshLayout: RefreshLayout,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                    super.onStateChanged(refreshLayout, oldState, newState)
                    if (oldState == RefreshState.PullUpToLoad && newState == RefreshState.None) {
                        finish()
                    }
                }

                // Example: a pull ending at percent 1.6 closes the floor and resets the lower
                // spinner. At 1.2 the floor stays open, and the upper spinner is set back to its
                // full measured height.
                fun finish() {
                    mSecondFloorRefresh.finishLoadMoreWithNoMoreData()//重新关闭Footer全局的加载
                    if (this.percent > 1.5f) { //上拉超过阈值时关闭二楼
                        twoLevelHeader.finishTwoLevel()
                        mSecondFloorRefresh.moveSpinnerInfinitely(0F)
                    } else {
                        topLayerRefreshLayout.moveSpinnerInfinitely(
                            topLayerRefreshLayout.measuredHeight.toFloat()
                        )
                    }
                    this.percent = 0f
                }
            })
        }
    }

}

/**
 * Builds the TRANSBG effect. A transparent toolbar and tab row sit over a lower layer that fades
 * as the upper content scrolls or is pulled. State that several helper objects must share is held
 * in AtomicReference holders, so each listener reads and writes the same values.
 */
fun HqySBFragment.initSouHuStyle(
    topLayerRefreshLayout: XSmartRefreshLayout,
    header: View?
) {
    val hqySBFragment = this
    topLayerRefreshLayout.fuck = true
    val mSecondFloorStub = hqySBFragment.mRootView?.findViewById<ViewStub>(R.id.secondFloorStub)
    //填充新布局
    mSecondFloorStub?.layoutResource = R.layout._fhnaveffect_souhu
    mSecondFloorStub?.inflate()

    // Wrapped so the scroll listeners, the two-level listener and the top listener all see the
    // same lower layout reference.
    val mSecondFloorRefresh = AtomicReference<XSmartRefreshLayout?>(
        hqySBFragment.mRootView.findViewById<XSmartRefreshLayout>(R.id.secondFloorRefresh)
    )
    mSecondFloorRefresh.get()?.name = "下层刷新"
    val soHuSpecialDataUtils = SoHuSpecialDataUtils(
        mSecondFloorRefresh.get(), header,
        hqySBFragment.navigate?.special_effect_icon, hqySBFragment.nid
    )
    soHuSpecialDataUtils.setCatalog(hqySBFragment.fragmentArguments?.getParcelable("catalog"))
    val secondFloorImage = AtomicReference<ImageView?>(
        hqySBFragment.mRootView?.findViewById<ImageView>(R.id.secondFloorImage)
    )
    // `floorOpened` and `scrollDistance` are written and read by the top listener, the delayed
    // drag-rate setup and the lower listener. They start as closed and 0.
    val floorOpened = AtomicReference<Boolean?>(false)
    val scrollDistance = AtomicReference<Int?>(0)
    //初始2楼区域到3楼的高度
    val defaultSecondFloorImageHeight = AtomicReference<Int?>(
        hqySBFragment.activity?.resources?.getDimensionPixelOffset(R.dimen.top_action_bar_height)
            ?: 0//ActionBar的尺寸
    )

    val fgToolBar = AtomicReference<HqySbToolBar?>(hqySBFragment.toolbar)
    val fgRootView = AtomicReference<View?>(hqySBFragment.mRootView)
    var top_back_ground = hqySBFragment.top_back_ground

    if (hqySBFragment.rootFragment is SecondNav) {
        fgToolBar.set((hqySBFragment.rootFragment as SecondNav).toolbar)
        fgRootView.set((hqySBFragment.rootFragment as SecondNav).mRootView)
        val currentItemIndex = (hqySBFragment.rootFragment as SecondNav).getCurrentItemIndex()
        top_back_ground = (hqySBFragment.rootFragment as SecondNav).top_back_ground
    }
    // The toolbar and tab row are made fully transparent so the lower layer's image shows through
    // behind them.
    fgToolBar.get()?.setBackgroundColor(0x00000000)
    fgRootView.get()?.findViewById<View>(R.id.table_layout)?.setBackgroundColor(0x00000000)
    mSecondFloorRefresh.get()?.alpha = 1f

    val refreshContent = topLayerRefreshLayout.refreshContent
    val contentView = refreshContent.view
    contentView.setBackgroundResource(R.drawable.listview_gradient)
    //监听
    if (contentView is AbsListView) {
        contentView.setOnScrollListener(
            SouHuListFadeOnScroll(
                mSecondFloorRefresh,
                AtomicReference<View?>(contentView)
            )
        )
    } else if (contentView is RecyclerView) {
        contentView.addOnScrollListener(SouHuRecyclerFadeOnScroll(mSecondFloorRefresh))
    }

    //设置2楼图片高度
    val setSecondFloorImageHeight: (Int) -> Unit =
        SecondFloorImageHeightSetter(hqySBFragment, secondFloorImage)

    //置底图片高度
    val setSecondFloorImageDefaultHeight: () -> Unit = {
        var toolbarH =
            hqySBFragment.activity?.resources?.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                ?: 0//ActionBar的尺寸
        //需要获取tableLayout
        var tableLayoutH = toolbarH
        fgRootView.get()?.findViewById<View>(R.id.table_layout)?.let {
            tableLayoutH = it.measuredHeight
        }
        if (hqySBFragment.rootFragment !is SecondNav) {
            tableLayoutH = 0
        }

        if (hqySBFragment.rootFragment is SecondNav && hqySBFragment.parentFragment is HqySBFragment
        ) {//导航内的一级导航,判断嵌套层次
            val nav = hqySBFragment.parentFragment as HqySBFragment
            if (!nav.showToolBar) {
                toolbarH = 0
            }
            if (nav.navigate?.let { secondNavOnToolBar(it) } == true) {
                tableLayoutH = 0
            }
        }

        defaultSecondFloorImageHeight.set(
            toolbarH + tableLayoutH + ViewUtils.getStatusBarHeight(topLayerRefreshLayout.context.resources)
        )
        val outTopBarHeight =
            hqySBFragment.activity?.resources?.getDimensionPixelOffset(R.dimen.out_top_action_bar_height)
                ?: 0

        val realyContentView = hqySBFragment.realyContentView
        realyContentView?.setBackgroundColor(0x00000000)
        setSecondFloorImageHeight(defaultSecondFloorImageHeight.get()!! + outTopBarHeight)
    }

    // The listener removes itself first, so it runs once, at the first draw after layout, when the
    // tab row's measured height is known.
    secondFloorImage.get()?.viewTreeObserver?.addOnPreDrawListener(object :
        ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            secondFloorImage.get()!!.viewTreeObserver.removeOnPreDrawListener(this)
            setSecondFloorImageDefaultHeight()
            return true
        }
    })


    // This path uses the library's plain TwoLevelHeader with a transparent basic header inside it,
    // unlike the SECONDFLOOR path.
    val twoLevelHeader = TwoLevelHeader(topLayerRefreshLayout.context)
    twoLevelHeader.setFloorRage(1.25f)
    twoLevelHeader.setOnTwoLevelListener(
        SouHuTwoLevelOpenListener(
            hqySBFragment,
            mSecondFloorRefresh,
            topLayerRefreshLayout
        )
    )

    val mBasicStyleHeader = BasicStyleHeader(topLayerRefreshLayout.context)
    mBasicStyleHeader.setBackgroundColor(0x00000000)

    twoLevelHeader.setRefreshHeader(mBasicStyleHeader)

    topLayerRefreshLayout.setRefreshHeader(twoLevelHeader)

    // Passed to the top listener, which adds it to the default image height.
    val outTopBarHeight =
        hqySBFragment.activity?.resources?.getDimensionPixelOffset(R.dimen.out_top_action_bar_height)
            ?: 0

    topLayerRefreshLayout.setOnMultiPurposeListener(
        SouHuTopLayerRefreshListener(
            hqySBFragment, topLayerRefreshLayout, setSecondFloorImageHeight,
            defaultSecondFloorImageHeight, outTopBarHeight, fgToolBar, fgRootView,
            mSecondFloorRefresh, soHuSpecialDataUtils, floorOpened
        )
    )

    val secondFloorRefresh = mSecondFloorRefresh.get()
    when {
        secondFloorRefresh != null -> {
            secondFloorRefresh.setEnableRefresh(false)
            secondFloorRefresh.setEnableOverScrollBounce(false)
            secondFloorRefresh.setEnableAutoLoadMore(false)
            secondFloorRefresh.setEnableOverScrollDrag(false)
            secondFloorRefresh.setEnableLoadMore(true)
            // Footer translation of the content is turned off, so dragging the footer does not
            // shift the lower content.
            secondFloorRefresh.setEnableFooterTranslationContent(false)
            val footer = XTrans2Footer(topLayerRefreshLayout.context)
            secondFloorRefresh.setRefreshFooter(footer)
            // Same two-second delay as the SECONDFLOOR path: it waits for the layouts to be
            // measured before it sets the drag rates.
            secondFloorRefresh.postDelayed(
                SouHuDragRateSetup(
                    secondFloorRefresh, topLayerRefreshLayout, scrollDistance,
                    floorOpened, twoLevelHeader
                ), 2000
            )//延时关闭Footer全局的加载，并重置HeaderMaxDragRate、FooterMaxDragRate

            secondFloorRefresh.viewTreeObserver.addOnPreDrawListener(
                SouHuFooterDragRateOnPreDraw(
                    secondFloorRefresh
                )
            )

            // The lower listener shares `scrollDistance`, `floorOpened` and the header with the
            // delayed setup, so both act on the same floor state.
            secondFloorRefresh.setOnMultiPurposeListener(
                SouHuLowerLayerRefreshListener(
                    secondFloorRefresh, topLayerRefreshLayout,
                    scrollDistance, floorOpened, twoLevelHeader
                )
            )
        }
    }
}

/**
 * 根据导航栏高度设置内容区域的顶部padding
 */
fun HqySBFragment.navPaddingTopMatch() {
    // Sets the top padding of `realyContentView` so the content starts below the status bar,
    // toolbar and tab row of the SecondNav host.
    val hqySBFragment = this
    // Fragments under an IHammerNavigate4LBS parent keep their padding unchanged.
    if (hqySBFragment.parentFragment is IHammerNavigate4LBS) {
        return
    }
    if (hqySBFragment.rootFragment is SecondNav) {
        val tableLayoutH = (hqySBFragment.rootFragment as SecondNav).getTableLayoutHeight()
        hqySBFragment.realyContentView?.let { it ->
            it.setBackgroundColor(0x00000000)
            val toolbarH = (hqySBFragment.rootFragment as SecondNav).toolbarLayoutHeight
            // A height of 0 means the host toolbar is not measured yet. A pre-draw listener runs
            // this function again on the next draw and then removes itself. If the height is still
            // 0, the new run registers a fresh listener, so the check repeats until a height is
            // known.
            if (toolbarH == 0) {//还没有获取到初始高度
                (hqySBFragment.rootFragment as SecondNav)?.toolbar?.viewTreeObserver?.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            hqySBFragment.navPaddingTopMatch()
                            (hqySBFragment.rootFragment as SecondNav)?.toolbar?.viewTreeObserver?.removeOnPreDrawListener(
                                this
                            )
                            return true
                        }
                    }
                )
            } else {
                // Example: status bar 72, toolbar 144, tab row 120 and out-bar 96 give a top
                // padding of 432 for TRANSBG and 336 for other styles. TRANSBG reserves the extra
                // out-bar height.
                val toolbarAndTableLayoutHeight = toolbarH + tableLayoutH
                val navigate = hqySBFragment.navigate
                val style = navigate?.special_effect ?: 0
                val outTopBarHeight =
                    hqySBFragment.activity?.resources?.getDimensionPixelOffset(R.dimen.out_top_action_bar_height)
                        ?: 0
                // Below API 19 the same sums are used without the status bar height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19以上支持沉浸状态栏
                    val statusBarHeight =
                        ViewUtils.getStatusBarHeight(hqySBFragment.mRootView.context.resources)
                    if (style == TRANSBG) {
                        it.setPaddingRelative(
                            it.paddingStart,
                            statusBarHeight + toolbarAndTableLayoutHeight + outTopBarHeight,
                            it.paddingEnd,
                            it.paddingBottom
                        )
                    } else {
                        it.setPaddingRelative(
                            it.paddingStart,
                            statusBarHeight + toolbarAndTableLayoutHeight,
                            it.paddingEnd,
                            it.paddingBottom
                        )
                    }
                } else {//低于19没有statusBar
                    if (style == TRANSBG) {
                        it.setPaddingRelative(
                            it.paddingStart,
                            toolbarAndTableLayoutHeight + outTopBarHeight,
                            it.paddingEnd,
                            it.paddingBottom
                        )
                    } else {
                        it.setPaddingRelative(
                            it.paddingStart,
                            toolbarAndTableLayoutHeight,
                            it.paddingEnd,
                            it.paddingBottom
                        )
                    }
                }
            }
        }
    } else if (!hqySBFragment.when_toolbar_noshow) {
        // Outside a SecondNav, with the toolbar shown, only the background is made transparent;
        // the padding is left as it is.
        hqySBFragment.realyContentView?.let {
            it.setBackgroundColor(0x00000000)
        }
    }
}
