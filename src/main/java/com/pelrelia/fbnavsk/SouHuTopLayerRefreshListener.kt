/*
 * Drives the top layer's header drag. As the header is pulled, the second-floor image grows with
 * it and the toolbar and tab strip fade out. After a normal refresh finishes, a state change
 * reloads the special data. Once the two-level view has closed, a state change undoes the steps
 * SouHuTwoLevelOpenListener takes on opening. The second-floor refresh layout and the
 * isSecondRefresh flag are shared through atomic references.
 */
package com.pelrelia.fbnavsk

import android.util.Log
import android.view.View
import com.pelrelia.nav2.fragment.HqySBFragment
import com.pelrelia.nav2.toolbar.HqySbToolBar
import com.pelrelia.view.XSmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.ixnevex.newsmodule.R
import java.util.concurrent.atomic.AtomicReference

class SouHuTopLayerRefreshListener internal constructor(private val fragment: HqySBFragment,
                                 private val topLayerRefreshLayout: XSmartRefreshLayout,
                                 private val setSecondFloorImageHeight: (Int) -> Unit,
                                 private val defaultSecondFloorImageHeight: AtomicReference<Int?>,
                                 private val outHeight: Int,
                                 private val fgToolBar: AtomicReference<HqySbToolBar?>,
                                 private val fgRootView: AtomicReference<View?>,
                                 private val secondFloorRefresh: AtomicReference<XSmartRefreshLayout?>,
                                 private val soHuSpecialDataUtils: SoHuSpecialDataUtils,
                                 private val isSecondRefresh: AtomicReference<Boolean?>) : SimpleMultiPurposeListener() {

    override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
        super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
        Log.w("SecondTag", "-----headerMoving refreshLayoutHeight:" + this@SouHuTopLayerRefreshListener.topLayerRefreshLayout?.height
                + " isDragging:" + isDragging + "  percent:" + percent + " offset:" + offset
                + " headerHeight:" + headerHeight + " maxDragHeight:" + maxDragHeight)
        // The image height is the stored default plus the header offset plus outHeight, and the
        // setter then adds its own action bar offset. For example, a default of 500, an offset of
        // 200 and an outHeight of 40 pass 740.
        setSecondFloorImageHeight((defaultSecondFloorImageHeight.get() ?: 0) + offset + outHeight)
        // Alpha falls linearly as the pull percent rises, so 0.3 gives 0.7. From 1 upward the
        // alpha is 0 and both views are set to GONE.
        val alpha = 1 - Math.min(percent, 1f)
        fgToolBar.get()?.apply {
            this.alpha = alpha
            visibility = if (alpha <= 0) View.GONE else View.VISIBLE
        }
        // The tab strip is looked up by id on each move, and nothing happens if the root view or
        // that id is absent.
        fgRootView.get()?.findViewById<View>(R.id.table_layout)?.apply {
            this.alpha = alpha
            visibility = if (alpha <= 0) View.GONE else View.VISIBLE
        }
        if (secondFloorRefresh.get() == null) return
    }

    override fun onFooterMoving(footer: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {
        super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        super.onStateChanged(refreshLayout, oldState, newState)
        Log.e("onStateChanged", "==" + oldState.toString() + "  " + newState)
        // Reloads the special data after every finished top-layer refresh.
        if (newState == RefreshState.RefreshFinish) {
            soHuSpecialDataUtils.refreshSpecialData()
        }
        // A change from TwoLevelFinish to None means the second floor has fully closed. Horizontal
        // paging, the flag, second-floor touch and the float window go back to their closed-state
        // values.
        if (oldState == RefreshState.TwoLevelFinish && newState == RefreshState.None) {
            if (fragment.rootFragment is SecondNav) {
                (fragment.rootFragment as SecondNav).viewPager?.allowLeftRightTouch = true
            }
            isSecondRefresh.set(false)
            secondFloorRefresh.get()?.touchEnable = false
            if (fragment.haveFloat()) {
                fragment.setFloatWinVisible(View.VISIBLE)
            }
        }
    }
}
