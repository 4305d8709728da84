/*
 * Adds a nested RecyclerView for image grids to the base holder; this class only looks it up and
 * does not fill it.
 */
package com.lanmelor.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixnevex.newsmodule.R

class LanmeLor2DynamicGridImageHolder(itemView: View) : LanmeLor2DynamicBaseViewHolder(itemView) {
    var dynamicImage: RecyclerView = itemView.findViewById(R.id.dynamicImage)
}
