/*
 * A Runnable holding a VideoPayCheckWaiter that reads its payUtil's status: true loads the paid
 * content, otherwise the pay overlay appears.
 */
package com.ixnevex.newsmodule.pay

import android.util.Log

class VideoPayViewChooser(private val outer: VideoPayCheckWaiter) : Runnable {
    override fun run() {
        Log.d(outer.payUtil.TAG, "runOnUiThread ${outer.payUtil.latch?.count}")
        Log.d(outer.payUtil.TAG, "runOnUiThread 价格${outer.payUtil.goodsInfo?.goods?.android?.vip_price}")
        Log.d(outer.payUtil.TAG, "runOnUiThread 原始数据${outer.payUtil.goodsInfo?.originData}")
        // status holds whatever the access check last wrote, and is false by default.
        if (outer.payUtil.status) {//已经购买了，无需走支付流程
            outer.payUtil.getPaidContent()
        } else {//未购买的展示支付View
            outer.payUtil.showPayView()
        }
    }
}
