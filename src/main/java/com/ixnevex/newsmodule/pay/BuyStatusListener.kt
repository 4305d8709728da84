/*
 * Callback pair that reports whether a purchase succeeded or failed.
 */
package com.ixnevex.newsmodule.pay

interface BuyStatusListener {
    fun onBuySuccess()
    fun onBuyFail()
}
