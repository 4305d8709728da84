/*
 * Click handler that marks one place row as the checked entry in its activity.
 */
package com.ixnevex.newsmodule.fragment.baoliao.activity

import android.view.View

class PlaceClickListener(
        private val holder: BaoLiaoLocationActivity.MyViewHolder,
        private val position: Int)
    : View.OnClickListener {
    override fun onClick(view: View) {
        holder.activity.checkPosition = position
        // Every row is rebound, so the old checked row clears and the new one shows as checked.
        holder.activity.recyclerView.adapter.notifyDataSetChanged()
    }
}
