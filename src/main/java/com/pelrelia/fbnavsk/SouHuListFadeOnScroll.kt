/*
 * Fades the second-floor refresh layout as the list scrolls: it is fully opaque at the top and
 * fully transparent from about 100 pixels on.
 */
package com.pelrelia.fbnavsk

import android.view.View
import android.widget.AbsListView
import com.pelrelia.view.XSmartRefreshLayout
import java.util.concurrent.atomic.AtomicReference

class SouHuListFadeOnScroll internal constructor(private val secondFloorRefresh: AtomicReference<XSmartRefreshLayout?>,
                          private val refreshContentView: AtomicReference<View?>) : AbsListView.OnScrollListener {

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // For example, a scrollY of 40 gives an alpha of 0.6, and any scrollY of 100 or more
        // clamps to 0.
        val alpha = 1 - Math.min(scrollY * 0.01f, 1f)
        secondFloorRefresh.get()?.alpha = alpha
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

    }

    /**
     * Estimates the scroll offset as the first visible position times the first child's height,
     * minus that child's top. This assumes all rows have the same height, and an empty list reads
     * as 0.
     */
    val scrollY: Int
        get() {
            return if ((refreshContentView.get() as AbsListView).childCount == 0)
                0
            else {
                val c = (refreshContentView.get() as AbsListView).getChildAt(0) ?: return 0

                val firstVisiblePosition = (refreshContentView.get() as AbsListView).firstVisiblePosition
                val top = c.top

                -top + firstVisiblePosition * c.height
            }
        }
}
