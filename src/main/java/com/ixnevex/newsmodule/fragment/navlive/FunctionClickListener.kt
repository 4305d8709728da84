/*
 * Adapts a Kotlin lambda into a View.OnClickListener, handing each clicked view straight to it.
 */
package com.ixnevex.newsmodule.fragment.navlive

import android.view.View

internal class FunctionClickListener(private val function: (view: View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(view)
    }
}
