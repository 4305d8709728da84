/*
 * Binds the parts every feed entry shares into views looked up once in the constructor: the
 * author's avatar and name, the publish time with the description, the comment and press counts,
 * and the title. It also wires the header and share clicks. The listeners are created once in init
 * and find the bound entry through a view tag that update writes, so update must run before a
 * click can resolve an item. Subclasses add their own media views and call super.update first.
 */
package com.lanmelor.holder

import android.app.Activity
import android.content.Intent
import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.model.news.payTips
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.utils.ShareGridPopUtils
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.lanmelor.details.MediaAuthorDetailActivity
import com.lanmelor.model.listitem.LanmeLorListItem

open class LanmeLor2DynamicBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val authorIcon: ImageView = itemView.findViewById(R.id.authorIcon)
    val sbLanmeLor2Header: View = itemView.findViewById(R.id.sbLanmeLor2Header)
    val authorTitle: TextView = itemView.findViewById(R.id.authorTitle)
    val publishDate_Des: TextView = itemView.findViewById(R.id.publishDate_Des)
    val videoTitle: TextView = itemView.findViewById(R.id.videoTitle)

    val footerTxt1: TextView = itemView.findViewById(R.id.footerTxt1)
    val footerTxt2: TextView = itemView.findViewById(R.id.footerTxt2)
    val footerTxt3: TextView = itemView.findViewById(R.id.footerTxt3)

    /**
     * Hidden in init, and nothing in this class shows it again.
     */
    val fuck_footer_layout: View = itemView.findViewById(R.id.fuck_footer_layout)
    val icon1: View = itemView.findViewById(R.id.icon1)


    /**
     * Never assigned in this class; whatever callers set, null by default, is handed to the share
     * popup.
     */
    var catalogItem: CatalogItem? = null

    /**
     * Overrides must call this so the tags, header texts, counts and title are set before they add
     * their own media.
     */
    @CallSuper
    open fun update(lanmeLorListItem: LanmeLorListItem) {
        // The tags let the listeners made once in init act on whichever entry is bound now, as
        // this holder is reused for other rows.
        icon1.setTag(R.id.recyclerItemTag, lanmeLorListItem)
        authorIcon.setTag(R.id.recyclerItemTag, lanmeLorListItem)
        sbLanmeLor2Header.setTag(R.id.recyclerItemTag, lanmeLorListItem)

        GlideUtils.loadUrl(lanmeLorListItem.getUserImage(), authorIcon, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
        authorTitle.setText(lanmeLorListItem.getUserNickName())
        // Time and description are merged into one formatted string resource rather than two
        // views.
        publishDate_Des.setText(itemView.resources.getString(R.string.lanmelor2_publisher_time_formatstr, lanmeLorListItem.getCreateTime_formate(), lanmeLorListItem.getDescription()))

        // Concatenating with an empty string turns the count into text before it is shown.
        footerTxt2.setText("" + lanmeLorListItem.getCommentNumber())
        // A null or empty formatted press number is shown as 0.
        footerTxt3.setText(if (lanmeLorListItem.getPressNumber_formate().isNullOrEmpty()) "0" else lanmeLorListItem.getPressNumber_formate())


        setItemTitle(lanmeLorListItem)


    }

    init {
        fuck_footer_layout.setVisibility(View.GONE)
        authorIcon.setScaleType(ImageView.ScaleType.CENTER_CROP)

        // Header opens the author's detail page
        sbLanmeLor2Header.setOnClickListener {
            // Reads the tag written by update, not a value captured when the listener was made.
            val lanmeLorListItem = it.getTag(R.id.recyclerItemTag) as LanmeLorListItem
            if (lanmeLorListItem != null) {
                val intent = Intent(itemView.context, MediaAuthorDetailActivity::class.java)
                intent.putExtra("author_id", lanmeLorListItem.getUserId())
                itemView.context.startActivity(intent)
            }
        }
        // Share button
        icon1.setOnClickListener {
            val lanmeLorListItem = it.getTag(R.id.recyclerItemTag) as LanmeLorListItem
            if (lanmeLorListItem != null) {
                // Only entries that carry an article item can be shared; a tap on any other entry
                // does nothing.
                lanmeLorListItem?.articleItem?.let {
                    // The context is cast to Activity so its window's decor view can be passed to
                    // the popup.
                    ShareGridPopUtils.show(itemView.context, it,catalogItem,false,false,(itemView.context as Activity).window.decorView);
                }
            }
        }

    }

    private fun setItemTitle(lanmeLorListItem: LanmeLorListItem) {
        // Paid entries get the title with a label from pay_a_pei, sized and rounded from dimension
        // resources. Other entries show the dynamic content's title, or empty text when there is
        // none.
        if (lanmeLorListItem.isFuckArticleItem()) {
            videoTitle.payTips(itemView.resources.getText(R.string.pay_a_pei), lanmeLorListItem.articleItem, itemView.resources.getDimensionPixelSize(R.dimen.pay_label_size).toFloat(), itemView.resources.getDimensionPixelSize(R.dimen.pay_label_bgradius))
        } else {
            videoTitle.setText(lanmeLorListItem.dynamicContentDao?.title ?: "")
        }
    }
}
