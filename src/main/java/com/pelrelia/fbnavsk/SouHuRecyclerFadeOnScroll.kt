package com.pelrelia.fbnavsk

import android.support.v7.widget.RecyclerView
import com.pelrelia.view.XSmartRefreshLayout
import java.util.concurrent.atomic.AtomicReference

class SouHuRecyclerFadeOnScroll internal constructor(private val secondFloorRefresh: AtomicReference<XSmartRefreshLayout?>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This uses the total vertical scroll offset of the list, so alpha stays between 0 and 1.
        val offset = recyclerView?.computeVerticalScrollOffset() ?: 0
        val alpha = 1 - Math.min(offset * 0.01f, 1f)
        secondFloorRefresh.get()?.alpha = alpha

    }
}
