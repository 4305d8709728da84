/*
 * Binds ProgramListItem entries to rows inflated from navlive_programitem, each showing a program
 * name and an HH:mm start time. onBindViewHolder gives every row its item and whether its position
 * equals chooseIndex, and the holder then picks a style from the item's guide state. Live rows
 * show the liveFlag badge. Coming-soon rows use gray text. Replay and NONE rows get the tint color
 * only when selected.
 */
package com.ixnevex.newsmodule.fragment.navlive

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixnevex.assembly.util.DateParse
import com.ixnevex.model.news.ProgramListItem
import com.ixnevex.model.utils.DefaultBgUtil
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapterX

import java.text.SimpleDateFormat

class NavLiveProgramListAdapter(context: Context?) : BaseRecyclerAdapterX<ProgramListItem>(context) {
    /**
     * Position of the chosen row, with -1 meaning none. Assigning it does not redraw rows by
     * itself. It also affects how live rows are colored.
     */
    var chooseIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProgramListHolder(LayoutInflater.from(context).inflate(R.layout.navlive_programitem, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ProgramListHolder) {
            holder.update(getItem(position), chooseIndex == position)
        }
    }

    inner class ProgramListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val programNameTxt: TextView = itemView.findViewById<TextView>(R.id.programNameTxt)
        val liveFlag: TextView = itemView.findViewById<TextView>(R.id.liveFlag)
        val fuckTime: TextView = itemView.findViewById<TextView>(R.id.fuckTime)
        /**
         * Built once per holder and reused as the badge background for every live item the holder
         * binds.
         */
        private var liveFlagDrawable: Drawable = DefaultBgUtil.generateShapeDrawable(DefaultBgUtil.getTintColor(itemView.context), false, 1f)
        private val dateFormat = SimpleDateFormat("HH:mm")

        fun update(item: ProgramListItem, isSelected: Boolean) {
            // The !! throws if getItemState returns null. REPLAY and NONE share the old-item
            // style.
            when (ProgramListItem.getItemState(item)!!) {
                ProgramListItem.GuideItemState.LIVE -> {
                    setIsLiveItemStyle()
                }
                ProgramListItem.GuideItemState.COMING_SOON -> {
                    setIsUnPlayItemStyle()
                }
                ProgramListItem.GuideItemState.REPLAY -> {
                    setIsOldItemStyle(isSelected)
                }
                ProgramListItem.GuideItemState.NONE -> {
                    setIsOldItemStyle(isSelected)
                }
                else -> {
                }
            }
            programNameTxt.text = item.name
            // Parses starttime with DateParse.mDateFormat and reformats it as 24-hour HH:mm, so a
            // start at 9:05 pm shows as 21:05.
            val fuckTimeTxt = dateFormat.format(DateParse.mDateFormat.parse(item.starttime))
            fuckTime.text = fuckTimeTxt
        }

        private fun setItemTxtColor(color: Int) {
            liveFlag.setTextColor(color)
            programNameTxt.setTextColor(color)
            fuckTime.setTextColor(color)
        }

        private fun setIsLiveItemStyle() {
            liveFlag.visibility = View.VISIBLE
            liveFlag.background = liveFlagDrawable
            var color = DefaultBgUtil.getTintColor(itemView.context)
            // Once any row is chosen, a live row drops its tint for the old-item color, even when
            // it is not the chosen row. For example, chooseIndex 3 dims a live row at position 0.
            if (chooseIndex != -1) {
                color = ContextCompat.getColor(itemView.context, R.color.fucknavoldproamitemcolor)
            }

            setItemTxtColor(color)
        }

        private fun setIsOldItemStyle(selected: Boolean) {
            liveFlag.visibility = View.GONE
            var color = ContextCompat.getColor(itemView.context, R.color.fucknavoldproamitemcolor)
            // Only the chosen replay or past row gets the tint color. Other rows keep the old-item
            // color.
            if (selected) {
                color = DefaultBgUtil.getTintColor(itemView.context)
            }

            setItemTxtColor(color)
        }

        private fun setIsUnPlayItemStyle() {
            liveFlag.visibility = View.GONE
            val color = ContextCompat.getColor(itemView.context, R.color.fucknavlivegray)
            setItemTxtColor(color)
        }
    }
}
