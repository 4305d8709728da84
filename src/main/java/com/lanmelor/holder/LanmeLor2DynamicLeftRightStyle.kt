/*
 * Adds a single image to the base holder's bind, loading the article item's logo after the shared
 * fields are set.
 */
package com.lanmelor.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.newsmodule.R
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.lanmelor.model.listitem.LanmeLorListItem

class LanmeLor2DynamicLeftRightStyle(itemView: View) : LanmeLor2DynamicBaseViewHolder(itemView) {
    val videoImage: ImageView = itemView.findViewById(R.id.videoImage)
    val photoFlag: View = itemView.findViewById(R.id.photoFlag)
    val photoNumb: TextView = itemView.findViewById(R.id.photoNumb)

    override fun update(lanmeLorListItem: LanmeLorListItem) {
        super.update(lanmeLorListItem)
        // The photo count flag is always hidden here. Without an article item no load is made, so
        // videoImage keeps whatever it showed before.
        photoFlag.setVisibility(View.GONE)
        lanmeLorListItem.articleItem?.let {
            GlideUtils.loadUrl(it.logo, videoImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
        }
    }

    init {
        videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
    }
}
