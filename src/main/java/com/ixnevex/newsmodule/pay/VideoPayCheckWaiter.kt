package com.ixnevex.newsmodule.pay

/**
 * The worker of VideoPayUtil.judgeShowPayView: waits until the access query and the membership
 * check have both counted down, then decides on the UI thread.
 */
class VideoPayCheckWaiter(val payUtil: VideoPayUtil) : Runnable {
    override fun run() {
        try {
            payUtil.latch?.await()
        } catch (e: InterruptedException) {
            return
        }
        payUtil.activity.runOnUiThread(VideoPayViewChooser(this))
    }
}
