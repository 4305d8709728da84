/*
 * Shows up to three thumbnails for an entry, beneath the header and footer set by the base holder.
 * update picks the image source by publish style: for CMSThreeImg it uses the article's
 * custom-style path list, and for CMS_PHOTOS a JSON array held in the article's image string. Any
 * other style leaves the three image views as they were.
 */
package com.lanmelor.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.newsmodule.R
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.lanmelor.model.listitem.LanmeLor2PublishStyle
import com.lanmelor.model.listitem.LanmeLorListItem
import org.json.JSONArray

class LanmeLor2DynamicImageCol3Holder(itemView: View) : LanmeLor2DynamicBaseViewHolder(itemView) {
    val image1: ImageView = itemView.findViewById(R.id.image1)
    val image2: ImageView = itemView.findViewById(R.id.image2)
    val image3: ImageView = itemView.findViewById(R.id.image3)

    val photoFlag: View = itemView.findViewById(R.id.photoFlag)
    val photoNumb: TextView = itemView.findViewById(R.id.photoNumb)
    /**
     * Fixed slot order; both branches index into it from 0 to 2.
     */
    val imageViews = arrayOf(image1, image2, image3)

    override fun update(lanmeLorListItem: LanmeLorListItem) {
        super.update(lanmeLorListItem)
        val styleType = LanmeLor2PublishStyle.GetLanmeLorItemType(lanmeLorListItem)

        if (styleType == LanmeLor2PublishStyle.CMSThreeImg) {
            val articleItem = lanmeLorListItem.articleItem
            if (articleItem != null) {
                // The photo flag shows only for a positive count, but the count text is set either
                // way.
                photoFlag.setVisibility(if (articleItem!!.image_counts > 0) View.VISIBLE else View.GONE)
                photoNumb.setText(itemView.resources.getString(R.string.zimeit2_imgnumfmt, articleItem.image_counts))
                val cmsCustomStyle = articleItem.cmsCustomStyle
                val size = cmsCustomStyle?.imgPath?.size ?: 0
                // Example: with two paths, image1 and image2 get them and image3 gets a null URL,
                // so every slot receives a load call on each bind.
                for (i in 0 until imageViews.size) {
                    if (i < size) {
                        // A null entry in the path list becomes an empty string.
                        val url = articleItem.cmsCustomStyle.imgPath[i] ?: ""
                        GlideUtils.loadUrl(url, imageViews[i], null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
                    } else {
                        GlideUtils.loadUrl(null, imageViews[i], null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
                    }
                }
            }

        } else if (styleType == LanmeLor2PublishStyle.CMS_PHOTOS) {
            photoFlag.setVisibility(View.GONE)
            // This style requires an article item; the !! throws when it is null.
            val imgJsonString = lanmeLorListItem.articleItem!!.getImage()
            var error = false
            // An empty or null image string makes no load calls at all, so the views keep their
            // previous images.
            if (TextUtils.isEmpty(imgJsonString) == false) {
                try {
                    val jsonArray = JSONArray("" + imgJsonString)
                    for (i in 0 until imageViews.size) {
                        // Slots past the end of the array, or elements that are not objects, get a
                        // null URL. optString returns an empty string when src is absent.
                        val obj = if (i < jsonArray.length()) jsonArray.optJSONObject(i) else null
                        if (obj != null) {
                            val url = obj.optString("src")
                            GlideUtils.loadUrl(url, imageViews[i], null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
                        } else {
                            GlideUtils.loadUrl(null, imageViews[i], null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
                        }
                    }
                } catch(e: Exception) {
                    error = true
                }
            }
            // Any exception during parsing or loading resets all three slots, including ones
            // already loaded earlier in the loop.
            if (error == true) {
                for (i in 0 until imageViews.size) {
                    GlideUtils.loadUrl(null, imageViews[i], null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
                }
            }
        }
    }

    init {
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP)
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP)
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP)
    }
}
