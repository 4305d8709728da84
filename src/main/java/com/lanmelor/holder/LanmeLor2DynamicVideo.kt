/*
 * Binds a list item into a video-style row by choosing its cover image and play-button visibility.
 * When isFuckArticleItem is false, the first video's poster from dynamicContentDto is loaded.
 * Otherwise the play button shows only for CMS_VIDEO, and the image comes from the first imgPath
 * entry for CMSBigImg, else from the article logo.
 */
package com.lanmelor.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.newsmodule.R
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.lanmelor.model.listitem.LanmeLor2PublishStyle
import com.lanmelor.model.listitem.LanmeLorListItem

class LanmeLor2DynamicVideo(view: View) : LanmeLor2DynamicBaseViewHolder(view) {
    
    val videoImage: ImageView = view.findViewById(R.id.videoImage)
    val play_center_btn: View = view.findViewById(R.id.play_center_btn)
    val publishDate: TextView = view.findViewById(R.id.publishDate)
    
    init {
        videoImage.scaleType = ImageView.ScaleType.CENTER_CROP
    }
    
    override fun update(lanmeLorListItem: LanmeLorListItem) {
        super.update(lanmeLorListItem)
        publishDate.visibility = View.GONE
        videoImage.scaleType = ImageView.ScaleType.CENTER_CROP
        if (!lanmeLorListItem.isFuckArticleItem) {
            // A null DTO, a null list or an empty list all give an empty URL; only the first
            // video's poster is used.
            var imgUrl = lanmeLorListItem.dynamicContentDto?.dynamicVideoDtoList?.let {
                if (it.isEmpty()) "" else it[0].poster
            } ?: ""
            
            GlideUtils.loadUrl(imgUrl, videoImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
        } else {
            val itemType = LanmeLor2PublishStyle.GetLanmeLorItemType(lanmeLorListItem)
            if (itemType == LanmeLor2PublishStyle.CMS_VIDEO) {
                play_center_btn.visibility = View.VISIBLE
            } else {
                play_center_btn.visibility = View.GONE
            }
            
            // Falls back to the article logo when the big-image path can't be loaded
            var needJustLoadLogo = true
            if (LanmeLor2PublishStyle.CMSBigImg == itemType) {
                // An empty imgPath or a first element that is not a String throws here, is caught,
                // and leaves needJustLoadLogo true, so the logo is loaded instead.
                try {
                    val logo = lanmeLorListItem.articleItem.cmsCustomStyle.imgPath[0] as String
                    GlideUtils.loadUrl(logo, videoImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
                    needJustLoadLogo = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs for every type except a CMSBigImg whose image load call returned normally.
            if (needJustLoadLogo)
                GlideUtils.loadUrl(lanmeLorListItem.articleItem.logo, videoImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
        }
    }
}
