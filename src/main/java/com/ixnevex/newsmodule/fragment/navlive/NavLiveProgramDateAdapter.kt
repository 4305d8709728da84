/*
 * Adapter for the program date strip. The item at selectedIndex gets the selected background and
 * all others the default one. Setting selectedIndex rebinds every row, so the highlight moves in
 * one step.
 */
package com.ixnevex.newsmodule.fragment.navlive

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapterX

class NavLiveProgramDateAdapter(context: Context?) : BaseRecyclerAdapterX<NavDateItem>(context) {

    var selectedIndex = 0
        set(value) {
            field = value
            // Every row is rebound rather than only the old and new ones. This is simple, but it
            // redraws the whole strip.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(getContext()).inflate(R.layout.navprogram_dateitem, parent, false)
        return ProgramDateHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ProgramDateHolder) {
            // An index outside the list highlights nothing.
            val isSel = (position == selectedIndex)
            holder.update(isSel, getItem(position))
        }
    }


    class ProgramDateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val navDayTxt: TextView = itemView.findViewById(R.id.navDayTxt)
        val navDateTxt: TextView = itemView.findViewById(R.id.navDateTxt)

        fun update(isSelected: Boolean, dateItem: NavDateItem) {
            // Each branch sets the background color, so a recycled row always loses its earlier
            // state.
            if (!isSelected) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.fuckprogramdatebg))
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.navprogam_dateselected))
            }
            // The date view shows summary and the day view shows title.
            navDateTxt.text = dateItem.summary
            navDayTxt.text = dateItem.title
        }

    }

}
