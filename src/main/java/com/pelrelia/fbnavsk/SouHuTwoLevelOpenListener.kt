/*
 * Runs when the top layer opens its second floor. It blocks horizontal swipes on the SecondNav
 * pager, hides the float window if one exists and enables touch on the second-floor layout.
 * SouHuTopLayerRefreshListener reverses these steps once the two-level view returns to None.
 */
package com.pelrelia.fbnavsk

import android.util.Log
import android.view.View
import com.pelrelia.nav2.fragment.HqySBFragment
import com.pelrelia.view.XSmartRefreshLayout
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.concurrent.atomic.AtomicReference

internal class SouHuTwoLevelOpenListener internal constructor(private val fragment: HqySBFragment,
                                  private val secondFloorRefresh: AtomicReference<XSmartRefreshLayout?>,
                                  private val topLayerRefreshLayout: XSmartRefreshLayout) : OnTwoLevelListener {
    override fun onTwoLevel(it: RefreshLayout): Boolean {
        Log.w("SecondTag", "onTwoLevel")
        if (fragment.rootFragment is SecondNav) {
            (fragment.rootFragment as SecondNav).viewPager?.allowLeftRightTouch = false
        }
        if (fragment.haveFloat()) {
            fragment.setFloatWinVisible(View.GONE)
        }
        secondFloorRefresh.get()?.touchEnable = true
        return true //true 将会展开二楼状态 false 关闭刷新
    }
}
