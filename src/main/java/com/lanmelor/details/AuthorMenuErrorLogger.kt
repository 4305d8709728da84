/*
 * Error callback that logs only the throwable's message, without its stack trace.
 */
package com.lanmelor.details

import android.util.Log

internal object AuthorMenuErrorLogger : (Throwable) -> Unit {

    override fun invoke(error:Throwable) {
        Log.e("FUCK","error:"+error.message)

    }

}
