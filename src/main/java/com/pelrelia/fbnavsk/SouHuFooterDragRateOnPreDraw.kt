/*
 * Waits for the first pre-draw, then unregisters itself so it runs only once. It sets the footer's
 * maximum drag rate to the layout's measured height divided by the footer height.
 */
package com.pelrelia.fbnavsk

import android.view.ViewTreeObserver
import com.pelrelia.view.XSmartRefreshLayout

class SouHuFooterDragRateOnPreDraw internal constructor(private val secondFloorLayout: XSmartRefreshLayout) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        secondFloorLayout.viewTreeObserver.removeOnPreDrawListener(this)

        secondFloorLayout.setFooterMaxDragRate(secondFloorLayout.measuredHeight / (secondFloorLayout.footerHeight).toFloat())
        return true
    }
}
