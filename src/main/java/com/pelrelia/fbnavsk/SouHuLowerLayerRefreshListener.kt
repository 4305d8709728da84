/*
 * Links the lower, second-floor layout to the top layer. While this layout's footer is dragged,
 * the top layer's spinner follows it so the two move together. The drag offset and a
 * second-refresh flag are written into atomic references shared with the other listeners. A
 * load-more on this layout closes the second floor through finish.
 */
package com.pelrelia.fbnavsk

import android.util.Log
import com.pelrelia.view.XSmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.TwoLevelHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import java.util.concurrent.atomic.AtomicReference

class SouHuLowerLayerRefreshListener internal constructor(private val secondFloorLayout: XSmartRefreshLayout,
                                      private val topLayerRefreshLayout: XSmartRefreshLayout,
                                      private val offsetSecondFooter: AtomicReference<Int?>,
                                      private val isSecondRefresh: AtomicReference<Boolean?>,
                                      private val twoLevelHeader: TwoLevelHeader) : SimpleMultiPurposeListener() {
    var percent: Float = 0.toFloat()
    var isEnd = false
    override fun onFooterMoving(footer: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {
        super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight)
        Log.w("SecondTag", "state:" + secondFloorLayout.state)
        // Footer movement during LoadFinish or LoadReleased is ignored, so those states do not
        // move the top layer's spinner.
        if (!(secondFloorLayout.state == RefreshState.LoadFinish || secondFloorLayout.state == RefreshState.LoadReleased)) {
            offsetSecondFooter.set(offset)
            isSecondRefresh.set(true)


            Log.w("SecondTag", "footer moving  isDragging:" + isDragging + "  percent:" + percent + " offset:" + offset
                    + " footerHeight:" + footerHeight + " maxDragHeight:" + maxDragHeight)
            isEnd = false
            this.percent = percent
            // The top spinner is set to the layout height minus the footer offset, so a height of
            // 1600 and an offset of 300 place it at 1300.
            topLayerRefreshLayout.moveSpinnerInfinitely((topLayerRefreshLayout.measuredHeight - offset).toFloat())
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        super.onStateChanged(refreshLayout, oldState, newState)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        finish()
    }

    /**
     * Ends load-more with no delay, collapses the two-level header and clears the shared flag.
     */
    fun finish() {
        secondFloorLayout.finishLoadMore(0)
        twoLevelHeader.finishTwoLevel()
        isSecondRefresh.set(false)
    }
}
