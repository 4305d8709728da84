/*
 * Adapter for the channel drop-down list. It highlights the item at selectedIndex in the tint
 * color and shows the rest in the drop-down item color. It mirrors the channel tab adapter but
 * skips the refresh while the list is empty.
 */
package com.ixnevex.newsmodule.fragment.navlive

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnevex.model.news.ArticleItem
import com.ixnevex.model.utils.DefaultBgUtil
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapterX

class NavLiveDropDownListAdapter(context: Context) : BaseRecyclerAdapterX<ArticleItem>(context) {

    var selectedIndex = 0
        set(value) {
            field = value
            // This requires data to be non-null whenever selectedIndex is set. With an empty list
            // the index is stored without a refresh and is applied on the next bind.
            if (data!!.size > 0){
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.navchanneldropdownitem, parent, false)
        return NavLiveChannelDropDownItem(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is NavLiveChannelDropDownItem) {
            // Only the row at this exact position is treated as selected, so at most one row is
            // highlighted.
            val isSel = selectedIndex == position
            holder.update(isSel, getItem(position))
        }
    }

    class NavLiveChannelDropDownItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelName: TextView = itemView.findViewById(R.id.channelName)

        fun update(isSelected: Boolean, item: ArticleItem) {

            // Both branches set the color, so a recycled row never keeps a stale highlight.
            if (isSelected) {
                channelName.setTextColor(DefaultBgUtil.getTintColor(itemView.context))
            } else {
                channelName.setTextColor(ContextCompat.getColor(itemView.context, R.color.fucknavoldproamitemcolor))
            }
            channelName.text = item.title
        }
    }

}
