/*
 * A RelativeLayout that otherwise behaves as usual but writes every visibility value it receives
 * to the warning log after applying it.
 */
package com.ixnevex.assembly.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.RelativeLayout

class LoadingViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    	Log.w("FUCK","visible:"+visibility)
    }
}
