/*
 * Resizes the middle tab's views after a Glide load: a failure gives the expand button the dimen14
 * size, and a success widens the container to the image's aspect ratio at the action bar height
 * and puts the image in the button. Views are read from the shared AtomicReferences at each call.
 * When layout params are still null, a one-shot pre-draw listener retries just before drawing.
 */
package com.pelrelia.nav2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.model.R
import java.util.concurrent.atomic.AtomicReference

/**
 * 中间 Tab 图标加载回调：失败时按钮恢复默认尺寸，成功时按图片宽高比调整容器宽度
 */
class MiddleTabIconLoadListener(private val expandBtn: AtomicReference<ImageView?>,
                            private val context: Context,
                            private val expandContainerTaps: AtomicReference<RelativeLayout?>)
    : GlideUtils.SimpleGlidelistener() {

    override fun failed() {
        super.failed()
        (expandBtn.get()?.layoutParams as RelativeLayout.LayoutParams?)?.apply {
            setDefault(this)
        } ?: expandBtn.get()?.let {
            it.viewTreeObserver?.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            val params = it.layoutParams as RelativeLayout.LayoutParams
                            // 重置size为默认值
                            setDefault(params)
                            // Removing itself keeps the reset to a single pass, and returning true
                            // lets that frame draw.
                            it.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    })
        }
    }

    fun setDefault(lp: RelativeLayout.LayoutParams) {
        lp.width = context.resources.getDimensionPixelSize(R.dimen.dimen14)
        lp.height = context.resources.getDimensionPixelSize(R.dimen.dimen14)
        // Assigning the params back makes the button request a new layout with the new size.
        expandBtn.get()?.layoutParams = lp
    }

    override fun success(drawable: Drawable?) {
        super.success(drawable)
        resize(drawable)
    }

    fun resize(drawable: Drawable? = null) {
        val lp = expandContainerTaps.get()?.layoutParams as RelativeLayout.LayoutParams?
        if (lp != null) {
            drawable?.apply {
                val maxHeight = context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                var ratio = 1f
                if (drawable.intrinsicHeight > 0) {
                    // Example: a 200x100 image gives ratio 2, so a 48 px bar height makes the
                    // width 96. A zero or negative height keeps ratio 1, which gives a width equal
                    // to the bar height.
                    ratio = drawable.intrinsicWidth * 1.0f / drawable.intrinsicHeight
                }
                lp.width = (maxHeight * ratio).toInt()
                expandContainerTaps.get()?.requestLayout()
                expandBtn.get()?.setImageDrawable(this)
            }
        } else {
            expandContainerTaps.get()?.viewTreeObserver?.apply {
                addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        expandContainerTaps.get()?.viewTreeObserver?.removeOnPreDrawListener(this)
                        //重新布局
                        resize(drawable)
                        return true
                    }
                })
            }
        }
    }
}
