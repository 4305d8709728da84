/*
 * Resizes the second-floor image to a requested height plus the top action bar dimension, for use
 * as an (Int) -> Unit callback; that offset falls back to 0 while the fragment has no activity.
 */
package com.pelrelia.fbnavsk

import android.widget.ImageView
import com.pelrelia.nav2.fragment.HqySBFragment
import com.ixnevex.newsmodule.R
import java.util.concurrent.atomic.AtomicReference

internal class SecondFloorImageHeightSetter internal constructor(private val fragment: HqySBFragment,
                                   private val secondFloorImage: AtomicReference<ImageView?>) : (Int) -> Unit {
    override fun invoke(height: Int) {
        val h = fragment.activity?.resources?.getDimensionPixelOffset(R.dimen.out_top_action_bar_) ?: 0
        secondFloorImage.get()?.layoutParams?.height = height + h
        secondFloorImage.get()?.requestLayout()
    }
}
