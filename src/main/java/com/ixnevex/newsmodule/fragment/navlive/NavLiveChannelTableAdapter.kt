/*
 * Adapter for a row of channel tabs in which exactly the item at selectedIndex is drawn in the
 * tint color and all others in gray. Changing selectedIndex rebinds the whole list, and each
 * holder picks its color again from the new index.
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

class NavLiveChannelTableAdapter(context: Context?) : BaseRecyclerAdapterX<ArticleItem>(context) {


    var selectedIndex = 0
        set(value) {
            // The field is assigned first so the rebind below already sees the new index. There is
            // no bounds check, so an index outside the list leaves every tab gray.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.navchanletableitem, parent, false)
        return ChannelTableHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ChannelTableHolder) {
            // The comparison is by adapter position, so the selection stays on the position if
            // items are inserted or removed.
            val isSel = selectedIndex == position
            holder.update(isSel, getItem(position))
        }
    }

    private class ChannelTableHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tableChannelName: TextView = itemView.findViewById(R.id.tableChannelName)

        fun update(isSelected: Boolean, item: ArticleItem) {
            // Both branches set a color, so a recycled holder never keeps the color from its
            // previous item.
            if (isSelected) {
                tableChannelName.setTextColor(DefaultBgUtil.getTintColor(itemView.context))
            } else {
                tableChannelName.setTextColor(ContextCompat.getColor(itemView.context, R.color.fucknavlivegray))
            }
            tableChannelName.text = item.title
        }

    }


}
