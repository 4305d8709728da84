/*
 * Shows a list of IMenuItemList entries, binding each one's title, publish time and logo, and
 * picks a video-style layout for type 5 entries. The adapter registers itself as its own click
 * listener, so a tap builds an ArticleItem from the tapped entry and passes it to
 * NewsItemClickUtils.OpenItemNewsHandle with an empty CatalogItem. getItemViewType turns type 5
 * into view type 1, onCreateViewHolder maps that to the video layout, and both layouts are wrapped
 * in MViewHolder.
 */
package com.lanmelor.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.model.news.ArticleItem
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapterX
import com.ixnevex.newsmodule.utils.NewsItemClickUtils
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.lanmelor.details.adapter.MViewHolder
import com.lanmelor.details.been.menufragmentlist.IMenuItemList

class LanmeLorMenuItemFragmentListAdapter(context:Context?) : BaseRecyclerAdapterX<IMenuItemList>(context), BaseRecyclerAdapter.ItemClickListener {

    init {
        // Puts this instance in the base adapter's click listener field, so taps reach onItemClick
        // below.
        itemClickListener=this
    }

    override fun onItemClick(position: Int, isFromAdaptor: Boolean, adapter: BaseRecyclerAdapter<*>?) {
        Log.w("FUCK", "onItemClick")

        // Only the entry's type, id, url and title are copied into the new ArticleItem; its other
        // fields keep their defaults.
        var articleItem = ArticleItem()
        articleItem.type=this.getItem(position).type
        articleItem.id=this.getItem(position).id
        articleItem.url=this.getItem(position).url
        articleItem.title=this.getItem(position).title
        NewsItemClickUtils.OpenItemNewsHandle(context,articleItem.type,articleItem,CatalogItem())

    }

    override fun onCreateViewHolder(parent:ViewGroup,viewType:Int):RecyclerView.ViewHolder {
        var resLayout = R.layout.lanmelor2_adapter_lefttxt_rigntimg_item

        // View type 1 comes only from getItemViewType for type 5 entries; any other value gets the
        // left-text, right-image layout.
        if (viewType == 1) resLayout = R.layout.lanmelor2_adapter_video_content_detail

        return MViewHolder(inflate(resLayout,parent))
    }

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder,position:Int) {
        super.onBindViewHolder(holder,position)


        if (holder is MViewHolder) {
            var data = getItem(position)
            holder.mPublishTime.text = data.publishDate_format
            holder.mTitle.text = data.title

            // Type 2 shows the photo badge with the count and the suffix 图, so image_counts 3
            // gives "3图".
            if (getItem(position).type==2) {
                holder.photoFlag.visibility = View.VISIBLE
                holder.photoNumb.text = getItem(position).image_counts.toString() + "图"

            } else if (getItem(position).type==5) {
                // The cast throws if the publish time's parent is not a ConstraintLayout; the new
                // set holds only the publish time's constraints when applyTo runs.
                val layout = holder.mPublishTime.parent as ConstraintLayout
                val set = ConstraintSet()
                // The publish time is aligned to the logo's start and placed dimen10 below its
                // bottom.
                set.connect(holder.mPublishTime.id,ConstraintSet.START,holder.mLogo.id,ConstraintSet.START)
                set.connect(holder.mPublishTime.id , ConstraintSet.TOP , holder.mLogo.id
                        , ConstraintSet.BOTTOM,this.context.resources.getDimensionPixelSize(R.dimen.dimen10))
                set.constrainHeight(holder.mPublishTime.id , ConstraintSet.WRAP_CONTENT)
                // MATCH_CONSTRAINT makes the width follow the view's constraints instead of its
                // content.
                set.constrainWidth(holder.mPublishTime.id, ConstraintSet.MATCH_CONSTRAINT)
                set.applyTo(layout)
            } else
                holder.photoFlag.visibility = View.GONE

            holder.mLogo.scaleType=ImageView.ScaleType.CENTER_CROP
            GlideUtils.loadUrl(data.logo , holder.mLogo , null , AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
            // Set on every bind because holders are recycled between entries.
            holder.mPublishTime.visibility = View.VISIBLE



        }

    }


    override fun getItemViewType(position: Int): Int {

        // Type 5 becomes view type 1, and every other type uses the base class's value.
        return if (getItem(position).type==5) 1 else super.getItemViewType(position)


    }

}
