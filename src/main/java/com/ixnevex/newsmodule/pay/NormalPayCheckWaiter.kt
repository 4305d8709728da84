package com.ixnevex.newsmodule.pay

/**
 * The worker of NormalPayUtil.judgeShowPayView: waits until the access query and the membership
 * check have both counted down, then shows the paid content or the pay views on the UI thread.
 */
internal class NormalPayCheckWaiter(private val payUtil: NormalPayUtil) : Runnable {
    override fun run() {
        try {
            payUtil.latch?.await()
        } catch (e: InterruptedException) {
            return
        }
        payUtil.activity.runOnUiThread {
            if (payUtil.status) {
                payUtil.getPaidContent()
            } else {
                payUtil.showPayView()
            }
        }
    }
}
