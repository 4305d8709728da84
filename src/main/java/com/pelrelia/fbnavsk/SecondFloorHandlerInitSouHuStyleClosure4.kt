package com.pelrelia.fbnavsk

import android.support.v7.widget.RecyclerView
import com.pelrelia.view.XSmartRefreshLayout
import java.util.concurrent.atomic.AtomicReference

class SecondFloorHandlerInitSouHuStyleClosure4 internal constructor(private val secondFloorRefresh: AtomicReference<XSmartRefreshLayout?>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This uses the per-event delta dy, not the total scroll. Alpha reflects only the last
        // step, and upward scrolls with a negative dy give alpha above 1.
        val alpha = 1 - Math.min(dy * 0.01f, 1f)
        secondFloorRefresh.get()?.alpha = alpha

    }
}
