/*
 * Adapter that shows media thumbnails in a grid. A video icon appears only for video items. Each
 * bound holder waits for one pre-draw pass. It then sizes its image to an equal share of the
 * parent RecyclerView's width, minus the gaps, and derives the height from that width. spancount
 * must match the column count the grid actually uses, or the computed cell width will be wrong.
 */
package com.ixnevex.newsmodule.fragment.baoliao.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.model.baoliao.list.list.BaoNiaoMedia
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapterX
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig

class BaoLiaoListGridAdapter(context: Context) : BaseRecyclerAdapterX<BaoNiaoMedia>(context) {

    /**
     * Column count used in onPreDraw to split the parent width.
     */
    var spancount = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.baoniao_list_inner_recycerview_item, parent, false)
        return BaoLiaoGridItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is BaoLiaoGridItemHolder) {
            holder.setItemData(getItem(position))
        }
    }

    inner class BaoLiaoGridItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewTreeObserver.OnPreDrawListener {

        private val defaultLoading: Drawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable()
        var baoniaotupian: ImageView = itemView.findViewById(R.id.baoniaotupian)
        var baoniaovideoicon: View = itemView.findViewById(R.id.baoniaovideoicon)

        fun setItemData(baoNiaoMedia: BaoNiaoMedia) {
            // A listener is registered on every bind; onPreDraw removes it after one pass, so
            // sizing runs once per bind.
            baoniaovideoicon.viewTreeObserver.addOnPreDrawListener(this)
            baoniaovideoicon.visibility = if (baoNiaoMedia.isVideo) View.VISIBLE else View.GONE
            val url = baoNiaoMedia.img
            GlideUtils.loadUrl(url, baoniaotupian, null, defaultLoading)
        }

        /**
         * Runs just before drawing, when the parent RecyclerView has a measured width.
         */
        override fun onPreDraw(): Boolean {
            // If the item is not yet attached to a RecyclerView, sizing is skipped, but the
            // listener is still removed below.
            if (itemView.parent is RecyclerView){
                val allWidth = (itemView.parent as RecyclerView).measuredWidth
                // With a 1080px parent, spancount 3 and dime_five at 10px, the width is (1080 -
                // 10*2)/3 = 353, so the two gaps are taken out before dividing.
                val width = (allWidth - itemView.resources.getDimensionPixelSize(R.dimen.dime_five) * (spancount - 1)) / spancount
                // The height is the width divided by this fixed ratio. For example, 353 /
                // 1.3317757 ≈ 265.06, which truncates to 265.
                val height = (width / 1.3317757009345794f).toInt()
                baoniaotupian.layoutParams.width = width
                baoniaotupian.layoutParams.height = height
                baoniaotupian.layoutParams
                baoniaotupian.minimumWidth = width
                baoniaotupian.minimumHeight = height
                baoniaotupian.requestLayout()
            }
            baoniaovideoicon.viewTreeObserver.removeOnPreDrawListener(this)
            // Returning true lets the current draw go ahead.
            return true
        }

    }

}
