/*
 * Shows a top-bar logo or user avatar in a ToolBarBgImage configured by topBarItem. Attaching to a
 * window starts loadConfigLogo. Its Glide result, or the default_loading drawable on failure,
 * sizes the view through restWidth. restWidth then calls doUserIconShowHandle, which, while the
 * host activity is not destroyed, loads the user's icon if logged in or the topBarItem logo
 * otherwise. Nothing loads while topBarItem is null.
 */
package com.pelrelia.nav2

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.view.ToolBarBgImage
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.assembly.util.Utility
import com.ixnevex.model.R
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.reslib.model.TopBarItem

open class XUserView(context: Context) : ToolBarBgImage(context) {

    var topBarItem: TopBarItem? = null
    /**
     * Passed with transform to the default-icon load in showDefaultUserIcon.
     */
    var isCircle = true
    var transform: CenterCrop? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadConfigLogo()
    }

    var placeDrawable: Drawable? = null

    fun loadConfigLogo() {
        topBarItem?: return
        GlideUtils.loadUrl(topBarItem?.logo, context, null, true, object : GlideUtils.GlideLoadListener {
            override fun failed() {
                // 加载失败 先预留一个加载成功后的宽高 给 ToolBarBgImage
                placeDrawable = ContextCompat.getDrawable(context, R.drawable.default_loading)
                fuckResize(null)
            }

            override fun success(drawable: Drawable?) {
                placeDrawable = drawable
                fuckResize(drawable)
            }

            override fun success() {

            }

            fun fuckResize(drawable: Drawable?) {
                // Sizes at once if layout params exist; otherwise it waits for the first pre-draw
                // pass and removes the listener so it runs once.
                layoutParams?.let { layoutParam -> restWidth(layoutParam, drawable) }
                        ?: viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                viewTreeObserver.removeOnPreDrawListener(this)
                                restWidth(layoutParams, drawable)
                                return true
                            }
                        })
            }
        })
    }

    fun doUserIconShowHandle() {
        // Does nothing when no host activity is found or that activity is destroyed.
        ViewUtils.searchTintContextHostActivity(context)?.apply {
            if (!this.isDestroyed) {
                val userInfo = UserInfo.getUserInfo(context)
                //若已登录显示固定的用户头像，否则显示默认的头像
                if (userInfo.isLogin) {
                    this@XUserView.loadUserIcon(userInfo)
                } else {
                    showDefaultUserIcon()
                }
            }
        }
    }

    //显示默认的头像
    fun showDefaultUserIcon() {
        topBarItem?: return
        setTag(R.id.glide_itemview_id, "aaa")
        GlideUtils.loadUrl(topBarItem?.logo,
                this as ImageView,
                object : GlideUtils.GlideLoadListener {
                    override fun failed() {
                        Log.d("XUserView", "showDefaultUserIcon failed")
                    }

                    override fun success(drawable: Drawable?) {
                        Log.d("XUserView", "showDefaultUserIcon success ")
                    }

                    override fun success() {
                        Log.d("XUserView", "showDefaultUserIcon success")
                    }
                },
                ContextCompat.getDrawable(context, R.drawable.default_loading),
                false, isCircle, transform)
    }

    /**
     * 按图片高度将宽度限制在工具栏高度以内，并使高度等于宽度
     * @param drawable 图片的 drawable 对象
     * @param lp  约束条件
     */
    fun restWidth(lp: ViewGroup.LayoutParams?, drawable: Drawable?) {
        val maxWidth = context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
        drawable?.apply {
            // The logo's intrinsic height is treated as dp and halved unless Utility.isAdMachine
            // is true. Example: height 120 on a non-ad device gives 60 dp, which is 120 px at
            // density 2; with a 96 px bar height the width is capped at 96.
            val w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (!Utility.isAdMachine(context)) (intrinsicHeight / 2).toFloat() else intrinsicHeight.toFloat(), context.resources.displayMetrics).toInt()
            if (w > maxWidth) {
                lp?.apply { width = maxWidth }
            }
            // Height copies whatever width the params now hold, keeping the view square.
            lp?.apply { height = width }
        } ?: let {
            // With no drawable, the view takes the full bar height as a square.
            lp?.apply { width = maxWidth }
            lp?.apply { height = width }
        }
        requestLayout()
        // Sizing is applied first, and only then does the avatar or default-icon load start.
        doUserIconShowHandle()
    }
}
