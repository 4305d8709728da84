/*
 * Callback carrying one boolean; NormalPayUtil shows the paid views only when it is true.
 */
package com.ixnevex.newsmodule.pay

interface PaidResult {
    fun onResult(result: Boolean)
}
